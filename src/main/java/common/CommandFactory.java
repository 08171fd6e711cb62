package common;

/**
 * Size conversions of the update library.
 */
public final class CommandFactory {
    private static final long MEGABYTE = 1024 * 1024;

    private CommandFactory() {
    }

    /** Bytes in binary megabytes, rounded up: 1 byte is 1 MB. */
    public static long toMegabytes(long bytes) {
        return (bytes + MEGABYTE - 1) / MEGABYTE;
    }
}

package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class AppUtils {
    /** Runs file sends off the caller's thread (the shared pool). */
    public static final Executor executor = ThreadPool.executor;

    private AppUtils() {}

    /** The wall-clock time for log lines, e.g. "14:03:27.512 ". */
    public static String currentTime() {
        return new SimpleDateFormat("HH:mm:ss.SSS ", Locale.US).format(new Date());
    }
}

package com.samsung.scsp.error;

/**
 * Runs a step whose failure must not stop its caller (cleanup, listener calls): what it throws is
 * logged (unless silent) and dropped.
 */
public final class FaultBarrier {
    private static final Logger logger = Logger.get("FaultBarrier");

    public interface ThrowableRunnable {
        void run() throws Throwable;
    }

    public interface ThrowableSupplier<T> {
        T get() throws Throwable;
    }

    /** The value a guarded step produced, or the default when it threw. */
    public static final class Result<T> {
        public final T obj;

        Result(T obj) {
            this.obj = obj;
        }
    }

    private FaultBarrier() {
    }

    public static void run(ThrowableRunnable runnable) {
        run(runnable, false);
    }

    public static void run(ThrowableRunnable runnable, boolean silent) {
        try {
            runnable.run();
        } catch (Throwable th) {
            if (!silent) {
                logger.i("fault ignored: " + th);
            }
        }
    }

    public static <T> Result<T> get(ThrowableSupplier<T> supplier, T defaultValue) {
        try {
            return new Result<>(supplier.get());
        } catch (Throwable th) {
            logger.i("fault ignored: " + th);
            return new Result<>(defaultValue);
        }
    }
}

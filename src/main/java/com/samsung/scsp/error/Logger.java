package com.samsung.scsp.error;

import android.util.Log;

import java.util.function.Supplier;

/**
 * The cloud platform's log, one per tag. Debug messages are built only when debug logging is on
 * for the platform's tag ("Scsp").
 */
public final class Logger {
    private static final String PLATFORM_TAG = "Scsp";
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger get(String tag) {
        return new Logger(tag);
    }

    public void i(String message) {
        Log.i(PLATFORM_TAG, "[" + tag + "] " + message);
    }

    public void d(Supplier<String> message) {
        if (Log.isLoggable(PLATFORM_TAG, Log.DEBUG)) {
            Log.d(PLATFORM_TAG, "[" + tag + "] " + message.get());
        }
    }
}

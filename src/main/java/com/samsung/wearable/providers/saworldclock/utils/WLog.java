/*
 * Logging helpers that prefix each tag with a fixed app tag and forward to android.util.Log. v and
 * d write at info level, as i does, while w and e keep their own levels.
 */
package com.samsung.wearable.providers.saworldclock.utils;

import android.util.Log;

/**
 * Logging helper that prefixes each tag with the app tag
 *
 */
public class WLog {

    private static final String APP_TAG = "fit3Worldclock$";

    public static void v(String ActivityClass, String message) {
        Log.i(APP_TAG + ActivityClass, message);
    }

    public static void d(String ActivityClass, String message) {
        Log.i(APP_TAG + ActivityClass, message);
    }

    public static void w(String ActivityClass, String message) {
        Log.w(APP_TAG + ActivityClass, message);
    }

    public static void i(String ActivityClass, String message) {

        Log.i(APP_TAG + ActivityClass, message);
    }

    public static void e(String ActivityClass, String message) {

        Log.e(APP_TAG + ActivityClass, message);
    }
}

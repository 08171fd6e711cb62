package com.samsung.wearable.hostmanager.dirRequest;

import android.util.Log;

/**
 * Log of the device info request (sell-out report) feature: writes to logcat under one "Dir-" tag prefix.
 */
public class DirLog {
    private static final String TAG_PREFIX = "Dir-";

    public static void i(String tag, String msg) {
        Log.i(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(TAG_PREFIX + tag, msg, tr);
    }
}

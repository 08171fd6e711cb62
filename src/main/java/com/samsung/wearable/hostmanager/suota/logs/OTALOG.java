package com.samsung.wearable.hostmanager.suota.logs;

import android.util.Log;

/**
 * Log of the software update (OTA/FOTA) features: writes to logcat under one "OTA-" tag prefix.
 */
public class OTALOG {
    private static final String TAG_PREFIX = "OTA-";

    public static void d(String tag, String msg) {
        Log.d(TAG_PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }
}

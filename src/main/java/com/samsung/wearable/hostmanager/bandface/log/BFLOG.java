package com.samsung.wearable.hostmanager.bandface.log;

import android.util.Log;

/**
 * Log of the band-face features: writes to logcat under one "BandFace-" tag prefix.
 */
public class BFLOG {
    private static final String TAG_PREFIX = "BandFace-";

    public static void d(String tag, String msg) {
        Log.d(TAG_PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG_PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(TAG_PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG_PREFIX + tag, msg);
    }
}

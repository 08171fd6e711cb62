/*
 * Wraps Android's Log and prefixes each tag with a fixed app tag; d, i and v all write at info
 * level, while e and w keep their own levels.
 */
package com.samsung.wearable.providers.saalarm.Utils;

import android.util.Log;

public class ALog {

    private static final String APP_TAG = "fit3ClockAlarm$";

    public static void d(String tag, String log) {
        Log.i(APP_TAG.concat(tag), log);
    }

    public static void e(String tag, String log) {
        Log.e(APP_TAG.concat(tag), log);
    }

    public static void i(String tag, String log) {
        Log.i(APP_TAG.concat(tag), log);
    }

    public static void v(String tag, String log) {
        Log.i(APP_TAG.concat(tag), log);
    }

    public static void w(String tag, String log) {
        Log.w(APP_TAG.concat(tag), log);
    }
}

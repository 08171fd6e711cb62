/*
 * Static wrappers over android.util.Log that prepend a fixed app prefix to each caller's tag, so
 * entries from every class can be filtered together.
 */
package com.samsung.wearable.providers.satimer.Utils;

import android.util.Log;

public class TLog {

    private static final String APP_TAG = "fit3ClockTimer$";
    public static void d(String tag, String msg) {
        Log.i(APP_TAG + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(APP_TAG + tag, msg);
    }

    public static void i(String tag, String str) {
        Log.i(APP_TAG + tag, str);
    }

    public static void v(String tag, String str) {
        Log.i(APP_TAG + tag, str);
    }

    public static void w(String tag, String str) {
        Log.w(APP_TAG + tag, str);
    }
}

package com.samsung.wearable.providers.sacall.utils;

import android.util.Log;

/**
 * Logger of the call provider: every tag gets APP_TAG in front; pii masks numbers and names
 * before they reach the log.
 */
public class CSLog {

    private static final String APP_TAG = "CallProvider$";

    public static void d(String tag, String log) {
        Log.d(APP_TAG.concat(tag), log);
    }

    public static void e(String tag, String log) {
        Log.e(APP_TAG.concat(tag), log);
    }

    public static void i(String tag, String log) {
        Log.i(APP_TAG.concat(tag), log);
    }

    public static void w(String tag, String log) {
        Log.w(APP_TAG.concat(tag), log);
    }

    /** All but the last three characters replaced by '*'; "null" for null. */
    public static String pii(String text) {
        if (text == null) {
            return "null";
        }
        int visible = text.length() > 3 ? 3 : 0;
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < text.length() - visible; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - visible)).toString();
    }
}

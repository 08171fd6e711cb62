package com.samsung.wearable.hostmanager.utils;

import android.text.TextUtils;

import com.samsung.wearable.hostmanager.log.LongLifeLogger;

import java.util.regex.Pattern;

/**
 * android.util.Log's calls for the host manager: Bluetooth addresses masked, and the d, i, w and
 * e lines also kept in the HM category of LongLifeLogger. Each call returns what logcat returns.
 */
public final class Log {
    private static final Pattern BT_ADDRESS = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    private Log() {
    }

    private static String mask(String msg) {
        return TextUtils.isEmpty(msg) ? msg : BT_ADDRESS.matcher(msg).replaceAll("##:##:##:##:");
    }

    private static void keep(String tag, String msg, Throwable tr) {
        LongLifeLogger.info(LongLifeLogger.Category.HM, tag + "." + msg + (tr == null ? "" : " - " + tr));
    }

    public static int v(String tag, String msg) {
        return android.util.Log.v(tag, mask(msg));
    }

    public static int v(String tag, String msg, Throwable tr) {
        return android.util.Log.v(tag, mask(msg), tr);
    }

    public static int d(String tag, String msg) {
        return d(tag, msg, null);
    }

    public static int d(String tag, String msg, Throwable tr) {
        msg = mask(msg);
        keep(tag, msg, tr);
        return android.util.Log.d(tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        return i(tag, msg, null);
    }

    public static int i(String tag, String msg, Throwable tr) {
        msg = mask(msg);
        keep(tag, msg, tr);
        return android.util.Log.i(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return w(tag, msg, null);
    }

    public static int w(String tag, Throwable tr) {
        keep(tag, "", tr);
        return android.util.Log.w(tag, tr);
    }

    public static int w(String tag, String msg, Throwable tr) {
        msg = mask(msg);
        keep(tag, msg, tr);
        return android.util.Log.w(tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        return e(tag, msg, null);
    }

    public static int e(String tag, String msg, Throwable tr) {
        msg = mask(msg);
        keep(tag, msg, tr);
        return android.util.Log.e(tag, msg, tr);
    }
}

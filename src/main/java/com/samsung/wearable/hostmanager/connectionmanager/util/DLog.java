package com.samsung.wearable.hostmanager.connectionmanager.util;

import android.text.TextUtils;

import com.samsung.wearable.hostmanager.log.LongLifeLogger;

import java.util.regex.Pattern;

/**
 * Log of the connection manager: each line goes to logcat and to the CM category of
 * LongLifeLogger, with Bluetooth addresses masked like the host manager's Log does.
 */
public final class DLog {
    private static final String CM_TAG = "CM";
    private static final Pattern BT_ADDRESS = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    private DLog() {
    }

    private static String mask(String msg) {
        return TextUtils.isEmpty(msg) ? msg : BT_ADDRESS.matcher(msg).replaceAll("##:##:##:##:");
    }

    private static void keep(String tag, String msg) {
        LongLifeLogger.info(LongLifeLogger.Category.CM, CM_TAG + "." + tag + "." + msg);
    }

    public static void d(String tag, String msg) {
        msg = mask(msg);
        android.util.Log.d(tag, msg);
        keep(tag, msg);
    }

    public static void i(String tag, String msg) {
        msg = mask(msg);
        android.util.Log.i(tag, msg);
        keep(tag, msg);
    }

    public static void v(String tag, String msg) {
        msg = mask(msg);
        android.util.Log.v(tag, msg);
        keep(tag, msg);
    }

    public static void w(String tag, String msg) {
        msg = mask(msg);
        android.util.Log.w(tag, msg);
        keep(tag, msg);
    }

    public static void w(String tag, String msg, Throwable e) {
        msg = mask(msg);
        android.util.Log.w(tag, msg, e);
        keep(tag, msg + " " + e);
    }

    public static void e(String tag, String msg) {
        msg = mask(msg);
        android.util.Log.e(tag, msg);
        keep(tag, msg);
    }

    /** A key event of the connection (connect, disconnect, auto switch), always kept. */
    public static void k(String tag, String msg) {
        msg = mask(msg);
        android.util.Log.i(tag, "[KEY] " + msg);
        keep(tag, "[KEY] " + msg);
    }

    /** Logs a call with the device address it acts on, the address masked. */
    public static void p(String tag, String method, String address) {
        String msg = method + " : " + (address == null ? "null" : mask(address));
        android.util.Log.d(tag, msg);
        keep(tag, msg);
    }
}

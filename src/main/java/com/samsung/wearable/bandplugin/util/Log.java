/*
 * Wraps android.util.Log with the same d/e/i/v/w signatures and masks hardware-address-like text
 * before it is written. Each message overload runs a non-empty msg through btAddressPattern and
 * replaces every run of four two-hex-digit groups, each followed by ':' or '-', with
 * "##:##:##:##:". For example, "AA:BB:CC:DD:EE:FF" is logged as "##:##:##:##:EE:FF", leaving only
 * the last two groups visible. Null or empty messages pass through unchanged, and each method
 * returns whatever the platform call returns.
 */
package com.samsung.wearable.bandplugin.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class Log {

    /**
     * Priority constant for debug messages.
     */
    public static final int DEBUG = 3;

    /**
     * Priority constant for verbose messages.
     */
    public static final int VERBOSE = 2;

    /**
     * Priority constant for info messages.
     */
    public static final int INFO = 4;

    /**
     * Priority constant for warning messages.
     */
    public static final int WARN = 5;

    /**
     * Priority constant for error messages.
     */
    public static final int ERROR = 6;

    /**
     * Priority constant for assert messages.
     */
    public static final int ASSERT = 7;

    /**
     * Log ID for main messages (default).
     */
    public static final int LOG_ID_MAIN = 0;

    /**
     * Log ID for radio-related messages.
     */
    public static final int LOG_ID_RADIO = 1;

    /**
     * Log ID for events messages.
     */
    public static final int LOG_ID_EVENTS = 2;

    /**
     * Log ID for application system messages.
     */
    public static final int LOG_ID_SYSTEM = 3;

    /**
     * Log ID for crash messages.
     */
    public static final int LOG_ID_CRASH = 4;

    /**
     * The pattern is not anchored, and replaceAll scans the whole message, so every matching run
     * is masked, including text that is not an address, such as "12:34:56:78:". Mixed separators
     * like "AA-BB:CC-DD-" also match and come out in colon form.
     */
    private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag,
                !TextUtils.isEmpty(msg) ? btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") : msg);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag,
                !TextUtils.isEmpty(msg) ? btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") : msg);
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag,
                !TextUtils.isEmpty(msg) ? btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") : msg);
    }

    public static int v(String tag, String msg) {
        return android.util.Log.v(tag,
                !TextUtils.isEmpty(msg) ? btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") : msg);
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag,
                !TextUtils.isEmpty(msg) ? btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") : msg);
    }

    public static int d(String tag, String msg, Throwable t) {
        return android.util.Log.d(tag,
                !TextUtils.isEmpty(msg) ? btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") : msg, t);
    }

    public static int e(String tag, String msg, Throwable t) {
        return android.util.Log.e(tag,
                !TextUtils.isEmpty(msg) ? btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") : msg, t);
    }

    public static int i(String tag, String msg, Throwable t) {
        return android.util.Log.i(tag,
                !TextUtils.isEmpty(msg) ? btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") : msg, t);
    }

    public static int v(String tag, String msg, Throwable t) {
        return android.util.Log.v(tag,
                !TextUtils.isEmpty(msg) ? btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") : msg, t);
    }

    public static int w(String tag, String msg, Throwable t) {
        return android.util.Log.w(tag,
                !TextUtils.isEmpty(msg) ? btAddressPattern.matcher(msg).replaceAll("##:##:##:##:") : msg, t);
    }

    /**
     * This overload takes no message, so the throwable's own text goes to the platform log without
     * masking.
     */
    public static int w(String tag, Throwable t) {
        return android.util.Log.w(tag, t);
    }

    /**
     * The private constructor keeps the class static-only.
     */
    private Log() {
    }

}

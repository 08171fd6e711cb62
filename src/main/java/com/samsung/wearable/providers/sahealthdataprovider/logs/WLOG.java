package com.samsung.wearable.providers.sahealthdataprovider.logs;

import android.util.Log;

import com.samsung.wearable.providers.sahealthdataprovider.logs.eventlog.EventLog;

/**
 * The health provider's logger: logcat lines under a "HP-" tag prefix; the *el variants also write
 * the line to the provider's event log file (EventLog).
 */
public final class WLOG {

    private static final String PREFIX = "HP-";

    private WLOG() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    /** Debug lines of the wearable-message packet builders. */
    public static void dw(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    /** Debug lines that carry personal data: logcat only, at verbose level when it is enabled. */
    public static void ds(String tag, String msg) {
        if (Log.isLoggable(PREFIX + tag, Log.VERBOSE)) {
            Log.v(PREFIX + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void e(String tag, Throwable error) {
        Log.e(PREFIX + tag, String.valueOf(error), error);
    }

    public static void logThrowable(String tag, Throwable error) {
        Log.e(PREFIX + tag, Log.getStackTraceString(error));
    }

    public static void logThrowable(String tag, String msg, Throwable error) {
        Log.e(PREFIX + tag, msg, error);
    }

    public static void del(String tag, String msg) {
        d(tag, msg);
        EventLog.logDebugWithEvent(tag, msg);
    }

    public static void eel(String tag, String msg) {
        e(tag, msg);
        EventLog.logErrorAndPrintWithTag(tag, msg);
    }

    /** Sync data lines: to logcat and the event log. */
    public static void sel(String tag, String msg) {
        i(tag, msg);
        EventLog.logInfoAndPrintWithTag(tag, msg);
    }

    public static void exel(String tag, Throwable error) {
        e(tag, error);
        EventLog.logErrorWithEvent(tag, "exception: ", error);
    }

    /** Copies the event log files to the shared log folders (from the plugin's dump). */
    public static void generateFLog() {
        EventLog.copyHealthProviderLogToSdcard();
    }
}

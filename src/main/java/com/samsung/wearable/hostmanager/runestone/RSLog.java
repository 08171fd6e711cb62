/*
 * Wraps android.util.Log under one fixed tag, putting the caller-supplied class name in front of
 * each message. Every public logging method first passes the text through filter, which masks the
 * leading octets of Bluetooth-style addresses. The error variant without a Throwable also records
 * the caller's file, method and line. DEBUGGABLE reports whether the build type is "eng".
 */
package com.samsung.wearable.hostmanager.runestone;

import android.os.Build;
import android.util.Log;

import java.util.regex.Pattern;

public class RSLog {
    public static final boolean FILE_WRITE = true;
    private static final boolean DEV_MODE = true;

    /**
     * Matches four hex pairs each followed by ':' or '-', so "AA:BB:CC:DD:EE:FF" logs as
     * "##:##:##:##:EE:FF", leaving the last two octets visible.
     */
    private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");
    private static String TAG = "Runestone-Moden";
    private static final String TAG_PREFIX = "Runestone-";

    public static void i(String className, String str) {
        String log = filter(str);
        Log.i(TAG, className + "." + log);
    }

    public static void i(String className, String str, Throwable throwable) {
        String log = filter(str);
        Log.i(TAG, className + "." + log, throwable);
    }

    public static void w(String className, String str) {
        String log = filter(str);
        Log.w(TAG, className + "." + log);
    }

    public static void e(String className, String str) {
        String log = filter(str);
        // Index 3 relies on the VM stack helper, getStackTrace and this method sitting above the
        // caller in Android's trace.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
        String functionName = ste.getMethodName();
        Log.e(TAG, className + ".[e][" + ste.getFileName() + "][" + functionName + "][" + ste.getLineNumber() + "] " + log);
    }

    public static void e(String className, String str, Throwable throwable) {
        String log = filter(str);
        Log.e(TAG, className + "." + log, throwable);
    }

    /**
     * Despite its name, this logs at info level.
     */
    public static void v(String className, String str, Throwable throwable) {
        String log = filter(str);
        Log.i(TAG, className + "." + log, throwable);
    }

    public static void i2(String className, String msg) {
        String log = filter(msg);
        Log.i(TAG, className + "." + log);
    }

    /**
     * A null message makes the matcher throw NullPointerException, so callers must pass non-null
     * text.
     */
    private static String filter(String log) {
        return btAddressPattern.matcher(log).replaceAll("##:##:##:##:");
    }

    /**
     * Returns false when the build-type check throws NoSuchMethodError, and also on any non-eng
     * build.
     */
    public static boolean DEBUGGABLE() {
        boolean deviceType = false;
        try {
            deviceType = isEngBuild();
        } catch (NoSuchMethodError e) {
            Log.w(TAG, e.toString());
        }
        return deviceType;
    }

    private static boolean isEngBuild() {
        return (Build.TYPE.equals("eng")) ? true : false;
    }
}

/*
 * Writes UI-side notification logs to Android's log under one fixed tag and mirrors each entry
 * into the long-life file log under the NS_UI category. The info and warning paths mask
 * Bluetooth-style addresses unless the build is an engineering one, checking that through
 * DEBUGGABLE on every call. The error paths instead prefix the caller's file, method and line,
 * taken from the thread's stack.
 */
package com.samsung.wearable.hostmanager.notification.util;

import android.util.Log;

import com.samsung.wearable.hostmanager.log.LongLifeLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NSUILog {

    private static final String TAG_PREFIX = "UI_";
    private static final String DEVICE_NAME = "Fit3".replace("Gear", "");
    private static final String TAG = "GW_NOTI-" + TAG_PREFIX + DEVICE_NAME;
    private static final boolean DEV_MODE = true;
    private static final boolean FILE_WRITE = true;
    /**
     * Matches four hex pairs, each followed by a colon or dash, so a six-pair address keeps only
     * its last two pairs visible after masking.
     */
    private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    public static void e(String clazz, String msg) {
        // The fixed index picks a frame by call depth, so the file, method and line reported
        // depend on e being called directly; an extra wrapper layer would shift which frame is
        // shown.
        StackTraceElement st = Thread.currentThread().getStackTrace()[3];
        String method = st.getMethodName();
        Log.e(TAG, clazz + ".[e]["+st.getFileName()+"]["+method+"]["+st.getLineNumber()+"] " + msg);
        if (FILE_WRITE) {
            // The file copy goes through the info call even for errors, carries no stack details,
            // and msg is not masked on this path.
            LongLifeLogger.info(LongLifeLogger.Category.NS_UI, clazz + "." + msg);
        }
    }

    public static void i(String clazz, String msg) {
        msg = maskBTAddress(msg);
        String logMsg = clazz + "." + msg;
        Log.i(TAG, logMsg);
        if (FILE_WRITE) {
            LongLifeLogger.info(LongLifeLogger.Category.NS_UI, logMsg);
        }
    }

    public static void w(String clazz, String msg) {
        msg = maskBTAddress(msg);
        String logMsg = clazz + "." + msg;
        Log.w(TAG, logMsg);
        if (FILE_WRITE) {
            LongLifeLogger.info(LongLifeLogger.Category.NS_UI, logMsg);
        }
    }

    public static void i(String clazz, String method, String msg) {
        String logMsg = clazz + "." + method + "-" + maskBTAddress(msg);
        Log.i(TAG, logMsg);
        if (FILE_WRITE) {
            LongLifeLogger.info(LongLifeLogger.Category.NS_UI, logMsg);
        }
    }

    public static void w(String clazz, String method, String msg) {
        // Masking happens here, so text passed straight to the four-argument overload goes out
        // unmasked.
        w(clazz, method, maskBTAddress(msg), true);
    }

    public static void w(String clazz, String method, String msg, boolean fileWrite) {
        String logMsg = clazz + "." + method + "-" + msg;
        Log.w(TAG, logMsg);
        if (FILE_WRITE && fileWrite) {
            LongLifeLogger.info(LongLifeLogger.Category.NS_UI, logMsg);
        }
    }

    public static void e(String clazz, String method, String msg) {
        StackTraceElement st = Thread.currentThread().getStackTrace()[3];
        String traceMethod = st.getMethodName();
        Log.e(TAG, clazz + "." + method + " - [e]["+st.getFileName()+"]["+traceMethod+"]["+st.getLineNumber()+"] " + msg);
        if (FILE_WRITE) {
            LongLifeLogger.info(LongLifeLogger.Category.NS_UI, clazz + "." + method + " - " + msg);
        }
    }

    /**
     * Returns true only when the engineering-build check succeeds. If that method is absent at
     * runtime, the NoSuchMethodError is logged at verbose level and false is returned, which keeps
     * masking on.
     */
    public static boolean DEBUGGABLE() {
        boolean test=false;

        try {
            test = Utils.isEngBin();
        } catch (NoSuchMethodError e) {
            Log.v(TAG, e.toString());
        }

        return test;
    }

    private static String maskBTAddress(String msg) {
        if (DEBUGGABLE()) {
            return msg;
        }
        Matcher matcher = btAddressPattern.matcher(msg);
        // Every match is replaced with colon-separated masks, so dash-separated pairs also come
        // out with colons.
        return matcher.replaceAll("##:##:##:##:");
    }
}

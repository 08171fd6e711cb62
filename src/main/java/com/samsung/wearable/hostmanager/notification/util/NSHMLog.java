/*
 * Wraps Android logging for the notification code. Each method that takes a free message first
 * masks Bluetooth-style address octets in it, then writes to logcat and, because FILE_WRITE is
 * true, also to LongLifeLogger under the NS_HM category, always at info level whatever the logcat
 * level. Every method except e(tag, msg, tr) logs under the single TAG and puts the caller's tag
 * into the message text, so filtering logcat by the caller's tag finds only that one.
 */
package com.samsung.wearable.hostmanager.notification.util;

import android.os.Build;
import android.util.Log;

import com.samsung.wearable.hostmanager.log.LongLifeLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NSHMLog {

    private static final String TAG_PREFIX = "HM_";
    /**
     * The replace finds no "Gear" in the literal, so the result is the three parts joined as
     * written.
     */
    private static final String TAG = "GW_NOTI-" + TAG_PREFIX + "Fit3".replace("Gear", "");
    public static final boolean FILE_WRITE = true;
    // Masks the leading octets of Bluetooth addresses in log messages
    private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    public static void e(String tag, String msg) {
        String hiddenMsg = msg;
        if (msg != null) {
            Matcher m = btAddressPattern.matcher(msg);
            hiddenMsg = m.replaceAll("##:##:##:##:");
        }

        // Frame of the caller of this method
        StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[3];
        String methodName = stackTrace.getMethodName();
        Log.e(TAG, tag + ".[e][" + stackTrace.getFileName() + "][" + methodName + "][" + stackTrace.getLineNumber() + "] " + hiddenMsg);

        // The file copy carries only tag and message, without the file, method and line added to
        // logcat.
        if (FILE_WRITE)
            LongLifeLogger.info(LongLifeLogger.Category.NS_HM, tag + "." + hiddenMsg);
    }

    public static void i(String tag, String msg) {
        String hiddenMsg = msg;
        if (msg != null) {
            Matcher m = btAddressPattern.matcher(msg);
            hiddenMsg = m.replaceAll("##:##:##:##:");
        }

        Log.i(TAG, tag + "." + hiddenMsg);

        if (FILE_WRITE)
            LongLifeLogger.info(LongLifeLogger.Category.NS_HM, tag + "." + hiddenMsg);
    }

    public static void w(String tag, String method, String msg) {
        w(tag, method, msg, true);
    }

    public static void w(String tag, String method, String msg, boolean fileWrite) {
        String logMsg = tag + "." + method + "-";
        if (msg != null) {
            Matcher m = btAddressPattern.matcher(msg);
            logMsg += m.replaceAll("##:##:##:##:");
        } else {
            // A null message is appended as the text "null".
            logMsg += msg;
        }

        Log.w(TAG, logMsg);

        // Passing fileWrite as false keeps the entry out of the file log while logcat still gets
        // it.
        if (FILE_WRITE && fileWrite)
            LongLifeLogger.info(LongLifeLogger.Category.NS_HM, logMsg);
    }

    public static void i(String tag, String method, String msg) {
        String hiddenMsg = msg;
        if (msg != null) {
            Matcher m = btAddressPattern.matcher(msg);
            hiddenMsg = m.replaceAll("##:##:##:##:");
        }

        Log.i(TAG, tag + "." + method + " " + hiddenMsg);

        if (FILE_WRITE)
            LongLifeLogger.info(LongLifeLogger.Category.NS_HM, tag + "." + method + " " + hiddenMsg);
    }

    public static void w(String tag, String msg) {
        String hiddenMsg = msg;
        if (msg != null) {
            Matcher m = btAddressPattern.matcher(msg);
            hiddenMsg = m.replaceAll("##:##:##:##:");
        }

        Log.w(TAG, tag + "." + hiddenMsg);

        if (FILE_WRITE)
            LongLifeLogger.info(LongLifeLogger.Category.NS_HM, tag + "." + hiddenMsg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (msg != null) {
            Matcher m = btAddressPattern.matcher(msg);
            msg = m.replaceAll("##:##:##:##:");
        }

        // The file entry omits the throwable; its stack trace reaches only logcat.
        if (FILE_WRITE)
            LongLifeLogger.info(LongLifeLogger.Category.NS_HM, tag + "." + msg);

        Log.e(tag, msg, tr);
    }

    public static void e(String tag, String method, String msg) {
        String hiddenMsg = msg;
        if (msg != null) {
            Matcher m = btAddressPattern.matcher(msg);
            hiddenMsg = m.replaceAll("##:##:##:##:");
        }

        if (FILE_WRITE)
            LongLifeLogger.info(LongLifeLogger.Category.NS_HM, tag + "." + method + " " + hiddenMsg);

        Log.e(TAG, tag + "." + method + " " + hiddenMsg);
    }

    /**
     * Reports whether the build type is eng; a NoSuchMethodError during the check is logged at
     * verbose level and yields false.
     */
    public static boolean DEBUGGABLE() {

        boolean isEngBuild = false;

        try {
            isEngBuild = isEngBuild();
        } catch (NoSuchMethodError e) {
            Log.v(TAG, e.toString());
        }

        return isEngBuild;
    }

    /**
     * Built from tag and method name only, so no masking is applied here or in FUNC_END.
     */
    public static void FUNC_BEGIN(String tag, String methodName) {
        Log.i(TAG, tag + "." + methodName + "() beginning ----->");
        if (FILE_WRITE)
            LongLifeLogger.info(LongLifeLogger.Category.NS_HM, tag + "." + methodName + "() beginning ----->");
    }

    public static void FUNC_END(String tag, String methodName) {
        Log.i(TAG, tag + "." + methodName + "() end <-----");
        if (FILE_WRITE)
            LongLifeLogger.info(LongLifeLogger.Category.NS_HM, tag + "." + methodName + "() end <-----");
    }

    private static boolean isEngBuild() {
        // An exact, case-sensitive match, so only the build type "eng" counts.
        return Build.TYPE.equals("eng");
    }
}

/*
 * Static logging helpers for the hand wash code that write each message both to the Android log,
 * under one shared and changeable tag, and to LongLifeLogger under the HANDWASH category. Error
 * logs can add the file, method and line of a stack frame, or a throwable's trace. Begin and end
 * markers bracket function calls, and info logs mask device addresses before writing.
 */
package com.samsung.wearable.hostmanager.handwash;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.wearable.hostmanager.log.LongLifeLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HWLog
{
    /**
     * Shared by every HWLog call in the process; setHWLogTag replaces it with the prefix plus a
     * name, so one change affects all later logs.
     */
    private static String TAG = "HandWash-Moden";

    private static final String TAG_PREFIX = "HandWash-";

    private static final boolean DEV_MODE = true;
    public static final boolean FILE_WRITE = true;

    /**
     * Matches four hex byte pairs, each followed by a colon or dash. i() replaces each match, so
     * "AA:BB:CC:DD:EE:FF" logs as "##:##:##:##:EE:FF" and "AA-BB-CC-DD-EE-FF" as
     * "##:##:##:##:EE-FF". Only i() applies this mask.
     */
    private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    /**
     * E has been set as default method for error logs.
     */
    public static void e(String fileName, String strLine) {

        // Takes the frame at index 3 of the current thread's stack trace and reports that frame's
        // file name, method name and line number.
        StackTraceElement stack[] = Thread.currentThread().getStackTrace();
        StackTraceElement element = stack[3];
        String func = element.getMethodName();

        // Builds text such as "HandWashManager.[e][Foo.java][run][42] text"; the long-life log
        // gets only "HandWashManager.text", without the frame details.
        StringBuilder builder = new StringBuilder();
        builder.append(fileName);
        builder.append(".");
        builder.append("[").append("e").append("]");
        builder.append("[").append(element.getFileName()).append("]");
        builder.append("[").append(func).append("]");
        builder.append("[").append(element.getLineNumber()).append("]");
        builder.append(" ").append(strLine);

        Log.e(TAG, builder.toString());
        LongLifeLogger.info(LongLifeLogger.Category.HANDWASH, fileName + "." + strLine);
    }

    /**
     * E has been set as default method for error logs.
     */
    public static void e(String fileName, String strLine, Throwable e) {

        // Passing the throwable to Log.e prints its stack trace; the long-life log keeps only its
        // toString().
        Log.e(TAG, fileName + "." + strLine, e);
        LongLifeLogger.info(LongLifeLogger.Category.HANDWASH, fileName + "." + strLine + " - "+e.toString() );
    }

    public static void FUNC_BEGIN(String fileName, String funcName) {

        StringBuilder builder = new StringBuilder();
        builder.append(fileName);
        builder.append(".").append(funcName).append("()");
        builder.append(" beginning ").append("----->");
        Log.i(TAG, builder.toString());
        LongLifeLogger.info(LongLifeLogger.Category.HANDWASH, builder.toString());
    }

    public static void FUNC_END(String fileName, String funcName) {

        StringBuilder builder = new StringBuilder();
        builder.append(fileName);
        builder.append(".").append(funcName).append("()");
        builder.append(" end ").append("<-----");
        Log.i(TAG, builder.toString());
        LongLifeLogger.info(LongLifeLogger.Category.HANDWASH, builder.toString());
    }

    public static void i(String fileName, String logMesssage) {

        // Scrub both device address formats.
        if (!TextUtils.isEmpty(logMesssage)) {
            final Matcher matcher = btAddressPattern.matcher(logMesssage);
            logMesssage = matcher.replaceAll("##:##:##:##:");
        }
        // Null or empty messages skip the masking and are appended as they are, so a null message
        // logs as "fileName.null".
        StringBuffer strLog = new StringBuffer();
        strLog.append(fileName);
        strLog.append(".");
        strLog.append(logMesssage);
        Log.i(TAG, strLog.toString());
        LongLifeLogger.info(LongLifeLogger.Category.HANDWASH, strLog.toString() );
    }

    /**
     * Instance method that changes the static tag for everyone; for example, name "Moden" gives
     * "HandWash-Moden", which is also the starting value.
     */
    public void setHWLogTag(String name) {
        TAG = TAG_PREFIX + name;
    }
}

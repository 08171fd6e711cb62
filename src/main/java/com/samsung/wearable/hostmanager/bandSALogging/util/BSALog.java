/*
 * Wraps Android logging under one shared tag and prefixes each message with the caller's class
 * name; error messages without a throwable also record the calling file, method and line.
 */
package com.samsung.wearable.hostmanager.bandSALogging.util;

import android.os.Build;
import android.util.Log;

public class BSALog {
    private static final String TAG = "BandSALogging";

    public static void i(String className, String msg) {
        Log.i(TAG, className + "." + msg);
    }

    public static void i(String className, String msg, Throwable tr) {
        Log.i(TAG, className + "." + msg, tr);
    }

    public static void e(String className, String msg) {
        // Index 3 of the current thread's stack trace is taken as the caller of e; calling this
        // method through another wrapper would shift the frame and log the wrapper instead.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        StackTraceElement frame = ste[3];
        String method = frame.getMethodName();
        Log.e(TAG, className + ".[e][" + frame.getFileName()
                + "][" + method + "][" + frame.getLineNumber()
                + "] " + msg);
    }

    public static void e(String className, String msg, Throwable tr) {
        Log.e(TAG, className + "." + msg, tr);
    }


    public static void FUNC_BEGIN(String className, String methodName) {
        Log.i(TAG, className + "." + methodName + "() beginning ----->");
    }

    public static void FUNC_END(String className, String methodName) {
        Log.i(TAG, className + "." + methodName + "() end <-----");
    }


    private static boolean isEngBuild() {
        String type = Build.TYPE;
        Log.i(TAG, "Build.Type : " + type);
        return type.equals("eng");
    }
}

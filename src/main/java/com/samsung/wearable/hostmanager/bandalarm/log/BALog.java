package com.samsung.wearable.hostmanager.bandalarm.log;

import android.os.Build;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * BALog class will be used to provide log methods for any logging required in BandAlarm.
 */
public class BALog {
    public static final boolean FILE_WRITE = true;
    private static final String TAG_PREFIX = "BandAlarm-";
    /**
     * DEV_MODE gates the info and FUNC_* logs; error logs are written regardless.
     */
    private static final boolean DEV_MODE = true;
    /**
     * Every line goes out under this one Android tag, and the caller's tag is prefixed to the
     * message text instead.
     */
    private static String TAG = TAG_PREFIX + "Moden";
    /**
     * Matches four hex pairs each followed by ':' or '-', so only the first four octets of an
     * address are masked and the last two stay visible; '-' separators in the masked part become
     * ':'.
     */
    private static Pattern btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    /**
     * Checks whether this is an eng build
     */
    private static boolean isEngBuild() {
        // Only a Build.TYPE of exactly "eng" counts.
        return Build.TYPE.equals("eng");
    }

    /**
     * Constants to write info log messages with masked addresses
     *
     * @param msg log messages
     */
    public static void i2(String tag, String msg) {
        if (DEV_MODE) {
            if (msg != null) {
                Matcher defaultMatcher = btAddressPattern.matcher(msg);
                // A null message skips masking and logs as "null" through string concatenation.
                String formattedMessage = defaultMatcher.replaceAll("##:##:##:##:");
                msg = formattedMessage;
            }
            Log.i(TAG, tag + "." + msg);
        }
    }

    /**
     * Constants to write error log messages with the caller's file, method and line
     *
     * @param msg log messages
     */
    public static void e(String tag, String msg) {
        if (msg != null) {
            Matcher defaultMatcher = btAddressPattern.matcher(msg);
            String formattedMessage = defaultMatcher.replaceAll("##:##:##:##:");
            msg = formattedMessage;
        }

        // Index 3 skips the VM and Thread.getStackTrace frames and this method, naming the direct
        // caller; calling e through another wrapper would report the wrapper instead.
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        String methodName = element.getMethodName();
        Log.e(TAG, tag + ".[e][" + element.getFileName() + "][" + methodName + "][" + element.getLineNumber() + "] " + msg);
    }

    /**
     * Constants to write info log messages with masked addresses
     *
     * @param str log messages
     */
    public static void i(String tag, String str) {
        if (DEV_MODE) {
            if (str != null) {
                Matcher defaultMatcher = btAddressPattern.matcher(str);
                String formattedMessage = defaultMatcher.replaceAll("##:##:##:##:");
                str = formattedMessage;
            }
            Log.i(TAG, tag + "." + str);
        }
    }

    /**
     * Constants to write log messages for given tag value
     *
     * @param tag log messages
     * @param str log messages
     * @param tr  log messages
     */
    public static void i(String tag, String str, Throwable tr) {
        if (DEV_MODE) {
            if (str != null) {
                Matcher defaultMatcher = btAddressPattern.matcher(str);
                String formattedMessage = defaultMatcher.replaceAll("##:##:##:##:");
                str = formattedMessage;
            }
            Log.i(TAG, tag + "." + str, tr);

        }
    }

    /**
     * Constants to write error log messages for given tag value
     *
     * @param tag log messages
     * @param str log messages
     * @param tr  log messages
     */
    public static void e(String tag, String str, Throwable tr) {
        if (str != null) {
            Matcher defaultMatcher = btAddressPattern.matcher(str);
            String formattedMessage = defaultMatcher.replaceAll("##:##:##:##:");
            str = formattedMessage;
        }
        Log.e(TAG, tag + "." + str, tr);
    }

    /**
     * Constants to write before function called
     *
     * @param tag log messages
     * @param method log messages
     */
    public static void FUNC_BEGIN(String tag, String method) {
        if (DEV_MODE) {
            Log.i(TAG, tag + "." + method + "() beginning ----->");
        }
    }

    /**
     * Constants to write when function end
     *
     * @param tag log messages
     * @param method log messages
     */
    public static void FUNC_END(String tag, String method) {
        if (DEV_MODE) {
            Log.i(TAG, tag + "." + method + "() end <-----");
        }
    }
}

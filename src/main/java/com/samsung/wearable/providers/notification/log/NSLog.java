package com.samsung.wearable.providers.notification.log;

import android.os.Build;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.settings.SystemSettingsFactory;
import com.samsung.wearable.hostmanager.log.LongLifeLogger;

import java.util.regex.Pattern;

/**
 * Log Utility Class for Notification Service
 *
 */
public class NSLog {
    public static final boolean FILE_WRITE = true;  // enable or disable file write for Debug Log
    private static final boolean DEV_MODE = true;
    private static final String TAG_PREFIX = "Provider-";
    private static Pattern btAddressPattern = Pattern.compile("");
    private static final String TAG = ""
            + "".replace("Gear", "");
    // initialized after TAG, since isShipBuild() logs with it
    private static final boolean IS_SHIP_BIN = isShipBuild();

    //region Logging Method
    public static void e(String className, String msg) {
        if (!IS_SHIP_BIN || DEV_MODE) {
            StackTraceElement[] sElements = Thread.currentThread()
                    .getStackTrace();
            int nIdx = 3;
            StackTraceElement oElement = sElements[nIdx];
            String funcName = oElement.getMethodName();

            msg = maskBTAddress(msg);

            Log.e(TAG, className
                    + "" + oElement.getFileName() + "][" + funcName + "]["
                    + oElement.getLineNumber() + "] " + msg);
        }
        // write error into file
        LongLifeLogger.info(LongLifeLogger.Category.NS_GO, className
                + "." + msg);
    }

    public static void i(String className, String msg) {
        if (!IS_SHIP_BIN || DEV_MODE) {
            msg = maskBTAddress(msg);
            Log.i(TAG, className + "." + msg);
        }
        // write into file
        LongLifeLogger.info(LongLifeLogger.Category.NS_GO, className + "."
                + msg);
    }

    public static void i(String className, String funcName, String msg) {
        if (!IS_SHIP_BIN || DEV_MODE) {
            msg = maskBTAddress(msg);
            Log.i(TAG, className + "." + funcName + " - " + msg);
        }
        // write into file
        LongLifeLogger.info(LongLifeLogger.Category.NS_GO, className + "."
                + funcName + " - " + msg);
    }

    public static void i(String className, String msg, Throwable tr) {
        if (!IS_SHIP_BIN || DEV_MODE) {
            msg = maskBTAddress(msg);
            Log.i(TAG, className + "." + msg, tr);
        }
        // write into file
        LongLifeLogger.info(LongLifeLogger.Category.NS_GO, className + "."
                + msg + " - " + tr.toString());
    }

    public static void w(String className, String msg) {
        if (!IS_SHIP_BIN || DEV_MODE) {
            msg = maskBTAddress(msg);
            Log.w(TAG, className + "." + msg);
        }
        // write into file
        LongLifeLogger.info(LongLifeLogger.Category.NS_GO, className + "."
                + msg);
    }

    public static void e(String className, String funcName, String msg) {
        if (!IS_SHIP_BIN || DEV_MODE) {
            msg = maskBTAddress(msg);
            Log.e(TAG, className + "." + funcName + " - " + msg);

        }
        // write error into file
        LongLifeLogger.info(LongLifeLogger.Category.NS_GO, className + "."
                + funcName + " - " + msg);
    }

    public static void e(String className, String msg, Throwable tr) {
        if (!IS_SHIP_BIN || DEV_MODE) {
            msg = maskBTAddress(msg);
            Log.e(TAG, className + "." + msg, tr);
        }
        // write error into file
        LongLifeLogger.info(LongLifeLogger.Category.NS_GO, className + "."
                + msg + " - " + tr.toString());
    }

    public static boolean DEBUGGABLE() {
        boolean result = false;
        try {
            result = isEngBuild();
        } catch (NoSuchMethodError e) {
            Log.v(TAG, e.toString());
            result = false;
        }

        return result;
    }

    public static void FUNC_BEGIN(String className, String funcName) {
        Log.i(TAG, className + "." + funcName + "() beginning ----->");
        // write into file
        LongLifeLogger.info(LongLifeLogger.Category.NS_GO,
                className + "." + funcName + "() beginning ----->");
    }

    public static void FUNC_BEGIN_NO_DUMP(String className, String funcName) {
        if (DEBUGGABLE()) {
            Log.i(TAG, className + "." + funcName + "() beginning ----->");
        }
    }

    public static void FUNC_END(String className, String funcName) {
        Log.i(TAG, className + "." + funcName + "() end <-----");
        // write into file
        LongLifeLogger.info(LongLifeLogger.Category.NS_GO, className + "."
                + funcName + "() end <-----");
    }

    public static void i2(String className, String msg) {
        msg = maskBTAddress(msg);
        Log.i(TAG, className + "." + msg);
        if (isEngBuild()) {
            LongLifeLogger.info(LongLifeLogger.Category.NS_GO, className + "."
                    + msg);
        }
    }

    public static void w2(String className, String msg) {
        msg = maskBTAddress(msg);
        Log.w(TAG, className + "." + msg);
    }
    //endregion

    //region Dev-mode Detector
    private static boolean isEngBuild() {
        return (Build.TYPE.equals("")) ? true : false;
    }

    private static boolean isShipBuild() {
        boolean result = false;

        int isShipBuild;
        try {
            isShipBuild = SystemSettingsFactory.get().isProductShip();

            if (isShipBuild == 1) // ProductShip true
                result = true;
            else
                // ProductShip false
                result = false;

        } catch (NoSuchMethodError e) {
            Log.v(TAG, e.toString());
            result = true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            result = true;
        }

        return result;
    }
    //endregion

    //region BTAddress Masking Method
    /**
     * Replaces every match of btAddressPattern with "##:##:##:##:" unless the build is debuggable.
     * @param msg : log message
     * @return the masked message, or the original message on debuggable builds
     */
    private static String maskBTAddress(String msg) {

        if (!DEBUGGABLE())
            msg = btAddressPattern.matcher(msg).replaceAll("##:##:##:##:");

        return msg;
    }
    //endregion

    /**
     * Logs private information with TAG according to build type
     * @param tag
     * @param privateInfo message with private content, logged on eng builds
     * @param secretInfo message without private content, logged on other builds
     */
    public static void privateInfo(String tag, String privateInfo, String secretInfo) {
        if (isEngBuild()) {
            i(tag, privateInfo);
        } else {
            i(tag, secretInfo);
        }
    }
}

package com.samsung.wearable.hostmanager.setting;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.wearable.hostmanager.log.LongLifeLogger;

import java.util.regex.Pattern;

/**
 * Log of the band settings sync: logcat under one tag, and the SETTING category of
 * LongLifeLogger, with Bluetooth addresses masked.
 */
public final class FullSettingLog {
    private static final String TAG = "[FullSetting]";
    private static final Pattern BT_ADDRESS = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    private FullSettingLog() {
    }

    private static String line(String sClass, String msg) {
        String text = TextUtils.isEmpty(msg) ? msg : BT_ADDRESS.matcher(msg).replaceAll("##:##:##:##:");
        return sClass + "." + text;
    }

    public static void d(String sClass, String msg) {
        String line = line(sClass, msg);
        Log.d(TAG, line);
        LongLifeLogger.info(LongLifeLogger.Category.SETTING, line);
    }

    public static void i(String sClass, String msg) {
        String line = line(sClass, msg);
        Log.i(TAG, line);
        LongLifeLogger.info(LongLifeLogger.Category.SETTING, line);
    }

    public static void w(String sClass, String msg) {
        String line = line(sClass, msg);
        Log.w(TAG, line);
        LongLifeLogger.info(LongLifeLogger.Category.SETTING, line);
    }

    public static void e(String sClass, String msg) {
        String line = line(sClass, msg);
        Log.e(TAG, line);
        LongLifeLogger.info(LongLifeLogger.Category.SETTING, line);
    }

    public static void e(String sClass, String msg, Throwable tr) {
        String line = line(sClass, msg);
        Log.e(TAG, line, tr);
        LongLifeLogger.info(LongLifeLogger.Category.SETTING, line + " - " + tr);
    }

    public static void FUNC_BEGIN(String sClass, String funcName) {
        i(sClass, funcName + " beginning ----->");
    }

    public static void FUNC_END(String sClass, String funcName) {
        i(sClass, funcName + " end <-----");
    }
}

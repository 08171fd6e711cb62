package com.samsung.wearable.providers.find.utils

import android.os.Build
import android.text.TextUtils
import android.util.Log
import registry.DeviceDatabase
import java.util.regex.Pattern

/**
 * @Description : Util class to print logs. Debug logs are printed only on non-user builds,
 * and BT addresses in messages are masked unless unmasked logging is allowed.
 *
 */
object FindLog {
    private const val MAIN_TAG = "[Find]_"
    private const val NO_LOG = "No Log Present"
    /**
     * Matches four hex pairs, each followed by ':' or '-'. "AA:BB:CC:DD:EE:FF" logs as
     * "##:##:##:##:EE:FF", so the last two pairs stay visible.
     */
    private val BT_ADDRESS_PATTERN = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}");

    /**
     * The lambda is built only on non-user builds, and its text is not masked.
     */
    fun d(className: String, msg: () -> String) {
        if (!Build.TYPE.equals("user")) {
            Log.d(MAIN_TAG + className, msg.invoke())
        }
    }
    @JvmStatic
    fun d(className: String, msg: String?) {
        if (!Build.TYPE.equals("user")) {
            Log.d(MAIN_TAG + className, applyPatterns(msg) ?: NO_LOG)
        }
    }

    /**
     * Null or empty text passes through unchanged, and null then logs as NO_LOG.
     */
    private fun applyPatterns(msg: String?): String? {
        //mask the BT address if unmaskedLog is not allowed
        return  if (DeviceDatabase.isUnmaskedLogAllowed() || TextUtils.isEmpty(msg)) {
            msg
        } else {
            BT_ADDRESS_PATTERN.matcher(msg).replaceAll("##:##:##:##:")
        }
    }

    @JvmStatic
    fun e(className: String, msg: String?) {
        Log.e(MAIN_TAG + className, applyPatterns(msg) ?: NO_LOG)
    }

    @JvmStatic
    fun i(className: String, msg: String?) {
        Log.i(MAIN_TAG + className, applyPatterns(msg)?: NO_LOG)
    }

    /**
     * Always logs at error level.
     */
    @JvmStatic
    fun logWrite(className: String, msg: String?) {
        e(className, msg)
    }

    @JvmStatic
    fun w(className: String, msg: String?) {
        Log.w(MAIN_TAG + className, applyPatterns(msg) ?: NO_LOG)
    }
}

/*
 * Writes to logcat under one shared tag and puts the caller's tag in brackets before each message.
 * The e2 and i2 variants first mask the leading octets of Bluetooth-style addresses.
 */
package com.samsung.wearable.bandplugin.fmp.manager

import android.util.Log
import java.util.regex.Pattern

object FMPLogger {

    private const val TAG = "[GW_FMP_Fit3_UI]"
    private val btAddressPattern: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:\\-_]){4}")
    /**
     * Log a error message to logcat
     * @param message Error message to log
     */
    fun e(tag: String, message: String) {
        Log.e(TAG, "[$tag] $message")
    }

    fun e2(tag: String, message: String) {
        Log.e(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
    }

    fun i(tag: String, message: String) {
        Log.i(TAG, "[$tag] $message")
    }

    fun i2(tag: String, message: String) {
        Log.i(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
    }

    private fun getMessageWithSemiAddress(msg: String): String {
        var message = msg
        if (message.isNotEmpty()) {
            // For example, "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF", so only the last two
            // octets stay visible.
            message = btAddressPattern.matcher(message).replaceAll("##:##:##:##:")
        }
        return message
    }

}

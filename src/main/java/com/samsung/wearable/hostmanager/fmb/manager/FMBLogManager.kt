/*
 * Wraps Android logging under one shared tag and prefixes each message with the caller's tag; the
 * variants ending in 2 mask Bluetooth addresses first, while e and i log the message unchanged.
 */
package com.samsung.wearable.hostmanager.fmb.manager

import android.util.Log

import java.util.regex.Pattern

object FMBLogManager {
    private const val TAG = "[GW_FMB_Fit3_HMS]"
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")
    // Masks the first four octets of Bluetooth addresses in the message.
    private fun getMessageWithSemiAddress(msg: String): String {
        if (msg.isNotEmpty()) {
            val matcher = btAddressPattern.matcher(msg)
            // Each run of four hex pairs separated by ':', '_' or '-' is rewritten with colons, so
            // "AA-BB-CC-DD-EE-FF" becomes "##:##:##:##:EE-FF".
            return matcher.replaceAll("##:##:##:##:")
        }
        return msg
    }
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
}

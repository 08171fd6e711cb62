/*
 * Writes every log line under one shared tag with the caller's tag prefixed; only i2 and e2 mask
 * address-like text first.
 */
package com.samsung.wearable.hostmanager.fmp.manager

import android.util.Log

import java.util.regex.Pattern

object FMPLogManager {
    private const val TAG = "[GW_FMP_Fit3_HMS]"

    /**
     * Matches four hex pairs each followed by ':', '-' or '_', so "AA:BB:CC:DD:EE:FF" becomes
     * "##:##:##:##:EE:FF". Separators are always rewritten as ':'.
     */
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:\\-_]){4}")

    private fun getMessageWithSemiAddress(message: String): String {
        var msg = message
        if(msg.isNotEmpty()) {
            msg = btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
        }
        return msg
    }

    fun i(tag: String, message: String) {
        Log.i(TAG, "[$tag] $message")
    }

    fun e(tag: String, message: String) {
        Log.e(TAG, "[$tag] $message")
    }

    fun i2(tag: String, message: String) {
        i(tag, getMessageWithSemiAddress(message))
    }

    fun e2(tag: String, message: String) {
        e(tag, getMessageWithSemiAddress(message))
    }
}

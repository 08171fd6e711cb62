/*
 * Error and info logging under one fixed tag, with the caller's tag in brackets and
 * Bluetooth-style addresses partly masked first.
 */
package com.samsung.wearable.bandplugin.sos.common

import android.util.Log

import java.util.regex.Pattern

object SOSLogger {

    private const val TAG = "[GW_SOS_Fit3_UI]"

    /**
     * Matches four hex pairs, each followed by ':', '_' or '-', anywhere in the text, so other hex
     * runs in that shape are masked too.
     */
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    // Masks the first four octets of Bluetooth addresses before logging.
    private fun getMessageWithSemiAddress(message: String): String =
        if (message.isNotEmpty()) btAddressPattern.matcher(message).replaceAll("##:##:##:##:") else message

    fun e(tag: String, message: String) {
        Log.e(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
    }

    fun i(tag: String, message: String) {
        Log.i(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
    }

    /**
     * Produces the same output as e, and i2 the same as i.
     */
    fun e2(tag: String, message: String) {
        Log.e(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
    }

    fun i2(tag: String, message: String) {
        Log.i(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
    }
}

package com.samsung.wearable.hostmanager.aidl.fmb

import android.util.Log

import java.util.regex.Pattern

abstract class BaseLogger constructor(val myTag: String) {

    /**
     * * Matches the first four octets of a BT address, separated by ':', '-' or '_'.
     */
    private val btAddressPattern: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    abstract fun getGlobalTag() : String

    fun e(message: String) {
        // Logs the message unmasked; use e2 when it may carry an address.
        Log.e(getGlobalTag(), "[$myTag] $message")
    }

    // masks BT addresses, for messages that may contain one
    fun e2(message: String) {
        Log.e(getGlobalTag(), "[$myTag] ${getMessageWithSemiAddress(message)}")
    }

    /**
     * * Description: Masks the first four octets of any BT address in the message
     * @param message: String value to be masked
     * @return String: message with the addresses masked
     */
    private fun getMessageWithSemiAddress(message: String): String {
        var textToLog = message
        // An empty message is returned unchanged.
        if (message.isNotEmpty()) {
            // Only four octets followed by a separator match, so AA:BB:CC:DD:EE:FF logs as
            // ##:##:##:##:EE:FF and the last two octets stay visible.
            textToLog = btAddressPattern.matcher(message).replaceAll("##:##:##:##:")
        }

        return textToLog
    }

    fun i(message: String) {
        // Logs the message unmasked; use i2 when it may carry an address.
        Log.i(getGlobalTag(), "[$myTag] $message")
    }

    // masks BT addresses, for messages that may contain one
    fun i2(message: String) {
        Log.i(getGlobalTag(), "[$myTag] ${getMessageWithSemiAddress(message)}")
    }
}

/*
 * Writes SOS log lines to Android Log under one fixed tag, adding the caller's tag in brackets
 * when it is non-empty. e, i and i2 also copy each line to LongLifeLogger's SOS category, while e2
 * writes only to Log. The methods ending in 2 mask Bluetooth-style addresses before writing.
 */
package com.samsung.wearable.hostmanager.sos.manager.log

import android.util.Log

import com.samsung.wearable.hostmanager.log.LongLifeLogger

import java.util.regex.Pattern

object SOSLogManager {

    private const val TAG = "[GW_SOS_Fit3_HMS]"

    // Matches the first four octets of a Bluetooth address separated by ':', '_' or '-'
    private val btAddressPattern: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    /**
     * An empty message is returned unchanged. Otherwise every non-overlapping match in the message
     * is masked.
     */
    private fun getMessageWithSemiAddress(msg: String): String {
        var tmpMsg = msg
        if (msg.isNotEmpty()) {
            val matcher = btAddressPattern.matcher(tmpMsg)
            tmpMsg = matcher.replaceAll("##:##:##:##:")
        }
        return tmpMsg
    }

    /**
     * The error line is stored in LongLifeLogger through info, not at an error level.
     */
    fun e(tag: String, message: String) {
        if (tag.isNotEmpty()) {
            Log.e(TAG, "[$tag] $message")
            LongLifeLogger.info(LongLifeLogger.Category.SOS, "[$tag] $message")
        } else {
            Log.e(TAG, message)
            LongLifeLogger.info(LongLifeLogger.Category.SOS,  message)
        }
    }

    /**
     * Always adds the "[tag] " prefix, even when tag is empty.
     */
    fun e2(tag: String, message: String) {
        Log.e(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
    }

    fun i(tag: String, message: String) {
        if (tag.isNotEmpty()) {
            Log.i(TAG, "[$tag] $message")
            LongLifeLogger.info(LongLifeLogger.Category.SOS,  "[$tag] $message")
        } else {
            Log.i(TAG, message)
            LongLifeLogger.info(LongLifeLogger.Category.SOS,  message)
        }
    }

    /**
     * Masking runs separately for Log and for LongLifeLogger, and both receive the same masked
     * text.
     */
    fun i2(tag: String, message: String) {
        if (tag.isNotEmpty()) {
            Log.i(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
            LongLifeLogger.info(LongLifeLogger.Category.SOS,  "[$tag] ${getMessageWithSemiAddress(message)}")
        } else {
            Log.i(TAG, getMessageWithSemiAddress(message))
            LongLifeLogger.info(LongLifeLogger.Category.SOS,  getMessageWithSemiAddress(message))
        }

    }

}

/*
 * Writes file-transfer log lines both to Logcat under the fixed tag "OTAFT::" and to
 * LongLifeLogger's FILETRANSFER category. A non-empty caller tag is prefixed as "[tag] ", and an
 * empty one leaves the message bare. Only i2 masks Bluetooth addresses first, and it masks the
 * message but not the tag.
 */
package com.samsung.wearable.hostmanager.otatransfer.log

import android.util.Log
import com.samsung.wearable.hostmanager.log.LongLifeLogger
import java.util.regex.Matcher
import java.util.regex.Pattern

object FTLogManager {
    private const val TAG = "OTAFT::"

    /**
     * Matches four hex pairs, each followed by ':', '_' or '-', so "AA:BB:CC:DD:EE:FF" becomes
     * "##:##:##:##:EE:FF"; a match written with '_' or '-' is rewritten with colons.
     */
    private val btAddressPattern: Pattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    // Masks the leading octets of Bluetooth addresses before the message is logged
    private fun getMessageWithSemiAddress(msg: String): String {
        return if (msg.isNotEmpty()) {
            val matcher: Matcher = btAddressPattern.matcher(msg)
            matcher.replaceAll("##:##:##:##:")
        } else msg
    }

    /**
     * Only Logcat gets error level here; the long-life copy still goes through info.
     */
    fun e(tag: String, message: String) {
        if (tag.isNotEmpty()) {
            Log.e(TAG, "[$tag] $message")
            LongLifeLogger.info(LongLifeLogger.Category.FILETRANSFER, "[$tag] $message")
        } else {
            Log.e(TAG, message)
            LongLifeLogger.info(LongLifeLogger.Category.FILETRANSFER, message)
        }
    }

    fun i(tag: String, message: String) {
        if (tag.isNotEmpty()) {
            Log.i(TAG, "[$tag] $message")
            LongLifeLogger.info(LongLifeLogger.Category.FILETRANSFER, "[$tag] $message")
        } else {
            Log.i(TAG, message)
            LongLifeLogger.info(LongLifeLogger.Category.FILETRANSFER, message)
        }
    }

    fun i2(tag: String, message: String) {
        if (tag.isNotEmpty()) {
            Log.i(TAG, "[$tag] ${getMessageWithSemiAddress(message)}")
            LongLifeLogger.info(LongLifeLogger.Category.FILETRANSFER, "[$tag] ${getMessageWithSemiAddress(message)}")
        } else {
            Log.i(TAG, getMessageWithSemiAddress(message))
            LongLifeLogger.info(LongLifeLogger.Category.FILETRANSFER, getMessageWithSemiAddress(message))
        }
    }

}

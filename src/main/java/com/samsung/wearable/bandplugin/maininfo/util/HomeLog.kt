/*
 * Wraps android.util.Log so every tag gets the [HOME]_ prefix and message text is masked before it
 * is written. getPrivacyString hides the three characters before each '@' and the first four pairs
 * of address-like hex sequences. d logs at info level through i. The Throwable-only w overload has
 * no message and so passes nothing through masking.
 */
package com.samsung.wearable.bandplugin.maininfo.util

import android.util.Log

import java.util.regex.Pattern

object HomeLog {

    private val MAIN_TAG = "[HOME]_"

    fun w(tag : String, msg : String) {
        Log.w(MAIN_TAG + tag, getPrivacyString(msg))
    }

    fun w(tag : String, msg : String, tr : Throwable) {
        Log.w(MAIN_TAG + tag, getPrivacyString(msg), tr)
    }

    fun w(tag : String, tr : Throwable) : Int {
        return Log.w(MAIN_TAG + tag, tr)
    }

    // Replaces the three characters before each occurrence of findChar with '*'
    private fun convertLog(log : String, findChar : String) : String {
        val sb = StringBuilder(log)
        var findPosition = log.indexOf(findChar)
        while (findPosition != -1) {
            // Indices come from the unchanged log, which has the same length as sb. coerceAtLeast
            // stops at 0, so "ab@x" becomes "**@x".
            for (i in (findPosition - 3).coerceAtLeast(0) until findPosition) {
                sb.setCharAt(i, '*')
            }
            // The search runs in the original log, so each '@' is found once, even if an earlier
            // mask wrote over it in sb.
            findPosition = log.indexOf(findChar, findPosition + 1)
        }
        return sb.toString()
    }

    // Masks parts of e-mail addresses and Bluetooth addresses before logging
    private fun getPrivacyString(msg : String) : String {
        var convertedMsg = msg
        if (msg.contains("@")) {
            convertedMsg = convertLog(msg, "@")
        }
        // Four hex pairs, each followed by ':' or '-', are replaced, so "AA:BB:CC:DD:EE:FF"
        // becomes "##:##:##:##:EE:FF" and the last two pairs stay visible.
        return Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}").matcher(convertedMsg).replaceAll("##:##:##:##:")
    }

    fun d(tag : String, msg : String) {
        i(tag, getPrivacyString(msg))
    }

    fun e(tag : String, msg : String) {
        Log.e(MAIN_TAG + tag, getPrivacyString(msg))
    }

    fun i(tag : String, msg : String) {
        Log.i(MAIN_TAG + tag, getPrivacyString(msg))
    }
}

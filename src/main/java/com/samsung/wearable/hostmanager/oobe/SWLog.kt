/*
 * Logs under the fixed tag [OOBE] with the caller's tag in brackets, drops empty messages, and
 * masks the start of anything shaped like a Bluetooth address.
 */
package com.samsung.wearable.hostmanager.oobe

import android.util.Log

import java.util.regex.Pattern

object SWLog {

    private const val TAG = "[OOBE]"
    /**
     * Matches four hex pairs, each followed by ':' or '-'. For example, AA:BB:CC:DD:EE:FF is
     * logged as ##:##:##:##:EE:FF.
     */
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")

    fun d(tag: String, msg: String) {
        if (msg.isNotEmpty())
            Log.d(TAG, "[$tag] ${btAddressPattern.matcher(msg).replaceAll ("##:##:##:##:")}")
    }

    fun e(tag: String, msg: String) {
        if (msg.isNotEmpty())
            Log.e(TAG, "[$tag] ${btAddressPattern.matcher(msg).replaceAll ("##:##:##:##:")}")
    }

    fun i(tag: String, msg: String) {
        if (msg.isNotEmpty())
            Log.i(TAG, "[$tag] ${btAddressPattern.matcher(msg).replaceAll ("##:##:##:##:")}")
    }
}

/*
 * Writes every log line under one shared tag, adding the class name as a prefix when one is given.
 */
package com.samsung.wearable.providers.runestone.utils

import android.os.Build
import android.util.Log

object RstLog {

    private const val TAG = "[RST]"
    /**
     * Read once when the object loads; the comparison ignores case, so ENG also matches.
     */
    private val IS_ENG_BINARY = "eng".equals(Build.TYPE, true)

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun d(className: String, msg: String) {
        Log.d(TAG, "$className : $msg")
    }

    fun e(className: String, msg: String) {
        Log.e(TAG, "$className : $msg")
    }

    fun i(className: String, msg: String) {
        Log.i(TAG, "$className : $msg")
    }

    /**
     * Logs the message when there is one, and logs the full stack trace only on eng builds.
     */
    fun e(exception: Exception) {
        exception.message?.let { Log.e(TAG, it) }
        if (IS_ENG_BINARY)
            Log.e(TAG, Log.getStackTraceString(exception))
    }
}

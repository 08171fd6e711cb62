/*
 * Wraps Logcat for the debug package. Every message goes out under the one [DebugData] tag with
 * the caller's name prefixed, and first passes through filter to mask address-like text. DEV_MODE
 * is a compile-time true, so every call currently logs.
 */
package com.samsung.wearable.providers.debug

import android.util.Log
import java.util.regex.Pattern

/**
 * This is class for debug logging.
 */
object DebugLog {
    private const val TAG = "[DebugData]"

    private const val TAG_PREFIX = "[DebugData]"
    private const val DEV_MODE = true

    /**
     * Matches four hex pairs, each followed by ':' or '-'. For example, AA:BB:CC:DD:EE:FF is
     * logged as ##:##:##:##:EE:FF.
     */
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")

    @JvmStatic
    fun e(className: String, msg: String) {
        val msgFiltered = filter(msg)
        if(DEV_MODE){
            val thread = Thread.currentThread()
            val stacks = thread.stackTrace
            // Index 3 is taken as the caller's frame, sitting above the stack-trace calls and e
            // itself. Wrapping e in another helper would shift which method and line get reported.
            val idx = 3
            val stack = stacks[idx]
            val methodName = stack.methodName
            val lineNumber = stack.lineNumber
            Log.e(TAG, "$className.[e][${stack.fileName}][$methodName][$lineNumber] $msgFiltered")
        }
    }

    @JvmStatic
    fun e(className: String, msg: String, tr: Throwable) {
        val msgFiltered = filter(msg)
        if (DEV_MODE)
        {
            Log.e(TAG, "$className.$msgFiltered", tr)
        }
    }

    private fun filter(str: String): String {
        val m = btAddressPattern.matcher(str)
        return m.replaceAll("##:##:##:##:")
    }

    @JvmStatic
    fun d(className: String, msg: String) {
        if(DEV_MODE)
            Log.d(TAG, "$className." + filter(msg))
    }

    @JvmStatic
    fun i(className: String, msg: String) {
        if(DEV_MODE)
            Log.i(TAG, "$className." + filter(msg))
    }

}

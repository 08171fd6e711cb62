/*
 * Wraps android.util.Log with a "[SEARCH]_" tag prefix and fixed substitutes for a null tag or
 * message. For example, d(null, null) logs the tag "[SEARCH]_NoClassNameFound" with the text "no
 * message is found". dw, ew and iw do not write to Logcat themselves; they pass a level string,
 * the prefixed tag and the message to HostManagerInterface's searchLogging.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import com.samsung.wearable.bandplugin.HostManagerInterface

object SearchLog {
    private const val TAG = "[SEARCH]_"
    private const val NO_CLASS_NAME = "NoClassNameFound"
    private const val NO_MESSAGE = "no message is found"
    private const val DEBUG = "debug"
    private const val INFO = "info"
    const val ERROR = "error"

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        android.util.Log.w(TAG + (tag ?: NO_CLASS_NAME), msg ?: NO_MESSAGE)
    }

    @JvmStatic
    fun w(tag: String?, msg: String?, tr: Throwable?) {
        android.util.Log.w(TAG + (tag ?: NO_CLASS_NAME), msg ?: NO_MESSAGE, tr)
    }

    /**
     * Unlike the other methods, this one returns Log.w's integer result, and it logs only the
     * throwable, with no message.
     */
    @JvmStatic
    fun w(tag: String?, tr: Throwable?): Int {
        return android.util.Log.w(TAG + (tag ?: NO_CLASS_NAME), tr)
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        android.util.Log.d(TAG + (tag ?: NO_CLASS_NAME), msg ?: NO_MESSAGE)
    }

    @JvmStatic
    fun dw(tag: String?, msg: String?) {
        HostManagerInterface.getInstance()
            .searchLogging(DEBUG, TAG + (tag ?: NO_CLASS_NAME), msg ?: NO_MESSAGE)
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        android.util.Log.e(TAG + (tag ?: NO_CLASS_NAME), msg ?: NO_MESSAGE)
    }

    @JvmStatic
    fun ew(tag: String?, msg: String?) {
        HostManagerInterface.getInstance()
            .searchLogging(ERROR, TAG + (tag ?: NO_CLASS_NAME), msg ?: NO_MESSAGE)
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        android.util.Log.i(TAG + (tag ?: NO_CLASS_NAME), msg ?: NO_MESSAGE)
    }

    @JvmStatic
    fun iw(tag: String?, msg: String?) {
        HostManagerInterface.getInstance()
            .searchLogging(INFO, TAG + (tag ?: NO_CLASS_NAME), msg ?: NO_MESSAGE)
    }
}

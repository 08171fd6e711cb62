/*
 * Thin wrappers over android.util.Log that prefix every tag with "[SEARCH]_" and replace a null
 * message with a placeholder. The dw, ew and iw variants go through SearchLifeLog instead, so the
 * message is also kept in the long-life log, and they return SearchLifeLog's constants rather than
 * Log's result.
 */
package com.samsung.wearable.hostmanager.searchable.util

import android.util.Log

object SearchLog {

    private const val TAG = "[SEARCH]_"
    private const val noLog = "No log found for this event."

    fun w(tag: String, msg: String?): Int {
        return Log.w(TAG + tag, msg ?: noLog)
    }

    fun w(tag: String, msg: String?, tr: Throwable?): Int {
        return Log.w(TAG + tag, msg ?: noLog, tr)
    }

    /**
     * No message is passed here, so the placeholder does not apply.
     */
    fun w(tag: String, tr: Throwable?): Int {
        return Log.w(TAG + tag, tr)
    }

    fun d(tag: String, msg: String?): Int {
        return Log.d(TAG + tag, msg ?: noLog)
    }

    /**
     * Takes a nullable tag because SearchLifeLog accepts one.
     */
    fun dw(tag: String?, msg: String?): Int {
        return SearchLifeLog.d(tag, msg ?: noLog)
    }

    fun e(tag: String, msg: String?): Int {
        return Log.e(TAG + tag, msg ?: noLog)
    }

    fun ew(tag: String?, msg: String?): Int {
        return SearchLifeLog.e(tag, msg ?: noLog)
    }

    fun i(tag: String, msg: String?): Int {
        return Log.i(TAG + tag, msg ?: noLog)
    }

    fun iw(tag: String?, msg: String?): Int {
        return SearchLifeLog.i(tag, msg ?: noLog)
    }
}

/*
 * Writes each message twice: to logcat under "[SEARCH]_" plus the class name, and to
 * LongLifeLogger's SEARCH category. All three levels record to the long-life log through info,
 * whatever their own severity. Each returns a fixed constant instead of the result of the logcat
 * call.
 */
package com.samsung.wearable.hostmanager.searchable.util

import android.util.Log
import com.samsung.wearable.hostmanager.log.LongLifeLogger

object SearchLifeLog {

    private const val MAIN_TAG = "[SEARCH]_"
    /**
     * Fixed values returned by d, i and e.
     */
    private const val DEBUG_LOG_RETURN = 1
    private const val INFO_LOG_RETURN = 2
    private const val ERROR_LOG_RETURN = 6

    private val category = LongLifeLogger.Category.SEARCH

    @JvmStatic
    fun d(className: String?, msg: String?): Int {
        Log.d(MAIN_TAG + className, msg ?: "")
        // The long-life text is "[SEARCH]_." + className + msg with no space before msg. A null
        // className or msg shows up as "null" here, while logcat gets "" for a null msg.
        LongLifeLogger.info(category, MAIN_TAG + "." + className + msg)
        return DEBUG_LOG_RETURN
    }

    @JvmStatic
    fun e(className: String?, msg: String?): Int {
        Log.e(MAIN_TAG + className, msg ?: "")
        LongLifeLogger.info(category, MAIN_TAG + "." + className + msg)
        return ERROR_LOG_RETURN
    }

    @JvmStatic
    fun i(className: String?, msg: String?): Int {
        Log.i(MAIN_TAG + className, msg ?: "")
        LongLifeLogger.info(category, MAIN_TAG + "." + className + msg)
        return INFO_LOG_RETURN
    }
}

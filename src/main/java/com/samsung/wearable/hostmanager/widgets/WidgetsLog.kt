/*
 * Writes each widget log message to Log under one shared tag, prefixed with the class name the
 * caller passes, and most methods also copy it to LongLifeLogger under the WIDGET category. The
 * verbose overloads write only to Log. d2 copies to LongLifeLogger only on eng builds, and p
 * leaves out its content on ship builds. Build.TYPE is read on every call, but the ship flag is
 * computed once, when the object is first initialised, from SystemSettingsFactory.
 */
package com.samsung.wearable.hostmanager.widgets

import android.os.Build

import com.samsung.wearable.app.watchmanager.plugin.libfactory.settings.SystemSettingsFactory
import com.samsung.wearable.app.watchmanager.plugin.libinterface.settings.SystemSettingsInterface
import com.samsung.wearable.hostmanager.log.LongLifeLogger
import com.samsung.wearable.hostmanager.utils.Log

/**
 * Log wrapper for the widgets code; most messages are also written to LongLifeLogger.
 */
object WidgetsLog {
    private const val DEV_MODE = true
    const val FILE_WRITE = true
    private const val TAG = "WidgetsLog"
    /**
     * Computed once at object initialisation. If the settings lookup throws, it stays true, so p
     * then treats the build as ship and hides content.
     */
    private val IS_SHIP_BIN = isShipBuild()

    @JvmStatic
    fun d(widgetsClassName: String, msg: String) {
        Log.d(TAG, "$widgetsClassName.$msg")
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg")
    }

    @JvmStatic
    fun e(widgetsClassName: String, msg: String) {
        // A fixed depth is used, so calling this e through another helper method shifts which
        // frame gets reported.
        val caller = Thread.currentThread().stackTrace[3] // Element of the method that called e().
        val methodName = caller.methodName
        Log.e(TAG, "$widgetsClassName" +
                ".[e][" + caller.fileName + "][" + methodName + "][" + caller.lineNumber + "] " + msg)
        // The LongLifeLogger copy has only the class name and message, without the file, method
        // and line shown in the Log line.
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg")
    }

    @JvmStatic
    fun i(widgetsClassName: String, msg: String?) {
        Log.i(TAG, "$widgetsClassName.$msg")
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg")
    }

    @JvmStatic
    fun w(widgetsClassName: String, msg: String) {
        Log.w(TAG, "$widgetsClassName.$msg")
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg")
    }

    /**
     * Both verbose overloads go only to Log and never reach LongLifeLogger.
     */
    fun v(widgetsClassName: String, msg: String) {
        Log.v(TAG, "$widgetsClassName.$msg")
    }

    fun v(widgetsClassName: String, msg: String, tr: Throwable?) {
        Log.v(TAG, "$widgetsClassName.$msg", tr)
    }

    fun d(widgetsClassName: String, msg: String, tr: Throwable) {
        Log.d(TAG, "$widgetsClassName.$msg", tr)
        // The stored line holds only the throwable's toString (class name and message), not its
        // stack trace.
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg - $tr")
    }

    fun i(widgetsClassName: String, msg: String, tr: Throwable) {
        Log.i(TAG, "$widgetsClassName.$msg", tr)
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg - $tr")
    }

    fun w(widgetsClassName: String, msg: String, tr: Throwable) {
        Log.w(TAG, "$widgetsClassName.$msg", tr)
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg - $tr")
    }

    fun e(widgetsClassName: String, msg: String, tr: Throwable) {
        Log.e(TAG, "$widgetsClassName.$msg", tr)
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg - $tr")
    }

    @JvmStatic
    fun FUNC_BEGIN(widgetsClassName: String, funcName: String) {
        Log.d(TAG, "$widgetsClassName.$funcName() beginning ----->")
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$funcName() beginning ----->")
    }

    @JvmStatic
    fun FUNC_END(widgetsClassName: String, funcName: String) {
        Log.d(TAG, "$widgetsClassName.$funcName() end <-----")
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$funcName() end <-----")
    }

    private fun isEngBuild(): Boolean {
        return "eng" == Build.TYPE
    }

    /**
     * Returns true unless the settings interface returns a value other than 1. NoSuchMethodError
     * is an Error, not an Exception, so it needs its own catch, and both failure paths keep the
     * default true.
     */
    private fun isShipBuild(): Boolean {
        var ret = true

        try {
            val systemSettingsInterface: SystemSettingsInterface = SystemSettingsFactory.get()
            ret = if (systemSettingsInterface.isProductShip() == 1) {
                true
            } else {
                false
            }
        } catch (e: NoSuchMethodError) {
            Log.v(TAG, e.toString())
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
        return ret
    }

    /**
     * True only when Build.TYPE is exactly "eng". A NoSuchMethodError from the check gives false.
     */
    fun DEBUGGABLE(): Boolean {
        var ret = false

        try {
            ret = isEngBuild()
        } catch (e: NoSuchMethodError) {
            Log.v(TAG, e.toString())
            ret = false
        }

        return ret
    }


    fun c(widgetsClassName: String, msg: String) {
        Log.d(TAG, "$widgetsClassName.$msg")
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg")
    }

    fun d2(widgetsClassName: String, msg: String) {
        Log.d(TAG, "$widgetsClassName.$msg")
        // The build type is checked on every call, so on non-eng builds the message reaches only
        // Log.
        if (isEngBuild()) {
            LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg")
        }
    }

    fun m(widgetsClassName: String, msg: String) {
        Log.d(TAG, "$widgetsClassName.$msg")
        LongLifeLogger.info(LongLifeLogger.Category.WIDGET, "$widgetsClassName.$msg")
    }

    fun p(widgetsClassName: String, title: String, content: String) {
        // On ship builds the content never reaches either sink. For example, p("X", "token",
        // "abc") logs "X.token is privacy" and stores "[X]token is privacy". On other builds, both
        // title and content are written.
        if (IS_SHIP_BIN) {
            Log.d(TAG, "$widgetsClassName.$title is privacy")
            LongLifeLogger.info(
                LongLifeLogger.Category.WIDGET,
                "[$widgetsClassName]$title is privacy"
            )
        } else {
            Log.d(TAG, "$widgetsClassName. NonShipLog -$title $content")
            LongLifeLogger.info(
                LongLifeLogger.Category.WIDGET,
                "[$widgetsClassName] NonShipLog - $title $content"
            )
        }
    }
}

/*
 * Wraps the shared-info module's logging: each method prefixes the message with the
 * caller-supplied class name and forwards it, under one fixed tag, to the project's Log helper.
 * Most methods log only while DEV_MODE is set. The FUNC_*_NO_DUMP pair instead log only on eng
 * builds. p decides once, from the system settings, whether the message content may be printed or
 * only its title.
 */
package com.samsung.wearable.hostmanager.sharedInfo

import android.os.Build
import com.samsung.wearable.app.watchmanager.plugin.libfactory.settings.SystemSettingsFactory
import com.samsung.wearable.app.watchmanager.plugin.libinterface.settings.SystemSettingsInterface
import com.samsung.wearable.hostmanager.utils.Log

/**
 * A class for logging
 */
internal class SharedInfoLog {

    companion object {
        private val TAG = SharedInfoLog::class.java.simpleName

        val FILE_WRITE = true
        /**
         * Fixed at true, so every method gated on it always logs; turning it off silences all of
         * them except p and the *_NO_DUMP pair, which use their own checks.
         */
        private val DEV_MODE = true
        /**
         * Evaluated once, when the companion is first initialised, and kept for the life of the
         * process; a failed settings lookup leaves it true.
         */
        private val IS_SHIP_BIN = isShipBuild()

        /**
         * The output is "<class>.<msg>", so d("Pairing", "start") logs "Pairing.start" under TAG.
         */
        fun d(sharedInfoClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$sharedInfoClassName.$msg")
            }
        }

        fun e(sharedInfoClassName: String, msg: String) {
            // Takes a fixed frame, index 3, of the current thread's stack to report a file, method
            // and line. Adding or removing a call layer between the logging site and this method
            // shifts which frame is reported.
            val ste = Thread.currentThread().stackTrace[3]
            val methodName = ste.methodName

            if (DEV_MODE) {
                Log.e(TAG, "$sharedInfoClassName.[e][" +
                        ste.fileName + "][" + methodName + "][" + ste.lineNumber + "] " + msg)
            }
        }

        fun i(sharedInfoClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.i(TAG, "$sharedInfoClassName.$msg")
            }
        }

        fun v(sharedInfoClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.v(TAG, "$sharedInfoClassName.$msg")
            }
        }

        fun w(sharedInfoClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.w(TAG, "$sharedInfoClassName.$msg")
            }
        }

        fun d(sharedInfoClassName: String, msg: String, tr: Throwable?) {
            if (DEV_MODE) {
                Log.d(TAG, "$sharedInfoClassName.$msg", tr)
            }
        }

        fun i(sharedInfoClassName: String, msg: String, tr: Throwable?) {
            if (DEV_MODE) {
                Log.i(TAG, "$sharedInfoClassName.$msg", tr)
            }
        }

        fun v(sharedInfoClassName: String, msg: String, tr: Throwable?) {
            if (DEV_MODE) {
                Log.v(TAG, "$sharedInfoClassName.$msg", tr)
            }
        }

        fun w(sharedInfoClassName: String, msg: String, tr: Throwable?) {
            if (DEV_MODE) {
                Log.w(TAG, "$sharedInfoClassName.$msg", tr)
            }
        }

        fun e(sharedInfoClassName: String, msg: String, tr: Throwable?) {
            if (DEV_MODE) {
                Log.e(TAG, "$sharedInfoClassName.$msg", tr)
            }
        }

        private fun isEngBuild(): Boolean {
            // This is an exact match on "eng", so userdebug and user builds return false.
            return Build.TYPE == "eng"
        }

        /**
         * Check if Product Ship or not.
         * Returns true when the system settings can't be queried.
         */
        private fun isShipBuild(): Boolean {
            // It starts as true, so that when the lookup throws, p keeps hiding content rather
            // than printing it.
            var res = true
            try {
                val ssi: SystemSettingsInterface = SystemSettingsFactory.get()
                // Only a reported value of 1 counts as a ship build; 0 or any other value means
                // non-ship.
                res = ssi.isProductShip() == 1
            } catch (ex: NoSuchMethodError) {
                // NoSuchMethodError is an Error rather than an Exception, so it needs its own
                // catch; without it, that error would propagate out of companion initialisation.
                Log.v(TAG, ex.toString())
            } catch (ex: Exception) {
                Log.e(TAG, ex.toString())
            }
            return res
        }

        /**
         * It reads Build.TYPE again on every call and caches nothing, unlike IS_SHIP_BIN.
         */
        fun DEBUGGABLE(): Boolean {
            var res = false
            try {
                res = isEngBuild()
            } catch (ex: NoSuchMethodError) {
                Log.v(TAG, ex.toString())
            }
            return res
        }

        fun FUNC_BEGIN(sharedInfoClassName: String, funcName: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$sharedInfoClassName.$funcName() beginning ----->")
            }
        }

        fun FUNC_BEGIN_NO_DUMP(sharedInfoClassName: String, funcName: String) {
            // This is gated on an eng build, not on DEV_MODE, so these begin and end markers
            // appear only on eng builds.
            if (DEBUGGABLE()) {
                Log.d(TAG, "$sharedInfoClassName.$funcName() beginning ----->")
            }
        }

        fun FUNC_END(sharedInfoClassName: String, funcName: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$sharedInfoClassName.$funcName() end <-----")
            }
        }

        fun FUNC_END_NO_DUMP(sharedInfoClassName: String, funcName: String) {
            if (DEBUGGABLE()) {
                Log.d(TAG, "$sharedInfoClassName.$funcName() end <-----")
            }
        }

        fun c(sharedInfoClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$sharedInfoClassName.$msg")
            }
        }

        fun d2(sharedInfoClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$sharedInfoClassName.$msg")
            }
        }

        fun m(sharedInfoClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$sharedInfoClassName.$msg")
            }
        }

        /**
         * Logs the content only on non-ship builds; ship builds log the title alone.
         */
        fun p(sharedInfoClassName: String, title: String, content: String) {
            // On a ship build, p("Cls", "token", "abc") logs "Cls.token is privacy". Otherwise it
            // logs "Cls. NonShipLog -token abc".
            if (IS_SHIP_BIN) {
                Log.d(TAG, "$sharedInfoClassName.$title is privacy")
            } else {
                Log.d(TAG, "$sharedInfoClassName. NonShipLog -$title $content")
            }
        }
    }
}

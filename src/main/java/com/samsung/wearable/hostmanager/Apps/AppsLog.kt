/*
 * Wraps the host manager Log with a single tag and prefixes each message with the class name the
 * caller supplies. DEV_MODE is a const true, so every method gated on it always logs. DEBUGGABLE
 * gates the NO_DUMP variants on an eng build type. IS_SHIP_BIN is read once when the companion
 * initializes and decides whether p prints or hides its content.
 */
package com.samsung.wearable.hostmanager.Apps

import android.os.Build
import com.samsung.wearable.app.watchmanager.plugin.libfactory.settings.SystemSettingsFactory
import com.samsung.wearable.app.watchmanager.plugin.libinterface.settings.SystemSettingsInterface
import com.samsung.wearable.hostmanager.utils.Log

/**
 * AppsLog
 * Custom log class logged into logcat, mainly for Apps.
 * Based on Log of Android Operation System.
 */
class AppsLog {
    companion object {
        /**
         * Computed once at class initialization; if the product ship flag cannot be queried, the
         * build is treated as a ship build.
         */
        private val IS_SHIP_BIN = isShipBuild()
        val FILE_WRITE = true
        private const val DEV_MODE = true
        private const val TAG = "AppsLog"

        fun d(appsClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$appsClassName.$msg")
            }

        }

        fun i(appsClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.i(TAG, "$appsClassName.$msg")
            }
        }

        fun w(appsClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.w(TAG, "$appsClassName.$msg")
            }
        }

        fun e(appsClassName: String, msg: String) {
            // Reads the frame at index 3 of the current thread's stack to add the file, method and
            // line number to error messages. The index depends on how many frames sit between the
            // caller and this call, so wrapping this method in another helper shifts which frame
            // is reported.
            val ste: StackTraceElement = Thread.currentThread().stackTrace[3] // index[3]
            val methodName: String = ste.methodName
            if (DEV_MODE) {
                Log.e(
                    TAG,
                    appsClassName + ".[e][" + ste.fileName + "][" + methodName +
                            "][" + ste.lineNumber + "] " + msg
                )
            }
        }

        fun v(appsClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.v(TAG, "$appsClassName.$msg")
            }
        }

        /**
         * These overloads pass the Throwable through so its stack trace is logged; unlike the
         * two-argument e, the three-argument e adds no frame details.
         */
        fun d(appsClassName: String, msg: String, tr: Throwable) {
            if (DEV_MODE) {
                Log.d(TAG, "$appsClassName.$msg", tr)
            }

        }

        fun i(appsClassName: String, msg: String, tr: Throwable) {
            if (DEV_MODE) {
                Log.i(TAG, "$appsClassName.$msg", tr)
            }
        }

        fun w(appsClassName: String, msg: String, tr: Throwable) {
            if (DEV_MODE) {
                Log.w(TAG, "$appsClassName.$msg", tr)
            }
        }

        fun e(appsClassName: String, msg: String, tr: Throwable) {
            if (DEV_MODE) {
                Log.e(TAG, "$appsClassName.$msg", tr)
            }
        }

        fun v(appsClassName: String, msg: String, tr: Throwable) {
            if (DEV_MODE) {
                Log.v(TAG, "$appsClassName.$msg", tr)
            }
        }

        /**
         * isEngBuild(Low level build)
         */
        private fun isEngBuild(): Boolean {
            return Build.TYPE == "eng"
        }

        /**
         * isShipBuild(production level build)
         * return if it is ship build from SystemSettingsFactory interface.
         */
        private fun isShipBuild(): Boolean {
            return try {
                val ssi: SystemSettingsInterface = SystemSettingsFactory.get()
                // Only a value of exactly 1 counts as a ship build; any other value means not
                // ship.
                ssi.isProductShip() == 1
            } catch (e: NoSuchMethodError) {
                Log.v(TAG, e.toString())
                true
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
                true
            }
        }

        /**
         * DEBUGGABLE
         * Additional verification, If debug build
         * Mostly this is used no dump logs
         * @return true on an eng build
         */

        fun DEBUGGABLE(): Boolean {
            var mIsDebug = false
            // Build.TYPE is compared against the eng build type; if a NoSuchMethodError is caught,
            // the result stays false.
            try {
                mIsDebug = isEngBuild()
            } catch (e: NoSuchMethodError) {
                Log.v(TAG, e.toString())
            }
            return mIsDebug
        }

        fun FUNC_BEGIN(appsClassName: String, funcName: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$appsClassName.$funcName() beginning ----->")
            }
        }

        fun FUNC_BEGIN_NO_DUMP(appsClassName: String, funcName: String) {
            // Unlike FUNC_BEGIN, this logs only on eng builds, because DEBUGGABLE ignores
            // DEV_MODE.
            if (DEBUGGABLE())
                Log.d(TAG, "$appsClassName.$funcName() beginning ----->")
        }

        fun FUNC_END(appsClassName: String, funcName: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$appsClassName.$funcName() end <-----")
            }
        }

        fun FUNC_END_NO_DUMP(appsClassName: String, funcName: String) {
            if (DEBUGGABLE())
                Log.d(TAG, "$appsClassName.$funcName() end <-----")
        }

        // Verify log plain message Dev mode.
        fun c(appsClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$appsClassName.$msg")
            }
        }

        // Verify log message Dev mode.
        fun d2(appsClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$appsClassName.$msg")
            }
        }

        // Verify log Tagged message Dev mode.
        fun m(appsClassName: String, msg: String) {
            if (DEV_MODE) {
                Log.d(TAG, "$appsClassName.$msg")
            }
        }

        fun p(appsClassName: String, title: String, content: String) {
            // On a ship build, or when the ship check failed, only the title is logged and the
            // content is dropped; otherwise both are printed.
            if (IS_SHIP_BIN) {
                Log.d(TAG, "$appsClassName.$title is privacy")
            } else {
                Log.d(TAG, "$appsClassName. NonShipLog -$title $content")
            }
        }
    }

}

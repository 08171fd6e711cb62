/*
 * Sends each log message both to Android logcat and to the LongLifeLogger store under a category,
 * first masking Bluetooth-address-like text on any build whose type is not "eng". The overloads
 * that take a method name join it to the message with "-" and pass the result to the four-argument
 * form. Each writing method masks the message through getPrivacyString, logs "className.message"
 * to logcat and stores "className@message". The m variants also copy the entry into addMemoryLog.
 * Throwable overloads give logcat the throwable and append its string form to the stored entry,
 * and exceptions thrown while writing are caught and printed, not passed to the caller.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue

import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.util.regex.Pattern

class WMLog {

    companion object {
        /**
         * Separates the class name from the message in stored entries, whereas logcat lines use
         * "." at the same place.
         */
        val CLASS_DELIM = "@"
        /**
         * Placed between the masked message and the throwable's toString() in stored entries,
         * giving "Foo@msg - java.io.IOException: x".
         */
        val MSG_DELIM = " - "
        /**
         * Matches four two-hex-digit groups in a row, each followed by ':' or '-'.
         * "AA:BB:CC:DD:EE:FF" matches "AA:BB:CC:DD:", so the last two octets survive. With dash
         * separators the replacement still uses colons: "AA-BB-CC-DD-EE-FF" becomes
         * "##:##:##:##:EE-FF".
         */
        private val BT_ADDRESS_PATTERN = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")
        /**
         * True for every build type except "eng", "userdebug" included, so masking and d2's store
         * suppression apply there too.
         */
        val isUserBinary = Build.TYPE != "eng"

        /**
         * Joins methodName and msg with "-" before the four-argument overload runs. For example,
         * method "connect" with msg "ok" is logged to logcat as "Foo.connect-ok" and stored as
         * "Foo@connect-ok".
         */
        fun d(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            d(category, tag, className, methodName+"-"+msg)
        }

        fun e(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            e(category, tag, className, methodName+"-"+msg)
        }

        fun i(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            i(category, tag, className, methodName+"-"+msg)
        }

        fun m(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            m(category, tag, className, methodName+"-"+msg)
        }

        fun v(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            v(category, tag, className, methodName+"-"+msg)
        }

        fun w(category: LongLifeLogger.Category, tag: String, className: String, methodName: String, msg: String) {
            w(category, tag, className, methodName+"-"+msg)
        }

        /**
         * Logs to logcat at info priority, not debug, then stores the same masked text.
         */
        fun d(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.i(tag, className + "." + privacyString)

                val longLifeLogger = LongLifeLogger
                // The masked string goes into both outputs, so unmasked addresses reach neither
                // logcat nor the store on non-eng builds.
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun e(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.e(tag, className + "." + privacyString)

                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun i(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.i(
                    tag,
                    className + "." + privacyString
                )
                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun m(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.i(tag, className + "." + privacyString)

                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
                // Writes the same entry to both the regular store and the memory log under one
                // category.
                longLifeLogger.addMemoryLog(category, className + CLASS_DELIM + privacyString)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun v(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.v(
                    tag,
                    className + "." + privacyString
                )
                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun w(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.w(
                    tag,
                    className + "." + privacyString
                )
                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Logcat gets the throwable itself, with its stack trace, but the message is still logged
         * at info priority.
         */
        fun d(category: LongLifeLogger.Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.i(
                    tag,
                    className + "." + privacyString,
                    throwable
                )
                val longLifeLogger = LongLifeLogger
                // Only throwable.toString(), the class name and message, is stored, not the stack
                // trace.
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + MSG_DELIM + throwable)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun e(
            category: LongLifeLogger.Category, tag: String, className: String,
            msg: String, throwable: Throwable
        ) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.e(
                    tag,
                    className + "." + privacyString,
                    throwable
                )
                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + MSG_DELIM + throwable)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun i(
            category: LongLifeLogger.Category, tag: String, className: String,
            msg: String, throwable: Throwable
        ) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.i(
                    tag,
                    className + "." + privacyString,
                    throwable
                )
                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + MSG_DELIM + throwable)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun v(
            category: LongLifeLogger.Category, tag: String, className: String,
            msg: String, throwable: Throwable
        ) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.v(
                    tag,
                    className + "." + privacyString,
                    throwable
                )
                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + MSG_DELIM + throwable)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Logcat gets ":" plus e.message, which prints "null" when the exception has no message.
         * The stored entry omits the exception entirely.
         */
        fun w(category: LongLifeLogger.Category, tag: String, className: String, msg: String, e: Exception) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.w(
                    tag,
                    className + "." + privacyString + ":" + e.message
                )
                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        fun m(
            category: LongLifeLogger.Category, tag: String, className: String,
            msg: String, tr: Throwable
        ) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.i(
                    tag,
                    className + "." + privacyString,
                    tr
                )
                val longLifeLogger = LongLifeLogger
                // Both stores get the throwable's string form here, unlike the plain m, whose
                // entries end at the message.
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + MSG_DELIM + tr)
                longLifeLogger.addMemoryLog(category, className + CLASS_DELIM
                        + privacyString + MSG_DELIM + tr)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Kotlin picks this overload for Error arguments and the Exception one for Exception
         * arguments. Other Throwable subtypes fall to the overload below, which also keeps the
         * stack trace in logcat.
         */
        fun w(category: LongLifeLogger.Category, tag: String, className: String, msg: String, error: Error) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.w(
                    tag,
                    className + "." + privacyString + ":" + error.message
                )
                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun w(category: LongLifeLogger.Category, tag: String, className: String, msg: String, throwable: Throwable) {
            try {
                var privacyString = getPrivacyString(msg)
                Log.w(
                    tag,
                    className + "." + privacyString,
                    throwable
                )
                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString + MSG_DELIM + throwable)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Masks Bluetooth address octets on user builds
        private fun getPrivacyString(msg: String): String {
            // On eng builds, or when msg is empty, the text is returned unchanged.
            var resultStr = msg
            if (isUserBinary && !TextUtils.isEmpty(msg)) {
                // Replaces every match in the message, so a message with several addresses has
                // each one masked.
                resultStr = BT_ADDRESS_PATTERN.matcher(msg).replaceAll("##:##:##:##:")
            }
            return resultStr
        }

        /**
         * Stores only, with nothing written to logcat, using the same "className@masked" format as
         * the other writers.
         */
        fun add(category: LongLifeLogger.Category, className: String, msg: String) {
            try {
                var privacyString = getPrivacyString(msg)
                val longLifeLogger = LongLifeLogger
                longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        fun d2(category: LongLifeLogger.Category, tag: String, className: String, msg: String) {
            try {
                var privacyString = getPrivacyString(msg)
                // Always reaches logcat, at info priority.
                Log.i(tag, className + "." + privacyString)

                val longLifeLogger = LongLifeLogger
                // The stored copy is kept only on eng builds, so on every other build type this
                // entry exists only in logcat.
                if(!isUserBinary){
                    longLifeLogger.addLog(category, className + CLASS_DELIM + privacyString)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        
        /**
         * Passes category and the nullable listener straight to LongLifeLogger.subscribe. This
         * call has no try/catch, so any exception reaches the caller.
         */
        fun subscribeDumpListener(category: LongLifeLogger.Category, dumpListener: LongLifeLogger.LongLifeLogListener?) {            LongLifeLogger.subscribe(category, dumpListener)
        }
    }

}

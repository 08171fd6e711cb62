/*
 * Logging helpers that put a fixed Quick_Message marker before every tag and then call the app's
 * Log wrapper. d, e, i and lli also record the line in LongLifeLogger under QuickResponse, while w
 * and v do not.
 */
package com.samsung.wearable.hostmanager.log

class QRLog {
    companion object {
        /**
         * With tag "Foo" and msg "bar", Log sees tag "[Quick_Message]_Foo" and LongLifeLogger gets
         * "[Quick_Message]_Foo-bar". A null tag appears as the text null.
         */
        private const val TAG: String = "[Quick_Message]_"

        @JvmStatic
        fun w(tag: String?, tr: Throwable?): Int {
            return com.samsung.wearable.hostmanager.utils.Log.w(TAG + tag, tr)
        }

        @JvmStatic
        fun w(tag: String?, msg: String) {
            com.samsung.wearable.hostmanager.utils.Log.w(TAG + tag, msg)
        }

        @JvmStatic
        fun w(tag: String?, msg: String, tr: Throwable?) {
            com.samsung.wearable.hostmanager.utils.Log.w(TAG + tag, msg, tr)
        }

        @JvmStatic
        fun d(tag: String?, msg: String) {
            com.samsung.wearable.hostmanager.utils.Log.d(TAG + tag, msg.toString())
            LongLifeLogger.info(LongLifeLogger.Category.QuickResponse, TAG + tag + "-" + msg)
        }

        @JvmStatic
        fun e(tag: String, msg: String) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG + tag, msg)
            LongLifeLogger.info(LongLifeLogger.Category.QuickResponse, TAG + tag + "-" + msg)
        }

        @JvmStatic
        fun i(tag: String?, msg: String) {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG + tag, msg)
            LongLifeLogger.info(LongLifeLogger.Category.QuickResponse, TAG + tag + "-" + msg)
        }

        @JvmStatic
        fun lli(tag: String?, msg: String) {
            // Goes through i first. Its own LongLifeLogger call sits in a try that prints an
            // Exception instead of throwing it.
            i(tag, msg)
            try {
                LongLifeLogger.info(LongLifeLogger.Category.QuickResponse, TAG + tag + "-" + msg)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun v(tag: String?, msg: String) {
            com.samsung.wearable.hostmanager.utils.Log.v(TAG + tag, msg)
        }
    }
}

package app.log

import android.util.Log

/**
 * Logging of the dashboard helpers: the caller's tag, info and error levels.
 */
object DebugLog2 {
    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}

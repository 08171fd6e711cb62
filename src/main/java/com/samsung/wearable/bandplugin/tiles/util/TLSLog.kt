/*
 * Prefixes every tiles log tag with one shared marker and forwards the message and any throwable
 * to the plugin's Log, so all tiles output can be filtered by a single prefix.
 */
package com.samsung.wearable.bandplugin.tiles.util

import com.samsung.wearable.bandplugin.util.Log

object TLSLog {
    private const val TAG = "[_TILES_]_"

    fun w(tag: String, msg: String) {
        Log.w(TAG + tag, msg)
    }

    fun w(tag: String, msg: String, tr: Throwable?) {
        Log.w(TAG + tag, msg, tr)
    }

    fun w(tag: String, tr: Throwable?): Int {
        return Log.w(TAG + tag, tr)
    }

    fun d(tag: String, msg: String) {
        Log.i(TAG + tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(TAG + tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(TAG + tag, msg)
    }

    fun v(tag: String, msg: String) {
        Log.v(TAG + tag, msg)
    }
}

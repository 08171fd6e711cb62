/*
 * Parses JSON text into a given class with Gson and turns any failure into null.
 */
package com.samsung.wearable.providers.samsungaccount.server.common

import com.google.gson.Gson
import com.samsung.wearable.providers.samsungaccount.utils.SaLog

/**
 * Json Parser Util
 */
object SaJsonParserUtil {
    private const val TAG = "SaJsonParserUtil"

    fun <T> parseToResponse(json: String?, clazz: Class<T>): T? {
        return try {
            // A new Gson instance is made on each call, so no state is kept between calls.
            Gson().fromJson(json, clazz)

        } catch (e: Exception) {
            SaLog.e(TAG, "fromJSON: ${e.message}")
            null
        }
    }

}

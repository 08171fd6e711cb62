/*
 * Turns a failed Volley call into an SaJsonErrorResponse that the request classes pass to their
 * listeners. When the server answered, the response body is parsed as JSON. When there was no
 * response at all, a fixed network-error response is built instead.
 */
package com.samsung.wearable.providers.samsungaccount.server.common

import com.android.volley.VolleyError
import com.samsung.wearable.providers.samsungaccount.server.response.SaJsonErrorResponse
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets

/**
 * Error util to fetch issues from server exception, error
 */
object SaErrorUtil {
    private const val TAG = "SaErrorUtil"

    /**
     * These three values fill the response only when Volley had no network response.
     */
    private const val VALUE_ERROR_CODE = "23"
    private const val VALUE_ERROR_DESCRIPTION = "No Network Available"
    private const val VALUE_NETWORK_ERROR = "NETWORK_ERROR"

    /**
     * A status of 400, 401 or 403 only changes the log line, and every status then goes through
     * the same body parsing. The result can be null, because parseToResponse returns null when
     * Gson fails.
     */
    fun parseJsonErrorResponse(volleyError: VolleyError): SaJsonErrorResponse? {
        SaLog.e(TAG, "parseJsonErrorResponse")
        val saJsonErrorResponse = SaJsonErrorResponse()
        val networkResponse = volleyError.networkResponse
        if (networkResponse != null) {
            when (networkResponse.statusCode) {
                HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> {
                    SaLog.e(TAG, "handleErrorResponse(), invalid token: ${networkResponse.statusCode}")
                }
                else -> {
                    SaLog.i(TAG, "handleErrorResponse(), status code: ${networkResponse.statusCode}")
                }
            }
            try {
                val data = String(networkResponse.data, StandardCharsets.UTF_8)
                return SaJsonParserUtil.parseToResponse(data, SaJsonErrorResponse::class.java)
            } catch (exception: Exception) {
                // If decoding throws, the method falls through and returns the blank response
                // object with none of its fields set.
                SaLog.e(TAG, "handleErrorResponse() : Parsing error: ${exception.message}")
            }
        } else {
            SaLog.e(TAG, "handleErrorResponse(), Network error")
            saJsonErrorResponse.error = VALUE_NETWORK_ERROR
            saJsonErrorResponse.errorCode = VALUE_ERROR_CODE
            saJsonErrorResponse.errorDescription = VALUE_ERROR_DESCRIPTION
        }
        return saJsonErrorResponse
    }

}

/*
 * Posts a prepared token URL and hands the parsed token data or the error to an
 * ITokenRequestListener. The request has no body and no extra headers, so every value sent must
 * already be in the URL, such as one built by SaUrlManager.
 */
package com.samsung.wearable.providers.samsungaccount.server.request

import android.content.Context
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.samsung.wearable.providers.samsungaccount.server.VolleyHelper
import com.samsung.wearable.providers.samsungaccount.server.common.SaErrorUtil
import com.samsung.wearable.providers.samsungaccount.server.common.SaJsonParserUtil
import com.samsung.wearable.providers.samsungaccount.server.response.SaAuthInfoResponse
import com.samsung.wearable.providers.samsungaccount.server.response.SaJsonErrorResponse
import com.samsung.wearable.providers.samsungaccount.utils.SaLog

/**
 * Get Access Token from volley server request
 */
class SaGetAccessTokenRequest {

    private val TAG = "SaGetAccessTokenRequest"

    private fun handleErrorResponse(error: VolleyError?, listener: ITokenRequestListener) {
        SaLog.i(TAG, "handleErrorResponse")
        val jsonErrorResponse = error?.let { SaErrorUtil.parseJsonErrorResponse(it) }
        listener.onError(jsonErrorResponse)
    }

    private fun handleSuccessResponse(response: String, listener: ITokenRequestListener) {
        var data: SaAuthInfoResponse? = null
        try {
            // The response carries tokens, so its body is not logged
            SaLog.i(TAG, "handleSuccessResponse")
            // parseToResponse returns null instead of throwing on bad JSON, so a malformed body
            // reaches onTokenInfoUpdated as null.
            data = SaJsonParserUtil.parseToResponse(response, SaAuthInfoResponse::class.java)
            listener.onTokenInfoUpdated(data)
        } catch (e: Exception) {
            SaLog.e(TAG, "handleSuccessResponse - Exception${e.message}")
            listener.onError(SaJsonErrorResponse())
        }
    }

    /**
     * Unlike the other requests, this one fetches no token first and queues the call at once.
     */
    fun requestAccessToken(context: Context, url: String, listener: ITokenRequestListener) {
        VolleyHelper.getRequestQueue(context)?.add(
            StringRequest(
                Request.Method.POST,
                url,
                { response -> handleSuccessResponse(response, listener) }
            ) { error -> handleErrorResponse(error, listener) }
        )

    }

    /**
     * onTokenInfoUpdated can receive null, and onError can receive null when Volley supplies no
     * error.
     */
    interface ITokenRequestListener {
        fun onTokenInfoUpdated(authInfo: SaAuthInfoResponse?)
        fun onError(errorResponse: SaJsonErrorResponse?)
    }

}

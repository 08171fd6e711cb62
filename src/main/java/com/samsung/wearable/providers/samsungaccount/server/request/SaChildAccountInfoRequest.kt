/*
 * Fetches child account information with an authenticated GET. A token is requested first through
 * SaNonSamsungTokenHelper, and the request is queued only inside that callback, so the bearer
 * header uses that token. Volley then routes the reply to handleSuccessResponse or
 * handleErrorResponse, and each of these ends by calling one listener method.
 */
package com.samsung.wearable.providers.samsungaccount.server.request

import android.content.Context
import android.os.Build
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.samsung.wearable.providers.samsungaccount.nonsamsung.SaNonSamsungTokenHelper
import com.samsung.wearable.providers.samsungaccount.server.VolleyHelper
import com.samsung.wearable.providers.samsungaccount.server.common.SaErrorUtil
import com.samsung.wearable.providers.samsungaccount.server.common.SaJsonParserUtil
import com.samsung.wearable.providers.samsungaccount.server.response.SaChildAccountInfoResponse
import com.samsung.wearable.providers.samsungaccount.server.response.SaJsonErrorResponse
import com.samsung.wearable.providers.samsungaccount.utils.SaLog

private const val TAG = "SaChildAccountInfoRequest"

/**
 * Request controller for child account information.
 */
class SaChildAccountInfoRequest {
    /**
     * A null VolleyError gives the listener a null error response. Otherwise SaErrorUtil supplies
     * either the parsed server error or the fixed network error.
     */
    private fun handleErrorResponse(volleyError: VolleyError?, listener: IChildAccountInfoRequestListener) {
        SaLog.e(TAG, "handleErrorResponse ${volleyError?.message}")
        val jsonErrorResponse = volleyError?.let { SaErrorUtil.parseJsonErrorResponse(it) }
        listener.onFailure(jsonErrorResponse)
    }

    private fun handleSuccessResponse(response: String, listener: IChildAccountInfoRequestListener) {
        SaLog.i(TAG, "handleSuccessResponse = $response")
        // If the body does not parse, onSuccess is still called, with null, so listeners must
        // accept a null child.
        val saChildAccountInfoResponse =
            SaJsonParserUtil.parseToResponse(response, SaChildAccountInfoResponse::class.java)
        listener.onSuccess(saChildAccountInfoResponse)
    }

    fun requestChildAccountInfo(context: Context, url: String, listener: IChildAccountInfoRequestListener) {
        SaLog.i(TAG, "requestChildAccountInfo")
        SaNonSamsungTokenHelper.requestSaToken(context) { updatedToken ->
            VolleyHelper.getRequestQueue(context)?.add(
                object : StringRequest(
                    Request.Method.GET,
                    url,
                    { response -> handleSuccessResponse(response, listener) },
                    { error -> handleErrorResponse(error, listener) }
                ) {
                    // Volley calls this when it sends the request, so the headers are built at
                    // that point, from the token captured in the callback and the current device
                    // and package data.
                    override fun getHeaders(): Map<String, String> {
                        SaLog.i(TAG, "requestChildAccountInfo getHeaders")
                        val params: MutableMap<String, String> = HashMap()
                        params["authorization"] = "Bearer " + updatedToken.accessToken
                        params["x-osp-clientosversion"] = Build.VERSION.SDK_INT.toString()
                        params["x-osp-clientmodel"] = Build.MODEL
                        params["x-osp-packagename"] = context.packageName
                        // A missing versionName becomes an empty header value.
                        params["x-osp-packageversion"] =
                            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
                        params["x-osp-appId"] = "YOUR_APP_ID"
                        return params
                    }
                }
            )
        }
    }

    /**
     * Either argument may be null, as the handlers above show.
     */
    interface IChildAccountInfoRequestListener {
        fun onFailure(errorResponse: SaJsonErrorResponse?)
        fun onSuccess(child: SaChildAccountInfoResponse?)
    }
}

/*
 * Fetches the user's profile information with an authenticated GET and returns it through
 * IUserInfoRequestListener. As with the child account request, a token is obtained from
 * SaNonSamsungTokenHelper first, and the request is queued inside that callback. The headers carry
 * the bearer token, the app id, the stored user id and a JSON Accept type.
 */
package com.samsung.wearable.providers.samsungaccount.server.request

import android.content.Context
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfo
import com.samsung.wearable.providers.samsungaccount.nonsamsung.SaNonSamsungTokenHelper
import com.samsung.wearable.providers.samsungaccount.server.VolleyHelper
import com.samsung.wearable.providers.samsungaccount.server.common.SaErrorUtil
import com.samsung.wearable.providers.samsungaccount.server.common.SaJsonParserUtil
import com.samsung.wearable.providers.samsungaccount.server.response.SaJsonErrorResponse
import com.samsung.wearable.providers.samsungaccount.server.response.SaUserInfoResponse
import com.samsung.wearable.providers.samsungaccount.utils.SaLog

private const val TAG = "SaGetUserInfoRequest"

/**
 * Get user info from server using this request
 */
class SaGetUserInfoRequest {

    private fun handleErrorResponse(
        error: VolleyError?,
        listener: IUserInfoRequestListener
    ) {
        SaLog.e(TAG, "handleErrorResponse")
        // With a null error the listener receives null. Otherwise it receives the parsed server
        // error or the fixed network error.
        val jsonErrorResponse = error?.let { SaErrorUtil.parseJsonErrorResponse(it) }
        listener.onError(jsonErrorResponse)
    }

    private fun handleSuccessResponse(response: String, listener: IUserInfoRequestListener) {
        SaLog.i(TAG, "handleSuccessResponse = $response")
        // A body that fails to parse is passed on as null through onUserInfoUpdated, not reported
        // as an error.
        listener.onUserInfoUpdated(
            SaJsonParserUtil.parseToResponse(
                response,
                SaUserInfoResponse::class.java
            )
        )
    }

    fun requestUserInfo(context: Context, url: String, listener: IUserInfoRequestListener) {
        SaLog.i(TAG, "requestUserInfo")
        SaNonSamsungTokenHelper.requestSaToken(context) { token ->
            VolleyHelper.getRequestQueue(context)?.add(
                object : StringRequest(
                    Request.Method.GET,
                    url,
                    { response -> handleSuccessResponse(response, listener) },
                    { error -> handleErrorResponse(error, listener) }
                ) {
                    // Built when Volley sends the request, and SaAuthInfo is read at that moment,
                    // so the user id is the one stored at send time, not when requestUserInfo was
                    // called.
                    override fun getHeaders(): Map<String, String> {
                        val authInfo = SaAuthInfo(context)
                        val params: MutableMap<String, String> = HashMap()
                        params["authorization"] = "Bearer " + token.accessToken
                        params["x-osp-appId"] = "YOUR_APP_ID"
                        params["x-osp-userId"] = authInfo.userId

                        // Asks the server for a UTF-8 JSON body, which handleSuccessResponse
                        // parses with Gson.
                        params["Accept"] = "application/json;charset=UTF-8"
                        return params
                    }
                }
            )
        }
    }

    /**
     * Both callbacks may receive null, as the handlers above show.
     */
    interface IUserInfoRequestListener {
        fun onUserInfoUpdated(userInfoResponse: SaUserInfoResponse?)
        fun onError(errorResponse: SaJsonErrorResponse?)
    }
}

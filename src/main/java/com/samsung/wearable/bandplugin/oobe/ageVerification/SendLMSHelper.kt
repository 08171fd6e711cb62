/*
 * Sends a consent notice to a child's guardian through the account server. It gets an access
 * token, builds a Korean text containing the masked user name, and POSTs it as JSON with Volley to
 * the user's parent message endpoint. One helper instance lives in a holder object, and the retry
 * state sits in the companion, shared by every call. Reading instance resets the retry counter. A
 * failed token request is retried once, and a 403 response restarts the whole flow at most once.
 */
package com.samsung.wearable.bandplugin.oobe.ageVerification

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.samsung.wearable.bandplugin.oobe.utils.SWSAAccountConstant
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.util.HashMap
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class SendLMSHelper private constructor() {

    companion object {
        private val TAG = "[OOB:SendLMSHelper"
        /**
         * Counts retries for both token failures and 403 responses, and is reset to 0 each time
         * instance is read.
         */
        private var numberRetry = 0

        /**
         * A fresh UUID is stored here on every send, retries included, and placed in the request
         * body.
         */
        private var request_id: String? = null
        var appId: String? = null
        private var sharedRequestQueue: RequestQueue? = null

        val instance: SendLMSHelper
            get() {
                numberRetry = 0
                return SendLMSHelperHolder.INSTANCE
            }
    }

    private fun getMessage(context: Context): String {
        val userDisplayName = SamsungAccountFamilyUtils.getSamsungAccountUserDisplayName(context)
        // The name is masked by inspectorUserDisplayName before it goes into the notice. An empty
        // name leaves its slot in the text empty.
        val agreementTextForKor = "[삼성계정] 보호자 개인정보 동의 안내\n\n" +
                (userDisplayName?.let { SamsungAccountFamilyUtils.inspectorUserDisplayName(it) } ?: "")  +
                " 님의 Galaxy Wearable 에서 아래 항목을 동의했습니다.\n" +
                "- 이용약관\n" +
                "- 개인정보 수집 및 이용\n" +
                "\n" +
                "* 본인의 활동이 아닌 경우 0000-0000으로 문의 바랍니다.\n"

        Log.i(TAG, "agreementTextForKor: $agreementTextForKor")
        return agreementTextForKor
    }

    private fun sendMessageToParent(context: Context, saTokenData: SaTokenData) {
        val message: String = getMessage(context)

        val url: String
        val request: StringRequest

        appId = SWSAAccountConstant.WM_CLIENT_ID
        request_id = UUID.randomUUID().toString()
        // The host comes from the token's apiServerUrl, and the path carries the token's userId,
        // which is also sent in the x-osp-userid header.
        url = "https://" + saTokenData.apiServerUrl + "/v2/profile/user/user/" +
                saTokenData.userId + "/parent/message"

        Log.d(TAG, "LMS(Send message to parent) - url : $url" +
                " guid : " + saTokenData.userId +
                " appId : " + SendLMSHelper.appId)

        // New Body Json Object
        val messageBodyObj = JSONObject()
        try {
            messageBodyObj.put("request_id", request_id)
            messageBodyObj.put("text", message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val errorListener = object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError) {
                val response = error.networkResponse
                val responseData = response?.data

                val responseStr = responseData?.let { String(it) }

                Log.i(TAG, "Fail to send Message to parent, Status Code(" +
                        response?.statusCode + "), Fault Code (" + responseStr + ")")

                // Only HTTP 403 leads to a retry with a newly requested token; every other failure
                // is only logged.
                when (response?.statusCode) {
                    HttpURLConnection.HTTP_FORBIDDEN -> {
                        retryWithNewAccessToken()
                    }
                    else -> {}
                }
            }

            private fun retryWithNewAccessToken() {
                Log.i(TAG, "retryWithNewAccessToken() numberRetry: $numberRetry")

                // Adding 2 allows just one 403 retry per counter reset. From 0 the counter becomes
                // 2, so a second 403 stops here. A later token failure also gets no retry, because
                // 2 is not below 1.
                if (numberRetry >= 2) {
                    return
                }
                numberRetry += 2
                sendMessageToParentForChildConsentAgreement(context)
            }
        }

        val listener = Response.Listener<String> {
            Log.i(TAG, "Success to send Message to parent")
        }

        request = object : StringRequest(Request.Method.POST, url, listener, errorListener) {

            override fun getBody(): ByteArray? {
                return try {
                    messageBodyObj.toString().toByteArray(Charset.forName("utf-8"))
                } catch (e: UnsupportedEncodingException) {
                    null
                }
            }

            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["authorization"] = "Bearer " + saTokenData.accessToken
                // appId was assigned at the start of sendMessageToParent, before this request was
                // built.
                headers["x-osp-appid"] = appId!!
                headers["x-osp-userid"] = saTokenData.userId!!
                headers["Content-Type"] = "application/json"

                return headers
            }
        }

        // One request queue is created on first send and shared by later sends.
        val requestQueue = sharedRequestQueue
                ?: Volley.newRequestQueue(context.applicationContext).also { sharedRequestQueue = it }
        requestQueue.add(request)
    }

    fun sendMessageToParentForChildConsentAgreement(context: Context) {
        Log.i(TAG, "sendMessageToParentForChildConsentAgreement()")

        // Check the token for validation
        SaPublicApi.requestAccessToken(context) { saTokenData ->
            if (saTokenData.isSuccess) {
                sendMessageToParent(context, saTokenData)
            } else {
                // Only one token retry is made per counter reset: the counter goes from 0 to 1,
                // and the next failure stops.
                if (numberRetry < 1) {
                    numberRetry++
                    sendMessageToParentForChildConsentAgreement(context)
                }
            }
        }
    }

    object SendLMSHelperHolder {
        val INSTANCE = SendLMSHelper()
    }
}

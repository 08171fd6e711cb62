/*
 * Posts a watch's serial number and model code as JSON to a product registration endpoint and
 * records the outcome in DeviceInfoPref. updatePRS first asks SaPublicApi for an access token.
 * Inside that callback it builds the JSON body, wraps it in an anonymous Volley StringRequest that
 * carries the token as a bearer header, and adds it to the shared request queue. The stored flag
 * is keyed per serial number, and BandConnectionListener reads it to decide whether another upload
 * is needed.
 */
package com.samsung.wearable.providers.samsungaccount.deviceinformation

import android.content.Context

import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.providers.samsungaccount.server.VolleyHelper
import com.samsung.wearable.providers.samsungaccount.utils.SaCommonUtils
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.sharedprefs.DeviceInfoPref

import org.json.JSONObject

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response

import com.android.volley.toolbox.StringRequest

private const val TAG = "SaUploadDeviceInformation"

private const val POST_URL = "https://api.account.samsung.com/v2/products"

/**
 * This class is to upload the device information to the server
 */
class SaUploadDeviceInformation {
    /**
     * To get post data.
     * @param serialNumber watch serial number
     * @param modelNumber Model number of the watch
     */
    private fun getPostData(
        serialNumber: String,
        modelNumber: String,
    ): JSONObject {
        // The body has four fields; productType and type are fixed, so only serialNumber and
        // modelCode change between calls.
        val ob = JSONObject()
        ob.put("productType", "Watch")
        ob.put("serialNumber", serialNumber)
        ob.put("modelCode", modelNumber)
        // JSONObject.put returns the same object, so this line adds the last field and returns the
        // finished body.
        return ob.put("type", "auto")
    }

    /**
     * To update info to PRS
     * @param modelNumber Model number
     * @param serialNumber Serial number
     * @param context application context
     */
    fun updatePRS(
        modelNumber: String,
        serialNumber: String,
        context: Context,
    ) {
        SaLog.i(TAG, "updatePRS")
        // All request building runs inside the token callback, so nothing is sent until a token
        // object is delivered; inside it, the implicit it refers to that token.
        SaPublicApi.requestAccessToken(context) {
            val queue = VolleyHelper.getRequestQueue(context)

            val postKNOXData = getPostData(serialNumber, modelNumber)
            val jsonObjectRequest =
                object : StringRequest(Request.Method.POST, POST_URL,
                    Response.Listener<String> { response ->
                        SaLog.i(TAG, "Response returned")
                    },
                    Response.ErrorListener { error ->
                        if (error != null) {
                            SaLog.i(TAG, "Error Response found: " + error.networkResponse?.statusCode + " + " + error.networkResponse?.data?.decodeToString())
                        } else {
                            SaLog.i(TAG, "Error is null")
                        }
                    }
                ) {
                    override fun getBody(): ByteArray {
                        // The body is serialized on each call from the object built once before
                        // the request was created.
                        val string = postKNOXData.toString()
                        return string.toByteArray(Charsets.UTF_8)
                    }

                    override fun getHeaders(): HashMap<String, String> {
                        val headers = HashMap<String, String>()
                        headers["Content-Type"] = "application/json;charset=UTF-8"
                        headers["Authorization"] = "Bearer " + it.accessToken
                        headers["x-app-id"] = "APP_ID_PLACEHOLDER"
                        headers["Accept"] = "application/json"
                        headers["Accept-Charset"] = "utf-8"
                        return headers
                    }

                    override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                        SaLog.i(TAG, "Status code = " + response?.statusCode)
                        // The status is compared as text, so a null response becomes the string
                        // "null" and falls into the last branch.
                        val statusCode = response?.statusCode.toString()
                        val deviceInfoPref = DeviceInfoPref(context)
                        val key = SaCommonUtils.getDeviceInfoPrefKey(context, serialNumber)
                        // Example: a 201 or 409 sets the flag to true and stops later uploads for
                        // this serial, while a 500 stores false so the next connect event tries
                        // again.
                        if (statusCode == "201") {
                            deviceInfoPref.setInfoUpdatedFlag(key, true)
                        } else if (statusCode == "409") {
                            // This area is when the info is already uploaded to PRS
                            deviceInfoPref.setInfoUpdatedFlag(key, true)
                        } else {
                            deviceInfoPref.setInfoUpdatedFlag(key, false)
                        }

                        // After the flag is stored, this delegates to StringRequest to decode the
                        // body for the success listener.
                        return super.parseNetworkResponse(response)
                    }
                }

            SaLog.i(TAG, jsonObjectRequest.toString())
            queue?.add(jsonObjectRequest)
        }
    }
}

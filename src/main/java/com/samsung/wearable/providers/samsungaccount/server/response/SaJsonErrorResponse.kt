/*
 * Gson target for an error body: error code, error and description strings, each null when its key
 * is absent.
 */
package com.samsung.wearable.providers.samsungaccount.server.response

import com.google.gson.annotations.SerializedName

class SaJsonErrorResponse {
    @SerializedName("error_code")
    var errorCode: String? = null

    @SerializedName("error")
    var error: String? = null

    @SerializedName("error_description")
    var errorDescription: String? = null
}

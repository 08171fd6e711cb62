/*
 * Gson wrapper whose one nullable field holds the nested child record.
 */
package com.samsung.wearable.providers.samsungaccount.server.response

import com.google.gson.annotations.SerializedName

class SaChildAccountInfoResponse {
    @SerializedName("child")
    var child: Child? = null
}

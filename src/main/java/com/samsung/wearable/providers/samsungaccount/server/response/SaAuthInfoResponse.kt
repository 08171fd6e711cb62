/*
 * Gson target for a token response, holding access and refresh tokens, the user id and each
 * token's expiry value, which stays 0 when its key is absent.
 */
package com.samsung.wearable.providers.samsungaccount.server.response

import com.google.gson.annotations.SerializedName

class SaAuthInfoResponse {
    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("refresh_token")
    var refreshToken: String? = null

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("access_token_expires_in")
    var accessTokenExpiresIn: Long = 0

    @SerializedName("refresh_token_expires_in")
    var refreshTokenExpiresIn: Long = 0
}

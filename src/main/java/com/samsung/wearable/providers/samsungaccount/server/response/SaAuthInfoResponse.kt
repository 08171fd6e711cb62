package com.samsung.wearable.providers.samsungaccount.server.response

import dd.c_2

class SaAuthInfoResponse {
    @c_2("access_token")
    var accessToken: String? = null

    @c_2("refresh_token")
    var refreshToken: String? = null

    @c_2("userId")
    var userId: String? = null

    /**
     * Both expiry values default to 0, unlike the token strings, which default to null.
     */
    @c_2("access_token_expires_in")
    var accessTokenExpiresIn: Long = 0

    @c_2("refresh_token_expires_in")
    var refreshTokenExpiresIn: Long = 0
}

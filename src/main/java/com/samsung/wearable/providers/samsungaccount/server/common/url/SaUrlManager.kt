/*
 * Builds the HTTPS URLs used for the token, child account and user info server calls. Token URLs
 * carry all their values as query parameters, appended in the order shown, and add the device
 * security code. The refresh and child account URLs read their host and stored values from
 * SaAuthInfo.
 */
package com.samsung.wearable.providers.samsungaccount.server.common.url

import android.content.Context
import android.net.Uri
import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfo
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.security.SaDeviceSecurityCodeUtil

/**
 * Url manager to handle all url required for request.
 */
object SaUrlManager {

    private const val TAG = "SaUrlManager"

    /**
     * Path segments and query keys shared by the URL builders below.
     */
    private const val KEY_AUTH = "auth"
    private const val KEY_OAUTH2 = "oauth2"
    private const val KEY_TOKEN = "token"
    private const val KEY_GRANT_TYPE = "grant_type"
    private const val KEY_CODE = "code"
    private const val KEY_HTTPS = "https"
    private const val KEY_CODE_VERIFIER = "code_verifier"
    private const val KEY_PHYSICAL_ADDRESS = "physical_address_text"
    private const val KEY_USER = "user"
    private const val KEY_PROFILE = "profile"
    private const val KEY_USER_INFO = "userinfo"

    private const val VALUE_AUTHORIZATION_CODE = "authorization_code"
    private const val KEY_V2 = "v2"

    /**
     * Produces the path auth/oauth2/token on host authUri, with query parameters
     * grant_type=authorization_code, then code, client_id, code_verifier and
     * physical_address_text, in that order. Uri.Builder percent-encodes each value.
     */
    fun getUrlForAccessToken(
        context: Context?,
        authCode: String?,
        authUri: String?,
        codeVerifier: String?,
        clientId: String
    ): String {
        val urlForGetAccessToken: Uri = Uri.Builder().scheme(KEY_HTTPS).authority(authUri)
            .appendPath(KEY_AUTH).appendPath(KEY_OAUTH2).appendPath(KEY_TOKEN).appendQueryParameter(KEY_GRANT_TYPE,
                VALUE_AUTHORIZATION_CODE
            )
            .appendQueryParameter(KEY_CODE, authCode).appendQueryParameter("client_id", clientId)
            .appendQueryParameter(KEY_CODE_VERIFIER, codeVerifier).appendQueryParameter(
                KEY_PHYSICAL_ADDRESS, SaDeviceSecurityCodeUtil.getDeviceSecurityCode(context)
            ).build()

        // Logs only the method name, so the built URL, which carries the auth code, is not written
        // to the log.
        SaLog.i(TAG, "getUrlForAccessToken()")

        return urlForGetAccessToken.toString()
    }

    /**
     * Uses the same token path but with grant_type=refresh_token. The host comes from
     * SaAuthInfo.apiServerUrl, and the refresh token appended is whatever getRefreshToken returns
     * for this clientId and scope pair.
     */
    fun getUrlForAccessTokenUsingRefreshToken(
        context: Context,
        codeVerifier: String?,
        clientId: String,
        scope: String
    ): String {
        val saAuthInfo = SaAuthInfo(context)
        val urlForGetAccessToken: Uri = Uri.Builder().scheme(KEY_HTTPS).authority(saAuthInfo.apiServerUrl)
            .appendPath(KEY_AUTH).appendPath(KEY_OAUTH2).appendPath(KEY_TOKEN).appendQueryParameter(KEY_GRANT_TYPE,
                "refresh_token"
            ).appendQueryParameter("refresh_token", saAuthInfo.getRefreshToken(clientId, scope))
            .appendQueryParameter("client_id", clientId).appendQueryParameter(
                KEY_CODE_VERIFIER, codeVerifier
            ).appendQueryParameter(KEY_PHYSICAL_ADDRESS, SaDeviceSecurityCodeUtil.getDeviceSecurityCode(context))
            .build()

        SaLog.i(TAG, "getUrlForAccessTokenUsingRefreshToken()")
        return urlForGetAccessToken.toString()
    }


    /**
     * Yields the stored API host followed by a single path segment, the stored userId, with no
     * query parameters.
     */
    fun getUrlForChildAccountInfo(context: Context): String {
        SaLog.i(TAG, "getUrlForChildAccountInfo")

        val saAuthInfo = SaAuthInfo(context)

        return Uri.Builder().scheme(KEY_HTTPS).authority(saAuthInfo.apiServerUrl)
            .appendPath(saAuthInfo.userId).build().toString()
    }



    /**
     * Builds v2/profile/user/userinfo on host authUri. Unlike the token URLs, it has no query and
     * its full text is logged.
     */
    fun getUrlForUserInfo(authUri: String?): String {
        val urlForUserInfo: Uri = Uri.Builder().scheme(KEY_HTTPS)
            .authority(authUri)
            .appendPath(KEY_V2)
            .appendPath(KEY_PROFILE)
            .appendPath(KEY_USER)
            .appendPath(KEY_USER_INFO)
            .build()

        SaLog.i(TAG, "getUrlForUserInfo $urlForUserInfo")

        return urlForUserInfo.toString()
    }


}

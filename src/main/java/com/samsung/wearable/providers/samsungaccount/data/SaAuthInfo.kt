/*
 * Stores account tokens and profile fields by sending every read and write through a content
 * provider that has two URIs, one for strings and one for longs. Each value is kept under a key
 * built from client id, scope and a suffix, so tokens for different clients and scopes stay apart,
 * while profile properties use the default pair. setAuthInfo saves a token response and then
 * derives timing data, which isAccessTokenValid and isRefreshTokenValid later compare with the
 * current clock. Reads of missing values fall back to an empty string or 0, and the validity
 * checks treat those as invalid.
 */
package com.samsung.wearable.providers.samsungaccount.data

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri

import com.samsung.wearable.providers.samsungaccount.server.response.SaAuthInfoResponse
import com.samsung.wearable.providers.samsungaccount.server.response.SaUserInfoResponse
import com.samsung.wearable.providers.samsungaccount.utils.SaLog

import org.json.JSONException

private const val TAG = "SaAuthInfo"

/**
 * These suffixes match the literals used by the timing setters and getters below, so renaming one
 * requires changing the other to keep reads and writes on the same key.
 */
private const val KEY_ACCESS_TOKEN_EXPIRY_TIME = "access_token_expiry_time"
private const val KEY_REFRESH_TOKEN_EXPIRY_TIME = "refresh_token_expiry_time"
private const val KEY_ACCESS_TOKEN_CREATION_TIME = "access_token_creation_time"
private const val KEY_REFRESH_TOKEN_CREATION_TIME = "refresh_token_creation_time"

private const val KEY_GIVEN_NAME = "givenName"
private const val KEY_FAMILY_NAME = "familyName"
private const val KEY_PROFILE_PICTURE = "profilePicture"
private const val KEY_EMAIL = "email"
private const val KEY_BIRTHDATE = "birthdate"
private const val KEY_COUNTRY_CODE = "country_code"
private const val KEY_LOCALE = "locale"
private const val KEY_LOGIN_ID = "loginId"
private const val KEY_API_SERVER_URL = "api_server_url"
private const val KEY_USER_TYPE_CODE = "user_type_code"
private const val KEY_NICKNAME = "nickname"

/**
 * One hour in milliseconds: a token counts as valid only if it will still be live this long from
 * now.
 */
private const val MINIMUM_REQUIRED_TIME = 3600L * 1000L

class SaAuthInfo(
    private val context: Context,
) {

    /**
     * Reads a long by passing the namespaced key as the query selection. A null cursor or a null
     * column yields 0, so an absent value looks like a zero timestamp or duration.
     */
    private fun getLongFromContentProvider(
        preferenceKey: String,
        clientId: String = "YOUR_CLIENT_ID",
        scope: String = "offline.access",
    ): Long = getCursor(SA_AUTH_DATA_PROVIDER_LONG_URI.toUri(), getPrefKey(clientId, scope, preferenceKey))
        .use {
            it?.let {
                if (it.isNull(0)) {
                    null
                } else {
                    it.getLong(0)
                }
            } ?: 0L
        }

    /**
     * String counterpart of the long reader: a null cursor or a null column becomes an empty
     * string, which callers treat as "not stored".
     */
    private fun getStringFromContentProvider(
        preferenceKey: String,
        clientId: String = "YOUR_CLIENT_ID",
        scope: String = "offline.access",
    ): String = getCursor(SA_AUTH_DATA_PROVIDER_STRING_URI.toUri(), getPrefKey(clientId, scope, preferenceKey))
        .use {
            it?.let {
                if (it.isNull(0)) {
                    null
                } else {
                    it.getString(0)
                }
            } ?: ""
        }

    /**
     * Inserts one key/value pair into the string store. The provider reads the key from
     * SA_AUTH_PREF_KEY and the value from SA_AUTH_PREF_VALUE, so these column names must match its
     * insert.
     */
    private fun saveStringUsingContentProvider(
        preferenceKey: String,
        preferenceValue: String,
        clientId: String = "YOUR_CLIENT_ID",
        scope: String = "offline.access",
    ) {
        context.contentResolver.insert(
            SA_AUTH_DATA_PROVIDER_STRING_URI.toUri(),
            ContentValues().apply {
                put(SA_AUTH_PREF_KEY, getPrefKey(clientId, scope, preferenceKey))
                put(SA_AUTH_PREF_VALUE, preferenceValue)
            },
        )
    }

    /**
     * Long counterpart of the string writer, sent to the long URI so the provider keeps the value
     * as a long.
     */
    private fun saveLongUsingContentProvider(
        preferenceKey: String,
        value: Long,
        clientId: String = "YOUR_CLIENT_ID",
        scope: String = "offline.access",
    ) {
        context.contentResolver.insert(
            SA_AUTH_DATA_PROVIDER_LONG_URI.toUri(),
            ContentValues().apply {
                put(SA_AUTH_PREF_KEY, getPrefKey(clientId, scope, preferenceKey))
                put(SA_AUTH_PREF_VALUE, value)
            },
        )
    }

    /**
     * The selection argument carries the preference key, not a SQL clause. moveToFirst places the
     * cursor on the single row the provider returns, so callers can read column 0 directly.
     */
    private fun getCursor(uri: Uri, preferenceKey: String) = context.contentResolver.query(
        uri,
        null,
        preferenceKey,
        null,
        null,
    )?.apply {
        moveToFirst()
    }

    // Stored keys are namespaced by client id and scope.
    private fun getPrefKey(clientId: String, scope: String, suffix: String): String =
        "$clientId-$scope-$suffix"

    /**
     * Raw lifetime in seconds, as saved from the response. Only updateTokenExpiryTime reads it, to
     * convert it to milliseconds.
     */
    private fun getAccessTokenExpiryIn(
        clientId: String,
        scope: String,
    ): Long = getLongFromContentProvider("access_token_expires_in", clientId, scope)

    private fun getRefreshTokenExpiryIn(
        clientId: String,
        scope: String,
    ): Long = getLongFromContentProvider("refresh_token_expires_in", clientId, scope)

    /**
     * Profile properties omit clientId and scope, so they all live under the default client id and
     * scope, no matter which client the tokens belong to.
     */
    var givenName: String
        get() = getStringFromContentProvider(KEY_GIVEN_NAME)
        set(value) = saveStringUsingContentProvider(KEY_GIVEN_NAME, value)

    var familyName: String
        get() = getStringFromContentProvider(KEY_FAMILY_NAME)
        set(value) = saveStringUsingContentProvider(KEY_FAMILY_NAME, value)

    private var userTypeCode: String
        get() = getStringFromContentProvider(KEY_USER_TYPE_CODE)
        set(value) = saveStringUsingContentProvider(KEY_USER_TYPE_CODE, value)

    var apiServerUrl: String
        get() = getStringFromContentProvider(KEY_API_SERVER_URL)
        set(value) = saveStringUsingContentProvider(KEY_API_SERVER_URL, value)

    var loginId: String
        get() = getStringFromContentProvider(KEY_LOGIN_ID)
        set(value) = saveStringUsingContentProvider(KEY_LOGIN_ID, value)

    var profilePicture: String
        get() = getStringFromContentProvider(KEY_PROFILE_PICTURE)
        set(value) = saveStringUsingContentProvider(KEY_PROFILE_PICTURE, value)

    var email: String
        get() = getStringFromContentProvider(KEY_EMAIL)
        set(value) = saveStringUsingContentProvider(KEY_EMAIL, value)

    var birthday: String
        get() = getStringFromContentProvider(KEY_BIRTHDATE)
        set(value) = saveStringUsingContentProvider(KEY_BIRTHDATE, value)

    var countryCode: String
        get() = getStringFromContentProvider(KEY_COUNTRY_CODE)
        set(value) = saveStringUsingContentProvider(KEY_COUNTRY_CODE, value)

    var locale: String
        get() = getStringFromContentProvider(KEY_LOCALE)
        set(value) = saveStringUsingContentProvider(KEY_LOCALE, value)

    private var nickName: String
        get() = getStringFromContentProvider(KEY_NICKNAME)
        set(value) = saveStringUsingContentProvider(KEY_NICKNAME, value)

    /**
     * Written only by setAuthInfo when hasUserId is true; setUserInfo leaves it untouched.
     */
    var userId: String
        get() = getStringFromContentProvider("userId")
        set(value) = saveStringUsingContentProvider("userId", value)

    /**
     * Saves a token response for one client and scope. A null response returns early and leaves
     * the stored data unchanged.
     */
    fun setAuthInfo(
        authInfoData: SaAuthInfoResponse?,
        clientId: String,
        scope: String,
        hasUserId: Boolean = false,
    ) {
        SaLog.i(TAG, "setAuthInfo")
        authInfoData ?: kotlin.run {
            SaLog.i(TAG, "setAuthInfo() auth info is null")
            return
        }

        try {
            // Order matters: the expires-in values must be saved before updateTokenExpiryTime,
            // which reads them back from the provider to compute the expiry times.
            setAccessToken(clientId, scope, authInfoData.accessToken)
            setRefreshToken(clientId, scope, authInfoData.refreshToken)
            setAccessTokenExpiryIn(clientId, scope, authInfoData.accessTokenExpiresIn)
            setRefreshTokenExpiryIn(clientId, scope, authInfoData.refreshTokenExpiresIn)

            // When hasUserId is false, the stored userId keeps its previous value.
            if (hasUserId) {
                userId = authInfoData.userId.orEmpty()
            }
            // Stamps the creation times with the current clock, so validity is measured from when
            // the response was saved, not from when the server issued it.
            updateTokenExpiryTime(clientId, scope)
        } catch (e: JSONException) {
            // A JSONException stops the remaining writes. Values saved before it stay, while later
            // ones, including the timestamps, are not updated.
            SaLog.e(TAG, "setAuthInfo JSONException: $e")
        }
    }

    /**
     * Overwrites all ten profile fields. A null response, or a null field, stores an empty string,
     * which clears that part of the profile.
     */
    fun setUserInfo(userInfoResponse: SaUserInfoResponse?) {
        SaLog.i(TAG, "setUserInfo()")
        birthday = userInfoResponse?.birthdate.orEmpty()
        givenName = userInfoResponse?.givenName.orEmpty()
        familyName = userInfoResponse?.familyName.orEmpty()
        profilePicture = userInfoResponse?.picture.orEmpty()
        locale = userInfoResponse?.locale.orEmpty()
        countryCode = userInfoResponse?.countryCode.orEmpty()
        loginId = userInfoResponse?.preferredUsername.orEmpty()
        email = userInfoResponse?.email.orEmpty()
        nickName = userInfoResponse?.nickName.orEmpty()
        userTypeCode = userInfoResponse?.userTypeCode.orEmpty()
    }

    /**
     * Requires a stored refresh token and at least one hour of remaining life. Example: saved at
     * time T with refresh_token_expires_in 7200, the expiry is 7,200,000 ms, so the check passes
     * only while now < T + 3,600,000. A lifetime of 3600 s or less never passes. Missing timing
     * values read as 0, so the sum is 0 and the check fails.
     */
    fun isRefreshTokenValid(
        clientId: String,
        scope: String,
    ): Boolean {
        var refreshTokenValid = false
        if (getRefreshToken(clientId, scope).isNotEmpty() &&
            (System.currentTimeMillis() + MINIMUM_REQUIRED_TIME) < (getRefreshTokenTimeStamp(
                clientId,
                scope,
            ) + getRefreshTokenExpiryTime(clientId, scope))
        ) {
            refreshTokenValid = true
        }
        SaLog.i(TAG, "isRefreshTokenValid(): $refreshTokenValid")
        return refreshTokenValid
    }

    /**
     * Applies the same rule as isRefreshTokenValid to the access token's stored creation time and
     * millisecond lifetime.
     */
    fun isAccessTokenValid(
        clientId: String,
        scope: String,
    ): Boolean {
        val accessTokenValid = getAccessToken(clientId, scope).isNotEmpty() &&
                System.currentTimeMillis() + MINIMUM_REQUIRED_TIME < getAccessTokenTimeStamp(
            clientId,
            scope,
        ) + getAccessTokenExpiryTime(clientId, scope)
        SaLog.i(TAG, "isAccessTokenValid(): $accessTokenValid")
        return accessTokenValid
    }

    /**
     * The call goes to the long URI, but the provider's delete clears its whole preference store,
     * so tokens and profile strings are removed too.
     */
    fun resetAuthInfo() {
        SaLog.i(TAG, "resetAuthInfo")
        context.contentResolver.delete(SA_AUTH_DATA_PROVIDER_LONG_URI.toUri(), null, null)
    }

    /**
     * A null token is stored as an empty string, which getAccessToken returns and
     * isAccessTokenValid rejects.
     */
    private fun setAccessToken(
        clientId: String,
        scope: String,
        accessToken: String?,
    ) = saveStringUsingContentProvider("access_token", accessToken.orEmpty(), clientId, scope)

    fun getAccessToken(
        clientId: String,
        scope: String,
    ): String = getStringFromContentProvider("access_token", clientId, scope)

    private fun setRefreshToken(
        clientId: String,
        scope: String,
        refreshToken: String?,
    ) = saveStringUsingContentProvider("refresh_token", refreshToken.orEmpty(), clientId, scope)

    fun getRefreshToken(clientId: String, scope: String): String {
        return getStringFromContentProvider("refresh_token", clientId, scope)
    }

    private fun setRefreshTokenExpiryIn(
        clientId: String,
        scope: String,
        expiresIn: Long,
    ) = saveLongUsingContentProvider("refresh_token_expires_in", expiresIn, clientId, scope)

    /**
     * Creation time in epoch milliseconds, taken from System.currentTimeMillis by
     * updateTokenExpiryTime.
     */
    private fun setRefreshTokenTimeStamp(
        clientId: String,
        scope: String,
        timeStamp: Long,
    ) = saveLongUsingContentProvider(
        "refresh_token_creation_time",
        timeStamp,
        clientId,
        scope,
    )

    /**
     * Lifetime in milliseconds, measured from the creation time; it is not an absolute instant.
     */
    private fun setRefreshTokenExpiryTime(
        clientId: String,
        scope: String,
        expiryTime: Long,
    ) = saveLongUsingContentProvider(
        "refresh_token_expiry_time",
        expiryTime,
        clientId,
        scope,
    )

    private fun getRefreshTokenTimeStamp(clientId: String, scope: String): Long {
        return getLongFromContentProvider("refresh_token_creation_time", clientId, scope)
    }

    private fun getRefreshTokenExpiryTime(
        clientId: String,
        scope: String,
    ): Long = getLongFromContentProvider("refresh_token_expiry_time", clientId, scope)

    private fun setAccessTokenExpiryTime(
        clientId: String,
        scope: String,
        expiryTime: Long,
    ) = saveLongUsingContentProvider(
        "access_token_expiry_time",
        expiryTime,
        clientId,
        scope,
    )

    private fun setAccessTokenTimeStamp(
        clientId: String,
        scope: String,
        timeStamp: Long,
    ) = saveLongUsingContentProvider(
        "access_token_creation_time",
        timeStamp,
        clientId,
        scope,
    )

    private fun getAccessTokenTimeStamp(clientId: String, scope: String): Long {
        return getLongFromContentProvider("access_token_creation_time", clientId, scope)
    }

    private fun getAccessTokenExpiryTime(
        clientId: String,
        scope: String,
    ): Long = getLongFromContentProvider("access_token_expiry_time", clientId, scope)

    private fun setAccessTokenExpiryIn(
        clientId: String,
        scope: String,
        expiresIn: Long,
    ) = saveLongUsingContentProvider(
        preferenceKey = "access_token_expires_in",
        value = expiresIn,
        clientId = clientId,
        scope = scope,
    )

    /**
     * Records the current time as the creation time for both tokens and converts the stored
     * lifetimes from seconds to milliseconds; the validity checks add the two values. Any
     * exception while reading a lifetime falls back to an expiry of 0, which makes that token
     * invalid.
     */
    private fun updateTokenExpiryTime(
        clientId: String,
        scope: String,
    ) {
        setAccessTokenTimeStamp(clientId, scope, System.currentTimeMillis())
        setAccessTokenExpiryTime(
            clientId,
            scope,
            runCatching { getAccessTokenExpiryIn(clientId, scope) * 1000 }.getOrElse {
                SaLog.e(TAG, "updateAccessTokenExpiryTime - NumberFormatException")
                0L
            },
        )

        // The clock is read again here, so the refresh creation time can be a few milliseconds
        // later than the access one.
        setRefreshTokenTimeStamp(clientId, scope, System.currentTimeMillis())
        setRefreshTokenExpiryTime(
            clientId,
            scope,
            runCatching { getRefreshTokenExpiryIn(clientId, scope) * 1000 }.getOrElse {
                SaLog.e(TAG, "updateRefreshTokenExpiryTime - NumberFormatException")
                0L
            },
        )
    }
}

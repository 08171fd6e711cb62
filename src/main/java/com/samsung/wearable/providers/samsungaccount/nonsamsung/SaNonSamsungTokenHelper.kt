package com.samsung.wearable.providers.samsungaccount.nonsamsung

import android.annotation.SuppressLint
import android.content.Context

import com.samsung.wearable.providers.samsungaccount.data.SaAuthInfo
import com.samsung.wearable.providers.samsungaccount.saclient.SaTokenRequestData
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData
import com.samsung.wearable.providers.samsungaccount.server.common.url.SaUrlManager
import com.samsung.wearable.providers.samsungaccount.server.request.SaGetAccessTokenRequest
import com.samsung.wearable.providers.samsungaccount.server.response.SaAuthInfoResponse
import com.samsung.wearable.providers.samsungaccount.server.response.SaJsonErrorResponse
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.security.SaStateUtil

import callback.ConsumerCallback

import java.util.concurrent.ConcurrentHashMap

private const val TAG = "SaNonSamsungTokenHelper"

/**
 * This SaNonSamsungTokenHelper class provides access token to the calling application.
 *
 */
object SaNonSamsungTokenHelper {
    /**
     * In order to create a request map for access tokens with unique initial value.
     */
    @Volatile
    private var requestId: Int = 0

    /**
     * SaAuthInfo object
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var saAuthInfo: SaAuthInfo

    /**
     * Maintains a request map for refresh token
     */
    @Volatile
    private var requestMap = ConcurrentHashMap<String, SaTokenRequestData>()

    /**
     * This is common method to notify (return) access token/error information to calling application from SDK.
     * @param tokenData Token data
     * @param mapKey mapping key
     */
    internal fun notifyConsumers(tokenData: SaTokenData, mapKey: String) {
        SaLog.i(TAG, "notifyConsumers: isSuccess - ${tokenData.isSuccess}")
        // Consumers are called in order. An exception from one is logged and does not stop the
        // rest.
        requestMap[mapKey]?.consumers?.forEach { consumer ->
            try {
                consumer.accept(tokenData)
            } catch (ex: Exception) {
                SaLog.e(TAG, "notifyConsumers error: ${ex.message}")
            }
        }
    }

    /**
     * This is common method to clear the stored token data from local, once that data is return to calling application.
     * @param mapKey mapping key
     */
    internal fun clearTokenConsumers(mapKey: String) {
        SaLog.i(TAG, "clearTokenConsumers")
        requestMap[mapKey]?.consumers?.clear()
        // Removing the entry after notifying makes the next request for this key start a new
        // refresh rather than join a finished one.
        requestMap.remove(mapKey)
    }

    /**
     * To get the mapping key.
     * @param clientId clientId
     * @param scope scope
     * @param isTokenExpired access token expiry
     * @return key key for the request map
     */
    private fun getMapKey(
        clientId: String,
        scope: String,
        isTokenExpired: Boolean,
    ): String {
        // Example: client "abc", scope "offline.access", not expired gives
        // "abc-offline.access-false". Expired and non-expired requests for one scope are therefore
        // tracked apart.
        val mapKey = clientId + "-" + scope + "-" + isTokenExpired
        SaLog.i(TAG, "getMapKey: $mapKey")
        return mapKey
    }

    /**
     * Access token exists, return data to calling application from local storage.
     * @param clientId clientId
     * @param scope scope info
     * @return the token data
     */
    internal fun getStoredTokenData(clientId: String, scope: String): SaTokenData {
        SaLog.i(TAG, "getStoredTokenData")
        val cachedAccessToken = saAuthInfo.getAccessToken(clientId, scope)
        val saID = saAuthInfo.loginId
        val userID = saAuthInfo.userId
        val dob = saAuthInfo.birthday
        return SaTokenData(true, accessToken = cachedAccessToken, userId = userID, loginId = saID, birthdate = dob)
    }

    /**
     * This is common method used for requesting access token.
     * @param context context
     * @param isTokenExpired whether the access token is expired
     * @param scope scope info
     * @param clientId clientId
     * @param consumer receives the token data for API success/failure
     */
    @Synchronized
    fun requestSaToken(
        context: Context,
        isTokenExpired: Boolean = false,
        scope: String = "offline.access",
        clientId: String = "APP_ID_PLACEHOLDER",
        consumer: ConsumerCallback<SaTokenData>,
    ) {
        SaLog.d(TAG, "requestSaToken data: $isTokenExpired : $scope : $clientId")
        // saAuthInfo is replaced on every call. The refresh callbacks use whichever instance is
        // current when they fire.
        saAuthInfo = SaAuthInfo(context)
        val mapKey = getMapKey(clientId, scope, isTokenExpired)
        // Add the consumer to a pending request for the same key, or create a new request entry.
        if (requestMap.containsKey(mapKey)) {
            // Requests with the same client, scope and expiry flag share one entry. A later caller
            // only joins the waiting consumers and starts no request of its own.
            requestMap[mapKey]?.consumers?.add(consumer)
        } else {
            // Each new entry takes the next requestId. The method is synchronized, so two callers
            // cannot both create an entry for one key.
            requestMap[mapKey] =
                SaTokenRequestData(clientId, scope, isTokenExpired, requestId++).also { it.consumers.add(consumer) }
        }

        val isAccessTokenValid = SaAuthInfo(context).isAccessTokenValid(clientId, scope)
        val consumerCount = requestMap[mapKey]?.consumers?.size
        SaLog.i(TAG, "requestSaToken pattern: $isTokenExpired : $isAccessTokenValid : $consumerCount")

        // A stored valid token is returned unless the caller reports it expired. In that case the
        // refresh path runs even if local state still says valid.
        if (!isTokenExpired && isAccessTokenValid) {
            SaLog.i(TAG, "requestSaToken getStoredTokenData")
            // The stored-token path notifies and clears within this call, so the consumer runs on
            // the caller's thread before requestSaToken returns.
            notifyConsumers(getStoredTokenData(clientId, scope), mapKey)
            clearTokenConsumers(mapKey) // once notifier all clients clear the map.
        } else if (consumerCount == 1) {
            SaLog.i(TAG, "requestSaToken requestAccessTokenUsingRefreshToken")
            requestAccessTokenUsingRefreshToken(context, clientId, scope, mapKey)
        }
    }

    /**
     * To request access token using refresh token.
     * @param context context
     * @param clientId clientId
     * @param scope scope info
     * @param mapKey request mapping key
     */
    private fun requestAccessTokenUsingRefreshToken(
        context: Context,
        clientId: String,
        scope: String,
        mapKey: String,
    ) {
        SaLog.i(TAG, "requestAccessTokenUsingRefreshToken()")
        val getAccessTokenRequest = SaGetAccessTokenRequest()
        val url = SaUrlManager.getUrlForAccessTokenUsingRefreshToken(
            context,
            SaStateUtil.generateStateValue(50),
            clientId,
            scope,
        )
        getAccessTokenRequest.requestAccessToken(context, url, object : SaGetAccessTokenRequest.ITokenRequestListener {
            override fun onError(errorResponse: SaJsonErrorResponse?) {
                SaLog.e(
                    TAG,
                    "GetAccessTokenRequest: errorCode: " + "${errorResponse?.errorCode}" + ", " + "errorMessage : ${errorResponse?.errorDescription}",
                )
                // On failure, consumers get isSuccess false with the server's code and
                // description. Both are null when no error body was given.
                val saTokenData = SaTokenData(false, errorResponse?.errorCode, errorResponse?.errorDescription)
                synchronized(this@SaNonSamsungTokenHelper) {
                    notifyConsumers(saTokenData, mapKey)
                    clearTokenConsumers(mapKey) // once notifier all clients, clear the map.
                }
            }

            override fun onTokenInfoUpdated(authInfo: SaAuthInfoResponse?) {
                SaLog.i(TAG, "GetAccessTokenRequest: onTokenInfoUpdated")
                // The new token is stored before notifying, so getStoredTokenData reads the
                // refreshed value.
                saAuthInfo.setAuthInfo(authInfo, clientId, scope)
                synchronized(this@SaNonSamsungTokenHelper) {
                    notifyConsumers(getStoredTokenData(clientId, scope), mapKey = mapKey)
                    clearTokenConsumers(mapKey) // once notifier all clients clear the map.
                }
            }
        })
    }
}

/*
 * Supplies the cloud SDK with the signed-in account's access token, user id and app id, read from
 * an AuthData that PAMAuthorization shares. When the SDK reports an unauthorized call,
 * onUnauthorized asks the account provider for a new access token, passing true. On success it
 * writes the new token and user id into AuthData and then calls update. signOut blanks both
 * AuthData fields and reinitializes the identity layer in the same way.
 */
package com.samsung.wearable.hostmanager.br.scloud.pamauthorization

import android.annotation.SuppressLint
import com.samsung.scsp.framework.core.identity.AccountInfoSupplier
import com.samsung.scsp.framework.core.identity.ScspIdentity
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.AuthData
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData
import callback.ConsumerCallback

@SuppressLint("LongLogTag")
class AccountInfoSupplierImpl(
    val authData: AuthData
) : AccountInfoSupplier {

    private val TAG = "[AccountInfoSupplierImpl]"

    private val appIdValue : String = "APP_ID_PLACEHOLDER"

    /**
     * Reads AuthData on each call, so a token stored by the refresh below is returned on the next
     * call; only a masked form is logged.
     */
    override fun getAccessToken(): String {
        BNRLog.i(TAG, "getAccessToken", "Access token = " + BNRCommonUtils.getMaskedMessage(authData.accessToken))
        return authData.accessToken
    }

    override fun onUnauthorized() {
        BNRLog.i(TAG, "onUnauthorized")
        // The new token reaches AuthData only when the consumer callback runs, which may be after
        // this method returns.
        requestAccessTokenWithExpiredTokenToSamsungAccount()
    }

    override fun getAppId(): String {
        BNRLog.d(TAG, "getAppId", "App Id = " + appIdValue)
        return appIdValue
    }

    override fun getUserId(): String {
        BNRLog.i(TAG, "getUserId", "User ID = " + BNRCommonUtils.getMaskedMessage(authData.userId))
        return authData.userId
    }

    /**
     * The account's token or user id changed: the cloud token kept for the old ones is dropped,
     * so the next cloud call asks for a new one.
     */
    fun update() {
        try {
            ScspIdentity.initialize(false)
        } catch (e: Exception) {
            BNRLog.i(TAG, "update: error = $e")
        }
    }

    /** Forgets the signed-in account and the cloud token kept for it. */
    fun signOut() {
        authData.accessToken = ""
        authData.userId = ""
        // Unlike update, this call has no try/catch, so an exception reaches the caller;
        // PAMAuthorization.saSignOut catches it.
        ScspIdentity.initialize(false)
    }

    private fun requestAccessTokenWithExpiredTokenToSamsungAccount() {
        BNRLog.i(TAG, "requestAccessTokenWithExpiredTokenToSamsungAccount - start")
        SaPublicApi.requestAccessToken(HMApplication.getAppContext(), true, consumer = object : ConsumerCallback<SaTokenData> {
            override fun accept(data: SaTokenData) {
                BNRLog.i(TAG, "requestAccessTokenWithExpiredTokenToSamsungAccount - received response with data")
                BNRLog.i(TAG, "requestAccessTokenWithExpiredTokenToSamsungAccount: accessToken = " + data.accessToken?.let {
                    BNRCommonUtils.getMaskedMessage(
                        it
                    )
                } + ",userId = " + data.userId?.let {
                    BNRCommonUtils.getMaskedMessage(
                        it
                    )
                } + ",isSuccess = " + data.isSuccess)
                // On failure AuthData keeps the old token and user id, and update is not called.
                if (data.isSuccess) {
                    authData.accessToken = data.accessToken.toString()
                    authData.userId = data.userId.toString()
                    update()
                }

            }
        })

        BNRLog.i(TAG, "requestAccessTokenWithExpiredTokenToSamsungAccount - end")
    }
}

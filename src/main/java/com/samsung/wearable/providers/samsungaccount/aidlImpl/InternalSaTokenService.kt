/*
 * A bound service whose binder answers requestAccessToken calls from clients. It chooses
 * SaTokenHelper when CommonUtils.isSamsungDevice() is true and SaNonSamsungTokenHelper otherwise,
 * and fills in defaults for a missing scope or client ID. The token the helper returns is
 * converted by SaCommonUtils.transformTokenToBundle and passed to the caller's ISaTokenCallback.
 * The binder is created once per service instance and is returned by every onBind, so all bound
 * clients share it.
 */
package com.samsung.wearable.providers.samsungaccount.aidlImpl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.samsung.wearable.providers.samsungaccount.ISaTokenCallback
import com.samsung.wearable.providers.samsungaccount.ISaTokenInterface
import com.samsung.wearable.providers.samsungaccount.nonsamsung.SaNonSamsungTokenHelper
import com.samsung.wearable.providers.samsungaccount.saclient.SaTokenHelper
import com.samsung.wearable.providers.samsungaccount.utils.SaCommonUtils
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.utils.CommonUtils

private const val TAG = "InternalSaTokenService"

/**
 * A service that exposes the ISaTokenInterface aidl's methods to its clients.
 */
class InternalSaTokenService : Service() {

    // Implement the aidl interface
    private val binder: ISaTokenInterface.Stub = object : ISaTokenInterface.Stub() {
        // The result reaches the client only through callback. If callback is null, the token is
        // still requested but nothing is delivered.
        override fun requestAccessToken(
            isExpiredToken: Boolean,
            scope: String?,
            clientID: String?,
            requestID: Int,
            callback: ISaTokenCallback?
        ) {
            SaLog.i(TAG, "requestAccessToken")

            //** If samsung device ==> use SaTokenHelper
            //** If non-samsung device ==> use SaNonSamsungTokenHelper
            if (CommonUtils.isSamsungDevice()) {

                // On this path a null scope becomes an empty string, and a null clientID becomes
                // the fixed "CLIENT_ID_PLACEHOLDER" string.
                SaTokenHelper.requestSaToken(
                    applicationContext,
                    isExpiredToken,
                    scope ?: "",
                    clientID ?: "CLIENT_ID_PLACEHOLDER",
                    consumer = { token ->

                        SaLog.i(TAG, "Token success for samsung")

                        try {
                            // Any exception thrown while building the Bundle or calling into the
                            // client, for example a RemoteException from a client that has died,
                            // is logged here rather than thrown back into the token helper.
                            callback?.onReceiveAccessToken(SaCommonUtils.transformTokenToBundle(token))
                        }catch (e:Exception){
                            SaLog.e(TAG, "exception: ${e.message}")
                        }

                    }
                )
            }
            else{

                // Here both a null and an empty scope default to "offline.access". For example, ""
                // becomes "offline.access", while "profile" is passed through unchanged.
                SaNonSamsungTokenHelper.requestSaToken(
                    applicationContext,
                    isExpiredToken,
                    if(scope.isNullOrEmpty()){"offline.access"}else{scope},
                    clientID ?: "CLIENT_ID_PLACEHOLDER",
                    consumer = { token ->

                        SaLog.i(TAG, "Token success for non-samsung")

                        try {
                            callback?.onReceiveAccessToken(SaCommonUtils.transformTokenToBundle(token))
                        }catch (e:Exception){
                            SaLog.e(TAG, "exception: ${e.message}")
                        }

                    }
                )

            }
        }
    }

    /**
     * The same binder is returned for any intent, so every binding gets identical behaviour.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        SaLog.i(TAG, "InternalSaTokenService- onCreate")
        super.onCreate()
    }

    override fun onDestroy() {
        SaLog.i(TAG, "InternalSaTokenService- onDestroy")
        super.onDestroy()
    }
}

package com.samsung.wearable.providers.samsungaccount.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import com.samsung.wearable.providers.samsungaccount.ISaTokenCallback
import com.samsung.wearable.providers.samsungaccount.ISaTokenInterface
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData
import callback.ConsumerCallback
import java.lang.ref.WeakReference

private const val TAG = "SaPublicApiHelper"

/**
 * @class SaPublicApiHelper
 * Helper class with methods for public access by other apps. This class creates and stores an
 * instance of [ISaTokenInterface] AIDL interface and handles communication with the
 * InternalSaTokenService. When the service is not bound yet, the caller`s request is added to a
 * separate list and performed once the service is connected; [bindService] is called from
 * [SaPublicApiHelper.requestAccessToken] in that case. Any other app can use this helper
 * class to get token.
 */
object SaPublicApiHelper {

    var iSaTokenService: ISaTokenInterface? = null
    internal var contextReference: WeakReference<Context>? = null
    /**
     * Requests made while unbound wait here until onServiceConnected sends them.
     */
    private val requestTokenList = ArrayList<SaTokenRequestDataFromCaller>()
    /**
     * Both counters only increase, and the service is unbound once responses equal issued
     * requests.
     */
    internal var currentReqID = 0
    internal var responseCounter = 0

    private const val INTERNAL_SA_TOKEN_SERVICE_CLASS_NAME =
        "com.samsung.wearable.providers.samsungaccount.aidlImpl.InternalSaTokenService"

    /**
     * Service connection handling. Performing all tasks from [requestTokenList] one by one when
     * service is connected.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            SaLog.i(TAG, "onServiceConnected")
            iSaTokenService = ISaTokenInterface.Stub.asInterface(service)
            for (requestData in requestTokenList) {
                runCatching {
                    iSaTokenService?.requestAccessToken(
                        requestData.isTokenExpired,
                        requestData.scope,
                        requestData.clientId,
                        requestData.requestId,
                        getCallback(requestData.requestId, requestData.consumer)
                    )
                }.onFailure {
                    // Only this request's consumer gets SAC_0103, and the loop goes on with the
                    // rest.
                    SaLog.e(TAG, "onServiceConnected failure: ${it.message}")
                    responseCounter++
                    if (responseCounter == currentReqID) {
                        contextReference?.get()?.let { ctx ->
                            unbindService(ctx)
                        }
                    }
                    requestData.consumer.accept(
                        SaTokenData(
                            isSuccess = false,
                            errorCode = ERROR_CODE_SAC_0103,
                            errorMessage = "Could not execute request"
                        )
                    )
                }
            }
            // Cleared after the loop so each queued request is sent once.
            requestTokenList.clear()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Null makes the next request queue and rebind.
            iSaTokenService = null
        }
    }

    /**
     * Function to bind to InternalSaTokenService
     * @param context Context to bind to the service (InternalSaTokenService)
     */
    private fun bindService(context: Context) {
        SaLog.i(TAG, "bindService")
        // Creating the intent and setting it as explicit
        val intent = Intent("Fit3.provider.samsungaccount.InternalSaTokenService")
        // bindService requires an explicit intent, and this one targets the service in the
        // caller's own package.
        intent.setClassName(
            context.packageName,
            INTERNAL_SA_TOKEN_SERVICE_CLASS_NAME
        )
        // Trying to bind to service
        context.applicationContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Function to create [ISaTokenCallback] callback to get token from InternalSaTokenService
     */
    private fun getCallback(
        reqID: Int,
        consumer: ConsumerCallback<SaTokenData>
    ): ISaTokenCallback {
        return object : ISaTokenCallback.Stub() {
            override fun onReceiveAccessToken(tokenData: Bundle) {
                SaLog.i(TAG, "onReceiveAccessToken consumer accept for reqID $reqID")
                consumer.accept(SaCommonUtils.transformToTokenObject(tokenData))
                // Unbinds with the last caller's context, and is skipped if that context has been
                // collected.
                responseCounter++
                if (responseCounter == currentReqID) {
                    contextReference?.get()?.let {
                        unbindService(it)
                    }
                }
            }
        }
    }

    /**
     * Method to request access token. If the service is not bound, a
     * [SaTokenRequestDataFromCaller] is added to [requestTokenList] and the service gets bound;
     * all tasks from [requestTokenList] are executed once it is connected. Otherwise the token is
     * requested directly.
     * @param context Context to bind to the service (InternalSaTokenService)
     * @param isTokenExpired Token expiration flag. If true, it will request token if it has expired
     *   (false is used by default)
     * @param scope Additional scope can be passed to access specific data ("" by default)
     * @param clientId ID of the client to generate token with. [WM_CLIENT_ID] is used by default
     * @param consumer Plain java ConsumerCallback by which token value will be passed back
     *   to the caller [SaTokenData object]
     */
    fun requestAccessToken(
        context: Context,
        isTokenExpired: Boolean = false,
        scope: String = "",
        clientId: String = WM_CLIENT_ID,
        consumer: ConsumerCallback<SaTokenData>
    ) {
        SaLog.i(TAG, "requestAccessToken")
        // Weak so this singleton does not keep the caller's context alive.
        contextReference = WeakReference(context)
        // An unsigned account gets SAC_0102 at once, with no request ID used and no binding.
        if (!SaCommonUtils.isSignedIn(context, clientId, scope)) {
            SaLog.i(
                TAG,
                "Account is not signed-in with this clientID and scope -> need to sign in first"
            )
            consumer.accept(
                SaTokenData(
                    isSuccess = false,
                    errorCode = ERROR_CODE_SAC_0102,
                    errorMessage = ERROR_MESSAGE_SAC_0102
                )
            )
            return
        }
        // Incremented only after the sign-in check, so responseCounter can reach it.
        currentReqID++
        if (iSaTokenService == null) {
            SaLog.i(TAG, "Service not bound")
            requestTokenList.add(
                SaTokenRequestDataFromCaller(
                    clientId,
                    scope,
                    isTokenExpired,
                    consumer,
                    currentReqID
                )
            )
            // Every request made while unbound calls bindService again with the same connection.
            bindService(context)
        } else {
            runCatching {
                // Captured so the service and the callback see the same ID.
                val requestID = currentReqID
                iSaTokenService?.requestAccessToken(
                    isTokenExpired,
                    scope,
                    clientId,
                    requestID,
                    getCallback(requestID, consumer)
                )
            }.onFailure {
                SaLog.e(TAG, "requestAccessToken failure: ${it.message}")
                responseCounter++
                if (responseCounter == currentReqID) {
                    contextReference?.get()?.let { ctx ->
                        unbindService(ctx)
                    }
                }
                consumer.accept(
                    SaTokenData(
                        isSuccess = false,
                        errorCode = ERROR_CODE_SAC_0103,
                        errorMessage = ERROR_MESSAGE_SAC_0103
                    )
                )
            }
        }
    }

    internal fun unbindService(context: Context) {
        SaLog.i(TAG, "unbindService()")
        context.applicationContext.unbindService(serviceConnection)
        // onServiceDisconnected is not called on an explicit unbind, so the binder is cleared
        // here.
        iSaTokenService = null
    }
}

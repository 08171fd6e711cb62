/*
 * Queues access-token requests and serves them one at a time through a bound remote service.
 * requestSaToken merges requests that share client id, scope and expiry flag into one queue entry
 * with several consumers, and binds the service when it is neither connected nor binding. Once
 * connected, executeNextTokenRequest registers a callback for the queue head and asks for a token.
 * The callback's result reaches completeHeadRequest, which removes the head, caches a successful
 * token, notifies the consumers, unregisters the callback and starts the next request. When the
 * queue is empty the service is unbound, so the next request binds it again.
 */
package com.samsung.wearable.providers.samsungaccount.saclient

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import callback.ConsumerCallback
import com.msc.sa.aidl.ConstructorTag
import com.msc.sa.aidl.ISaService
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.sharedprefs.SaClientTokenPref
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

private const val TAG = "SaTokenHelper"

object SaTokenHelper {

  /**
   * Null means not connected; every remote call uses a safe call, so it is skipped while this is
   * null.
   */
  @Volatile
  private var iSaService: ISaService? = null
  /**
   * True from bindService until onServiceConnected, so requests arriving meanwhile do not bind a
   * second time.
   */
  @Volatile
  private var isBindingSaService: Boolean = false
  /**
   * Incremented only when a new queue entry is created, not when a consumer joins an existing
   * entry.
   */
  @Volatile
  private var requestId = 0
  /**
   * Replaced with the application context on every requestSaToken; if it has been collected,
   * binding, registration and token caching are silently skipped.
   */
  @Volatile
  internal var contextReference: WeakReference<Context>? = null

  /**
   * Looks up a pending entry by getMapKey so that duplicate requests join it; the entry is removed
   * when it completes.
   */
  internal val requestMap = ConcurrentHashMap<String, SaTokenRequestData>()
  /**
   * FIFO of pending entries; the head is the one in flight and is removed only by
   * completeHeadRequest.
   */
  internal val requestQueue = ConcurrentLinkedQueue<SaTokenRequestData>()

  private val serviceConnection = object : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
      SaLog.i(TAG, "serviceConnection onServiceConnected()")
      iSaService = ISaService.Stub.asInterface(service)
      isBindingSaService = false
      // Connection is the trigger that starts draining the queue.
      SaTokenHelper.executeNextTokenRequest()
    }

    override fun onServiceDisconnected(name: ComponentName) {
      SaLog.i(TAG, "serviceConnection onServiceDisconnected()")
      isBindingSaService = false
      // Clearing the handle lets the next requestSaToken bind again.
      iSaService = null
    }
  }

  private fun bindService() {
    SaLog.i(TAG, "bindService()")
    isBindingSaService = true
    val intent =
        Intent(SAMSUNG_ACCOUNT_REQUEST_SERVICE).apply {
          setClassName(SAMSUNG_ACCOUNT_PACKAGE, SAMSUNG_ACCOUNT_CLASS_NAME)
        }
    contextReference?.get()?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
  }

  internal fun executeNextTokenRequest() {
    // Peeks rather than polls, so the head stays queued until its result arrives and
    // completeHeadRequest removes exactly that entry; this shares the lock with requestSaToken.
    val requestData = synchronized(this) {
      requestQueue.peek().also {
        if (it == null) {
          SaLog.i(TAG, "no more request in queue")
          unbindService()
        }
      }
    }
    if (requestData == null) {
      return
    }

    // Each request gets its own callback registration; the code is stored so it can be
    // unregistered on completion.
    val registrationCode = registerCallback(requestData.clientId, getSaCallBack())

    // On failure the request is completed with an error and the queue moves on.
    if (registrationCode == null) {
      SaLog.i(TAG, "registration failed")
      // An empty Bundle gives every consumer a failure whose error code and message are null.
      completeHeadRequest(false, Bundle())
      return
    }
    requestData.registrationCode = registrationCode

    SaLog.i(TAG, "executeNextTokenRequest $requestData")
    val bundle =
        Bundle().apply {
          // These keys match the profile fields that transformSaClientData reads on success.
          putStringArray(
              "additional",
              arrayOf("user_id", "birthday", "api_server_url", "login_id", "cc", "mcc"),
          )
        }

    val context = contextReference?.get()
    // For a request flagged as expired, the cached token for this client and scope is sent so the
    // service can return a refreshed one; nothing is sent if none is cached or it is empty.
    if (context != null && requestData.isTokenExpired) {
      val expiredToken =
          SaClientTokenPref(context).getLastKnownSaClientToken(requestData.clientId, requestData.scope)
      if (expiredToken != null && expiredToken.isNotEmpty()) {
        SaLog.i(TAG, "requestAccessTokenFromSAClient - add expired token to get a refresh one")
        bundle.putString("expired_access_token", expiredToken)
      }
    }

    if (requestData.scope.isNotEmpty()) {
      bundle.putString("scope", requestData.scope)
    }

    // The token arrives later through the callback, not as a return value; a thrown exception
    // completes the head with failure so the queue keeps moving.
    try {
      iSaService?.requestAccessToken(
          requestData.requestId,
          requestData.registrationCode,
          bundle,
      )
    } catch (e: RuntimeException) {
      SaLog.e(TAG, "RuntimeException requestId : ${requestData.requestId}  " + e.message)
      completeHeadRequest(false, Bundle())
    } catch (e: RemoteException) {
      SaLog.e(TAG, "RemoteException requestId : ${requestData.requestId}  " + e.message)
      completeHeadRequest(false, Bundle())
    }
  }

  /**
   * Completes the request at the queue head with the result, then runs the next one.
   */
  private fun completeHeadRequest(isSuccess: Boolean, resultData: Bundle) {
    requestQueue.poll()?.let {
      // The key is rebuilt from the same three fields, so a later identical request creates a new
      // entry instead of joining this one.
      requestMap.remove(getMapKey(it.clientId, it.scope, it.isTokenExpired))
      SaLog.i(TAG, "onReceiveAccessToken - consumer count ${it.consumers.size}")

      // Only successful results are cached, keyed by client id and scope.
      if (isSuccess) {
        contextReference?.get()?.let { context ->
          val saClientTokenPref = SaClientTokenPref(context)
          saClientTokenPref.setLastKnownSaClientToken(
              it.clientId,
              it.scope,
              resultData.getString("access_token"),
          )
        }
      }

      it.consumers.forEach { consumer ->
        try {
          // Each consumer gets its own SaTokenData; an exception from one consumer is logged and
          // does not stop the others.
          consumer.accept(transformSaClientData(isSuccess, resultData))
        } catch (e: Exception) {
          SaLog.e(TAG, "exception in sending result " + e.message)
        }
      }
      unregisterCallback(it.registrationCode)
    }

    // Runs even when nothing was polled; with an empty queue this unbinds the service.
    executeNextTokenRequest()
  }

  internal fun getMapKey(clientId: String, scope: String, isTokenExpired: Boolean): String {
    // Example: client "abc", empty scope, not expired gives "abc--false".
    return clientId + "-" + scope + "-" + isTokenExpired
  }

  private fun getSaCallBack(): ConstructorTag =
      object : ConstructorTag.Callback() {

        // The result always completes the current queue head; requestID is only logged.
        override fun onReceiveAccessToken(requestID: Int, isSuccess: Boolean, resultData: Bundle) {
          SaLog.i(TAG, "onReceiveAccessToken requestID : $requestID, isSuccess : $isSuccess")
          // keep only the first eight characters of the birthday
          resultData.getString("birthday")?.let {
            // Example: a ten-character value is cut to eight; values of eight or fewer are left
            // unchanged.
            if (it.length > 8) {
              val tmpBirthDay = it.substring(0, 8)
              resultData.putString("birthday", tmpBirthDay)
            }
          }

          completeHeadRequest(isSuccess, resultData)
        }

        // The remaining callbacks are not used by this flow and do nothing.
        override fun onReceiveAuthCode(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}

        override fun onReceiveChecklistValidation(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}

        override fun onReceiveDisclaimerAgreement(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}

        override fun onReceivePasswordConfirmation(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}

        override fun onReceiveSCloudAccessToken(requestID: Int, isSuccess: Boolean, resultData: Bundle) {}
      }

  /**
   * Calls registerCallback up to twice: the second call runs only when the first throws or returns
   * null. Returns null when the context is gone, the service is not connected, or both calls fail.
   */
  private fun registerCallback(clientId: String, callback: ConstructorTag): String? {
    SaLog.i(TAG, "registerCallback()")
    val context = contextReference?.get()
    var registrationCode: String? = null
    if (context != null) {
      try {
        registrationCode =
            iSaService?.registerCallback(
                clientId,
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456",
                context.packageName,
                callback,
            )
      } catch (npe: Exception) {
        SaLog.e(TAG, "exception in first registerCallback : " + npe.message)
        registrationCode = null
      }

      // retry once if the first registration gave no code
      if (registrationCode == null) {
        try {
          registrationCode =
              iSaService?.registerCallback(
                  clientId,
                  "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456",
                  context.packageName,
                  callback,
              )
        } catch (npe: Exception) {
          SaLog.e(TAG, "exception in second registerCallback : " + npe.message)
        }
      }
    }
    return registrationCode
  }

  /**
   * On success only the token and profile fields are copied; on failure only the error code and
   * message. Keys missing from the Bundle become null.
   */
  internal fun transformSaClientData(isSuccess: Boolean, resultData: Bundle): SaTokenData {
    val data: SaTokenData
    if (isSuccess) {
      data =
          SaTokenData().apply {
            this.isSuccess = isSuccess
            accessToken = resultData.getString("access_token")
            birthdate = resultData.getString("birthday")
            apiServerUrl = resultData.getString("api_server_url")
            loginId = resultData.getString("login_id")
            userId = resultData.getString("user_id")
            cc = resultData.getString("cc")
            mcc = resultData.getString("mcc")
          }
    } else {
      data =
          SaTokenData().apply {
            this.isSuccess = isSuccess
            errorCode = resultData.getString("error_code")
            errorMessage = resultData.getString("error_message")
            SaLog.i(
                TAG,
                "transformSaClientData failed " +
                    "- errorCode: " +
                    this.errorCode +
                    ", errorMessage : " +
                    this.errorMessage,
            )
          }
    }
    return data
  }

  private fun unbindService() {
    SaLog.i(TAG, "unbindService()")
    // Resetting both the flag and the handle makes the next requestSaToken bind again.
    isBindingSaService = false
    contextReference?.get()?.unbindService(serviceConnection)
    iSaService = null
  }

  internal fun unregisterCallback(registrationCode: String?) {
    SaLog.i(TAG, "unregisterCallback() " + "$registrationCode")
    // Does nothing when not connected or when the code is null; remote errors are only logged.
    iSaService?.let {
      try {
        registrationCode?.let { iSaService?.unregisterCallback(it) }
      } catch (e: RuntimeException) {
        SaLog.e(TAG, "RuntimeException in unregisterCallback : " + e.message)
      } catch (e: RemoteException) {
        SaLog.e(TAG, "RemoteException in unregisterCallback : " + e.message)
      }
    }
  }

  /**
   * Example: two calls with the same client id, scope and flag before the first completes create
   * one entry with two consumers and one remote token call.
   */
  @Synchronized
  fun requestSaToken(
      context: Context,
      isTokenExpired: Boolean = false,
      scope: String = "",
      clientId: String = "YOUR_CLIENT_ID",
      consumer: ConsumerCallback<SaTokenData>
  ) {
    SaLog.i(TAG, "requestSaToken()")
    contextReference = WeakReference(context.applicationContext)
    val key = getMapKey(clientId, scope, isTokenExpired)
    if (requestMap.containsKey(key)) {
      requestMap[key]?.consumers?.add(consumer)
    } else {
      val requestData =
          SaTokenRequestData(clientId, scope, isTokenExpired, requestId++).also { it.consumers.add(consumer) }
      requestQueue.add(requestData)
      requestMap[key] = requestData
    }

    // When already connected, a new entry waits until the entries ahead of it complete.
    if (iSaService == null && !isBindingSaService) {
      bindService()
    }
  }
}

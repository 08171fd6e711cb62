/*
 * Registers a connection callback with SAPConnectionController so that each connect event
 * initializes the SAP service in AppsMessageSender. init starts the registration on an IO
 * coroutine and returns at once, so the callback may not yet be registered when init returns.
 */
package com.samsung.wearable.hostmanager.Apps

import android.content.Context
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class AppsConnectionStateListener(private val context: Context){
    private val TAG = "AppsConnectionStateListener"


    private val sapConnectionCallback = object: ConnectionCallback {
        override fun onConnected(deviceId: String?) {
            AppsLog.i(TAG, "[onConnected]")
            AppsMessageSender.initializeSAPService()
        }

        // Disconnects and errors are only logged; no state is reset.
        override fun onDisconnected(deviceId: String?) {
            AppsLog.i(TAG, "[onDisconnected]")
        }

        override fun onError(deviceId: String?, reason: Int) {
            AppsLog.i(TAG, "[onError]")
        }
    }

    private suspend fun registerSAPCallback() {
        // The fully qualified class name serves as the subscriber id, so every instance registers
        // under the same id.
        val subscriberId = AppsConnectionStateListener::class.java.name
        AppsLog.i(TAG, "[registerSAPCallback]: invoked with $subscriberId")

        withContext(Dispatchers.IO) {
            SAPConnectionController.getInstance(context)
                .registerCallback(
                    subscriberId,
                    sapConnectionCallback
                )
        }
    }

    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            registerSAPCallback()
        }
    }
}

/*
 * Registers a connection callback with SAPConnectionController off the main thread and, on each
 * connect event, asks QuickMessageSender to request the quick message SAP agent. A caller must
 * invoke init after construction; the callback object is a property, so it already exists by then.
 * Disconnect and error events are only logged.
 */
package com.samsung.wearable.providers.quickmessages

import android.content.Context
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback
import com.samsung.wearable.hostmanager.log.QRLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * This class registers for SAP device connection state
 * callback and initializes the SAP Quick Message service
 * towards wearable side when the device is connected.
 */
class QuickMessageConnectionStateListener(private val context: Context) {

    private val TAG = "QuickMessageConnectionStateListener"

    fun init() {
        // Each call builds a new IO scope and launches the registration in it, so init returns
        // before registration finishes.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            registerSAPCallback()
        }
    }

    private suspend fun registerSAPCallback() {
        // The class's fully qualified name is the key the callback is registered under.
        val callBack = QuickMessageConnectionStateListener::class.java.name
        QRLog.i(TAG, "[registerSAPCallback]: invoked with $callBack")
        withContext(Dispatchers.IO) {
            val controller = SAPConnectionController.getInstance(context)
            controller.registerCallback(callBack, sapConnectionCallback)
        }
    }

    private val sapConnectionCallback = object : ConnectionCallback {
        override fun onConnected(deviceID: String?) {
            QRLog.i(TAG, "[onConnected]")
            QuickMessageSender.initializeSAPService()
        }

        override fun onDisconnected(deviceID: String?) {
            QRLog.i(TAG, "[onDisconnected]")
        }

        override fun onError(deviceID: String?, reason: Int) {
            QRLog.i(TAG, "[onError]")
        }
    }
}

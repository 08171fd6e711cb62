/*
 * Listens for SAP connection events so that the Tiles message channel is set up whenever a device
 * connects. init starts a coroutine on the IO dispatcher, which registers sapConnectionCallback
 * with SAPConnectionController, keyed by this class's fully qualified name. onConnected asks
 * TilesMessageSender to request its SAP agent, while disconnects and errors are only logged.
 */
package com.samsung.wearable.hostmanager.widgets

import android.content.Context
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TilesConnectionStateListener(private val context: Context) {
    private val TAG: String = "TilesConnectionStateListener"

    private val sapConnectionCallback = object : ConnectionCallback {
        override fun onConnected(deviceId: String) {
            WidgetsLog.i(TAG, "[onConnected]")
            // This runs on every connect, so the agent is requested again after each reconnection.
            TilesMessageSender.initializeSAPService()
        }
        override fun onDisconnected(deviceId: String) {
            WidgetsLog.i(TAG, "[onDisconnected]")
        }
        override fun onError(deviceId: String, reason: Int) {
            WidgetsLog.i(TAG, "[onError]")
        }
    }

    private suspend fun registerSAPCallback() {
        val className = TilesConnectionStateListener::class.java.name
        WidgetsLog.i(TAG, "[registerSAPCallback]: invoked with $className")
        withContext(Dispatchers.IO) {
            SAPConnectionController.getInstance(context)
                .registerCallback(className, sapConnectionCallback)
        }
    }

    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            registerSAPCallback()
        }
    }
}

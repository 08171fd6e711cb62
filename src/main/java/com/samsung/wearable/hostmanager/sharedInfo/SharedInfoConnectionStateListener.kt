/*
 * Registers a connection callback with SAPConnectionController so that each connect event
 * initializes the SharedInfoMessageSender SAP service, while disconnect and error events are only
 * logged. init starts the work in a new coroutine on the IO dispatcher and returns at once, and
 * the registration itself runs inside withContext(Dispatchers.IO).
 */
package com.samsung.wearable.hostmanager.sharedInfo

import android.content.Context
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listener for connection state changes
 * @param context context used for the SAP connection controller
 */
class SharedInfoConnectionStateListener(private val context: Context) {
    private val TAG = "SharedInfoConnectionStateListener"
    /**
     * Created once per listener, so every registration from this instance hands over the same
     * callback object.
     */
    private val sapConnectionCallback = object : ConnectionCallback {
        override fun onConnected(deviceId: String?) {
            SharedInfoLog.i(TAG, "[onConnected]")
            SharedInfoMessageSender.initializeSAPService()
        }

        override fun onDisconnected(deviceId: String?) {
            SharedInfoLog.i(TAG, "[onDisconnected]")
        }

        override fun onError(deviceId: String?, errorCode: Int) {
            SharedInfoLog.i(TAG, "[onError]")
        }
    }

    /**
     * Function to initialize connectivity callback listener function
     */
    private suspend fun registerSAPCallback() {
        // The key the callback is registered under is the class's fully qualified name, not an
        // Android package name.
        val packageName = SharedInfoConnectionStateListener::class.java.name
        SharedInfoLog.i(TAG, "[registerSAPCallback]: invoked with $packageName")
        withContext(Dispatchers.IO) {
            val sapCtrl = SAPConnectionController.getInstance(context)
            sapCtrl.registerCallback(packageName, sapConnectionCallback)
        }
    }

    /**
     * Function to initialize listeners for connection status changes
     */
    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            registerSAPCallback()
        }
    }

}

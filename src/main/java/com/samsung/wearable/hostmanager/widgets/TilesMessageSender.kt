/*
 * Holds the SAP agent used to send Tiles data. initializeSAPService requests the agent
 * asynchronously, and the callback either stores it and starts peer discovery or clears it on
 * error. sendMessage forwards bytes only while an agent is stored.
 */
package com.samsung.wearable.hostmanager.widgets

import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.wearable.hostmanager.HMApplication

object TilesMessageSender {

    private var tilesSAPService: WidgetsSAPService? = null
    val TAG: String = "TilesMessageSender"

    private val tilesSAPServiceConnectionCallBack: SAAgentV2.RequestAgentCallback = object : SAAgentV2.RequestAgentCallback {
        override fun onAgentAvailable(agent: SAAgentV2) {
            WidgetsLog.i(TAG, "[tilesSAPServiceConnectionCallBack] onAgentAvailable")
            // The as? cast yields null if the returned agent is not a WidgetsSAPService, which
            // leaves sending disabled.
            tilesSAPService = agent as? WidgetsSAPService
            tilesSAPService?.findPeers()
        }

        override fun onError(errorCode: Int, message: String) {
            WidgetsLog.i(
                TAG,
                "[tilesSAPServiceConnectionCallBack] onError, errorCode: $errorCode, message: $message"
            )
            tilesSAPService = null
        }
    }

    fun initializeSAPService(){
        WidgetsLog.i(TAG, "[initializeSAPService]")
        SAAgentV2.requestAgent(
            HMApplication.getAppContext(),
            WidgetsSAPService::class.java.name,
            tilesSAPServiceConnectionCallBack
        )
    }

    fun sendMessage(data: ByteArray) {
        WidgetsLog.i(TAG, "[sendMessage]")
        // Until onAgentAvailable has run, or after onError, the data is dropped without any error.
        tilesSAPService?.send(data)
    }

}

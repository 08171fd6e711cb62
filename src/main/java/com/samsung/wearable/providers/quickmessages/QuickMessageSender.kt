/*
 * Holds the single quick message SAP agent for the app and forwards byte payloads to it.
 * initializeSAPService requests the agent asynchronously; the callback stores it and starts peer
 * discovery, and an error clears it. Until an agent arrives, or after an error, sendMessage does
 * nothing.
 */
package com.samsung.wearable.providers.quickmessages

import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.log.QRLog

/**
 * This object class is responsible to send the data to wearable
 * quick message SAP service.
 */
object QuickMessageSender{
    val TAG = "QuickMessageSender"
    var quickMessageSAPService : QuickMessagesSAPService? = null

    fun initializeSAPService() {
        SAAgentV2.requestAgent(HMApplication.getAppContext(), QuickMessagesSAPService::class.java.name, quickMessageSAPServiceConnectionCallBack)
    }
    fun sendMessage(data: ByteArray) {
        QRLog.i(TAG,"[sendMessage]")
        quickMessageSAPService?.send(data)
    }

    private val quickMessageSAPServiceConnectionCallBack =
        object: SAAgentV2.RequestAgentCallback {
            override fun onAgentAvailable(agent: SAAgentV2) {
                QRLog.i(TAG, "[quickMessageSAPServiceConnectionCallBack] onAgentAvailable")
                // A safe cast: an agent of any other class leaves the field null, so findPeers and
                // later sends are skipped.
                quickMessageSAPService = agent as? QuickMessagesSAPService
                quickMessageSAPService?.findPeers()
            }
            override fun onError(errorCode: Int, message: String) {
                QRLog.i(TAG, "[quickMessageSAPServiceConnectionCallBack] onError, errorCode: $errorCode, message: $message")
                quickMessageSAPService = null
            }
        }

}

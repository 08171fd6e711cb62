/*
 * Holds the single connection to the accessory agent that sends shared-info messages.
 * initializeSAPService requests the agent asynchronously, and the callback stores it and starts
 * peer discovery. sendMessage forwards bytes only while an agent is stored, so anything sent
 * before the callback or after an error is dropped without notice.
 */
package com.samsung.wearable.hostmanager.sharedInfo

import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.wearable.hostmanager.HMApplication

/**
 * A class for sending messages to the remote app
 */
internal object SharedInfoMessageSender {
    val TAG = SharedInfoMessageSender::class.java.simpleName
    var sharedInfoSAPService: SharedInfoSAPAgent? = null


    private val sharedInfoSAPServiceConnectionCallBack = object : SAAgentV2.RequestAgentCallback {
        override fun onAgentAvailable(agent: SAAgentV2) {
            SharedInfoLog.i(TAG, "[sharedInfoSAPServiceConnectionCallBack] onAgentAvailable")
            // If the delivered agent is not a SharedInfoSAPAgent, the reference stays null and
            // findPeers is skipped.
            sharedInfoSAPService = agent as? SharedInfoSAPAgent
            sharedInfoSAPService?.findPeers()
        }

        override fun onError(errorCode: Int, message: String) {
            SharedInfoLog.i(TAG, "[sharedInfoSAPServiceConnectionCallBack] onError, errorCode: " + errorCode + ", message: " + message)
            // Clearing the reference here makes later sendMessage calls no-ops until
            // initializeSAPService succeeds again.
            sharedInfoSAPService = null
        }
    }

    fun initializeSAPService() {
        SAAgentV2.requestAgent(HMApplication.getAppContext(), SharedInfoSAPAgent::class.java.getName(), sharedInfoSAPServiceConnectionCallBack)
    }

    fun sendMessage(data: ByteArray) {
        SharedInfoLog.i(TAG, "[sendMessage]")
        sharedInfoSAPService?.send(data)
    }
}

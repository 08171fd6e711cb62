/*
 * Holds the one AppsSAPAgent used for the Apps protocol. initializeSAPService asks SAAgentV2 for
 * the agent asynchronously, the callback stores it and starts a peer search, and sendMessage
 * forwards bytes to it.
 */
package com.samsung.wearable.hostmanager.Apps

import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.wearable.hostmanager.HMApplication

/**
 * Handler for Apps protocol
 */
object AppsMessageSender {

    val TAG = "AppsMessageSender"

    var appsSAPService: AppsSAPAgent? = null

    private val appsConnectionCallBack= object : SAAgentV2.RequestAgentCallback {
        override fun onAgentAvailable(agent: SAAgentV2) {
            AppsLog.i(TAG,"[appsConnectionCallBack] onAgentAvailable")
            // The as? cast yields null for any other agent type. While appsSAPService is null,
            // before the callback or after onError, sendMessage drops its data silently.
            appsSAPService = agent as? AppsSAPAgent
            appsSAPService?.findPeers()
        }

        override fun onError(errorCode: Int, message: String) {
            AppsLog.i(TAG,"[appsConnectionCallBack] onError, errorCode: $errorCode, message: $message")
            appsSAPService = null
        }
    }

    fun initializeSAPService() {
        AppsLog.i(TAG,"[initializeSAPService]")
        SAAgentV2.requestAgent(
            HMApplication.getAppContext(), AppsSAPAgent::class.java.name,appsConnectionCallBack
        )
    }

    fun sendMessage(data: ByteArray){
        AppsLog.i(TAG,"[sendMessage]")
        appsSAPService?.send(data)
    }
}

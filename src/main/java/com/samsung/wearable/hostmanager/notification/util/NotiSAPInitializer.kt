/*
 * Asks the accessory SDK for a NotiSAPService agent. When the SDK delivers it through the
 * callback, the agent is kept and a peer search starts right away. On error, the kept reference is
 * cleared.
 */
package com.samsung.wearable.hostmanager.notification.util

import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.sap.NotiSAPService

class NotiSAPInitializer {
    val TAG = "NotiSAPInitializer"
    var mNotiSAPService: NotiSAPService? = null

    fun initializeSapService() {
        SAAgentV2.requestAgent(HMApplication.getAppContext(), NotiSAPService::class.java.name, mNotiConnectionCallBack)
    }

    /**
     * Property initializers run in declaration order during construction, so this callback is set
     * before initializeSapService can pass it to requestAgent.
     */
    var mNotiConnectionCallBack: SAAgentV2.RequestAgentCallback = object : SAAgentV2.RequestAgentCallback {
        override fun onAgentAvailable(agent: SAAgentV2) {
            NSLog.i(TAG, "onAgentAvailable mNotiConnectionCallBack")
            // mNotiSAPService stays null until this runs, so other code must not assume an agent
            // exists just because initializeSapService was called.
            mNotiSAPService = agent as NotiSAPService
            mNotiSAPService!!.findPeers()
        }

        override fun onError(error_code: Int, error_msg: String) {
            NSLog.i(TAG, "onAgentAvailable onError : mNotiConnectionCallBack")
            mNotiSAPService = null
        }
    }
}

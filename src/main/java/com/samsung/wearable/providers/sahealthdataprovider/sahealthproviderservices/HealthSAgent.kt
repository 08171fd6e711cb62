/*
 * Wraps a Samsung Accessory SDK agent that finds a peer agent on a connected wearable and
 * exchanges byte messages with it. Peer discovery callbacks store or clear one peer, and sendData
 * sends through the message object built in init to that stored peer. Received data, send results,
 * peer availability, creation and release are all forwarded to the listener in the companion
 * object. That listener must be assigned before construction for onAgentInitiated to reach it, and
 * after releaseAgent sendData returns -98.
 */
package com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices

import android.content.Context
import com.samsung.android.sdk.accessory.SA
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG

class HealthSAgent(context: Context) : SAAgentV2("HealthSAgent", context) {

    /**
     * Created in init and cleared by releaseAgent; sendData reports -98 while it is null.
     */
    private var mSAMessage: SAMessage? = null
    /**
     * Holds the first peer from the latest discovery result, or null when no peer is known;
     * sendData and getMaxAllowedMessageSize both read it.
     */
    private var mPeerAgent: SAPeerAgent? = null

    companion object {
        private const val TAG = "HealthSAgent"
        /**
         * Lives in the companion, so one listener is shared by every instance and receives
         * whatever any agent reports.
         */
        var mHealthAgentEvent: HealthAgentEvent? = null
    }

    init {
        WLOG.i(TAG, "HealthSAgent constructor invoked")
        // An initialization failure is only printed, so construction still goes on to build the
        // message object.
        try {
            val mSA = SA()
            mSA.initialize(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mSAMessage = object : SAMessage(this) {

            override fun onReceive(saPeerAgent: SAPeerAgent, bytes: ByteArray) {
                WLOG.del(TAG, "************************ receive data from wearable *********************")
                // Empty payloads are dropped here and never reach the listener.
                if (bytes.isEmpty()) {
                    WLOG.e(TAG, "onReceive: invoked but bytes length empty")
                    return
                }
                WLOG.i(TAG, "onReceive: invoked with size ? ${bytes.size}")
                mHealthAgentEvent?.onDataReceived(saPeerAgent, bytes)
            }

            override fun onError(saPeerAgent: SAPeerAgent, transactionId: Int, returnCode: Int) {
                WLOG.eel(TAG, "onError: invoked for transaction ? $transactionId -> $returnCode")
                mHealthAgentEvent?.onDataSendFailure(transactionId, returnCode)
            }

            override fun onSent(saPeerAgent: SAPeerAgent, transactionId: Int) {
                WLOG.i(TAG, "onSent: invoked for transaction id ? $transactionId")
                mHealthAgentEvent?.onDataSent(transactionId)
            }
        }

        // Runs last in init, so the listener gets an agent whose message object already exists.
        mHealthAgentEvent?.onAgentInitiated(this)
    }

    override fun onPeerAgentsUpdated(
        peerAgents: Array<SAPeerAgent>,
        result: Int
    ) {
        super.onPeerAgentsUpdated(peerAgents, result)
        WLOG.i(TAG, "onPeerAgentsUpdated : invoked with result = $result")
        // Result codes other than 1 and 2 fall through the when, leaving the stored peer unchanged
        // and the listener not notified.
        when (result) {
            // peer agent available
            1 -> {
                if (peerAgents.isEmpty()) {
                    WLOG.e(TAG, "onPeerAgentsUpdated: peer agents is empty")
                    mHealthAgentEvent?.onPeerAgentUnavailable()
                    return
                }
                // Only the first peer is kept, and any others in the array are ignored.
                val agent = peerAgents[0]
                mPeerAgent = agent
                mHealthAgentEvent?.onPeerAgentAvailable(agent)
            }
            // peer agent unavailable
            2 -> {
                mPeerAgent = null
                mHealthAgentEvent?.onPeerAgentUnavailable()
            }
        }
    }

    override fun onFindPeerAgentsResponse(
        peerAgents: Array<SAPeerAgent>?,
        result: Int
    ) {
        super.onFindPeerAgentsResponse(peerAgents, result)
        WLOG.i(TAG, "onFindPeerAgentsResponse : invoked with result = $result")
        // In the else branch the listener hears the peer is unavailable, yet the previously stored
        // peer is not cleared.
        when (result) {
            // peer agent found
            0 -> {
                if (peerAgents.isNullOrEmpty()) {
                    WLOG.e(TAG, "onFindPeerAgentsResponse : peer agents is empty")
                    mHealthAgentEvent?.onPeerAgentUnavailable()
                    return
                }
                mPeerAgent = peerAgents[0]
                mPeerAgent?.let {
                    WLOG.i(TAG, "onFindPeerAgentsResponse: peer agent found and initialized")
                    mHealthAgentEvent?.onPeerAgentAvailable(it)
                }
            }

            1793 -> {
                WLOG.e(TAG, "onFindPeerAgentsResponse : device not connected")
                mPeerAgent = null
                mHealthAgentEvent?.onPeerAgentUnavailable()
            }

            1794 -> {
                WLOG.e(TAG, "onFindPeerAgentsResponse : find peer service not connected")
                mPeerAgent = null
                mHealthAgentEvent?.onPeerAgentUnavailable()
            }

            else -> {
                WLOG.e(TAG, "onFindPeerAgentsResponse : unhandled case -> should check")
                mHealthAgentEvent?.onPeerAgentUnavailable()
            }
        }
    }

    fun findPeers() {
        WLOG.i(TAG, "findPeers: invoked")
        // The outcome arrives asynchronously in onFindPeerAgentsResponse rather than being
        // returned here.
        findPeerAgents()
    }

    /**
     * Returns the send call's own result, -98 when the message object is null, or -99 when send
     * throws; the stored peer is passed exactly as held, including null.
     */
    fun sendData(data: ByteArray?): Int {
        return try {
            mSAMessage?.send(mPeerAgent, data) ?: run {
                WLOG.e(TAG, "sendData: invoked but SA message is null")
                -98
            }
        } catch (e: Exception) {
            WLOG.e(TAG, "sendData: invoked but exception occurs")
            e.printStackTrace()
            -99
        }
    }

    /**
     * Clears both stored references so later sends fall into the -98 branch, then tells the
     * listener.
     */
    override fun releaseAgent() {
        super.releaseAgent()
        WLOG.e(TAG, "releaseAgent: invoked")
        mSAMessage = null
        mPeerAgent = null
        mHealthAgentEvent?.onAgentDestroyed()
    }

    /**
     * Returns 0 when no peer is stored.
     */
    fun getMaxAllowedMessageSize() = mPeerAgent?.maxAllowedMessageSize ?: 0
}

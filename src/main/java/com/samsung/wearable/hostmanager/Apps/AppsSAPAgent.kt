/*
 * Links the Apps protocol to a paired peer through SAAgentV2. It keeps one SAMessage channel and
 * the current peer, searches for peers, sends bytes and passes received bytes to an
 * AppsPacketParser. Outgoing data go from send to sendToPeer and then to a single-thread executor
 * that calls SAMessage.send. Incoming data arrive in onReceive and go straight to parseData on the
 * callback thread, not through the parser's Looper. pearAgent is set by a peer search result, a
 * peer update or the first received message. It is cleared when a peer is unavailable or not
 * found, on release, or on send error 2048.
 */
package com.samsung.wearable.hostmanager.Apps

import android.content.Context

import com.samsung.android.sdk.accessory.SA
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.wearable.providers.SAAgentInterface
import com.samsung.wearable.providers.SAMessageCallBack

import java.io.IOException
import java.util.concurrent.Executors

/**
 * Handles the communication between this app and connected wearables:
 * connections, messages and sending Apps.
 */

class AppsSAPAgent(private val mContext: Context) : SAAgentV2(
    TAG, mContext), SAAgentInterface {

    private var mSAMessageCallBack: SAMessageCallBack? = null
    private var appsPacketParser: AppsPacketParser? = null

    /**
     * Cleared on PEER_AGENT_UNAVAILABLE and in releaseAgent. send, sendToPeer and findPeers
     * rebuild it when they find it null.
     */
    private var mSAMessage: SAMessage? = null

    /**
     * Sends run one at a time in submission order, off the caller's thread.
     */
    private val sendExecutor = Executors.newSingleThreadExecutor()

    /**
     * Readable by callers but written only inside this class.
     */
    var pearAgent: SAPeerAgent? = null
        private set

    init {
        AppsLog.d(TAG, "AppsSAPAgent constructor")
        val sa = SA()
        // A failed SA initialization is only printed; the parser and message channel are still
        // created.
        try {
            sa.initialize(mContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        appsPacketParser = AppsPacketParser()
        createSAMessage()
    }

    /**
     * Thread used to send data to consumer agent
     */
    private fun sendToPeer(data: ByteArray) {
        AppsLog.d(TAG, "sendToPeer()")
        if (mSAMessage == null) {
            AppsLog.e(TAG, "mSAMessage is null")
            createSAMessage()
        }

        val peer = pearAgent
        if (peer == null) {
            AppsLog.e(TAG, "mPeerAgent is null")
            findPeerAgents()
            return
        }
        // The message and peer are captured in locals, so the task uses the values from submit
        // time even if the fields are cleared before it runs.
        val message = mSAMessage ?: return
        // Sends run in order on one background thread, so the caller does not wait on the transport.
        sendExecutor.execute(object : Runnable{
            override fun run() {
                AppsLog.e(TAG, "sendToPeer() - run()")
                try {
                    CommonUtils.printByteArray(data,TAG,false)
                    val status = message.send(peer, data)
                        AppsLog.d(TAG, " sent status : $status agent ${peer.getPeerId()}")
                } catch (e: IOException) {
                    // Only this exception text starts a new peer search; any other I/O failure is
                    // just logged.
                    if (e.localizedMessage.equals("Peer Agent is invalid", true)) {
                        findPeerAgents()
                    }
                    e.message?.let { AppsLog.d(TAG, it) }
                } catch (e1: Exception) {
                    CommonUtils.printByteArray(data,TAG,false)
                    e1.printStackTrace()
                    e1.message?.let { AppsLog.d(TAG, it) }
                }
            }

        })
    }

    fun createSAMessage() {
        mSAMessage = object : SAMessage(this) {
            override fun onError(peerAgent: SAPeerAgent, msgId: Int, errorCode: Int) {
                AppsLog.d(TAG, "Error while sending message to agent: ${peerAgent.peerId}")
                // Only error code 2048 drops the current peer and starts a new search; other codes
                // are only logged.
                if (errorCode == 2048) {
                    pearAgent = null
                    findPeerAgents()
                }
            }

            override fun onReceive(peerAgent: SAPeerAgent, message: ByteArray) {
                if (message.isEmpty()) {
                    AppsLog.e(TAG, "bytes length is null or empty")
                    return
                }

                // Empty messages are rejected above because parseData reads byte 0.
                appsPacketParser?.parseData(message)

                // Assigning the peerAgent received to our local peer agent object
                if (pearAgent == null)
                    pearAgent = peerAgent
            }

            override fun onSent(peerAgent: SAPeerAgent, id: Int) {
                AppsLog.e(TAG, "Message successfully sent to agent: ${peerAgent.peerId}")
            }
        }
    }

    /**
     * Find peer agents
     */
    fun findPeers() {
        AppsLog.e(TAG, "findPeers()")
        if (mSAMessage == null) {
            createSAMessage()
        }
        findPeerAgents()
    }

    /**
     * Returns 0 while no peer is known.
     */
    fun getMaxAllowedMessageSize(): Int {
        return if (pearAgent == null)
            0
        else
            pearAgent!!.getMaxAllowedMessageSize()
    }

    /**
     * SAAgent Callbacks
     */

    /**
     * Handles the result of a peer agent search
     */
    override fun onFindPeerAgentsResponse(peerAgents: Array<SAPeerAgent>?, result: Int) {
        super.onFindPeerAgentsResponse(peerAgents, result)
        AppsLog.e(TAG, "onFindPeerAgentsResponse : $result")
        // Any other result code leaves pearAgent unchanged.
        when (result) {
            SAAgentV2.FINDPEER_DEVICE_NOT_CONNECTED,
            SAAgentV2.FINDPEER_SERVICE_NOT_FOUND ->
                pearAgent = null
            SAAgentV2.PEER_AGENT_FOUND ->
                if (peerAgents == null)
                    AppsLog.e(TAG, "PEER_AGENT_FOUND : RemoteAgent is null. return ")
                else {
                    pearAgent = CommonUtils.getPeerFromList(peerAgents)
                    AppsLog.e(TAG, "Connected PEER_AGENT_FOUND : peer = ${pearAgent?.peerId}")
                }
        }
    }

    /**
     * When agent updates connection between two peers
     */
    override fun onPeerAgentsUpdated(peerAgents: Array<SAPeerAgent>, result: Int) {
        super.onPeerAgentsUpdated(peerAgents, result)
        AppsLog.d(TAG, "onPeerAgentsUpdated : $result")
        if (result == SAAgentV2.PEER_AGENT_AVAILABLE) {
            // A peer that is already set is kept; the updated list replaces it only when none is
            // set.
            if (pearAgent != null) {
                AppsLog.e(TAG, "There is already a peer connected and available with id: ${pearAgent!!.getPeerId()}")
                return
            }

            pearAgent = CommonUtils.getPeerFromList(peerAgents)
        } else if (result == SAAgentV2.PEER_AGENT_UNAVAILABLE) {
            // Both fields are cleared, so the next send or findPeers call rebuilds the channel
            // before sending.
            mSAMessage = null
            pearAgent = null
        }
    }

    override fun releaseAgent() {
        super.releaseAgent()
        AppsLog.e(TAG, "Release Agent ")
        mSAMessage = null
        pearAgent = null
    }

    /**
     * Send data to connected peer if it's already set
     */
    override fun send(data: ByteArray) {
        if (data.isEmpty()) {
            AppsLog.e(TAG, "data send is null or empty")
            return
        }

        if (mSAMessage == null) {
            AppsLog.e(TAG, "mSAMessage is null")
            createSAMessage()
        }
        if (pearAgent == null) {
            AppsLog.e(TAG, "mPeerAgent is null")
            findPeerAgents()
        }

        sendToPeer(data)
    }

    override fun setSAMessageCallBack(messageCallBack: SAMessageCallBack) {
        mSAMessageCallBack = messageCallBack
    }

    companion object {
        private const val TAG = "AppsSAPAgent"
        const val APPS_AGENT_ID = 24
    }
}

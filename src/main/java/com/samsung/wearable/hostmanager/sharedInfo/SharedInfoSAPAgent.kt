/*
 * Runs an accessory-SDK agent that keeps one remote peer and one message channel, sends byte
 * arrays to that peer and passes incoming bytes to a SharedInfoPacketParser. The constructor
 * initializes the SDK and builds the message object. send checks its input, rebuilds the message
 * object or starts peer discovery when either is missing, then sendToPeer performs the blocking
 * send on a new thread. pearAgent is filled by discovery results, peer updates or the first peer
 * that sends data, and is cleared on unavailability, release or error code 2048. A send made while
 * no peer is known starts discovery and is not delivered.
 */
package com.samsung.wearable.hostmanager.sharedInfo

import android.content.Context
import com.samsung.android.sdk.accessory.SA
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.wearable.providers.SAAgentInterface
import com.samsung.wearable.providers.SAMessageCallBack
import java.io.IOException

class SharedInfoSAPAgent(private val mContext: Context) : SAAgentV2(TAG, mContext), SAAgentInterface {

    /**
     * The single target of every send; only this class writes it, from the discovery callbacks,
     * onReceive, onError and releaseAgent.
     */
    var pearAgent: SAPeerAgent? = null
        private set
    private var sharedInfoPacketParser: SharedInfoPacketParser? = null
    /**
     * Set to null on PEER_AGENT_UNAVAILABLE and in releaseAgent; send, sendToPeer and findPeers
     * rebuild it lazily through createSAMessage.
     */
    private var mSAMessage: SAMessage? = null
    private var mSAMessageCallBack: SAMessageCallBack? = null

    init {
        val sa = SA()
        sharedInfoPacketParser = SharedInfoPacketParser()
        try {
            // An initialization failure is only printed; construction goes on and createSAMessage
            // still runs.
            sa.initialize(mContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        createSAMessage()
    }

    private fun sendToPeer(data: ByteArray) {
        SharedInfoLog.d(TAG, "sendToPeer()")
        if (null == mSAMessage) {
            SharedInfoLog.e(TAG, "mSAMessage is null")
            createSAMessage()
        }
        // The thread below uses this local copy, so it keeps a stable peer even if a callback sets
        // the field to null meanwhile.
        val peer = pearAgent
        if (peer == null) {
            SharedInfoLog.e(TAG, "mPeerAgent is null")
            findPeerAgents()
            return
        }
        // The field can be set to null by a callback between the check above and this line; in
        // that case nothing is sent.
        val message = mSAMessage ?: return
        val t =
            Thread {
                SharedInfoLog.e(TAG, "sendToPeer() - run()")
                try {
                    CommonUtils.printByteArray(data, TAG, false)
                    val sent = message.send(peer, data)
                    SharedInfoLog.d(TAG, " sent status : $sent agent ${peer.peerId}")
                } catch (e: IOException) {
                    // Only an IOException whose message contains this text starts rediscovery;
                    // every other failure is just logged.
                    if (e.localizedMessage?.contains("Peer Agent is invalid", ignoreCase = true) == true) {
                        findPeerAgents()
                    }

                    SharedInfoLog.d(TAG, e.message.toString())
                } catch (e: Exception) {
                    CommonUtils.printByteArray(data, TAG, false)
                    e.printStackTrace()
                    SharedInfoLog.d(TAG, e.message.toString())
                }
            }
        t.start()
    }

    fun createSAMessage() {
        // The callbacks of this object run against the agent's own fields, so they can replace or
        // clear pearAgent.
        mSAMessage = object : SAMessage(this) {
            override fun onError(
                peerAgent: SAPeerAgent,
                messageId: Int,
                errorCode: Int
            ) {
                SharedInfoLog.d(TAG, "Error while sending message to agent: ${peerAgent.peerId}")
                // Drop the current peer and look for it again
                if (errorCode == 2048) {
                    pearAgent = null
                    findPeerAgents()
                }
            }

            override fun onSent(peerAgent: SAPeerAgent, messageId: Int) {
                SharedInfoLog.e(TAG, "Message successfully sent to agent: ${peerAgent.peerId}")
            }

            override fun onReceive(peerAgent: SAPeerAgent, inputData: ByteArray) {
                // Empty payloads are dropped before parsing and never set the peer.
                if (inputData.isEmpty()) {
                    SharedInfoLog.e(TAG, "bytes length is null or empty")
                    return
                }
                sharedInfoPacketParser?.parseData(inputData)
                // A sender becomes the target only when no peer is known yet; an existing peer is
                // never replaced here.
                if (null == pearAgent) {
                    pearAgent = peerAgent
                }
            }
        }
    }

    fun findPeers() {
        SharedInfoLog.e(TAG, "findPeers()")
        if (null == mSAMessage) {
            createSAMessage()
        }
        findPeerAgents()
    }

    /**
     * Returns 0 until a peer is known, so any caller sizing messages from this value gets 0 before
     * discovery completes.
     */
    fun getMaxAllowedMessageSize(): Int = pearAgent?.maxAllowedMessageSize ?: 0

    override fun onFindPeerAgentsResponse(
        peerAgents: Array<SAPeerAgent>?,
        result: Int
    ) {
        super.onFindPeerAgentsResponse(peerAgents, result)

        SharedInfoLog.e(TAG, "onFindPeerAgentsResponse : $result")
        // Result codes not listed leave pearAgent unchanged.
        when (result) {
            SAAgentV2.PEER_AGENT_FOUND -> if (peerAgents == null) {
                SharedInfoLog.e(TAG, "PEER_AGENT_FOUND : RemoteAgent is null. return ")
                return
            } else {
                pearAgent = CommonUtils.getPeerFromList(peerAgents)
                SharedInfoLog.e(
                    TAG, "Connected PEER_AGENT_FOUND : peer = ${pearAgent?.peerId}"
                )
            }
            SAAgentV2.FINDPEER_DEVICE_NOT_CONNECTED, SAAgentV2.FINDPEER_SERVICE_NOT_FOUND -> {
                pearAgent = null
            }
        }
    }

    override fun onPeerAgentsUpdated(
        peerAgents: Array<SAPeerAgent>,
        result: Int
    ) {
        super.onPeerAgentsUpdated(peerAgents, result)
        SharedInfoLog.d(TAG, "onPeerAgentsUpdated : $result")
        when (result) {
            // An already chosen peer is kept and the newly available ones are ignored.
            SAAgentV2.PEER_AGENT_AVAILABLE -> if (pearAgent != null) {
                SharedInfoLog.e(
                    TAG,
                    "There is already a peer connected and available with id: ${pearAgent?.peerId}"
                )
            } else {
                pearAgent = CommonUtils.getPeerFromList(peerAgents)
            }
            // Clearing both makes the next send rebuild the message object and start discovery
            // again.
            SAAgentV2.PEER_AGENT_UNAVAILABLE -> {
                mSAMessage = null
                pearAgent = null
            }
        }
    }

    override fun releaseAgent() {
        super.releaseAgent()
        mSAMessage = null
        pearAgent = null
    }

    /**
     * Because sendToPeer finds no peer in the same case, a call made while pearAgent is null only
     * starts discovery, and its data is not sent.
     */
    override fun send(data: ByteArray) {
        if (data.isEmpty()) {
            SharedInfoLog.e(TAG, "data send is null or empty")
            return
        }
        if (null == mSAMessage) {
            SharedInfoLog.e(TAG, "mSAMessage is null")
            createSAMessage()
        }
        if (pearAgent == null) {
            SharedInfoLog.e(TAG, "mPeerAgent is null")
            findPeerAgents()
        }
        sendToPeer(data)
    }

    override fun setSAMessageCallBack(messageCallBack: SAMessageCallBack) {
        mSAMessageCallBack = messageCallBack
    }

    companion object {
        const val SHARED_INFO_AGENT_ID = 0x1A
        private const val TAG = "SharedInfoSAPAgent"
    }
}

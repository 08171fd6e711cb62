/*
 * Runs the phone-side Samsung Accessory agent that exchanges widget packets with a peer.
 * Construction initialises the SA SDK, builds the SAMessage handler and starts a TilesPacketParser
 * thread, and onReceive passes each incoming packet to that parser together with the current
 * deviceId. When discovery or a peer update yields a peer, peerAgent and deviceId are stored,
 * WearableConnectionManager is told the peer is ready, and a widget info request is sent at once.
 * Outgoing data goes through send, which needs both the SAMessage and a peer; without a peer it
 * starts a new search and does not keep the data. releaseAgent feeds one byte into the parser
 * buffer, stops the parser thread and drops the parser.
 */
package com.samsung.wearable.hostmanager.widgets

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.samsung.android.sdk.accessory.SA
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor
import com.samsung.wearable.providers.SAAgentInterface
import com.samsung.wearable.providers.SAMessageCallBack

import java.io.IOException

import com.samsung.android.sdk.SsdkUnsupportedException

class WidgetsSAPService(private val context: Context) : SAAgentV2("WidgetsSAPService", context), SAAgentInterface {
    private val TAG = "WidgetsSAPService"
    /**
     * Created by init and set to null in releaseAgent. onReceive and resetConfigInfo check it
     * before using it.
     */
    private var receiveParser: TilesPacketParser? = null
    /**
     * Set by both discovery callbacks and cleared when the peer becomes unavailable. Whether it is
     * null decides between sending and searching in sendWidgetsMessage.
     */
    private var peerAgent: SAPeerAgent? = null
    /**
     * Accessory address of the last peer found, passed along with every received packet. It is not
     * cleared when the peer goes away.
     */
    private var deviceId: String? = null
    /**
     * Set only through setSAMessageCallBack, and used here only to report a disconnection.
     */
    private var saMessageCallBack: SAMessageCallBack? = null
    private var saMessage: SAMessage? = null

    /**
     * SDK initialisation failures are only logged, and construction carries on, so the message
     * handler and parser thread exist even when SA is unavailable.
     */
    init {
        val sa = SA()
        try {
            sa.initialize(context)
        } catch (e: SsdkUnsupportedException) {
            processUnsupportedException(e)
        } catch (e: Exception) {
            WidgetsLog.i(TAG, e.message.toString())
        }
        createSAMessage()
        init()
    }

    private fun createSAMessage() {
        saMessage = object : SAMessage(this) {
            override fun onReceive(saPeerAgent: SAPeerAgent, bytes: ByteArray) {
                WidgetsLog.i(TAG, "SAMessage - onReceive : " + bytes.size)
                printByteArray(bytes)
                CommonUtils.printByteArray(bytes, TAG, true)
                // After releaseAgent the parser is null, so packets arriving later are logged and
                // not parsed.
                if (null != receiveParser && null != receiveParser) {
                    receiveParser!!.receivePacket(bytes, deviceId)
                } else {
                    WidgetsLog.e(TAG, "SAMessage - onReceive : mReceiveParser null")
                }
            }

            override fun onError(saPeerAgent: SAPeerAgent, transactionId: Int, errorCode: Int) {
                // Only the peer id is logged. The transaction id and error code are not included.
                WidgetsLog.e(TAG, "Error while sending message to agent: " + saPeerAgent.peerId)
            }

            override fun onSent(saPeerAgent: SAPeerAgent, transactionId: Int) {
                WidgetsLog.e(TAG, "Message successfully sent to agent: " + saPeerAgent.peerId)
            }
        }
    }

    /**
     * Gives "versionName[versionCode]", for example "1.2.3[45]". If the package lookup fails, it
     * gives "unknown".
     */
    private fun getVersion(): String {
        var version = "unknown"
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = pInfo.versionName + "[" + pInfo.versionCode + "]"
        } catch (e: PackageManager.NameNotFoundException) {
            WidgetsLog.w(TAG, e.toString())
        } catch (e: Exception) {
            WidgetsLog.w(TAG, e.toString())
        }
        return version
    }

    private fun init() {
        WidgetsLog.FUNC_BEGIN(TAG, "init")

        //check buid & sdk version
        WidgetsLog.i(TAG, "[INFO] APK version : " + getVersion())
        WidgetsLog.i(TAG, "[INFO] SDK version : " + Build.VERSION.SDK_INT)

        // The null guard means repeated calls start only one parser thread.
        if (null == receiveParser) {
            receiveParser = TilesPacketParser()
            receiveParser!!.startThread()
        }
        WidgetsLog.FUNC_END(TAG, "init()")
    }

    private fun onPeerConnected() {
        WidgetsLog.FUNC_BEGIN(TAG, "onPeerConnected()")
        (HMApplication.getWearableConnectionMgr() as WearableConnectionManager).onPeerReady(15)
        // The request goes through send, so it is addressed to the peerAgent that the caller has
        // just stored.
        sendWidgetInfoRequest()
    }

    private fun onPeerUnavailable() {
        WidgetsLog.i(TAG, "onPeerUnavailable()")
        // With no peer, any later send triggers findPeers instead of sending.
        peerAgent = null
        if (null != saMessageCallBack) {
            saMessageCallBack!!.onPeerDisconnected(15)
        } else {
            WidgetsLog.i(TAG, "saMessageCallBack == null")
        }
    }

    private fun processUnsupportedException(e: SsdkUnsupportedException) {
        WidgetsLog.i(TAG, "processUnsupportedException")
        WidgetsLog.i(TAG, e.message.toString())
        // Types 0 and 1 mean unsupported, 2 means not installed, 3 means an update is needed and 4
        // means an update is recommended. Any other type logs only the exception message.
        val errType = e.getType()
        if (0 == errType || 1 == errType) {
            WidgetsLog.e(TAG, "This device does not support SAccessory.")
        } else if (2 == errType) {
            WidgetsLog.e(TAG, "You need to install SAccessory package to use this application.")
        } else if (3 == errType) {
            WidgetsLog.e(TAG, "You need to update SAccessory package to use this application")
        } else if (4 == errType) {
            WidgetsLog.e(
                TAG,
                "We recommend that you update your Samsung Accessory software before using this application."
            )
        }
    }

    /**
     * Called by releaseAgent before stopThread, so this byte is added to the buffer while the
     * parser thread is still running.
     */
    private fun resetConfigInfo() {
        WidgetsLog.FUNC_BEGIN(TAG, "resetConfigInfo")
        if (null != receiveParser && null != receiveParser!!.buffer) {
            val data: ByteArray = byteArrayOf(3)
            WidgetsLog.i(TAG, "buffer is empty")
            if (null != receiveParser && null != receiveParser!!.buffer) receiveParser!!.buffer.addbyteStream(
                data
            )
        }
    }

    private fun sendWidgetInfoRequest() {
        WidgetsLog.d(TAG, "sendWidgetInfoRequest()")
        val infoRequest = SAMessageDataPacketConstructor.constructWidgetPacketReqInfo()
        send(infoRequest)
    }

    private fun sendWidgetsMessage(data: ByteArray) {
        WidgetsLog.i(TAG, "sendWidgetsMessage()")
        printByteArray(data)
        if (null != saMessage) {
            // The checks run in order: SAMessage, then peer, then feature 0 on the peer. Failing
            // the feature check returns without sending and without searching again.
            if (peerAgent != null) {
                peerAgent?.let { peerAgent ->
                    if (!peerAgent.isFeatureEnabled(0)) {
                        WidgetsLog.e(
                            TAG,
                            "[sendWidgetsMessage] device accessory feature not supported on the peer agent's end!!"
                        )
                        return
                    }
                }
                WidgetsLog.i(TAG, "sending packet : " + data.size)
                try {
                    // Only IOException is caught here; any other exception from send reaches the
                    // caller.
                    saMessage?.send(peerAgent, data)
                    CommonUtils.printByteArray(data, TAG, false)
                    WidgetsLog.i(TAG, " sent status packet to peer: "
                            + peerAgent?.peerId)
                } catch (e: IOException) {
                    WidgetsLog.i(TAG, "I/O Error occured while send")
                    WidgetsLog.i(TAG, e.message.toString())
                }
            } else {
                WidgetsLog.e(TAG, "[sendWidgetsMessage] sapeeragent is null!")
                // The data is not kept for a retry. A peer found later triggers onPeerConnected,
                // which sends the info request, not this data.
                findPeers()
            }
        } else {
            WidgetsLog.e(TAG, "[sendWidgetsMessage] samessage is null!")
        }
    }

    fun findPeers() {
        WidgetsLog.i(TAG, "findPeers")
        findPeerAgents()
    }

    override fun onFindPeerAgentsResponse(peerAgents: Array<SAPeerAgent?>?, result: Int) {
        WidgetsLog.i(TAG, "onFindPeerAgentResponse: Enter, result : $result")
        // A null array returns before the result code is looked at, so even error results are only
        // logged as a null agent.
        if (null == peerAgents) {
            WidgetsLog.e(TAG, "PEER_AGENT_FOUND : RemoteAgent is null. return")
            return
        }
        when (result) {
            SAAgentV2.PEER_AGENT_FOUND -> {
                // If CommonUtils.getPeerFromList returns null, a new search starts, and this
                // repeats for as long as each response yields no usable peer.
                peerAgent = CommonUtils.getPeerFromList(peerAgents as Array<SAPeerAgent>?)
                if (null != peerAgent) {
                    WidgetsLog.i(TAG, "onFindPeerAgentsResponse() -  PEER_AGENT_FOUND")
                    deviceId = peerAgent?.accessory?.address
                    WidgetsLog.i(TAG, "mDeviceId :$deviceId")
                    onPeerConnected()
                } else {
                    WidgetsLog.i(TAG, "onFindPeerAgentsResponse() - got null from list")
                    findPeerAgents()
                }
            }

            // Neither of these results starts another search; they are only logged.
            SAAgentV2.FINDPEER_DEVICE_NOT_CONNECTED -> WidgetsLog.i(
                TAG,
                "FINDPEER_DEVICE_NOT_CONNECTED"
            )

            SAAgentV2.FINDPEER_SERVICE_NOT_FOUND -> WidgetsLog.i(
                TAG,
                "FINDPEER_SERVICE_NOT_FOUND"
            )
            else -> {}
        }
    }

    override fun onPeerAgentsUpdated(peerAgents: Array<SAPeerAgent?>, result: Int) {
        WidgetsLog.FUNC_BEGIN(TAG, "onPeerAgentsUpdated()")
        // The superclass handler runs before this class updates its own peer state.
        super.onPeerAgentsUpdated(peerAgents, result)
        if (result == SAAgentV2.PEER_AGENT_AVAILABLE) {
            // The log reads the first element with !!, so this branch expects at least one
            // non-null entry in the array.
            WidgetsLog.i(TAG, "Peer agent available. id: " + peerAgents[0]!!.peerId)
            peerAgent = CommonUtils.getPeerFromList(peerAgents as Array<SAPeerAgent>?)
            if (null != peerAgent) {
                WidgetsLog.i(TAG, "onPeerAgentsUpdated() - PEER_AGENT_AVAILABLE")
                deviceId = peerAgent?.accessory?.address
                onPeerConnected()
            } else {
                WidgetsLog.i(TAG, "onPeerAgentsUpdated() - got null from list")
                findPeerAgents()
            }
        } else if (result == SAAgentV2.PEER_AGENT_UNAVAILABLE) {
            WidgetsLog.i(TAG, "Peer agent unavailable.")
            peerAgent = null
            onPeerUnavailable()
        }
        WidgetsLog.FUNC_END(TAG, "onPeerAgentsUpdated")
    }

    /**
     * Calls the superclass first, then pushes the reset byte, stops the parser thread and sets the
     * parser to null, in that order. Afterwards onReceive finds no parser.
     */
    override fun releaseAgent() {
        super.releaseAgent()
        WidgetsLog.i(TAG, "on service Destroy IN")
        resetConfigInfo()
        if (null != receiveParser) {
            receiveParser!!.stopThread()
        }
        receiveParser = null
        WidgetsLog.i(TAG, "on service Destroy OUT")
    }

    /**
     * Entry point from SAAgentInterface for other code. It reaches the peer only when one is
     * stored, and otherwise starts a search.
     */
    override fun send(data: ByteArray) {
        WidgetsLog.i(TAG, "send()")
        sendWidgetsMessage(data)
    }

    /**
     * A later call replaces the earlier callback, so only one listener is notified of
     * disconnection.
     */
    override fun setSAMessageCallBack(messageCallBack: SAMessageCallBack) {
        this.saMessageCallBack = messageCallBack
    }

    companion object {
        /**
         * Writes byte values as signed decimals with a line break after every tenth one. For
         * example, a 12-byte packet prints 10 values on the first line and 2 on the next, and a
         * byte 0xFF appears as -1.
         */
        private fun printByteArray(packet: ByteArray) {
            WidgetsLog.i(
                "WidgetsSAPService",
                "printing byte array packet -----------------------------------------------------------------"
            )
            WidgetsLog.i("WidgetsSAPService", "packetLen: " + packet.size)
            val packetByte = StringBuffer("")
            run {
                var i = 0
                while (i < packet.size) {
                    packetByte.append("${packet[i++]} ")
                    if (i % 10 == 0) {
                        packetByte.append("\n")
                    }
                }
            }
            WidgetsLog.i("WidgetsSAPService", "\n$packetByte")
            WidgetsLog.i(
                "WidgetsSAPService",
                "********************************************************************************************"
            )
        }
    }
}

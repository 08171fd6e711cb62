/*
 * Accessory agent for the Find feature. The constructor builds the SAMessage. findPeers starts a
 * peer search, and onFindPeerAgentsResponse passes the chosen peer to onPeerConnected, which
 * stores it and hands the message and peer to the shared SAFindPacketSender. Once the device is
 * initialized, either right away or later through onOobeCompleted, handleDeviceConnected saves the
 * first-connect flag, serial number and software version in FindPrefUtils and notifies
 * FindDataWatcher. Incoming messages go to FindDataWatcher. A peer update with result 2 reports
 * the disconnection, and releaseAgent clears the sender.
 */
package com.samsung.wearable.providers.find

import android.content.Context
import android.text.TextUtils
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.common.interfaces.SAAgentInterface
import com.samsung.wearable.providers.common.interfaces.SAMessageCallBack
import com.samsung.wearable.providers.connection.ConnectionCallbackCustomer
import com.samsung.wearable.providers.find.utils.FindDataWatcher
import com.samsung.wearable.providers.find.utils.FindLog
import com.samsung.wearable.providers.find.utils.FindPrefUtils
import com.samsung.wearable.providers.find.utils.FindUtils
import com.samsung.wearable.providers.utils.CommonUtils

/**
 * The same tag is also passed to SAAgentV2 as the agent name.
 */
private const val TAG = "FindProviderImpl"

class FindProviderImpl(context: Context) : SAAgentV2(TAG, context), SAAgentInterface {

    /**
     * Assigned during init by onCreate, so it already exists when onPeerConnected passes it to the
     * packet sender.
     */
    private lateinit var saMessage: SAMessage
    private var saFindPacketSender: SAFindPacketSender? = null
    /**
     * The current peer: set in onPeerConnected and cleared in onPeerDisconnected. Incoming
     * messages are checked against this peer, not against the peerAgent argument.
     */
    private var saPeerAgent: SAPeerAgent? = null
    private val appContext: Context

    init {
        appContext = context
        // The init block comes before the connectionCallbackCustomer initializer, so the message
        // object is built first.
        onCreate()
    }

    /**
     * Only OOBE completion leads to any work here. Connect and disconnect events are ignored,
     * because connection state reaches FindDataWatcher through the peer callbacks instead.
     */
    val connectionCallbackCustomer: ConnectionCallbackCustomer = object : ConnectionCallbackCustomer {
        override fun onConnected(deviceId: String) {
        }

        override fun onDisconnected(deviceId: String) {
        }

        override fun onOobeCompleted(deviceId: String) {
            handleDeviceConnected(deviceId)
        }
    }

    private fun createSAMessage() {
        FindLog.i(TAG, "createSAMessage")
        saMessage = object : SAMessage(this) {

            override fun onError(peerAgent: SAPeerAgent?, id: Int, result: Int) {
                FindLog.e(TAG, "Error while sending message to agent: ${peerAgent?.peerId}")
            }

            // If the stored peer is null, for example after a disconnect, or the provider is
            // missing, the check is not true and the message is dropped with an error log.
            override fun onReceive(peerAgent: SAPeerAgent?, message: ByteArray?) {
                FindLog.i(TAG, "SAMessage.onReceive")
                // Feature id 14 is the Find feature
                if (saPeerAgent?.accessory?.address?.let { address ->
                        ProvidersApplication.bandInfoProviderInstance?.isSupported(
                            address, 14
                        )
                    } == true) {
                    FindDataWatcher.handleMessageReceived(
                        saPeerAgent?.accessory?.address, message
                    )
                } else {
                    FindLog.e(
                        TAG,
                        "Should not handle message - Fit3 Firmware does not support Find feature"
                    )
                }
            }

            override fun onSent(peerAgent: SAPeerAgent?, id: Int) {
                FindLog.i(TAG, "Message successfully sent to agent: ${peerAgent?.peerId}")
            }
        }
    }

    /**
     * Does work only when the band info provider exists and the device supports feature 14;
     * otherwise it logs an error.
     */
    private fun handleDeviceConnected(deviceId: String) {
        FindLog.i(TAG, "handleDeviceConnected")
        val bandInfoProvider = ProvidersApplication.bandInfoProviderInstance
        if (bandInfoProvider != null && bandInfoProvider.isSupported(
                deviceId, 14
            )
        ) {
            // For Find device is one time connection
            val isFirstConnect = FindPrefUtils.getInstance().isFirstTimeConnect(deviceId)
            FindLog.i(TAG, "onConnected firstConnect: $isFirstConnect")
            // Traced: isFirstTimeConnect returns true and the id is non-empty, so true is stored.
            // If the pref returns false, or the id is "", false is stored.
            if (isFirstConnect && !TextUtils.isEmpty(deviceId)) {
                FindPrefUtils.getInstance().setFirstTime(deviceId, true)
            } else {
                FindPrefUtils.getInstance().setFirstTime(deviceId, false)
            }

            FindUtils.updateWatchInfo(deviceId)
            // A null serial number is saved as an empty string.
            FindPrefUtils.getInstance().setSerialNumber(
                deviceId,
                bandInfoProvider.getSerialNumber(
                    deviceId
                ) ?: ""
            )
            FindPrefUtils.getInstance().setSoftwareVersion(
                deviceId, bandInfoProvider.getBinaryVersion(deviceId)
            )
            // The fourth argument is true here and false in onPeerDisconnected; the other
            // arguments are the same in both calls.
            FindDataWatcher.onDeviceConnectionChanged(
                ProvidersApplication.getContext(), deviceId,
                0, true, false
            )
        } else {
            FindLog.e(TAG, "Fit3 Firmware does not support Find feature")
        }
    }

    private fun onPeerConnected(saPeerAgent: SAPeerAgent) {
        FindLog.i(TAG, "onPeerConnected")
        this.saPeerAgent = saPeerAgent
        // The one shared sender is re-initialized, which replaces any earlier message and peer it
        // held. This happens before the OOBE check below.
        saFindPacketSender = SAFindPacketSender.getInstance().also { it.init(saMessage, saPeerAgent) }

        val deviceId = saPeerAgent.accessory.address
        val bandInfoProvider = ProvidersApplication.bandInfoProviderInstance
        FindLog.d(TAG, "deviceId: $deviceId")
        FindLog.d(TAG, "binaryVersion: ${bandInfoProvider?.getBinaryVersion(deviceId)}")
        // Only handle the connection once the device has finished OOBE
        if (deviceId.isNullOrEmpty() || bandInfoProvider?.isInitialized(deviceId) != true) {
            FindLog.i(
                TAG, "OOBE is not yet completed please wait for the callback OOBE Finished"
            )
            return
        }
        handleDeviceConnected(deviceId)
    }

    private fun onPeerDisconnected(saPeerAgent: SAPeerAgent) {
        FindLog.i(TAG, "onPeerDisconnected")
        // Cleared before the feature check, so messages that arrive after this are dropped by the
        // check in onReceive.
        this.saPeerAgent = null
        val deviceId = saPeerAgent.accessory.address
        val bandInfoProvider = ProvidersApplication.bandInfoProviderInstance
        if (bandInfoProvider?.isSupported(deviceId, 14) == true) {
            FindDataWatcher.onDeviceConnectionChanged(
                ProvidersApplication.getContext(), deviceId,
                0, false, false
            )
        } else {
            FindLog.e(TAG, "Fit3 Firmware does not support Find feature")
        }
    }

    fun findPeers() {
        FindLog.i(TAG, "findPeers")
        // Results arrive asynchronously in onFindPeerAgentsResponse.
        findPeerAgents()
    }

    fun onCreate() {
        FindLog.i(TAG, "onCreate")
        createSAMessage()
    }

    /** Starts handling the connection of a new peer agent
     */
    override fun onFindPeerAgentsResponse(peerAgents: Array<SAPeerAgent?>?, result: Int) {
        FindLog.i(TAG, "onFindPeerAgentsResponse: Enter, result : $result")
        when (result) {
            SAAgentV2.PEER_AGENT_FOUND -> {
                // When getPeerFromList yields null, another search starts at once.
                val peerAgent = CommonUtils.getPeerFromList(peerAgents)
                if (peerAgent != null) {
                    onPeerConnected(peerAgent)
                } else {
                    FindLog.i(
                        TAG, "onFindPeerAgentsResponse() - got null from list"
                    )
                    findPeerAgents()
                }
            }
            SAAgentV2.FINDPEER_DEVICE_NOT_CONNECTED -> FindLog.i(
                TAG, "FINDPEER_DEVICE_NOT_CONNECTED"
            )
            SAAgentV2.FINDPEER_SERVICE_NOT_FOUND -> FindLog.i(
                TAG, "FINDPEER_SERVICE_NOT_FOUND"
            )
            else -> FindLog.i(
                TAG, "Peer Agents are not found, no accessory device connected."
            )
        }
    }

    /** Peers are changed, for example the BT has closed.
     */
    override fun onPeerAgentsUpdated(peerAgents: Array<SAPeerAgent?>?, result: Int) {
        val peerAgent = CommonUtils.getPeerFromList(peerAgents)
        val sb = StringBuilder()
        sb.append("onPeerAgentsUpdated")
        sb.append(" - ${peerAgent?.peerId}")
        sb.append(" : $result ")
        FindLog.i(
            TAG, sb.toString()
        )
        if (peerAgent == null) {
            return
        }
        // Only result 2 is handled, as a disconnection; other values are just logged, and a null
        // peer returns earlier.
        if (result == 2) {
            onPeerDisconnected(peerAgent)
        }
    }

    override fun releaseAgent() {
        // After the sender is cleared, sendMsg fails its feature check and only logs an error.
        saFindPacketSender?.clear()
        super.releaseAgent()
    }

    /**
     * Empty implementation: the callback is not stored.
     */
    override fun setSAMessageCallBack(messageCallBack: SAMessageCallBack) {}

    override fun send(data: ByteArray) {
        //Unused method
        FindLog.e(TAG, "send : Who called this? Do nothing now")
    }
}

/*
 * Base class for a companion that talks to a wearable over SAP messaging. On construction it
 * registers a connection callback under its agent class name, and it relays every SAP callback
 * onto one shared IO coroutine scope. Data then flows from connect, to an agent request, to a new
 * SAMessage plus peer discovery, to sends through SequentialDataSender, whose transaction ids come
 * back through the onSent and onError callbacks. Disconnect, connection error, agent failure and
 * onDestroy each release the agent and clear the message, the peer list and the sender state.
 */
package com.samsung.wearable.hostmanager.service.basecompanion

import android.content.Context
import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.hostmanager.connectionmanager.SAPConnectionController
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.SAPeerAgentsUpdatedCb
import com.samsung.wearable.hostmanager.service.basecompanion.utils.BaseCompanionUtils
import com.samsung.wearable.hostmanager.utils.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Subclasses override the open suspend hooks; mClass.name is both the key for the connection
 * callback and the agent class passed to requestAgent.
 */
abstract class SAPExtendedCompanion(
        val mContext: Context,
        private val mClass: Class<out SAAgentV2Ext>
) : BaseCompanion() {
    /**
     * The subclass's simple name is added so log lines from different companions can be told
     * apart.
     */
    private val mTAG: String = "SAPExtendedCompanion:" + mClass.simpleName
    private val mAgentClass: String = mClass.simpleName
    private var mSAPAgent: SAAgentV2Ext? = null
    private var mSAMessage: SAMessage? = null
    /**
     * Replaced as a whole on each peer update; null before the first discovery and after any
     * release.
     */
    private var mSAPeerAgents: Array<out SAPeerAgent>? = null
    private val dataSenderApi = object : SequentialDataSender.SenderApi {
        // Returns null when no SAMessage exists yet or when the peer lookup or send throws, so
        // callers never see the exception.
        override fun sendData(deviceId: String, byteArray: ByteArray): Int? {
            return try {
                val peerAgent = BaseCompanionUtils.getPeerFromList(mSAPeerAgents, deviceId)
                val transId = mSAMessage?.send(peerAgent, byteArray)
                Log.i(mTAG, "sendData: invoked with transId: $transId")
                transId
            } catch (e: java.lang.Exception) {
                Log.e(mTAG, "sendData: exception occurs ${e.message}")
                e.printStackTrace()
                null
            }
        }
    }
    private val mDataSender = SequentialDataSender(dataSenderApi)
    private val mSAPConnectionCallback = object : ConnectionCallback {
        override fun onConnected(deviceId: String?) {
            // SAP invokes these callbacks on its own threads; launching moves the hook onto the IO
            // scope, and once onDestroy has nulled the scope the event is dropped.
            mCoroutineScope?.launch {
                onSAPConnected(deviceId)
            }
        }

        override fun onDisconnected(deviceId: String?) {
            mCoroutineScope?.launch {
                onSAPDisconnected(deviceId)
            }
        }

        override fun onError(deviceId: String?, error: Int) {
            mCoroutineScope?.launch {
                onSAPConnectionError(deviceId)
            }
        }
    }

    private val onSAPeerAgentsUpdatedCb = object : SAPeerAgentsUpdatedCb {
        override fun onSAPeerAgentsUpdatedCb(saPeerAgent: Array<out SAPeerAgent>?) {
            mCoroutineScope?.launch {
                onSAPPeerAgentsAvailable(saPeerAgent)
            }
        }
    }

    private val mSAAgentRequestCallback = object : SAAgentV2.RequestAgentCallback {
        override fun onAgentAvailable(agent: SAAgentV2) {
            mCoroutineScope?.launch {
                // The cast assumes the agent created for mClass.name is an SAAgentV2Ext; any other
                // type throws inside the coroutine.
                onSAPAgentAvailable(agent as SAAgentV2Ext)
            }
        }

        override fun onError(errorCode: Int, message: String) {
            mCoroutineScope?.launch {
                onSAPAgentUnavailable(errorCode, message)
            }
        }
    }

    private fun getNewSAMessage(agent: SAAgentV2Ext): SAMessage {
        return object : SAMessage(agent) {
            override fun onError(saPeerAgent: SAPeerAgent, transId: Int, errorCode: Int) {
                mCoroutineScope?.launch {
                    onDataSendingFailed(transId, errorCode)
                }
            }

            override fun onReceive(saPeerAgent: SAPeerAgent, bytes: ByteArray) {
                mCoroutineScope?.launch {
                    // Incoming data is keyed by the accessory address of the sending peer.
                    onDataReceived(saPeerAgent.accessory.address, bytes)
                }
            }

            override fun onSent(saPeerAgent: SAPeerAgent, transId: Int) {
                mCoroutineScope?.launch {
                    onDataSendingSuccessful(transId)
                }
            }
        }
    }

    open suspend fun onSAPPeerAgentsAvailable(peerAgent: Array<out SAPeerAgent>?) {
        Log.i(mTAG, "onSAPPeerAgentsAvailable: invoked [size = ${peerAgent?.size}]")
        mSAPeerAgents = peerAgent
    }

    open suspend fun onSAPConnected(deviceId: String?) {
        Log.i(mTAG, "onSAPConnected: invoked with [deviceId: $deviceId]")
        // A new agent is requested on every connect event with a non-null device id; a null id is
        // ignored.
        deviceId?.let {
            SAAgentV2.requestAgent(mContext, mClass.name, mSAAgentRequestCallback)
        }
    }

    open suspend fun onSAPConnectionError(deviceId: String?) {
        Log.e(mTAG, "onSAPConnectionError: invoked with [deviceId: $deviceId]")
        // The agent must be released before releaseResource drops the only reference to it.
        mSAPAgent?.releaseAgent()
        releaseResource()
    }

    open suspend fun onSAPDisconnected(deviceId: String?) {
        Log.i(mTAG, "onSAPDisconnected: invoked with [deviceId: $deviceId]")
        mSAPAgent?.releaseAgent()
        releaseResource()
    }

    open suspend fun onSAPAgentUnavailable(errorCode: Int, message: String?) {
        Log.i(mTAG, "onSAPAgentUnavailable: invoked with [$errorCode, $message]")
        mSAPAgent?.releaseAgent()
        releaseResource()
    }

    open suspend fun onSAPAgentAvailable(agent: SAAgentV2Ext) {
        Log.i(mTAG, "onSAPAgentAvailable: invoked")
        // Sending only works after this runs and the peer list has arrived through
        // onSAPeerAgentsUpdatedCb, since findSAPPeerAgent reports its results asynchronously.
        mSAMessage = getNewSAMessage(agent)
        mSAPAgent = agent
        agent.setPeerAgentCb(onSAPeerAgentsUpdatedCb)
        agent.findSAPPeerAgent()
    }

    open suspend fun onDataReceived(deviceId: String, byteArray: ByteArray) {
        Log.i(mTAG, "onDataReceived: invoked for [$deviceId], size = ${byteArray.size}")
    }

    /**
     * Hands the failed transaction id to the sender so it can settle the pending send that owns
     * it.
     */
    fun onDataSendingFailed(transId: Int, error: Int) {
        Log.e(mTAG, "onDataSendingFailed: invoked for trans_id ? $transId [$error]")
        mDataSender.onErrorReceivedFromSap(transId)
    }

    /**
     * The success counterpart of onDataSendingFailed, driven by SAMessage.onSent.
     */
    fun onDataSendingSuccessful(transId: Int) {
        Log.i(mTAG, "onDataSendingSuccessful: invoked for trans_id ? $transId")
        mDataSender.onSentReceivedFromSap(transId)
    }

    private fun releaseResource() {
        Log.i(mTAG, "releaseResource: invoked")
        mSAPAgent = null
        mSAPeerAgents = null
        mSAMessage = null
        // The sender is reset together with the SAP references, so its state does not outlive the
        // message it sent through.
        mDataSender.resetDataSender()
    }

    /** Coroutine Related To Handle SAP Operations */
    var mCoroutineScope: CoroutineScope? = CoroutineScope(Dispatchers.IO)

    override fun onDestroy() {
        Log.i(mTAG, "onDestroy: invoked")
        // Cancelling first stops running hook coroutines; nulling the scope turns every later
        // ?.launch into a no-op.
        mCoroutineScope?.cancel()
        mCoroutineScope = null
        mSAPAgent?.releaseAgent()
        releaseResource()
    }

    /**
     * Only logs; no resources are freed on memory pressure.
     */
    override fun onTrimMemory(level: Int) {
        Log.i(mTAG, "onTrimMemory: invoked with [level: $level]")
    }

    /** Register SAP Callback **/
    init {
        // Property initializers and init blocks run in textual order, so this block must stay
        // below mCoroutineScope, which would otherwise still be null here. Registration is
        // asynchronous, so connection events that fire before it finishes are not seen.
        mCoroutineScope?.launch {
            registerSAPCallback()
        }
    }

    private suspend fun registerSAPCallback() {
        Log.i(mTAG, "registerSAPCallback: invoked with ${mClass.name}")
        // Keeps the controller lookup and registration on an IO thread, away from the thread that
        // constructed the companion.
        withContext(Dispatchers.IO) {
            SAPConnectionController.getInstance(mContext).registerCallback(mClass.name, mSAPConnectionCallback)
        }
    }

    /**
     * Queues the payload in SequentialDataSender, which invokes the listeners later from the SAP
     * callbacks; it does not send synchronously.
     */
    open fun sendData(deviceId: String, byteArray: ByteArray, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        Log.i(mTAG, "sendData: invoked for [$deviceId], [size = ${byteArray.size}]")
        mDataSender.sendSingleData(deviceId, byteArray, successListener, failedListener)
    }

}

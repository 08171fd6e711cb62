/*
 * Implements HealthAgentEvent by passing agent lifecycle, incoming bytes and send outcomes on to
 * the HealthDataManager singleton, each in a fresh coroutine. The peer availability callbacks only
 * write a log line. The manager instance is looked up again inside every coroutine, so no handler
 * keeps its own reference to it.
 */
package com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices

import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.providers.sahealthdataprovider.HealthDataManager
import com.samsung.wearable.providers.saworldclock.utils.WLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class HealthAgentEventHandler : HealthAgentEvent {

    /**
     * Each callback launches its own coroutine here and returns at once, so the caller never waits
     * on HealthDataManager. The order in which callbacks are handled depends on the context from
     * Dispatchers.IO.
     */
    private val mCoroutineScope = CoroutineScope(Dispatchers.IO)

    companion object{
        private const val TAG = "HealthAgentEventHandler"
    }
    override fun onAgentDestroyed() {
        mCoroutineScope.launch {
            WLog.i(TAG, "onAgentDestroyed: invoked")
            // Unlike onAgentInitiated, no agent reference goes with this call, so the manager is
            // only told that a release happened.
            HealthDataManager.getInstance().onHealthSAgentReleased()
        }
    }

    override fun onAgentInitiated(agent: HealthSAgent) {
        mCoroutineScope.launch {
            WLog.i(TAG, "onAgentInitiated: invoked [$agent]")
            // Only this callback hands the manager an agent reference, the same object the agent
            // reported about itself.
            HealthDataManager.getInstance().onHealthSAgentCreated(agent)
        }
    }

    override fun onDataReceived(peerAgent: SAPeerAgent, byteArray: ByteArray) {
        mCoroutineScope.launch {
            WLog.i(TAG, "onDataReceived: invoked [size = ${byteArray.size}]")
            // Only the payload is passed on; peerAgent is dropped, so the manager cannot tell
            // which peer sent these bytes.
            HealthDataManager.getInstance().handleOnDataReceived(byteArray)
        }
    }

    override fun onDataSendFailure(transactionId: Int, errorCode: Int) {
        mCoroutineScope.launch {
            WLog.e(TAG, "onDataSendFailure: invoked [${transactionId}, ${errorCode}]")
            // Logged at error level, and the transaction id and error code are passed on unchanged
            // so the manager can match the failure to a send by its id.
            HealthDataManager.getInstance().handleOnErrorFromSap(transactionId, errorCode)
        }
    }

    override fun onDataSent(transactionId: Int) {
        mCoroutineScope.launch {
            WLog.i(TAG, "onDataSent: invoked [transaction id = $transactionId]")
            // Passes only the transaction id, the same key that onDataSendFailure uses for failed
            // sends.
            HealthDataManager.getInstance().handleOnSentFromSap(transactionId)
        }
    }

    override fun onPeerAgentAvailable(peerAgent: SAPeerAgent) {
        mCoroutineScope.launch {
            // Peer availability is only logged; HealthDataManager is not told, here or in
            // onPeerAgentUnavailable.
            WLog.i(TAG, "onPeerAgentAvailable: invoked [$peerAgent]")
        }
    }

    override fun onPeerAgentUnavailable() {
        mCoroutineScope.launch {
            WLog.i(TAG, "onPeerAgentUnavailable: invoked")
        }
    }
}

/*
 * Callback contract for an accessory agent: its creation and destruction, whether a peer agent is
 * available, received bytes, and whether a send, identified by transaction id, succeeded or
 * failed.
 */
package com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices

import com.samsung.android.sdk.accessory.SAPeerAgent

interface HealthAgentEvent {
    fun onAgentInitiated(agent: HealthSAgent)
    fun onPeerAgentAvailable(peerAgent: SAPeerAgent)
    fun onPeerAgentUnavailable()
    fun onAgentDestroyed()
    fun onDataReceived(peerAgent: SAPeerAgent, byteArray: ByteArray)
    fun onDataSendFailure(transactionId: Int, errorCode: Int)
    fun onDataSent(transactionId: Int)
}

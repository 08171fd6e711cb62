/*
 * Wraps the accessory SDK's SAMessage for one peer agent. Incoming bytes are handed to a listener
 * on the receiver scope's single thread, and outgoing bytes are sent from the sender scope's
 * thread so callers never block on the send. start() must set the listener before received data
 * reaches anyone, and stop() clears it again.
 */
package com.samsung.wearable.providers.samusic.message

import android.util.Log

import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.providers.samusic.util.SAMessageReceiverScope
import com.samsung.wearable.providers.samusic.util.SAMessageSenderScope

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

// Usage: Exchanging messages with the connected peer agent.
class SMediaSAMessage(agent: SAAgentV2, private val saPeerAgent: SAPeerAgent) : SAMessage(agent)
{
    // Communication listener
    private var messageListener: SMediaMessageListener? = null

    // Functions override the SAMessage class

    override fun onReceive(peerAgent: SAPeerAgent?, message: ByteArray?)
    {
        if (peerAgent == null || message == null || message.isEmpty())
        {
            Log.i(TAG, "${LOG_HEADER}onReceive(): No received data.")
            return
        }
        SAMessageReceiverScope.launch {
            // The listener is read when the coroutine runs, not when onReceive is called, so a
            // message still queued when stop() runs is silently dropped; the peer id comes from
            // the constructor's agent, not the callback argument.
            messageListener?.onReceiveSAPMessage(saPeerAgent.peerId, message)
        }
    }

    override fun onSent(peerAgent: SAPeerAgent?, id: Int) { Log.i(TAG, "${LOG_HEADER}onSent(${peerAgent?.peerId}, $id)") }

    override fun onError(peerAgent: SAPeerAgent?, id: Int, result: Int) { Log.e(TAG, "${LOG_HEADER}onError(${peerAgent?.peerId}, $id, $result)") }

    // Send data to the peer agent
    fun sendMessage(message: ByteArray) {
        SAMessageSenderScope.launch {
            try {
                // Send failures throw inside the coroutine and are only logged, so the caller of
                // sendMessage is never told that a message was lost.
                val result = send(saPeerAgent, message, TRANSPORT_TYPE)
                Log.i(TAG, "${LOG_HEADER}sendMessage(${message.size}): $result")
            }
            catch (e: Exception) { Log.e(TAG, "${LOG_HEADER}sendMessage(): $e") }
        }
    }

    // Start communication
    fun start(listener: SMediaMessageListener) {
        messageListener = listener
        Log.i(TAG, "${LOG_HEADER}start()")
    }

    // Stop communications
    fun stop() {
        messageListener = null
        SAMessageSenderScope.coroutineContext.cancel()
        Log.i(TAG, "${LOG_HEADER}stop()")
    }


    // Constants
    companion object {
        // Communications
        private const val TRANSPORT_TYPE = 2

        // Logging
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaSAMessage."
    }
}

/*
 * Runs one request and response exchange with the band at a time. send() blocks while
 * sendAndWaitThread records the pending command in sendingMessageStatus, passes it to
 * BandFaceMessageSender and waits with a RESPONSE_TIME_OUT_MS limit. Incoming responses go through
 * notifyResponse, which marks the status received when the command matches and calls reset() to
 * release the wait. A command that gets no matching response is reported through onSendFailed.
 * setEventListener must be called before any traffic, because the listener is lateinit.
 */
package com.samsung.wearable.hostmanager.bandface.messenger

import com.samsung.wearable.hostmanager.bandface.Lock
import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.command.worker.BandFaceCommandCoordinator
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BandFaceMessenger(
    messageSender: BandFaceMessageSender,
    messageReceiver: BandFaceMessageReceiver
) {
    companion object {
        private const val TAG = "BandFaceMessenger"
        /**
         * Limits both the wait for a response and the delay before a resend.
         */
        private const val RESPONSE_TIME_OUT_MS = 5_000L
        /**
         * Starting tryCount. Each onSent decrements it, so with 1 the first callback drops it to
         * 0, needToResend() returns false, and no resend is scheduled.
         */
        private const val MAX_TRY_COUNT = 1
    }

    private val lockToWaitForResponse = Lock()
    /**
     * Shared by the sending thread and the sender and receiver callbacks. Every synchronized block
     * locks this instance, so it is changed in place through reset() and not reassigned.
     */
    internal var sendingMessageStatus =
        MessageStatus(CommandValue.NONE)

    internal var messageSender: BandFaceMessageSender = messageSender
    private var messageReceiver: BandFaceMessageReceiver = messageReceiver
    private lateinit var onMessageListener: BandFaceCommandCoordinator.OnMessageListener

    /**
     * Returns true only when the response matches the pending command or is an install response,
     * and in that case releases the waiting sender through reset().
     */
    private fun notifyResponse(data: ReceivedDataContainer): Boolean {
        BFLOG.d(TAG, "notifyResponse $data")
        synchronized(sendingMessageStatus) {
            sendingMessageStatus.setRespReceived(data.value, data.receivedData)
        }
        BFLOG.d(TAG, "notifyResponse sendingMessageStatus $sendingMessageStatus")
        val respReceived = sendingMessageStatus.received
        BFLOG.d(TAG, "notifyResponse respReceived $respReceived")
        if (respReceived)
            reset()
        BFLOG.d(TAG, "notifyResponse $respReceived vs $data")
        return respReceived
    }

    private fun reSend(byteArray: ByteArray) {
        // The work runs on IO, so the delay does not block the caller of onSent.
        CoroutineScope(Dispatchers.IO).launch {
            synchronized(sendingMessageStatus) {
                sendingMessageStatus.count()
            }
            // Checks the remaining tries and the received flag, then waits RESPONSE_TIME_OUT_MS
            // before sending the same bytes again.
            if (sendingMessageStatus.needToResend()) {
                delay(RESPONSE_TIME_OUT_MS)
                messageSender.send(byteArray)
            }
        }
    }


    /**
     * Holds the command awaiting a response, its data for failure reporting, the remaining tries
     * and whether the matching response arrived.
     */
    data class MessageStatus(
        var commandValue: CommandValue,
        var commandData: CommandData? = null,
        var tryCount: Int = MAX_TRY_COUNT,
        var received: Boolean = false
    ) {
        fun count() {
            tryCount -= 1
        }

        fun needToResend(): Boolean {
            return tryCount > 0 && received == false
        }

        fun reset(value: CommandValue, commandData: CommandData? = null) {
            this.commandValue = value
            this.commandData = commandData
            tryCount = MAX_TRY_COUNT
            received = false
        }

        fun setRespReceived(
            receivedValue: CommandValue,
            receivedData: ReceivedDataFromBand? = null
        ) {
            BFLOG.d(
                TAG,
                "setRespReceived before ${this.commandValue}, $received, $commandData"
            )
            // A response whose value differs from the pending commandValue leaves received false,
            // so it is not forwarded to the listener.
            received = this.commandValue == receivedValue

            // An install response always counts as received
            if (receivedValue == CommandValue.INSTALL_BANDFACE){
                BFLOG.d(TAG, "setRespReceived set received true force")
                received = true
            }
        }

        override fun toString(): String {
            return "${commandValue.name}, $tryCount, $received"
        }
    }


    /**
     * Holding lockToWaitForResponse makes callers take turns, so only one command is pending at a
     * time.
     */
    private fun sendAndWaitThread(data: CommandDataContainer): Boolean {
        synchronized(lockToWaitForResponse) {
            synchronized(sendingMessageStatus) {
                // The status is reset before sending, so a fast response is matched against this
                // command and not the previous one.
                sendingMessageStatus.reset(data.value, data.commandData)
            }
            messageSender.send(data, true)
            try {
                // Waits with a RESPONSE_TIME_OUT_MS limit, and reset() unlocks it when
                // notifyResponse finds a match. An exception here is only logged, and the result
                // is then read from received.
                lockToWaitForResponse.lock(RESPONSE_TIME_OUT_MS)
            } catch (e: Exception) {
                e.printStackTrace()
                BFLOG.e(TAG, "sendAndWaitThread exception")
            }

            val received = sendingMessageStatus.received
            if (!received) {
                // The failure is reported with the pending command and its data before the status
                // is cleared below.
                onMessageListener.onSendFailed(
                    sendingMessageStatus.commandValue,
                    sendingMessageStatus.commandData?.copy()
                )
            }
            // After this reset to NONE, later responses to the finished command no longer match,
            // except install responses.
            sendingMessageStatus.reset(CommandValue.NONE)
            return received
        }
    }


    fun reset() {
        synchronized(lockToWaitForResponse) {
            BFLOG.d(TAG, "reset")
            // Unlocks only when a send is waiting, so a call with nothing pending does nothing.
            if (lockToWaitForResponse.isLocked)
                lockToWaitForResponse.unlock()
        }
    }

    fun send(data: CommandDataContainer): Boolean {
        BFLOG.d(TAG, "send ${data.value.name}")
        // Blocks the calling thread until the exchange finishes or the response timeout passes.
        val result = runBlocking(Dispatchers.IO) {
            sendAndWaitThread(data)
        }
        return result
    }

    fun setEventListener(listener: BandFaceCommandCoordinator.OnMessageListener) {
        onMessageListener = listener
    }

    init {
        messageSender.setStatusListener(object : OnMessageSenderStatusListener {
            override fun onSent(byteArray: ByteArray?) {
                byteArray?.let { reSend(it) }
            }

            override fun onFailed(byteArray: ByteArray?) {
            }
        })

        messageReceiver.setStatusListener(object : OnMessageReceiverStatusListener {
            override fun onReceive(data: ReceivedDataContainer) {
                // A response reaches the listener only when it matches the pending command, while
                // every other incoming message is always forwarded.
                if (data.isResponse) {
                    val respReceived = notifyResponse(data)
                    if (respReceived)
                        onMessageListener.onDataReceived(data)
                } else {
                    onMessageListener.onDataReceived(data)
                }
            }
        })
    }


}

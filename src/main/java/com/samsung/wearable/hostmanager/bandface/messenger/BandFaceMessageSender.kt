/*
 * Turns commands into bytes with MessageBuilderFactory and hands them to WearableConnectionManager
 * together with the sender status listener. That listener is lateinit, so it must be set before
 * the first send.
 */
package com.samsung.wearable.hostmanager.bandface.messenger

import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageBuilderFactory
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager

class BandFaceMessageSender(
    private val connectionManager: WearableConnectionManager
) {
    private val TAG = "BandFaceMessageSender"

    private lateinit var onStatusListener: OnMessageSenderStatusListener

    fun send(
        data: CommandDataContainer,
        isRequest: Boolean
    ) {
        BFLOG.w(TAG, "send " + data.value.name + " " + isRequest)
        val messageBuild = MessageBuilderFactory.build(data, isRequest)
        // A command that builds to null is dropped without being sent and without calling the
        // listener.
        if (messageBuild != null) {
            send(messageBuild)
        }
    }

    /**
     * BandFaceMessenger also calls this directly to resend bytes that are already built.
     */
    fun send(byteArray: ByteArray) {
        connectionManager.send(byteArray, onStatusListener)
    }

    fun reset() {
        BFLOG.w(TAG, "reset")
    }

    fun setStatusListener(listener: OnMessageSenderStatusListener) {
        onStatusListener = listener
    }
}

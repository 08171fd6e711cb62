/*
 * Serializes a get-current-band-face request whose message has only a header.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.message.SAMessageData

/**
 * Get current BandFace request builder
 */
open class GetCurrentBandFaceRequestBuilder {

    /**
     * Needs no command data; only format, type and message ID are set.
     */
    fun build(): ByteArray {

        val builder: SAMessageData = SAMessageData.Builder().apply {
            setMessageFormat(0.toByte())
            setMessageType(0.toByte())
            setMessageID(CommandValue.GET_CURRENT_BANDFACE.byte)
        }.build()

        return builder.bytes
    }

}

/*
 * Serializes a get-band-face-list request that has a header and no parameters.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.message.SAMessageData

/**
 * Get BandFace list request builder
 */
open class GetBandFaceListRequestBuilder {

    /**
     * Needs no input, so every call yields the same header-only message.
     */
    fun build(): ByteArray {
        val builder: SAMessageData =
            SAMessageData.Builder().apply {
                setMessageFormat(0.toByte())
                setMessageType(0.toByte())
                setMessageID(CommandValue.GET_BANDFACE_LIST.byte)
            }.build()
        return builder.bytes
    }

}

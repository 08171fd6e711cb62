/*
 * Serializes a get-image-list request for one band face, sending only the band face id taken from
 * a BandFaceIdPair payload.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.message.SAMessageData

/**
 * Get Image list request builder
 */
class GetImageListRequestBuilder {

    fun build(data: CommandDataContainer): ByteArray {
        val builder: SAMessageData = SAMessageData.Builder().apply {
            setMessageFormat(0.toByte())
            setMessageType(0.toByte())
            setMessageID(CommandValue.GET_IMAGE_LIST.byte)
            // Throws ClassCastException if the payload is not a BandFaceIdPair; the id is cut to
            // its low byte.
            addParam(MessageParameterValue.WF_ID.value, (data.commandData as CommandData.BandFaceIdPair).bandFaceId.toByte())
        }.build()

        return builder.bytes
    }
}

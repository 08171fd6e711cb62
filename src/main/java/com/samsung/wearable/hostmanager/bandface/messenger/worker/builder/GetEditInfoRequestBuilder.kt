/*
 * Serializes a get-edit-info request for one band face, whose id comes from a BandFaceIdPair
 * payload and is written as the only parameter.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.message.SAMessageData

/**
 * Get BandFace edit info request builder
 */
open class GetEditInfoRequestBuilder {

    fun build(data: CommandDataContainer): ByteArray {
        val builder: SAMessageData = SAMessageData.Builder().apply {
            setMessageFormat(0.toByte())
            setMessageType(0.toByte())
            setMessageID(CommandValue.GET_EDIT_INFO.byte)
            // The cast throws ClassCastException for other payload types; the pair's sampler id is
            // not used here, only the band face id.
            addParam(MessageParameterValue.WF_ID.value, (data.commandData as CommandData.BandFaceIdPair).bandFaceId.toByte())
        }.build()
        return builder.bytes
    }


}

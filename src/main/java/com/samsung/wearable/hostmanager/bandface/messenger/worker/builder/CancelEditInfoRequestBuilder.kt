/*
 * Serializes a cancel-edit-info command whose only parameter is the band face id taken from a
 * BandFaceIdPair payload.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.message.SAMessageData

/**
 * Cancel edit info request builder
 */
open class CancelEditInfoRequestBuilder {

    fun build(data: CommandDataContainer): ByteArray {
        val builder: SAMessageData = SAMessageData.Builder().apply {
            setMessageFormat(0.toByte())
            setMessageType(0.toByte())
            setMessageID(CommandValue.CANCEL_EDIT_INFO.byte)
            // The cast throws ClassCastException for any other payload type, and the id is cut to
            // its low byte, so 257 is sent as 1.
            addParam(MessageParameterValue.WF_ID.value, (data.commandData as CommandData.BandFaceIdPair).bandFaceId.toByte())
        }.build()
        return builder.bytes
    }


}

/*
 * Serializes an install-band-face command from a BandFaceIdPair payload, writing the band face id
 * and then the sampler id as two one-byte parameters.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.message.SAMessageData

/**
 * Install BandFace request builder
 */
open class InstallBandFaceRequestBuilder {

    fun build(data: CommandDataContainer): ByteArray {
        // The cast happens before the builder starts, so a wrong payload type throws
        // ClassCastException and no message is built.
        val pair = data.commandData as CommandData.BandFaceIdPair
        val builder: SAMessageData = SAMessageData.Builder().apply {
            setMessageFormat(0.toByte())
            setMessageType(0.toByte())
            setMessageID(CommandValue.INSTALL_BANDFACE.byte)
            addParam(MessageParameterValue.WF_ID.value, pair.bandFaceId.toByte())
            // Both ids keep only their low eight bits.
            addParam(MessageParameterValue.WF_SAMPLER_ID.value, pair.samplerId.toByte())
        }.build()
        return builder.bytes
    }


}

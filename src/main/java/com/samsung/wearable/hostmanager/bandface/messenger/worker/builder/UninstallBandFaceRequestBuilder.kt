/*
 * Serializes an uninstall request into message bytes. build casts the container's payload to a
 * band face id pair, then fills an SAMessageData builder with format 0, type 0, the
 * DELETE_BANDFACE message id, and two one-byte parameters: the band face id and the sampler id.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.message.SAMessageData

open class UninstallBandFaceRequestBuilder {

    fun build(data: CommandDataContainer): ByteArray {
        // Throws ClassCastException if the container holds any other CommandData kind.
        val bandFaceIdPair = data.commandData as CommandData.BandFaceIdPair

        return SAMessageData.Builder().apply {
            setMessageFormat(0)
            setMessageType(0)
            setMessageID(CommandValue.DELETE_BANDFACE.byte)

            // toByte keeps only the low 8 bits, so an id of 300 is sent as 44.
            addParam(MessageParameterValue.WF_ID.value, bandFaceIdPair.bandFaceId.toByte())
            addParam(MessageParameterValue.WF_SAMPLER_ID.value, bandFaceIdPair.samplerId.toByte())
        }.build().bytes
    }
}

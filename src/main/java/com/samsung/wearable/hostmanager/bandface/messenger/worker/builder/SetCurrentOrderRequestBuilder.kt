/*
 * Serializes a set-current-order command: the order type comes first, and when the order list is
 * not empty, a count follows and then one id-and-sampler pair per entry.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.message.SAMessageData

/**
 * Set current order request builder
 */
open class SetCurrentOrderRequestBuilder {

    fun build(data: CommandDataContainer): ByteArray {
        val commandData = data.commandData as CommandData.BandFaceOrderData

        val builder: SAMessageData = SAMessageData.Builder().apply {
            setMessageFormat(0.toByte())
            setMessageType(0.toByte())
            setMessageID(CommandValue.SET_CURRENT_ORDER.byte)
            // The order type is written before any list data and cut to one byte.
            addParam(MessageParameterValue.WF_CURRENT_ORDER.value, commandData.type.toByte())

            // With an empty list, neither a count nor any pairs are written, so the message ends
            // right after the order type.
            if (commandData.list.isNotEmpty()) {
                // The count is written as a bare value with no parameter key ahead of it, unlike
                // the other fields.
                addValue(commandData.list.size.toByte())

                // Each entry adds two parameters, band face id then sampler id, so a list of 3
                // yields 6 parameters after the count.
                commandData.list.forEach {
                    addParam(MessageParameterValue.WF_ID.value, it.bandFaceId.toByte())
                    addParam(MessageParameterValue.WF_SAMPLER_ID.value, it.samplerId.toByte())
                }
            }

        }.build()
        return builder.bytes
    }


}

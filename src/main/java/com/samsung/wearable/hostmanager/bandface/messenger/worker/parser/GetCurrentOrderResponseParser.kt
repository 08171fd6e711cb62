/*
 * Decodes a current-order reply the same way as CurrentOrderResponseParser. A WF_CURRENT_ORDER tag
 * at index 1 makes the byte at index 2 a CurrentOrderType, tagged with the CommandValue passed to
 * the constructor. Any other tag yields NONE with a null payload.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue

open class GetCurrentOrderResponseParser(val value: CommandValue) {

    /**
     * Copied from the constructor property, so every result from one instance carries the same
     * command.
     */
    private var commandValue: CommandValue = value

    companion object {
        private var TAG = "CurrentOrderResponseParser"
    }

    fun parse(bytes: ByteArray): ReceivedDataContainer {
        return if (bytes[1] == MessageParameterValue.WF_CURRENT_ORDER.value) {
            val currentOrderType = bytes[2]
            ReceivedDataContainer(
                    commandValue,
                    true,
                    currentOrderType.run { ReceivedDataFromBand.CurrentOrderType(this.toInt()) }
                    )
        } else {
            ReceivedDataContainer(CommandValue.NONE, true, null)
        }
    }

}

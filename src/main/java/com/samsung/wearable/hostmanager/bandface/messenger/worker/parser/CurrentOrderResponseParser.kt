/*
 * Decodes a current-order reply. When index 1 holds the WF_CURRENT_ORDER tag, the byte at index 2
 * becomes a CurrentOrderType tagged with whatever CommandValue the constructor received, so one
 * parser can answer for several commands. Any other tag yields NONE with a null payload.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue

open class CurrentOrderResponseParser(val value: CommandValue) {

    private var commandValue: CommandValue = value

    companion object {
        private var TAG = "CurrentOrderResponseParser"
    }

    fun parse(bytes: ByteArray): ReceivedDataContainer {
        return if (bytes[1] == MessageParameterValue.WF_CURRENT_ORDER.value) {
            // toInt later sign-extends this byte, so an order byte of 0xFF arrives as -1.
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

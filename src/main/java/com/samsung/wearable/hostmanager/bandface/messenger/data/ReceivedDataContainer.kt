/*
 * Holds one frame decoded from the band: its command value, whether the frame was a response, and
 * the parsed payload, which may be null.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.data

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue

class ReceivedDataContainer (
    val value: CommandValue,
    val isResponse: Boolean,
    val receivedData: ReceivedDataFromBand?
) {
    override fun toString(): String {
        return "${value.name} isResponse $isResponse receivedData $receivedData"
    }
}

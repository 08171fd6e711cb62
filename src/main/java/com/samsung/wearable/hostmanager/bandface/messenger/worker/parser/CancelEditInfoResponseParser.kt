/*
 * Decodes the band's reply to a cancel-edit command: a WF_ID tag at index 1 with its id at index
 * 2, and a RESULT_STATUS tag at index 3 with its result at index 4. If either tag is absent, the
 * container is tagged NONE with a null payload instead of CANCEL_EDIT_INFO.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

open class CancelEditInfoResponseParser {

    fun parse(bytes: ByteArray): ReceivedDataContainer {
        // Any nonzero byte counts as true, so 0x01 and 0xFF both report a true result.
        val toBoolean: (Byte) -> Boolean = { it != 0.toByte() }

        return if (bytes[1] == MessageParameterValue.WF_ID.value) {
            val bandFaceId = BandFaceSharedUtil.byteConvertToInt(bytes[2])

            if (bytes[3] == MessageParameterValue.RESULT_STATUS.value) {
                ReceivedDataContainer(
                    CommandValue.CANCEL_EDIT_INFO, true,
                    ReceivedDataFromBand.BandFaceEditCancelledStatus(
                        bandFaceId = bandFaceId,
                        result = toBoolean(bytes[4])
                    )
                )
            } else ReceivedDataContainer(CommandValue.NONE, true, null)
        } else ReceivedDataContainer(CommandValue.NONE, true, null)
    }
}

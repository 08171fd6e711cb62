/*
 * Decodes the band's current band-face order into a SET_CURRENT_ORDER container holding a
 * CurrentOrder of face and sampler id pairs. After a WF_CURRENT_ORDER tag at offset 1, offset 2
 * gives the stated list length and offset 3 gives the number of entries to read. Each entry is a
 * fixed four-byte group. Any malformed entry abandons the whole list and returns a null payload
 * instead of a partial order.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

open class SetCurrentOrderResponseParser(val value:CommandValue) {
    private val WF_CURRENT_ORDER_PARAM = 1
    private val WF_CURRENT_ORDER_VALUE = 2
    private val LIST_LENGTH_VALUE = 3
    fun parse(bytes: ByteArray): ReceivedDataContainer {

        // At least four bytes are needed to reach the entry count at offset 3.
        if (bytes.size <= LIST_LENGTH_VALUE) {
            BFLOG.d(TAG, "Invalid data!! size: ${bytes.size}")
            return ReceivedDataContainer(CommandValue.SET_CURRENT_ORDER, true, null)
        }

        var bandFaceCurrentOrder: ReceivedDataFromBand.CurrentOrder?=null
        // A different tag at offset 1 leaves the payload null.
        if (bytes[WF_CURRENT_ORDER_PARAM] == MessageParameterValue.WF_CURRENT_ORDER.value) {
            // The list length is stored as reported. It is not compared with the number of entries
            // read, which comes from offset 3.
            val listLength = bytes[WF_CURRENT_ORDER_VALUE]
            val bandFaceIdPairList = ArrayList<CommandData.BandFaceIdPair>()
            var index = LIST_LENGTH_VALUE
            // Reads the count at offset 3 and moves the cursor to the first entry. A zero or
            // negative signed count gives an empty list.
            for (i in 1..bytes[index++]) {
                // Each entry is a WF_ID tag, a face id, a WF_SAMPLER_ID tag and a sampler id, so
                // four bytes must remain before any are read. Example: [x, WF_CURRENT_ORDER, 1, 1,
                // WF_ID, 9, WF_SAMPLER_ID, 2] gives one pair (9, 2).
                if (bytes.size - index < 4) {
                    BFLOG.d(TAG, "Invalid data!! size: ${bytes.size}")
                    return ReceivedDataContainer(CommandValue.SET_CURRENT_ORDER, true, null)
                }
                if (bytes[index++] == MessageParameterValue.WF_ID.value) {
                    val bandFaceId = BandFaceSharedUtil.byteConvertToInt(bytes[index++])
                    if (bytes[index++] == MessageParameterValue.WF_SAMPLER_ID.value) {
                        val samplerId = bytes[index++]
                        bandFaceIdPairList.add(CommandData.BandFaceIdPair(bandFaceId, samplerId.toInt()))
                    } else {
                        BFLOG.d(TAG, "Sampler ID missing ")
                        return ReceivedDataContainer(CommandValue.SET_CURRENT_ORDER, true, null)
                    }
                } else {
                    BFLOG.d(TAG, " ID missing ")
                    return ReceivedDataContainer(CommandValue.SET_CURRENT_ORDER, true, null)
                }
            }
            bandFaceCurrentOrder = ReceivedDataFromBand.CurrentOrder(listLength.toInt(), bandFaceIdPairList)
        }
        // The flag argument is true on every path, including a successful parse.
        return ReceivedDataContainer(CommandValue.SET_CURRENT_ORDER, true, bandFaceCurrentOrder)

    }

    companion object {
        private var TAG = "CurrentOrderResponseParser"
    }
}

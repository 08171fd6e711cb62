/*
 * Decodes the band's band-face-list reply: a WATCHFACE_LIST tag at index 1, the list size at index
 * 2, and the encoded entries from index 3 onward, which ParserHelper.parseWFList turns into the
 * list. Without the tag, the container is still tagged GET_BANDFACE_LIST but carries a null
 * payload.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue

/**
 * Parser for handling response from band containing requested band face list
 */
open class GetBandFaceListResponseParser {
    private val TAG = "GetBandFaceListResponseParser"

    private val WATCHFACE_LIST_PARAM = 1
    private val WATCHFACE_LIST_VALUE = 2

    fun parse(bytes: ByteArray): ReceivedDataContainer {
        var listSize: Byte = 0

        BFLOG.d(TAG, "parse ${bytes[WATCHFACE_LIST_PARAM]} ${MessageParameterValue.WATCHFACE_LIST.value}")
        if (bytes[WATCHFACE_LIST_PARAM] == MessageParameterValue.WATCHFACE_LIST.value) {
            listSize = bytes[WATCHFACE_LIST_VALUE]
            BFLOG.d(TAG, "listSize $listSize")
            // copyOfRange(3, size) gives an empty buffer for a three-byte message. The size byte
            // is passed on without being checked against the buffer length.
            val buffer = bytes.copyOfRange(WATCHFACE_LIST_VALUE + 1, bytes.size)

            return ReceivedDataContainer(
                    CommandValue.GET_BANDFACE_LIST,
                    true,
                    ReceivedDataFromBand.BandFaceList(
                            ParserHelper.parseWFList(listSize.toInt(), buffer)
                    )
            )
        }
        return ReceivedDataContainer(CommandValue.GET_BANDFACE_LIST, true, null)
    }
}

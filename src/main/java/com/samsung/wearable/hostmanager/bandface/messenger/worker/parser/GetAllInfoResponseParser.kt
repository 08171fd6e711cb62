/*
 * Decodes the band's all-info reply, whose header is four fixed tag/value pairs at indices 1
 * through 8: current band face id, maximum count, watch face count and list size. Everything after
 * index 8 is copied out and handed, with the list size, to ParserHelper.parseWFList. Only the list
 * tag decides whether a payload is built. Absent earlier tags leave the defaults of -1 and 0 in
 * place, while an absent list tag yields a null payload.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

open class GetAllInfoResponseParser {
    private val TAG = "GetAllInfoResponseParser"

    private val CURRENT_BAND_FACE_PARAM = 1
    private val CURRENT_BAND_FACE_VALUE = 2
    private val MAX_BAND_FACE_COUNT_PARAM = 3
    private val MAX_BAND_FACE_COUNT_VALUE = 4
    private val WATCHFACE_COUNT_PARAM = 5
    private val WATCHFACE_COUNT_VALUE = 6
    private val WATCHFACE_LIST_PARAM = 7
    private val WATCHFACE_LIST_VALUE = 8

    fun parse(bytes: ByteArray): ReceivedDataContainer {
        // -1 stands for a reply with no CURRENT_WF_ID tag.
        var currentBandFaceID = -1
        var maxWFCount: Byte = 0
        var watchfaceCount: Byte = 0
        var listSize: Byte = 0

        if (bytes[CURRENT_BAND_FACE_PARAM] == MessageParameterValue.CURRENT_WF_ID.value) {
            currentBandFaceID = BandFaceSharedUtil.byteConvertToInt(
                    bytes[CURRENT_BAND_FACE_VALUE])
        }

        if (bytes[MAX_BAND_FACE_COUNT_PARAM] == MessageParameterValue.MAX_WATCHFACE_COUNT.value) {
            maxWFCount = bytes[MAX_BAND_FACE_COUNT_VALUE]
        } else {
            BFLOG.e(TAG, "MAX_BAND_FACE_COUNT_PARAM missing!!")
        }

        if (bytes[WATCHFACE_COUNT_PARAM] == MessageParameterValue.WF_COUNT.value) {
            watchfaceCount = bytes[WATCHFACE_COUNT_VALUE]
        }

        if (bytes[WATCHFACE_LIST_PARAM] == MessageParameterValue.WATCHFACE_LIST.value) {
            listSize = bytes[WATCHFACE_LIST_VALUE]
            BFLOG.d(TAG, "listSize $listSize")
            // Copies from index 9 to the end; a nine-byte message gives an empty buffer.
            val buffer = bytes.copyOfRange(WATCHFACE_LIST_VALUE + 1, bytes.size)
            // listSize.toInt sign-extends, so a size byte of 0x80 or above reaches parseWFList as
            // a negative number.
            return ReceivedDataContainer(
                    CommandValue.GET_ALL_INFO,
                    true,
                    ReceivedDataFromBand.AllInfo(
                            currentBandFaceID,
                            maxWFCount.toInt(),
                            ParserHelper.parseWFList(listSize.toInt(), buffer)
                    )
            )
        } else {
            BFLOG.e(TAG, "WATCHFACE_LIST_PARAM missing!!")
        }
        return ReceivedDataContainer(CommandValue.GET_ALL_INFO, true, null)
    }
}

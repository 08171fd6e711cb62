/*
 * Reads the band's response to setting the current band face into a SET_CURRENT_BANDFACE
 * container. It uses the same layout as the request parser: a WF_ID tag at offset 1, the face id
 * at offset 2, and a sampler id at offset 4 if present.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

open class SetCurrentBandFaceResponseParser {
    private val CURRENT_BAND_FACE_ID_PARAM = 1
    private val CURRENT_BAND_FACE_ID_VALUE = 2
    private val CURRENT_BAND_FACE_SAMPLER_ID_PARAM = 3
    private val CURRENT_BAND_FACE_SAMPLER_ID_VALUE = 4
    fun parse(bytes: ByteArray): ReceivedDataContainer {
        var bandFaceIdPair: ReceivedDataFromBand.BandFaceIdPair?=null
        // Input shorter than three bytes, or a different tag at offset 1, leaves the pair null.
        if (bytes.size > CURRENT_BAND_FACE_ID_VALUE && bytes[CURRENT_BAND_FACE_ID_PARAM] == MessageParameterValue.WF_ID.value) {
            val id = BandFaceSharedUtil.byteConvertToInt(bytes[CURRENT_BAND_FACE_ID_VALUE])
            var samplerId = 0.toByte()
            // Without a fifth byte the sampler id stays 0.
            if (bytes.size > CURRENT_BAND_FACE_SAMPLER_ID_VALUE) {
                samplerId = bytes[CURRENT_BAND_FACE_SAMPLER_ID_VALUE]
            }
            bandFaceIdPair = ReceivedDataFromBand.BandFaceIdPair(id, samplerId.toInt())

        }
        // The flag argument is true on every path, whether or not a pair was parsed.
        return ReceivedDataContainer(CommandValue.SET_CURRENT_BANDFACE, true, bandFaceIdPair)


    }

    companion object {
        private var TAG = "SetCurrentBandFaceResponseParser"
    }
}

/*
 * Decodes the reply that names the band's current band face: a WF_ID tag at index 1, the id at
 * index 2, and a sampler id read from index 4. Without the WF_ID tag, the result is
 * GET_CURRENT_BANDFACE with a null payload.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

open class GetCurrentBandFaceResponseParser {

    companion object {
        private var TAG = "GetCurrentBandFaceResponseParser"
    }

    private val CURRENT_BAND_FACE_ID_PARAM = 1
    private val CURRENT_BAND_FACE_ID_VALUE = 2
    private val CURRENT_BAND_FACE_SAMPLER_ID_PARAM = 3
    private val CURRENT_BAND_FACE_SAMPLER_ID_VALUE = 4

    fun parse(bytes: ByteArray): ReceivedDataContainer {

        return if (bytes[CURRENT_BAND_FACE_ID_PARAM] == MessageParameterValue.WF_ID.value) {
            val bandFaceId = BandFaceSharedUtil.byteConvertToInt(
                bytes[CURRENT_BAND_FACE_ID_VALUE])
            // The sampler value is optional: a message shorter than five bytes gives 0. The tag at
            // index 3 is never compared, so index 4 is taken as the sampler id whatever precedes
            // it.
            val samplerId = if (bytes.size > CURRENT_BAND_FACE_SAMPLER_ID_VALUE) {
                bytes[CURRENT_BAND_FACE_SAMPLER_ID_VALUE]
            } else 0x00.toByte()
            // samplerId.toInt sign-extends, so a sampler byte of 0xFF becomes -1, whereas the id
            // goes through BandFaceSharedUtil.byteConvertToInt.
            ReceivedDataContainer(
                CommandValue.GET_CURRENT_BANDFACE, true,
                ReceivedDataFromBand.BandFaceIdPair(
                    bandFaceId = bandFaceId,
                    samplerId = samplerId.toInt()
                )
            )
        } else {
            ReceivedDataContainer(
                CommandValue.GET_CURRENT_BANDFACE, true,
                null
            )
        }
    }
}

/*
 * Reads a set-current-band-face request from the band into a container tagged
 * SET_CURRENT_BANDFACE. The payload is a face id and an optional sampler id at fixed offsets, and
 * the error flag is cleared only when the id part is present.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

open class SetCurrentBandFaceRequestParser {
    /**
     * These are fixed offsets into the message. Byte 0 is not examined, and the tag at offset 3 is
     * skipped without being checked.
     */
    private val CURRENT_BAND_FACE_ID_PARAM = 1
    private val CURRENT_BAND_FACE_ID_VALUE = 2
    private val CURRENT_BAND_FACE_SAMPLER_ID_PARAM = 3
    private val CURRENT_BAND_FACE_SAMPLER_ID_VALUE = 4
    fun parse(bytes: ByteArray): ReceivedDataContainer {

        var bandFaceIdPair: ReceivedDataFromBand.BandFaceIdPair? = null
        var isError = true
        // Requires at least three bytes with the WF_ID tag at offset 1. Otherwise the pair stays
        // null and isError stays true.
        if (bytes.size > CURRENT_BAND_FACE_ID_VALUE && bytes[CURRENT_BAND_FACE_ID_PARAM] == MessageParameterValue.WF_ID.value) {
            isError = false
            val id = BandFaceSharedUtil.byteConvertToInt(bytes[CURRENT_BAND_FACE_ID_VALUE])
            var samplerId = 0.toByte()
            // A message of three or four bytes has no sampler byte, so the sampler id defaults to
            // 0. A sampler byte that is present is sign-extended, so 0xFF gives -1.
            if (bytes.size > CURRENT_BAND_FACE_SAMPLER_ID_VALUE) {
                samplerId = bytes[CURRENT_BAND_FACE_SAMPLER_ID_VALUE]
            }
            bandFaceIdPair = ReceivedDataFromBand.BandFaceIdPair(id, samplerId.toInt())
        }
        return ReceivedDataContainer(CommandValue.SET_CURRENT_BANDFACE, isError, bandFaceIdPair)


    }

    companion object {
        private var TAG = "SetCurrentBandFaceRequestParser"
    }
}

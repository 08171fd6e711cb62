/*
 * Decodes an uninstall request from the band, laid out at fixed offsets. Byte 0 is not read, a
 * WF_ID tag and value sit at 1 and 2, and a WF_SAMPLER_ID tag and value sit at 3 and 4. Every path
 * returns CommandValue.DELETE_BANDFACE with false as the second argument. Only a fully tagged
 * message carries an UninstalledBandFaces payload; otherwise the payload is null.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

open class UninstallBandFaceRequestParser {

    private val BAND_FACE_ID_PARAM: Int = 1
    private val BAND_FACE_ID_VALUE: Int = 2
    private val BAND_FACE_SAMPLER_ID_PARAM: Int = 3
    private val BAND_FACE_SAMPLER_ID_VALUE: Int = 4
    private var TAG: String = "UninstallBandFaceRequestParser"

    fun parse(bytes: ByteArray): ReceivedDataContainer {

        // At least five bytes are needed so that index 4 can be read.
        if(bytes.size <= (BAND_FACE_SAMPLER_ID_VALUE)) {
            BFLOG.d(TAG, "Invalid data!!")
            return ReceivedDataContainer(CommandValue.DELETE_BANDFACE, false, null)
        }
        if(bytes[BAND_FACE_ID_PARAM] == MessageParameterValue.WF_ID.value) {
            val bandFaceID = BandFaceSharedUtil.byteConvertToInt(bytes[BAND_FACE_ID_VALUE])

            if(bytes[BAND_FACE_SAMPLER_ID_PARAM] == MessageParameterValue.WF_SAMPLER_ID.value) {
                // Converted with a plain signed toInt, so 0xFE becomes -2, unlike the face id,
                // which goes through BandFaceSharedUtil.
                val bandFaceSampleID = bytes[BAND_FACE_SAMPLER_ID_VALUE]
                // The last status field is fixed to true here, whereas the response parser fills
                // that position from the band's result byte.
                return ReceivedDataContainer(CommandValue.DELETE_BANDFACE, false,
                    ReceivedDataFromBand.UninstalledBandFaces(BandFaceUninstalledStatusInfo(
                        bandFaceID, bandFaceSampleID.toInt(), true)))

            } else {
                BFLOG.d(TAG, "Invalid data BAND_FACE_SAMPLER_ID_PARAM missing")
                return ReceivedDataContainer(CommandValue.DELETE_BANDFACE, false, null)
            }
        } else {
            BFLOG.d(TAG, "Invalid data BAND_FACE_ID_PARAM missing")
            return ReceivedDataContainer(CommandValue.DELETE_BANDFACE, false, null)
        }
    }
}

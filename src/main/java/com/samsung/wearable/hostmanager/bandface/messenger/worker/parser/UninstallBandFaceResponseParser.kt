/*
 * Decodes the band's response to an uninstall, using the request's fixed layout plus a
 * RESULT_STATUS tag at byte 5 and its value at byte 6. The tags are checked in order: face id,
 * then sampler id, then result status. The first missing tag is logged and yields a null payload.
 * Every return uses CommandValue.DELETE_BANDFACE with true as the second argument.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

open class UninstallBandFaceResponseParser {

    private val BAND_FACE_ID_PARAM: Int = 1
    private val BAND_FACE_ID_VALUE: Int = 2
    private val BAND_FACE_SAMPLER_ID_PARAM: Int = 3
    private val BAND_FACE_SAMPLER_ID_VALUE: Int = 4
    private val RESULT_STATUS_PARAM: Int = 5
    private val RESULT_STATUS_VALUE: Int = 6
    private var TAG: String = "UninstallBandFaceResponseParser"

    fun parse(bytes: ByteArray): ReceivedDataContainer {

        val setEditInfoData = ArrayList<CustomizationStyleInfo>()
        val editsWidget = ArrayList<CustomizationWidgetInfo>()

        // Seven bytes are the minimum so that index 6 exists; anything shorter returns early with
        // a null payload.
        if(bytes.size <= (RESULT_STATUS_VALUE)) {
            BFLOG.d(TAG, "Invalid data!!")
            return ReceivedDataContainer(CommandValue.DELETE_BANDFACE, true, null)
        }
        if(bytes[BAND_FACE_ID_PARAM] == MessageParameterValue.WF_ID.value) {
            // The face id goes through BandFaceSharedUtil.byteConvertToInt rather than a plain
            // toInt.
            val bandFaceID = BandFaceSharedUtil.byteConvertToInt(bytes[BAND_FACE_ID_VALUE])

            if(bytes[BAND_FACE_SAMPLER_ID_PARAM] == MessageParameterValue.WF_SAMPLER_ID.value) {
                // Uses a signed conversion, as in the request parser, so 0xFE gives -2.
                val bandFaceSampleID = bytes[BAND_FACE_SAMPLER_ID_VALUE]
                if(bytes[RESULT_STATUS_PARAM] == MessageParameterValue.RESULT_STATUS.value) {
                    // Any nonzero result byte marks the uninstall as successful, and 0 marks it as
                    // failed.
                    val isResultSuccess = bytes[RESULT_STATUS_VALUE].toBoolean()
                    return ReceivedDataContainer(CommandValue.DELETE_BANDFACE, true,
                        ReceivedDataFromBand.UninstalledBandFaces(BandFaceUninstalledStatusInfo(
                            bandFaceID, bandFaceSampleID.toInt(), isResultSuccess)))
                } else {
                    BFLOG.d(TAG, "Invalid data RESULT_STATUS_PARAM missing")
                    return ReceivedDataContainer(CommandValue.DELETE_BANDFACE, true, null)
                }
            } else {
                BFLOG.d(TAG, "Invalid data BAND_FACE_SAMPLER_ID_PARAM missing")
                return ReceivedDataContainer(CommandValue.DELETE_BANDFACE, true, null)
            }
        } else {
            BFLOG.d(TAG, "Invalid data BAND_FACE_ID_PARAM missing")
            return ReceivedDataContainer(CommandValue.DELETE_BANDFACE, true, null)
        }
    }

    /**
     * Same rule as the result check above: any nonzero byte is true.
     */
    private fun Byte.toBoolean() : Boolean {
        return this.toInt() != 0
    }
}

/*
 * Decodes an install reply whose fields sit at fixed offsets instead of being walked by a cursor.
 * The INSTALL_RESULT tag is at 1, the result at 2, the WF_ID tag at 3, the band face id at 4 and
 * the sampler id at 6; bytes 0 and 5 are not read. If either tag does not match, the result is a
 * NONE container with no payload. Otherwise the result byte is mapped onto a BandFaceInstallStatus
 * entry and returned with both ids under INSTALL_BANDFACE.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.BandFaceInstallStatus
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

class InstallBandFaceResponseParser {
    /**
     * These are offsets into the reply. Index 6 is read without any length check, so an input
     * shorter than 7 bytes throws ArrayIndexOutOfBoundsException.
     */
    private val INSTALL_RESULT_PARAM = 1
    private val INSTALL_RESULT_VALUE = 2
    private val BANDFACE_ID_PARAM = 3
    private val BANDFACE_ID_VALUE = 4
    private val SAMPLERID_ID_VALUE = 6

    fun parse(bytes: ByteArray): ReceivedDataContainer {
        if (bytes[INSTALL_RESULT_PARAM] != MessageParameterValue.INSTALL_RESULT.value) {
            return ReceivedDataContainer(CommandValue.NONE, true, null)
        }

        val installResult = bytes[INSTALL_RESULT_VALUE]
        if (bytes[BANDFACE_ID_PARAM] != MessageParameterValue.WF_ID.value) {
            BFLOG.e(TAG, "ID missing")
            return ReceivedDataContainer(CommandValue.NONE, true, null)
        }

        val newBfInstalled = BandFaceSharedUtil.byteConvertToInt(bytes[BANDFACE_ID_VALUE])
        val newSamplerIdInstalled = BandFaceSharedUtil.byteConvertToInt(bytes[SAMPLERID_ID_VALUE])
        BFLOG.e(TAG, "bandFaceId $newBfInstalled, samplerId $newSamplerIdInstalled")

        // The byte is widened to Int and compared with each listed status value in turn. Any value
        // not listed, including the negative values that bytes above 127 become, maps to INVALID,
        // and both ids are still reported.
        val newInstallStatus = when (installResult.toInt()) {
            BandFaceInstallStatus.SUCCESSFUL.value -> ReceivedDataFromBand.InstallBandFaceStatus(
                    newBfInstalled, newSamplerIdInstalled, BandFaceInstallStatus.SUCCESSFUL)

            BandFaceInstallStatus.FAILED_LOW_BATTERY.value -> ReceivedDataFromBand.InstallBandFaceStatus(
                    newBfInstalled, newSamplerIdInstalled, BandFaceInstallStatus.FAILED_LOW_BATTERY)

            BandFaceInstallStatus.FAILED_WRONG_BINARY_FILE_PATH.value -> ReceivedDataFromBand.InstallBandFaceStatus(
                    newBfInstalled, newSamplerIdInstalled, BandFaceInstallStatus.FAILED_WRONG_BINARY_FILE_PATH)

            BandFaceInstallStatus.FAILED_WRONG_BINARY_FORMAT.value -> ReceivedDataFromBand.InstallBandFaceStatus(
                    newBfInstalled, newSamplerIdInstalled, BandFaceInstallStatus.FAILED_WRONG_BINARY_FORMAT)

            BandFaceInstallStatus.FAILED_OVER_INSTALLED_BANDFACES_STORAGE.value -> ReceivedDataFromBand.InstallBandFaceStatus(
                    newBfInstalled, newSamplerIdInstalled, BandFaceInstallStatus.FAILED_OVER_INSTALLED_BANDFACES_STORAGE)

            BandFaceInstallStatus.FAILED_OVER_FAVORITE_LIST_LENGTH.value -> ReceivedDataFromBand.InstallBandFaceStatus(
                    newBfInstalled, newSamplerIdInstalled, BandFaceInstallStatus.FAILED_OVER_FAVORITE_LIST_LENGTH)

            else -> {
                BFLOG.d(TAG, "Unknown install result id $installResult")
                ReceivedDataFromBand.InstallBandFaceStatus(
                        newBfInstalled, newSamplerIdInstalled, BandFaceInstallStatus.INVALID)
            }
        }

        return ReceivedDataContainer(CommandValue.INSTALL_BANDFACE, true, newInstallStatus)
    } // parse

    companion object {
        /**
         * The tag differs from the class name, so this parser's log lines appear under this
         * string.
         */
        private const val TAG = "AddNewBandFaceResponseParser"
    }
}

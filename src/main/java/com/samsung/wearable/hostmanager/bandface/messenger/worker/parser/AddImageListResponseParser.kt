/*
 * Decodes the band's reply to an add-image-list command from a flat byte array in which each
 * parameter tag byte is followed by its value. parse checks the WF_ID tag at index 1 and the
 * RESULT_STATUS tag at index 3. It maps the status byte onto AddImageListStatus, then walks from
 * index 5 over repeated records of IMAGE_NAME tag, length byte and UTF-8 name bytes. Every
 * returned container is tagged ADD_IMAGE_LIST, and a malformed layout gives a null payload.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.AddImageListStatus
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

import java.lang.System.arraycopy

/**
 * Parser for handling the response from the band to add an image list
 */
class AddImageListResponseParser {
    private val TAG = "AddBandFaceImageListResponseParser"

    /**
     * These are fixed offsets of the leading tag/value pairs; index 0 is never read by this
     * parser.
     */
    private val WF_ID_PARAM_INDEX = 1
    private val WF_ID_VALUE_INDEX = 2
    private val RESULT_PARAM_INDEX = 3
    private val RESULT_VALUE_INDEX = 4
    private val IMAGE_NAME_PARAM_INDEX = 5
    private val IMAGE_NAME_VALUE_INDEX = 6

    fun parse(bytes: ByteArray): ReceivedDataContainer {
        if (bytes[WF_ID_PARAM_INDEX] == MessageParameterValue.WF_ID.value) {
            val bfId = BandFaceSharedUtil.byteConvertToInt(bytes[WF_ID_VALUE_INDEX])
            if (bytes[RESULT_PARAM_INDEX] == MessageParameterValue.RESULT_STATUS.value) {
                val resultStatus = bytes[RESULT_VALUE_INDEX]
                // The status stays INVALID when the byte matches none of the three known values.
                var addImageListStatus = AddImageListStatus.INVALID
                BFLOG.d(TAG, "bfId: $bfId")
                BFLOG.d(TAG, "resultStatus: $resultStatus")
                // toInt sign-extends, so a status byte of 0x80 or above is compared as a negative
                // number.
                when (resultStatus.toInt()) {
                    AddImageListStatus.SUCCESSFUL.value -> {
                        addImageListStatus = AddImageListStatus.SUCCESSFUL
                    }
                    AddImageListStatus.FAILED_NUMBER_EXCEED_ERROR.value -> {
                        addImageListStatus = AddImageListStatus.FAILED_NUMBER_EXCEED_ERROR
                    }
                    AddImageListStatus.FAILED_WRONG_FILE_NAME.value -> {
                        addImageListStatus = AddImageListStatus.FAILED_WRONG_FILE_NAME
                    }
                }
                val imageNames = arrayListOf<String>()
                var i = IMAGE_NAME_PARAM_INDEX
                // Each record is a tag, one length byte, then that many name bytes, so a tag
                // followed by 3, 'a', 'b', 'c' advances i by 5. Any byte in a tag position that is
                // not IMAGE_NAME aborts the whole parse and discards names already collected.
                while (i < bytes.size) {
                    if (bytes[i++] == MessageParameterValue.IMAGE_NAME.value) {
                        if (i >= bytes.size) {
                            BFLOG.e(TAG, "AddImageListResponseParser IMAGE_NAME length missing")
                            return ReceivedDataContainer(CommandValue.ADD_IMAGE_LIST, true, null)
                        }
                        val len = bytes[i++]
                        // Rejects a length byte that reads as negative (0x80 and above) or that
                        // runs past the end. With 4 bytes left after the length, a length of 5
                        // fails.
                        if (len < 0 || len > bytes.size - i) {
                            BFLOG.e(TAG, "AddImageListResponseParser IMAGE_NAME length invalid: $len")
                            return ReceivedDataContainer(CommandValue.ADD_IMAGE_LIST, true, null)
                        }
                        val imageNameBuffer = ByteArray(len.toInt())

                        arraycopy(bytes, i, imageNameBuffer, 0, len.toInt())
                        val imageName = String(imageNameBuffer, Charsets.UTF_8)
                        imageNames.add(imageName)

                        BFLOG.d(TAG, "parse () $i, $len, $imageNameBuffer")
                        i += len
                    } else {
                        BFLOG.e(TAG, "AddImageListResponseParser IMAGE_NAME_PARAM_INDEX missing")
                        return ReceivedDataContainer(CommandValue.ADD_IMAGE_LIST, true, null)
                    }
                }
                // This is reached only when the records consume the array exactly. A message that
                // ends right after the result value gives an empty name list.
                return ReceivedDataContainer(
                        CommandValue.ADD_IMAGE_LIST,
                        true,
                        ReceivedDataFromBand.AddedImageList(
                                bfId,
                                addImageListStatus,
                                imageNames))
            } else {
                BFLOG.e(TAG, "AddImageListResponseParser Result missing")
                return ReceivedDataContainer(CommandValue.ADD_IMAGE_LIST, true, null)
            }
        } else {
            BFLOG.e(TAG, "AddImageListResponseParser ID missing")
            return ReceivedDataContainer(CommandValue.ADD_IMAGE_LIST, true, null)
        }
    }
}

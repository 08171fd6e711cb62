/*
 * Decodes the band's reply to a delete-image-list command into per-image results. parse moves one
 * cursor through the array: an optional WF_ID pair, an optional IMAGE_COUNT pair, then up to that
 * many records. Each record is an IMAGE_NAME tag, a length, a UTF-8 name and an optional
 * RESULT_STATUS pair. A truncated record stops the loop but keeps the images already read; a reply
 * with no images gives a NONE container.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.aidl.bandface.data.DeleteImageStatus
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

import java.lang.System.arraycopy

class DeleteImageListResponseParser {

    fun parse(bytes: ByteArray): ReceivedDataContainer {
        val imageList = mutableListOf<DeleteImageStatus>()
        var bfId = 0
        var imageCount: Byte = 0
        var index = 1

        // The cursor passes the tag byte even when it does not match, but skips the value only on
        // a match. So when WF_ID is absent, bfId stays 0 and the count tag is looked for at index
        // 2.
        if (bytes[index++] == MessageParameterValue.WF_ID.value) {
            bfId = BandFaceSharedUtil.byteConvertToInt(bytes[index++])
        }

        if (bytes[index++] == MessageParameterValue.IMAGE_COUNT.value) {
            imageCount = bytes[index++]
        }

        // A count byte of 0, or one that reads as negative (0x80 and above), makes the range empty
        // and the result NONE.
        for (i in 1..imageCount) {
            var imageName = ""
            var imageStatus = false
            if (index >= bytes.size) {
                break
            }
            // If the tag is not IMAGE_NAME, an entry with an empty name and a false status is
            // still added, and the cursor has moved one byte.
            if (bytes[index++] == MessageParameterValue.IMAGE_NAME.value) {
                if (index >= bytes.size) {
                    break
                }
                val len = bytes[index++]
                if (len < 0 || len > bytes.size - index) {
                    break
                }
                val imageNameBuffer = ByteArray(len.toInt())
                arraycopy(bytes, index, imageNameBuffer, 0, len.toInt())
                val str = String(imageNameBuffer, Charsets.UTF_8)
                index += len
                imageName = str

                // Two bytes must remain for the tag and its value. Only a value of exactly 1 marks
                // success; any other value or a missing pair leaves false.
                if (index + 1 < bytes.size && bytes[index++] == MessageParameterValue.RESULT_STATUS.value) {
                    imageStatus = bytes[index++] == 1.toByte() // 1 = success
                }
            }
            imageList.add(DeleteImageStatus(imageName, imageStatus))
        }

        return if (imageList.isNotEmpty()) {
            ReceivedDataContainer(
                CommandValue.DELETE_IMAGE_LIST, true,
                ReceivedDataFromBand.DeletedImageList(bfId, imageList)
            )
        } else {
            ReceivedDataContainer(CommandValue.NONE, true, null)
        }
    }
}

/*
 * Decodes a get-image-list reply into a BackgroundImageList made of a band face id and a list of
 * UTF-8 names. Fields are read in a fixed order from offset 1: the WF_ID tag, the id byte, the
 * IMAGE_COUNT tag and the count byte. Each image then follows as a BACKGROUND tag, a length byte
 * and that many bytes. A missing tag or a bad length returns a GET_IMAGE_LIST container with a
 * null payload, and any images already read are dropped.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

private const val TAG = "GetImageListResponseParser"

class GetImageListResponseParser {
    fun parse(bytes: ByteArray): ReceivedDataContainer {
        var position = 0
        if (bytes[++position] != MessageParameterValue.WF_ID.value) {
            BFLOG.e(TAG, "GetImageListResponseParser ID missing")
            return ReceivedDataContainer(CommandValue.GET_IMAGE_LIST, true, null)
        }

        val bfId = BandFaceSharedUtil.byteConvertToInt(bytes[++position])
        BFLOG.d(TAG, "bfId: $bfId")

        if (bytes[++position] != MessageParameterValue.IMAGE_COUNT.value) {
            BFLOG.e(TAG, "GetImageListResponseParser imageCount missing")
            return ReceivedDataContainer(CommandValue.GET_IMAGE_LIST, true, null)
        }

        // The count is a signed byte, so a value above 127 is negative and no images are read.
        // position then moves to the first image entry at offset 5.
        val imageCount = bytes[++position]
        position++
        BFLOG.d(TAG, "imageCount: $imageCount")
        val imageList = ArrayList<String>()
        if (imageCount >= 1) {
            var i = 1
            while (i <= imageCount) {
                // For example, two images "ab" and "c" are encoded as tag, 2, a, b, tag, 1, c. The
                // tag byte is consumed even when it does not match.
                if (position < bytes.size && bytes[position++] == MessageParameterValue.BACKGROUND.value) {
                    val len = if (position < bytes.size) bytes[position++].toInt() else -1
                    // The length is signed, so only 0 to 127 are accepted, and it must also fit in
                    // the bytes left.
                    if (len < 0 || len > bytes.size - position) {
                        BFLOG.e(TAG, "GetImageListResponseParser invalid background length $len")
                        return ReceivedDataContainer(CommandValue.GET_IMAGE_LIST, true, null)
                    }
                    val tmp = ByteArray(len)
                    System.arraycopy(bytes, position, tmp, 0, len)
                    imageList.add(String(tmp, Charsets.UTF_8))
                    BFLOG.d(TAG, "parse () ${position}, $len, $tmp")
                    position += len
                } else {
                    BFLOG.e(TAG, "GetImageListResponseParser background missing")
                    return ReceivedDataContainer(CommandValue.GET_IMAGE_LIST, true, null)
                }

                i++
            }
        }

        return ReceivedDataContainer(
                CommandValue.GET_IMAGE_LIST,
                true,
                ReceivedDataFromBand.BackgroundImageList(bfId, imageList)
        )
    } // parse
}

/*
 * Encodes a request to the watch as SAMessageData bytes with format 0, type 0 and the given
 * message ID. BT open and close requests carry no parameters. Any other ID is encoded as a
 * file-info request with feature ID, file name and file size parameters.
 */
package com.samsung.wearable.hostmanager.otatransfer.message

import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.otatransfer.FTUtils
import com.samsung.wearable.hostmanager.otatransfer.log.ftLogI

internal class FTMessageBuilder {
    private val mTag = "FTMessageBuilder"

    /**
     * Each Int narrowed with toByte keeps only its low 8 bits, so msgId 300 is sent as 44 and the
     * default appId -1 as 0xFF; omitted arguments fall back to -1 and an empty name.
     */
    fun buildMessage(msgId: Int, appId: Int = -1, fileName: String = "", fileSize: Int = -1): ByteArray {
        val msg  = SAMessageData.Builder()
            .setMessageFormat(0.toByte())
            .setMessageType(0.toByte())
            .setMessageID(msgId.toByte())

        when (msgId) {
            FTUtils.OtaFTMSGConst.MGR_BT_OPEN.value -> {
                ftLogI("[$mTag] MGR_BT_OPEN_REQ")
                return msg.build().bytes
            }
            FTUtils.OtaFTMSGConst.MGR_BT_CLOSE.value -> {
                ftLogI("[$mTag] MGR_BT_CLOSE_REQ")
                return msg.build().bytes
            }
            else -> {
                ftLogI("[$mTag] MGR_SEND_FILE_INFO_REQ appId: $appId, fileName: $fileName fileSize: $fileSize")
                return msg.addParam(FTUtils.OtaFTMSGReqParamConst.FEATURE_ID.byte, appId.toByte())
                    .addParam(FTUtils.OtaFTMSGReqParamConst.FILE_NAME.byte, fileName)
                    .addParam(FTUtils.OtaFTMSGReqParamConst.FILE_SIZE.byte, fileSize)
                    .build()
                    .bytes
            }
        }
    }
}

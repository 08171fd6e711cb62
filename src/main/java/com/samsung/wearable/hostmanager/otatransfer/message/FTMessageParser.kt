/*
 * Decodes a response from the watch using the OtaFTPacketInfo layout and passes its fields to the
 * callback given at construction. Status and reason are read and logged for every message before
 * the ID is checked. Responses with any other ID are then dropped.
 */
package com.samsung.wearable.hostmanager.otatransfer.message

import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.otatransfer.FTUtils
import com.samsung.wearable.hostmanager.otatransfer.log.ftLogI

internal class FTMessageParser(private val callback: MRGMsgResponseCallback) {
    private val mTAG = "FTMessageParser"

    fun parseMessage(byteArr: ByteArray) {
        val data = SAMessageData.createFromByteArray(byteArr, OtaFTPacketInfo())
        val msgId = data.messageID
        val status = data.getParamBooleanValue(FTUtils.OtaFTMSGResParamConst.STATUS.byte)
        // This byte is later widened with toInt, which sign-extends it, so a reason of 0xFF
        // reaches the callback as -1.
        val reason = data.getParamByteValue(FTUtils.OtaFTMSGResParamConst.REASON.byte)
        ftLogI("[$mTAG] parseMessage [$msgId],[$status],[$reason]")

        when (msgId) {
            FTUtils.OtaFTMSGConst.MGR_BT_OPEN.value, FTUtils.OtaFTMSGConst.MGR_BT_CLOSE.value -> {
                // Open and close responses carry no feature or memory data, so -1 and 0 are passed
                // in those slots.
                callback.onResponseReceived(msgId, status, reason.toInt(), -1, 0)
            }
            FTUtils.OtaFTMSGConst.MGR_SEND_FILE_INFO.value -> {
                val featureID = data.getParamByteValue(FTUtils.OtaFTMSGResParamConst.FEATURE_ID.byte)
                val availableMemory = data.getParamIntValue(FTUtils.OtaFTMSGResParamConst.AVAILABLE_MEMORY.byte)
                callback.onResponseReceived(msgId, status, reason.toInt(), featureID.toInt(), availableMemory)
            }
            else -> {
                // Do Nothing
            }
        }
    }
}

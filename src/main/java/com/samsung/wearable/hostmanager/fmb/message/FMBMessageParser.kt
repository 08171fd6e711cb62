/*
 * Decodes an incoming byte array into one of two message objects, using FMBPacketInfo as the
 * layout source, and returns null for any other message ID. FMBReceivedMessageHandler then
 * dispatches on the type of the returned object.
 */
package com.samsung.wearable.hostmanager.fmb.message

import com.samsung.wearable.hostmanager.fmb.FMBConstants
import com.samsung.wearable.hostmanager.fmb.manager.FMBLogManager
import com.samsung.wearable.hostmanager.message.SAMessageData

object FMBMessageParser {

    private const val mTAG = "FMBMessageParser"
    fun parse(byteArray: ByteArray): Any? {
        val samMessageData = SAMessageData.createFromByteArray(byteArray, FMBPacketInfo())
        // Narrowed to Byte so it can be compared with the byte-valued message ID constants below.
        val msgId = samMessageData.messageID.toByte()
        FMBLogManager.i(mTAG, "parseMessage msgId: $msgId")

        return if (msgId == FMBConstants.FMBMsgId.FIND_MY_BAND_START_ALERT_RES.byte) {
            val startAlertRes = FMBStartAlertRes()
            val result =
                samMessageData.getParamByteValue(FMBConstants.FMBMsgParamName.RESULT.byte)
            val reason =
                samMessageData.getParamByteValue(FMBConstants.FMBMsgParamName.REASON.byte)
            // toInt keeps the byte's sign, so a raw 0xFF becomes -1, not 255.
            startAlertRes.result = result.toInt()
            startAlertRes.reason = reason.toInt()
            startAlertRes
        } else if (msgId == FMBConstants.FMBMsgId.FIND_MY_BAND_STOP_ALERT_REQ.byte) {
            val stopAlertReq = FMBStopAlertReq()
            val reason =
                samMessageData.getParamByteValue(FMBConstants.FMBMsgParamName.REASON.byte)
            stopAlertReq.reason = reason.toInt()
            stopAlertReq
        } else {
            null
        }
    }
}

/*
 * Decodes a received byte array with SAMessageData and FMPPacketInfo, then maps its message id to
 * a new request or response object. These objects carry no field from the payload.
 */
package com.samsung.wearable.hostmanager.fmp.message

import com.samsung.wearable.hostmanager.fmp.FMPConstants
import com.samsung.wearable.hostmanager.fmp.manager.FMPLogManager
import com.samsung.wearable.hostmanager.message.SAMessageData

object FMPMessageParser {
    private const val mTAG = "FMPMessageParser"

    fun parse(byteArray: ByteArray): Any? {
        val info = FMPPacketInfo()
        val data = SAMessageData.createFromByteArray(byteArray, info)
        val messageId = data.messageID.toByte()
        FMPLogManager.i(
            mTAG,
            "parseMessage msgId: $messageId"
        )
        // Ids other than start alert, stop alert and found-device response fall through to null,
        // so callers must check the result.
        when {
            messageId == FMPConstants.FMPMsgId.FIND_MY_PHONE_START_ALERT_REQ.byte -> return FMPStartAlertReq()
            messageId == FMPConstants.FMPMsgId.FIND_MY_PHONE_STOP_ALERT_REQ.byte -> return FMPStopAlertReq()
            messageId == FMPConstants.FMPMsgId.FIND_MY_PHONE_FOUND_DEVICE_RES.byte -> return FMPFoundDeviceRes()
        }
        return null
    }
}

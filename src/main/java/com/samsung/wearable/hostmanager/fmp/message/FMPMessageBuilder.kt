/*
 * Encodes the three outgoing find-my-phone messages as byte arrays through SAMessageData.Builder,
 * each with format 0, type 1 and its own message id. Every method turns an integer result into one
 * RESULT parameter: 0 means OK and any other value means NOT OK. The two alert responses then add
 * a REASON parameter. FMPMessageSender is the caller and passes the bytes to its SenderApi.
 */
package com.samsung.wearable.hostmanager.fmp.message

import com.samsung.wearable.hostmanager.fmp.FMPConstants
import com.samsung.wearable.hostmanager.message.SAMessageData

class FMPMessageBuilder {

    /**
     * FMPMessageSender always passes 0, so as called there this request always carries OK.
     */
    fun fmpFoundDeviceReqBuilder(result: Int): ByteArray {
        val sbb = SAMessageData.Builder()
            .setMessageFormat(0)
            .setMessageType(1)
            .setMessageID(FMPConstants.FMPMsgId.FIND_MY_PHONE_FOUND_DEVICE_REQ.byte)
        // Only exactly 0 counts as success; -1 or 2 both encode ALERT_RESULT_NOT_OK.
        if (result == 0) {
            sbb.addParam(
                FMPConstants.FMPMsgParamName.RESULT.byte,
                FMPConstants.FMPMsgParamValue.ALERT_RESULT_OK.byte
            )
        } else {
            sbb.addParam(
                FMPConstants.FMPMsgParamName.RESULT.byte,
                FMPConstants.FMPMsgParamValue.ALERT_RESULT_NOT_OK.byte
            )
        }
        return sbb.build().getBytes()
    }

    fun fmpStartAlertResBuilder(
        result: Int,
        reason: Int
    ): ByteArray {
        val sbb = SAMessageData.Builder()
            .setMessageFormat(0)
            .setMessageType(1)
            .setMessageID(FMPConstants.FMPMsgId.FIND_MY_PHONE_START_ALERT_RES.byte)
        if (result == 0) {
            sbb.addParam(
                FMPConstants.FMPMsgParamName.RESULT.byte,
                FMPConstants.FMPMsgParamValue.ALERT_RESULT_OK.byte
            )
        } else {
            sbb.addParam(
                FMPConstants.FMPMsgParamName.RESULT.byte,
                FMPConstants.FMPMsgParamValue.ALERT_RESULT_NOT_OK.byte
            )
        }
        // REASON is added after RESULT and passes the caller's reason through unchanged.
        sbb.addParam(
            FMPConstants.FMPMsgParamName.REASON.byte,
            reason
        )
        return sbb.build().getBytes()
    }

    fun fmpStopAlertResBuilder(result: Int): ByteArray {
        val sbb = SAMessageData.Builder()
            .setMessageFormat(0)
            .setMessageType(1)
            .setMessageID(FMPConstants.FMPMsgId.FIND_MY_PHONE_STOP_ALERT_RES.byte)

        if (result == 0) {
            sbb.addParam(
                FMPConstants.FMPMsgParamName.RESULT.byte,
                FMPConstants.FMPMsgParamValue.ALERT_RESULT_OK.byte
            )
        } else {
            sbb.addParam(
                FMPConstants.FMPMsgParamName.RESULT.byte,
                FMPConstants.FMPMsgParamValue.ALERT_RESULT_NOT_OK.byte
            )
        }
        // Stop responses take no reason from the caller, so REASON is always 0.
        sbb.addParam(
            FMPConstants.FMPMsgParamName.REASON.byte,
            0
        )
        return sbb.build().getBytes()
    }
}

/*
 * Builds the two outgoing FMB request payloads as byte arrays. Each one goes through
 * SAMessageData.Builder with message format 0 and type 0. FMBMessageSender calls these methods and
 * hands the bytes to its transport.
 */
package com.samsung.wearable.hostmanager.fmb.message

import com.samsung.wearable.hostmanager.fmb.FMBConstants
import com.samsung.wearable.hostmanager.message.SAMessageData

class FMBMessageBuilder {

    /**
     * The start request carries the fixed FIND_MY_WATCH_ALERT_TIME value as its alert time, plus
     * the caller's call-state flag as a second parameter.
     */
    fun fmbStartAlertReqBuilder(callState: Boolean): ByteArray {
        val samData = SAMessageData.Builder().setMessageFormat(0)
            .setMessageType(0)
            .setMessageID(FMBConstants.FMBMsgId.FIND_MY_BAND_START_ALERT_REQ.byte)
            .addParam(
                FMBConstants.FMBMsgParamName.ALERT_TIME.byte,
                FMBConstants.FMBMsgParamValue.FIND_MY_WATCH_ALERT_TIME.byte
            )
            .addParam(FMBConstants.FMBMsgParamName.CALL_STATE.byte, callState)
            .build()

        return samData.bytes
    }

    /**
     * Always carries the reason REASON_OK, and no caller input changes this message.
     */
    fun fmbStopAlertReqBuilder(): ByteArray {
        val samData = SAMessageData.Builder().setMessageFormat(0)
            .setMessageType(0)
            .setMessageID(FMBConstants.FMBMsgId.FIND_MY_BAND_STOP_ALERT_REQ.byte)
            .addParam(
                FMBConstants.FMBMsgParamName.REASON.byte,
                FMBConstants.FMBMsgParamValue.REASON_OK.byte
            )
            .build()

        return samData.bytes
    }
}

/*
 * Turns a received byte array into a typed SOS message object, or null when there is nothing for
 * the caller to act on. parse wraps the bytes in SAMessageData, reads the message ID and type, and
 * walks an if/else chain keyed on the ID. For most IDs a request (type 0) yields a request object
 * filled from its parameter, while a response only has its RESULT parameter logged. The settings
 * reply goes to parseSettingData once its RESULT flag is true. The return type is Any?, so callers
 * must check the concrete class of what comes back.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.sos.manager.log.sosI

object SOSMessageParser {

    private const val mTAG: String = "SOSMessageParser"

    /**
     * sosMsgGetSosSettingsRes is used to parse Setting data
     */
    private fun parseSettingData(saMessageData: SAMessageData): SOSMsgGetSosSettingsRes  {
        // parse calls this only after the RESULT flag read true. The first five reads are
        // unguarded, so an exception from any of them leaves this method and parse alike; only the
        // trigger status has a fallback.
        val sosMsgGetSosSettingsRes = SOSMsgGetSosSettingsRes()
        sosMsgGetSosSettingsRes.ssCountdownStatus = saMessageData.getParamBooleanValue(
                SOSConstants.SOSResMsgParamName.SEND_SOS_COUNTDOWN_STATUS.byte
            )
        sosMsgGetSosSettingsRes.sendSOSStatus = saMessageData.getParamBooleanValue(
                SOSConstants.SOSResMsgParamName.SEND_SOS_STATUS.byte
            )
        sosMsgGetSosSettingsRes.fallDetectionStatus = saMessageData.getParamBooleanValue(
                SOSConstants.SOSResMsgParamName.FALL_DETECTION_STATUS.byte
            )
        // toInt sign-extends the byte, so a wire value of 0x80 becomes -128 rather than 128; the
        // same holds for the version and trigger status below.
        sosMsgGetSosSettingsRes.fdSensitivityMode = saMessageData.getParamByteValue(
                SOSConstants.SOSResMsgParamName.SENSITIVITY_MODE.byte
            ).toInt()
        sosMsgGetSosSettingsRes.sosVersion = saMessageData.getParamByteValue(
                SOSConstants.SOSResMsgParamName.SOS_VERSION.byte
            ).toInt()

        // If reading the trigger status throws for any reason, the exception is logged and the
        // field is set to 0, so the other five fields are still returned.
        try {
            sosMsgGetSosSettingsRes.sosTriggerStatus = saMessageData.getParamByteValue(
                    SOSConstants.SOSResMsgParamName.SOS_TRIGGER_STATUS.byte
                ).toInt()
        } catch (e: Exception) {
            sosI("[SOSMessageParser] sosMsgGetSosSettingsRes exception: ${e.message}")
            sosMsgGetSosSettingsRes.sosTriggerStatus = 0
        }

        return sosMsgGetSosSettingsRes
    }

    /**
     * parseMessage is used to parse message to get data
     */
    fun parse(byteArr: ByteArray): Any? {
        // A new SOSPacketInfo is passed on every call and the object keeps no state, so each byte
        // array is parsed on its own.
        val seMessage = SAMessageData.createFromByteArray(byteArr, SOSPacketInfo())
        // The ID is narrowed to Byte to compare with the .byte values of SOSConstants.SOSMsgId;
        // toByte keeps only the low eight bits, so 200 becomes -56.
        val msgId = seMessage.getMessageID().toByte()
        sosI("[SOSMessageParser] parseMessage msgId: $msgId")

        // 0 = request, 1 = response
        val msgType = seMessage.getMessageType()

        // Branches written as if/else treat every msgType other than 0 as a response, not just 1,
        // while branches that test msgType == 1 ignore every other value. A response branch only
        // logs and then falls through to the final return null.
        if (msgId == SOSConstants.SOSMsgId.MGR_FALL_DETECTION.byte) {
            if (msgType == 0) {
                val sosMsgFallDetectionReq = SOSMsgFallDetectionReq()
                sosMsgFallDetectionReq.fdStatus = seMessage.getParamBooleanValue(
                        SOSConstants.SOSReqMsgParamName.FALL_DETECTION_STATUS.byte
                    )
                return sosMsgFallDetectionReq
            } else {
                sosI(
                    "[SOSMessageParser] MGR_FALL_DETECTION_RES is: " +
                        "${seMessage.getParamBooleanValue(SOSConstants.SOSResMsgParamName.RESULT.byte)}"
                )
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_SEND_SOS.byte) {
            if (msgType == 0) {
                val sosMsgSendSosReq = SOSMsgSendSosReq()
                sosMsgSendSosReq.sendSosStatus = seMessage.getParamBooleanValue(
                        SOSConstants.SOSReqMsgParamName.SEND_SOS_STATUS.byte
                    )
                return sosMsgSendSosReq
            } else {
                sosI(
                    "[SOSMessageParser] MGR_SEND_SOS_RES is: " +
                        "${seMessage.getParamBooleanValue(SOSConstants.SOSResMsgParamName.RESULT.byte)}"
                )
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_SEND_SOS_SHOULD_COUNTDOWN.byte) {
            if (msgType == 0) {
                val sosMsgSSCountdownStatusReq = SOSMsgSSCountdownStatusReq()
                sosMsgSSCountdownStatusReq.status = seMessage.getParamBooleanValue(
                        SOSConstants.SOSReqMsgParamName.SEND_SOS_COUNTDOWN_STATUS.byte
                    )
                return sosMsgSSCountdownStatusReq
            } else {
                sosI(
                    "[SOSMessageParser] MGR_SEND_SOS_SHOULD_COUNTDOWN_RES is: " +
                        "${seMessage.getParamBooleanValue(SOSConstants.SOSResMsgParamName.RESULT.byte)}"
                )
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_FD_SENSITIVITY_MODE.byte) {
            if (msgType == 0) {
                val sosMsgFDSensitivityReq = SOSMsgFDSensitivityReq()
                sosMsgFDSensitivityReq.status = seMessage.getParamByteValue(
                        SOSConstants.SOSReqMsgParamName.SENSITIVITY_MODE.byte
                    ).toInt()
                return sosMsgFDSensitivityReq
            } else {
                // Here and in the canceled, notification, contact and agreement branches the
                // RESULT parameter is logged as a byte, while the first three branches log it as a
                // boolean.
                sosI(
                    "[SOSMessageParser] MGR_FD_SENSITIVITY_MODE_RES is: " +
                        "${seMessage.getParamByteValue(SOSConstants.SOSResMsgParamName.RESULT.byte)}"
                )
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_GET_SOS_SETTINGS.byte) {
            // This branch ignores msgType: any message with this ID is read as a settings reply,
            // and only a true RESULT leads to parsing; otherwise null is returned after the log.
            val isSuccess = seMessage.getParamBooleanValue(SOSConstants.SOSResMsgParamName.RESULT.byte)
            if (isSuccess) {
                return parseSettingData(seMessage)
            } else {
                if (!isSuccess) {
                    sosI("[SOSMessageParser] MGR_FD_SENSITIVITY_MODE_RES Failure")
                }
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_SOS_OPENPHONEEMERGENCYSOS.byte) {
            // Returned for either message type, with no parameters read.
            return SOSMsgOpenPhoneEmergencySOSReq()
        } else if (msgId == SOSConstants.SOSMsgId.MGR_SOS_MEDICALINFO.byte) {
            if (msgType == 0) {
                // Only the request yields an object; a response with this ID falls through to null
                // without being logged.
                return SOSMsgMedicalInfoDataReq()
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_SOS_EXPOSECONTACTPAGE.byte) {
            return SOSMsgExposeContactPageReq()
        } else if (msgId == SOSConstants.SOSMsgId.MSR_SOS_RESTORE_DATA.byte) {
            // Only the reply to a restore request is handled, by logging its result; a request
            // with this ID returns null.
            if (msgType == 1) {
                sosI(
                    "[SOSMessageParser] MSG_ID_RESTORE_DATA_RES is: " +
                        "${seMessage.getParamBooleanValue(SOSConstants.SOSResMsgParamName.RESULT.byte)}"
                )
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_EMERGENCY_TRIGGERED.byte) {
            // Built for either message type; reason is kept as the raw Byte, unlike the other byte
            // parameters, which are widened with toInt.
            val sosMsgEmergencyTriggeredReq = SOSMsgEmergencyTriggeredReq()
            sosMsgEmergencyTriggeredReq.reason = seMessage.getParamByteValue(
                    SOSConstants.SOSReqMsgParamName.REASON.byte
                )
            sosMsgEmergencyTriggeredReq.userInteraction = seMessage.getParamBooleanValue(
                    SOSConstants.SOSReqMsgParamName.USER_INTERACTION.byte
                )
            return sosMsgEmergencyTriggeredReq
        } else if (msgId == SOSConstants.SOSMsgId.MGR_EMERGENCY_CANCELED.byte) {
            if (msgType == 0) {
                return SOSMsgEmergencyCanceledReq()
            } else {
                sosI(
                    "[SOSMessageParser] MGR_EMERGENCY_CANCELED_RES is: " +
                        "${seMessage.getParamByteValue(SOSConstants.SOSResMsgParamName.RESULT.byte)}"
                )
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_EMERGENCY_NOTIFICATION.byte) {
            if (msgType == 1) {
                sosI(
                    "[SOSMessageParser] MGR_EMERGENCY_NOTIFICATION_RES is: " +
                        "${seMessage.getParamByteValue(SOSConstants.SOSResMsgParamName.RESULT.byte)}"
                )
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_IS_CONTACT_EMPTY.byte) {
            if (msgType == 1) {
                sosI(
                    "[SOSMessageParser] MGR_SOS_IS_CONTACT_EMPTY_RES is: " +
                        "${seMessage.getParamByteValue(SOSConstants.SOSResMsgParamName.RESULT.byte)}"
                )
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_SOS_BATTERY_STATUS.byte) {
            // Only the request becomes an object; a response with this ID is neither logged nor
            // returned.
            if (msgType == 0) {
                val sosMsgBatteryStatusReq = SOSMsgBatteryStatusReq()
                sosMsgBatteryStatusReq.status = seMessage.getParamByteValue(SOSConstants.SOSReqMsgParamName.BATTERY_STATUS.byte).toInt()
                return sosMsgBatteryStatusReq
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_SECONDARY_FUN_AGREEMENT.byte) {
            if (msgType == 1) {
                sosI(
                    "[SOSMessageParser] MGR_SECONDARY_FUN_AGREEMENT_RES is: " +
                        "${seMessage.getParamByteValue(SOSConstants.SOSResMsgParamName.RESULT.byte)}"
                )
            }
        } else if (msgId == SOSConstants.SOSMsgId.MGR_EXPOSE_SECD_FUN_AGREEMENT_DIALOG.byte) {
            if (msgType == 0) {
                // The request carries no parameters, so an empty object is returned.
                return SOSMsgExposeChinaAgreementDialogReq()
            }
        }

        // Reached for unknown IDs, for every logged response, for a message type a branch does not
        // handle, and for a settings reply whose RESULT is false.
        return null
    }
}

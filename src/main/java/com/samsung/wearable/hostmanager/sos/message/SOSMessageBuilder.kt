/*
 * Serialises SOS protocol messages into byte arrays through SAMessageData.Builder. Every method
 * sets message format 0, a message type and the caller's message id, then attaches parameters
 * keyed by SOSConstants bytes and returns the built bytes. The type is 0 for commonReqMsgBuilder,
 * sosGetSosSettingBuilder and sosRestoreReqBuilder, and 1 for the other three. The class holds no
 * state, so one instance can serve any number of calls.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.message.SAMessageData

class SOSMessageBuilder {
    /**
     * Adds at most one parameter, chosen by msgId, and reads only the SOSData field that message
     * needs: intData for the sensitivity mode, stringData for the notification, and boolData for
     * the rest. A msgId outside the seven listed ids yields a message with only the header fields.
     * When sosData is omitted, a fresh SOSData() is used, so the value sent is whatever that class
     * defaults to.
     */
    fun commonReqMsgBuilder(msgId: Byte, sosData: SOSData = SOSData()): ByteArray {
        val messageData = SAMessageData.Builder()
            .setMessageFormat(0.toByte())
            .setMessageType(0.toByte())
            .setMessageID(msgId)
        if (msgId == SOSConstants.SOSMsgId.MGR_SEND_SOS.byte) {
            messageData.addParam(SOSConstants.SOSReqMsgParamName.SEND_SOS_STATUS.byte , sosData.boolData)
        } else if (msgId == SOSConstants.SOSMsgId.MGR_FALL_DETECTION.byte) {
            messageData.addParam(SOSConstants.SOSReqMsgParamName.FALL_DETECTION_STATUS.byte , sosData.boolData)
        } else if (msgId == SOSConstants.SOSMsgId.MGR_FD_SENSITIVITY_MODE.byte) {
            messageData.addParam(SOSConstants.SOSReqMsgParamName.SENSITIVITY_MODE.byte, sosData.intData)
        } else if (msgId == SOSConstants.SOSMsgId.MGR_SEND_SOS_SHOULD_COUNTDOWN.byte) {
            messageData.addParam(SOSConstants.SOSReqMsgParamName.SEND_SOS_COUNTDOWN_STATUS.byte,sosData.boolData)
        } else if (msgId == SOSConstants.SOSMsgId.MGR_EMERGENCY_NOTIFICATION.byte) {
            messageData.addParam(SOSConstants.SOSReqMsgParamName.NOTIFICATION.byte, sosData.stringData)
        } else if (msgId == SOSConstants.SOSMsgId.MGR_IS_CONTACT_EMPTY.byte) {
            messageData.addParam(SOSConstants.SOSReqMsgParamName.IS_CONTACT_EMPTY.byte, sosData.boolData)
        } else if (msgId == SOSConstants.SOSMsgId.MGR_SECONDARY_FUN_AGREEMENT.byte) {
            messageData.addParam(SOSConstants.SOSReqMsgParamName.AGREEMENT_STATUS.byte, sosData.boolData)
        }
        return messageData.build().bytes
    }

    /**
     * Always reports RESULT_SUCCESS; no path in this method produces a failure result, whatever
     * the msgId.
     */
    fun commonResMsgBuilder(msgId: Byte): ByteArray {
        val messageData = SAMessageData.Builder()
            .setMessageFormat(0.toByte())
            .setMessageType(1.toByte())
            .setMessageID(msgId)
        messageData.addParam(
            SOSConstants.SOSResMsgParamName.RESULT.byte,
            SOSConstants.SOSResMsgParamValue.RESULT_SUCCESS.byte
        )
        return messageData.build().bytes
    }

    /**
     * Copies all eight MedicalInfoData fields as string parameters under one response key each,
     * without checking for empty values. Passing MedicalInfoData() therefore sends its default
     * strings.
     */
    fun medicalInfoDataResBuilder(msgId: Byte, medicalInfoData: MedicalInfoData): ByteArray {
        val messageData = SAMessageData.Builder()
            .setMessageFormat(0.toByte())
            .setMessageType(1.toByte())
            .setMessageID(msgId)
        messageData.addParam(SOSConstants.SOSResMsgParamName.MEDICAL_INFO_NAME.byte, medicalInfoData.name)
        messageData.addParam(SOSConstants.SOSResMsgParamName.MEDICAL_CONDITION.byte, medicalInfoData.medicalCondition)
        messageData.addParam(SOSConstants.SOSResMsgParamName.ALLERGIES.byte, medicalInfoData.allergies)
        messageData.addParam(SOSConstants.SOSResMsgParamName.CURRENT_MEDICATION.byte, medicalInfoData.currentMedication)
        messageData.addParam(SOSConstants.SOSResMsgParamName.BLOOD_TYPE.byte, medicalInfoData.bloodType)
        messageData.addParam(SOSConstants.SOSResMsgParamName.MEDICAL_NOTES.byte, medicalInfoData.medicalNote)
        messageData.addParam(SOSConstants.SOSResMsgParamName.ADDRESS.byte, medicalInfoData.address)
        messageData.addParam(SOSConstants.SOSResMsgParamName.ORGAN_DONOR.byte, medicalInfoData.organDonor)
        return messageData.build().bytes
    }

    /**
     * Uses the request message type (0) and always carries all three values: contact emptiness,
     * permission state and the SOS version as an Int.
     */
    fun sosGetSosSettingBuilder(msgId: Byte, isContactEmpty: Boolean , isPermissionGranted: Boolean, sosVersion: Int): ByteArray {
        val messageData = SAMessageData.Builder()
            .setMessageFormat(0.toByte())
            .setMessageType(0.toByte())
            .setMessageID(msgId)
        messageData.addParam(SOSConstants.SOSReqMsgParamName.IS_CONTACT_EMPTY.byte, isContactEmpty)
        messageData.addParam(SOSConstants.SOSReqMsgParamName.IS_PERMISSION_GRANTED.byte, isPermissionGranted)
        messageData.addParam(SOSConstants.SOSReqMsgParamName.SOS_VERSION.byte, sosVersion)
        return messageData.build().bytes
    }

    /**
     * Sends six settings at once. Five of them use the same parameter keys that
     * commonReqMsgBuilder uses for the single send-SOS, fall-detection, countdown, sensitivity and
     * contact-empty requests; the sixth is IS_PERMISSION_GRANTED.
     */
    fun sosRestoreReqBuilder(msgId: Byte, sosMsgRestoreDataReq: SOSMsgRestoreDataReq): ByteArray {
        val messageData = SAMessageData.Builder()
            .setMessageFormat(0.toByte())
            .setMessageType(0.toByte())
            .setMessageID(msgId)
        messageData.addParam(SOSConstants.SOSReqMsgParamName.SEND_SOS_STATUS.byte , sosMsgRestoreDataReq.sendSos)
        messageData.addParam(SOSConstants.SOSReqMsgParamName.FALL_DETECTION_STATUS.byte , sosMsgRestoreDataReq.fallDetection)
        messageData.addParam(SOSConstants.SOSReqMsgParamName.SEND_SOS_COUNTDOWN_STATUS.byte , sosMsgRestoreDataReq.ssCountDownStatus)
        messageData.addParam(SOSConstants.SOSReqMsgParamName.SENSITIVITY_MODE.byte , sosMsgRestoreDataReq.detectFallSensitivityMode)
        messageData.addParam(SOSConstants.SOSReqMsgParamName.IS_CONTACT_EMPTY.byte , sosMsgRestoreDataReq.isContactEmpty)
        messageData.addParam(SOSConstants.SOSReqMsgParamName.IS_PERMISSION_GRANTED.byte , sosMsgRestoreDataReq.isPermissionGranted)
        return messageData.build().bytes
    }

    fun sosResultExposeContactBuilder(msgId: Byte, status: Boolean): ByteArray {
        val messageData = SAMessageData.Builder()
            .setMessageFormat(0.toByte())
            .setMessageType(1.toByte())
            .setMessageID(msgId)
        // Exactly one of the two branches runs for any Boolean, so the response always holds a
        // single RESULT parameter. True maps to RESULT_SUCCESS and false maps to RESULT_FAILURE.
        if (status) {
            messageData.addParam(SOSConstants.SOSResMsgParamName.RESULT.byte,SOSConstants.SOSResMsgParamValue.RESULT_SUCCESS.byte)
        } else if (!status) {
            messageData.addParam(SOSConstants.SOSResMsgParamName.RESULT.byte,SOSConstants.SOSResMsgParamValue.RESULT_FAILURE.byte)
        }
        return messageData.build().bytes
    }
}

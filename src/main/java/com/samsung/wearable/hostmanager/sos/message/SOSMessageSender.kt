/*
 * Builds outgoing SOS messages and hands them to a transport. Each public method picks a message
 * ID from SOSConstants.SOSMsgId, asks SOSMessageBuilder for the bytes, passes them with the device
 * ID and both listeners to SenderApi.sendMessage, and then logs. Simple payloads go through
 * commonReqMsgBuilder or commonResMsgBuilder, while the contact page, medical info, restore and
 * settings messages use their own builder methods. The class keeps no state beyond its two
 * collaborators, so calls are independent, and the log line runs as soon as sendMessage returns,
 * not when delivery is confirmed.
 */
package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.manager.log.sosI

/**
 * Both collaborators are supplied by the caller; SenderApi is an interface, so the transport can
 * be replaced without touching the message methods.
 */
class SOSMessageSender(private val senderApi: SenderApi, private val sosMessageBuilder: SOSMessageBuilder) {

    companion object {
        /**
         * Prefix placed in every log line of this class.
         */
        private const val mTAG = "SOSMessageSender"
    }

    // Sender API interface
    interface SenderApi {
        /**
         * Receives finished bytes for one device; either listener may be null, and what happens to
         * a null one is up to the implementation. This class never reports success or failure
         * itself.
         */
        fun sendMessage(
            deviceId: String,
            byteArr: ByteArray,
            successListener: OnSuccessCallBack?,
            failedListener: OnFailedCallBack?
        )
    }

    /**
     * Response messages built here carry only the message ID; this one answers the battery status
     * request that SOSMessageParser turns into SOSMsgBatteryStatusReq.
     */
    fun sendBatteryStatusMsgRes(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonResMsgBuilder(
            SOSConstants.SOSMsgId.MGR_SOS_BATTERY_STATUS.byte
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendBatteryStatusMsgRes")
    }

    /**
     * The boolean travels as SOSData.boolData; the peer's reply with the same ID is only logged by
     * SOSMessageParser.
     */
    fun sendDetectFallMsgReq(deviceId: String, status: Boolean, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonReqMsgBuilder(
            SOSConstants.SOSMsgId.MGR_FALL_DETECTION.byte,
            SOSData(
                boolData = status
            )
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendDetectFallMsgReq")
    }

    fun sendDetectFallMsgRes(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonResMsgBuilder(
            SOSConstants.SOSMsgId.MGR_FALL_DETECTION.byte
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendDetectFallMsgRes")
    }

    /**
     * Answers the request that SOSMessageParser returns as SOSMsgExposeChinaAgreementDialogReq,
     * using the same ID.
     */
    fun sendExposeChinaAgreementDialogRes(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonResMsgBuilder(
            SOSConstants.SOSMsgId.MGR_EXPOSE_SECD_FUN_AGREEMENT_DIALOG.byte
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendExposeChinaAgreementDialogRes")
    }

    /**
     * Unlike the other responses, this one carries a value, so it goes through
     * sosResultExposeContactBuilder with the status instead of the common response builder.
     */
    fun sendExposeContactRes(deviceId: String, status: Boolean, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.sosResultExposeContactBuilder(
            SOSConstants.SOSMsgId.MGR_SOS_EXPOSECONTACTPAGE.byte, status
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendExposeContactRes")
    }

    /**
     * Unlike the boolean requests, the sensitivity mode is passed as SOSData.intData;
     * SOSMessageParser reads an incoming request of this ID as a single byte widened to Int.
     */
    fun sendFDWhenToDetectFallReq(deviceId: String, status: Int, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonReqMsgBuilder(
            SOSConstants.SOSMsgId.MGR_FD_SENSITIVITY_MODE.byte,
            SOSData(
                intData = status
            )
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendFDWhenToDetectFallReq ")
    }

    fun sendFDWhenToDetectFallRes(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonResMsgBuilder(
            SOSConstants.SOSMsgId.MGR_FD_SENSITIVITY_MODE.byte
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendFDWhenToDetectFallRes ")
    }

    /**
     * The reply to this request is only logged by SOSMessageParser and produces no object.
     */
    fun sendIsEmergencyContactEmptyReq(deviceId: String, isEmpty: Boolean, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonReqMsgBuilder(
            SOSConstants.SOSMsgId.MGR_IS_CONTACT_EMPTY.byte,
            SOSData(
                boolData = isEmpty
            )
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendIsEmergencyContactEmptyReq")
    }

    /**
     * The payload is built from the medicalInfoData the caller supplies.
     */
    fun sendMedicalInfoDataRes(deviceId: String, medicalInfoData: MedicalInfoData, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        // Answers the request that SOSMessageParser returns as SOSMsgMedicalInfoDataReq;
        // medicalInfoDataResBuilder encodes the data, and this method does no checks of its own.
        val bArr = sosMessageBuilder.medicalInfoDataResBuilder(
            SOSConstants.SOSMsgId.MGR_SOS_MEDICALINFO.byte,
            medicalInfoData
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendMedicalInfoDataRes")
    }

    /**
     * Acknowledges the request that SOSMessageParser returns as SOSMsgOpenPhoneEmergencySOSReq.
     */
    fun sendOpenPhoneEmergencySOSRes(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonResMsgBuilder(
            SOSConstants.SOSMsgId.MGR_SOS_OPENPHONEEMERGENCYSOS.byte
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendOpenPhoneEmergencySOSRes")
    }

    fun sendSOSRestoreReq(deviceId: String, sosMsgRestoreDataReq: SOSMsgRestoreDataReq, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        // The log shows the flags and the sensitivity mode but only the number of contacts, never
        // their contents.
        sosI(
            "[$mTAG] " +
                "${sosMsgRestoreDataReq.sendSos}, " +
                "${sosMsgRestoreDataReq.fallDetection}, " +
                "${sosMsgRestoreDataReq.contact.size}, " +
                "${sosMsgRestoreDataReq.ssCountDownStatus}, " +
                "${sosMsgRestoreDataReq.detectFallSensitivityMode}"
        )

        // The peer's reply to this ID is only logged by SOSMessageParser, and only when its type
        // is 1.
        val bArr = sosMessageBuilder.sosRestoreReqBuilder(
            SOSConstants.SOSMsgId.MSR_SOS_RESTORE_DATA.byte,
            sosMsgRestoreDataReq
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendSOSRestoreReq")
    }

    /**
     * Request and response for the countdown setting share one ID; the request carries the
     * boolean, the response below carries nothing.
     */
    fun sendSSCountdownStatusReq(deviceId: String, status: Boolean, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonReqMsgBuilder(
            SOSConstants.SOSMsgId.MGR_SEND_SOS_SHOULD_COUNTDOWN.byte,
            SOSData(
                boolData = status
            )
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendSSCountdownStatusReq")
    }

    fun sendSSCountdownStatusRes(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonResMsgBuilder(
            SOSConstants.SOSMsgId.MGR_SEND_SOS_SHOULD_COUNTDOWN.byte
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendSSCountdownStatusRes")
    }

    /**
     * Sends the agreement choice as a boolean; the reply is only logged on receipt.
     */
    fun sendSecondaryFunAgreementMsgReq(deviceId: String, agreementStatus: Boolean, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonReqMsgBuilder(
            SOSConstants.SOSMsgId.MGR_SECONDARY_FUN_AGREEMENT.byte,
            SOSData(
                boolData = agreementStatus
            )
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendSecondaryFunAgreementMsgReq")
    }

    /**
     * Same pattern as the countdown request: the boolean goes in boolData under the MGR_SEND_SOS
     * ID.
     */
    fun sendSendSOSMsgReq(deviceId: String, status: Boolean, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonReqMsgBuilder(
            SOSConstants.SOSMsgId.MGR_SEND_SOS.byte,
            SOSData(
                boolData = status
            )
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending SOSMessageSender")
    }

    fun sendSendSOSMsgRes(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val bArr = sosMessageBuilder.commonResMsgBuilder(
            SOSConstants.SOSMsgId.MGR_SEND_SOS.byte
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendSendSOSMsgRes")
    }

    fun sendSosMsgEmergencyCanceledReq(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        // commonReqMsgBuilder is called with the ID alone, so no SOSData is passed for this
        // request.
        val bArr = sosMessageBuilder.commonReqMsgBuilder(
            SOSConstants.SOSMsgId.MGR_EMERGENCY_CANCELED.byte
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendSosMsgEmergencyCanceledReq")
    }

    fun sendSosMsgEmergencyCanceledRes(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        // Answers the cancel request that SOSMessageParser returns as SOSMsgEmergencyCanceledReq
        // when it comes from the peer.
        val bArr = sosMessageBuilder.commonResMsgBuilder(
            SOSConstants.SOSMsgId.MGR_EMERGENCY_CANCELED.byte
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendSosMsgEmergencyCanceledRes")
    }

    fun sendSosMsgEmergencyNotificationReq(deviceId: String, notification: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        // The notification text goes in SOSData.stringData; it is not logged here.
        val bArr = sosMessageBuilder.commonReqMsgBuilder(
            SOSConstants.SOSMsgId.MGR_EMERGENCY_NOTIFICATION.byte,
            SOSData(
                stringData = notification
            )
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendSosMsgEmergencyNotificationReq")
    }

    fun sendSosMsgEmergencyTriggeredRes(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        // Acknowledges the triggered request whose reason and userInteraction SOSMessageParser
        // reads; the response itself carries no data.
        val bArr = sosMessageBuilder.commonResMsgBuilder(
            SOSConstants.SOSMsgId.MGR_EMERGENCY_TRIGGERED.byte
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendSosMsgEmergencyTriggeredRes")
    }

    fun sendSosMsgGetSosSettingReq(deviceId: String, isContactEmpty: Boolean, isPermissionGranted: Boolean, sosVersion: Int, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        // The three values go through sosGetSosSettingBuilder; SOSMessageParser turns the reply
        // into SOSMsgGetSosSettingsRes only if its RESULT flag is true, and into null otherwise.
        val bArr = sosMessageBuilder.sosGetSosSettingBuilder(
            SOSConstants.SOSMsgId.MGR_GET_SOS_SETTINGS.byte,
            isContactEmpty,
            isPermissionGranted,
            sosVersion
        )

        senderApi.sendMessage(deviceId, bArr, successListener, failedListener)

        sosI("[$mTAG] sending sendSosMsgGetSosSettingReq")
    }
}

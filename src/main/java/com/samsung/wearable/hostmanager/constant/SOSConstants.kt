package com.samsung.wearable.hostmanager.constant

class SOSConstants {
    /**
     * FOURTH_SMS has state 0 and sorts before FIRST_SMS by value, so compare by state, never by
     * ordinal or declaration order.
     */
    enum class SOSSendSMSState(val state: Int) {
        FIRST_SMS(1),
        SECOND_SMS_V1(2),
        SECOND_SMS_V2(3),
        THIRD_SMS(4),
        LOCATION_SHARE_FAIL(5),
        BATTERY_STATUS(6),
        FOURTH_SMS(0)
    }

    companion object {
        const val DEFAULT_LAST_KNOWN_LATITUDE = -1.0

        // once every 15mins
        const val TRY_TO_GET_LOCATION_AFTER_15MIN = (1000 * 60 * 15).toLong()
        const val ACTION_STOP_PERIODIC_LOCATION_UPDATE: String =
                "android.intent.action.STOP_PERIODIC_LOCATION_UPDATE"
        const val ACTION_GET_PERIODIC_LOCATION_UPDATE: String =
                "android.intent.action.GET_PERIODIC_LOCATION_UPDATE"
        const val ACTION_CLICK_NOTI_SOS_MIGRATION: String =
                "android.intent.action.CLICK_NOTI_SOS_MIGRATION"
        /**
         * 3 h = 10,800,000 ms. The product is computed as an Int before toLong().
         */
        const val SHARE_LAST_LOCATION_IF_IN_3HR = (1000 * 60 * 60 * 3).toLong()

        /**
         * 24 h = 86,400,000 ms. This still fits in Int, but a span longer than about 24 days would
         * overflow before the toLong() conversion.
         */
        const val CANCEL_SOS_AFTER_24HR = (1000 * 60 * 60 * 24).toLong()

        const val DISTANCE_MOVED_TO_SEND_SMS = 150f
        const val INTENT_ACTION_EMERGENCY_SOS =
                "com.samsung.android.emergency.action.LAUNCH_GEAR_EMERGENCY"
        const val INTENT_KEY_E_SOS_REASON = "eSOSReason"
        const val INTENT_EXTRA_HOME_BUTTON: String = "HOME_BUTTON"
        const val INTENT_EXTRA_HARD_FALL: String = "HARD_FALL"
        /**
         * "device_name" and "device_address" are the same extra keys that WCMBroadcastHelper puts
         * on its connection broadcasts.
         */
        const val INTENT_EXTRA_DEVICE_NAME: String = "device_name"
        const val BATTERY_PERCENTAGE_NOW_5 = 5
        const val ACTION_LAUNCH_CHINA_AGREEMENT_DIALOG: String = "ACTION_LAUNCH_CHINA_AGREEMENT_DIALOG"
        const val ACTION_LAUNCH_SOS_RECIPIENT_INTENT_KEY: String =
                "ACTION_LAUNCH_SOS_RECIPIENT_INTENT_KEY"
        const val ACTION_LAUNCH_FIT3_SETTINGS_FROM_PHONE_SOS: String =
                "ACTION_LAUNCH_FIT3_SETTINGS_FROM_PHONE_SOS"
        const val EXTRA_LAUNCH_DATA_DEVICE_ADDRESS: String = "device_address"

        /**
         * These are plain ints 0..2 and are not tied to any enum below.
         */
        const val SOS_FD_SETTING_VALUE_ON_ALWAYS = 0
        const val SOS_FD_SETTING_VALUE_ON_DURING_PA = 1
        const val SOS_FD_SETTING_VALUE_ON_DURING_WORKOUTS = 2
    }

    /**
     * SOSMSGId is to help in identifying the individual MSG Type
     */
    enum class SOSMsgId(
            val byte : Byte,
    ) {
        /**
         * Ids are neither ascending nor contiguous. Map an incoming byte by comparing the byte
         * field, never by ordinal.
         */
        MGR_FALL_DETECTION(0x01.toByte()),
        MGR_SEND_MESSAGE(0x03.toByte()),
        MGR_FD_SENSITIVITY_MODE(0x05.toByte()),
        MGR_GET_SOS_SETTINGS(0x09.toByte()),
        MGR_SEND_SOS(0x1A.toByte()),
        MGR_SEND_SOS_SHOULD_COUNTDOWN(0x1B.toByte()),
        MGR_SOS_EXPOSECONTACTPAGE(0x11.toByte()),
        MGR_SOS_OPENPHONEEMERGENCYSOS(0x0D.toByte()),
        MGR_SOS_MEDICALINFO(0x0A.toByte()),
        MSR_SOS_RESTORE_DATA(0x08.toByte()),
        MGR_EMERGENCY_TRIGGERED(0x13.toByte()),
        MGR_EMERGENCY_CANCELED(0x14.toByte()),
        MGR_EMERGENCY_NOTIFICATION(0x15.toByte()),
        MGR_IS_CONTACT_EMPTY(0x16.toByte()),
        MGR_SOS_BATTERY_STATUS(0x18.toByte()),
        MGR_SECONDARY_FUN_AGREEMENT(0x19.toByte()),
        /**
         * All ids here are hex: 0x20 is 32 and follows 0x19 (25).
         */
        MGR_EXPOSE_SECD_FUN_AGREEMENT_DIALOG(0x20.toByte())
    }

    /**
     * SOSREQMsgParamName is to help in identifying the individual SOS Request Message
     */
    enum class SOSReqMsgParamName(val byte: Byte) {
        /**
         * Request and response parameter enums reuse the same bytes for same-named parameters
         * (0x01, 0x0A, 0x2A, 0x2C, 0x34). A byte only has meaning together with the enum for its
         * message direction.
         */
        FALL_DETECTION_STATUS(0x01.toByte()),  // Bool: 0x00: Disable 0x01: Enable
        SEND_SOS_STATUS(0x2A.toByte()), //Bool: 0x00: Emergency SOS: 0x01: Hard Fall Detection
        SENSITIVITY_MODE(0x0A.toByte()), //String: Indicates the sensitivity mode, EX ("Default)
        SEND_SOS_COUNTDOWN_STATUS(0x2C.toByte()), //Bool: 0x00: Dont Start SOS Countdown: 0x01: Start SOS Countdown
        REASON(0x36.toByte()), //Byte
        NOTIFICATION(0x35.toByte()), //String: Emergency manager description string
        IS_CONTACT_EMPTY(0x37.toByte()), //Bool: 0x00List does not have any contact, if 0x01 list has atleast one contact
        IS_PERMISSION_GRANTED(0x38.toByte()), //Bool: 0x00:: Permission is not granted 0x01: Permission is granted
        USER_INTERACTION(0x39.toByte()), //Bool: 0x00 + ESOS reason REMOTE, : 0x01 i.e; on-device
        /**
         * Bits 2-4 hold only 0..7, so the selected threshold must fit in three bits. For example,
         * value 5 while charging gives (5 shl 2) or 0x02 = 0x16.
         */
        BATTERY_STATUS(0x03.toByte()), //Byte: Bit 0: Battery threshold set Reason Code Bit 1: Battery Is Charging Bit 2-4: Battery threshold selected value, Bit 5: Battery threshold opted out User Input, Bit 6-7: Reserved
        SOS_VERSION(0x34.toByte()),
        AGREEMENT_STATUS(0x10.toByte())
    }

    /**
     * SOSRESMsgParamName is to help in identifying the individual SOS Response Message
     */
    enum class SOSResMsgParamName(val byte: Byte) {
        /**
         * RESULT is read with SOSResMsgParamValue, where 0x01 is success and 0x00 is failure.
         */
        RESULT(0x02.toByte()), //Byte: result of the request
        SEND_SOS_STATUS(0x2A.toByte()), //Bool: 0x00: Emergency SOS, 0x01: hard Fall Detection
        FALL_DETECTION_STATUS(0x01.toByte()), //Bool: 0x00: Disable 0x01: Enable
        SENSITIVITY_MODE(0x0A.toByte()), //String: Indicates the sensitivity mode, EX ("Default)
        SEND_SOS_COUNTDOWN_STATUS(0x2C.toByte()), //Bool: 0x00: Dont Start SOS Countdown: 0x01: Start SOS Countdown
        MEDICAL_INFO_NAME(0x12.toByte()), //String: MedicalInfo should be sent as the key-value pair with "key" mentioning the medical information parameter Name
        MEDICAL_CONDITION(0x13.toByte()), //String: MedicalInfo should be sent as the key-value pair with "key" mentioning the medical information parameter Condition
        ALLERGIES(0x14.toByte()), //String: MedicalInfo should be sent as the key-value pair with "key" mentioning the medical information parameter Allergies
        CURRENT_MEDICATION(0x15.toByte()), //String: MedicalInfo should be sent as the key-value pair with "key" mentioning the medical information parameter Medication
        BLOOD_TYPE(0x16.toByte()), //String:MedicalInfo should be sent as the key-value pair with "key" mentioning the medical information parameter Blood Type
        MEDICAL_NOTES(0x17.toByte()), //String: MedicalInfo should be sent as the key-value pair with "key" mentioning the medical information parameter Medical Notes
        ADDRESS(0x18.toByte()), //String: MedicalInfo should be sent as the key-value pair with "key" mentioning the medical information parameter Adress
        ORGAN_DONOR(0x19.toByte()), //String: MedicalInfo should be sent as the key-value pair with "key" mentioning the Organ donor information parameter
        SOS_VERSION(0x34.toByte()),
        SOS_TRIGGER_STATUS(0x40.toByte())
    }

    /**
     * SOSREQMsgParamValue is to help in identifying the individual SOS Request Message Parameter Value
     */
    enum class SOSReqMsgParamValue(val byte: Byte) {
        /**
         * This uses the same encoding as SEND_SOS_STATUS (0x2A): 0x00 means emergency SOS and 0x01
         * means hard fall.
         */
        EMERGENCY_SOS(0x00.toByte()),
        HARD_FALL_DETECTION(0x01.toByte())
    }

    /**
     * RESMsgParamValue is to help in identifying the individual SOS Response Message Parameter Value
     */
    enum class SOSResMsgParamValue(val byte: Byte) {
        RESULT_SUCCESS(0x01.toByte()),
        RESULT_FAILURE(0x00.toByte())
    }

    /**
     * To check the current status of the connection with WEARABLE
     */
    enum class ConnectionConstant(val value: Int) {
        /**
         * ERROR is 0 here, whereas in the SAP status broadcast 0 means disconnected and 1 means
         * connected.
         */
        ERROR(0),
        CONNECTED(1),
        DISCONNECTED(2)
    }

    /**
     * Tells the Version of SOS service
     */
    enum class SosVersion(val value: Int) {
        ONE(1)
    }

    /**
     * To set the UI Version of one Ui
     */
    enum class OneUIVersion(val value: Int) {
        /**
         * These are small ids, unlike the 20000-style values in OneUIVersions.
         */
        ONE(1),
        TWO(2)
    }

    /**
     * Id for the SA Listener ,based on who registers the listener
     */
    enum class AddListenerReqId {
        /**
         * Entries carry no explicit value, so their ordinal is their only number. Append new
         * entries at the end to keep existing ordinals.
         */
        SOSSendSOSStatus, // requestId for - SOS.EMERGENCY_SOS_STATUS
        SOSFDDetectFallState, // requestId for - SOS.HARD_FALL_DETECTION_STATUS
        SOSWhenToDetectFallStatus, // requestId for - SOS.HARD_FALL_DETECTION_ENABLED
        SSCountDownStatus, // requestId for - SOS.SS_EMERGENCY_COUNTDOWN_STATUS
        SOSSendMessageToText // requestId for - SOS.EMERGENCY_CONTACTS_STATUS list is empty or not
    }

    /**
     * Id for the SA Listener ,based on who removes the listener
     */
    enum class RemoveListenerReqId {
        /**
         * These are the same names in the same order as AddListenerReqId, but a separate type, so
         * values of the two enums never compare equal.
         */
        SOSSendSOSStatus, // requestId for - SOS.EMERGENCY_SOS_STATUS
        SOSFDDetectFallState, // requestId for - SOS.HARD_FALL_DETECTION_STATUS
        SOSWhenToDetectFallStatus, // requestId for - SOS.HARD_FALL_DETECTION_ENABLED
        SSCountDownStatus, // requestId for - SOS.SS_EMERGENCY_COUNTDOWN_STATUS
        SOSSendMessageToText // requestId for - SOS.EMERGENCY_CONTACTS_STATUS list is empty or not
    }

    /**
     * Id for the SA Listener ,based on who makes a get request
     */
    enum class GetValueReqId {
        SOSSendSOSStatus, // requestId for - update for - SOS.EMERGENCY_SOS_STATUS
        SOSFDDetectFallState, // requestId for - update for - SOS.HARD_FALL_DETECTION_STATUS
        SOSWhenToDetectFallStatus, // requestId for - update for - SOS.HARD_FALL_DETECTION_ENABLED
        SSCountDownStatus, // requestId for - update for - SOS.SS_EMERGENCY_COUNTDOWN_STATUS
        /**
         * SOSSendMessageToText appears in Add, Remove and Get but not in ChangeValueReqId.
         * ChinaThirdPartyConditionStatus appears only in Get and Change.
         */
        SOSSendMessageToText,
        ChinaThirdPartyConditionStatus // requestId for - get Update for - if China third part agreement was agreed
    }

    /**
     * Id for the SA Listener ,based on who makes a change to any value
     */
    enum class ChangeValueReqId {
        SOSSendSOSStatus, // requestId for - SOS.EMERGENCY_SOS_STATUS
        SOSFDDetectFallState, // requestId for - SOS.HARD_FALL_DETECTION_STATUS
        SOSWhenToDetectFallStatus, // requestId for - SOS.HARD_FALL_DETECTION_ENABLED
        SSCountDownStatus, // requestId for - SOS.SS_EMERGENCY_COUNTDOWN_STATUS
        ChinaThirdPartyConditionStatus // requestId for - set status for - SOS.CHINA_AGREEMENT_STATUS
    }

}

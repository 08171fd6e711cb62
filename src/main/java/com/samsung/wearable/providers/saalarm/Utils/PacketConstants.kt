/*
 * Defines the byte values used in the alarm packets: message IDs for the header, header type and
 * format codes, and the parameter tags that AlarmPacketConstructor writes before each value. A
 * number such as 1 appears both as an ID and as a tag, because the builder passes one to
 * setMessageID and the other to addParam.
 */
package com.samsung.wearable.providers.saalarm.Utils

object PacketConstants {

    /**
     * These are the header message IDs passed to setMessageID. They are not listed in numeric
     * order, so check every existing value for a clash before adding a new one.
     */
    const val ALARM_ALERT_INFO: Byte = 0x00
    const val ALARM_ALERT_ACTION: Byte = 0x01
    const val ADD_UPDATE_ALARM: Byte = 0x05
    const val SYNC_ALL_ALARMS: Byte = 0x04
    const val ALARM_NOTIFICATION_ENABLED: Byte = 0x12
    const val ALARM_ALERT_DISMISSED_SNOOZED: Byte = 0x13
    const val MUTE_ALARM_ACTION: Byte = 0x02
    const val ALARM_NOTIFICATION_SETTING: Byte = 0x03
    const val DELETE_ALARM_LIST: Byte = 0x06
    const val ADD_EDIT_ON_PHONE: Byte = 0x07
    const val CLOCK_PACKAGE_INFO: Byte = 0x08

    /**
     * These are Int values rather than Byte, unlike the tags around them.
     */
    object ActionParams {
        const val ALARM_DISMISS = 0
        const val ALARM_SNOOZE = 1
    }

    /**
     * Parameter tags numbered 0 to 13; the builders write the alert and alarm fields under these.
     */
    object AlertParams {
        const val VALUE: Byte = 0
        const val ALARM_ID: Byte = 1
        const val ALARMNAME: Byte = 2
        const val ALARMTIME: Byte = 3
        const val ACTIVE: Byte = 4
        const val SNZ: Byte = 5
        const val ALERTTIME: Byte = 6
        const val SNZDURATION: Byte = 7
        const val SNZREPEAT: Byte = 8
        const val SNZCOUNT: Byte = 9
        const val CURRENTTIME: Byte = 10
        const val ALARMSOUNDTYPE: Byte = 11
        const val UNLIMITEDSNOOZE: Byte = 12
        const val ACTION: Byte = 13
    }

    const val MSG_TYPE_REQUEST: Byte = 0x00
    const val MSG_TYPE_RESPONSE: Byte = 0x01
    const val MSG_FORMAT_FIXED: Byte = 0x00
    const val MSG_FORMAT_VARIABLE: Byte = 0x01

    const val SAALARM_APP_ID = 11
     /**
      * These list tags sit between 0x10 and 0x16, above the AlertParams range of 0 to 13. They are
      * mixed with AlertParams tags inside the same alarm list.
      */
     const val ALARMREPEATTYPE: Byte = 0x10
    const val NO_OF_ALARMS: Byte = 0x11
    const val ALARM_ID_LIST: Byte = 0x16
    const val BEDTIMEALARMTIME: Byte = 0x15
    const val IS_INSTALLED_KEY: Byte = 0x14

    /**
     * Package name that ClockPackageInfo.initInfo looks up through PackageManager.
     */
    const val CLOCK_PKG_NAME = "com.sec.android.app.clockpackage"

    /**
     * RESULT_FAIL and DISABLED share 0x00, and ENABLED and RESULT_SUCCESS share 0x01.
     */
    const val RESULT_FAIL: Byte = 0x00
     const val DISABLED : Byte = 0x00
     const val ENABLED : Byte = 0x01

    const val RESULT_SUCCESS: Byte = 0x01
}

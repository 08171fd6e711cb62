/*
 * Holds the fixed names and integer codes used by the notification database: the file name and
 * schema version, table names, column names, and small integer codes for status, alert type, popup
 * type and pending reason. Each nested object groups one kind of value. The integer codes in each
 * group run upward from 0, so a number is unique within its group but the same number appears in
 * other groups.
 */
package com.samsung.wearable.hostmanager.notification.database.utils

object NotiDBConstants {
    /**
     * These two are plain val rather than const, so they are read through the object at run time
     * instead of being inlined where they are used.
     */
    val DATABASE_NAME = "NotificationData.db"
    val DATABASE_VERSION = 1

    /**
     * The const strings are inlined into callers at compile time, so changing one needs those
     * callers to be recompiled.
     */
    object TableName {
        const val POSTED_NOTIFICATION_INFO = "PostedNotificationInfo"
        const val NOTI_APP_HISTORY = "PostedNotificationInfo"
        const val TABLE_NAME_FOR_APP = "NotificationAppInfo"
    }

    /**
     * Some stored names differ from their constant names. For example, NOTI_GROUP_KEY is
     * "groupKey" and FULL_PACKAGE_NAME_FOR_VIRTUAL_APP is "realPackageName", so search by string
     * value when matching stored data.
     */
    object ColumnName {
        const val APP_ID = "appId"
        const val APP_NAME = "appName"
        const val APP_ICON = "appIcon"
        const val APP_TYPE = "appType"
        const val NOTI_CATEGORY = "notiCategory"
        const val NOTI_TAG = "notiTag"
        const val NOTI_ID = "notiId"
        const val NOTI_SENT_TIME = "notiSentTime"
        const val NOTI_GROUP_KEY = "groupKey"
        const val WEAR_ACTIONS = "wearActions"
        const val WEAR_EXTENDER_ACTIONS = "wearExtenderActions"
        const val CONTENT_INTENT = "contentIntent"
        const val CHANNEL_ALERT_TYPE = "channelALertType"
        const val CONTENT_TEXT = "contentText"
        const val CONTENT_TITLE = "contentTitle"
        const val INFO_TEXT = "infoText"
        const val SUBTEXT = "subtext"
        const val ADD_LINE = "addLine"
        const val LINE_1 = "line1"
        const val LINE_2 = "line2"
        const val SUMMARY_TEXT = "summaryText"
        const val IS_GROUP_SUMMARY = "isGroupSummary"
        const val POPUP_TYPE = "popupType"
        const val ALERT_TYPE_SENT = "alertTypeSent"
        const val NOTI_POSTED_TIME = "notiPostedTime"
        const val POSTED_NOTI_COUNT_IN_LAST_SEVEN_DAYS = "notiCountLastSevenDays"
        const val NOTI_SYNC_STATUS = "notiSyncStatus"
        const val NOTI_COMPONENT = "notiComponent"
        const val IS_VIRTUAL_APP = "isVirtualApp"
        const val PACKAGE_NAME = "packageName"
        const val FULL_PACKAGE_NAME_FOR_VIRTUAL_APP = "realPackageName"
        const val NOTI_FLAG = "notiFlag"
        const val APP_DETAILS = "appDetails"
        const val POSTED_NOTI_TIMESTAMP_LIST = "PostedNotiTimeStampList"
        const val APP_LAST_POSTED_NOTI_TIMESTAMP = "lastPostedNotiTimeStamp"
        const val MAIN_SWITCH_STATUS = "mainSwitchStatus"
        const val APP_ICON_FILE_NAME = "appIconFileName"
        const val IS_APP_ICON_NEWLY_ADDED = "isAppIconNewlyAdded"
        const val IS_DEFAULT_ON = "isDefaultOn"
        const val PENDING_REASON = "pendingReason"
        const val IS_BAND_APP = "isBandApp"
        const val SHOW_QUICK_RESPONSE_ON_BAND = "showQuickResponseOnBand"
        const val QUICK_RESPONSE_VALUE = "quickResponseValue"
        const val USER_ID = "userId"
        const val IS_URGENT = "isUrgent"
        const val WINDOW_ID = "windowId"
    }

    /**
     * Codes 0 to 5. Any other int matches none of these names.
     */
    object NotiStatus {
        const val SENT = 0
        const val PENDING = 1
        const val SENT_AND_READ_ON_PHONE = 2
        const val CLEARED_FROM_PHONE = 3
        const val CLEARED_FROM_BAND = 4
        const val PENDING_BUT_READ_ON_PHONE = 5
    }
    /**
     * The values also work as bits: VIBRATION_ONLY (1) combined with SOUND_ONLY (2) gives 3, which
     * equals SOUND_AND_VIBRATION.
     */
    object AlertType {
        const val SILENT = 0
        const val VIBRATION_ONLY = 1
        const val SOUND_ONLY = 2
        const val SOUND_AND_VIBRATION = 3
    }

    /**
     * Codes 0 to 2, with 0 meaning WITH_POPUP.
     */
    object PopupType {
        const val WITH_POPUP = 0
        const val WITH_NO_POPUP = 1
        const val WITH_DND = 2
    }

    /**
     * 0 is INITIAL_STATE, and the five specific reasons run from 1 to 5.
     */
    object PendingReason {
        const val INITIAL_STATE = 0
        const val BAND_IS_NOT_WORN = 1
        const val PHONE_IS_ACTIVE = 2
        const val DND_IS_ENABLED_AND_BAND_SCREEN_OFF = 3
        const val BAND_IS_NOT_CONNECTED = 4
        const val BAND_IS_IN_CHARGING_STATE = 5
    }
}

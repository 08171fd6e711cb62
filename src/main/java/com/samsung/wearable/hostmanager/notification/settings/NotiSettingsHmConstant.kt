/*
 * Groups the integer and string constants used for notification settings. These are DND update
 * sources, setting IDs written into band packets (1001–1007), setting indices 1–7, and reason
 * strings for updates. Each integer group has a toString that maps a code to its name and returns
 * "INVALID" for anything else. The packet IDs and the indices name the same settings with
 * unrelated numbers. NotiSettingsMsgSender switches on the packet IDs but reads stored settings by
 * index.
 */
package com.samsung.wearable.hostmanager.notification.settings

object NotiSettingsHmConstant {
    object DndUpdated {
        const val FROM_NONE: Int = 0
        const val FROM_PHONE: Int = 1
        const val FROM_BAND: Int = 2
        const val FROM_BAND_BUT_NOT_UPDATED_ON_PHONE_YET: Int = 3 /* for DND value */

        /**
         * For example, toString(3) gives "FROM_BAND_BUT_NOT_UPDATED_ON_PHONE_YET" and toString(4)
         * gives "INVALID".
         */
        fun toString(value : Int) = when(value) {
            FROM_NONE -> "FROM_NONE"
            FROM_PHONE -> "FROM_PHONE"
            FROM_BAND -> "FROM_BAND"
            FROM_BAND_BUT_NOT_UPDATED_ON_PHONE_YET -> "FROM_BAND_BUT_NOT_UPDATED_ON_PHONE_YET"
            else -> "INVALID"
        }
    }

    /** notification settings id in notification packet body */
    object SettingIdInPacket {
        /**
         * These values fill the settings argument of NotiSettingsMsgSender.sendDataToBand;
         * toString(1008) returns "INVALID".
         */
        const val TURN_ON_SCREEN: Int = 1001
        const val AUTO_TURN_ON_NOTI_FOR_NEW_APPS: Int = 1002
        const val SHOW_WITH_DETAILS: Int = 1003
        const val NOTI_INDICATOR: Int = 1004
        const val SYNC_DND_WITH_PHONE: Int = 1005
        const val SHOW_WHILE_USING_PHONE: Int = 1006
        const val MUTE_NOTI_ON_PHONE: Int = 1007

        fun toString(settings: Int): String {
            return when (settings) {
                TURN_ON_SCREEN -> "TURN_ON_SCREEN"
                AUTO_TURN_ON_NOTI_FOR_NEW_APPS -> "AUTO_TURN_ON_NOTI_FOR_NEW_APPS"
                SHOW_WITH_DETAILS -> "SHOW_WITH_DETAILS"
                NOTI_INDICATOR -> "NOTI_INDICATOR"
                SYNC_DND_WITH_PHONE -> "SYNC_DND_WITH_PHONE"
                SHOW_WHILE_USING_PHONE -> "SHOW_WHILE_USING_PHONE"
                MUTE_NOTI_ON_PHONE -> "MUTE_NOTI_ON_PHONE"
                else -> "INVALID"
            }
        }
    }

    /** notification settings index */
    object NotiSettings {
        /**
         * These indices do not follow the packet IDs' order. TURN_ON_SCREEN is 6 here but 1001 in
         * a packet, so convert between the two by name, not by arithmetic.
         */
        const val TURN_ON_SCREEN: Int = 6
        const val AUTO_TURN_ON_BAND_NOTI_FOR_NEW_APPS: Int = 7
        const val SHOW_WITH_DETAILS: Int = 5
        const val NOTI_INDICATOR: Int = 4
        const val SYNC_DND_WITH_PHONE: Int = 3
        const val SHOW_WHILE_USING_PHONE: Int = 1
        const val MUTE_NOTI_ON_PHONE : Int = 2

        fun toString(settings : Int) = when(settings) {
            SHOW_WHILE_USING_PHONE -> "SHOW_WHILE_USING_PHONE"
            MUTE_NOTI_ON_PHONE -> "MUTE_NOTI_ON_PHONE"
            SYNC_DND_WITH_PHONE -> "SYNC_DND_WITH_PHONE"
            NOTI_INDICATOR -> "NOTI_INDICATOR"
            SHOW_WITH_DETAILS -> "SHOW_WITH_DETAILS"
            TURN_ON_SCREEN -> "TURN_ON_SCREEN"
            AUTO_TURN_ON_BAND_NOTI_FOR_NEW_APPS -> "AUTO_TURN_ON_BAND_NOTI_FOR_NEW_APPS"
            else -> "INVALID"
        }
    }

    /**
     * Most values equal their constant names, but FROM_PHONE_SCREEN_ON, FROM_PHONE_SCREEN_OFF,
     * NLS_STARTED and MUTE_SETTINGS_UPDATED_FROM_UI hold different text, so logs show the value,
     * not the name.
     */
    object NotiHinValueUpdateReason {
        const val WRIST_DETECTION_SETTINGS_UPDATED: String = "WRIST_DETECTION_SETTINGS_UPDATED"

        const val SHOW_WHILE_USING_PHONE_SETTINGS_UPDATED_FROM_PLUGIN: String = "SHOW_WHILE_USING_PHONE_SETTINGS_UPDATED_FROM_PLUGIN"
        const val SHOW_WHILE_USING_PHONE_SETTINGS_UPDATED_FROM_BAND: String = "SHOW_WHILE_USING_PHONE_SETTINGS_UPDATED_FROM_BAND"

        const val FROM_PHONE_SCREEN_ON: String  = "PHONE_SCREEN_ON"
        const val FROM_PHONE_SCREEN_OFF: String  = "PHONE_SCREEN_OFF"

        const val SAP_CONNECTED: String = "SAP_CONNECTED"
        const val SAP_DISCONNECTED: String  = "SAP_DISCONNECTED"
        const val NLS_STARTED: String  = "NOTI_LISTENER_SERVICE_STARTED"

        const val BAND_WEARING_STATE_CHANGED: String = "BAND_WEARING_STATE_CHANGED"

        const val MUTE_SETTINGS_UPDATED_FROM_UI: String = "MUTE_SETTINGS_VALUE_UPDATE_FROM_UI"
        const val MUTE_SETTINGS_UPDATED_FROM_BAND: String = "MUTE_SETTINGS_UPDATED_FROM_BAND"
    }
}

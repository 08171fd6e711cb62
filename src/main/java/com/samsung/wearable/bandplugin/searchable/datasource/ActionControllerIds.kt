/*
 * Pairs each searchable setting action with a fixed controller id string kept in controllerId.
 * Blank lines group the constants into notification, sound, display, safety and backup settings.
 * The id strings do not follow the constant names, so code that matches by string must use
 * controllerId rather than name.
 */
package com.samsung.wearable.bandplugin.searchable.datasource

enum class ActionControllerIds(val controllerId: String) {

    SYNC_MODE_WITH_PHONE("modes_switch"),
    MUTE_NOTIFICATIONS_ON_PHONE("mute_phone_notifications_container"),
    SYNC_DO_NOT_DISTURB_WITH_PHONE("sync_dnd_container"),
    NOTIFICATION_INDICATOR("notification_indicator"),
    TURN_ON_SCREEN("turn_on_screen_container"),
    AUTO_TURN_ON_NOTIFICATION_FOR_NEW_APPS("auto_turn_on_new_apps_container"),

    /**
     * The id for this constant has no underscore between sound and mode, unlike most other ids
     * here.
     */
    SOUND_MODE("soundmode_container"),

    BRIGHTNESS("brightness_container"),
    AUTO_BRIGHTNESS("auto_low_brightness"),
    ALWAYS_ON_DISPLAY("always_on_display"),
    RAISE_WRIST_TO_WAKE("wake_on_wrist_raised"),
    TOUCH_SCREEN_TO_WAKE("wake_on_touch_screen"),
    SHOW_MEDIA_CONTROLS("auto_launch_media_control"),
    SHOW_CHARGING_INFO("show_charging_info"),

    EMERGENCY_SOS("send_sos_menu_item"),
    HARD_FALL_DETECTION("fall_detect_menu_item"),

    AUTO_BACKUP("auto_backup_layout")
}

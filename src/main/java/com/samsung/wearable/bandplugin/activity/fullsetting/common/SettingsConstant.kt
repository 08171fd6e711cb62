/*
 * Holds fixed values for the band settings screens, all in one object with no behaviour. These
 * include string resource lists for the ringtone and notification vibration pickers, and method,
 * table and bundle-key strings that are paired with calls through content URIs. It also holds
 * sleep schedule and routine mode keys, day-of-week bit flags, and analytics ID enums for events,
 * statuses and pages. Nothing here changes state or runs in any order, so editing a value only
 * affects whatever code reads it.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.common

import com.samsung.wearable.hostmanager.R

/**
 * Members are read as SettingsConstant.NAME. Each const val is copied into every place that uses
 * it at build time, so changing one means rebuilding the modules that read it, not just this one.
 */
object SettingsConstant {
    /**
     * Holds eleven string resource IDs, which are Ints rather than text, so callers must resolve
     * them through a Context to show labels. Position follows the item number minus one: index 0
     * is ringtone_vibration_item_1 and index 10 is ringtone_vibration_item_11. Reordering entries
     * therefore changes which label a stored position points to.
     */
    val callVibrationList_fit3 = listOf(
        R.string.ringtone_vibration_item_1,
        R.string.ringtone_vibration_item_2,
        R.string.ringtone_vibration_item_3,
        R.string.ringtone_vibration_item_4,
        R.string.ringtone_vibration_item_5,
        R.string.ringtone_vibration_item_6,
        R.string.ringtone_vibration_item_7,
        R.string.ringtone_vibration_item_8,
        R.string.ringtone_vibration_item_9,
        R.string.ringtone_vibration_item_10,
        R.string.ringtone_vibration_item_11
    )

    /**
     * Built the same way as the ringtone list: eleven notification vibration string IDs, where
     * index 3 is notification_vibration_item_4. Both lists have the same length, so one index
     * range of 0 to 10 covers either of them.
     */
    val notificationVibrationList_fit3 = listOf(
        R.string.notification_vibration_item_1,
        R.string.notification_vibration_item_2,
        R.string.notification_vibration_item_3,
        R.string.notification_vibration_item_4,
        R.string.notification_vibration_item_5,
        R.string.notification_vibration_item_6,
        R.string.notification_vibration_item_7,
        R.string.notification_vibration_item_8,
        R.string.notification_vibration_item_9,
        R.string.notification_vibration_item_10,
        R.string.notification_vibration_item_11
    )

    /**
     * Declaration order fixes each ordinal, so RINGTONE_VIBRATION is 0 and KEY_POSITION is 9.
     * Inserting a value in the middle shifts every later ordinal, so add new values at the end
     * wherever ordinals are relied on.
     */
    enum class ListTypeMenu {
        RINGTONE_VIBRATION,
        NOTIFICATION_VIBRATION,
        SCREEN_TIMEOUT,
        SHOW_LAST_APP,
        VIBRATION_TYPE,
        VIBRATION_INTENSITY,
        DISCONNECTION_ALERT,
        STATUS_INDICATOR,
        WRIST,
        KEY_POSITION
    }

    /**
     * These are column and key names for rows or bundles read back from a query. They must match
     * the other side exactly, including case.
     */
    const val COL_VALUE = "value"
    const val COL_NAME = "name"
    const val STATUS = "status"

    const val METHOD_GET_WATCH_SYNC_MODE_STATUS = "get_watch_sync_mode_status"           // get watchSyncMode status

    const val METHOD_SET_WATCH_STATUS = "set_watch_status"
    const val METHOD_SET_WATCH_SYNC_MODE_STATUS = "set_watch_sync_mode_status"
    /**
     * Holds the same string as BUNDLE_REQUEST_KEY_WATCH_SYNC_MODE below. The two are separate
     * constants, so changing one does not change the other.
     */
    const val TABLE_WATCH_SYNC_MODE_STATUS = "watch_sync_mode_status"
    const val MENU = "menu"
    const val METHOD_GET_SUSPEND_APPS_STATUS = "get_suspended_apps_status"               // get suspended apps info
    const val BUNDLE_KEY_UNSUSPENDED_APPS_STRING_ARRAY_LIST = "unsuspended_apps_string_array_list"
    const val BUNDLE_KEY_SLEEP_SCHEDULES = "sleep_schedules"
    const val BUNDLE_KEY_IS_UNASSIGNED_PRESET_INCLUDED = "is_unassigned_preset_included"
    const val KEY_REASON = "reason"
    const val BUNDLE_REQUEST_KEY_WATCH_SYNC_MODE = "watch_sync_mode_status"
    /**
     * A call counts as successful only when the value under "result" equals BUNDLE_VALUE_SUCCESS
     * exactly. Any other string, or a missing key, should be treated as not a success.
     */
    const val BUNDLE_KEY_RESULT = "result"
    const val BUNDLE_VALUE_SUCCESS = "success"

    const val METHOD_GET_MODE = "get_mode"
    /**
     * Logging strings come in two encodings that must not be mixed. SA_LOG_EVENT_ON and
     * SA_LOG_EVENT_OFF are "1" and "2", while SA_LOG_STATUS_ON and SA_LOG_STATUS_OFF are "1" and
     * "0". So "1" means on in both, but off is "2" as an event value and "0" as a status value.
     */
    const val SA_LOG_EVENT_OPEN = "Open"
    const val SA_LOG_EVENT_SET_ON = "Set On"
    const val SA_LOG_EVENT_CLOSE = "Close"
    const val SA_LOG_EVENT_SET_OFF = "Set Off"
    const val SA_LOG_EVENT_ON = "1"
    const val SA_LOG_EVENT_OFF = "2"
    const val SA_LOG_STATUS_ON = "1"
    const val SA_LOG_STATUS_OFF = "0"
    /**
     * These are view alpha values: a disabled menu is drawn at 40% opacity and an enabled one
     * fully opaque. Setting alpha does not by itself block touches.
     */
    const val MENU_DISABLED_ALPHA_VALUE = 0.4f
    const val MENU_ENABLED_ALPHA_VALUE = 1f
    const val numberOfFeatureListItem = 2
    const val EVENT_DETAIL_NAME = "Event detail"

    // For NextSleepSchedule
    const val METHOD_GET_SLEEP_SCHEDULE_STATUS = "get_sleep_schedule_status"
    /**
     * These keys name the method and bundle fields for reading and writing sleep schedules. Every
     * entry is lowercase with underscores, and each must match the provider's spelling.
     */
    const val METHOD_SET_SLEEP_SCHEDULE_STATUS = "set_sleep_schedule_status"
    const val NEXT_SLEEP_SCHEDULE = "next_schedule"
    const val SLEEP_SCHEDULE = "sleep_schedule"
    const val UPCOMING_SCHEDULE_ID = "upcoming_schedule_id"
    const val SCHEDULE_ID = "schedule_id"
    const val SCHEDULES = "schedules"
    const val START_TIME = "start_time"
    const val END_TIME = "end_time"
    const val IS_SLEEP_SCHEDULES_ENABLED = "is_sleep_schedules_enabled"
    const val IS_ENABLED = "is_enabled"

    /**
     * This key is uppercase, unlike BEDTIME_MODE_SET_DAYS and the per-day keys below, so it cannot
     * be built by changing the case of those keys.
     */
    const val BEDTIME_MODE_CLOCK_SYNC = "WIND_DOWN_SYNC_WITH_CLOCK"
    const val BEDTIME_MODE_SET_DAYS = "wind_down_set_schedule_days"
    enum class BedtimeModeDays(@JvmField var key: String, @JvmField var value: String) {
        BEDTIME_MODE_SET_DAY_1("wind_down_set_schedule_days_1", "7"), //Sun
        BEDTIME_MODE_SET_DAY_2("wind_down_set_schedule_days_2", "1"), //MON
        BEDTIME_MODE_SET_DAY_3("wind_down_set_schedule_days_3", "2"), //TUE
        BEDTIME_MODE_SET_DAY_4("wind_down_set_schedule_days_4", "3"), //WED
        BEDTIME_MODE_SET_DAY_5("wind_down_set_schedule_days_5", "4"), //THU
        BEDTIME_MODE_SET_DAY_6("wind_down_set_schedule_days_6", "5"), //FRI
        BEDTIME_MODE_SET_DAY_7("wind_down_set_schedule_days_7", "6")  //SAT
    }

    // Day-of-week repeat bit flags
    const val REPEAT_SAT = 1 shl 4
    /**
     * Each day is a single bit, placed four bits apart, with Saturday lowest at bit 4 and Sunday
     * highest at bit 28. Days combine with or and are tested with and: MON or FRI is 16777216 +
     * 256 = 16777472. All seven days together give 286331152, which still fits in a positive Int
     * because bit 31 is never used.
     */
    const val REPEAT_FRI = 1 shl 8
    const val REPEAT_THU = 1 shl 12
    const val REPEAT_WED = 1 shl 16
    const val REPEAT_TUE = 1 shl 20
    const val REPEAT_MON = 1 shl 24
    const val REPEAT_SUN = 1 shl 28

    // ROUTINE
    const val ROUTINE_MODE_INFO_CONTENT_URI = "content://com.samsung.android.app.routines.modeinfoprovider"
    const val ROUTINE_MODE_AUTHORITY = "com.samsung.android.app.routines.modeinfoprovider"
    const val METHOD_GET_MODE_LIST = "get_mode_list"
    const val METHOD_GET_MODE_RESOURCES = "get_mode_resources"
    const val METHOD_SET_MODE = "set_mode"
    const val TABLE_MODE_STATUS = "mode_status"
    const val BUNDLE_KEY_MODE_LIST = "mode_list"
    /**
     * Uses the package:type/name form that Resources.getIdentifier accepts. Here the type is
     * array, so the result is an array resource ID, or 0 if nothing matches.
     */
    const val ROUTINE_RESOURCE_PATH = "com.samsung.android.app.routines:array/android_wear_capabilities"
    /**
     * These are intent action strings. They only resolve if the target package declares a matching
     * filter, so launching them needs handling for a missing activity.
     */
    const val ACTION_OPEN_ROUTINE_MAIN_TAP = "com.samsung.android.app.routines.action.LAUNCH_MODE_TAB"
    const val ACTION_OPEN_LIFE_STYLE = "com.samsung.android.app.routines.LAUNCH_BEDTIME_MODE"

    /**
     * Each event pairs an ID with a readable name. IDs are unique within this enum, but names are
     * not: "Reset", "None" and "Sound and vibration" each appear twice. Look events up by eventId,
     * not eventName. IDs also include a non-WAST form, "1000", and one MAIN-prefixed form.
     */
    enum class Event(@JvmField var eventId: String, @JvmField var eventName: String) {
        // navigate up
        UP_BUTTON("1000", "Up button"),

        //Search
        SEARCH_BUTTON("MAIN1001", "Search"),

        //Notification
        BAND_SETTINGS_NOTIFICATION("WAST0001", "Notifications"),

        //Sound and vibration
        BAND_SETTINGS_SOUND_AND_VIBRATION("WAST0002", "Sound and vibration"),

        //Display
        BAND_SETTINGS_DISPLAY("WAST0003", "Display"),

        //Advanced
        BAND_SETTINGS_ADVANCED("WAST0004", "Advanced"),

        //General
        BAND_SETTINGS_GENERAL("WAST0008", "General"),

        //Accounts and backup
        BAND_SETTINGS_ACCOUNTS_AND_BACKUP("WAST0010", "Accounts and backup"),

        //Watch Software update
        BAND_SETTINGS_WATCH_SOFTWARE_UPDATE("WAST0011", "Watch Software update"),

        //About watch
        BAND_SETTINGS_ABOUT_WATCH("WAST0013", "About watch"),

        //Samsung Health
        BAND_SETTINGS_SAMSUNG_HEALTH("WAST0014", "Samsung Health"),

        //Weather
        BAND_SETTINGS_WEATHER("WAST0015", "Weather"),

        //Samsung Account
        BAND_SETTINGS_SAMSUNG_ACCOUNT("WAST0016", "Samsung Account"),

        //Safety and emergency
        BAND_SETTINGS_EMERGENCY("WAST0017", "Safety and emergency"),

        //Modes
        BAND_SETTINGS_MODES("WAST0020", "Modes"),

        // Sync Bedtime mode
        BEDTIME_MODE("WAST0313", "Sync Bedtime mode On/Off"),

        //Vibration
        SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATION("WAST0104", "Vibration"),

        //Ringtone vibration
        SOUND_AND_VIBRATION_MAIN_PAGE_RINGTONE_VIBRATION("WAST0105", "Ringtone vibration"),

        //Notification vibration
        SOUND_AND_VIBRATION_MAIN_PAGE_NOTIFICATION_VIBRATION("WAST0106", "Notification vibration"),

        //System vibration
        SOUND_AND_VIBRATION_MAIN_PAGE_SYSTEM_VIBRATION("WAST0107", "System vibration"),

        //System sound
        SOUND_AND_VIBRATION_MAIN_PAGE_SYSTEM_SOUND("WAST0108", "System sound"),

        //Sound mode
        SOUND_AND_VIBRATION_MAIN_PAGE_SOUND_MODE("WAST0100", "Sound mode"),

        //Vibration while ringing
        SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATION_WHILE_RINGING("WAST0133", "Vibration while ringing"),

        RINGTONE_VIBRATION("WAST0126", "Ringtone Vibration pattern"),

        NOTIFICATION_VIBRATION("WAST0128", "Notification vibration pattern"),

        VIBRATION_TYPE("WAST0131", "Vibration type"),

        VIBRATION_INTENSITY("WAST0132", "Vibration intensity"),

        //DISPLAY
        //Brightness
        DISPLAY_MAIN_PAGE_BRIGHTNESS("WAST0200", "Brightness"),

        //Auto brightness
        DISPLAY_MAIN_PAGE_AUTO_BRIGHTNESS("WAST0201", "Auto brightness"),

        //Always on display
        DISPLAY_MAIN_PAGE_ALWAYS_ON_DISPLAY("WAST0202", "Always on display"),

        //Wake on wrist raised
        DISPLAY_MAIN_PAGE_WAKE_ON_WRIST_RAISED("WAST0203", "Wake on wrist raised"),

        //Wake on touch screen
        DISPLAY_MAIN_PAGE_WAKE_ON_TOUCH_SCREEN("WAST0204", "Wake on touch screen"),

        //Auto launch media controls
        DISPLAY_MAIN_PAGE_AUTO_LAUNCH_MEDIA_CONTROL("WAST0206", "Auto launch media controls"),

        //Screen timeout
        DISPLAY_MAIN_PAGE_SCREEN_TIMEOUT("WAST0207", "Screen timeout"),

        //Show last app
        DISPLAY_MAIN_PAGE_SHOW_LAST_APP("WAST0208", "Show last app"),

        //Show charging info
        DISPLAY_MAIN_PAGE_SHOW_CHARGING_INFO("WAST0209", "Show charging info"),

        SCREEN_TIMEOUT("WAST0211", "Screen Timeout_TimeDuration"),

        SHOW_LAST_APP("WAST0212", "Show last app > WithinSeconds"),

        //ADVANCED_FEATURES
        //Press and hold
        ADVANCED_FEATURES_MAIN_PRESS_AND_HOLD("WAST0304", "Press and hold"),

        //Status indicator
        ADVANCED_FEATURES_MAIN_STATUS_INDICATOR("WAST0330", "Status indicator"),

        //Disconnection alerts
        ADVANCED_FEATURES_MAIN_DISCONNECTION_ALERT("WAST0331", "Disconnection alerts"),

        DOUBLE_PRESS("WAST0326", "App/Feature Name"),

        //None
        DISCONNECTION_ALERT_NONE("WAST0340", "None"),

        //Sound and vibration
        DISCONNECTION_ALERT_SOUND_AND_VIBRATION("WAST0341", "Sound and vibration"),

        //Full screen alert with sound and vibration
        DISCONNECTION_ALERT_FULL_SCREEN_ALERT_WITH_SOUND_AND_VIBRATION("WAST0342", "Full screen alert with sound and vibration"),

        //Don’t get alerts at home
        DISCONNECTION_ALERT_DONT_GET_ALERT_AT_HOME("WAST0343", "Don\u2019t get alerts at home"),

        //Add Place / Place detail
        DISCONNECTION_ALERT_ADD_PLACE("WAST0344", "Add Place / Place detail"),

        //None
        SAMSUNG_ACCOUNT("WAST0400", "None"),

        //Orientation
        GENERAL_MAIN_ORIENTATION("WAST0505", "Orientation"),

        //Reset
        GENERAL_MAIN_RESET_BUTTON("WAST0506", "Reset"),

        /**
         * Shares the name "Reset" with GENERAL_MAIN_RESET_BUTTON, and only the ID tells the two
         * apart (WAST0518 versus WAST0506).
         */
        NO_ESIM_FRAGMENT_RESET_BUTTON("WAST0518", "Reset"),

        //Back up data
        BACK_UP_DATA("WAST0519", "Back up data"),

        //Wrist Left/Right
        WRIST_LEFT_RIGHT("WAST0520", "Wrist Left/Right"),

        BUTTON_POSITION_LEFT_RIGHT("WAST0521", "ButtonPosition Left/Right"),

        //Edit
        ABOUT_BAND_EDIT("WAST0700", "Edit"),

        //Device
        ABOUT_BAND_DEVICE("WAST0702", "Device"),

        //Legal information
        LEGAL_INFORMATION("WAST0703", "Legal information"),

        //Software information
        SOFTWARE_INFORMATION("WAST0704", "Software information"),

        //Battery information
        BATTERY_INFORMATION("WAST0715", "Battery information"),

        //IMEI
        ABOUT_BAND_IMEI("WAST0706", "IMEI"),

        //EID
        ABOUT_BAND_EID("WAST0705", "EID"),

        //Open source licenses
        OPEN_SOURCE_LICENSES("WAST0708", "Open source licenses"),

        // Open source licenses (App)
        OPEN_SOURCE_LICENSES_APP("WAST0718", "Open source licenses (App)"),

        //Samsung legal
        SAMSUNG_LEGAL("WAST0710", "Samsung legal"),

        //Privacy notice
        PRIVACY_NOTICE("WAST0711", "Privacy notice"),

        //Send diagnostic data
        SEND_DIAGNOSTIC_DATA("WAST0714", "Send diagnostic data"),

        //Safety information
        SAFETY_INFORMATION("WAST0721", "Safety information"),

        //Relative Link
        RELATIVE_LINK("WAST0050", "Relative Link")

    }

    /**
     * Some status IDs reuse event IDs with a different meaning. WAST0104 is "Vibration" in Event
     * but notification vibration here, and WAST0108 is "System sound" in Event but vibration
     * status here. So an ID lookup must stay within one enum, and statusName should not be matched
     * against eventName.
     */
    enum class Status(@JvmField var statusId: String, @JvmField var statusName: String) {
        //Notification
        BAND_SETTINGS_NOTIFICATION("WAST0001", "SET_Autolock_Status"),

        //Sound Mode
        SOUND_AND_VIBRATION_MAIN_PAGE_SOUND_MODE("WAST0100", "Sound mode Status"),

        //Ringtone vibration
        SOUND_AND_VIBRATION_MAIN_PAGE_RINGTONE_VIBRATION("WAST0103", "Ringtone vibration status"),

        //Notification vibration
        SOUND_AND_VIBRATION_MAIN_PAGE_NOTIFICATION_VIBRATION("WAST0104", "Notification vibration status"),

        //System vibration
        SOUND_AND_VIBRATION_MAIN_PAGE_SYSTEM_VIBRATION("WAST0107", "System vibration status"),

        //Vibration Status
        SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATION("WAST0108", "Vibration status"),

        //Brightness
        DISPLAY_MAIN_PAGE_BRIGHTNESS("WAST0200", "Brightness status"),

        //Auto brightness
        DISPLAY_MAIN_PAGE_AUTO_BRIGHTNESS("WAST0201", "Auto brightness status"),

        //Always on display
        DISPLAY_MAIN_PAGE_ALWAYS_ON_DISPLAY("WAST0202", "Always on display status"),

        //Left wrist to wake
        DISPLAY_MAIN_PAGE_LEFT_WRIST_TO_WAKE_STATUS("WAST0203", "Left wrist to wake status"),

        //Touch screen to wake
        DISPLAY_MAIN_PAGE_TOUCH_SCREEN_TO_WAKE_STATUS("WAST0204", "Touch screen to wake status"),

        //Show media controls
        DISPLAY_MAIN_PAGE_AUTO_LAUNCH_MEDIA_CONTROL("WAST0206", "Show media controls status"),

        //Screen Timeout
        DISPLAY_MAIN_PAGE_SCREEN_TIMEOUT("WAST0207", "Screen timeout status"),

        //Show last app
        DISPLAY_MAIN_PAGE_SHOW_LAST_APP("WAST0208", "Show last app"),

        //Show charging info
        DISPLAY_MAIN_PAGE_SHOW_CHARGING_INFO("WAST0209", "Show charging info status"),

        DISPLAY_MAIN_PAGE_TOUCH_SENSITIVITY("WAST0210", "Touch sensitivity status"),

        ADVANCED_FEATURES_MAIN_DOUBLE_PRESS("WAST0303", "Double press status"),

        ADVANCED_FEATURES_MAIN_PRESS_AND_HOLD("WAST0304", "Status indicator status"),

        //Samsung Account
        SAMSUNG_ACCOUNT_STATUS("WAST0400", "Samsung account"),

        //Orientation
        ORIENTATION_STATUS("WAST0505", "Orientation status"),

        //Send diagnostic data
        SEND_DIAGNOSTIC_DATA_STATUS("WAST0714", "Send diagnostic data status")
    }

    /**
     * Page IDs are seven characters, such as "WAST001", while event IDs are eight, such as
     * "WAST0001". The two sets therefore never collide, even though they share a prefix. Finding a
     * PageId from its id string means scanning values().
     */
    enum class PageId(@JvmField var id: String) {
        MAIN("MAIN001"),

        BAND_SETTINGS("WAST001"),

        // Goodnight mode
        GOODNIGHT_MODE("WAST034"),

        SOUND_AND_VIBRATION_MAIN("WAST010"),

        SYSTEM_SOUND("WAST013"),

        RINGTONE_VIBRATION("WAST014"),

        NOTIFICATION_VIBRATION("WAST016"),

        VIBRATION("WAST018"),

        DISPLAY("WAST020"),

        SCREEN_TIMEOUT("WAST021"),

        SHOW_LAST_APP("WAST022"),

        ADVANCED_FEATURES("WAST030"),

        DOUBLE_PRESS("WAST031"),

        DISCONNECTION_ALERT("WAST039"),

        //Accounts and backup
        ACCOUNT_AND_BACKUP("WAST040"),

        //Status Indicator
        STATUS_INDICATOR("WAST045"),

        GENERAL("WAST050"),

        RESET_NO_ESIM_INSTALLED("WAST055"),

        RESET_3P("WAST056"),

        //Orientation
        ORIENTATION("WAST057"),

        ABOUT_WATCH("WAST070"),

        DEVICE_INFORMATION("WAST072"),

        //Legal information
        LEGAL_INFORMATION("WAST074"),

        //Software information
        SOFTWARE_INFORMATION("WAST075"),

        //Battery
        BATTERY_INFORMATION("WAST076"),

        //Relative Link
        RELATIVE_LINK("WAST090")
    }

    /**
     * The index does not identify a single constant. SHORT and LIGHT both map to 0, and LONG and
     * STRONG both map to 1. A reverse lookup such as values().first { it.index == 1 } returns
     * LONG, because it comes first in declaration order, so converting an index back to STRONG
     * needs a lookup limited to the LIGHT and STRONG pair.
     */
    enum class VibrationStatus(@JvmField var index: Int) {
        SHORT(0), LONG(1),
        LIGHT(0), STRONG(1)
    }
}

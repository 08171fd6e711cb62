/*
 * Holds the compile-time keys, provider method names, bundle keys, content URIs and numeric limits
 * shared by the host manager's mode settings: sleep or bedtime mode, theater mode, routine
 * mirroring and the Digital Wellbeing provider. Nothing here has state or behaviour. Callers pair
 * these strings with SharedPreferences files, ContentResolver calls and Bundles, so a changed
 * value breaks the match with whatever reads or writes the other side. Because the values are
 * const, they are inlined at each use site, so dependent code must be recompiled after an edit.
 */
package com.samsung.wearable.hostmanager.constant

object SettingsConstant {
    /**
     * Kept as a plain number. 33 is the Android API level known as Tiramisu, so it can be compared
     * directly with Build.VERSION.SDK_INT.
     */
    const val BUILD_VERSION_CODES_T = 33
    const val SUPPORTABLE_ONE_UI_VERSION = 30101
    const val SUPPORTABLE_WELLBEING_APP_VERSION_CODE = 250100000
    const val MODES_SET_UP_SHARED_PREFERENCE = "modes_set_up_info"
    const val SETTINGS_PREF = "settings_preference"

    // Sleep mode constants
    const val SLEEP_MODE_SET_UP = "sleep_mode_set_up"
    const val SLEEP_SCHEDULE = "sleep_schedule"
    const val SLEEP_SCHEDULE_SET_UP = "sleep_schedule_set_up"
    const val BEDTIME_MODE_SET_DAYS = "wind_down_set_schedule_days"
    /**
     * Holds the same string as START_TIME below, and BEDTIME_MODE_END_TIME equals END_TIME, so
     * either name reads or writes the same key.
     */
    const val BEDTIME_MODE_START_TIME = "start_time"
    const val BEDTIME_MODE_END_TIME = "end_time"
    const val BEDTIME_MODE_SET_TURN_ON_AS_SCHEDULED_IS_CHECK_KEY = "set_schedule_switch"
    const val BEDTIME_MODE_CLOCK_SYNC = "WIND_DOWN_SYNC_WITH_CLOCK"
    const val BEDTIME_MODE_IS_CHECK_KEY = "turn_on_now_switch"
    const val BEDTIME_MODE_STATUS_CHECK_KEY = "on_off_switch"

    // Theatre mode constants
    const val THEATER_MODE_SET_UP = "theater_mode_set_up"
    const val ZEN_MODE_CONFIG_ETAG = "zen_mode_config_etag"
    const val ZEN_MODE = "zen_mode"

    /**
     * Bedtime mode days in the order they are shown, starting from Sunday,
     * each with its key and the value stored for that day.
     */
    enum class BedtimeModeDays(var key: String, var value: String) {
        /**
         * Each key is BEDTIME_MODE_SET_DAYS plus a suffix from 1 to 7 in display order. The value
         * numbers the days with Monday as 0, so Sunday, shown first, stores 6 and Saturday stores
         * 5.
         */
        BEDTIME_MODE_SET_DAY_1("wind_down_set_schedule_days_1", "6"),   /* Sunday */
        BEDTIME_MODE_SET_DAY_2("wind_down_set_schedule_days_2", "0"),   /* Monday */
        BEDTIME_MODE_SET_DAY_3("wind_down_set_schedule_days_3", "1"),   /* Tuesday */
        BEDTIME_MODE_SET_DAY_4("wind_down_set_schedule_days_4", "2"),   /* Wednesday */
        BEDTIME_MODE_SET_DAY_5("wind_down_set_schedule_days_5", "3"),   /* Thursday */
        BEDTIME_MODE_SET_DAY_6("wind_down_set_schedule_days_6", "4"),   /* Friday */
        BEDTIME_MODE_SET_DAY_7("wind_down_set_schedule_days_7", "5")    /* Saturday */
    }

    // Routine mirroring constants
    const val IS_CHILD_ACCOUNT_REGISTERED_PREF_KEY = "isChildAccountRegistered"
    const val METHOD_GET_ROUTINE_MODE_INFO = "getRoutineModeInfo"
    const val BUNDLE_IS_ROUTINE_MODE_NOT_SUPPORTED = "isRoutineModeNotSupported"
    const val ROUTINE_PACKAGE_NAME = "com.samsung.android.app.routines"
    const val ROUTINE_MODE_AUTHORITY = "com.samsung.android.app.routines.modeinfoprovider"
    /**
     * Built from ROUTINE_MODE_AUTHORITY by a template. The LIFE_STYLE URIs below append paths to
     * it, so changing the authority moves all of them.
     */
    const val ROUTINE_MODE_INFO_CONTENT_URI = "content://$ROUTINE_MODE_AUTHORITY"
    const val ROUTINE_MIRRORING_SETTINGS_NAME = "mode_capability"
    const val ROUTINE_MIRRORING_CAPABILITY_ID = "capability_mode_mirroring_host_device"
    /**
     * Written in package:type/name form, naming an array resource inside the routines package.
     */
    const val ROUTINE_RESOURCE_PATH =
        "com.samsung.android.app.routines:array/android_wear_capabilities"

    // common constants
    const val IS_ENABLED = "is_enabled"
    const val METHOD_GET_MODE = "get_mode"
    const val METHOD_GET_MODE_LIST = "get_mode_list"
    const val METHOD_SET_MODE = "set_mode"
    const val METHOD_SET_SLEEP_SCHEDULE_STATUS = "set_sleep_schedule_status"
    const val METHOD_GET_SLEEP_SCHEDULE_STATUS = "get_sleep_schedule_status"
    const val METHOD_GET_SLEEP_MODE_INFO = "get_sleep_mode_info"
    const val METHOD_GET_NEXT_SLEEP_SCHEDULE = "get_next_sleep_schedule"
    const val METHOD_SHOW_MODE_EDITOR = "show_mode_editor"
    const val BUNDLE_KEY_MODE_ID = "mode_id"
    const val BUNDLE_KEY_MODE_LIST = "mode_list"
    const val BUNDLE_KEY_MODE_IS_RUNNING = "mode_is_running"
    const val BUNDLE_KEY_IS_UNASSIGNED_PRESET_INCLUDED = "is_unassigned_preset_included"
    const val BUNDLE_KEY_IS_SCHEDULE_ENABLED = "is_schedule_enabled"
    const val BUNDLE_KEY_NEXT_SLEEP_SCHEDULE = "next_sleep_schedule"
    const val BUNDLE_KEY_SLEEP_SCHEDULES = "sleep_schedules"
    const val BUNDLE_KEY_SLEEP_SCHEDULES_ARRAY = "schedules"
    const val BUNDLE_KEY_MODE_RUNNING_REASON_CONDITION = "mode_running_reason_condition"
    const val BUNDLE_REQUEST_KEY_IS_SLEEP_SCHEDULE_ENABLED = "is_sleep_schedule_enabled"
    const val CREATE = "create"
    const val DELETE = "delete"
    const val ACTIONS = "actions"
    const val END_TIME = "end_time"
    const val DAYS_OF_WEEK = "repeat_days_of_week"
    const val NEXT_SLEEP_SCHEDULE = "next_schedule"
    const val START_TIME = "start_time"
    const val COL_NAME = "name"
    const val COL_VALUE = "value"
    const val STATUS = "status"
    /**
     * Each day sets a 1 in its own hex digit, with Sunday highest and Saturday lowest, so days
     * combine with bitwise or. For example, Sunday plus Saturday gives 0x10000010, and a test such
     * as value and REPEAT_WED being non-zero checks a single day. The lowest hex digit is left
     * unused.
     */
    const val REPEAT_SUN = 0x10000000
    const val REPEAT_MON = 0x1000000
    const val REPEAT_TUE = 0x100000
    const val REPEAT_WED = 0x10000
    const val REPEAT_THU = 0x1000
    const val REPEAT_FRI = 0x100
    const val REPEAT_SAT = 0x10
    /**
     * Despite the name, this holds a full content URI including its scheme, not a bare authority.
     * It also names a different provider host than ROUTINE_MODE_AUTHORITY.
     */
    const val MODE_AND_ROUTINE_AUTHORITY = "content://com.samsung.android.app.routines.routinemodeinfoprovider"

    /* Digital Wellbeing constants */
    const val DIGITAL_WELLBEING_PACKAGE_NAME = "com.samsung.android.forest"
    const val DIGITAL_WELLBEING_BEDTIME_MODE_CONTENT_URI = "content://${DIGITAL_WELLBEING_PACKAGE_NAME}.db/persistenceWinddown"
    const val DIGITAL_WELLBEING_FOCUS_TARGET_APPS_DB = "content://${DIGITAL_WELLBEING_PACKAGE_NAME}.db/FocusTargetApps"
    /**
     * Differs from the next constant only by its trailing slash.
     */
    const val DIGITAL_WELLBEING_FOCUS_MODE_PERSISTENCE_CONTENT_URI = "content://${DIGITAL_WELLBEING_PACKAGE_NAME}.db/persistenceFocusmode/"
    const val DIGITAL_WELLBEING_FOCUS_MODE_CONTENT_URI = "content://${DIGITAL_WELLBEING_PACKAGE_NAME}.db/persistenceFocusmode"

    /* Life Style URIs for TOS Check */
    const val LIFE_STYLE_MODE_CONTENT_URI_FOR_TOS = "${ROUTINE_MODE_INFO_CONTENT_URI}/mode_status"
    const val LIFE_STYLE_WATCH_STATUS_CONTENT_URI_FOR_TOS = "${ROUTINE_MODE_INFO_CONTENT_URI}/watch_status"
    const val LIFE_STYLE_MODE_CREATE_URI_FOR_TOS = "${ROUTINE_MODE_INFO_CONTENT_URI}/mode_meta/create"
    const val LIFE_STYLE_MODE_DELETE_URI_FOR_TOS = "${ROUTINE_MODE_INFO_CONTENT_URI}/mode_meta/delete"
    const val LIFE_STYLE_BEDTIME_MODE_SCHEDULE_CONTENT_URI_FOR_TOS = "${ROUTINE_MODE_INFO_CONTENT_URI}/sleep_schedules"
    const val LIFE_STYLE_MODE_META_CONTENT_URI_FOR_TOS = "${ROUTINE_MODE_INFO_CONTENT_URI}/mode_meta"

    /**
     * Long literals, so they compare directly with Long mode ids without conversion.
     */
    const val MODE_ID_BEDTIME_MODE = 100L
    const val MODE_ID_THEATRE_MODE = 105L
}

/*
 * Holds the shared constants for the band plugin: preference file names and keys, intent action
 * and extra names, analytics page, event and status identifiers, handler message codes, codes for
 * JSON messages to and from the wearable, and small enumerations such as battery usage, connection
 * type and uninstall result. Everything sits in one Kotlin object, so Kotlin callers write
 * GlobalConst.NAME, and Java callers see static fields for the const val and @JvmField entries.
 * There is no behavior and no required call order. The only contract is that senders and
 * receivers, and writers and readers of stored values, use the same constant. The four var entries
 * at the top can be reassigned at runtime, and every later reader sees the new value; every other
 * entry is a compile-time constant.
 */
package com.samsung.wearable.bandplugin.constant

/**
 * A Kotlin object has a single instance, created lazily on first access to a non-const member.
 * Reading a const val never forces that initialization, because the compiler copies the value into
 * the caller.
 */
object GlobalConst {
    @JvmField
    var REPORT_DIAGNOSTICS_PREF = "temp_eula_value"
    /**
     * Same exposure as the field above: public, static and writable from Java and Kotlin, read at
     * runtime.
     */
    @JvmField
    var INFO_LINKING_KEY = "InfoLinking"
    var INFO_LINK_AGREED = "info_link_agreed"
    /**
     * Public, mutable static field, like the two annotated fields above it.
     */
    @JvmField
    var DIAGNOSTIC_AGREED = "diagnostic_agreed"
    /**
     * Permission names are compared as exact strings, so this value must match the permission
     * declared by whichever package enforces it, character for character.
     */
    const val ACCESS_UNIFIED_HOST_MANAGER_PERM = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER"
    /**
     * Broadcast action strings are matched exactly by intent filters; a sender and a receiver only
     * meet if both use this same constant.
     */
    const val ACTION_WEARABLE_RESET_NEEDED = "android.intent.watchmanager.action.WEARABLE_RESET_NEEDED"
    const val ACTION_WRONG_CONNECTION_RESET_GEAR_RECONNECT = "android.intent.watchmanager.action.RESET_GEAR_RECONNECT"
    /**
     * Feature keys compared as plain strings. The two call-forward keys differ only by the
     * ".numbersync" suffix, so a prefix or contains check on the shorter one also matches the
     * longer one.
     */
    const val DEVICE_FEATURE_HOST_CALLFWD = "support.callforward"
    const val DEVICE_FEATURE_HOST_TELEPHONY = "telephony"
    const val DEVICE_FEATURE_WEARABLE_CALLFWD_NUMBERSYNC = "support.callforward.numbersync"
    const val DEVICE_FEATURE_WEARABLE_VOICECALL = "voicecall"
    /**
     * Intent extra keys. The writer of an extra and its reader must use the same constant, because
     * a mismatched key just yields the default value on the reading side.
     */
    const val EXTRA_LAUNCH_DATA_DEVICEID = "deviceid"
    const val EXTRA_LAUNCH_DATA_DEVICE_ADDRESS = "device_address"
    const val EXTRA_LAUNCH_DATA_DEVICE_NAME = "device_name"
    const val EXTRA_LAUNCH_DATA_LAUNCH_MODE = "launch_mode"
    const val EXTRA_LAUNCH_DATA_OOBE_MODE = "is_oobe"
    const val EXTRA_LAUNCH_DATA_PAIRED_BY_TUHM = "pairedByTUHM"
    const val EXTRA_LAUNCH_DATA_TARGET_PAGE = "target_page"
    /**
     * EXTRA_LAUNCH_CLASS is the literal "class"; any other extra stored under that key in the same
     * intent would overwrite it.
     */
    const val EXTRA_LAUNCH_CLASS = "class"
    /**
     * Key literal is "isFromOOBE" even though the constant is named for notification launch;
     * readers must look it up through this constant, not by its name.
     */
    const val EXTRA_NOTIFICATION_LAUNCH_FROM = "isFromOOBE"
    /**
     * Both flags are const true, so any branch gated on them is always taken in this build;
     * switching one to false changes every caller after recompilation.
     */
    const val FEATURE_3G_CONNECTION_SETTING_IN_GROUPED_ACTIVITY = true
    const val FEATURE_3G_CONNECTION_SETTING_IN_SETTING_ACTIVITY = true
    const val HM_SHARED_PREFERENCE = "bnr_hm_shared_preference"
    const val IS_AVAILABLE = "isAvailable"
    const val LAUNCH_BACKUP_DATA = "backup_data"
    /**
     * Launch mode codes are plain Ints, with no enum to keep them exhaustive; 1001, 1006 and 1012
     * are the only ones defined here.
     */
    const val LAUNCH_MODE_DEVICE_SWITCHING = 1012
    const val LAUNCH_MODE_DRAWER = 1006
    const val LAUNCH_MODE_IDLE = 1001
    const val SAP_PACKAGENAME = "com.samsung.accessory"
    /**
     * Event ids are Long, while several neighbours are String (for example the "8160" and "8105"
     * entries). Callers must pass the type the logging call expects. The value 1000L is shared by
     * SA_LOGGING_ACTION_BAR_BACK_KEY, SA_LOGGING_EVENTID_UP_BUTTON and
     * SA_LOG_EVENT_ID_ALARM_UP_BUTTON, so anything keyed on the number treats all three alike.
     */
    const val SA_LOGGING_ACTION_BAR_BACK_KEY = 1000L
    const val SA_LOGGING_ADVANCED_FEATURES_DO_NOT_DISTURB = 2164L
    const val SA_LOGGING_ADVANCED_FEATURES_PRESS_AND_HOLD_KEY_SWITCH = 2308L
    const val SA_LOGGING_ADVANCED_FEATURES_TOUCH_WAKE_UP = 2250L
    /**
     * Zero is a valid Long event id here, so 0L cannot double as an "unset" marker for these
     * fields.
     */
    const val SA_LOGGING_DEVICE_NAME_NO_SPINNER = 0L
    /**
     * 1214L is also SA_LOG_EVENT_ID_SHEALTH_SETTING_SETTING further down, so the two log as one
     * event id.
     */
    const val SA_LOGGING_EVENTID_BATTERYCARD_INFO = 1214L
    const val SA_LOGGING_EVENTID_UP_BUTTON = 1000L
    const val SA_LOGGING_EVENT_RELATIVE_LINK_COMMON = 1127L
    /**
     * Declared as a String, unlike the Long ids around it; it cannot be passed where a Long id is
     * expected without conversion.
     */
    const val SA_LOGGING_EVENT_ID_LABS_CAMERA_CONTROLLER_STATUS = "8160"
    const val SA_LOGGING_EVENT_ID_LABS_CAMERA_CONTROLLER_SWITCH = 8157L
    const val SA_LOGGING_EVENT_ID_LABS_INPUT_DEVICE_CANCEL_OLD = 8158L
    const val SA_LOGGING_EVENT_ID_LABS_INPUT_DEVICE_SETTINGS_OLD = 8159L
    const val SA_LOGGING_EVENT_ID_MAIN_CONNECT_GEAR = 1906L
    const val SA_LOG_EVENT_ID_ABOUT_BAND_SETTING = 1212L
    /**
     * 1213L is shared with SA_LOG_EVENT_ID_SHEALTH_SETTING, so a lookup from number back to
     * constant cannot separate them.
     */
    const val SA_LOG_EVENT_ID_ABOUT_GAlAXY_WEARABLE_SETTING = 1213L
    const val SA_LOG_EVENT_ID_ACCOUNT_AND_CLOUD_SETTING = 1211L
    const val SA_LOG_EVENT_ID_ADDITIONAL_INFO_DND_OFF = 1902L
    const val SA_LOG_EVENT_ID_ADDITIONAL_INFO_GN_OFF = 1903L
    const val SA_LOG_EVENT_ID_ADDITIONAL_INFO_NEXT = 1901L
    const val SA_LOG_EVENT_ID_ADDITIONAL_INFO_PREVIOUS = 1900L
    const val SA_LOG_EVENT_ID_ADVANCED_SETTING = 1210L
    const val SA_LOG_EVENT_ID_ALARM_ADD = 8101L
    const val SA_LOG_EVENT_ID_ALARM_ADD_CANCEL = 8107L
    const val SA_LOG_EVENT_ID_ALARM_ADD_REPEAT_WEEKLY = 8106L
    const val SA_LOG_EVENT_ID_ALARM_ADD_SAVE = 8108L
    const val SA_LOG_EVENT_ID_ALARM_ALARM_LIST_DETAIL = 8103L
    const val SA_LOG_EVENT_ID_ALARM_ALARM_LIST_SWITCH = 8104L
    /**
     * String-typed like the labs status id above, while the other alarm event ids in this run are
     * Long.
     */
    const val SA_LOG_EVENT_ID_ALARM_ALARM_STATUS = "8105"
    const val SA_LOG_EVENT_ID_ALARM_DELETE = 8102L
    const val SA_LOG_EVENT_ID_ALARM_DELETE_DELETE = 8112L
    const val SA_LOG_EVENT_ID_ALARM_DELETE_SELECT = 8110L
    const val SA_LOG_EVENT_ID_ALARM_DELETE_SELECT_ALL = 8109L
    const val SA_LOG_EVENT_ID_ALARM_SETTING = 1202L
    const val SA_LOG_EVENT_ID_ALARM_UP_BUTTON = 1000L
    const val SA_LOG_EVENT_ID_DISPLAY_SETTING = 1209L
    const val SA_LOG_EVENT_ID_DRAWER_CURRENT_SELECTED = 1032L
    const val SA_LOG_EVENT_ID_DRAWER_HELP = 1028L
    const val SA_LOG_EVENT_ID_DRAWER_OTHER_SELECTED = 1033L
    const val SA_LOG_EVENT_ID_FIND_MY_BAND_SETTING = 1205L
    /**
     * The hand-wash event ids form the run 8150L to 8155L, and the matching status id "8156" is a
     * String further down.
     */
    const val SA_LOG_EVENT_ID_HANDWASH_CANCEL = 8154L
    const val SA_LOG_EVENT_ID_HANDWASH_END_TIME = 8152L
    const val SA_LOG_EVENT_ID_HANDWASH_INTERVAL = 8153L
    const val SA_LOG_EVENT_ID_HANDWASH_SAVE = 8155L
    const val SA_LOG_EVENT_ID_HANDWASH_SETTING = 1216L
    const val SA_LOG_EVENT_ID_HANDWASH_START_TIME = 8151L
    const val SA_LOG_EVENT_ID_HANDWASH_SWITCH = 8150L
    const val SA_LOG_EVENT_ID_INSTALL_S_HEALTH = 1201L
    const val SA_LOG_EVENT_ID_LABS = 2315L
    /**
     * The smallest event id in the object; it is a Long like its neighbours.
     */
    const val SA_LOG_EVENT_ID_MORE_OPTION = 1L
    const val SA_LOG_EVENT_ID_NOTIFICATION_SETTING = 1206L
    const val SA_LOG_EVENT_ID_QUICK_RESPONSE_SETTING = 1204L
    const val SA_LOG_EVENT_ID_SHEALTH_SETTING = 1213L
    const val SA_LOG_EVENT_ID_SHEALTH_SETTING_SETTING = 1214L
    const val SA_LOG_EVENT_ID_TIPS_AND_USER_MANUAL_SETTING = 2314L
    const val SA_LOG_EVENT_ID_UPDATE_BAND_SOFTWARE_SETTING = 2312L
    const val SA_LOG_EVENT_ID_VIBRATION_SETTING = 1208L
    const val SA_LOG_EVENT_ID_WEATHER_SETTING = 1203L
    const val SA_LOG_EVENT_ID_WIDGET_SETTING = 1207L
    /**
     * Toggle-state values for this logging family use the "Off->On" form, while the GSIM family
     * further down uses "off_to_on". The two are different strings and are not interchangeable.
     */
    const val SA_LOG_OFF_TO_ON = "Off->On"
    const val SA_LOG_ON_TO_OFF = "On->Off"
    /**
     * Screen ids are Strings, not Longs. SA_LOG_SCREEN_ID_DRAWER and
     * SA_LOG_SCREEN_ID_TOUCH_WAKE_UP both hold "250", so those two screens report the same id.
     */
    const val SA_LOG_SCREEN_ID_ACCOUNT_AND_BACKUP = "254"
    const val SA_LOG_SCREEN_ID_ALARM_ADD = "812"
    const val SA_LOG_SCREEN_ID_ALARM_DELETE = "813"
    const val SA_LOG_SCREEN_ID_ALARM_LIST = "811"
    const val SA_LOG_SCREEN_ID_AUTO_SWITCH = "201"
    const val SA_LOG_SCREEN_ID_BATTERY_CARD = "112"
    const val SA_LOG_SCREEN_ID_COMMON = "100"
    const val SA_LOG_SCREEN_ID_DRAWER = "250"
    const val SA_LOG_SCREEN_ID_HANDWASH = "815"
    const val SA_LOG_SCREEN_ID_INFO_TAB = "102"
    const val SA_LOG_SCREEN_ID_LABS = "816"
    const val SA_LOG_SCREEN_ID_LEGALINFO = "256"
    const val SA_LOG_SCREEN_ID_OOBE_PERMISSIONS_DETAILS = "566"
    const val SA_LOG_SCREEN_ID_PRESS_AND_HOLD_SIDE_KEY = "258"
    const val SA_LOG_SCREEN_ID_RESET_BAND = "260"
    const val SA_LOG_SCREEN_ID_SCREEN_TIMEOUT = "223"
    const val SA_LOG_SCREEN_ID_TOUCH_WAKE_UP = "250"
    const val SA_LOG_SCREEN_ID_WIDGETS = "665"
    const val SA_LOG_SCREEN_NUMBER_SETTING = "603"
    /**
     * Status-logging ids are Strings, unlike most event ids, which are Long.
     */
    const val SA_STATUS_LOGGING_EVENTID_DRAWER_CURRENT_SELECTED = "1113"
    const val SA_STATUS_LOGGING_EVENTID_HANDWASH = "8156"
    const val SA_STATUS_LOGGING_SYNC_DND_WITH_PHONE = "2806"
    /**
     * SCS codes are plain Ints from separate namespaces (message what-values, launch kinds, a
     * request code, an error code), so equal numbers across them do not collide unless one switch
     * mixes them.
     */
    const val SCS_HM_WMS_SA_INFO_ARRIVED = 101
    const val SCS_LAUNCH_SAMSUNG_ACCOUNT = 1
    const val SCS_LAUNCH_SAMSUNG_ACCOUNT_WEBVIEW = 2
    const val SCS_PREF_NAME_HM = "scs_pref_HM"
    const val SCS_REQUEST_CODE_SA_SIGNIN = 1999
    /**
     * Negative, so it cannot equal any of the positive SCS codes beside it.
     */
    const val SCS_WEBVIEW_NETWORK_ERROR = -3
    const val SEARCH_MENU_ITEM = 1300
    /**
     * The key string is what readers and writers match, spelled as it stands ("connnected");
     * editing it to match the constant's name would stop it finding values stored under the old
     * string.
     */
    const val SETTINGS_KEY_LAST_CONNECTED_DEVICE_TYPE = "last_connnected_device_type"
    const val SHEALTH_PACKAGE_NAME = "com.sec.android.app.shealth"
    const val SOS_CREATE_CONTACT_SS = 10105
    const val SOS_EDIT_CONTACT_SS = 10108
    /**
     * A dense Int enumeration, 0 through 5, with NONE at 0. A check such as value >
     * BATTERY_USAGE_NONE is true for every other state.
     */
    const val BATTERY_USAGE_NONE = 0
    const val BATTERY_USAGE_CHARGING = 1
    const val BATTERY_USAGE_FULL = 2
    const val BATTERY_USAGE_LOW = 3
    const val BATTERY_USAGE_5_15 = 4
    const val BATTERY_USAGE_95_99 = 5
    const val ACTION_CIRCLEAUTOCONNECTION_POPUP = "com.samsung.android.hostmanager.action.CIRCLE_AUTOCONNECTION_POPUP"
    const val ACTION_SAP_CONNECTED = "com.samsung.android.app.watchmanager.widget.SAPCONNECT"
    const val APP_RECOMMENDATION_TIP_SHOW = "app_recommendation_tip_show"
    const val AUTO_CALL_FORWARD_PREF = "auto_call_forward_pref"
    const val AUTO_CF_PREF = "auto_cf_pref"
    const val BATTERY_PREF = "battery_pref"
    /**
     * Long zero default; any real stored time compares greater than it.
     */
    const val BAND_FOTA_DEAFULT_LAST_UPDATE_TIME = 0L
    const val BATTERY_AMPERE = "batteryAmpere"
    const val BATTERY_CAPACITY = "batteryCapacity"
    const val BATTERY_CHARGING_STATUS = "battery_charging_status"
    const val BATTERY_LEVEL = "battery_level"
    const val BATTERY_VOLTAGE = "batteryVoltage"
    const val BRIGHTNESS_FEATURE = "brighnessFeature"
    const val CALLFORARD_AGREE_PREF = "callforward_agree_pref"
    const val CALL_FORWARDING_MENU_HIDDEN = "call_forwarding_menu_hidden"
    /**
     * Scan messages are consecutive, 3000 then 3001, so a handler can tell them apart from other
     * messages by value.
     */
    const val CONNECTION_MANAGER_SCAN_DEVICE_FOUND_MESSAGE = 3000
    const val CONNECTION_MANAGER_SCAN_FINISHED_MESSAGE = 3001
    /**
     * A bare Int code with no other members of its group declared here.
     */
    const val REQUEST_CM_DISCONNECT_BLUETOOTH_SERVICE_TYPE_SWITCH = 9
    const val RESTORE_SETTINGS_PROGRESS_UPDATE = 4098
    const val EXTRA_GEARMANAGER_UPDATE_AVAILABLE = "updateAvailableForApps"
    const val GEAR_FOTA_RECOMMENDATION_TIP_SHOW = "gear_fota_recommendation_tip_show"
    const val GEAR_NUMBER_PREF = "gear_number_pref"
    const val FROM_INFO_TAB = "from_info_tab"
    const val IS_STRESS_WIDGET = "is_stress_widget"
    const val MAIN_PREF_FILE_HOME_CONFIG = "main_pref_file_home_config"
    const val MAIN_PREF_FIRST_VISIT = "main_pref_first_visit"
    const val MAIN_PREF_HOME_CONFIG_KEY_TNC_SA_ID = "tnc_sa_id"
    const val MAIN_PREF_KEY_DISCONNECT_VALUE = "main_pref_key_disconnect_value"
    const val MAIN_PREF_KEY_SA_DATE = "main_pref_key_sa_date"
    const val MAIN_PREF_KEY_VALUE = "main_pref_key_value"
    const val MAIN_PREF_SHOW_SMART_TIPS = "main_pref_show_smart_tips"
    const val MOBILE_NETWORK_SELECT_PREF = "mobile_network_select_pref"
    const val MULTISIM_SELECT_PREF = "multisim_select_pref"
    const val NOTI_SETTINGS_BUNDLE_KEY = "NOTI_SETTINGS"
    /**
     * These are the strings "null" and "NULL", not Kotlin null. String equality is case sensitive,
     * so the two do not match each other, and neither matches a null reference.
     */
    const val NULL = "null"
    const val VALUE_NULL = "NULL"
    /**
     * String forms that match Boolean.toString() output ("true", "false"), so a stored or sent
     * boolean can be compared to them directly.
     */
    const val TRUE = "true"
    const val FALSE = "false"
    const val NUMBER_SYNC_STATE = "number_sync_state"
    const val PHONETYPE_SLOT1_PREF = "phone_type_slot1"
    const val PHONETYPE_SLOT2_PREF = "phone_type_slot2"
    /**
     * The default workout list size, an Int count of 11.
     */
    const val PRESS_AND_HOLD_DEFAULT_WORKOUT_LIST_COUNT = 11
    /**
     * Ids and human-readable names come in pairs, an _EVENT_ID next to an _EVENT_NAME. A logging
     * call should send the pair from the same feature, since the id strings follow no single
     * numeric order.
     */
    const val SA_LOGGING_AGW_PERMISSIONS_PAGE_ID = "DRAW003"
    const val SA_LOGGING_AGW_START_PAGE_APP_INFO_EVENT_ID = "DRAW0100"
    const val SA_LOGGING_AGW_START_PAGE_APP_INFO_EVENT_NAME = "App info"
    const val SA_LOGGING_AGW_START_PAGE_ID = "DRAW002"
    const val SA_LOGGING_AGW_START_PAGE_OPEN_SOURCE_LICENSES_EVENT_ID = "DRAW0104"
    const val SA_LOGGING_AGW_START_PAGE_OPEN_SOURCE_LICENSES_EVENT_NAME = "Open source licenses"
    const val SA_LOGGING_AGW_START_PAGE_RELATED_APPS_EVENT_ID = "DRAW0101"
    const val SA_LOGGING_AGW_START_PAGE_RELATED_APPS_EVENT_NAME = "RelatedApps"
    const val SA_LOGGING_AGW_START_PAGE_UPDATE_EVENT_ID = "DRAW0102"
    const val SA_LOGGING_AGW_START_PAGE_UPDATE_EVENT_NAME = "Update"
    /**
     * App rating popup event ids span 1066L to 1075L with no repeats.
     */
    const val SA_LOGGING_APP_RATING_POPUP_LATER = 1069L
    const val SA_LOGGING_APP_RATING_POPUP_NO = 1068L
    const val SA_LOGGING_APP_RATING_POPUP_NOT_REALLY = 1066L
    const val SA_LOGGING_APP_RATING_POPUP_POSITIVE_LATER = 1074L
    const val SA_LOGGING_APP_RATING_POPUP_POSITIVE_NO = 1073L
    const val SA_LOGGING_APP_RATING_POPUP_POSITIVE_RATE_NOW = 1075L
    const val SA_LOGGING_APP_RATING_POPUP_RATE_NOW = 1070L
    const val SA_LOGGING_APP_RATING_POPUP_SEND_FEEDBACK_NO = 1071L
    const val SA_LOGGING_APP_RATING_POPUP_SEND_FEEDBACK_YES = 1072L
    const val SA_LOGGING_APP_RATING_POPUP_YES = 1067L
    const val SA_LOGGING_AUTO_SWITCH_TIP_CLOSE = 1055L
    const val SA_LOGGING_AUTO_SWITCH_TIP_VIEW = 1056L
    /**
     * Page and event ids in this block are Strings with a feature prefix, not the Long ids used
     * above.
     */
    const val SA_LOGGING_DASHBOARD_PAGE_ID = "Dashboard001"
    const val SA_LOGGING_DOUBLE_PRESS_HOME_KEY_ITEM = 2181L
    const val SA_LOGGING_EVENTID_INFO_CARD_DRAG_DOWN = 1077L
    const val SA_LOGGING_EVENTID_INFO_CARD_DRAG_UP = 1076L
    const val SA_LOGGING_EVENTID_NUMBER_SETTING_CANCEL = 6007L
    const val SA_LOGGING_EVENTID_NUMBER_SETTING_OK = 6008L
    const val SA_LOGGING_EVENT_NAME_LEGAL_INFO_PRIVACY_POLICY = "Privacy Policy"
    /**
     * Watch face logging constants pair a page id (for example "WFF100") with event ids that
     * extend it by one digit ("WFF1001" to "WFF1003").
     */
    const val SA_LOGGING_FIT3_FAVORITE_WATCHFACE_FACES_CURRENT_WF_EVENT_ID = "WFF1001"
    const val SA_LOGGING_FIT3_FAVORITE_WATCHFACE_FACES_CURRENT_WF_EVENT_NAME = "Current Active Watchface"
    const val SA_LOGGING_FIT3_FAVORITE_WATCHFACE_FACES_NAME_OF_WF_EVENT_ID = "WFF1003"
    const val SA_LOGGING_FIT3_FAVORITE_WATCHFACE_FACES_NAME_OF_WF_EVENT_NAME = "Names of watch faces in favorites"
    const val SA_LOGGING_FIT3_FAVORITE_WATCHFACE_FACES_NUMBER_OF_WF_EVENT_ID = "WFF1002"
    const val SA_LOGGING_FIT3_FAVORITE_WATCHFACE_FACES_NUMBER_OF_WF_EVENT_NAME = "Number of watch faces in favorites"
    const val SA_LOGGING_FIT3_FAVORITE_WATCHFACE_FACES_PAGE_ID = "WFF100"
    const val SA_LOGGING_FIT3_MANAGE_WATCHFACE_CURRENT_SHORT_STATUS_EVENT_ID = "WFF2001"
    const val SA_LOGGING_FIT3_MANAGE_WATCHFACE_CURRENT_SHORT_STATUS_EVENT_NAME = "Current sort status"
    const val SA_LOGGING_FIT3_MANAGE_WATCHFACE_CURRENT_SHORT_STATUS_PAGE_ID = "WFF200"
    const val SA_LOGGING_FIT3_MY_WATCH_FACES_CHANGE_WF_EVENT_ID = "WFF0021"
    const val SA_LOGGING_FIT3_MY_WATCH_FACES_CHANGE_WF_EVENT_NAME = "Change Active Watchface"
    const val SA_LOGGING_FIT3_MY_WATCH_FACES_ORDER_EVENT_ID = "WFF0020"
    const val SA_LOGGING_FIT3_MY_WATCH_FACES_ORDER_EVENT_NAME = "Order"
    const val SA_LOGGING_FIT3_MY_WATCH_FACES_PAGE_ID = "WFF002"
    /**
     * The id literal here is "WF0022", which does not begin with "WFF" like its siblings; it must
     * be used exactly as declared, because matching is on the string.
     */
    const val SA_LOGGING_FIT3_MY_WATCH_FACES_REMOVE_WF_EVENT_ID = "WF0022"
    const val SA_LOGGING_FIT3_MY_WATCH_FACES_REMOVE_WF_EVENT_NAME = "Remove/Delete WF"
    const val SA_LOGGING_FIT3_WATCHFACES_ADD_WF_TO_FAVORITE_EVENT_ID = "WFF0011"
    const val SA_LOGGING_FIT3_WATCHFACES_ADD_WF_TO_FAVORITE_EVENT_NAME = "Add(Install) WF to Favorites"
    const val SA_LOGGING_FIT3_WATCHFACES_CHANGE_WF_EVENT_ID = "WFF0010"
    const val SA_LOGGING_FIT3_WATCHFACES_CUSTOMIZE_EVENT_ID = "WFF0013"
    const val SA_LOGGING_FIT3_WATCHFACES_CUSTOMIZE_EVENT_NAME = "Customize"
    const val SA_LOGGING_FIT3_WATCHFACES_PAGE_ID = "WFF001"
    /**
     * SA_LOGGING_FMB_PAGE_ID and SA_LOGGING_FMW_MAIN_PAGE_ID both hold "FMW001", so either name
     * logs the same page.
     */
    const val SA_LOGGING_FMB_PAGE_ID = "FMW001"
    const val SA_LOGGING_FMP_DISMISS_BUTTON_EVENT_ID = "FMW0008"
    const val SA_LOGGING_FMP_DISMISS_BUTTON_EVENT_NAME = "alert_Dismiss"
    const val SA_LOGGING_FMP_PAGE_ID = "FMW005"
    const val SA_LOGGING_FMW_MAIN_PAGE_ID = "FMW001"
    const val SA_LOGGING_FMW_MAIN_SEARCHING_BUTTON_EVENT_ID = "FMW0001"
    const val SA_LOGGING_FMW_MAIN_SEARCHING_BUTTON_EVENT_NAME = "FMW_Start"
    const val SA_LOGGING_Fit3_WATCHFACES_CHANGE_WF_EVENT_NAME = "Change WF"
    const val SA_LOGGING_Fit3_WATCHFACES_MANAGE_FAVORITES_EVENT_ID = "WFF0012"
    const val SA_LOGGING_Fit3_WATCHFACES_MANAGE_FAVORITES_EVENT_NAME = "Manage Favorites"
    /**
     * Home screen event ids and names are paired by suffix; each _EVENT_ID has an _EVENT_NAME with
     * the same suffix below.
     */
    const val SA_LOGGING_HOME_EVENT_ID_APPS = "MAIN0002"
    const val SA_LOGGING_HOME_EVENT_ID_DEVICE_BAR = "MAIN1003"
    const val SA_LOGGING_HOME_EVENT_ID_DRAWER = "MAIN1000"
    const val SA_LOGGING_HOME_EVENT_ID_FIND_MY_WATCH = "MAIN0006"
    const val SA_LOGGING_HOME_EVENT_ID_QUICK_PANEL = "MAIN0004"
    const val SA_LOGGING_HOME_EVENT_ID_SEARCH = "MAIN1001"
    const val SA_LOGGING_HOME_EVENT_ID_TILES = "MAIN0003"
    /**
     * "MAIN1004" with the name "Watchfaces Header" also appears as
     * SA_LOGGING_MAIN_SCREEN_WATCH_FACE_HEADER_EVENT_ID and its name, so both constant pairs log
     * identical events.
     */
    const val SA_LOGGING_HOME_EVENT_ID_WATCHFACE_HEADER = "MAIN1004"
    const val SA_LOGGING_HOME_EVENT_ID_WATCH_FACE = "MAIN0001"
    const val SA_LOGGING_HOME_EVENT_ID_WATCH_SETTINGS = "MAIN0005"
    const val SA_LOGGING_HOME_EVENT_NAME_APPS = "Apps"
    const val SA_LOGGING_HOME_EVENT_NAME_DEVICE_BAR = "DeviceBar"
    const val SA_LOGGING_HOME_EVENT_NAME_DRAWER = "Drawer"
    const val SA_LOGGING_HOME_EVENT_NAME_FIND_MY_WATCH = "Find my watch"
    const val SA_LOGGING_HOME_EVENT_NAME_QUICK_PANEL = "Quick panel"
    const val SA_LOGGING_HOME_EVENT_NAME_SEARCH = "Search"
    const val SA_LOGGING_HOME_EVENT_NAME_TILES = "Tiles"
    const val SA_LOGGING_HOME_EVENT_NAME_WATCHFACE_HEADER = "Watchfaces Header"
    const val SA_LOGGING_HOME_EVENT_NAME_WATCH_FACE = "Watch face"
    const val SA_LOGGING_HOME_EVENT_NAME_WATCH_SETTINGS = "Watch settings"
    const val SA_LOGGING_HOME_PAGE_ID = "MAIN001"
    const val SA_LOGGING_LEGAL_INFO_PRIVACY_POLICY = 2317L
    const val SA_LOGGING_MAIN_SCREEN_CONNECTED_EVENT_ID = "MAIN9005"
    const val SA_LOGGING_MAIN_SCREEN_CONNECTED_EVENT_NAME = "InlineCue_Disconnected_Connect"
    const val SA_LOGGING_MAIN_SCREEN_CONNECTION_FAIL_HELP_EVENT_ID = "MAIN9006"
    const val SA_LOGGING_MAIN_SCREEN_CONNECTION_FAIL_HELP_EVENT_NAME = "InlineCue_ConnectionFail_Help"
    const val SA_LOGGING_MAIN_SCREEN_CONNECTION_FAIL_TRY_AGAIN_EVENT_ID = "MAIN9007"
    const val SA_LOGGING_MAIN_SCREEN_CONNECTION_FAIL_TRY_AGAIN_EVENT_NAME = "InlineCue_ConnectionFail_TryAgain"
    const val SA_LOGGING_MAIN_SCREEN_FOTA_EVENT_ID = "MAIN0100"
    const val SA_LOGGING_MAIN_SCREEN_FOTA_EVENT_NAME = "FOTA update"
    /**
     * A dimension name rather than an event id; it labels the detail value sent with the swipe
     * event.
     */
    const val SA_LOGGING_MAIN_SCREEN_SWIPE_DIMENSION_NAME = "Event detail"
    const val SA_LOGGING_MAIN_SCREEN_SWIPE_EVENT_ID = "SWIPE0001"
    const val SA_LOGGING_MAIN_SCREEN_SWIPE_EVENT_NAME = "Swipe to change"
    const val SA_LOGGING_MAIN_SCREEN_WATCH_FACE_HEADER_EVENT_ID = "MAIN1004"
    const val SA_LOGGING_MAIN_SCREEN_WATCH_FACE_HEADER_EVENT_NAME = "Watchfaces Header"
    const val SA_LOGGING_MY_PHOTO_CROP_VIEW_CANCEL_BUTTON_EVENT_ID = "WF5010"
    const val SA_LOGGING_MY_PHOTO_CROP_VIEW_CANCEL_BUTTON_EVENT_NAME = "Cancel"
    const val SA_LOGGING_MY_PHOTO_CROP_VIEW_DONE_BUTTON_DIMENSION_KEY = "Images"
    const val SA_LOGGING_MY_PHOTO_CROP_VIEW_DONE_BUTTON_EVENT_ID = "eventWF5011"
    const val SA_LOGGING_MY_PHOTO_CROP_VIEW_DONE_BUTTON_EVENT_NAME = "Done"
    const val SA_LOGGING_MY_PHOTO_CROP_VIEW_PAGE_ID = "WF501"
    /**
     * This up-button id is the String "1000", which differs in type from the Long 1000L used by
     * the Long-typed up-button ids above.
     */
    const val SA_LOGGING_MY_PHOTO_CROP_VIEW_UP_BUTTON_EVENT_ID = "1000"
    const val SA_LOGGING_MY_PHOTO_CROP_VIEW_UP_BUTTON_EVENT_NAME = "Up button"
    const val SA_LOGGING_MY_PHOTO_CUSTOMIZE_VIEW_CAMERA_EVENT_ID = "WF5031"
    const val SA_LOGGING_MY_PHOTO_CUSTOMIZE_VIEW_CAMERA_EVENT_NAME = "Open camera"
    const val SA_LOGGING_MY_PHOTO_CUSTOMIZE_VIEW_DELETE_BUTTON_EVENT_ID = "WF5032"
    const val SA_LOGGING_MY_PHOTO_CUSTOMIZE_VIEW_DELETE_BUTTON_EVENT_NAME = "Delete images"
    const val SA_LOGGING_MY_PHOTO_CUSTOMIZE_VIEW_GALLERY_EVENT_ID = "WF5030"
    const val SA_LOGGING_MY_PHOTO_CUSTOMIZE_VIEW_GALLERY_EVENT_NAME = "Open gallery"
    const val SA_LOGGING_MY_PHOTO_CUSTOMIZE_VIEW_PAGE_ID = "WF503"
    const val SA_LOGGING_QUICK_PANEL_ADD_BUTTON_EVENT_ID = "QPE0102"
    const val SA_LOGGING_QUICK_PANEL_ADD_BUTTON_EVENT_NAME = "AddButton"
    const val SA_LOGGING_QUICK_PANEL_BUTTON_ADDED_EVENT_ID = "QPE0103"
    const val SA_LOGGING_QUICK_PANEL_BUTTON_ADDED_EVENT_NAME = "ButtonAdded"
    const val SA_LOGGING_QUICK_PANEL_DELETE_BUTTON_EVENT_ID = "QPE0101"
    const val SA_LOGGING_QUICK_PANEL_DELETE_BUTTON_EVENT_NAME = "DeleteButton"
    const val SA_LOGGING_QUICK_PANEL_PAGE_ID = "QPE101"
    const val SA_LOGGING_QUICK_PANEL_PAGE_NAME = "QuickPanelEdit"
    const val SA_LOGGING_QUICK_PANEL_REORDERED_BUTTON_EVENT_ID = "QPE0104"
    const val SA_LOGGING_QUICK_PANEL_REORDERED_BUTTON_EVENT_NAME = "ReorderedButton"
    const val SA_LOGGING_SCREEN_TIMEOUT_ITEM = 2152L
    const val SA_LOGGING_SETTINGSTAB_AUTO_SWITCH = 1078L
    const val SA_LOGGING_SOS_CREATE_CONTACT_CANCEL_BUTTON_EVENT_ID = "SOS0702"
    const val SA_LOGGING_SOS_CREATE_CONTACT_CANCEL_BUTTON_EVENT_NAME = "cancel"
    const val SA_LOGGING_SOS_CREATE_CONTACT_PAGE_ID = "SOS007"
    const val SA_LOGGING_SOS_CREATE_CONTACT_SAVE_BUTTON_EVENT_ID = "SOS0701"
    const val SA_LOGGING_SOS_CREATE_CONTACT_SAVE_BUTTON_EVENT_NAME = "Save"
    const val SA_LOGGING_SOS_DETECT_FALL_MAIN_SWITCH_EVENT_ID = "SOS0601"
    const val SA_LOGGING_SOS_DETECT_FALL_MAIN_SWITCH_EVENT_NAME = "Hard fall detection on/off switch"
    const val SA_LOGGING_SOS_DETECT_FALL_PAGE_ID = "SOS006"
    const val SA_LOGGING_SOS_DETECT_FALL_SENSITIVITY_MENU_EVENT_ID = "SOS0602"
    const val SA_LOGGING_SOS_DETECT_FALL_SENSITIVITY_MENU_EVENT_NAME = "When to detect fall"
    const val SA_LOGGING_SOS_DETECT_FALL_V2_LINK_TO_PHONE_SOS_EVENT_NAME = "Link to phone's Emergency SOS settings"
    /**
     * "SOS0201" is shared with SA_LOGGING_SOS_SEND_SOSES_V2_LINK_TO_PHONE_SOS_ID, and both carry
     * the same event name, so the two screens log one event.
     */
    const val SA_LOGGING_SOS_DETECT_FALL_V2_LINK_TO_PHONE_SOS_ID = "SOS0201"
    const val SA_LOGGING_SOS_DETECT_FALL_V2_MAIN_SWITCH_EVENT_ID = "SOS0301"
    const val SA_LOGGING_SOS_DETECT_FALL_V2_MAIN_SWITCH_EVENT_NAME = "Hard fall detection on/off switch"
    const val SA_LOGGING_SOS_DETECT_FALL_V2_SENSITIVITY_MENU_EVENT_ID = "SOS0302"
    const val SA_LOGGING_SOS_DETECT_FALL_V2_SENSITIVITY_MENU_EVENT_NAME = "When to detect fall"
    /**
     * Option labels sent as event values for the fall-detection choice. Because they are compared
     * and logged as literal text, renaming one changes what is recorded.
     */
    const val SA_LOGGING_SOS_DETECT_FALL_WHEN_TO_DETECT_FALL_ALWAYS = "Always"
    const val SA_LOGGING_SOS_DETECT_FALL_WHEN_TO_DETECT_FALL_EVENT_ID = "SOS0401"
    const val SA_LOGGING_SOS_DETECT_FALL_WHEN_TO_DETECT_FALL_EVENT_NAME = "When to detect falls"
    const val SA_LOGGING_SOS_DETECT_FALL_WHEN_TO_DETECT_FALL_PAGE_ID = "SOS004"
    const val SA_LOGGING_SOS_DETECT_FALL_WHEN_TO_DETECT_FALL_PHYSICAL_ACTIVITY = "During physical activity"
    const val SA_LOGGING_SOS_DETECT_FALL_WHEN_TO_DETECT_FALL_WORKOUTS = "Only during workouts"
    const val SA_LOGGING_SOS_DETECT_FALL_v2_PAGE_ID = "SOS003"
    /**
     * On/Off value strings for SOS switches, capitalized, distinct from the "Off->On" and
     * "off_to_on" forms elsewhere.
     */
    const val SA_LOGGING_SOS_EVENT_VALUE_OFF_STRING = "Off"
    const val SA_LOGGING_SOS_EVENT_VALUE_ON_STRING = "On"
    const val SA_LOGGING_SOS_MAIN_DETECT_FALL_EVENT_ID = "SOS0104"
    const val SA_LOGGING_SOS_MAIN_DETECT_FALL_EVENT_NAME = "Hard fall detection"
    const val SA_LOGGING_SOS_MAIN_DETECT_FALL_SWITCH_EVENT_ID = "SOS0106"
    const val SA_LOGGING_SOS_MAIN_DETECT_FALL_SWITCH_EVENT_NAME = "Hard fall detection on/off switch"
    const val SA_LOGGING_SOS_MAIN_MEDICAL_INFO_EVENT_ID = "SOS0101"
    const val SA_LOGGING_SOS_MAIN_MEDICAL_INFO_EVENT_NAME = "Medical info"
    const val SA_LOGGING_SOS_MAIN_PAGE_ID = "SOS001"
    const val SA_LOGGING_SOS_MAIN_SEND_MESSAGES_TO_EVENT_ID = "SOS0102"
    const val SA_LOGGING_SOS_MAIN_SEND_MESSAGES_TO_EVENT_NAME = "Emergency contact"
    const val SA_LOGGING_SOS_MAIN_SEND_SOS_EVENT_ID = "SOS0103"
    const val SA_LOGGING_SOS_MAIN_SEND_SOS_EVENT_NAME = "Emergency SOS"
    const val SA_LOGGING_SOS_MAIN_SEND_SOS_SWITCH_EVENT_ID = "SOS0105"
    const val SA_LOGGING_SOS_MAIN_SEND_SOS_SWITCH_EVENT_NAME = "Emergency SOS on/off switch"
    const val SA_LOGGING_SOS_RECIPIENT_ADD_BUTTON_EVENT_ID = "SOS0801"
    const val SA_LOGGING_SOS_RECIPIENT_ADD_BUTTON_EVENT_NAME = "Add"
    const val SA_LOGGING_SOS_RECIPIENT_DELETE_BUTTON_EVENT_ID = "SOS0802"
    const val SA_LOGGING_SOS_RECIPIENT_DELETE_BUTTON_EVENT_NAME = "Delete"
    const val SA_LOGGING_SOS_RECIPIENT_PAGE_ID = "SOS008"
    const val SA_LOGGING_SOS_SEND_SOSES_COUNT_DOWN_SWITCH_EVENT_ID = "SOS0502"
    const val SA_LOGGING_SOS_SEND_SOSES_COUNT_DOWN_SWITCH_EVENT_NAME = "Countdown"
    const val SA_LOGGING_SOS_SEND_SOSES_MAIN_SWITCH_EVENT_ID = "SOS0501"
    const val SA_LOGGING_SOS_SEND_SOSES_MAIN_SWITCH_EVENT_NAME = "Emergency SOS On/Off"
    const val SA_LOGGING_SOS_SEND_SOSES_PAGE_ID = "SOS005"
    const val SA_LOGGING_SOS_SEND_SOSES_V2_LINK_TO_PHONE_SOS_EVENT_NAME = "Link to phone's Emergency SOS settings"
    const val SA_LOGGING_SOS_SEND_SOSES_V2_LINK_TO_PHONE_SOS_ID = "SOS0201"
    const val SA_LOGGING_SOS_SEND_SOSES_V2_PAGE_ID = "SOS002"
    /**
     * Another String "1000" for an up button, like
     * SA_LOGGING_MY_PHOTO_CROP_VIEW_UP_BUTTON_EVENT_ID.
     */
    const val SA_LOGGING_SOS_UP_BUTTON_EVENT_ID = "1000"
    const val SA_LOGGING_SOS_UP_BUTTON_EVENT_NAME = "Up"
    /**
     * Status ids as Strings; "1079" sits next to the Long event id 1078L for auto switch, but the
     * two types differ.
     */
    const val SA_LOGGING_STATUS_AUTO_BACKUP = "7021"
    const val SA_LOGGING_STATUS_AUTO_SWITCH = "1079"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_MENU_EVENT_ID = "MAIN0007"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_MENU_EVENT_NAME = "Tips and user manual"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_PAGE_ID = "TM001"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_NEXT_BUTTON_EVENT_ID = "TM0202"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_NEXT_BUTTON_EVENT_NAME = "Next"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_NEXT_SCROLL_EVENT_ID = "TM0205"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_NEXT_SCROLL_EVENT_NAME = "Animation and Description Next"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_PREVIOUS_BUTTON_EVENT_ID = "TM0201"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_PREVIOUS_BUTTON_EVENT_NAME = "Previous"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_PREVIOUS_SCROLL_EVENT_ID = "TM0204"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_PREVIOUS_SCROLL_EVENT_NAME = "Animation and Description Previous"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_TRY_IT_BUTTON_EVENT_ID = "TM0206"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_TRY_IT_BUTTON_EVENT_NAME = "Try it"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_VIEW_CLICK_EVENT_ID = "TM0203"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_TUTORIAL_VIEW_CLICK_EVENT_NAME = "Animation and Description"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_USER_MANUAL_EVENT_ID = "TM0108"
    const val SA_LOGGING_TIPS_AND_USER_MANUAL_USER_MANUAL_EVENT_NAME = "User manual"
    const val SA_LOGGING_TIPS_DETAILS_PAGE_ID = "TM002"
    /**
     * Tutorial tip events are Long ids 1061L and 1062L.
     */
    const val SA_LOGGING_TUTORIAL_TIP_CLOSE = 1061L
    const val SA_LOGGING_TUTORIAL_TIP_VIEW = 1062L
    /**
     * GSIM codes are short prefixed Strings. Each is distinct within this object, so a lookup from
     * code to meaning is one to one.
     */
    const val GSIM_GENERAL_AUTOSWITCH_ON_OFF = "H007"
    const val GSIM_GENERAL_CONNECTION_ON_OFF = "S004"
    const val GSIM_GENERAL_CONNECT_FROM_MAINTAB = "H009"
    const val GSIM_GENERAL_CONNECT_FROM_MORE_OPTION = "C004"
    const val GSIM_GENERAL_DEVICE_INFORMATION = "H003"
    const val GSIM_GENERAL_DISCONNECT_FROM_MORE_OPTION = "C005"
    const val GSIM_GENERAL_LEGAL_INFORMATION = "H004"
    const val GSIM_GENERAL_LOGGING_APP_RATING_STEP_1_0_POP_UP = "PM14"
    const val GSIM_GENERAL_LOGGING_APP_RATING_STEP_1_1_POP_UP = "PM15"
    const val GSIM_GENERAL_LOGGING_APP_RATING_STEP_1_2_POP_UP = "PM16"
    const val GSIM_GENERAL_LOGGING_APP_RATING_STEP_2_0_POP_UP = "PM17"
    const val GSIM_GENERAL_LOGGING_CANCEL_BUTTON_CLICK_TIPS = "PM19"
    const val GSIM_GENERAL_LOGGING_ON_BUTTON_CLICK_TIPS = "PM18"
    const val GSIM_GENERAL_LOGGING_SYNC_WIFI_PROFILES = "G011"
    const val GSIM_GENERAL_LOGGING_UPDATE_CLICK_IN_ABOUTSAMSUNGGEAR = "PM09"
    const val GSIM_GENERAL_LOGGING_USE_GEAR_AGAIN = "P022"
    const val GSIM_GENERAL_REMOTECONN_ON_OFF = "G009"
    const val GSIM_GENERAL_SAMSUNG_LEGAL = "H005"
    /**
     * Lower-case underscore toggle values for the GSIM family; they must not be mixed with
     * SA_LOG_OFF_TO_ON and SA_LOG_ON_TO_OFF.
     */
    const val GSIM_LOGGING_OFF_TO_ON = "off_to_on"
    const val GSIM_LOGGING_ON_TO_OFF = "on_to_off"
    const val GSIM_MUSE_CONTACT_US = "M407"
    const val GSIM_MUSE_MY_QUESTION = "M406"
    const val GSIM_MUSE_SELECT_FAQ = "M405"
    /**
     * Request codes are Ints that are not contiguous (0, 1, 2, 5, 6, 8, 19). SET_SKU_CODE and
     * GET_BATTERY_INFO are both 0, so only the context of the call can tell them apart.
     */
    const val SET_SKU_CODE = 0
    const val GET_MODEN_SW_VERSION = 1
    const val GET_MODEL_NUMBER = 2
    const val GET_SERIAL_NUMBER = 5
    const val GET_SKU_CODE = 6
    const val GET_SALES_CODE = 19
    const val GET_MODEN_BATTERY_PROPERTIES = 8
    const val GET_BATTERY_INFO = 0
    /**
     * Ten million, well within Int range, used as an upper bound for array sizes.
     */
    const val MAX_ARRAY_SIZE_LIMIT = 10000000
    /**
     * Version constants are plain Ints, so checks against them are numeric comparisons.
     */
    const val SHEALTH_VERSION_HEART_RATE_SUPPORTED = 6070000
    const val MODEL_NAME_ICONX = "Gear IconX"
    const val MODEL_NAME_NECKLET = "Gear Circle"
    /**
     * Connection types skip 0, and NONE is -1, so a value of 0 matches none of the three.
     */
    const val CONNECT_TYPE_NONE = -1
    const val CONNECT_TYPE_BT = 1
    const val CONNECT_TYPE_SCS = 2
    /**
     * DIAGNOSTIC is 0 and INFO_LINK at the end of the object is 1.
     */
    const val DIAGNOSTIC = 0
    const val PREF_KEY_IS_SETUPWIZARD_COMPLETE = "isSetupWizardComplete"
    const val ACTIVITY_FLAG_REQUEST_SECONDFRAGMENTACTIVITY = 9000
    const val HOME_ACCOUNT_CHANGE_TNC = 1234
    const val HR_WIDGET_ID = 25
    const val SHEALTH_VERSION_FIT3 = 6110017
    /**
     * Being -1, this value is below both version constants, so a >= comparison against either one
     * is false for it.
     */
    const val SHEALTH_VERSION_NAME_EMPTY = (-1)
    const val SIM_ATTACHED_PREF = "sim_attached_pref"
    const val PREF_ITEM_MULTISIM_DIALOG_DO_NOT_AGAIN = "PrefMultiSimDoNotAgain"
    const val WEARABLE_PHONENUMBER_PREF = "wearable_phoneNumber_pref"
    const val PREF_SETTING = "PrefSettings"
    const val DUAL_MODEL_PREF = "host_dual_model"
    const val CAPABILITY_PREF = "capability_exchange_pref"
    /**
     * An activity result request code; any result handler must compare against this same constant.
     */
    const val REQUEST_CODE_VERIFY_AGE = 999
    /**
     * Every 40xx JSON message code in this object is distinct, including this one and the 4046 and
     * 4048 entries, so a dispatch on the number can tell them apart; a new code must avoid all of
     * them.
     */
    const val JSON_MESSAGE_CALL_FORWARDING_MENU_REFRESH = 4047
    /**
     * Success is 0 and failure 1, so these values cannot be read as booleans in the usual
     * true-is-success sense.
     */
    const val DISCONNECT_RESULT_SUCCESS = 0
    const val DISCONNECT_RESULT_FAIL = 1
    const val PREFERENCE_HELP = "preference_help_offline"
    const val SMART_MANAGER_CARD_PREF = "smart_manager_card_pref"
    const val WIDGETS_APP_PREF = "widgets_app_pref"
    const val SYNC_WIFI_AP_SETTING = "sync_wifi_profiles_available"
    const val UPS_MODE_STATUS_PREF = "ups_mode_status_pref"
    const val TIME = "time"
    /**
     * The uninstall message codes are chained by +1 from 1989: clock 1990/1991, wapp 1992/1993,
     * font 1994/1995, tts 1996/1997. Inserting an entry in the middle shifts every code after it.
     */
    const val MSG_UNKNOWN_UNINSTALL_RESULT = 1989
    const val MSG_CLOCK_UNINSTALL_SUCCEEDED = MSG_UNKNOWN_UNINSTALL_RESULT + 1
    const val MSG_CLOCK_UNINSTALL_FAILED = MSG_CLOCK_UNINSTALL_SUCCEEDED + 1
    const val MSG_WAPP_UNINSTALL_SUCCEEDED = MSG_CLOCK_UNINSTALL_FAILED + 1
    const val MSG_WAPP_UNINSTALL_FAILED = MSG_WAPP_UNINSTALL_SUCCEEDED + 1
    const val MSG_FONT_UNINSTALL_SUCCEEDED = MSG_WAPP_UNINSTALL_FAILED + 1
    const val MSG_FONT_UNINSTALL_FAILED = MSG_FONT_UNINSTALL_SUCCEEDED + 1
    const val MSG_TTS_UNINSTALL_SUCCEEDED = MSG_FONT_UNINSTALL_FAILED + 1
    const val MSG_TTS_UNINSTALL_FAILED = MSG_TTS_UNINSTALL_SUCCEEDED + 1
    /**
     * Continuing the chain, this is 1998; the IME pair that follows is 1999 and 2000.
     */
    const val MSG_JUST_PROVIDER_UNINSTALLED = MSG_TTS_UNINSTALL_FAILED + 1
    /**
     * At 1999 this equals SCS_REQUEST_CODE_SA_SIGNIN. That is harmless while one is used only as a
     * handler message and the other only as a request code.
     */
    const val MSG_IME_UNINSTALL_SUCCEEDED = MSG_JUST_PROVIDER_UNINSTALLED + 1
    const val MSG_IME_UNINSTALL_FAILED = MSG_IME_UNINSTALL_SUCCEEDED + 1
    const val MSG_WATCHFACE_UNINSTALL_SUCCEEDED = MSG_IME_UNINSTALL_FAILED + 1
    /**
     * The chain ends here at 2002, after MSG_WATCHFACE_UNINSTALL_SUCCEEDED at 2001.
     */
    const val MSG_WATCHFACE_UNINSTALL_FAILED = MSG_WATCHFACE_UNINSTALL_SUCCEEDED + 1

    //UIHANDLER MESSAGE
    const val MSG_FMG_WEARABLE_LOCATION_RES = 6000;

    ///Error Code
    const val UNINSTALL_SUCCEEDED = 1
    /**
     * Result codes (1 to 3) and source codes (2 to 6) overlap: 2 means FAILED or FROM_CLOCKS, and
     * 3 means FAIL_SAP_DICONNECTED or FROM_WAPPS. A value must be read according to which of the
     * two it was stored as.
     */
    const val UNINSTALL_FAILED = 2
    const val UNINSTALL_FAIL_SAP_DICONNECTED = 3
    const val UNINSTALL_FROM_CLOCKS = 2
    const val UNINSTALL_FROM_WAPPS = 3
    const val UNINSTALL_FROM_FONTS = 4
    const val UNINSTALL_FROM_TTS = 5
    const val UNINSTALL_FROM_IME = 6

    //Json
    const val JSON_MESSAGE_SETTING_GEAR_STORAGE_GEAR_RESPONSE = 5035
    /**
     * JSON message codes identify message types by number. Sender and receiver must agree on each
     * value, and the codes in this group are distinct from all other JSON codes here.
     */
    const val JSON_MESSAGE_FMG_RESET_GEAR_RESPONSE = 4035
    const val JSON_MESSAGE_FMG_LOCK_GEAR_RESPONSE = 4034
    const val JSON_MESSAGE_SETTING_GEAR_BATTERY_USAGE_RESPONSE = 5049
    const val JSON_MESSAGE_FMG_LOCK_GEAR_RAND_RESPONSE = 4051
    const val JSON_MESSAGE_BATTERY_CARD_INFO = 7770
    const val JSON_MESSAGE_SAFETY_ADT_AVAILABLE_GEAR_RESPONSE = 7051

    /**
     * Call forwarding codes 4029, 4023 and 4036, all unique among the 40xx JSON codes.
     */
    const val JSON_MESSAGE_STOP_CALLFORWARDING = 4029
    const val JSON_MESSAGE_RESPONSE_DISABLECALLFORWARDING_FROM_WEARABLE = 4023
    const val JSON_MESSAGE_STOP_READING_CALLFORWARDING = 4036

    //Other
    const val JSON_MESSAGE_UPDATE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 6012
    /**
     * Number sync codes are 6011 (response) and 6012 (update).
     */
    const val JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 6011
    const val JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE = 9197
    /**
     * Labs camera controller codes are in the 10000 range, above every other JSON code in the
     * object.
     */
    const val JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE = 10000
    const val JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE = 10002
    const val JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE = 10003

    //Backup
    const val JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR = 8002
    /**
     * Backup and restore responses are 8002 and 8004.
     */
    const val JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR = 8004

    //Apps
    const val JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE = 4007
    /**
     * Apps codes: 4007 for reorder, 5041 for data set and 4048 for order type.
     */
    const val JSON_MESSAGE_SET_MYAPSS_DATA_FROM_APPSIDE = 5041
    const val JSON_MESSAGE_MGR_SETTING_APPS_ORDER_TYPE_REQ = 4048

    //Watch face
    const val JSON_MESSAGE_LOCALE_CHANGED_FROM_WEARABLE = 4028
    /**
     * Watch face codes 4028, 4018, 4044 and 4041.
     */
    const val JSON_MESSAGE_CHANGE_FONT_FROM_WEARABLE = 4018
    const val JSON_MESSAGE_WATCH_FACE_PROGESS_UPDATE_FROM_WEARABLE = 4044
    const val JSON_MESSAGE_RECEIVE_CLOCK_PREVIEW_FROM_WEARABLE = 4041

    //Drawer
    const val JSON_MESSAGE_CHANGE_SETTING_INCOMING_CALL_FROM_WEARABLE = 4017

    //Setting Home
    const val JSON_MESSAGE_CHANGE_SETTING_CALL_FORWARDING_FROM_WEARABLE = 4019
    /**
     * Settings change codes from the wearable, all in the 40xx range and distinct from one
     * another.
     */
    const val JSON_MESSAGE_CHANGE_SETTING_GEAR_NUMBER_FROM_WEARABLE = 4020
    const val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_WEARABLE = 4021
    const val JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_WEARABLE = 4022
    const val JSON_MESSAGE_CHANGE_SETTING_SMART_RELAY_FROM_WEARABLE = 4001
    const val JSON_MESSAGE_CHANGE_SETTING_GESTURE_FROM_WEARABLE = 4002
    const val JSON_MESSAGE_CHANGE_SETTING_PDPRESSING_FROM_WEARABLE = 4008
    const val JSON_MESSAGE_CHANGE_SETTING_AUTO_CFD_FROM_WEARABLE = 4037
    const val JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE = 4014
    const val JSON_MESSAGE_CHANGE_SETTING_NOTI_INDICATOR_FROM_WEARABLE = 4045
    const val JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE = 4031
    const val JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE = 4025
    const val JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE = 4026
    const val JSON_MESSAGE_CALL_FORWARDING_MENU_HIDDEN_STATE_FROM_WEARABLE = 4046

    /**
     * Band notification status codes run consecutively from 90001 to 90008, far above the JSON
     * codes, so the two groups cannot collide.
     */
    const val NOTIFICATION_NOTI_INDICATOR_STATUS_CHANGED_FROM_BAND = 90001
    const val NOTIFICATION_DND_WITH_PHONE_STATUS_CHANGED_FROM_BAND = 90002
    const val NOTIFICATION_MUTE_NOTI_ON_PHONE_STATUS_CHANGED_FROM_BAND = 90003
    const val NOTIFICATION_SHOW_NOTI_WHILE_USING_PHONE_STATUS_CHANGED_FROM_BAND = 90004
    const val NOTIFICATION_NOTI_TURN_ON_FOR_NEW_APP_STATUS_CHANGED_FROM_BAND = 90005
    const val NOTIFICATION_NOTI_SCREEN_ON_OFF_INFO_STATUS_CHANGED_FROM_BAND = 90006
    const val NOTIFICATION_SHOW_WITH_DETAILS_STATUS_CHANGED_FROM_BAND = 90007
    const val NOTIFICATION_APP_INSTALLED_UNINSTALLED_ON_PHONE = 90008

    /**
     * Intent extra key; the intent's sender and reader must both use this constant.
     */
    const val INTENT_LAUNCH_FLAG = "launch_flag"
    /**
     * Restore-ready (4006) and finish-setup (4005) codes, also distinct within the 40xx set.
     */
    const val JSON_MESSAGE_RESPONSE_READY_FOR_RESTORE_FROM_WEARABLE = 4006
    const val JSON_MESSAGE_FINISH_SETUP_WIZARD_FROM_WEARABLE = 4005

    /**
     * Action strings are matched exactly by receivers, so this literal must match every intent
     * filter that listens for it.
     */
    const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
    /**
     * INFO_LINK is 1, one above DIAGNOSTIC's 0.
     */
    const val INFO_LINK = 1
}

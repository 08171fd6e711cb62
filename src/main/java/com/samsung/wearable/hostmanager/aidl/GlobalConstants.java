/*
 * Collects the shared intent actions, extra and preference keys, device names and integer codes
 * that the host manager and its plugins pass to each other, all as implicitly public static final
 * interface fields. Most are compile-time constants, which the compiler copies into every class
 * that reads them, so reading them does not initialize the interface. Two fields, the package name
 * and the press-and-hold app list, are computed at run time, and the first read of either one runs
 * both initializers in declaration order. The nested AlertSettings class groups one intent action
 * with its extra key.
 */
package com.samsung.wearable.hostmanager.aidl;

import app.lorrivik.TuhmPackage;
import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * This interface holds the constants used by the HostManager and its Plugins.
 *
 */

public interface GlobalConstants {

    int IS_ROAMING_ENABLED = 45;
    String PERM_ACCESS_UNIFIED_HOST_MANAGER = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER";
    String PACKAGE_NAME_BAND = "com.samsung.wearable.bandplugin";
    String PACKAGE_NAME_MODEN = "com.samsung.android.modenplugin";
    /**
     * Not a compile-time constant: the value is fetched from TuhmPackage once, when the interface
     * is initialized, and stays fixed after that, so a later change in what that call returns is
     * never seen here.
     */
    String PACKAGE_NAME_UNIFIED_HOST_MANAGER = TuhmPackage.getTuhmPackageName();

    // *************************** GEAR PRODUCT NAME SECTION *******************************************
    String GEAR_MODEL_NAME = "gear_model_name";
    String GEAR_DEVICE_MANAGER_TYPE = "Gear";
    String GEARS_GALILEO_BT_NAME = "Galileo";
    String GEARA_BT_NAME = "Gear A";
    String GEARC_BT_NAME = "Gear C";
    String GEARS3_BT_NAME = "Gear S3";
    String GEARS2_BT_NAME = "Gear S2";
    String GEARS4_BT_NAME = "Gear S4";
    String GEARPOP_BT_NAME = "Gear POP";
    String GEARSPORT_BT_NAME = "Gear Sport";
    String GALAXY_WATCH_BT_NAME = "Galaxy Watch";
    /**
     * GALAXY_FIT is a prefix of both GALAXY_FIT3 and GALAXY_FIT_E, so any startsWith or contains
     * test against it also matches those two; when matching by prefix, test the longer names
     * first.
     */
    String GALAXY_FIT3 = "Galaxy Fit3";
    String GALAXY_FIT = "Galaxy Fit";
    /**
     * The last character is written as a Unicode escape, so this name holds one non-ASCII
     * character after "Galaxy Fit" and must be compared with that exact character.
     */
    String GALAXY_FIT_E = "Galaxy Fit\u24D4";
    int DEVICE_TYPE_FIT3 = 390;
    int DEVICE_TYPE_MODEN_LITE = 375;
    int DEVICE_TYPE_NEAT = 220;
    String MODEL_NUMBER_FIT3 = "SM-R390";
    String MODEN_LITE = "Moden Lite";
    /**
     * MODEN is a prefix of MODEN_LITE, so prefix or substring matching against MODEN also accepts
     * the Lite name unless MODEN_LITE is checked first.
     */
    String MODEN = "Moden";
    String GEARO_BT_NAME = "Gear O";
    int SCS_CONNECTED = 4;
    /**
     * -1 lies outside the positive device-type codes declared above, so it cannot collide with any
     * of them.
     */
    int DEVICE_TYPE_ERROR = -1;

    // ************************ GEAR CONST SECTION END *************************************************
    long INVALID_TIMEZONE = 54000L;

    /**
     * Success is 0 and failure is -1; any other returned value matches neither constant.
     */
    int RESULT_SUCCESS = 0;
    int RESULT_FAIL = -1;

    int LAST_LAUNCHED_DEVICE = 1;
    /**
     * The unknown mode sits at 1999, apart from the 1001 to 1012 range used by the other launch
     * modes; 1011 has no constant here, so pick a new value that none of these already use.
     */
    int LAUNCH_MODE_UNKNOWN = 1999;
    int LAUNCH_MODE_IDLE = 1001;
    int LAUNCH_MODE_BT_SETTING = 1002;
    int LAUNCH_MODE_DEVICE_LIST = 1003;
    int LAUNCH_MODE_QUICK_PANNEL = 1004;
    int LAUNCH_MODE_NFC = 1005;
    int LAUNCH_MODE_DRAWER = 1006;
    int LAUNCHED_AFTER_UPDATE = 1007;
    int LAUNCHED_AFTER_REINSTALL_PLUGIN = 1008;
    int LAUNCHED_AUTO_SWITCH_CONNECTION = 1009;
    int LAUNCH_MODE_FIRST_CONNECTION_AFTER_INSTALL = 1010;
    int LAUNCH_MODE_DEVICE_SWITCHING = 1012;

    /**
     * The three Bluetooth states ascend from unpaired through disconnected to connected.
     */
    int BT_UNPAIRED = 0;
    int BT_DISCONNECTED = 1;
    int BT_CONNECTED = 2;
    int LABS_MENU_CAMERA_CONTROLLER = 0;
    //used for CM_CONNECT/DISCONNECT/UPDATE interaction status
    int REQUEST_CM_NONE = -1;
    /**
     * These request codes are declared out of numeric order, and 3 and 10 are unassigned; check
     * the whole group for a clash before adding one.
     */
    int REQUEST_CM_CONNECT = 1;
    int REQUEST_CM_DISCONNECT = 2;
    int REQUEST_CM_CANCEL = 5;
    int REQUSET_CM_CONNECT_BY_PLUGIN = 6;
    int REQUEST_CM_CONNECT_BY_DEVICE_PICKER = 4;
    int REQUEST_ACTION_DASHBOARD_CONNECT = 7;
    int REQUEST_ACTION_DASHBOARD_DISCONNECT = 8;
    int REQUEST_CM_DISCONNECT_BLUETOOTH_SERVICE_TYPE_SWITCH = 9;
    int REQUEST_CM_DISCONNECT_UPDATE = 11;
    String CAMERA_GALLERY_PERMISSION_PREF = "cameraGalleryPermissionPref";
    String CAMERA_GALLERY_PERMISSION_PREF_KEY = "cameraGalleryPermissionPrefKey";
    String QUICK_SETTINGS_VESRION_PREF_NAME = "quickSettingsVesrion";
    String PUSH_SERVICE_PREF_FILENAME = "pushservice_pref_data";
    String WIDGETS_VESRION_PREF_NAME = "widgetsVesrion";
    String ADVANCE_FEATURES = "advanceFeatures";
    String ADVANCE_FEATURES_FILE_DOWNLOADED = "isFileDownloaded";
    /**
     * Intent filters match action strings exactly, so the sender and the receiver must both use
     * these constants unchanged, including any odd spelling inside the string.
     */
    String ACTION_WEARABLE_DEVICE_CONNECTED = "com.samsung.android.wearable.action.WEARABLE_DEVICE_CONNECTED";
    String ACTION_WEARABLE_DEVICE_DISCONNECTED = "com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED";
    String ACTION_OOBE_SYNC_COMPLETE = "com.samsung.android.wearable.action.ACTION_OOBE_SYNC_COMPLETE";
    String ACTION_COMPANION_SERVICE_PROCESS_STARTED = "com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED";
    String ACTION_LAUNCH_SETTINGS_SUB_MENU = "com.samsung.android.gearoplugin.ACTION_LAUNCH_SETTINGS_SUB_MENU";
    String ACTION_START_DEVICE_PLUGIN = "com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN";
    String NEED_TO_SHOW_AUTOCONNECTION_POPUP = "needToShowAutoConnectionPopup";
    String ACTION_SAP_CONNECTED = "com.samsung.android.app.watchmanager.widget.SAPCONNECT";
    String ACTION_AUTO_SWITCH_NOTIFY = "com.samsung.android.gearoplugin.NOTIFY_AUTO_SWITCH";
    String ACTION_REQUEST_GEAR_CONNECTION_STATE = "com.samsung.android.hostmanager.action.REQUEST_GEAR_CONNECTION_STATE";
    String ACTION_RESPONSE_GEAR_CONNECTION_INFO = "com.samsung.android.hostmanager.action.RESPONSE_GEAR_CONNECTION_INFO";
    String ACTION_RESPONSE_GEAR_DISCONNECTION_INFO = "com.samsung.android.hostmanager.action.RESPONSE_GEAR_DISCONNECTION_INFO";
    String ACTION_STOP_PROCESS_FOR_ENABLE_DISABLE = "com.samsung.android.hostmanager.connection.ACTION_STOP_PROCESS_FOR_ENABLE_DISABLE";
    String ACTION_SA_TOKEN_TEST_RESULT_LOG = "com.samsung.android.hostmanager.ACTION_SA_TOKEN_TEST_RESULT_LOG";
    /**
     * The test command codes are 0, 2, 3, 4 and 6, distinct but not contiguous and not declared in
     * order.
     */
    int SA_TOKEN_TEST_CMD_SET_INVALID_TOKEN = 0;
    int SA_TOKEN_TEST_CMD_CLEAR_SCS_TOKEN_PREF = 3;
    int SA_TOKEN_TEST_CMD_TEST_MODE_OFF = 2;
    int SA_TOKEN_TEST_CMD_KILL_PROCESS = 4;
    int SA_TOKEN_TEST_CMD_REQUEST_SA_LINK_REQ = 6;
    String SWITCH_STATE_PREVIOUS = "switch_old_state";
    String SWITCH_STATE_NEW = "switch_new_state";
    String CONNINFO_PACKAGE_NAME = "wearable_package_name";
    String CONNINFO_DEVICE_NAME = "wearable_device_name";
    String CONNINFO_MODEL_NAME = "connected_wearable_device_name";
    String CONNECT_TYPE = "wearable_connect_type";
    String OOBE_DEVICE_ADDRESS = "device_address";
    int CONN_NOTI_ID = 721;
    String ACTION_DST_ALARM_ACTION = "com.samsung.android.modenplugin.DST_ALARM_TRIGGERRED";
    String ACTION_DST_SEND_TIME_TO_BAND = "com.samsung.android.modenplugin.DST_SEND_TIME_TO_BAND";
    String INTENT_KEY_PHONE_COVER_SWITCH_STATE_CHANGED = "com.samsung.android.bandplugin.PHONE_COVER_SWITCH_STATE_CHANGED";
    String INTENT_KEY_PHONE_FOLD_STATE_CHANGED = "com.samsung.android.waterplugin.PHONE_FOLD_STATE_CHANGED";
    String FOLD_STATE_PREVIOUS = "old_state";
    String FOLD_STATE_NEW = "new_state";
    String PHONE_EMERGENCY_CONTACT_INTENT_ACTION = "com.samsung.contacts.action.SHOW_EMERGENCY_GROUP";
    String ACTION_TIME_SYNC_WITH_MODEN = "com.samsung.android.modenplugin.ACTION_TIME_SYNC_WITH_MODEN";
    String ACTION_LOCALE_SUPPORTED_CHANGED = "com.samsung.android.modenplugin.LOCALE_SUPPORTED_CHANGED";
    String ACTION_REMOVE_MISSED_CALL_NOTI_FOR_NON_SAMSUNG = "com.samsung.accessory.goproviders.sanotificationservice.ACTION_REMOVE_MISSED_CALL_NOTI_FOR_NON_SAMSUNG";
    String ACTION_BACKUP_LOG = "com.samsung.android.plugin.BACKUP_LOG";
    String ACTION_NOTIFICATION_NOTIFY_CALL_PROVIDER_ABOUT_NOTI_REMOVED_WHEN_CONNECTED = "com.samsung.android.modenplugin.intent.action.CLEAR_ALL_WHEN_CONNECTED";
    String ACTION_NOTIFICATION_NOTIFY_CALL_PROVIDER_ABOUT_NOTI_REMOVED_WHEN_DISCONNECTED = "com.samsung.android.modenplugin.intent.action.CLEAR_ALL_WHEN_DISCONNECTED";
    String ACTION_MISSED_CALL_NOTI_REMOVED_FROM_PHONE_WHEN_CONNECTED = "com.samsung.android.modenplugin.intent.action.MISSED_CALL_NOTI_REMOVED_FROM_PHONE_WHEN_CONNECTED";
    String ACTION_MISSED_CALL_NOTI_REMOVED_FROM_PHONE_WHEN_DISCONNECTED = "com.samsung.android.modenplugin.intent.action.MISSED_CALL_NOTI_REMOVED_FROM_PHONE_WHEN_DISCONNECTED";
    String ACTION_LAUNCH_NOTIFICATION = "com.samsung.android.gearoplugin.ACTION_LAUNCH_NOTIFICATION";
    String ACTION_LAUNCH_LONGPRESS = "com.samsung.android.hostmanager.ACTION_LAUNCH_LONGPRESS";
    String ACTION_NOTIFICATION_APP_NAME_UPDATE = "android.intent.hostmanager.action.NOTIFICATION_APP_NAME_UPDATE";
    String ACTION_NOTIFICATION_MANAGER_DESTROYED = "android.intent.hostmanager.action.ACTION_NOTIFICATION_MANAGER_DESTROYED";
    String ACTION_NOTIFICATION_LIST_UPDATE = "android.intent.hostmanager.action.NOTIFICATION_LIST_UPDATE";
    String ACTION_NOTIFICATION_SETTING_UPDATE = "android.intent.hostmanager.action.NOTIFICATION_SETTTING_UPDATE";
    String ACTION_NOTIFICATION_HISTORY_UPDATE = "android.intent.hostmanager.action.ACTION_NOTIFICATION_STATISTICS_UPDATE";
    String ACTION_NOTIFICATION_LIST_CREATED = "android.intent.hostmanager.action.NOTIFICATION_LIST_CREATED";
    String ACTION_NOTIFICATION_POWER_SAVING_MODE_CHANGED = "android.intent.hostmanager.action.ACTION_NOTIFICATION_POWER_SAVING_MODE_CHANGED";
    String ACTION_NOTIFICATION_RESTORE_FINISHED = "android.intent.hostmanager.action.ACTION_NOTIFICATION_RESTORE_FINISHED";
    /**
     * Extra keys read from and written to intents carrying ACTION_NOTIFICATION_LIST_UPDATE; a
     * sender and a receiver must use the same key for a value to be found.
     */
    String NOTIFICATION_LIST_UPDATE_EXTRA_APPID = "APPID";
    String NOTIFICATION_LIST_UPDATE_EXTRA_ISMARKED = "ISMARKED";
    String NOTIFICATION_LIST_UPDATE_SHOULD_UPDATE_UI = "UPDATE_UI";
    String ACTION_BACKGROUND_DATA_SETTINGS = "com.samsung.android.gearoplugin.ACTION_BACKGROUND_DATA_SETTINGS";
    String SIMPLE_FRAGMENT_ACTIVITY = "SimpleFragmentActivity";
    // fmp plugin related
    String FMP_INTENT_PARAM_KEY_REASON = "reason";
    String FMP_INTENT_PARAM_KEY_DEVICE_ID = "device_id";
    String FMP_INTENT_KEY_ACTIVITY_CLOSING_REQ = "com.samsung.wearable.bandplugin.FMP_ACTIVITY_CLOSING_REQ";
    String FMP_INTENT_KEY_ACTIVITY_RESUMED = "com.samsung.wearable.bandplugin.FMP_ACTIVITY_RESUMED";
    String FMP_INTENT_KEY_ACTIVITY_DESTROYED = "com.samsung.wearable.bandplugin.FMP_ACTIVITY_DESTROYED";
    String FMP_ACTIVITY_CLOSING_REASON_UNKNOWN = "unknown";
    String FMP_ACTIVITY_CLOSING_REASON_BT_DISCONNECTED = "bt_disconnected";
    String FMP_ACTIVITY_CLOSING_REASON_INCOMING_CALL = "incoming_call";
    String FMP_ACTIVITY_CLOSING_REASON_DEVICE_FOUND = "found_device";
    String FMP_ACTIVITY_CLOSING_REASON_TIMER_EXPIRED = "time_over";
    String FMP_ACTIVITY_CLOSING_REASON_COMMAND_RECEIVED = "cmd_received";
    String FMB_INTENT_KEY_FIT_DISCONNECTED_TOAST = "com.samsung.wearable.bandplugin.FMB_FIT_DISCONNECTED_TOAST";
    /**
     * Holds the same "device_id" string as FMP_INTENT_PARAM_KEY_DEVICE_ID, so either constant
     * reads the same extra.
     */
    String FMB_INTENT_PARAM_KEY_DEVICE_ID = "device_id";
    int REQUEST_ID_BATTERY_OPTIMIZING_POPUP = 5001;
    String IS_BRIGHTNESS_SUPPORT = "is_brightness_support";
    String QUICK_SETTINGS = "QuickSettings";
    String WIDGET = "Widget";
    // Device Transport types that we currently support.
    int TRANSPORT_BT = 2;
    int TRANSPORT_USB = 8;
    int TRANSPORT_SCS = 16;
    int TRANSPORT_WIFI = 1;
    int TRANSPORT_BLE = 4;
    String ZEN_MODE = "zen_mode";
    String FULL_SETTINGS_FEATURES = "full_settings_features";
    String NOTIFICATION_SETTINGS_CHANNEL_PREF_NAME                  = "notification_settings_channel";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_MASTER                 = "key_master";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_DEVICE_CONNECTED       = "key_device_connected";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_GENERAL_NOTIFICATIONS  = "key_general_notifications";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_SOFTWARE_UPDATES       = "key_software_updates";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_BACKUP_AND_RESTORE     = "key_backup_and_restore";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_CONTENT_TRANSFERRED    = "key_content_transferred";
    String NOTIFICATION_SETTINGS_CHANNEL_KEY_NOTIFICATION_DELAYS    = "key_notification_delays";
    String PREF_HM_COMMON_TEMP = "hm_common_temp_pref";
    String SCS_PREF_NAME_HM = "scs_pref_HM";
    String IS_REQUIRED = "isRequired";
    String CARD_REFRESH_IS_REQUIRED = "com.samsung.android.modenplugin.CARD_REFRESH_IS_REQUIRED";
    String CARD_REFRESH_AFTER_FOTA_ACTION = "com.samsung.android.modenplugin.CARD_REFRESH_AFTER_FOTA";
    String CARD_REFRESH_AFTER_FOTA_PREF = "cardRefreshAfterFota";
    /**
     * Holds the same "isRequired" string as IS_REQUIRED, so the two constants name the same key
     * wherever they are used.
     */
    String CARD_REFRESH_AFTER_FOTA_IS_REQUIRED = "isRequired";
    String CARD_REFRESH = "com.samsung.android.modenplugin.CARD_REFRESH";
    String ACTION_WEARABLE_FIT_CONNECTED = "com.samsung.android.wearable.action.ACTION_WEARABLE_FIT_CONNECTED";
    String ACTION_WEARABLE_FIT_DISCONNECTED = "com.samsung.android.wearable.action.ACTION_WEARABLE_FIT_DISCONNECTED";
    String ACTION_UPDATE_DB_REQUEST = "com.samsung.android.hostmanager.REQUEST_UPDATE_DB";
    String ACTION_UHM_DB_CONNECTION_UPDATED = "com.samsung.android.uhm.db.CONNECTION_UPDATED";
    String ACTION_NOTI_CAPA_EXCHANGE_DONE = "notificationmanager.action.NOTI_CAPA_EXCHANGE_DONE";
    String ACTION_GET_WEARABLE_BATTERY_LEVEL = "com.samsung.android.app.watchmanager.widget.getwearablebatterystatus.LEVEL";
    String WATCHFACES_ZIP_PREFIX = "watchfaces_";
    String PLUGIN_UPDATE_FINISH_IN_TUHM = "com.samsung.android.app.watchmanager.PLUGIN_UPDATE_FINISH_IN_TUHM";
    String ACTION_BROADCAST_HM_BACKUP_COMPLETE = "com.samsung.android.watchmanager.ACTION_BROADCAST_HM_BACKUP_COMPLETE";
    /**
     * String names exist for SCS, BT and BLE, but the int codes below cover only none, BT and SCS,
     * with -1 meaning no connection type.
     */
    String CONNECT_TYPE_SCS_STRING = "SCS";
    String CONNECT_TYPE_BT_STRING = "BT";
    String CONNECT_TYPE_BLE_STRING = "BLE";
    int CONNECT_TYPE_NONE = -1;
    int CONNECT_TYPE_BT = 1;
    int CONNECT_TYPE_SCS = 2;
    String MENU_TITLE_AUTO_SWITCH = "auto_switch";
    /**
     * A compile-time boolean, so other classes hold a copy of its value; changing it requires
     * recompiling every class that reads it.
     */
    boolean WINGTIP_EXCLUSIVE_CONNECTION = true;
    /**
     * Built from an app string-array resource when the interface is initialized, so
     * TuhmPackage.getAppContext() must already return a usable context by the first read of this
     * field or of PACKAGE_NAME_UNIFIED_HOST_MANAGER. If that initializer throws, the JVM reports
     * ExceptionInInitializerError, and later uses of the interface fail with NoClassDefFoundError.
     * The result is one mutable ArrayList shared by every caller, so an add or remove made
     * anywhere is seen everywhere.
     */
    ArrayList<String> pressAndHoldAppNameList = new ArrayList<>(
            Arrays.asList(
                    TuhmPackage.getAppContext().getResources().getStringArray(
                            res.AppArrays.pressAndHoldAppNameList
                    )
            )
    );

    /**
     * Nested in an interface, this class is implicitly public static; it and its abstract inner
     * classes only group constants and cannot be instantiated directly.
     */
    abstract class AlertSettings {
        public abstract static class Action {
            public static final String ACTION_NOTIFICATION_ALERT_SETTINGS = "android.intent.action.ACTION_NOTIFICATION_ALERT_SETTINGS";
        }
        public abstract static class Extra {
            public static final String ALERT_SETTINGS = "alertSettings";
        }
    }
}

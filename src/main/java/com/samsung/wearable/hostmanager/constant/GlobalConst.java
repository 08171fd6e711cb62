/*
 * Holds the string keys, intent action names, file names, feature-flag names and numeric message,
 * request and state codes that other host manager classes compare against or store under, all as
 * fields of one interface. Every field is implicitly public, static and final. The String and int
 * fields are compile-time constants, so the compiler copies their values into each class that uses
 * them, and a changed value reaches those classes only when they are recompiled. The ArrayList
 * fields and the String array are built once, when the interface is initialized, and every reader
 * shares them. Several numeric groups reuse the same numbers, so a code has meaning only inside
 * its own group.
 */
package com.samsung.wearable.hostmanager.constant;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Constants used across various classes current package instance .
 */
public interface GlobalConst {

    /**
     * The permission allow to access the private information about unified
     * Host manager app
     */
    public static final String ACCESS_UNIFIED_HOST_MANAGER_PERM = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER";
    /**
     * Shared preference key info
     */
    public static final String MAIN_PREF_KEY_INFO = "main_pref_key_info";
    /**
     * Shared preference key info
     */
    public static final String MAIN_PREF_UPDATE_INFO = "main_pref_update_info";
    /**
     * Global shared preference name
     */
    public static final String HM_GLOBAL_PREF = "HOSTMANAGER_GLOBAL_PREFERENCE";

    /**
     * Bond state change intent action
     */
    public static final String ACTION_CM_BONDSTATE_CHANGE = "com.samsung.android.watchmanager.ACTION_HM_CM_BONDSTATE_CHANGE";

    /**
     * Update action for call forwarding
     */
    public static final String ACTION_NUMBERSYNC_STATE = "com.samsung.android.watchmanager.ACTION_NUMBERSYNC_STATE";

    /**
     * full sync needed action
     */
    public static final String ACTION_FULL_SYNC_NEEDED = "com.samsung.android.watchmanager.ACTION_FULL_SYNC_NEEDED";

    /**
     * Action for number sync registration
     */
    public static final String ACTION_NUMBERSYNC_REGISTER = "com.samsung.android.watchmanager.ACTION_NUMBERSYNC_REGISTER";

    /**
     * Keys for the default clock package and class names
     */
    public static final String DEFAULT_CLOCK_PKGNAME = "DEFAULT_CLOCK_PKGNAME";
    /**
     * Both default-clock values are the same text as their constant names, so they serve as lookup
     * keys, not as a package or class name themselves.
     */
    public static final String DEFAULT_PD_CLASSNAME = "DEFAULT_PD_CLASSNAME";
    // XML file for the settings result
    public static final String XML_SETTINGS_RESULT = "settings_result.xml";
    // xml tag for root
    public static final String TAG_SETTING_ROOT = "root";
    /**
     * XML element names are matched case-sensitively, so readers and writers must use these exact
     * lowercase forms of the root and item tags.
     */
    public static final String TAG_XML_ITEM = "item";
    /**
     * These file names carry no directory, so the caller decides which folder each one is resolved
     * against.
     */
    public static final String XML_QUICKSETTINGSLIST = "quicksettingslist.xml";
    // XML file for storing the apps order
    public static final String XML_APPS_ORDER = "apps_order.xml";

    /**
     * This is a different file from XML_APPS_ORDER, so the recent order and the plain order are
     * written and read separately.
     */
    public static final String XML_APPS_ORDER_RECENT = "apps_order_recent.xml";

    /** XML file for storing the apps list */
    public static final String XML_WAPPLIST = "wapplist.xml";
    /** XML file for storing the clock list */
    public static final String XML_CLOCKLIST = "clocklist.xml";
    /** XML file for storing the Font list */
    public static final String XML_FONTLIST = "fontlist.xml";
    /** XML file for storing the widget list. */
    public static final String XML_WIDGETLIST = "widgetlist.xml";
    /** XML file for storing the widget list order. */
    public static final String XML_WIDGETS_ORDER = "widgetlistOrder.xml";
    // XML file for storing the clock order
    public static final String XML_CLOCKS_ORDER = "clocklist_order.xml";
    /** XML file for storing the TTS list */
    public static final String XML_TTSLIST = "ttslist.xml";
    /**
     * This follows the same pattern as the list files above: a lowercase base name plus ".xml" and
     * no path.
     */
    public static final String XML_IMELIST = "imelist.xml";

    /** Quick message defaults **/

    public static final ArrayList<String> QUICK_MSG_REPLY_LIST_VALUES_OLD = new ArrayList<String>(
            Arrays.asList("How's it going?", "What's up?",
                    "I'll talk to you soon.", "I'll call you later.",
                    "Where are you?", "When can we meet?", "Call me later."));
    /**
     * Each list is a new ArrayList copied from its Arrays.asList view when the interface is
     * initialized. The field cannot be reassigned, but add, remove or set on the list changes it
     * for every class that reads the field. This list holds five literal texts, not identifiers,
     * and QUICK_MSG_CALL_REJECT_LIST_OLD also has five entries. The reply value list above has
     * seven entries, while QUICK_MSG_REPLY_LIST_OLD has ten.
     */
    public static final ArrayList<String> QUICK_MSG_CALL_REJECT_LIST_VALUES_OLD = new ArrayList<String>(
            Arrays.asList("Sorry, I'm busy. Call back later.",
                    "I'm in a meeting.", "I'm driving.",
                    "I'm at the movie theater.", "I'm in a class"));

    /**
     * This list holds ten identifiers, not display text, kept in the listed order, so index 0 is
     * the first identifier written here. Its entries use two different prefixes, so each one is
     * looked up by its full name.
     */
    public static final ArrayList<String> QUICK_MSG_REPLY_LIST_OLD = new ArrayList<String>(
            Arrays.asList("WDS_IME_MBODY_OK_M_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_YES_PLEASE_M_TEXT_TEMPLATE_ABB",
                    "WDS_IME_MBODY_NOPE_M_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_NO_THANKS_M_TEXT_TEMPLATE_ABB",
                    "WDS_IME_MBODY_THANKS_M_TEMPLATE_ABB",
                    "WDS_IME_NPBODY_MUCH_APPRECIATED_ABB",
                     "WDS_WMGR_MBODY_WHATS_UP_Q_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_TALK_TO_YOU_LATER_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_GREAT_E_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_OMG_E_M_TEXT_TEMPLATE_ABB"));
     /**
      * This list holds five identifiers, the same count as QUICK_MSG_CALL_REJECT_LIST_VALUES_OLD.
      * Unlike the reply lists, its entries are drawn from several identifier prefixes.
      */
     public static final ArrayList<String> QUICK_MSG_CALL_REJECT_LIST_OLD = new ArrayList<String>(
            Arrays.asList("IDS_CST_POP_SORRY_IM_BUSY_CALL_BACK_LATER_VODA",
                    "IDS_COM_BODY_IM_IN_A_MEETING",
                    "IDS_MSGF_BODY_IM_DRIVING",
                    "IDS_CST_BODY_IM_AT_THE_CINEMA",
                    "IDS_CST_BODY_IM_IN_A_CLASS_ABB"));

    /**
     * This list holds seventeen entries. The first sixteen follow the upper-case identifier
     * pattern, but the last, at index 16, is the lowercase "emoticon_smile". Code that assumes
     * every entry has the same form meets this entry last.
     */
    public static final ArrayList<String> QUICK_MSG_REPLY_LIST = new ArrayList<String>(
            Arrays.asList("WDS_IME_MBODY_YES_M_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_YES_PLEASE_M_TEXT_TEMPLATE_ABB",
                    "WDS_IME_MBODY_OK_M_TEMPLATE_ABB",
                    "WDS_IME_MBODY_NO_M_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_NO_THANKS_M_TEXT_TEMPLATE_ABB",
                    "WDS_IME_MBODY_NOPE_M_TEMPLATE_ABB",
                    "WDS_IME_MBODY_THANKS_M_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_THANK_YOU_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_ON_MY_WAY_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_WHATS_UP_Q_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_TALK_TO_YOU_LATER_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_NICE_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_I_AGREE_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_GREAT_E_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_WHAT_Q_M_TEXT_TEMPLATE_ABB",
                    "WDS_WMGR_MBODY_OMG_E_M_TEXT_TEMPLATE_ABB",
                    "emoticon_smile"));
    /**
     * This list holds five identifiers, the same size as QUICK_MSG_CALL_REJECT_LIST_OLD. Like the
     * other lists, it is one shared mutable instance.
     */
    public static final ArrayList<String> QUICK_MSG_CALL_REJECT_LIST = new ArrayList<String>(
            Arrays.asList("WDS_WNOTI_BODY_I_CANT_TALK_NOW_ABB",
                    "WDS_WNOTI_BODY_ILL_CALL_YOU_BACK_ABB",
                    "WDS_WNOTI_BODY_CAN_YOU_TEXT_ME_Q_ABB",
                    "WDS_WNOTI_BODY_IM_ON_MY_WAY_ABB",
                    "WDS_CST_MBODY_IM_WORKING_OUT"));

    /**
     * These codes do not line up with the *_SETUP codes further down. Clocks (1) and apps (2)
     * match CLOCKS_SETUP and MYAPPS_SETUP. Settings is 5 here but SETTING_SETUP is 4, and fonts is
     * 6 here but FONTS_SETUP is 8. The value 7 means call forwarding here but APPS_ORDER_SETUP
     * there.
     */
    public static final int DEVICE_SETUP_TYPE_CLOCKS = 1;
    public static final int DEVICE_SETUP_TYPE_MYAPPS = 2;
    /**
     * Values 3 and 4 are not assigned in this group, so a switch over these codes has no case for
     * them.
     */
    public static final int DEVICE_SETUP_TYPE_SETTINGS = 5;
    public static final int DEVICE_SETUP_TYPE_FONTS = 6;
    public static final int DEVICE_SETUP_TYPE_CALLFORWARDING = 7;

    public static final int CHECKED_INDEX_STARTVALUE = 12;

    /**
     * Request code for getting the files directory.
     */
    public static final int GET_FILES_DIR = 4;

    /**
     * Time key
     */
    public static final String TIME = "time";

    /**
     * Key for the auto update notification setting.
     */
    public static final String AUTO_UPDATE_NOTIFICATION_SETTING = "AutoUpdateNotificationSetting";

    /**
     * Preference keys from here down are plain strings. A stored value is found only through the
     * exact same key, so changing a literal means data written under the old text is no longer
     * read.
     */
    public static final String SETTING_AUTO_CLOUD_BACKUP = "auto_cloud_backup";

    public static final String SETTING_UNKNOWN_PREF = "unknown_sources";

    public static final String PREF_BACKUP_DONE = "backup_was_done";

    public static final String TAG_CLOCKCOLOR = "clockcolor";

    /**
     * The stored text does not repeat the constant's wording, so search for the literal when
     * tracing where it is read.
     */
    public static final String METADATA_FOR_COMPANION_APP_WGT_PACKAGENAME = "gear_app_packagename";

    public static final String TAG_ALWAYSONCLOCK = "alwaysonclock";

    /**
     * The stored key is spelled "last_connnected_device_type", with three n's. Storage sees only
     * the literal, so any code that builds this key itself must use that exact spelling.
     */
    public static final String SETTINGS_KEY_LAST_CONNECTED_DEVICE_TYPE = "last_connnected_device_type";

    public static final String TAG_CONTACTS = "contacts";

    public static final String TAG_LOGS = "logs";

    public static final String TAG_MUSICCONTROLLER = "musiccontroller";

    /**
     * This holds the same text as DEVICE_FEATURE_HOST_SMART_RELAY, so equals() cannot tell the two
     * apart; only where the string is read gives it its meaning.
     */
    public static final String TAG_SMARTRELAY = "smartrelay";

    public static final String XML_QUICKPANEL_ITEM_LIST = "quickpanelitemlist.xml";

    /**
     * Like the other XML names, this is a bare file name with no folder.
     */
    public static final String XML_CALLFWD_LIST = "callfwdlist.xml";

    public static final String CALL_REJECT_SWITCH_KEY = "CallRejectSwitchStatus";

    /**
     * This file is a plain-text file, unlike the XML lists above. It is kept beside
     * CALL_REJECT_SWITCH_KEY, which names the switch value.
     */
    public static final String CALL_REJECT_SWITCH_FILE_NAME = "bnr_call_reject_switch_status.txt";

    /**
     * The category values are upper case and String.equals is case-sensitive. For example, "font"
     * does not equal GEAR_APP_CATEGORY_FONT, but "FONT" does.
     */
    public static final String GEAR_APP_CATEGORY_APP = "WATCH_APP";
    public static final String GEAR_APP_CATEGORY_FONT = "FONT";
    public static final String GEAR_APP_CATEGORY_TTS = "TTS";

    public static final String APPLICATION_ID = "com.samsung.wearable.fit3plugin";

    /**
     * This is the same text as the second element of providerPkgNames.
     */
    public static final String FILE_TRANS_PROVIDER = "com.samsung.accessory.safiletransfer";

    public static final String DIGITAL_CLOCK_NAME = "digital";
    /**
     * The clock names are lowercase single words, compared as exact strings.
     */
    public static final String U1_CLOCK_NAME = "u1";

    public static final String MY_PHOTO_CLOCK_NAME = "photo";

    /**
     * The value contains a space and mixed case, so only an exact, case-sensitive match finds it.
     */
    public static final String MODEL_NAME_NECKLET = "Gear Circle";

    /**
     * The value has both a leading and a trailing slash. For example, "dir" + GALLERY_FOLDER +
     * "a.jpg" gives "dir/Gallery/a.jpg". If the base already ends with "/", the result contains
     * "//".
     */
    public static final String GALLERY_FOLDER = "/Gallery/";

    public static final String SHARED_PREF_BACKUP_TIME = "last_backup_time";

    public static final String CROSS_CONNECTION_TAG = "CrossConnection";

    public static final String QUICK_SETTINGS_TAG = "QuickSettings";

    public static final String EVENT_TYPE = "eventType";

    /**
     * These lowercase keys differ from the ACTION_NUMBERSYNC_* action strings, so an extra key and
     * an action name are never interchangeable.
     */
    public static final String NUMBER_SYNC_REGISTER = "number_sync_register";

    public static final String NUMBER_SYNC_STATE = "number_sync_state";

    public static final String LATEST_RETAIL_MODE_S3 = "com.samsung.retailmode_s3";

    public static final String LATEST_RETAIL_MODE_SPORT = "com.samsung.retailmode_sport";

    /**
     * This is the four-letter text "null", not a null reference. String.valueOf on a null object
     * yields this same text, so equals(NULL) matches values converted from null. A real null
     * reference still needs an == null check.
     */
    public static final String NULL = "null";

    /**
     * Wearable feature definitions
     */
    public static final String DEVICE_FEATURE_WEARABLE_WIFI_DIRECT = "wifidirect";
    /**
     * This holds the same text as DEVICE_FEATURE_HOST_PHONE_NUMBER, so the key alone does not say
     * which side it describes.
     */
    public static final String DEVICE_FEATURE_WEARABLE_PHONE_NUMBER = "phonenumber";
    public static final String DEVICE_FEATURE_WEARABLE_GPS = "gps";
    public static final String DEVICE_FEATURE_WEARABLE_SCS = "scs";
    public static final String DEVICE_FEATURE_WEARABLE_CAMERA = "camera";
    public static final String DEVICE_FEATURE_WEARABLE_WPS = "wps";
    public static final String DEVICE_FEATURE_WEARABLE_SPEAKER = "speaker";
    public static final String DEVICE_FEATURE_WEARABLE_VOICECALL = "voicecall";
    /**
     * "support.notification" is a prefix of DEVICE_FEATURE_WEARABLE_NOTIFICATION_INDICATOR. A
     * startsWith check on it also accepts the indicator key, while equals keeps them apart.
     */
    public static final String DEVICE_FEATURE_WEARABLE_NOTIFICATION = "support.notification";
    public static final String DEVICE_FEATURE_WEARABLE_SMARTMANAGER = "support.smartmanager";
    public static final String DEVICE_FEATURE_WEARABLE_PACKAGE_MANAGER = "support.packagemanager";
    public static final String DEVICE_FEATURE_WEARABLE_ONCIRCLE = "support.oncircle";
    public static final String DEVICE_FEATURE_WEARABLE_CALLFWD_NUMBERSYNC = "support.callforward.numbersync";
    public static final String DEVICE_FEATURE_WEARABLE_NOTIFICATION_INDICATOR = "support.notification.indicator";
    /**
     * This key and DEVICE_FEATURE_WEARABLE_CONNECTION_AUTO_NECKLET both begin with
     * "support.connection.auto", so only an exact comparison separates them.
     */
    public static final String DEVICE_FEATURE_WEARABLE_AUTOCONNECTION = "support.connection.autoconnection";
    public static final String DEVICE_FEATURE_WEARABLE_BACKUP_RESTORE = "support.backuprestore";
    /**
     * The width and height keys name two separate entries, so each must be read on its own.
     */
    public static final String DEVICE_FEATURE_WEARABLE_SCREEN_WIDTH = "screen.width";
    public static final String DEVICE_FEATURE_WEARABLE_SCREEN_HEIGHT = "screen.height";
    public static final String DEVICE_FEATURE_WEARABLE_GESTURE_PALM_MOTION = "support.gesture.palmmotion";
    public static final String DEVICE_FEATURE_WEARABLE_INSTALL_MUSIC = "install.music";
    public static final String DEVICE_FEATURE_WEARABLE_INSTALL_SVOICE = "install.svoice";

    public static final String DEVICE_FEATURE_WEARABLE_FONT = "support.font";
    public static final String DEVICE_FEATURE_WEARABLE_PUSH = "support.push";
    public static final String DEVICE_FEATURE_WEARABLE_RELEASE_VERSION = "release.version";
    /**
     * This holds the same "support.push" as DEVICE_FEATURE_WEARABLE_PUSH, so the host and wearable
     * flags share one key string.
     */
    public static final String DEVICE_FEATURE_HOST_PUSH = "support.push";

    /**
     * "support.ime" is a prefix of DEVICE_FEATURE_HOST_IME_WORDSTRANFER's value, so a prefix test
     * would catch both.
     */
    public static final String DEVICE_FEATURE_WEARABLE_IME = "support.ime";

    public static final String DEVICE_FEATURE_WEARABLE_TTS = "support.tts";
    /**
     * As with the other feature names, this is only a lookup key; the flag's value comes from
     * wherever the feature set is stored.
     */
    public static final String DEVICE_FEATURE_WEARABLE_MASS_SUPPORT = "support.mass";

    public static final String DEVICE_FEATURE_WEARABLE_SAFETY_SOLIS = "support.safety.solis";
    public static final String DEVICE_FEATURE_WEARABLE_SAFETY_RESPONSE = "support.safety.response";
    public static final String DEVICE_FEATURE_WEARABLE_SAFETY_GLYMPSE = "support.safety.glympse";
    /**
     * Sensor keys use the "sensor." prefix rather than "support.", so a filter on either prefix
     * sees only its own group.
     */
    public static final String DEVICE_FEATURE_WEARABLE_SENSOR_BAROMETER = "sensor.barometer";

    public static final String DEVICE_FEATURE_WEARABLE_CONNECTION_AUTO_NECKLET = "support.connection.auto.necklet";

    public static final String DEVICE_FEATURE_WEARABLE_PP_REPORTDIAGNOSTIC = "support.privacypolicy.reportdiagnostic";
    public static final String DEVICE_FEATURE_WEARABLE_PP_NEWSBRIEFING = "support.privacypolicy.newsbriefing";
    /**
     * The two cloud-backup phase keys differ only in their final digit, so each phase is checked
     * separately.
     */
    public static final String DEVICE_FEATURE_WEARABLE_CLOUDBACKUP_PHS1 = "support.scloudbackup.phase1";
    public static final String DEVICE_FEATURE_WEARABLE_CLOUDBACKUP_PHS2 = "support.scloudbackup.phase2";
    public static final String DEVICE_FEATURE_WEARABLE_MORE_IMAGE_NUM = "support.moreimages.num";

    public static final String DEVICE_FEATURE_WEARABLE_SORT_BY_RECENTS = "support.sortbyrecents";

    public static final String DEVICE_FEATURE_WEARABLE_SENSOR_HRM = "sensor.heartrate";
    public static final String DEVICE_FEATURE_WEARABLE_SENSOR_MAGNETOMETER = "sensor.magnetometer";
    public static final String DEVICE_FEATURE_WEARABLE_SENSOR_PHOTOMETER = "sensor.photometer";
    public static final String DEVICE_FEATURE_WEARABLE_SENSOR_UV = "sensor.ultraviolet";
    public static final String DEVICE_FEATURE_WEARABLE_SENSOR_IRLED = "sensor.irled";
    /**
     * This holds the same text as DEVICE_FEATURE_HOST_TEXTTEMPLATE_LIST_VOLT.
     */
    public static final String DEVICE_FEATURE_WEARABLE_TEXTTEMPLATE_LIST_VOLT = "support.texttemplate.default.vp1";
    public static final String DEVICE_FEATURE_WEARABLE_BATTERY_USAGE = "support.battery.usage";
    /**
     * This holds the same text as DEVICE_FEATURE_HOST_HEALTH_SOCIAL_NETWORK_SHARING.
     */
    public static final String DEVICE_FEATURE_WEARABLE_HEALTH_SOCIAL_NETWORK_SHARING = "support.health.socialnetworksharing";


    public static final String DEVICE_FEATURE_HOST_AUTOLOCK = "autolock";
    public static final String DEVICE_FEATURE_HOST_IME_WORDSTRANFER = "support.ime.wordstransfer";
    public static final String DEVICE_FEATURE_HOST_HEALTH_SOCIAL_NETWORK_SHARING = "support.health.socialnetworksharing";
    public static final String DEVICE_FEATURE_HOST_TEXTTEMPLATE_LIST_VOLT = "support.texttemplate.default.vp1";
    public static final String DEVICE_FEATURE_HOST_WATCHFACE_SPECIALEDTION = "support.watchface.specialedition";

    public static final String DEVICE_FEATURE_HOST_DOUBLESPRESSKEY_LASTAPP = "support.doublepressing.lastapp";
    /**
     * This holds the same text as DEVICE_FEATURE_HOST_DOUBLESPRESSKEY_LASTAPP, so both sides query
     * one key.
     */
    public static final String DEVICE_FEATURE_WEARABLE_DOUBLESPRESSKEY_LASTAPP = "support.doublepressing.lastapp";

    public static final String DEVICE_FEATURE_HOST_EMAIN_SYNC = "support.email.sync";

    public static final String DEVICE_FEATURE_HOST_APP_NODISPLAY = "support.app.nodisplay";

    public static final String DEVICE_FEATURE_WEARABLE_DEVICE_STATUS = "support.devicestatus";

    /**
     * The activity names are simple class names with no package prefix.
     */
    public static final String ACTIVITY_NAME_UHM_CONNECT = "HMLaunchActivity";
    public static final String ACTIVITY_NAME_GEAROPLUGIN_MAIN2 = "MainInfoActivity";
    public static final String ACTIVITY_NAME_GEAROPLUGIN_SECOND = "HMSecondFragmentActivity";

    /**
     * The message type strings are upper case with underscores and are compared as exact text.
     */
    public static final String MSG_SEND_DIAGNOSTIC_DATA = "SEND_DIAGNOSTIC_DATA";

    public static final String MSG_TYPE_RESET_BAND = "RESET_BAND";

    public static final String MSG_TYPE_RESTART_BAND = "RESTART_BAND";

    /**
     * This is a preference file name with a model prefix. The key stored inside that file is the
     * next constant, so both are needed to reach the value.
     */
    public static final String PREF_IS_WATCHFACE_RECENTS_REORDER_SELECTED_FILE = "SM-R600_watchface_order_type_pref";

    public static final String PREF_IS_WATCHFACE_RECENTS_REORDER_SELECTED_KEY = "isWatchSortByRecentsEnabled";
    public static final String PREF_IS_WIFI_MONITORING = "is_wifi_monitoring";

    public static final String IS_GEAR_RESET_NEEDED = "isGearResetNeeded";

    public static final String IS_FIRST_CONNECTION = "isFirstConnection";

    public static final String NOTI_SETTINGS_BUNDLE_KEY = "NOTI_SETTINGS";

    /**
     * Both action strings are compared exactly by intent filters and by Intent.getAction().equals,
     * so sender and receiver must share these literals.
     */
    public static final String ACTION_WRONG_CONNECTION_RESET_GEAR_RECONNECT = "android.intent.watchmanager.action.RESET_GEAR_RECONNECT";

    public static final String ACTION_NOTIFICATION_SILENT_PHONE_ALERT_OPTION = "android.intent.hostmanager.action.NOTIFICATION_SILENT_PHONE_ALERT_OPTION";

    public static final String HM_CONNECTION_NOTI_KEY = "connection_noti_setting_value";

    public static final String DIM_SCREEN_PREF = "dim_screen_pref";
    public static final String PREF_SCREEN_LOCK = "screenlock";
    public static final String PREF_SCREEN_LOCK_KEY = "screenlock_key";
    public static final String PREF_GEAR_WEAR_STATUS = "pref_gear_wear_status";
    public static final String GEAR_MODEM_STATE = "gear_modem_state";
    public static final String ACTION_START_FOTA_UPDATE = "com.sec.android.torritix.UPDATE_IN_PROGRESS";
    public static final String ACTION_FOTA_UPDATE_BADGE_COUNT = "com.sec.android.torritix.FOTA_BADGECOUNT";
    public static final String ACTION_LANGUAGE_CHANGING = "android.intent.watchmanager.action.LANGUAGE_CHANGING";
    public static final String PREF_SETTING = "PrefSettings";
    /**
     * The stored key is "is_available", which is spelled differently from the constant name; only
     * the literal matters to storage.
     */
    public static final String IS_AVILABLE = "is_available";
    public static final String UPS_MODE_STATUS_PREF = "ups_mode_status_pref";
    public static final String SYNC_WIFI_AP_SETTING = "sync_wifi_profiles_available";
    public static final String ACTION_SUOTA_UPDATED = "com.samsung.android.gearoplugin.SUOTA_UPDATED";
    /**
     * This value begins with the full text of ACTION_SUOTA_UPDATED, so a startsWith test on that
     * action also matches this one.
     */
    public static final String ACTION_SUOTA_UPDATE_REQUIRED = "com.samsung.android.gearoplugin.SUOTA_UPDATED_REQUIRED";
    public static final String ACTION_SUOTA_COMPLETED = "com.samsung.android.gearoplugin.SUOTA_COMPLETED";
    /**
     * Each AFY_ key is its own constant name in lowercase. For example, AFY_PRODUCT_ID is
     * "afy_product_id", so a new key in this group follows the same rule.
     */
    public static final String AFY_PRODUCT_ID = "afy_product_id";
    public static final String AFY_PRODUCT_NAME = "afy_product_name";
    public static final String AFY_WAPP_ID = "afy_wapp_id";
    public static final String AFY_HAPP_ID = "afy_happ_id";
    public static final String AFY_AVERAGE_RATING = "afy_average_rating";
    public static final String AFY_PRICE = "afy_price";
    public static final String AFY_DISCOUNT_FLAG = "afy_discount_flag";
    public static final String AFY_DISCOUNT_PRICE = "afy_discount_price";
    public static final String AFY_CURRENCY_UNIT = "afy_currency_unit";
    public static final String AFY_SCREENSHOT_IMG = "afy_screenshot_img";
    public static final String AFY_PRODUCT_ICON = "afy_product_icon";
    public static final String AFY_SELLER_NAME = "afy_seller_name";

    /**
     * The host feature names are short, single lowercase words, unlike the dotted wearable keys.
     */
    public static final String DEVICE_FEATURE_HOST_TABLET = "tablet";
    public static final String DEVICE_FEATURE_HOST_PHONE_NUMBER = "phonenumber";
    public static final String DEVICE_FEATURE_HOST_VENDOR = "vendor";
    public static final String DEVICE_FEATURE_HOST_TELEPHONY = "telephony";
    public static final String DEVICE_FEATURE_HOST_MESSAGING = "messaging";
    public static final String DEVICE_FEATURE_HOST_SMART_RELAY = "smartrelay";

    public static final String LAST_APPS_FOR_YOU_PREF = "last_apps_for_you_pref";

    /**
     * Support hide applications in gearos
     */
    public static final String DEVICE_FEATURE_SUPPORT_HIDE_APPS = "support.hide.apps";
    /**
     * These flags use the same dotted "support." form as the wearable keys above.
     */
    public static final String DEVICE_FEATURE_SUPPORT_WIDGETS = "support.widgets";
    public static final String DEVICE_FEATURE_QUICK_MESSAGE_SYNC = "support.quickmessage.sync";
    public static final String PACKAGE_NAME_SAP_ACCESSORY = "com.samsung.accessory";
    /**
     * The array holds two entries: the first equals PACKAGE_NAME_SAP_ACCESSORY and the second
     * equals FILE_TRANS_PROVIDER. The field is final, but its elements can be overwritten by any
     * class.
     */
    public static final String[] providerPkgNames = {"com.samsung.accessory", "com.samsung.accessory.safiletransfer"};

    /**
     * Silent phone alert keys
     */
    public static final String DEVICE_FEATURE_SUPPORT_SILENT_PHONE_ALERT = "support.wearonoff.always";
    public static final String DEVICE_FEATURE_SUPPORT_IRS = "support.irs";
	/**
     * Find my gear keys
     */
    public static final String DEVICE_FEATURE_WEARABLE_FMG_LOCKRESET = "support.findmygear.lockreset";
    /**
     * The lock-reset key above uses "support.findmygear.", while these use "support.fmg.", so a
     * prefix check on "support.fmg." does not include the lock-reset flag.
     */
    public static final String DEVICE_FEATURE_WEARABLE_FMG_UPS = "support.fmg.ups";
    public static final String DEVICE_FEATURE_WEARABLE_FMG_REMOTE_PIN_UNLOCK = "support.fmg.remotepinunlock";
    public static final String DEVICE_FEATURE_WEARABLE_FMG_REMOTE_UNLOCK = "support.fmg.remoteunlock";
    public static final String DEVICE_FEATURE_WEARABLE_FMG_OWNERINFO = "support.fmg.ownerinfo";

    /**
     * IME_SETUP joins the *_SETUP family further down, with TTS_SETUP at 9 and CLOCKS_ORDER_SETUP
     * at 11.
     */
    public static final int IME_SETUP = 10;
    public static final int WALLPAPERS = 1;
    public static final int GALLERY = 2;
    /**
     * These are both 1 and 2, the same numbers as WALLPAPERS and GALLERY, so each pair is only
     * meaningful in its own context.
     */
    public static final int QUICK_RESPONSE = 1;
    public static final int QUICK_CALLREJECT = 2;
    /**
     * At 10,000,000 this is well below Integer.MAX_VALUE (2,147,483,647), so the value fits an int
     * and compares without overflow.
     */
    public static final int MAX_ARRAY_SIZE_LIMIT = 10000000;
    /**
     * This shares 6001 with MESSAGE_RESTORE_READY.
     */
    public static final int SYNC_IDLE_CLOCK = 6001;
    public static final int CLOCK_SETUP_WITHOUT_IDLE_CLOCK_SYNC = 6;
    /**
     * This shares 6003 with MESSAGE_CLOCKS_UNINSTALL_COMPLETE.
     */
    public static final int SYNC_SETTING_LIST = 6003;
    /**
     * The connection notice codes are 0, 2 and 3; no constant here takes 1.
     */
    public static final int NOTI_CONNECTION = 2;
    public static final int NOTI_DISCONNECTION = 0;
    public static final int NOTI_CONNECTION_NAME_CHANGED = 3;
    /**
     * These three codes run 0, 1, 2, with 0 for the disabled case.
     */
    public static final int SAMSUNGAPPS_EXISTED_BUT_DISABLED = 0;
    public static final int SAMSUNGAPPS_EXISTED = 1;
    public static final int SAMSUNGAPPS_NOT_EXISTED = 2;
    /**
     * Backup and restore states
     */
    public static final int BNR_STATE_NONE = 0;
    public static final int BNR_BACKUP_GET_ITEMS = 1;
    public static final int BNR_BACKUP_START = 2;
    public static final int BNR_BACKUP_CANCEL = 3;
    /**
     * The request codes start here but sit among the BNR_ states. GET_MODEN_SW_VERSION and
     * BNR_BACKUP_GET_ITEMS are both 1, and GET_MODEN_RSRC_VERSION and BNR_RESTORE_START are both
     * 7.
     */
    public static final int GET_MODEN_SW_VERSION = 1;
    public static final int GET_MODEN_RSRC_VERSION = 7;
    public static final int GET_MODEN_LOCALE_VALUE = 10;
    public static final int GET_NOTIFICATION_INDICATOR = 11;
    /**
     * Across the request codes, every value from 0 to 11 is used. SET_SKU_CODE and
     * GET_BATTERY_INFO both take 0, and GET_SALES_CODE stands apart at 19.
     */
    public static final int GET_SALES_CODE = 19;
    public static final int BNR_RESTORE_START = 7;
    public static final int BNR_RESTORE_CANCEL = 8;
    public static final int BNR_BACKUP_PAUSE = 13;

    /**
     * These JSON message codes sit in the 4000 range.
     */
    public static final int JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE = 4007;
    public static final int JSON_MESSAGE_CHANGE_SETTING_CALL_FORWARDING_FROM_WEARABLE = 4019;
    public static final int JSON_MESSAGE_CHANGE_SETTING_GEAR_NUMBER_FROM_WEARABLE = 4020;
    /**
     * Request code for getting the model name.
     */
    public static final int GET_MODEL_NAME = 3;
    /**
     * In the 6000 group, 6001 is restore ready, 6002 restore complete, 6004 progress and 6005
     * restore now complete. 6003 and 6007 report uninstall completion.
     */
    public static final int RESTORE_PROGRESS_UPDATE = 6004;
    public static final int GET_MODEL_NUMBER = 2;
    public static final int GET_SKU_CODE = 6;
    public static final int SET_SKU_CODE = 0;
    public static final int RESTORE_NOW_COMPLETE = 6005;
    public static final int GET_SERIAL_NUMBER = 5;
    public static final int GET_MODEN_BATTERY_PROPERTIES = 8;
    /**
     * These two keys name entries of the result that goes with GET_MODEN_BATTERY_PROPERTIES.
     */
    public static final String BATTERY_LEVEL = "battery_level";
    public static final String BATTERY_CHARGING_STATUS = "battery_charging_status";
    public static final int GET_MODEN_LOCALE_SUPPORTED = 9;
    /**
     * The pause-related BNR_ states are 13, 15, 16 and 17; 14 is not used. The value 17 is also
     * APPS_ORDER_RECENT_SETUP.
     */
    public static final int BNR_BACKUP_CANCEL_DUIRING_PAUSE = 17;
    public static final int BNR_RESTORE_PAUSE = 15;
    public static final int BNR_RESTORE_RESUME = 16;
    /**
     * Restore complete message
     */
    public static final int MESSAGE_RESTORE_COMPLETE = 6002;
    /**
     * Restore ready message
     */
    public static final int MESSAGE_RESTORE_READY = 6001;
    public static final int GET_BATTERY_INFO = 0;
    /**
     * These battery card keys are camelCase, unlike the snake_case battery keys above, so the two
     * spellings cannot be mixed.
     */
    public static final String DEVICE_FEATURE_BATTERY_CARDINFO = "support.battery.cardinfo";
    public static final String BATTERY_CAPACITY = "batteryCapacity";
    public static final String BATTERY_AMPERE = "batteryAmpere";
    public static final String BATTERY_VOLTAGE = "batteryVoltage";
    /**
     * The backup and restore item codes are 8001, 8002 and 8004; 8003 is not assigned here.
     */
    public static final int JSON_MESSAGE_REQUEST_BACKUP_ITEMS_FROM_GEAR = 8001;
    public static final int JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR = 8002;
    public static final int JSON_MESSAGE_RESPONSE_SCREENLOCK_FROM_WEARABLE = 4044;
    public static final int JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR = 8004;
    /**
     * The 4000-range codes below are not listed in numeric order, so check the whole interface
     * before reusing a number.
     */
    public static final int JSON_MESSAGE_RESPONSE_WEARABLE_LOCATION_FROM_WEARABLE = 4015;
    public static final int JSON_MESSAGE_STOP_CALLFORWARDING = 4029;
    public static final int JSON_MESSAGE_CHANGE_SETTING_GESTURE_FROM_WEARABLE = 4002;
    public static final int JSON_MESSAGE_CHANGE_SETTING_INCOMING_CALL_FROM_WEARABLE = 4017;
    public static final int JSON_MESSAGE_RESPONSE_DISABLECALLFORWARDING_FROM_WEARABLE = 4023;
    public static final int JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_WEARABLE = 4021;
    public static final int JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_WEARABLE = 4022;
    public static final int JSON_MESSAGE_CHANGE_SETTING_PDPRESSING_FROM_WEARABLE = 4008;
    public static final int JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE = 4026;
    public static final int JSON_MESSAGE_CHANGE_SETTING_SMART_RELAY_FROM_WEARABLE = 4001;
    /**
     * key codes for setup wizard setup menu columns
     **/
    public static final int CLOCKS_SETUP = 1;
    public static final String ACTION_BACKUP_LOG = "com.samsung.android.plugin.BACKUP_LOG";
    public static final String ACTION_PLUGIN_CHANGE_NOTI = "com.samsung.android.plugin.ACTION_PLUGIN_CHANGE_NOTI";
    /**
     * These codes are 10000, 10002 and 10003; 10001 is absent.
     */
    public static final int JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE = 10000;
    public static final int JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE = 10002;
    public static final int JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE = 10003;
    public static final int MAX_SETUP_CATEGORY = 14;
    /**
     * Apps order
     */
    public static final int APPS_ORDER_SETUP = 7;
    /**
     * This shares 17 with BNR_BACKUP_CANCEL_DUIRING_PAUSE.
     */
    public static final int APPS_ORDER_RECENT_SETUP = 17;
    public static final int MYAPPS_SETUP = 2;
    public static final int CLOCKS_ORDER_SETUP = 11;
    /**
     * Widgets order
     */
    public static final int WIDGET_ORDER = 13;
    public static final int SETTING_SETUP = 4;
    public static final int QUICK_SETTINGS_ORDER = 16;
    public static final int WIDGET_SETUP = 12;
    public static final int FONTS_SETUP = 8;
    public static final int QUICK_SETTINGS_SETUP = 15;
    /**
     * The restored-order codes 29 and 30 lie far above the other *_SETUP values.
     */
    public static final int RESTORED_WIDGET_ORDER = 29;
    public static final int RESTORED_QUICK_SETTINGS_ORDER = 30;
    /**
     * 6003 is also SYNC_SETTING_LIST, and 6007 sits beyond the restore codes.
     */
    public static final int MESSAGE_CLOCKS_UNINSTALL_COMPLETE = 6003;
    public static final int MESSAGE_WAPPS_UNINSTALL_COMPLETE = 6007;
    /**
     * This is an int id, separate from the string keys, and is passed on as given.
     */
    public static final int RESTORE_NOTIFICATION_ID = 9110;
    /**
     * Intent extra keys for launch actions
     **/
    public static final String ACTION_LAUNCH_BACKUP_INTENT_KEY = "ACTION_LAUNCH_BACKUP_INTENT_KEY";
    /**
     * Each of these extra keys is the same text as its constant name.
     */
    public static final String ACTION_LAUNCH_RESTORE_INTENT_KEY = "ACTION_LAUNCH_RESTORE_INTENT_KEY";
    public static final String ACTION_LAUNCH_QUICK_RESPONSE_INTENT_KEY = "ACTION_LAUNCH_QUICK_RESPONSE_INTENT_KEY";
    public static final String ACTION_LAUNCH_TILES_INTENT_KEY = "ACTION_LAUNCH_TILES_INTENT_KEY";
    /**
     * Connection types
     */
    public static final int CONNECT_TYPE_NONE = -1;
    public static final int CONNECT_TYPE_BT = 1;
    public static final int CONNECT_TYPE_SCS = 2;
    /**
     * The start and stop alerts are adjacent values, 100 and 101.
     */
    public static final int FIND_MY_BAND_START_ALERT = 100;
    public static final int FIND_MY_BAND_STOP_ALERT = 101;
    public static final String THIN_UNIFIED_HOST_MANAGER = "com.samsung.android.app.twatchmanager";
    public static final String WAPP_PERMISSION_NAME = "com.samsung.wmanager.APP";
    public static final String WAPP_COMPANION_PERMISSION_NAME = "com.samsung.WATCH_APP_TYPE.Companion";

    public static final String BATTERY_PREF = "battery_pref";

    /**
     * These are lowercase, matching Boolean.toString. Boolean.parseBoolean ignores case, but
     * equals does not, so "TRUE".equals(TRUE) is false.
     */
    public static final String FALSE = "false";
    public static final String TRUE = "true";

    public static final String PACKAGE_NAME = "packageName";

    /**
     * The value is the plain word "deviceId", used as an intent extra key.
     */
    public static final String NOTI_APP_INSTALL_UNINSTALL_EVENT_DEVICE_ID_EXTRA_KEY = "deviceId";

    /**
     * Notification setting changes from the band
     */
    public static final int NOTIFICATION_NOTI_INDICATOR_STATUS_CHANGED_FROM_BAND = 90001;
    /**
     * The band codes run consecutively from 90001 to 90007.
     */
    public static final int NOTIFICATION_DND_WITH_PHONE_STATUS_CHANGED_FROM_BAND = 90002;
    public static final int NOTIFICATION_MUTE_NOTI_ON_PHONE_STATUS_CHANGED_FROM_BAND = 90003;
    public static final int NOTIFICATION_SHOW_NOTI_WHILE_USING_PHONE_STATUS_CHANGED_FROM_BAND = 90004;
    public static final int NOTIFICATION_NOTI_TURN_ON_FOR_NEW_APP_STATUS_CHANGED_FROM_BAND = 90005;
    public static final int NOTIFICATION_NOTI_SCREEN_ON_OFF_INFO_STATUS_CHANGED_FROM_BAND = 90006;
    public static final int NOTIFICATION_SHOW_WITH_DETAILS_STATUS_CHANGED_FROM_BAND = 90007;
    /**
     * 90008 continues the same sequence but is an event on the phone, not a change from the band.
     */
    public static final int NOTIFICATION_APP_INSTALLED_UNINSTALLED_ON_PHONE = 90008;

    /**
     * Information about receive clock from wearable
     */
    public static final int JSON_MESSAGE_RECEIVE_CLOCK_PREVIEW_FROM_WEARABLE = 4041;

    /**
     * Apps order type set request
     */
    public static final int JSON_MESSAGE_MGR_SETTING_APPS_ORDER_TYPE_REQ = 4048;
    /**
     * UPS mode info response info
     */
    public static final int JSON_MESSAGE_UPS_MODE_RESPONSE_FROM_WEARABLE = 4049;
    /**
     * Change UPS state info from Wearable
     */
    public static final int JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE = 4025;
    /**
     * QM list update request from wearable
     */
    public static final int JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE = 9197;
    /**
     * These three codes are 4045, 4031 and 4014, mixed in among the other 4000-range codes.
     */
    public static final int JSON_MESSAGE_CHANGE_SETTING_NOTI_INDICATOR_FROM_WEARABLE = 4045;
    public static final int JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE = 4031;
    public static final int JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE = 4014;
    /**
     * Number sync register update from wearable
     */
    public static final int JSON_MESSAGE_UPDATE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 6012;
    /**
     * Find my gear lock response
     */
    public static final int JSON_MESSAGE_FMG_LOCK_GEAR_RESPONSE = 4034;

    /**
     * This code, 4051, is well apart from JSON_MESSAGE_FMG_LOCK_GEAR_RESPONSE at 4034.
     */
    public static final int JSON_MESSAGE_FMG_LOCK_GEAR_RAND_RESPONSE = 4051;

    /**
     * The numbersync response, 6011, is one below the numbersync update at 6012.
     */
    public static final int JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE = 6011;

    /**
     * 4035 directly follows the lock response at 4034.
     */
    public static final int JSON_MESSAGE_FMG_RESET_GEAR_RESPONSE = 4035;

    /**
     * TTS_SETUP sits between FONTS_SETUP (8) and IME_SETUP (10) in the *_SETUP family.
     */
    public static final int TTS_SETUP = 9;

    /**
     * The stored key "ConnectionOption" does not repeat the constant's wording, unlike
     * AUTO_UPDATE_NOTIFICATION_SETTING.
     */
    public static final String AUTO_UPDATE_CONNECTION_SETTING = "ConnectionOption";
}

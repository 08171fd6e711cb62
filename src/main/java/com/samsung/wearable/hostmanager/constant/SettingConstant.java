package com.samsung.wearable.hostmanager.constant;

/**
 * Fields of an interface are implicitly public, static and final, and every value here is a
 * compile-time constant. Java copies such values into each class that reads them, so a changed
 * value only reaches code that is recompiled against this file. Many tag constants share one
 * string value: "index", "item" and "enabled" recur under different names. The scheduled and
 * turn-on-now variants share "enabled"/"endTime", and the low-brightness ones share
 * "lbenabled"/"lbendTime". Only the enclosing parent tag tells such entries apart. The integer
 * action IDs are grouped by module: sound 0 to 6, display 10 to 15, advanced features 20 to 26,
 * setting activity 30 to 31, sleep mode 41, and the do-not-disturb queries 300 to 302. A new ID
 * should not reuse a number inside another module's group.
 */
public interface SettingConstant {
    /**
     * Same stem as GEAR_SETTING_MIRRORING_SYNC_REQ, but the two are separate literals, so renaming
     * one does not rename the other.
     */
    public static final String PREF = "gear_setting_mirroring";

    /**
     * This is "lastModified", not "lastModifiedTime" as in
     * ADVANCED_FEATURES_XML_TAG_DND_LASTMODIFIED_ATTRIBUTE. String comparison is exact, so the two
     * keys cannot stand in for each other.
     */
    public static final String PREF_LAST_MODIFIED_KEY = "lastModified";

    /**
     * Observe brightness value type.
     */
    public static final String DISPLAY_OBSERVE_BRIGHTNESS = "observeBrightnessValue";

    /**
     * Display setting XML file.
     */
    public static final String DISPLAY_SETTING_XML = "displaySetting.xml";

    /**
     * Advanced features XML file.
     */
    public static final String ADVANCED_FEATURES_XML = "advancedFeatures.xml";

    /**
     * Advanced features XML file, root XML tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_ROOT = "advancedFeatures";

    /**
     * Advanced features XML file, XML touchWakeUp tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_TOUCH_WAKEUP = "touchWakeUp";

    /**
     * Advanced features XML file, XML useWhileSleeping tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_USEWHILESLEEPING = "useWhileSleeping";

    /**
     * Advanced features XML file, XML pressAndHold tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_PRESS_AND_HOLD = "pressAndHold";

    /**
     * Advanced features XML file, XML item tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_PRESS_AND_HOLD_ITEM = "item";

    /**
     * Advanced features XML file, XML index tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_PRESS_AND_HOLD_ATTRIBUTE = "index";

    /**
     * Advanced features XML file, XML appId tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_PRESS_AND_HOLD_APP_ID = "appID";

    /**
     * Advanced features XML file, XML pressAndHoldKeyenabled tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_PRESS_AND_HOLD_ENABLED = "pressAndHoldKeyenabled";

    /**
     * Advanced features XML file, XML doublePress tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DOUBLE_PRESS = "doublePress";

    /**
     * Advanced features XML file, XML index tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DOUBLE_PRESS_ATTRIBUTE = "index";

    /**
     * Advanced features XML file, XML alert tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_ALERT = "alert";

    /**
     * Advanced features XML file, XML disconnectionAlert tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DISCONNECTION_ALERT = "disconnectionAlert";

    /**
     * Advanced features XML file, XML index tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DISCONNECTION_ALERT_ATTRIBUTE = "index";

    /**
     * Advanced features XML file, XML statusIndicator tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_STATUS_INDICATOR = "statusIndicator";

    /**
     * Advanced features XML file, XML index tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_STATUS_INDICATOR_ATTRIBUTE = "index";

    /**
     * Advanced features XML file, XML syncDNDWithPhone tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_SYNC_DND_WITH_PHONE = "syncDNDWithPhone";

    /**
     * Advanced features XML file, XML goodNightMode tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_GOODNIGHTMODE = "goodNightMode";

    /**
     * Advanced features XML file, XML dndScheduled tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDSCHEDULED = "dndScheduled";

    /**
     * Advanced features XML file, XML enabled tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDSCHEDULED_ENABLED = "enabled";

    /**
     * Advanced features XML file, XML enabled startTime.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDSCHEDULED_STARTTIME = "startTime";

    /**
     * Advanced features XML file, XML enabled endTime.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDSCHEDULED_ENDTIME = "endTime";

    /**
     * Advanced features XML file, XML enabled day.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDSCHEDULED_DAY = "day";

    /**
     * Advanced features XML file, XML backSave.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDSCHEDULED_BACK_SAVE = "backSave";

    /**
     * Advanced features XML file, XML dndTurnOnNow tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDMODE_TURNONNOW = "dndTurnOnNow";

    /**
     * Advanced features XML file, XML enabled tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDMODE_TURNONNOW_ENALBED = "enabled";

    /**
     * Advanced features XML file, XML enabled endTime.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDMODE_TURNONNOW_ENDTIME = "endTime";

    /**
     * Advanced features XML file, XML enabled endTimeDisplay.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDMODE_TURNONNOW_ENDTIMEDISPLAY = "endTimeDisplay";

    /**
     * Advanced features XML file, XML enabled userClick.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_DNDMODE_TURNONNOW_USER_CLICK = "userClick";

    /**
     * Advanced features XML file, XML lowBrightnessScheduled tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSSCHEDULED = "lowBrightnessScheduled";

    /**
     * Advanced features XML file, XML enabled tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSSCHEDULED_ENABLED = "lbenabled";

    /**
     * Advanced features XML file, XML enabled startTime.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSSCHEDULED_STARTTIME = "lbstartTime";

    /**
     * Advanced features XML file, XML enabled endTime.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSSCHEDULED_ENDTIME = "lbendTime";

    /**
     * Advanced features XML file, XML enabled day.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSSCHEDULED_DAY = "lbday";

    /**
     * Advanced features XML file, XML backSave.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSSCHEDULED_BACK_SAVE = "lbbackSave";

    /**
     * Advanced features XML file, XML lowBrightnessTurnOnNow tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSMODE_TURNONNOW = "lowBrightnessTurnOnNow";

    /**
     * Advanced features XML file, XML enabled tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSMODE_TURNONNOW_ENALBED = "lbenabled";

    /**
     * Advanced features XML file, XML enabled endTime.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSMODE_TURNONNOW_ENDTIME = "lbendTime";

    /**
     * Advanced features XML file, XML enabled endTimeDisplay.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSMODE_TURNONNOW_ENDTIMEDISPLAY = "lbendTimeDisplay";

    /**
     * Advanced features XML file, XML enabled userClick.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_LOW_BRIGHTNESSMODE_TURNONNOW_USER_CLICK = "lbuserClick";

    /**
     * Advanced features XML file, XML waterLockMode tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_WATERLOCK = "waterLockMode";

    /**
     * Advanced features XML file, XML wakeUpGesture tag.
     */
    public static final String ADVANCED_FEATURES_XML_TAG_WAKEUP_GESTURE = "wakeUpGesture";

    /**
     * Advanced features XML file, XML lastModifiedTime attribute.
     */
    public final static String ADVANCED_FEATURES_XML_TAG_DND_LASTMODIFIED_ATTRIBUTE = "lastModifiedTime";

    /**
     * Display setting XML file, root XML tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_ROOT = "displaySetting";

    /**
     * Display setting XML file, XML file showLastApp tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_SHOW_LAST_APP = "showLastApp";

    /**
     * Display setting XML file, XML file showLastApp attribute of index tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_SHOW_LAST_APP_ATTRIBUTE = "index";

    /**
     * Display setting XML file, XML file screenTimeout tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_SCREEN_TIMEOUT = "screenTimeout";

    /**
     * Display setting XML file, XML file screenTimeout attribute of index tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_SCREEN_TIMEOUT_ATTRIBUTE = "index";

    /**
     * Display setting XML file, XML file screenTimeout item tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_SCREEN_TIMEOUT_ITEM = "item";

    /**
     * Display setting XML file, XML file fontInfo tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_FONT = "fontInfo";

    /**
     * Display setting XML file, XML file fontInfo attribute of index tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_FONT_ATTRIBUTE = "index";

    /**
     * Display setting XML file, XML file fontInfo item tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_FONT_ITEM = "item";

    /**
     * Display setting XML file, XML file fontSize tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_FONT_SIZE = "fontSize";

    /**
     * Display setting XML file, XML file brightness tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_BRIGHTNESS = "brightness";

    /**
     * Display setting XML file, XML file autoLowBrightness tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_AUTO_LOW_BRIGHTNESS = "autoLowBrightness";

    /**
     * Display setting XML file, XML file alwaysOnDisplay tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_ALWAYS_ON_DISPLAY = "alwaysOnDisplay";

    /**
     * Display setting XML file, XML file wristRaiseWake tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_WAKE_ON_WRIST_RAISE = "wristRaiseWake";

    /**
     * Display setting XML file, XML file touch wake tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_WAKE_ON_TOUCH = "wakeOnTouch";

    /**
     * Display setting XML file, XML file chargingInfo tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_CHARGING_INFO = "chargingInfo";

    /**
     * Display setting XML file, XML file background style tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_BACKGROUND_STYLE = "backgroundStyle";

    /**
     * Display setting XML file, XML file bedsideMode tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_BEDSIDE_MODE = "bedsidemode";

    /**
     * Display setting XML file, XML file mediaControl tag.
     */
    public static final String DISPLAY_SETTING_XML_TAG_MEDIA_CONTROL = "mediaControl";

    /**
     * Sound setting XML file.
     */
    public static final String SOUND_SETTING_XML = "soundSetting.xml";

    /**
     * Sound setting XML file, root XML tag.
     */
    public static final String SOUND_SETTING_XML_TAG_ROOT = "soundSetting";

    /**
     * Sound setting XML file, XML file vibration intensity tag.
     */
    public static final String SOUND_SETTING_XML_TAG_VIBRATION_INTENSITY = "vibrationIntensity";

    /**
     * Sound setting XML file, XML file vibration intensity items attribute of index tag.
     */
    public static final String SOUND_SETTING_XML_TAG_VIBRATION_INTENSITY_ATTRIBUTE = "index";

    /**
     * Sound setting XML file, XML file vibration item tag.
     */
    public static final String SOUND_SETTING_XML_TAG_VIBRATION_INTENSITY_ITEM = "item";

    /**
     * Sound setting XML file, XML file notification vibration tag.
     */
    public static final String SOUND_SETTING_XML_TAG_NOTIFICATION_VIBRATION = "notificationVibration";

    /**
     * Sound setting XML file, XML file notification vibration items attribute of index tag.
     */
    public static final String SOUND_SETTING_XML_TAG_NOTIFICATION_VIBRATION_ATTRIBUTE = "index";

    /**
     * Sound setting XML file, sound mode tag.
     */
    public final static String SOUND_SETTING_XML_TAG_SOUNDMODE = "soundmode";

    /**
     * Sound setting XML file, XML mute.
     */
    public final static String SOUND_SETTING_XML_TAG_VIBRATION = "mute";

    /**
     * Sound setting XML file, XML file ring tone vibration tag.
     */
    public final static String SOUND_SETTING_XML_TAG_RINGTONE_VIBRATION = "ringtoneVibration";

    /**
     * Sound setting XML file, XML file call vibration items attribute of index tag.
     */
    public static final String SOUND_SETTING_XML_TAG_CALL_VIBRATION_ATTRIBUTE = "index";

    /**
     * Sound setting XML file, XML file ring tone list tag.
     */
    public final static String SOUND_SETTING_XML_TAG_RINGTONE = "ringtoneList";

    /**
     * Sound setting XML file, XML file ring tone items attribute of index tag.
     */
    public final static String SOUND_SETTING_XML_TAG_RINGTONE_ATTRIBUTE = "index";

    /**
     * Sound setting XML file, XML file ring tone items attribute of highlightsOnly tag.
     */
    public final static String SOUND_SETTING_XML_TAG_RINGTONE_HIGHLIGHTS_ONLY_ATTRIBUTE = "highlightsOnly";

    /**
     * Sound setting XML file, XML file ring tone items list item tag.
     */
    public final static String SOUND_SETTING_XML_TAG_RINGTONE_LIST_ITEM = "item";

    /**
     * Sound setting XML file, XML file ring tone item name tag.
     */
    public final static String SOUND_SETTING_XML_TAG_RINGTONE_LIST_ITEM_NAME = "name";

    /**
     * Sound setting XML file, XML file ring tone item path tag.
     */
    public final static String SOUND_SETTING_XML_TAG_RINGTONE_LIST_ITEM_PATH = "path";

    /**
     * Sound setting XML file, XML file ring tone userTone tag.
     */
    public final static String SOUND_SETTING_XML_TAG_RINGTONE_LIST_ITEM_USERTONE = "userTone";

    /**
     * Sound setting XML file, touch sound tag.
     */
    public final static String SOUND_SETTING_XML_TAG_TOUCHSOUND = "touchSound";

    /**
     * Sound setting XML file, XML file vibrateWithSound tag.
     */
    public final static String SOUND_SETTING_XML_TAG_VIBRATE_WITH_SOUND = "vibrateWithSound";

    /**
     * Sound setting XML file, XML file longVibration tag.
     */
    public final static String SOUND_SETTING_XML_TAG_LONG_VIBRATION = "longVibration";

    /**
     * Sound setting XML file, XML file chargingVibration tag.
     */
    public final static String SOUND_SETTING_XML_TAG_CHARGING_VIBRATION = "chargingVibration";

    /**
     * Sound setting XML file, XML file volume tag.
     */
    public final static String SOUND_SETTING_XML_TAG_VOLUME = "volume";

    /**
     * Sound setting XML file, XML file volume ringtone attribute tag.
     */
    public final static String SOUND_SETTING_XML_TAG_VOLUME_RINGTONE = "ringtone";

    /**
     * Sound setting XML file, XML file volume notifications attribute tag.
     */
    public final static String SOUND_SETTING_XML_TAG_VOLUME_NOTIFICATIONS = "notification";

    /**
     * Sound setting XML file, XML file volume accessibility attribute tag.
     */
    public final static String SOUND_SETTING_XML_TAG_VOLUME_ACCESSIBILITY = "voice";

    /**
     * Sound setting XML file, XML file volume system attribute tag.
     */
    public final static String SOUND_SETTING_XML_TAG_VOLUME_SYSTEM = "system";

    /**
     * Sound setting XML file, XML file volume media attribute tag.
     */
    public final static String SOUND_SETTING_XML_TAG_VOLUME_MEDIA = "media";

    /**
     * General setting, side key position XML file, XML file wrist tag.
     */
    public final static String GENERAL_SETTINGS_XML_TAG_WRIST = "wrist";

    /**
     * General setting, side key position XML file, XML file key position tag.
     */
    public final static String GENERAL_SETTINGS_XML_TAG_KEY_POSITION = "keyPosition";

    /**
     * Advanced features module, action ID.
     */
    public final static int ACTION_ID_ADVANCED_FEATURES = 20;

    /**
     * Advanced features module, action ID named ACTION_ID_ADVANCED_FEATURES_ELEMENT_CHANGED.
     */
    public final static int ACTION_ID_ADVANCED_FEATURES_ELEMENT_CHANGED = 21;

    /**
     * Advanced features module, action ID named ACTION_ID_ADVANCED_FEATURES_ELEMENT_REMOVED.
     */
    public final static int ACTION_ID_ADVANCED_FEATURES_ELEMENT_REMOVED = 22;

    /**
     * Advanced features module, action ID named ACTION_ID_ADVANCED_FEATURES_ELEMENT_ADDED.
     */
    public final static int ACTION_ID_ADVANCED_FEATURES_ELEMENT_ADDED = 23;

    /**
     * Advanced features module, action ID named ACTION_ID_ADVANCED_FEATURES_ATTRIBUTE_CHANGED.
     */
    public final static int ACTION_ID_ADVANCED_FEATURES_ATTRIBUTE_CHANGED = 24;

    /**
     * Advanced features module, action ID named ACTION_ID_ADVANCED_FEATURES_LIFECYCLE_CHANGED.
     */
    public final static int ACTION_ID_ADVANCED_FEATURES_LIFECYCLE_CHANGED = 25;

    /**
     * Advanced features module, action ID for turning off sync do not disturb.
     */
    public final static int ACTION_ID_ADVANCED_FEATURES_SYNC_DND_TURN_OFF = 26;

    /**
     * Display setting module, action ID.
     */
    public final static int ACTION_ID_DISPLAY_SETTING = 10;

    /**
     * Display setting module, action ID named ACTION_ID_DISPLAY_SETTING_ELEMENT_CHANGED.
     */
    public final static int ACTION_ID_DISPLAY_SETTING_ELEMENT_CHANGED = 11;

    /**
     * Display setting module, action ID named ACTION_ID_DISPLAY_SETTING_ELEMENT_REMOVED.
     */
    public final static int ACTION_ID_DISPLAY_SETTING_ELEMENT_REMOVED = 12;

    /**
     * Display setting module, action ID named ACTION_ID_DISPLAY_SETTING_ELEMENT_ADDED.
     */
    public final static int ACTION_ID_DISPLAY_SETTING_ELEMENT_ADDED = 13;

    /**
     * Display setting module, action ID named ACTION_ID_DISPLAY_SETTING_ATTRIBUTE_CHANGED.
     */
    public final static int ACTION_ID_DISPLAY_SETTING_ATTRIBUTE_CHANGED = 14;

    /**
     * Display setting module, action ID named ACTION_ID_DISPLAY_SETTING_LIFECYCLE_CHANGED.
     */
    public final static int ACTION_ID_DISPLAY_SETTING_LIFECYCLE_CHANGED = 15;

    /**
     * Sound setting module, action ID.
     */
    public final static int ACTION_ID_SOUND_SETTING = 0;

    /**
     * Sound setting module, action ID named ACTION_ID_SOUND_SETTING_ELEMENT_CHANGED.
     */
    public final static int ACTION_ID_SOUND_SETTING_ELEMENT_CHANGED = 1;

    /**
     * Sound setting module, action ID named ACTION_ID_SOUND_SETTING_ELEMENT_REMOVED.
     */
    public final static int ACTION_ID_SOUND_SETTING_ELEMENT_REMOVED = 2;

    /**
     * Sound setting module, action ID named ACTION_ID_SOUND_SETTING_ELEMENT_ADDED.
     */
    public final static int ACTION_ID_SOUND_SETTING_ELEMENT_ADDED = 3;

    /**
     * Sound setting module, action ID named ACTION_ID_SOUND_SETTING_ATTRIBUTE_CHANGED.
     */
    public final static int ACTION_ID_SOUND_SETTING_ATTRIBUTE_CHANGED = 4;

    /**
     * Sound setting module, action ID named ACTION_ID_SOUND_SETTING_PRELISTEN.
     */
    public final static int ACTION_ID_SOUND_SETTING_PRELISTEN = 5;

    /**
     * Sound setting module, action ID named ACTION_ID_SOUND_SETTING_LIFECYCLE_CHANGED.
     */
    public final static int ACTION_ID_SOUND_SETTING_LIFECYCLE_CHANGED = 6;

    /**
     * Setting module, action ID named ACTION_ID_SETTING_ACTIVITY_LIFECYCLE_ON_FINISH.
     */
    public final static int ACTION_ID_SETTING_ACTIVITY_LIFECYCLE_ON_FINISH = 30;

    /**
     * Setting module, action ID named ACTION_ID_SETTING_ACTIVITY_LIFECYCLE_ON_START.
     */
    public final static int ACTION_ID_SETTING_ACTIVITY_LIFECYCLE_ON_START = 31;

    /**
     * Sleep mode action ID of ACTION_ID_SLEEP_MODE_ELEMENT_CHANGED.
     */
    public final static int ACTION_ID_SLEEP_MODE_ELEMENT_CHANGED = 41;

    /**
     * Get is support sync do not disturb.
     */
    public static final int ACTION_GET_IS_SUPPORT_SYNC_DO_NOT_DISTURB = 301;

    /**
     * Get is sync do not disturb on.
     */
    public static final int ACTION_GET_IS_SYNC_DO_NOT_DISTURB_ON = 300;

    /**
     * Broadcast action of sync do not disturb is launched.
     */
    public static final String ACTION_LAUNCH_SYNC_DND = "com.samsung.android.hostmanager.ACTION_LAUNCH_SYNC_DND";

    /**
     * Send sync do not disturb duration.
     */
    public static final int ACTION_SEND_DND_DURATION = 302;

    /**
     * Sound setting module, category type, its value is "sound".
     */
    public final static String CATEGORY_TYPE_SOUND = "sound";

    /**
     * Display setting module, category type, its value is "display".
     */
    public final static String CATEGORY_TYPE_DISPLAY = "display";

    /**
     * Advanced features module, category type, its value is "advancedfeatures".
     */
    public final static String CATEGORY_TYPE_ADVANCED_FEATURES = "advancedfeatures";

    /**
     * Display/Sound setting module, category type, its value is "all".
     */
    public final static String CATEGORY_TYPE_ALL = "all";

    /**
     * SettingActivity start, name of sending to main or option activity action is "start".
     */
    public final static String START = "start";

    /**
     * SettingActivity finish, name field of sending to main or option activity action is "finish".
     */
    public final static String FINISH = "finish";

    /**
     * Holds "exit", not "finish". It pairs with START_ACTIVITY ("launch"), while FINISH ("finish")
     * pairs with START ("start"). The names are close but the values differ, so picking the wrong
     * pair sends a different string.
     */
    public final static String FINISH_ACTIVITY = "exit";

    /**
     * Activity launch action is "launch".
     */
    public final static String START_ACTIVITY = "launch";

    /**
     * If element added, sending to main or option activity action is "added".
     */
    public final static String ACTION_TYPE_ADDED = "added";

    /**
     * If element changed, sending to main or option activity action is "changed".
     */
    public final static String ACTION_TYPE_CHANGED = "changed";

    /**
     * Sending to main or option activity action is "changed_dnd_duration".
     */
    public final static String ACTION_TYPE_CHANGED_DND_DURATION = "changed_dnd_duration";

    /**
     * Check value is  { "check" }.
     */
    public final static String ACTION_TYPE_CHECK = "check";

    /**
     * If element removed, sending to main or option activity action is "removed".
     */
    public final static String ACTION_TYPE_REMOVED = "removed";

    /**
     * The XML file over the limit size can not be set.
     */
    public final static String ACTION_TYPE_RESTRICTED = "restricted";

    /**
     * Sound setting module, sending to main or option activity action pre-listen value.
     */
    public final static String ACTION_TYPE_PRELISTEN = "prelisten";

    /**
     * Sync do not disturb setting data.
     */
    public final static String ACTION_TYPE_SYNCDND = "syncdnd";

    /**
     * Close sync setting data.
     */
    public final static String ACTION_TYPE_SYNCDND_OFF = "syncdndoff";

    /**
     * Sending to main or option activity action is "fullsync".
     */
    public final static String ACTION_TYPE_FULLSYNC = "fullsync";

    /**
     * Module level, sending to main or option activity tag is "fullsync".
     */
    public final static String FULL_SYNC = "fullsync";

    /**
     * Module level, sending to main or option activity tag is "execute".
     */
    public final static String ACTION_TYPE_EXECUTE = "execute";

    /**
     * Module level, pathway from option activity.
     */
    public final static String FROM_SETTING = "settings";

    /**
     * Advanced Feature level, sending to main or option activity action is "req_FULL_SETTING_INFO".
     */
    public final static String ADVANCED_FEATURES_REQUEST_FULL_SETTING = "req_FULL_SETTING_INFO";

    /**
     * The phone receives a broadcast, if there is a gear do not disturb sync.
     */
    public static final String SYNC_DO_NOT_DISTURB_VALUE = "sync_do_not_disturb_value";
    /**
     * The phone receives a broadcast water is not displayed when the lock prompts again statue
     */
    public static final String WATER_LOCK_DO_NOT_SHOW_AGAIN = "water_lock_do_not_show_again";

    /*
     * Support sync do not disturb mode.
     */
    public static final String DEVICE_FEATURE_SYNC_DND_MODE = "support.dnd.sync";

    //Modes
    public final static String MODE_XML_TAG_SET_UP_INFO = "modesSetupInfo";
    /**
     * The mode tags are matched as exact, case-sensitive strings. This value keeps the spelling
     * "theatre".
     */
    public final static String MODE_XML_TAG_THEATRE_MODE_TURN_ON_NOW = "theatreModeTurnOnNow";
    /**
     * Differs from MODE_XML_TAG_SLEEP_MODE_TURN_ON_SCHEDULE only in the last word of the string.
     */
    public final static String MODE_XML_TAG_SLEEP_MODE_TURN_ON_NOW = "sleepModeTurnOnNow";
    public final static String MODE_XML_TAG_SLEEP_MODE_TURN_ON_SCHEDULE = "sleepModeTurnOnSchedule";

    /**
     * These two codes use 0 and 1. The same numbers also appear as ACTION_ID_SOUND_SETTING,
     * ACTION_ID_SOUND_SETTING_ELEMENT_CHANGED, FROM_GM_SETTING and MENU_SOUNDMODE. A bare int
     * therefore does not identify which of these constants was meant.
     */
    public static final int CHANGED_DND_SETTING_DURING_DEVICE_DISCONNECTED = 0;
    /**
     * Must stay different from CHANGED_DND_SETTING_DURING_DEVICE_DISCONNECTED, since the two are
     * told apart only by value.
     */
    public static final int CLEAR_DND_SETTING_WHEN_DEVICE_DISCONNECTED = 1;

    /**
     * Same value as SOUND_SETTING_XML_TAG_RINGTONE_HIGHLIGHTS_ONLY_ATTRIBUTE. Changing one without
     * the other makes them stop matching.
     */
    public static final String HIGHLIGHTSONLY = "highlightsOnly";
    /**
     * Camel case, unlike DURINGCALL below, which is all lower case. Each must keep its exact
     * spelling.
     */
    public static final String FROMBEGINNING = "fromBeginning";
    /**
     * All lower case, "duringcall" with no capital letters.
     */
    public static final String DURINGCALL = "duringcall";
    /**
     * The value repeats the constant's own name in upper case.
     */
    public static final String SCHEDULED_DEFAULT_RULE = "SCHEDULED_DEFAULT_RULE";
    /**
     * Equals the value of PREF followed by "_sync_req", written out as a full literal rather than
     * built from PREF.
     */
    public static final String GEAR_SETTING_MIRRORING_SYNC_REQ = "gear_setting_mirroring_sync_req";

    /**
     * The value 3 is also used by ACTION_ID_SOUND_SETTING_ELEMENT_ADDED and MENU_RINTONEVIBRATION.
     * Code that reads DONT_SEND from a field must know which set of constants that field holds.
     */
    public static final int DONT_SEND = 3;

    /**
     * The seven SENDING_DATA_ key names are all distinct, and that must stay true for them to work
     * as separate keys. Casing is mixed: "msgId" is camel case while "parenttag" is all lower
     * case, and the exact spelling is what gets compared.
     */
    public static final String SENDING_DATA_TAG = "tag";
    /**
     * Camel case, with a capital I, unlike the other key names in this group.
     */
    public static final String SENDING_DATA_MSGID = "msgId";
    public static final String SENDING_DATA_ACTION = "action";
    public static final String SENDING_DATA_VALUE = "value";
    /**
     * All lower case, not "parentTag".
     */
    public static final String SENDING_DATA_PARENT_TAG = "parenttag";
    public static final String SENDING_DATA_ATTRIBUTE = "attribute";
    public static final String SENDING_DATA_CATEGORY = "category";

    /**
     * The three origin codes run 0, 1, 2 with no gap. They are unrelated to the string
     * FROM_SETTING ("settings") above.
     */
    public static final int FROM_GM_SETTING = 0;
    /**
     * Lies between FROM_GM_SETTING and FROM_PHONE_SETTING, so all three stay distinct.
     */
    public static final int FROM_GEAR_SETTING = 1;
    /**
     * The highest origin code. A new origin would take 3, which DONT_SEND already uses.
     */
    public static final int FROM_PHONE_SETTING = 2;

    /**
     * The MENU_ values run 0 to 7 and then 9 to 14. No constant here has the value 8, so a new
     * entry placed at the end should not assume the numbers are contiguous.
     */
    public static final int MENU_SOUNDMODE = 0;
    public static final int MENU_VIBINTENSITY = 1;
    public static final int MENU_NOTIFICATIONVIBRATION = 2;
    /**
     * The name is spelled RINTONE and is used as it stands. Its value, 3, also belongs to
     * DONT_SEND.
     */
    public static final int MENU_RINTONEVIBRATION = 3;
    /**
     * Value 4 sits between the vibration menus and MENU_RINGTONE.
     */
    public static final int MENU_NOTIFICATIONSOUND = 4;
    public static final int MENU_RINGTONE = 5;
    public static final int MENU_SCREEN_TIMEOUT = 6;
    /**
     * The last value before the gap; the next constant is 9.
     */
    public static final int MENU_SHOW_LAST_APP = 7;
    /**
     * Follows 7 directly, skipping 8.
     */
    public static final int MENU_DOUBLE_PRESS_HOME_KEY = 9;
    public static final int MENU_SCREEN_WAKE_UP = 10;
    public static final int MENU_DND = 11;
    public static final int MENU_LOW_BRIGHTNESS = 12;
    public static final int MENU_HOME_BUTTON = 13;
    /**
     * The highest MENU_ value, 14.
     */
    public static final int MENU_MEDIA_CONTROLES = 14;

    /**
     * This prefix is MODES_, whereas the tags further up use MODE_. Code searching for one prefix
     * will not find the other.
     */
    public static final String MODES_XML_TAG_ROOT = "modes";
    /**
     * "syncModes" differs from "modes" and from the "modesSetupInfo" value of
     * MODE_XML_TAG_SET_UP_INFO.
     */
    public static final String MODES_SETTINGS_XML_TAG_SYNC_MODES = "syncModes";
}

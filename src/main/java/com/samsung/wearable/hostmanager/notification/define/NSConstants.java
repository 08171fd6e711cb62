/*
 * Constants for the notification code: app-list type codes with a name lookup, origin and
 * mark-source codes, user-type codes, intent action and bundle keys, storage file names, handler
 * message codes, and a table from app keys to predefined numeric app IDs. Most members are plain
 * static finals that are read directly. The ID table is filled in a static block, and
 * CALL_APP_ID_LIST is then built from it, so the order of these two initialisers matters.
 */
package com.samsung.wearable.hostmanager.notification.define;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NSConstants {

    public static final int BAND_APP_ID_START_VALUE = 20;

    public static final int SILENT_NOTI_ALERT_VALUE = 0;

    public final static String ACTION_NOTIFICATION_SYNC_CONFIRMATION = "ACTION_NOTIFICATION_SYNC_CONFIRMATION";
    public final static String ACTION_LAUNCH_NOTIFICATION_INTENT_KEY = "ACTION_LAUNCH_NOTIFICATION_INTENT_KEY";

    /**
     * User-type codes with gaps between the values (0, 10, 95, 150), so test them by equality and
     * not as a range.
     */
    public final static int USER_TYPE_NORMAL = 0;
    public final static int USER_WORK_PROFILE = 10;
    public final static int USER_TYPE_DUAL = 95;
    public final static int USER_TYPE_SECURE_FOLDER = 150;

    /**
     * Distinct origin codes 0 to 3. FROM_NONE, 0, is the same value an uninitialised int field
     * holds.
     */
    public final static int FROM_NONE = 0;
    public final static int FROM_PHONE = 1;
    public final static int FROM_BAND = 2;
    public final static int FROM_BAND_BUT_NOT_UPDATED_ON_PHONE_YET = 3;

    /**
     * MARK_CHANGED_FROM_UI has the same value, 1, as NS_MARKED_FROM_WHEARE_UI below, so the two
     * cannot be told apart once stored as an int.
     */
    public final static int MARK_CHANGED_FROM_UI = 1;

    public final static String KEY_SEQUENCE_ID = "seqId";
    public final static String KEY_MSG_ID = "msgId";

    public final static long MILLISECONDS_PER_DAY = 86400000L; // 24 * 60 * 60 * 1000;

    public final static int NS_MARKED_FROM_WHEARE_UI = 1;
    public final static int NS_MARKED_FROM_WHEARE_ADD = 2;
    public final static int NS_MARKED_FROM_WHEARE_CHANGED = 3;
    public final static int NS_MARKED_FROM_WHEARE_RECOVERY = 4;

    /*
    * Package change event types.
    */
    public static final int APP_PACKAGE_INSTALLED = 0;
    public static final int APP_PACKAGE_UNINSTALLED = 1;
    public static final int APP_PACKAGE_CHANGED = 2;

    /*
    * Notification app list types.
    */
    public static final int NOTI_PROVIDER_SUPPORTED = 1;
    public static final int NOTI_NS_SUPPORTED       = 2;
    public static final int NOTI_LIST_ALL           = 3;
    /**
     * The four list types 1 to 4 are the only values getNotiTypeString names. A new type needs a
     * case there, or it reads as UNKNOWN.
     */
    public static final int NOTI_FIT3_BAND_DEFAULT_SUPPORTED = 4;

    /**
     * The app data name is a suffix: NotiDBConstats.AppData.getNotiAppDataDbName puts the device
     * type and ID in front of it.
     */
    public static final String NOTI_APP_DATA_DB_NAME = "_notiAppData.db";
    public static final String NOTI_SETTINGS_SHARED_PREF_NAME = "_notiSettings";
    public static final String NOTI_CAPABILITIES_SHARED_PREF_NAME = "_notiCapabilities";

    /**
     * SETTING_IS_ON holds the key text IS_ENABLED, so the constant name and the stored key differ.
     */
    public static final String SETTING_IS_ON = "IS_ENABLED";
    public static final String KEY_SYNC_RESULT = "syncResult";
    public static final String KEY_SAP_SEND_ID = "sapMshId";

    /**
     * Maps a list type back to its constant name through the switch. For example, 3 gives
     * NOTI_LIST_ALL, while 0, negatives or any unlisted value fall to the default and give
     * UNKNOWN.
     */
    public static String getNotiTypeString(int notiType) {
        switch (notiType) {
            case NOTI_PROVIDER_SUPPORTED:
                return "NOTI_PROVIDER_SUPPORTED";
            case NOTI_NS_SUPPORTED:
                return "NOTI_NS_SUPPORTED";
            case NOTI_LIST_ALL:
                return "NOTI_LIST_ALL";
            case NOTI_FIT3_BAND_DEFAULT_SUPPORTED:
                return "NOTI_FIT3_BAND_DEFAULT_SUPPORTED";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Keys are either a short built-in name such as call or a package name. Values are not unique:
     * eight weather keys map to 103, three plugin packages map to 222 and two packages map to 211,
     * so an ID cannot be mapped back to a single key.
     */
    public static final Map<String, Integer> PREDEFINED_APP_ID_MAP;

    static {
        // Filled by an anonymous HashMap subclass whose instance initialiser runs the put calls. A
        // key written twice would keep only its last value.
        PREDEFINED_APP_ID_MAP = new HashMap<String, Integer>() {
            {
                put("call", 10);
                put("alarm", 11);
                put("calendar", 13);
                put("missedcall", 100);
                put("messages", 101);
                put("email", 102);
                put("com.sec.android.widgetapp.at.hero.accuweather", 103);
                put("com.sec.android.widgetapp.ap.hero.accuweather", 103);
                put("com.sec.android.widgetapp.at.hero.kweather", 103);
                put("com.sec.android.widgetapp.ap.hero.kweather", 103);
                put("com.sec.android.widgetapp.at.hero.cmaweather", 103);
                put("com.sec.android.widgetapp.ap.hero.cmaweather", 103);
                put("com.samsung.android.weather", 103);
                put("com.sec.android.daemonapp", 103);
                put("voicemail", 104);
                put("com.sec.chaton", 201);
                put("com.google.android.gm", 202);
                put("com.facebook.katana", 203);
                put("com.twitter.android", 204);
                put("com.google.android.apps.plus", 205);
                put("com.google.android.talk", 206);
                put("com.google.android.googlequicksearchbox", 207);
                put("com.sec.android.GeoLookout", 208);
                put("com.google.android.apps.magazines", 209);
                put("com.android.vending", 210);
                put("com.sds.mobiledesk", 211);
                put("com.sds.mms.ui", 211);
                put("com.sec.android.wallet", 212);
                put("com.samsung.android.application.smartassistant", 213);
                put("com.sec.android.app.shealth", 214);
                put("com.samsung.android.app.advsounddetector", 215);
                put("com.samsung.android.app.sounddetector", 216);
                put("com.tencent.mm", 217);
                put("com.kakao.talk", 218);
                put("jp.naver.line.android", 219);
                put("com.tencent.mobileqq", 220);
                put("com.sds.mysinglesquare", 221);
                put("com.samsung.android.gearfit2plugin", 222);
                put("com.samsung.android.gearoplugin", 222);
                put("com.samsung.android.geargplugin", 222);
                put("com.whatsapp", 223);
                put("com.nhn.android.band", 224);
                put("com.facebook.orca", 225);
                put("org.telegram.messenger", 226);
                put("com.instagram.android", 227);
                put("com.viber.voip", 228);
                put("com.snapchat.android", 229);
                put("Uxpp.UC", 230);
                put("com.android.systemui", 231);
            }
        };
    }

    /**
     * Static initialisers run in source order, so this list is built only after the static block
     * above has filled the map. If it were moved above that block, the lookups would run against a
     * null map. The result is the fixed-size list [10, 100, 104].
     */
    public static final List<Integer> CALL_APP_ID_LIST = Arrays.asList(
            NSConstants.PREDEFINED_APP_ID_MAP.get("call"),
            NSConstants.PREDEFINED_APP_ID_MAP.get("missedcall"),
            NSConstants.PREDEFINED_APP_ID_MAP.get("voicemail")
    );

    public static enum ConnectionStatus {
        CONNECTED,
        DISCONNECTED,
        MAIN_PEER_READY;
    }

    public static enum NotificationHistoryType {
        ALL,
        RECENTLY
    }

    /**
     * Handler message types.
     */
    public static final int MSG_CONNECT_DB = 100;
    /**
     * Handler codes sit in groups (90, the 100s, the 120s, 130, the 140s, 150) with gaps such as
     * 102 and 123. A new code must not reuse any value here, including the private 130, or the two
     * messages could not be told apart.
     */
    public static final int MSG_READ_APP_LIST = 101;
    public static final int MSG_UPDATE_APP_MARK = 103;
    public static final int MSG_UPDATE_MARK_ALL = 104;
    public static final int MSG_UPDATE_APP = 105;
    public static final int MSG_DELETE_ALL_DATA = 106;
    public static final int MSG_DELETE_APP = 107;
    public static final int MSG_DELETE_APP_LIST = 108;
    public static final int MSG_DUMP = 90;
    public static final int MSG_SAVE_NOTIFICATION_SETTING = 109;
    public static final int MSG_SAVE_APP_LIST = 120;
    public static final int MSG_SAVE_PROVIDER_SUPPORTED_APP_LIST = 121;
    public static final int MSG_SAVE_NS_SUPPORTED_APP_LIST = 122;
    public static final int MSG_SAVE_FIT3_BAND_SUPPORTED_APP_LIST = 124;

    public static final int MSG_INSERT_ALERT_SETTING = 141;
    public static final int MSG_READ_ALERT_SETTINGS = 140;
    public static final int MSG_REMOVE_ALERT_SETTING = 142;
    /**
     * Private, so it cannot be named outside this class, yet its value 130 still sits among the
     * handler codes.
     */
    private static final int MSG_INSERT_RECEIVED_NOTIFICATION_HISTORY = 130;

    public static final int MSG_RESTORE_APP_DATA_FROM_XML = 150;
}

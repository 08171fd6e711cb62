/*
 * Gathers the constants shared by the app store and update code: version numbers, intent actions,
 * package names, preference keys, request codes and store URIs. As interface fields they are
 * implicitly public static final, so any class can read them by name or by implementing the
 * interface. Several groups reuse values, which the comments below point out.
 */
package com.samsung.wearable.hostmanager.constant;

public interface PMConstant {
    /**
     * These are nine-digit version numbers. GEARTRANSFERNOTI and MYAPPSALLAPI share 421000000, and
     * RENEWAL's 400000000 is the lowest of them.
     */
    int EXPECTED_VERSION_FOR_USING_SUGGESTEDCATEGORY = 420000000;
    int EXPECTED_VERSION_FOR_USING_SAMSUNGAPPSAPI = 420315000;
    int EXPECTED_VERSION_FOR_USING_SAMSUNGMEMBERS = 420301110;
    int EXPECTED_VERSION_FOR_USING_GEARTRANSFERNOTI = 421000000;
    int EXPECTED_VERSION_FOR_USING_MYAPPSALLAPI = 421000000;
    int EXPECTED_VERSION_FOR_RENEWAL = 400000000;

    String SENDTRACKS_TIP = "SENDTRACKS_TIP";
    String SENDTRACKS_TIP_FLAG_KEY = "canshow";

    String TEMP_COMPANION_APP_APK_FILE_PATH_INFO = "tempFileForGearCompanionApp";
    String NEW_EMAIL_PACKAGENAME = "com.samsung.android.email.provider";
    String OLD_EMAIL_PACKAGENAME = "com.android.email";
    String SAMSUNG_APPS_PACKAGENAME = "com.sec.android.app.samsungapps";
    String GOOGLE_PLAY_STORE_PACKAGE_NAME = "com.android.vending";
    String WEBAPIVERSION = "5.0";
    /**
     * isVoltDevice is a String rather than a boolean, so it has to be compared with
     * equals("false"). ISVOLTMODEL uses "N" instead.
     */
    String isVoltDevice = "false";
    String ISVOLTMODEL = "N";
    String ISCHECK ="ischeck";
    String APP_UPDATE_REQUEST_ACTION = "com.samsung.android.gearOplugin.APP_UPDATE_REQUEST";
    String INSTALL_RESPONSE_ACTION = "com.samsung.android.hostmanager.INSTALL_RESPONSE";

    /**
     * The default option equals AUTO_UPDATE_WIFI_ONLY (1), so a stored 1 reads the same whether it
     * came from the default or from an explicit Wi-Fi-only choice.
     */
    int AUTO_UPDATE_DEFAULT_OPTION = 1;

    int AUTO_UPDATE_ALWAYS = 2;

    int AUTO_UPDATE_DISABLED = 0;

    int AUTO_UPDATE_WIFI_ONLY = 1; // Automatically update Apps (requires Wi-Fi)

    /**
     * The notification flags run in the opposite sense to AUTO_UPDATE_DISABLED = 0: here 0 means
     * enabled, and the default is also 0.
     */
    int AUTO_UPDATE_NOTIFICATION_DEFAULT_OPTION = 0;
    int AUTO_UPDATE_NOTIFICATION_ENABLED = 0;
    int AUTO_UPDATE_NOTIFICATION_DISABLED = 1;

    String WEB_STORE_DOMAIN = "web_store_Domain";
    String WEB_STORE_MCC = "web_store_mcc";
    int HTTP_PROTOCOL_TIMEOUT = 40000;

    /**
     * Together with SAMSUNGAPPS_EXISTED (1) and SAMSUNGAPPS_EXISTED_BUT_DISABLED (0) at the end of
     * the interface, this gives three distinct install states.
     */
    int SAMSUNGAPPS_NOT_EXISTED = 2;

    /**
     * Request codes 1 through 15 are distinct, except that REQUEST_OPEN_TOP_CATEGORY_WATCH reuses
     * 14 from REQUEST_OPEN_GEAR_WATCH_TAB. Because of that, the two cannot be separate case labels
     * in one switch.
     */
    int REQUEST_OPEN_MYAPPS_TAB = 1;
    int REQUEST_OPEN_CATEGORY_TAB = 2;
    int REQUEST_OPEN_BESTPCIK_TAB = 3;
    int REQUEST_OPEN_TOP_TAB = 4;
    int REQUEST_OPEN_FEATURED_TAB = 5;
    int REQUEST_OPEN_TOP_FREE_TAB = 6;
    int REQUEST_OPEN_TOP_PAID_TAB = 7;
    int REQUEST_OPEN_MYUPDATE_TAB = 8;
    int REQUEST_OPEN_WATCHFACE_TAB_FOR_ONLY_VOLT = 9;
    int REQUEST_OPEN_ESSENTIAL_TAB_FOR_ONLY_VOLT = 10;
    int REQUEST_OPEN_TOP_TAB_FOR_ONLY_VOLT = 11;
    int REQUEST_OPEN_SAMSUNGAPPS_FOR_OLDER_VERSION = 12;
    int REQUEST_OPEN_DETAIL_PAGE_USTING_APPID = 13;
    int REQUEST_OPEN_GEAR_WATCH_TAB = 14;
    int REQUEST_OPEN_GEAR_CATEGORY_TAB = 15;
    int REQUEST_OPEN_TOP_CATEGORY_WATCH = 14;

    String NONSAMSUNG_RENEWAL_OPEN_MYAPPS_TAB = "myApps";
    String NONSAMSUNG_RENEWAL_OPEN_BESTPCIK_TAB = "main/Bestpcik";
    String NONSAMSUNG_RENEWAL_OPEN_CATEGORY_TAB = "main/category";
    String NONSAMSUNG_RENEWAL_OPEN_TOP_TAB = "main/top";
    String NONSAMSUNG_RENEWAL_OPEN_TOP_TAB_FOR_ONLY_VOLT = "main/volt_top";
    String NONSAMSUNG_RENEWAL_OPEN_WATCHFACE_TAB_FOR_ONLY_VOLT = "main/volt_watchface";
    String NONSAMSUNG_RENEWAL_OPEN_ESSENTIAL_TAB_FOR_ONLY_VOLT = "main/volt_essential";

    String SAMSUNG_RENEWAL_OPEN_MYAPPS_TAB = "samsungapps://GearMyApps/";
    String SAMSUNG_OLDER_OPEN_MAIN_TAB = "samsungapps://MainCategoryList/";
    String SAMSUNG_RENEWAL_OPEN_PRODUCT_SET_LIST = "samsungapps://GearProductSetList/";
    String SAMSUNG_RENEWAL_OPEN_PRODUCT_DETAIL = "samsungapps://GearProductDetail/";
    String SAMSUNG_RENEWAL_OPEN_MYUPDATE_TAB = "samsungapps://GearMyUpdates/";
    /**
     * The GearMain tabs differ only by their trailing index, which runs from 0 to 7.
     */
    String SAMSUNG_RENEWAL_OPEN_FEATUERED_TAB = "samsungapps://GearMain/0";
    String SAMSUNG_RENEWAL_OPEN_TOP_FREE_TAB = "samsungapps://GearMain/1";
    String SAMSUNG_RENEWAL_OPEN_TOP_PAID_TAB = "samsungapps://GearMain/2";
    String SAMSUNG_RENEWAL_OPEN_WATCHFACE_TAB_FOR_ONLY_VOLT = "samsungapps://GearMain/3";
    String SAMSUNG_RENEWAL_OPEN_ESSENTIAL_TAB_FOR_ONLY_VOLT = "samsungapps://GearMain/4";
    String SAMSUNG_RENEWAL_OPEN_TOP_TAB_FOR_ONLY_VOLT = "samsungapps://GearMain/5";
    String SAMSUNG_RENEWAL_OPEN_GEAR_WATCH_TAB = "samsungapps://GearMain/6";
    String SAMSUNG_RENEWAL_OPEN_GEAR_CATEGORY_TAB = "samsungapps://GearMain/7";

    String SAMSUNG_APPS_LOGGING_NORMAL = "?source=gmapps";
    String SAMSUNG_APPS_LOGGING_BANNER = "?source=gmbanner";

    String APPS_CARD_BUTTON_LOGGING = "appsforyou";
    String APPS_CARD_ITEM_LOGGING = "appsforyou_item";
    String SAMSUNG_APPS_LOGGING_MYAPPSCARD_MORE = "?source=gmfromappscard";
    String SAMSUNG_APPS_LOGGING_MYAPPSCARD_ITEM = "?source=gmfromappscard_item";

    String WATCH_CARD_BUTTON_LOGGING = "watchface";
    String WATCH_CARD_ITEM_LOGGING = "watchface_item";
    String SAMSUNG_APPS_LOGGING_WATCHFACE_MORE = "?source=gmfromwatchcard";
    String SAMSUNG_APPS_LOGGING_WATCHFACE_ITEM = "?source=gmfromwatchcard_item";

    String PM_SHARED_PREFERENCE = "pmsharedprefernece";
    String SHOWN_UNKNOWN_SOURCES_POP_UP_FOR_APK =
            "com.samsung.android.gearOplugin.nomarketapp_exists_device";
    /**
     * This key is the popup key above with "_result" appended, so renaming one without the other
     * breaks the pairing.
     */
    String UNKNOWN_SOURCES_CHECK_RESULT_FOR_APK =
            "com.samsung.android.gearOplugin.nomarketapp_exists_device_result";
    String SHOWN_APP_RATING_POP_UP = "com.samsung.android.gearOplugin.APP_RATING_POP_UP";
    String NOMARKETAPP_EXIST_INTENT =
            "com.samsung.android.gearOplugin.nomarketapp_exists";

    String DEVICE_FEATURE_SUPPORT_COMPANIONAPPLIST_SYNCALL = "support.companionapplist.syncall";

    String SAMSUNG_APPS_SCHEME = "samsungapps://ProductDetail/";

    String APP_CRASH_FLAG = "app_crash_flag";
    String APP_RATING_FLAG = "app_rating_flag";
    String APP_RATING_IMPACT_ACTION_VALUE = "impact_action_value";
    String APP_RATING_COUNT = "app_rating_count";
    String APP_RATING_LAST_COUNTING_DATE = "app_rating_last_counting_date";

    String APP_RATING_PREFERENCE = "app_rating_pref";
    String APP_RATING_COUNT_PREFERENCE = "app_rating_count_pref";

    String USE_GEAR_AGAIN_ACTION = "com.samsung.gearplugin.action.ALARM_CHANGED";
    String USE_GEAR_AGAIN = "use_gear_again";

    String NO_THANKS_FLAG = "no_thanks_flag";
    String DO_NOT_SHOW_AGAIN = "do_not_show_again";
    String MOBILE_INATALL_WEBSTORE_ACTION = "com.samsung.android.gearOplugin.ACTION_INSTALL_FROM_WEBSTORE";

    String UPDATE_AVAILABLE_APP_LIST_TEMP_FILE = "updateAppList_tempfile";

    String PPMT_PREF = "ppmt_pref";
    String PPMT_APPLICATION_ID = "YOUR_PPMT_APPLICATION_ID";

    // Retail mode package names
    String RETAILMODE_PACKAGENAME = "com.samsung.retailmodeplayer";
    String RETAILMODE_EXPERIENCE_PACKAGENAME = "com.samsung.experiencegalaxywatch";

    String RETAIL_MODE_3rd_PARTY_PACKAGENAME = "com.samsung.android.ecomanager";

    /*
     * Samsung Apps install status
     */
    int SAMSUNGAPPS_EXISTED = 1;

    int SAMSUNGAPPS_EXISTED_BUT_DISABLED = 0;

    String MARKETING_AGREE = "marketing_agree";
}

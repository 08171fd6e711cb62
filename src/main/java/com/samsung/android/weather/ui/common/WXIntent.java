/*
 * Holds the string and int constants the weather UI shares for Intent traffic: action names for
 * app updates, notifications, daemon refresh requests, widget and face widget launches, restore
 * flows, accessory notification items and demo reset, plus extra keys, source labels, widget mode
 * codes and refresh event codes. The class is final and has only static constants, so it carries
 * no state. Each value is a compile-time constant, so Java inlines it into every class that reads
 * it. Android matches actions and extra keys by exact string, so editing a literal breaks pairing
 * with any sender, receiver or manifest filter that still uses the old text.
 */
package com.samsung.android.weather.ui.common;

/**
 * Constants for weather Intent actions and extended data
 */
public final class WXIntent {
    /**
     * App update notification
     */
    public static final String ACTION_APP_UPDATE_NOTIFICATION
            = "com.samsung.android.weather.notification.action.ACTION_APP_UPDATE_NOTIFICATION";

    /**
     * This extra key is a short bare word rather than a package-qualified name like the actions
     * around it, so it only needs to be unique among the extras on one Intent.
     */
    public static final String APP_UPDATE_EXTRA_KEY = "appUpdate";

    /**
     * Notification update
     */
    public static final String ACTION_NOTIFICATION_UPDATE
            = "com.samsung.android.weather.notification.action.ACTION_NOTIFICATION_UPDATE";

    /**
     * Error message sent to the clock
     */
    public static final String ACTION_SEND_ERROR_MESSAGE_TO_CLOCK
            = "com.sec.android.widgetapp.ap.accuweatherdaemon.action.ACTION_SEND_ERROR_MESSAGE_TO_CLOCK";

    /**
     * Launcher change
     */
    public static final String ACTION_LAUNCHER_CHANGED
            = "com.sec.android.intent.action.LAUNCHER_CHANGED";

    @Deprecated
    public static final String ACTION_REQUEST_CURRENT_LOCATION_WEATHER_DATA
            = "com.samsung.android.weather.action.REQUEST_CURRENT_LOCATION_WEATHER_DATA";

    /**
     * Request weather data
     */
    public static final String ACTION_REQUEST_LOCATION_WEATHER_DATA
            = "com.samsung.android.weather.daemon.REQUEST_LOCATION_WEATHER_DATA";

    /**
     * This is a separate action string from the plain request above, so a receiver filtering on
     * one does not receive the other.
     */
    public static final String ACTION_REQUEST_LOCATION_WEATHER_DATA_REFRESH
            = "com.samsung.android.weather.daemon.REQUEST_LOCATION_WEATHER_DATA_REFRESH";

    public static final String ACTION_STOP_ERROR_MSG
            = "com.sec.android.widgetapp.ap.hero.accuweather.action.ACTION_STOP_ERROR_MSG";

    /**
     * The three restore-start actions differ only in their last segment, so a filter must list
     * each one; a filter on one widget's restore action misses the others.
     */
    public static final String ACTION_RESTORE_START_WEATHER_WIDGET
            = "com.sec.android.widgetapp.ap.hero.accuweather.widget.action.ACTION_RESTORE_START_WEATHER_WIDGET";

    public static final String ACTION_RESTORE_START_WEATHER_FORECAST_WIDGET
            = "com.sec.android.widgetapp.ap.hero.accuweather.widget.action.ACTION_RESTORE_START_WEATHER_FORECAST_WIDGET";
    public static final String ACTION_RESTORE_START_WEATHER2X1_WIDGET
            = "com.sec.android.widgetapp.ap.hero.accuweather.widget.action.ACTION_RESTORE_START_WEATHER2X1_WIDGET";

    public static final String ACTION_REQUEST_CHANGE_RESTORE_MODE
            = "com.sec.android.widgetapp.ap.hero.accuweather.widget.action.ACTION_REQUEST_CHANGE_RESTORE_MODE";

    public static final String ACTION_REQUEST_WEATHER_DATA_TO_DAEMON
            = "com.sec.android.widgetapp.ap.accuweatherdaemon.action.ACTION_REQUEST_WEATHER_DATA_TO_DAEMON";

    public static final String ACTION_WIDGET_RESTORE_ACTIVITY_WITH_FLIP_COVER
            = "com.samsung.android.weather.widget.action.ACTION_WIDGET_RESTORE_ACTIVITY_WITH_FLIP_COVER";

    public static final String ACTION_WEATHER_CURRENT_LOCATION_DATA_SYNC
            = "com.samsung.android.weather.action.WEATHER_CURRENT_LOCATION_DATA_SYNC";

    public static final String ACTION_WEATHER_DATE_SYNC
            = "com.sec.android.widgetapp.ap.accuweatherdaemon.action.WEATHER_DATE_SYNC";

    public static final String ACTION_SEND_INFO_TO_CLOCK
            = "com.sec.android.widgetapp.ap.accuweatherdaemon.action.SEND_INFO_TO_CLOCK";

    public static final String ACTION_WIDGET_CITY_CNT_ZERO
            = "com.sec.android.widgetapp.ap.hero.accuweather.action.CITY_CNT_ZERO";

    /**
     * This constant and ACTION_SEC_MANUAL_REFRESH further down share the daemon prefix but end in
     * B_MANUALREFRESH and MANUALREFRESH, so they are distinct actions.
     */
    public static final String ACTION_SEC_B_MANUAL_REFRESH
            = "com.sec.android.widgetapp.ap.accuweatherdaemon.action.B_MANUALREFRESH";

    // Home widget

    public static final String ACTION_WIDGET_START_ACTIVITY
            = "com.sec.android.widgetapp.ap.hero.accuweather.action.ACTIVITY";

    /**
     * The flip-cover variant of the widget launch uses a different namespace from
     * ACTION_WIDGET_START_ACTIVITY, so the two can be told apart only by their full strings.
     */
    public static final String ACTION_WIDGET_START_ACTIVITY_WITH_FLIP_COVER
            = "com.samsung.android.weather.widget.action.ACTION_WIDGET_START_ACTIVITY_WITH_FLIP_COVER";

    public static final String ACTION_WIDGET_START_LOCATION_SETTINGS
            = "com.sec.android.widgetapp.ap.hero.accuweather.action.START_LOCATION_SETTINGS";//For opening Location Settings page

    public static final String ACTION_WIDGET_START_BACKGROUND_DATA_SETTINGS
            = "com.sec.android.widgetapp.ap.hero.accuweather.action.START_BACKGROUND_DATA_SETTINGS";//For opening BackgroundData Settings page

    public static final String ACTION_WALLPAPPER_CHANGE
            = "com.sec.android.intent.action.WALLPAPER_CHANGED";
    // Face widget

    public static final String ACTION_FACEWIDGET_START_ACTIVITY
            = "com.samsung.android.weather.facewidget.action.START_ACTIVITY";

    public static final String ACTION_FACEWIDGET_START_ACTIVITY_WITH_COVER
            = "com.samsung.android.weather.facewidget.action.START_ACTIVITY_WITH_COVER";

    public static final String ACTION_FACEWIDGET_UPDATE
            = "com.samsung.android.weather.facewidget.action.ACTION_FACEWIDGET_UPDATE";

    public static final String ACTION_FACEWIDGET_MANUAL_REFRESH
            = "com.samsung.android.weather.facewidget.action.MANUAL_REFRESH";

    /**
     * Widget mode codes run from 4001 to 4008 with no gaps and no repeats; a new mode needs a
     * value outside that range, for example 4009, to stay distinct.
     */
    public static final int WIDGET_MODE_EASY_REMOTE = 4001;
    public static final int WIDGET_MODE_REMOTE = 4002;
    public static final int WIDGET_MODE_REMOTE_2x1 = 4003;
    public static final int WIDGET_MODE_EDGE_PANEL = 4004;
    public static final int WIDGET_MODE_DAYLITE = 4005;
    public static final int WIDGET_MODE_HOMEMODE = 4006;
    public static final int WIDGET_MODE_FORECAST = 4007;
    public static final int WIDGET_MODE_COVER = 4008;

    public static final String ACTION_SEC_WEATHER_UPDATE
            = "com.sec.android.widgetapp.ap.hero.accuweather.widget.action.APPWIDGET_UPDATE";

    /**
     * AUTOREFRESH uses the intent.action namespace, while MANUALREFRESH below uses the daemon one,
     * so the two refresh paths are separate actions despite their similar names.
     */
    public static final String ACTION_SEC_AUTO_REFRESH
            = "com.samsung.android.weather.intent.action.AUTOREFRESH";

    public static final String ACTION_SEC_MANUAL_REFRESH
            = "com.sec.android.widgetapp.ap.accuweatherdaemon.action.MANUALREFRESH";

    /**
     * DAEMON_AUTOREFRESH_END and DAEMON_REFRESH_END are distinct actions in the same widget
     * namespace; a receiver that handles both must list both.
     */
    public static final String ACTION_SEC_DAEMON_AUTO_REFRESH_END
            = "com.samsung.android.weather.widget.action.DAEMON_AUTOREFRESH_END";

    @Deprecated
    public static final String ACTION_SEC_CHANGE_ICON_OF_DAEMON
            = "com.sec.android.widgetapp.ap.accuweatherdaemon.action.CHANGE_ICON_OF_DAEMON";

    public static final String ACTION_SEC_CUSTOMIZE_EVENT_NOTIFICATION
            = "com.samsung.android.weather.daemon.action.CUSTOMIZE_EVENT_NOTIFICATION";

    public static final String ACTION_SEC_GET_CURRENT_LOCATION_END
            = "com.samsung.android.weather.widget.action.GET_CURRENT_LOCATION_END";

    public static final String ACTION_SEC_DAEMON_REFRESH_END
            = "com.samsung.android.weather.widget.action.DAEMON_REFRESH_END";

    public static final String ACTION_SEC_APPS_UPDATE_REFRESH
            = "com.sec.android.widgetapp.ap.accuweatherdaemon.action.APPS_UPDATE_REFRESH";

    public static final String ACTION_SEC_SHOW_USE_LOCATION_POPUP_CHANGE_SETTING
            = "com.sec.android.widgetapp.weatherdaemon.action.SHOW_USE_LOCATION_POPUP_CHANGE_SETTING";

    public static final String ACTION_GET_CURRENT_LOCATION_OK
            = "com.sec.android.widgetapp.ap.hero.accuweather.action.GET_CURRENT_LOCATION_OK";

    /**
     * Refresh event constants
     */
    public static final int EVENT_NONE = 0;
    /**
     * Customize events take the values 1 and 2 here and 3 to 5 through the chain below:
     * BEFORE_COMMUTE_TO_WORK is 2 + 1 = 3, COMMUTE_OCCASION is 4 and WEATHER_CHANGE is 5.
     */
    public static final int EVENT_CUSTOMIZE_WAKEUP = 1;
    public static final int EVENT_CUSTOMIZE_BEFORE_COMMUTE_TO_HOME = 2;
    public static final int EVENT_CUSTOMIZE_BEFORE_COMMUTE_TO_WORK = EVENT_CUSTOMIZE_BEFORE_COMMUTE_TO_HOME + 1;
    public static final int EVENT_CUSTOMIZE_COMMUTE_OCCASION = EVENT_CUSTOMIZE_BEFORE_COMMUTE_TO_WORK + 1;
    public static final int EVENT_CUSTOMIZE_WEATHER_CHANGE = EVENT_CUSTOMIZE_COMMUTE_OCCASION + 1;
    /**
     * This is an alias, not a new value: it equals WEATHER_CHANGE, 5, and marks the last customize
     * event without adding a slot to the chain.
     */
    public static final int EVENT_END_OF_CUSTOMIZE = EVENT_CUSTOMIZE_WEATHER_CHANGE;
    /**
     * Auto-refresh reasons continue from WEATHER_CHANGE, so ALARM is 6 and each following line
     * adds one, up to PRE_LOGIC at 19. Inserting a customize event after WEATHER_CHANGE without
     * rebasing this line would give two constants the same number.
     */
    public static final int EVENT_AUTOREFRESH_BY_ALARM = EVENT_CUSTOMIZE_WEATHER_CHANGE + 1;
    public static final int EVENT_AUTOREFRESH_BY_COMPLEMENTARY = EVENT_AUTOREFRESH_BY_ALARM + 1;
    public static final int EVENT_AUTOREFRESH_BY_NOTIFICATION = EVENT_AUTOREFRESH_BY_COMPLEMENTARY + 1;
    public static final int EVENT_AUTOREFRESH_BY_LOCALE_CHANGE = EVENT_AUTOREFRESH_BY_NOTIFICATION + 1;
    public static final int EVENT_AUTOREFRESH_BY_DB_MIGRATION = EVENT_AUTOREFRESH_BY_LOCALE_CHANGE + 1;
    public static final int EVENT_AUTOREFRESH_BY_ADDING_WIDGET = EVENT_AUTOREFRESH_BY_DB_MIGRATION + 1;
    public static final int EVENT_AUTOREFRESH_BY_EXTERNAL_REQUEST = EVENT_AUTOREFRESH_BY_ADDING_WIDGET + 1;
    public static final int EVENT_AUTOREFRESH_BY_CUSTOMIZE = EVENT_AUTOREFRESH_BY_EXTERNAL_REQUEST + 1;
    public static final int EVENT_AUTOREFRESH_BY_WAKEUP_PROCESS = EVENT_AUTOREFRESH_BY_CUSTOMIZE + 1;
    public static final int EVENT_AUTOREFRESH_BY_FIRST_ALARM = EVENT_AUTOREFRESH_BY_WAKEUP_PROCESS + 1;
    public static final int EVENT_AUTOREFRESH_BY_NO_NETWORK = EVENT_AUTOREFRESH_BY_FIRST_ALARM + 1;
    public static final int EVENT_AUTOREFRESH_BY_ERROR = EVENT_AUTOREFRESH_BY_NO_NETWORK + 1;
    public static final int EVENT_AUTOREFRESH_BY_BOOT_COMPLETED = EVENT_AUTOREFRESH_BY_ERROR + 1;
    public static final int EVENT_AUTOREFRESH_BY_PRE_LOGIC = EVENT_AUTOREFRESH_BY_BOOT_COMPLETED + 1;

    /**
     * Extra keys are case-sensitive Bundle keys and mix styles (LocationId, err_code, from), so
     * each must be copied exactly rather than normalized.
     */
    public static final String EXTRA_LOCATION_ID = "LocationId";
    public static final String EXTRA_LOCATION_KEY = "LocationKey";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_SET_ALARM_TIME = "SetAlarmTime";
    public static final String EXTRA_CUSTOMIZE_EVENT = "CustomizeEvent";
    public static final String EXTRA_ERR_CODE = "err_code";
    public static final String EXTRA_SUCCEED = "succeed";
    public static final String EXTRA_FACEWIDGET = "FaceWidget";

    public static final String IEXTRA_AUTO_REFRESH_FROM = "AUTO_REFRESH_WHERE_FROM";
    public static final String RESTORE_WHERE_FROM = "RESTORE_WHERE_FROM ";
    /**
     * This source code is an int, 1, unlike the string FROM_ labels that follow.
     */
    public static final int AUTO_REFRESH_FROM_DAEMON = 1;

    /**
     * Source labels are plain strings that differ only in their text; compare them with equals,
     * because == tests identity, not content.
     */
    public static final String FROM_UNKNOWN = "Unknown";
    public static final String FROM_WIDGET = "Widget";
    public static final String FROM_DAEMON = "Daemon";
    public static final String FROM_GEAR_CONNECT = "GearConnect";

    /**
     * Accessory notification items
     */
    public static final String ACCOUNT_CHECK_NOTIFICATION_ITEM = "com.samsung.accessory.intent.action.CHECK_NOTIFICATION_ITEM";
    /**
     * The update and alert items share the accessory action prefix with the check item above and
     * differ only in the verb.
     */
    public static final String ACCOUNT_UPDATE_NOTIFICATION_ITEM = "com.samsung.accessory.intent.action.UPDATE_NOTIFICATION_ITEM";
    public static final String ACCOUNT_ALERT_NOTIFICATION_ITEM = "com.samsung.accessory.intent.action.ALERT_NOTIFICATION_ITEM";

    /**
     * Sea.RM
     */
    public static final String ACTION_DEMO_RESET_STARTED = "com.samsung.sea.rm.DEMO_RESET_STARTED";
    /**
     * Completed pairs with DEMO_RESET_STARTED above; both sit in the same demo namespace, apart
     * from the weather prefixes.
     */
    public static final String ACTION_DEMO_RESET_COMPLETED = "com.samsung.sea.rm.DEMO_RESET_COMPLETED";

    // Theme
    public static final String ACTION_WEATHER_THEME_APPLY = "com.samsung.android.theme.themecenter.THEME_APPLY";
}

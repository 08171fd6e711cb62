/*
 * Reports settings and widget-settings changes, pairing most events with a status so the current
 * value is recorded alongside the user's action. Each EventNStatus method logs its event only when
 * fromManualChanged is true and then sends the status unconditionally, so a call without a manual
 * change refreshes the status alone. Settings events go under screen 900, most with value 6 and a
 * detail that is either the new value as a string or empty. The colour, transparency and dark-mode
 * widget events go under 902 with empty detail and the setting itself as the value. Boolean
 * settings are reported as 1 for true and 0 for false.
 */
package com.samsung.android.weather.infrastructure.analytics.Tracking;

import android.content.Context;

import com.samsung.android.weather.infrastructure.analytics.WXSA;

public class WXSettingTracking {
    public @interface SCREEN_ID {
        public @interface Setting {
            public static final String SETTINGS = "900";
            public static final String WIDGET_SETTING = "902";
        }
    }

    public @interface EVENT_ID {
        public @interface Settings {
            public static final String WEATHER_UNIT = "9010";
            public static final String AUTO_REFRESH = "9011";
            public static final String USE_CURRENT_LOCATION = "9012";
            public static final String WEATHER_NOTIFICATION = "9013";
            public static final String ADD_WEATHER_ICON = "9015";
            public static final String SHOW_ON_WIDGET = "9014";
            public static final String WIDGET_SETTING = "9017";
            public static final String CUSTOMIZATION_SERVICE = "9020";
            public static final String WEATHER_ALERTS = "9021";
            public static final String ABOUT_WEATHER = "9019";
            public static final String DISAGREE_TO_USE = "9031";
            public static final String AGREE_TO_USE = "9032";
        }
        /**
         * WIDGET_BACKGROUND_COLOR and WIDGET_BACKGROUND_TRANSPARENCY carry the same strings as
         * Settings.CUSTOMIZATION_SERVICE and WEATHER_ALERTS, so only the screen id, 902 versus
         * 900, separates those events.
         */
        public @interface WidgetSettings {
            public static final String WIDGET_CHANGE_LOCATION = "9022";
            public static final String WIDGET_BACKGROUND_COLOR = "9020";
            public static final String WIDGET_BACKGROUND_TRANSPARENCY = "9021";
            public static final String WIDGET_DARK_MODE = "9023";
        }
    }


    public @interface STATUS_NAME {
        public @interface Setting {
            public static final String WEATHER_UNIT = "Weather unit";
            public static final String WEATHER_NOTIFICATION = "Weather notification";
            public static final String ABOUT_WEATHER = "About Weather";
            /**
             * Same text as WXCommonTracking's APP_ICON status name, so
             * sendAddWeatherIconEventNStatus and sendAPPIconEnableStatus pass one status name, the
             * first from the caller's flag and the second from the package manager.
             */
            public static final String APP_ICON = "Weather app icon";
            public static final String WIDGET_SETTING = "Widget setting";
            public static final String CUSTOMIZATION_SERVICE = "Customization service";
            public static final String AUTO_REFRESH = "Auto refresh";
            public static final String AGREE_TO_USE_CURRENT_LOCATION = "Agree to use current location";
            public static final String SHOW_ON_WIDGET = "Show on widget";
            public static final String WEATHER_ALERTS = "Weather alerts";
        }
        public @interface WidgetSetting {
            public static final String WIDGET_BACKGROUND_COLOR = "Widget background color";
            public static final String WIDGET_BACKGROUND_TRANSPARENCY = "Widget background transparency";
            public static final String WIDGET_DARK_MODE = "Match with Dark mode";
        }
    }

    /********************************************************************************************/
    //Settings
    /********************************************************************************************/
    public static void sendWeatherUnitEventNStatus(Context context, int temperatureUnit, boolean fromManualChanged) {
        // Unlike the other settings events, the value here is temperatureUnit itself rather than
        // 6, and the detail is its string form; e.g. unit 1 sends detail "1" with value 1, then
        // status 1.
        if(fromManualChanged) {
            WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS,
                    EVENT_ID.Settings.WEATHER_UNIT, String.valueOf(temperatureUnit), temperatureUnit);
        }
        WXSA.sendStatus(context, STATUS_NAME.Setting.WEATHER_UNIT, temperatureUnit);
    }

    /**
     * The detail carries autoRefreshList as a string while the value stays 6; e.g. 3 sends detail
     * "3", value 6, and then status 3.
     */
    public static void sendAutoRefreshEventNStatus(Context context, int autoRefreshList, boolean fromManualChanged){
        if(fromManualChanged) {
            WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, EVENT_ID.Settings.AUTO_REFRESH,
                    String.valueOf(autoRefreshList), 6L);
        }
        WXSA.sendStatus(context, STATUS_NAME.Setting.AUTO_REFRESH, autoRefreshList);
    }

    /**
     * The two branches differ only in the number they send: false gives detail "0" and status 0,
     * true gives "1" and status 1, the same mapping the customization and alert methods write as
     * isAgree ? 1 : 0.
     */
    public static void sendUseCurrentLocationEventNStatus(Context context, boolean isAgree, boolean fromManualChanged){
        if(!isAgree) {
            if(fromManualChanged) {
                WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS,
                        EVENT_ID.Settings.USE_CURRENT_LOCATION, String.valueOf(0),
                        6L);
            }
            WXSA.sendStatus(context, STATUS_NAME.Setting.AGREE_TO_USE_CURRENT_LOCATION, 0);
        } else {
            if(fromManualChanged) {
                WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, EVENT_ID.Settings.USE_CURRENT_LOCATION,
                        String.valueOf(1), 6L);
            }
            WXSA.sendStatus(context, STATUS_NAME.Setting.AGREE_TO_USE_CURRENT_LOCATION, 1);
        }
    }

    /**
     * Takes no setting value, so the event detail is empty and the status is the constant 0 on
     * every call; the widget-setting and about methods have the same shape.
     */
    public static void sendWeatherNotificationEventNStatus(Context context, boolean fromManualChanged){
        if(fromManualChanged) {
            WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, EVENT_ID.Settings.WEATHER_NOTIFICATION,
                    "", 6L);
        }
        WXSA.sendStatus(context, STATUS_NAME.Setting.WEATHER_NOTIFICATION, 0);
    }

    /**
     * Reports APP_ICON from the caller's isAgree rather than from the package manager, with the
     * same 0 and 1 mapping as sendUseCurrentLocationEventNStatus.
     */
    public static void sendAddWeatherIconEventNStatus(Context context, boolean isAgree, boolean fromManualChanged){
        if(!isAgree) {
            if(fromManualChanged) {
                WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, EVENT_ID.Settings.ADD_WEATHER_ICON,
                        String.valueOf(0), 6L);
            }
            WXSA.sendStatus(context, STATUS_NAME.Setting.APP_ICON, 0);
        } else {
            if(fromManualChanged) {
                WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, EVENT_ID.Settings.ADD_WEATHER_ICON,
                        String.valueOf(1), 6L);
            }
            WXSA.sendStatus(context, STATUS_NAME.Setting.APP_ICON, 1);
        }
    }

    public static void sendWidgetSettingEventNStatus(Context context, boolean fromManualChanged){
        if(fromManualChanged) {
            WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, EVENT_ID.Settings.WIDGET_SETTING,
                    "", 6L);
        }
        WXSA.sendStatus(context, STATUS_NAME.Setting.WIDGET_SETTING, 0);
    }

    /**
     * The ternary maps the flag to 1 or 0, and String.valueOf turns that into the detail "1" or
     * "0"; the same int is then sent as the status.
     */
    public static void sendCustomizationServiceEventNStatus(Context context, boolean isAgree, boolean fromManualChanged){
        if(fromManualChanged) {
            WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, EVENT_ID.Settings.CUSTOMIZATION_SERVICE,
                    String.valueOf(isAgree == true ? 1 : 0), 6L);
        }
        WXSA.sendStatus(context, STATUS_NAME.Setting.CUSTOMIZATION_SERVICE, isAgree == true ? 1 : 0);
    }

    /**
     * Same flag mapping as sendCustomizationServiceEventNStatus, under the WEATHER_ALERTS event
     * and status names.
     */
    public static void sendShowAlertEventNStatus(Context context, boolean isAgree, boolean fromManualChanged){
        if(fromManualChanged) {
            WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, EVENT_ID.Settings.WEATHER_ALERTS,
                    String.valueOf(isAgree == true ? 1 : 0), 6L);
        }
        WXSA.sendStatus(context, STATUS_NAME.Setting.WEATHER_ALERTS, isAgree == true ? 1 : 0);
    }

    public static void sendAboutWeatherEventNStatus(Context context, boolean fromManualChanged){
        if(fromManualChanged) {
            WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, EVENT_ID.Settings.ABOUT_WEATHER, "",
                    6L);
        }
        WXSA.sendStatus(context, STATUS_NAME.Setting.ABOUT_WEATHER, 0);
    }

    /********************************************************************************************/
    //Widget Setting
    /********************************************************************************************/
    public static void sendChangeLocationEvent(){
        // The two-argument form carries no detail or value, and no status follows because there is
        // no setting value to report.
        WXSA.sendEventLog(SCREEN_ID.Setting.WIDGET_SETTING,
                EVENT_ID.WidgetSettings.WIDGET_CHANGE_LOCATION);
    }

    /**
     * bgColor goes unchanged into both the event value and the status, with empty detail; e.g. 5
     * gives event value 5 and status 5.
     */
    public static void sendBackGroundColorEventNStatus(Context context, int bgColor, boolean fromManualChanged){
        if(fromManualChanged) {
            WXSA.sendEventLog(SCREEN_ID.Setting.WIDGET_SETTING,
                    EVENT_ID.WidgetSettings.WIDGET_BACKGROUND_COLOR, "", bgColor);
        }
        WXSA.sendStatus(context, STATUS_NAME.WidgetSetting.WIDGET_BACKGROUND_COLOR, bgColor);
    }

    /**
     * Same shape as the colour method with bgTransparency; nothing here checks its range, so
     * whatever scale the caller uses is what gets logged.
     */
    public static void sendBackGroundTransparencyEventNStatus(Context context, int bgTransparency, boolean fromManualChanged){
        if(fromManualChanged) {
            WXSA.sendEventLog(SCREEN_ID.Setting.WIDGET_SETTING,
                    EVENT_ID.WidgetSettings.WIDGET_BACKGROUND_TRANSPARENCY, "", bgTransparency);
        }
        WXSA.sendStatus(context, STATUS_NAME.WidgetSetting.WIDGET_BACKGROUND_TRANSPARENCY, bgTransparency);
    }

    /**
     * isDarkMode is an int, so the caller decides its encoding; it is forwarded as is to both
     * event and status.
     */
    public static void sendDarkModeEventNStatus(Context context, int isDarkMode, boolean fromManualChanged){
        if(fromManualChanged) {
            WXSA.sendEventLog(SCREEN_ID.Setting.WIDGET_SETTING,
                    EVENT_ID.WidgetSettings.WIDGET_DARK_MODE, "", isDarkMode);
        }
        WXSA.sendStatus(context, STATUS_NAME.WidgetSetting.WIDGET_DARK_MODE, isDarkMode);
    }

    /**
     * Reuses the locations UP_BUTTON id under the settings screen, so up-navigation from different
     * screens is told apart by screen id alone.
     */
    public static void sendNavigationUpEvent(){
        WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, WXLocationsTracking.EVENT_ID.Locations.UP_BUTTON);
    }

    /**
     * Logged with WXLocationsTracking's ADD_CURRENT_LOCATION id, detail "Use current location" and
     * value 6, and sends no status; the location consent status comes from
     * sendUseCurrentLocationEventNStatus.
     */
    public static void sendAddCurrentLocationEvent(){
        WXSA.sendEventLog(SCREEN_ID.Setting.SETTINGS, WXLocationsTracking.EVENT_ID.Locations.ADD_CURRENT_LOCATION,
                "Use current location", 6L);
    }
}

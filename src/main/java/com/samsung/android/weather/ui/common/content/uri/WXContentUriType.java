/*
 * Holds the string pieces of provider URIs: the scheme, provider authorities, path segments and
 * query parameter names. They are constants nested in source-only annotation types. WXContentUri
 * joins them in the order scheme, authority, top-level Path segment, then an optional Setting,
 * Weather or Widget segment. Segment text is used verbatim, so renaming a constant changes the URI
 * it produces.
 */
package com.samsung.android.weather.ui.common.content.uri;

import android.content.ContentResolver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WXContentUriType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scheme {
        String CONTENT = ContentResolver.SCHEME_CONTENT;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Auth {
        /**
         * WXContentUri does not read these; it takes its authority from WeatherContext, so
         * choosing among them happens outside this class.
         */
        public static final String SAMSUNG_WEATHER = "com.sec.android.daemonapp.ap.accuweather.provider";
        public static final String SA_WEATHER = "com.samsung.android.weather.gear.content.provider";
        public static final String SYSTEM_SAMSUNG_WEATHER = "com.samsung.android.weather.content.provider.level.system";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Path {
        /**
         * Top-level segments that come right after the authority; WEATHER_SETTING is the parent
         * segment of every Setting key.
         */
        public static final String CP_TYPE = "checkcptype";
        public static final String WEATHER_INFO = "weatherinfo";
        public static final String WEATHER_DAILY_INFO = "weatherinfo_daily";
        public static final String WEATHER_HOURLY_INFO = "weatherinfo_hour";
        public static final String WEATHER_LIFE_INFO = "weatherinfo_life";
        public static final String WEATHER_SETTING = "settings";
        public static final String BIXBY_CARD_UPDATE = "bixby_card_update";
        public static final String WIDGET_INFO = "widgetinfo";

        /**
         * Member types of an interface are implicitly public and static, so these nested groups
         * are visible to WXContentUri even without a modifier.
         */
        @interface Setting {
            /**
             * Keys mix upper and lower case and are appended as written; a change in spelling or
             * case yields a different URI.
             */
            public static final String LAST_SELECTED_LOCATION = "LAST_SEL_LOCATION";
            public static final String LAST_EDGE_LOCATION = "LAST_EDGE_LOCATION";
            public static final String PRIVACY_POLICY_AGREEMENT = "PRIVACY_POLICY_AGREEMENT";
            public static final String PINNED_LOCATION = "COL_SETTING_PINNED_LOCATION";
            public static final String WIDGET_COUNT = "WIDGET_COUNT";
            public static final String TEMP_SCALE = "TEMP_SCALE";
            public static final String AUTO_REFRESH_ON_OPENING = "auto_refresh_on_opening";
            public static final String AUTO_REFRESH_PERIOD = "AUTO_REFRESH_TIME";
            public static final String RECOMMEND_UPDATE_TIME = "recommend_update_time";
            public static final String LOCATION_SERVICE = "location_service";
            public static final String GO_DARK_ON_WIDGET = "go_dark_on_widget";
            public static final String FORCED_UPDATE = "forced_update";
            public static final String SHOW_ALERT = "show_alert";
            public static final String ST_SETTINGS_STATE = "ST_SETTINGS_STATE";
            public static final String MARKET_UPDATE_BADGE = "market_update_badge";
        }

        @interface Weather {
            public static final String ADDED = "added";
            /**
             * Same text as Widget.UPDATED; only the parent segment, weatherinfo or widgetinfo,
             * tells the two URIs apart.
             */
            public static final String UPDATED = "updated";
            public static final String DELETED = "deleted";
            public static final String CHANGEORDER = "change_order";
        }

        @interface Widget {
            public static final String UPDATED = "updated";
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Parameter {
        /**
         * Names of the query parameters that carry a location key on the added and updated
         * weather-info URIs.
         */
        public static final String ADDED_KEY = "added_key";
        public static final String UPDATED_KEY = "updated_key";
    }

}

/*
 * Builds content URIs for the weather provider's tables, change notifications and setting keys.
 * Every method starts from getAuthUri, which puts the content scheme and the authority from
 * WeatherContext on a new Uri.Builder. Setting URIs pass through getSettingUri, which adds a
 * settings segment before the key. Other URIs append weather-info or widget-info segments
 * directly, and some add a query parameter. All segment and parameter strings come from
 * WXContentUriType.
 */
package com.samsung.android.weather.ui.common.content.uri;

import android.net.Uri;

import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.uri.WXContentUriType.Parameter;
import com.samsung.android.weather.ui.common.content.uri.WXContentUriType.Path;
import com.samsung.android.weather.ui.common.content.uri.WXContentUriType.Scheme;

public class WXContentUri {
    /**
     * Reads the authority from WeatherContext on every call, so URIs built after it changes use
     * the new value. Each call returns a new builder, so appending to one never affects another.
     */
    public static Uri.Builder getAuthUri() {
        return new Uri.Builder()
                .authority(WeatherContext.getAuthority())
                .scheme(Scheme.CONTENT);
    }

    public static Uri.Builder getSettingUri() {
        return getAuthUri()
                .appendPath(Path.WEATHER_SETTING);
    }

    public static Uri getWeatherInfoUri() {
        return getAuthUri()
                .appendPath(Path.WEATHER_INFO)
                .build();
    }

    public static Uri getWeatherDailyInfoUri() {
        return getAuthUri()
                .appendPath(Path.WEATHER_DAILY_INFO)
                .build();
    }

    public static Uri getWeatherHourlyInfoUri() {
        return getAuthUri()
                .appendPath(Path.WEATHER_HOURLY_INFO)
                .build();
    }

    public static Uri getWeatherLifeInfoUri() {
        return getAuthUri()
                .appendPath(Path.WEATHER_LIFE_INFO)
                .build();
    }

    /**
     * Same path as the keyed overload, .../weatherinfo/added, but with no added_key query.
     */
    public static Uri getWeatherInfoAddedUri() {
        return getAuthUri()
                .appendPath(Path.WEATHER_INFO)
                .appendPath(Path.Weather.ADDED)
                .build();
    }

    public static Uri getWeatherInfoUpdatedUri() {
        return getAuthUri()
                .appendPath(Path.WEATHER_INFO)
                .appendPath(Path.Weather.UPDATED)
                .build();
    }

    public static Uri getWeatherInfoAddedUri(String localLocationKey) {
        return getAuthUri()
                .appendPath(Path.WEATHER_INFO)
                .appendPath(Path.Weather.ADDED)
                .appendQueryParameter(Parameter.ADDED_KEY, localLocationKey)
                .build();
    }

    public static Uri getWeatherInfoUpdatedUri(String localLocationKey) {
        return getAuthUri()
                .appendPath(Path.WEATHER_INFO)
                .appendPath(Path.Weather.UPDATED)
                .appendQueryParameter(Parameter.UPDATED_KEY, localLocationKey)
                .build();
    }

    public static Uri getWeatherInfoChangeOrderUri() {
        return getAuthUri()
                .appendPath(Path.WEATHER_INFO)
                .appendPath(Path.Weather.CHANGEORDER)
                .build();
    }

    public static Uri getWeatherInfoDeletedUri() {
        return getAuthUri()
                .appendPath(Path.WEATHER_INFO)
                .appendPath(Path.Weather.DELETED)
                .build();
    }

    public static Uri getLastSelectLocationUri() {
        return getSettingUri()
                .appendPath(Path.Setting.LAST_SELECTED_LOCATION)
                .build();
    }

    public static Uri getLastSelectLocationForEdgeUri() {
        return getSettingUri()
                .appendPath(Path.Setting.LAST_EDGE_LOCATION)
                .build();
    }

    public static Uri getPrivacyPolicyAgreementUri() {
        return getSettingUri()
                .appendPath(Path.Setting.PRIVACY_POLICY_AGREEMENT)
                .build();
    }

    public static Uri getRecommendUpdateTimeUri() {
        return getAuthUri()
                .appendPath(Path.Setting.RECOMMEND_UPDATE_TIME)
                .build();
    }

    /**
     * Weather Setting
     *
     */
    public static Uri getAutoRefreshOnOpeningUri() {
        return getSettingUri()
                .appendPath(Path.Setting.AUTO_REFRESH_ON_OPENING)
                .build();
    }

    public static Uri getTempScaleUri() {
        return getSettingUri()
                .appendPath(Path.Setting.TEMP_SCALE)
                .build();
    }

    public static Uri getAutoRefreshPeriodUri() {
        return getSettingUri()
                .appendPath(Path.Setting.AUTO_REFRESH_PERIOD)
                .build();
    }

    public static Uri getLocationServiceUri() {
        return getSettingUri()
                .appendPath(Path.Setting.LOCATION_SERVICE)
                .build();
    }

    public static Uri getGoDarkOnWidgetUri() {
        return getSettingUri()
                .appendPath(Path.Setting.GO_DARK_ON_WIDGET)
                .build();
    }

    /**
     * The segment comes from Path itself, not Path.Setting, and still goes under settings:
     * .../settings/bixby_card_update.
     */
    public static Uri getBixbyCardUpdateUri() {
        return getSettingUri()
                .appendPath(Path.BIXBY_CARD_UPDATE)
                .build();
    }

    public static Uri getForcedUpdateUri() {
        return getSettingUri()
                .appendPath(Path.Setting.FORCED_UPDATE)
                .build();
    }

    public static Uri getShowAlertUri() {
        return getSettingUri()
                .appendPath(Path.Setting.SHOW_ALERT)
                .build();
    }

    public static Uri getSTSettingsStateUri() {
        return getSettingUri()
                .appendPath(Path.Setting.ST_SETTINGS_STATE)
                .build();
    }

    public static Uri getMarketUpdateBadgeUri() {
        return getSettingUri()
                .appendPath(Path.Setting.MARKET_UPDATE_BADGE)
                .build();
    }

    /**
     * Uses the pinned-location key as its segment, giving
     * .../settings/COL_SETTING_PINNED_LOCATION.
     */
    public static Uri getShowOnWidgetUri() {
        return getSettingUri()
                .appendPath(Path.Setting.PINNED_LOCATION)
                .build();
    }

    public static Uri getWidgetCountUri() {
        return getSettingUri()
                .appendPath(Path.Setting.WIDGET_COUNT)
                .build();
    }

    public static Uri getWidgetInfoUpdatedUri() {
        return getAuthUri()
                .appendPath(Path.WIDGET_INFO)
                .appendPath(Path.Widget.UPDATED)
                .build();
    }
}

/*
 * Combines the icon and index contracts into one provider interface. It adds an alert drawable by
 * level, a background color by weather code and night flag, and wind-level and ST level text; the
 * Bixby icon methods are redeclared unchanged.
 */
package com.samsung.android.weather.app.common.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;

public interface WXACResourceProvider extends WXACIconProvider, WXACIndexProvider {
    Drawable getAlertIcon(Context context, int level);
    int getWeatherBGColor(Context context, int weatherCode, boolean isNight);

    @Override
    int getWeatherBixbyIcon(WXCurrentObservation currentCondition);
    @Override
    int getWeatherBixbyIcon(WXHourlyObservation hourlyCondition);

    String getWindLevelText(Context context, int level, int tempUnit, boolean sitelink);
    String getSTLevelText(Context context, String s, int value);
}

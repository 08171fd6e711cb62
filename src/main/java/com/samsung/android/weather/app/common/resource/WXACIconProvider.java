/*
 * Declares how observation data becomes display assets: an animation name from the view width and
 * a day's time, plus int icon values in several sizes and uses for current, daily and hourly
 * observations. Only the daily lookups take an isSimple flag, and only current observations have a
 * rail-drawer variant.
 */
package com.samsung.android.weather.app.common.resource;

import android.content.Context;

import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;

public interface WXACIconProvider {
    String getWeatherAnimation(Context context, int currentWidth, WXTime day);
    int getWeatherIcon(WXCurrentObservation currentCondition);
    int getWeatherSmallIcon(WXCurrentObservation currentCondition);
    int getWeatherBixbyIcon(WXCurrentObservation currentCondition);
    int getWeatherRailDrawerIcon(WXCurrentObservation currentCondition);

    int getWeatherIcon(WXDailyObservation dailyCondition, boolean isSimple);
    int getWeatherSmallIcon(WXDailyObservation dailyCondition, boolean isSimple);

    int getWeatherIcon(WXHourlyObservation hourlyCondition);
    int getWeatherBixbyIcon(WXHourlyObservation hourlyCondition);
    int getWeatherSmallIcon(WXHourlyObservation hourlyCondition);
}

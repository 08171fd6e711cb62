package com.samsung.android.weather.persistence.source.remote.service.forecast;

/**
 * T is the raw response type of the forecast provider whose text is being resolved.
 */
public interface WXForecastResourceMapper<T> {

    /**
     * To get display cp name
     */
    String getDisplayName(String cpName, String language);

    /**
     * To get narrative
     */
    String getNarrative(T data);

    /**
     * To get weather text
     */
    String getWeatherText(int weatherCode, boolean isDay);
}

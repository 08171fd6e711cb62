/*
 * Declares local weather lookups through Singles: by longitude and latitude strings, with or
 * without a language, or for a list of location codes that returns a list.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast;

import com.samsung.android.weather.domain.entity.Weather;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface WXLocalWeatherService {
    Single<Weather> getLocalWeather(String longitude, String latitude);
    Single<Weather> getLocalWeather(String longitude, String latitude, String language);
    Single<List<Weather>> getLocalWeather(List<String> codes, String language);
}

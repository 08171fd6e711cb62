/*
 * Contract for broadcasting weather data, for one Weather or for a whole list in one call.
 */
package com.samsung.android.weather.domain.source.local;

import com.samsung.android.weather.domain.entity.Weather;

import java.util.List;

public interface WXContentPublisher {

    void broadcast(Weather weather);
    void broadcast(List<Weather> weatherList);
}

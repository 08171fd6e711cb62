/*
 * Declares conversion of raw local-weather payloads of type T into Weather objects, either one at
 * a time or a whole list at once.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.mapper;

import com.samsung.android.weather.domain.entity.Weather;

import java.util.List;

public interface LocalMapper<T> {

    Weather local(final T items);

    List<Weather> locals(final List<T> items);
}

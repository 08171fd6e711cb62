/*
 * Declares extraction of radar map strings from a raw payload for a given scale.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.mapper;

public interface MapUrlMapper<T> {

    String[] getRadar(final T items, final String scale);
}

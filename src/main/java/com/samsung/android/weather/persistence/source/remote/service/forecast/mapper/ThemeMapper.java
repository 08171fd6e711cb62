/*
 * Declares one conversion from a raw theme payload of type T into a list of locations.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.mapper;

import com.samsung.android.weather.domain.entity.location.WXLocation;

import java.util.List;

public interface ThemeMapper<T> {

    List<WXLocation> theme(final T items);
}

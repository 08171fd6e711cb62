/*
 * Declares two conversions from a raw payload of type T into location lists, one for full search
 * results and one for autocomplete suggestions.
 */
package com.samsung.android.weather.persistence.source.remote.service.forecast.mapper;

import com.samsung.android.weather.domain.entity.location.WXLocation;

import java.util.List;

public interface SearchMapper<T> {

    List<WXLocation> search(final T items);

    List<WXLocation> autocomplete(final T items);
}

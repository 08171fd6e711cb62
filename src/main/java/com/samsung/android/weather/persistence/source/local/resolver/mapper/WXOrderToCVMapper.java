/*
 * Writes a location's priority into the COL_WEATHER_ORDER column of the weather info row whose
 * COL_WEATHER_KEY equals the location key.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

public class WXOrderToCVMapper {
    public static void updateOrder(ContentResolver contentResolver, Weather info) {
        final Uri uri = WXContentUri.getWeatherInfoUri();

        ContentValues values = new ContentValues();
        values.put("COL_WEATHER_ORDER", info.getLocation().getPriority());

        // The updated-row count is discarded; if no row has this key, nothing changes and no error
        // is raised.
        contentResolver.update(
                uri, values,
                "COL_WEATHER_KEY=?",
                new String[]{info.getLocation().getKey()});
    }
}

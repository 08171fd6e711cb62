/*
 * Turns each hourly observation of a Weather into a ContentValues row and inserts all the rows
 * into the provider's hourly table in one batch. setHourly walks the observation list and calls
 * getContentValues for each one with the location key. getContentValues fills fixed columns from
 * the observation's time and condition, then queries the hourly table to learn which optional
 * columns exist before adding them. Exceptions from the batch are swallowed, so the caller gets
 * neither a result nor an error.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;
import java.util.List;

public class WXHourlyToCVMapper {
    /**
     * Any index lookup may return null; the column then gets -1 (or "0" for wind direction text),
     * so readers must treat -1 as absent, not as a reading.
     */
    public static ContentValues getContentValues(ContentResolver resolver, WXHourlyObservation observation, String locationKey) {
        ContentValues values = new ContentValues();

        values.put("COL_WEATHER_KEY", locationKey);
        values.put("COL_HOURLY_TIME", observation.getTime().getEpochTime());
        values.put("COL_HOURLY_IS_DAY_OR_NIGHT", observation.getTime().getDayOrNight());
        values.put("COL_HOURLY_CURRENT_TEMP", observation.getCondition().getTemp());
        values.put("COL_HOURLY_HIGH_TEMP", observation.getCondition().getMaxTemp());
        values.put("COL_HOURLY_LOW_TEMP", observation.getCondition().getMinTemp());
        values.put("COL_HOURLY_ICON_NUM", observation.getCondition().getExternalCode());
        values.put("COL_HOURLY_CONVERTED_ICON_NUM", observation.getCondition().getInternalCode());

        WXIndex rainProb = observation.getCondition().getIndex(0);
        // The cast wraps the whole conditional, so a missing index stores -1, and a value carrying
        // a fraction, such as 37.8, is truncated to 37.
        values.put("COL_HOURLY_RAIN_PROBABILITY", (int) (rainProb == null ? -1 : rainProb.getValue()));
        // Both wind columns come from the same getIndex(0, 18) entry, its text for direction and
        // its value for speed, so one null lookup writes "0" and -1 together.
        WXIndex windDirection = observation.getCondition().getIndex(0, 18);
        values.put("COL_HOURLY_WIND_DIRECTION", windDirection == null ? "0" : windDirection.getText());
        values.put("COL_HOURLY_WIND_SPEED", windDirection == null ? -1 : (int) windDirection.getValue());

        WXIndex himidity = observation.getCondition().getIndex(0, 27);
        values.put("COL_HOURLY_HUMIDITY", himidity == null ? -1 : (int) himidity.getValue());
        values.put("COL_HOURLY_WEATHER_TEXT", observation.getCondition().getWeatherText());
        values.put("COL_HOURLY_URL", observation.getWebUrl());

        // Optional columns are only written when the provider's schema has them
        Cursor cursor = resolver.query(WXContentUri.getWeatherHourlyInfoUri(), null, null, null, null);
        if (cursor != null) {
            // Both PM columns must exist; if only one does, neither is written.
            if (cursor.getColumnIndex("COL_HOURLY_PM25F") != -1 &&
                    cursor.getColumnIndex("COL_HOURLY_PM25FLEVEL") != -1) {
                WXIndex pollutant = observation.getCondition().getIndex(0, 17);
                values.put("COL_HOURLY_PM25F", pollutant == null ? -1 : (int) pollutant.getValue());
                values.put("COL_HOURLY_PM25FLEVEL", pollutant == null ? -1 : pollutant.getLevel());
            }
            if (cursor.getColumnIndex("COL_HOURLY_AQI") != -1) {
                WXIndex aqi = observation.getCondition().getIndex(0, 26);
                values.put("COL_HOURLY_AQI", aqi == null ? -1 : (int) aqi.getValue());
            }
            if (cursor.getColumnIndex("COL_HOURLY_RAIN_PRECIPITATION") != -1) {
                WXIndex rain = observation.getCondition().getIndex(47);
                values.put("COL_HOURLY_RAIN_PRECIPITATION", (int) (rain == null ? -1 : rain.getValue()));
            }

            cursor.close();
        }

        return values;
    }

    public static void setHourly(ContentResolver contentResolver, Weather info) {
        List<WXHourlyObservation> observations = info.getHourlyObservations();

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        String locationKey = info.getLocation().getKey();

        final Uri uri = WXContentUri.getWeatherHourlyInfoUri();

        // Operations keep the list order; an empty list gives an empty batch.
        for (WXHourlyObservation observation : observations) {
            ContentValues values = getContentValues(contentResolver, observation, locationKey);
            ContentProviderOperation cpo = ContentProviderOperation.newInsert(uri)
                    .withValues(values)
                    .build();

            operations.add(cpo);
        }

        try {
            contentResolver.applyBatch(uri.getAuthority(), operations);
        } catch (Exception ignored) {
        }
    }
}

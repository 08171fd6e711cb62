/*
 * Loads saved locations together with their full weather from the content provider. getWeathers
 * reads every row of the weather info table ordered by COL_WEATHER_ORDER, and getWeather reads the
 * first row that matches a key; both pass each row to cursorToWeather. That method builds the
 * location and current observation from the row itself. It then runs three more queries keyed by
 * the location key, for life indices, daily rows and hourly rows, so each location costs four
 * queries. Exceptions are logged and the partial result is returned.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;
import java.util.List;

public class WXCursor2ForecastMapper {

    /**
     * Returns an empty list, never null, when the table is empty, the cursor is null or the first
     * query fails. A failure partway through returns the locations built before it.
     */
    public static List<Weather> getWeathers(ContentResolver cp) {
        List<Weather> resultList = new ArrayList<>();
        Uri uri = WXContentUri.getWeatherInfoUri();
        try (Cursor cursor = cp.query(uri, null, null, null, "COL_WEATHER_ORDER ASC")) {
            if (cursor != null && cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {
                    Weather w = cursorToWeather(cp, cursor);
                    resultList.add(w);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return resultList;
    }

    /**
     * Returns null when no row has the key or the query fails. If several rows match, only the
     * first in order is used.
     */
    public static Weather getWeather(ContentResolver cp, String key) {
        Weather weather = null;
        Uri uri = WXContentUri.getWeatherInfoUri();
        String selection = "COL_WEATHER_KEY=?";
        String[] selectionArgs = {key};
        try (Cursor cursor = cp.query(uri, null, selection, selectionArgs, "COL_WEATHER_ORDER ASC")) {
            if (cursor != null && cursor.moveToFirst()) {
                weather = cursorToWeather(cp, cursor);
            }
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return weather;
    }


    /**
     * The location is read first because its key drives the three sub-queries. The time is built
     * before the hourly query because the hourly mapper copies sunrise and sunset from it.
     */
    private static Weather cursorToWeather(ContentResolver cp, Cursor cursor) {
        WXLocation location = getLocation(cursor);
        List<WXIndex> lifeIndex = WXCursor2LifeIndexMapper.getLifeIndices(cp, location.getKey());
        WXTime time = getTime(cursor);
        WXCurrentObservation current = getCurrentObservation(cursor, lifeIndex, time);
        // The daily, hourly and life-index mappers catch their own failures and return lists that
        // may be empty, so a failing sub-table does not stop this location from being built.
        List<WXDailyObservation> dailyObservationList = WXCursor2DailyMapper.getDailyObservation(cp, location.getKey());
        List<WXHourlyObservation> hourlyObservationList = WXCursor2HourlyMapper.getHourlyObservation(cp, location.getKey(), time);

        return new Weather.Builder()
                .setLocation(location)
                .setCurrentObservation(current)
                .setProviderName(WXCursorUtil.getString(cursor, "COL_WEATHER_PROVIDER_NAME"))
                .setHasIdx(WXCursorUtil.getString(cursor, "COL_WEATHER_HAS_INDEX"))
                .setDailyObservations(dailyObservationList)
                .setHourlyObservations(hourlyObservationList)
                .build();
    }

    private static WXCurrentObservation getCurrentObservation(Cursor cursor, List<WXIndex> lifeIndex, WXTime time) {
        WXCondition condition = getCurrentCondition(cursor, lifeIndex);
        return new WXCurrentObservation.Builder()
                .setCondition(condition)
                .setTime(time)
                .setWebUrl(WXCursorUtil.getString(cursor, "COL_WEATHER_URL"))
                .build();
    }

    /**
     * Attaches the life indices loaded from the separate life-info table to the current condition.
     */
    private static WXCondition getCurrentCondition(Cursor cursor, List<WXIndex> lifeIndexList) {
        return new WXCondition.Builder().setExternalCode(WXCursorUtil.getInt(cursor, "COL_WEATHER_ICON_NUM"))
                .setInternalCode(WXCursorUtil.getInt(cursor, "COL_WEATHER_CONVERTED_ICON_NUM"))
                .setTemp(WXCursorUtil.getFloat(cursor, "COL_WEATHER_CURRENT_TEMP"))
                .setFeelsLikeTemp(WXCursorUtil.getFloat(cursor, "COL_WEATHER_FEELSLIKE_TEMP"))
                .setMaxTemp(WXCursorUtil.getFloat(cursor, "COL_WEATHER_HIGH_TEMP"))
                .setMinTemp(WXCursorUtil.getFloat(cursor, "COL_WEATHER_LOW_TEMP"))
                .setYesterdayMaxTemp(WXCursorUtil.getFloat(cursor, "COL_WEATHER_YESTERDAY_HIGH_TEMP"))
                .setYesterdayMinTemp(WXCursorUtil.getFloat(cursor, "COL_WEATHER_YESTERDAY_LOW_TEMP"))
                .setWeatherText(WXCursorUtil.getString(cursor, "COL_WEATHER_WEATHER_TEXT"))
                .setIndexList(lifeIndexList)
                .build();
    }

    /**
     * Expects a cursor already positioned on a weather info row. It reads only that row's columns
     * and runs no query.
     */
    public static WXLocation getLocation(Cursor cursor) {
        return new WXLocation.Builder()
                .setPriority(WXCursorUtil.getInt(cursor, "COL_WEATHER_ORDER"))
                .setKey(WXCursorUtil.getString(cursor, "COL_WEATHER_KEY"))
                .setId(WXCursorUtil.getString(cursor, "COL_WEATHER_LOCATION"))
                .setCityName(WXCursorUtil.getString(cursor, "COL_WEATHER_NAME"))
                .setStateName(WXCursorUtil.getString(cursor, "COL_WEATHER_STATE"))
                .setCountryName(WXCursorUtil.getString(cursor, "COL_WEATHER_COUNTRY"))
                .build();
    }

    /**
     * The DST flag is true only when the stored value is exactly 1, so 0 or 2 both give false.
     * Day-or-night is passed through as the stored integer.
     */
    private static WXTime getTime(Cursor cursor) {
        return new WXTime.Builder()
                .setEpochTime(WXCursorUtil.getLong(cursor, "COL_WEATHER_TIME"))
                .setTimeZone(WXCursorUtil.getString(cursor, "COL_WEATHER_TIMEZONE"))
                .setDST(1 == WXCursorUtil.getInt(cursor, "COL_WEATHER_IS_DAYLIGHT_SAVING").intValue())
                .setSunRiseTime(WXCursorUtil.getLong(cursor, "COL_WEATHER_SUNRISE_TIME"))
                .setSunSetTime(WXCursorUtil.getLong(cursor, "COL_WEATHER_SUNSET_TIME"))
                .setUpdateTime(WXCursorUtil.getLong(cursor, "COL_WEATHER_UPDATE_TIME"))
                .setDayOrNight(WXCursorUtil.getInt(cursor, "COL_WEATHER_IS_DAY_OR_NIGHT"))
                .build();
    }

}

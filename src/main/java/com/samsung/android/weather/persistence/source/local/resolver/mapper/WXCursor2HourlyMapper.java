/*
 * Reads the stored hourly forecast rows for one location and turns each into a
 * WXHourlyObservation. getHourlyObservation queries the hourly table by weather key, ordered by
 * hourly time. For each row it builds an index list from the row's columns, a time that borrows
 * sunrise and sunset from the caller's WXTime, and a condition that carries the index list. These
 * go into a WXObservation whose parameters seed the hourly builder. Exceptions are logged and the
 * rows read so far are returned.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.domain.entity.observation.WXObservation;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;
import java.util.List;

public class WXCursor2HourlyMapper {
    /**
     * Builds zero to three index entries from columns on the hourly row itself, in a fixed order:
     * type 17, then type 18, then type 0.
     */
    private static List<WXIndex> cursorToLifeIndex(Cursor cursor) {
        List<WXIndex> indexList = new ArrayList<>();

        // A type 17 entry is added only for a positive value and carries both the value and its
        // stored level. A value of 0 adds nothing.
        if(WXCursorUtil.getInt(cursor, "COL_HOURLY_PM25F").intValue() > 0){
            indexList.add(new WXIndex.Builder()
                    .setType(17)
                    .setCategory(0)
                    .setLevel(WXCursorUtil.getInt(cursor, "COL_HOURLY_PM25FLEVEL").intValue())
                    .setValue(WXCursorUtil.getInt(cursor, "COL_HOURLY_PM25F").intValue())
                    .build());
        }

        // A type 18 entry needs a positive speed and keeps the direction column as its level text.
        if( WXCursorUtil.getInt(cursor, "COL_HOURLY_WIND_SPEED").intValue() > 0){
            indexList.add(new WXIndex.Builder()
                    .setType(18)
                    .setCategory(0)
                    .setLevelText(WXCursorUtil.getString(cursor, "COL_HOURLY_WIND_DIRECTION"))
                    .setValue(WXCursorUtil.getInt(cursor, "COL_HOURLY_WIND_SPEED").intValue())
                    .build());
        }

        // Unlike the two checks above, zero passes here, so a rain probability of 0 still adds a
        // type 0 entry. Only a negative value is skipped.
        if(WXCursorUtil.getInt(cursor, "COL_HOURLY_RAIN_PROBABILITY").intValue() >= 0 ){
            indexList.add(new WXIndex.Builder()
                    .setType(0)
                    .setCategory(0)
                    .setValue(WXCursorUtil.getInt(cursor, "COL_HOURLY_RAIN_PROBABILITY").intValue())
                    .build());
        }


        return indexList;
    }


    /**
     * A null weatherTime makes the first row throw inside the try block; the exception is caught,
     * so the result is an empty list. The returned list is never null, and it is empty when no row
     * matches.
     */
    public static List<WXHourlyObservation> getHourlyObservation(ContentResolver cp, String key, WXTime weatherTime) {

        String selection =
                "COL_WEATHER_KEY=?";
        String[] selectionArgs = {key};

        List<WXHourlyObservation> hourlyList = new ArrayList<>();

        Uri uri = WXContentUri.getWeatherHourlyInfoUri();

        try (Cursor cursor = cp.query(uri, null, selection, selectionArgs, "COL_HOURLY_TIME")) {
            if (cursor != null && cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {
                    List<WXIndex> lifeIndexList = cursorToLifeIndex(cursor);
                    WXTime time = getTime(cursor, weatherTime);
                    WXCondition condition = getCondition(cursor, lifeIndexList);

                    WXObservation observation = new WXObservation.Builder()
                            .setCondition(condition)
                            .setTime(time)
                            .setWebUrl(WXCursorUtil.getString(cursor, "COL_HOURLY_URL"))
                            .build();


                    WXHourlyObservation hourlyObservation =
                            new WXHourlyObservation.Builder(observation.getParam()).build();

                    hourlyList.add(hourlyObservation);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        return hourlyList;
    }


    private static WXCondition getCondition(Cursor cursor, List<WXIndex> lifeIndexList) {
        return new WXCondition.Builder().setExternalCode(WXCursorUtil.getInt(cursor, "COL_HOURLY_ICON_NUM"))
                .setInternalCode(WXCursorUtil.getInt(cursor, "COL_HOURLY_CONVERTED_ICON_NUM"))
                .setTemp(WXCursorUtil.getFloat(cursor, "COL_HOURLY_CURRENT_TEMP"))
                .setMaxTemp(WXCursorUtil.getFloat(cursor, "COL_HOURLY_HIGH_TEMP"))
                .setMinTemp(WXCursorUtil.getFloat(cursor, "COL_HOURLY_LOW_TEMP"))
                .setWeatherText(WXCursorUtil.getString(cursor, "COL_HOURLY_WEATHER_TEXT"))
                .setIndexList(lifeIndexList)
                .build();
    }

    /**
     * The hourly row supplies only its own time and day-or-night flag. Sunrise and sunset come
     * from the parent weather time, so every hour of one location shares them.
     */
    private static WXTime getTime(Cursor cursor, WXTime dailyTime) {
        return new WXTime.Builder()
                .setEpochTime(WXCursorUtil.getLong(cursor, "COL_HOURLY_TIME"))
                .setSunRiseTime(dailyTime.getSunRiseTime())
                .setSunSetTime(dailyTime.getSunSetTime())
                .setDayOrNight(WXCursorUtil.getInt(cursor, "COL_HOURLY_IS_DAY_OR_NIGHT"))
                .build();
    }
}

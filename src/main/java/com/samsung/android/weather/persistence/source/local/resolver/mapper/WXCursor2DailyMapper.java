/*
 * Reads the stored daily forecast rows for one location and turns each into a WXDailyObservation.
 * getDailyObservation queries the daily table by weather key in ascending day-time order. For each
 * row it builds a small index list, the row's time, and a day and a night condition that share
 * that index list. The day condition and time go into a WXObservation whose parameters seed the
 * daily builder, which then adds the night condition. Any exception stops reading and is logged,
 * and the rows read so far are returned.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXDailyObservation;
import com.samsung.android.weather.domain.entity.observation.WXObservation;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;
import java.util.List;

public class WXCursor2DailyMapper {
    /**
     * Builds at most one index entry, with type 0 and category 0, from the row's probability
     * column. A negative stored probability gives an empty list.
     */
    private static List<WXIndex> cursorToLifeIndex(Cursor cursor) {
        List<WXIndex> indexList = new ArrayList<>();

        int idx = WXCursorUtil.getInt(cursor, "COL_DAILY_PROBABILITY");

        if(idx >= 0){
            indexList.add(new WXIndex.Builder()
                    .setType(0)
                    .setCategory(0)
                    .setValue(WXCursorUtil.getInt(cursor, "COL_DAILY_PROBABILITY").intValue())
                    .build());
        }
        return indexList;
    }

    /**
     * Always returns a list, never null; the list is empty when the key matches no rows or the
     * cursor is null.
     */
    public static List<WXDailyObservation> getDailyObservation(ContentResolver cp, String key) {
        String selection =
                "COL_WEATHER_KEY=?";
        String[] selectionArgs = {key};

        List<WXDailyObservation> dailyList = new ArrayList<>();

        Uri uri = WXContentUri.getWeatherDailyInfoUri();

        // A null projection fetches all columns, which the per-row helpers then read by name.
        try (Cursor daily = cp.query(uri, null, selection, selectionArgs, "COL_DAILY_TIME ASC")) {

            if (daily != null && daily.moveToFirst()) {
                while (!daily.isAfterLast()) {
                    List<WXIndex> lifeIndexList = cursorToLifeIndex(daily);
                    WXTime time = getTime(daily);
                    WXCondition day = getDayCondition(daily, lifeIndexList);
                    WXCondition night = getNightCondition(daily, lifeIndexList);

                    WXObservation observation = new WXObservation.Builder()
                            .setCondition(day)
                            .setTime(time)
                            .setWebUrl(WXCursorUtil.getString(daily, "COL_DAILY_URL"))
                            .build();

                    WXDailyObservation dailyObservation = new WXDailyObservation.DailyBuilder(observation.getParam())
                            .setNightCondition(night)
                            .build();
                    dailyList.add(dailyObservation);
                    // Advancing at the end of the loop body is what ends the loop: once the cursor
                    // passes the last row, isAfterLast becomes true.
                    daily.moveToNext();
                }
            }
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        return dailyList;
    }

    private static WXCondition getDayCondition(Cursor cursor, List<WXIndex> lifeIndexList) {
        return new WXCondition.Builder().setExternalCode(WXCursorUtil.getInt(cursor, "COL_DAILY_ICON_DAY_NUM"))
                .setInternalCode(WXCursorUtil.getInt(cursor, "COL_DAILY_CONVERTED_ICON_DAY_NUM"))
                .setTemp(WXCursorUtil.getFloat(cursor, "COL_DAILY_CURRENT_TEMP"))
                .setMaxTemp(WXCursorUtil.getFloat(cursor, "COL_DAILY_HIGH_TEMP"))
                .setMinTemp(WXCursorUtil.getFloat(cursor, "COL_DAILY_LOW_TEMP"))
                .setWeatherText(WXCursorUtil.getString(cursor, "COL_DAILY_WEATHER_TEXT"))
                .setIndexList(lifeIndexList)
                .build();
    }
    /**
     * Uses the same current, high and low temperature columns as the day condition. Only the icon
     * codes and the text column differ.
     */
    private static WXCondition getNightCondition(Cursor cursor, List<WXIndex> lifeIndexList) {
        return new WXCondition.Builder().setExternalCode(WXCursorUtil.getInt(cursor, "COL_DAILY_ICON_NIGHT_NUM"))
                .setInternalCode(WXCursorUtil.getInt(cursor, "COL_DAILY_CONVERTED_ICON_NIGHT_NUM"))
                .setTemp(WXCursorUtil.getFloat(cursor, "COL_DAILY_CURRENT_TEMP"))
                .setMaxTemp(WXCursorUtil.getFloat(cursor, "COL_DAILY_HIGH_TEMP"))
                .setMinTemp(WXCursorUtil.getFloat(cursor, "COL_DAILY_LOW_TEMP"))
                .setWeatherText(WXCursorUtil.getString(cursor, "COL_DAILY_WEATHER_TEXT_NIGHT"))
                .setIndexList(lifeIndexList)
                .build();
    }

    /**
     * Only the epoch time is set for a daily row; no time zone or sun times are read.
     */
    private static WXTime getTime(Cursor cursor) {
        return new WXTime.Builder()
                .setEpochTime(WXCursorUtil.getLong(cursor, "COL_DAILY_TIME"))
                .build();
    }
}

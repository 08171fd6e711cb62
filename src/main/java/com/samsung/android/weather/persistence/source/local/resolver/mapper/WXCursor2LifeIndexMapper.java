/*
 * Loads all life index rows stored for one weather key and maps each row to a WXIndex.
 * getLifeIndices queries the life-info table by key with no sort order, so rows come in whatever
 * order the provider returns them. It passes each row to getIndexFromCursor, which copies every
 * index column onto the builder.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;
import java.util.List;

public class WXCursor2LifeIndexMapper {
    /**
     * Reads every index column from the current row. The value is read as a float, so fractional
     * stored values are kept, unlike the whole-number values the daily and hourly mappers build.
     */
    private static WXIndex getIndexFromCursor(Cursor cursor){
        return new WXIndex.Builder()
                .setType(WXCursorUtil.getInt(cursor, "COL_LIFE_INDEX_TYPE").intValue())
                .setCategory(WXCursorUtil.getInt(cursor, "COL_LIFE_INDEX_CATEGORY").intValue())
                .setLevel(WXCursorUtil.getInt(cursor, "COL_LIFE_INDEX_LEVEL").intValue())
                .setLevelText(WXCursorUtil.getString(cursor, "COL_LIFE_INDEX_TEXT"))
                .setValue(WXCursorUtil.getFloat(cursor, "COL_LIFE_INDEX_VALUE").floatValue())
                .setPriority(WXCursorUtil.getInt(cursor, "COL_LIFE_INDEX_PRIORITY").intValue())
                .setWebUrl(WXCursorUtil.getString(cursor, "COL_LIFE_INDEX_URL"))
                .build();
    }

    /**
     * Returns an empty list, never null, when nothing matches. On a query or mapping error it logs
     * the error and returns the indices read so far.
     */
    public static List<WXIndex> getLifeIndices(ContentResolver cp, String key) {
        String selection =
                "COL_WEATHER_KEY=?";
        String[] selectionArgs = {key};
        Uri uri = WXContentUri.getWeatherLifeInfoUri();
        List<WXIndex> indices = new ArrayList<>();
        try (Cursor cursor = cp.query(uri, null, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {

                while (!cursor.isAfterLast())   {
                    indices.add(getIndexFromCursor(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return indices;
    }
}

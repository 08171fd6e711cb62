/*
 * Stores the life indices of a Weather's current observation as rows in the provider's life info
 * table, with one insert per index, applied in a single batch. setLifeIndex reads the index list
 * and calls getContentValues with the location key for each index. getContentValues writes the
 * fixed columns, and adds category and URL only when the table has those columns.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;
import java.util.List;

public class WXLifeIndexToCVMapper {
    public static ContentValues getContentValues(ContentResolver resolver, WXIndex index, String locationKey) {
        ContentValues values = new ContentValues();

        values.put("COL_WEATHER_KEY", locationKey);
        values.put("COL_LIFE_INDEX_TYPE", index.getType());
        values.put("COL_LIFE_INDEX_TEXT", index.getText());
        values.put("COL_LIFE_INDEX_VALUE", index.getValue());
        values.put("COL_LIFE_INDEX_PRIORITY", index.getPriority());
        values.put("COL_LIFE_INDEX_LEVEL", index.getLevel());

        // Optional columns are only written when the provider's schema has them
        Cursor cursor = resolver.query(WXContentUri.getWeatherLifeInfoUri(), null, null, null, null);
        if (cursor != null) {
            if (cursor.getColumnIndex("COL_LIFE_INDEX_CATEGORY") != -1) values.put("COL_LIFE_INDEX_CATEGORY", index.getCategory());
            if (cursor.getColumnIndex("COL_LIFE_INDEX_URL") != -1) values.put("COL_LIFE_INDEX_URL", index.getWebUrl());

            cursor.close();
        }

        return values;
    }

    public static void setLifeIndex(ContentResolver contentResolver, Weather info) {
        List<WXIndex> indexList = info.getCurrentObservation().getCondition().getIndexList();

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        String locationKey = info.getLocation().getKey();

        final Uri uri = WXContentUri.getWeatherLifeInfoUri();

        // Each list entry becomes its own insert, in list order, so duplicate entries become
        // separate inserts.
        for (WXIndex index : indexList) {
            ContentValues values = getContentValues(contentResolver, index, locationKey);
            ContentProviderOperation cpo = ContentProviderOperation.newInsert(uri)
                    .withValues(values)
                    .build();

            operations.add(cpo);
        }

        // Exceptions are caught without logging, so a failed write leaves no trace for the caller.
        try {
            contentResolver.applyBatch(uri.getAuthority(), operations);
        } catch (Exception ignored) {
        }
    }
}

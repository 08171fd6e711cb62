/*
 * Counts rows in the weather info table through the content provider: all rows, rows whose key
 * differs from a given key, or whether a given key exists. Each method queries only the key
 * column, reads the cursor's row count and closes the cursor with try-with-resources. Query
 * exceptions are not caught here and reach the caller.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

public class WXCursor2Count {

    public static int getCount(ContentResolver cp) {
        int rowCount = 0;
        Uri uri = WXContentUri.getWeatherInfoUri();
        String[]  projection = {"COL_WEATHER_KEY"};
        try (Cursor cursor = cp.query(uri, projection, null, null)) {
            // A null cursor, or one with no first row, leaves rowCount at 0.
            if (cursor != null && cursor.moveToFirst()) {
                rowCount = cursor.getCount();
            }
        }
        return rowCount;
    }

    public static int getCount(ContentResolver cp, String ignoreKey) {
        int rowCount = 0;
        Uri uri = WXContentUri.getWeatherInfoUri();
        String[]  projection = {"COL_WEATHER_KEY"};
        // Example: with stored keys A, B and C and ignoreKey B, the query matches A and C and the
        // method returns 2.
        String  selection = "COL_WEATHER_KEY!=?";
        String[] selectionArgs = {ignoreKey};
        try (Cursor cursor = cp.query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                rowCount = cursor.getCount();
            }
        }
        return rowCount;
    }

    public static boolean isExist(ContentResolver cp, String key) {
        int rowCount = 0;
        Uri uri = WXContentUri.getWeatherInfoUri();
        String[]  projection = {"COL_WEATHER_KEY"};
        String  selection = "COL_WEATHER_KEY=?";
        String[] selectionArgs = {key};
        try (Cursor cursor = cp.query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                rowCount = cursor.getCount();
            }
        }
        return rowCount > 0;
    }
}

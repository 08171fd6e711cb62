/*
 * Typed column readers for the cursor's current row. Each returns a fixed default when the cursor
 * is null or lacks the column, so callers never get null from a missing column.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.database.Cursor;

public class WXCursorUtil {
    public static Integer getInt(Cursor cursor, String column) {
        // getColumnIndex returns -1 for an unknown column, so "> -1" guards the read. A stored
        // zero and a missing column both come back as 0.
        if (cursor != null && cursor.getColumnIndex(column) > -1) {
            return cursor.getInt(cursor.getColumnIndex(column));
        }else {
            return 0;
        }
    }

    public static Float getFloat(Cursor cursor, String column) {
        if (cursor != null&& cursor.getColumnIndex(column) > -1) {
            return cursor.getFloat(cursor.getColumnIndex(column));
        }else {
            return 0f;
        }
    }

    public static Long getLong(Cursor cursor, String column) {
        if (cursor != null&& cursor.getColumnIndex(column) > -1) {
            return cursor.getLong(cursor.getColumnIndex(column));
        }else {
            return 0l;
        }
    }

    public static String getString(Cursor cursor, String column) {
        if (cursor != null&& cursor.getColumnIndex(column) > -1) {
            return cursor.getString(cursor.getColumnIndex(column));
        }else {
            return "";
        }
    }
}

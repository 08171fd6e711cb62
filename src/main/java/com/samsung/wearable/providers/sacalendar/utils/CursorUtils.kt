package com.samsung.wearable.providers.sacalendar.utils

import android.database.Cursor

object CursorUtils {
    /*
    This function handles null values for int in cursor. Returns 0 if value is null.
     */
    fun getSafeInt(cursor: Cursor, columnIndex: Int): Int {
        // SQL NULL reads as 0, so callers cannot tell NULL from a stored zero.
        return if (cursor.isNull(columnIndex)) 0 else cursor.getInt(columnIndex)
    }
}

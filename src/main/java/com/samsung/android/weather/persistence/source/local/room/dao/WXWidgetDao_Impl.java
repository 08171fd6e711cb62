/*
 * Stores and reads per-widget settings rows in the TABLE_WIDGET_INFO table through Room, mapping
 * each row to a WXWidgetRoomEntity with a widget id, weather key, background colour, background
 * transparency, night mode, restore mode and a DCM launcher flag. The constructor builds one
 * insertion adapter and eight reusable SQL statements against a single RoomDatabase, and every
 * public method borrows one of these or a pooled RoomSQLiteQuery, runs it, and hands it back in a
 * finally block. Writes and the two full-row reads run inside a database transaction; the
 * single-column reads and counts query directly. Each method asserts first that it is not inside a
 * suspending transaction, so callers must use these blocking calls off that path.
 */
package com.samsung.android.weather.persistence.source.local.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.samsung.android.weather.persistence.source.local.room.entities.WXWidgetRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every method works on the same RoomDatabase held here, so all reads and writes share its
 * transactions and its statement and query pools.
 */
public final class WXWidgetDao_Impl implements WXWidgetDao {
    /**
     * Owning database; beginTransaction, endTransaction and query calls all go through it.
     */
    private final RoomDatabase __db;
    /**
     * Turns one entity into an INSERT OR REPLACE by binding its seven fields in column order; used
     * only by insert.
     */
    private final EntityInsertionAdapter<WXWidgetRoomEntity> __insertionAdapterOfWXWidgetRoomEntity;
    /**
     * Each SharedSQLiteStatement below wraps one fixed SQL string and is compiled lazily by Room;
     * acquire hands out the cached statement when it is free, so every acquire must be paired with
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfUpdateWeatherKey;
    private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetAddedInDCMLauncher;
    private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetBGColor;
    private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetBGTransparency;
    private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetNightMode;
    private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetRestoreMode;

    /**
     * All adapters and statements are built once here and kept for the DAO's lifetime; no SQL is
     * compiled until a method first acquires a statement.
     */
    public WXWidgetDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWXWidgetRoomEntity = new EntityInsertionAdapter<WXWidgetRoomEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // The column list order fixes the placeholder positions that bind fills: 1 id, 2
                // key, 3 colour, 4 transparency, 5 night mode, 6 restore mode, 7 DCM launcher
                // flag. With OR REPLACE, a row that breaks a unique or primary key constraint on
                // the table is deleted and the new one inserted instead of failing.
                return "INSERT OR REPLACE INTO `TABLE_WIDGET_INFO` (`COL_WIDGET_ID`,`COL_WEATHER_KEY`,`COL_WIDGET_BACKGROUND_COLOR`,`COL_WIDGET_BACKGROUND_TRANSPARENCY`,`COL_WIDGET_NIGHT_MODE`,`COL_WIDGET_RESTORE_MODE`,`COL_WIDGET_ADDED_IN_DCM_LAUNCHER`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WXWidgetRoomEntity value) {
                // Placeholder indexes here start at 1, unlike cursor column indexes, which start
                // at 0.
                if (value.widgetId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.widgetId.intValue());
                }
                if (value.key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.key);
                }
                if (value.widgetBGColor == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.widgetBGColor.intValue());
                }
                if (value.widgetBGTransprency == null) {
                    statement.bindNull(4);
                } else {
                    // The Float is widened to double for bindDouble; for example 0.5f is stored as
                    // 0.5, and getFloat reads it back as 0.5f.
                    statement.bindDouble(4, value.widgetBGTransprency.floatValue());
                }
                if (value.nightMode == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.nightMode.intValue());
                }
                if (value.restoreMode == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.restoreMode.intValue());
                }
                if (value.addedInDCMLauncher == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.addedInDCMLauncher.intValue());
                }
            }
        };
        // Removes every row at once; it has no WHERE clause, so its result is the whole row count
        // before the delete.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM TABLE_WIDGET_INFO";
            }
        };
        // The same WHERE COL_WIDGET_ID = ? filter, with the id as the last placeholder, is used by
        // this delete and by all the update statements below.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM TABLE_WIDGET_INFO WHERE COL_WIDGET_ID = ?";
            }
        };
        // In each update statement the new value is placeholder 1 and the widget id is placeholder
        // 2, matching the bind order in the update methods.
        this.__preparedStmtOfUpdateWeatherKey = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE TABLE_WIDGET_INFO SET COL_WEATHER_KEY = ? WHERE COL_WIDGET_ID = ?";
            }
        };
        this.__preparedStmtOfUpdateWidgetBGColor = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE TABLE_WIDGET_INFO SET COL_WIDGET_BACKGROUND_COLOR = ? WHERE COL_WIDGET_ID = ?";
            }
        };
        this.__preparedStmtOfUpdateWidgetBGTransparency = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE TABLE_WIDGET_INFO SET COL_WIDGET_BACKGROUND_TRANSPARENCY = ? WHERE COL_WIDGET_ID = ?";
            }
        };
        this.__preparedStmtOfUpdateWidgetNightMode = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE TABLE_WIDGET_INFO SET COL_WIDGET_NIGHT_MODE = ? WHERE COL_WIDGET_ID = ?";
            }
        };
        this.__preparedStmtOfUpdateWidgetRestoreMode = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE TABLE_WIDGET_INFO SET COL_WIDGET_RESTORE_MODE = ? WHERE COL_WIDGET_ID = ?";
            }
        };
        this.__preparedStmtOfUpdateWidgetAddedInDCMLauncher = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE TABLE_WIDGET_INFO SET COL_WIDGET_ADDED_IN_DCM_LAUNCHER = ? WHERE COL_WIDGET_ID = ?";
            }
        };
    }

    /**
     * Returns the full row for one widget, or null when no row has that id. Only the first row of
     * the result is read, so duplicate ids would yield just one entity.
     */
    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public WXWidgetRoomEntity getByWidgetId(int widgetId) {
        // acquire takes a query object from Room's shared pool sized for one argument; release in
        // the inner finally returns it, so the query must not be used after this method returns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_WIDGET_INFO WHERE COL_WIDGET_ID = ?", 1);
        query.bindLong(1, widgetId);
        // Throws if the caller is inside a suspending transaction, where a blocking call on this
        // thread is not allowed.
        this.__db.assertNotSuspendingTransaction();
        // The read runs inside a transaction that is marked successful even though nothing is
        // written; the finally blocks close the cursor and release the query before endTransaction
        // runs.
        this.__db.beginTransaction();
        try {
            // Passing false and null means the cursor is not copied and the query has no
            // cancellation signal.
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                // Columns are looked up by name rather than position because the query selects *,
                // so the lookup holds if the table's column order differs; a missing column throws
                // IllegalArgumentException.
                int widgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_ID");
                int weatherKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WEATHER_KEY");
                int bgColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_BACKGROUND_COLOR");
                int bgTransparencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_BACKGROUND_TRANSPARENCY");
                int nightModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_NIGHT_MODE");
                int restoreModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_RESTORE_MODE");
                int addedInDCMLauncherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_ADDED_IN_DCM_LAUNCHER");
                // Stays null when the cursor is empty, which is how a missing widget is reported.
                WXWidgetRoomEntity result = null;
                if (cursor.moveToFirst()) {
                    // A NULL id is kept as null rather than read with getInt, which would return a
                    // number and hide the NULL.
                    Integer id = cursor.isNull(widgetIdIndex) ? null : Integer.valueOf(cursor.getInt(widgetIdIndex));
                    // Only the id goes through the constructor; the other six fields are assigned
                    // directly below, each keeping SQL NULL as Java null.
                    WXWidgetRoomEntity entity = new WXWidgetRoomEntity(id);
                    if (cursor.isNull(weatherKeyIndex)) {
                        entity.key = null;
                    } else {
                        entity.key = cursor.getString(weatherKeyIndex);
                    }
                    if (cursor.isNull(bgColorIndex)) {
                        entity.widgetBGColor = null;
                    } else {
                        entity.widgetBGColor = Integer.valueOf(cursor.getInt(bgColorIndex));
                    }
                    if (cursor.isNull(bgTransparencyIndex)) {
                        entity.widgetBGTransprency = null;
                    } else {
                        entity.widgetBGTransprency = Float.valueOf(cursor.getFloat(bgTransparencyIndex));
                    }
                    if (cursor.isNull(nightModeIndex)) {
                        entity.nightMode = null;
                    } else {
                        entity.nightMode = Integer.valueOf(cursor.getInt(nightModeIndex));
                    }
                    if (cursor.isNull(restoreModeIndex)) {
                        entity.restoreMode = null;
                    } else {
                        entity.restoreMode = Integer.valueOf(cursor.getInt(restoreModeIndex));
                    }
                    if (cursor.isNull(addedInDCMLauncherIndex)) {
                        entity.addedInDCMLauncher = null;
                    } else {
                        entity.addedInDCMLauncher = Integer.valueOf(cursor.getInt(addedInDCMLauncherIndex));
                    }
                    result = entity;
                }
                // Marks the transaction successful only after mapping finishes; an exception
                // during mapping skips this line, so endTransaction rolls back.
                this.__db.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public String getWeatherKey(int widgetId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COL_WEATHER_KEY FROM TABLE_WIDGET_INFO WHERE COL_WIDGET_ID = ?", 1);
        query.bindLong(1, widgetId);
        this.__db.assertNotSuspendingTransaction();
        String weatherKey = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Checking isNull before getString keeps a NULL column as a null result; column 0 is
            // the only selected column.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                weatherKey = cursor.getString(0);
            }
            return weatherKey;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int getWidgetBGColor(int widgetId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COL_WIDGET_BACKGROUND_COLOR FROM TABLE_WIDGET_INFO WHERE COL_WIDGET_ID = ?", 1);
        query.bindLong(1, widgetId);
        this.__db.assertNotSuspendingTransaction();
        int i = 0;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public float getWidgetBGTransparency(int widgetId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COL_WIDGET_BACKGROUND_TRANSPARENCY FROM TABLE_WIDGET_INFO WHERE COL_WIDGET_ID = ?", 1);
        query.bindLong(1, widgetId);
        this.__db.assertNotSuspendingTransaction();
        float f = 0.0f;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                f = cursor.getFloat(0);
            }
            return f;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int getWidgetNightMode(int widgetId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COL_WIDGET_NIGHT_MODE FROM TABLE_WIDGET_INFO WHERE COL_WIDGET_ID = ?", 1);
        query.bindLong(1, widgetId);
        this.__db.assertNotSuspendingTransaction();
        int i = 0;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public void insert(WXWidgetRoomEntity widgetRoomEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWXWidgetRoomEntity.insert(widgetRoomEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int isExist(int widget_id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(COL_WIDGET_ID) FROM TABLE_WIDGET_INFO WHERE COL_WIDGET_ID = ?", 1);
        query.bindLong(1, widget_id);
        this.__db.assertNotSuspendingTransaction();
        int i = 0;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int delete() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only after
        // endTransaction, so it stays checked out for the whole write.
        SupportSQLiteStatement statement = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(statement);
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int delete(int widgetId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteById.acquire();
        statement.bindLong(1, widgetId);
        this.__db.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(statement);
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int updateWeatherKey(int widgetId, String weatherKey) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateWeatherKey.acquire();
        // A null key is bound as SQL NULL, which getWeatherKey later reads back as null.
        if (weatherKey == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, weatherKey);
        }
        // Binding happens before beginTransaction; these values stay bound until release returns
        // the statement to its holder.
        statement.bindLong(2, widgetId);
        this.__db.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateWeatherKey.release(statement);
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int updateWidgetBGColor(int widgetId, int widgetBGColor) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateWidgetBGColor.acquire();
        statement.bindLong(1, widgetBGColor);
        statement.bindLong(2, widgetId);
        this.__db.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateWidgetBGColor.release(statement);
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int updateWidgetBGTransparency(int widgetId, float widgetBGTransparency) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateWidgetBGTransparency.acquire();
        statement.bindDouble(1, widgetBGTransparency);
        statement.bindLong(2, widgetId);
        this.__db.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateWidgetBGTransparency.release(statement);
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int updateWidgetNightMode(int widgetId, int nightMode) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateWidgetNightMode.acquire();
        statement.bindLong(1, nightMode);
        statement.bindLong(2, widgetId);
        this.__db.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateWidgetNightMode.release(statement);
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int updateWidgetRestoreMode(int widgetId, int restoreMode) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateWidgetRestoreMode.acquire();
        statement.bindLong(1, restoreMode);
        statement.bindLong(2, widgetId);
        this.__db.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateWidgetRestoreMode.release(statement);
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int updateWidgetAddedInDCMLauncher(int widgetId, int isAdded) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateWidgetAddedInDCMLauncher.acquire();
        statement.bindLong(1, isAdded);
        statement.bindLong(2, widgetId);
        this.__db.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateWidgetAddedInDCMLauncher.release(statement);
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public List<WXWidgetRoomEntity> getAll() {
        // Temporary for the last column, filled per row and copied into the entity before it is
        // added.
        Integer addedInDCMLauncher;
        // Zero arguments are requested from the pool because the query has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_WIDGET_INFO ORDER BY COL_WIDGET_ID ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int widgetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_ID");
                int weatherKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WEATHER_KEY");
                int bgColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_BACKGROUND_COLOR");
                int bgTransparencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_BACKGROUND_TRANSPARENCY");
                int nightModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_NIGHT_MODE");
                int restoreModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_RESTORE_MODE");
                int addedInDCMLauncherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "COL_WIDGET_ADDED_IN_DCM_LAUNCHER");
                // The list is sized from the cursor's row count up front, so it does not grow
                // while rows are added.
                ArrayList<WXWidgetRoomEntity> entities = new ArrayList<>(cursor.getCount());
                // moveToNext starts before the first row, so the loop visits each row exactly once
                // and does not run on an empty cursor.
                while (cursor.moveToNext()) {
                    Integer id = cursor.isNull(widgetIdIndex) ? null : Integer.valueOf(cursor.getInt(widgetIdIndex));
                    WXWidgetRoomEntity entity = new WXWidgetRoomEntity(id);
                    if (cursor.isNull(weatherKeyIndex)) {
                        entity.key = null;
                    } else {
                        entity.key = cursor.getString(weatherKeyIndex);
                    }
                    if (cursor.isNull(bgColorIndex)) {
                        entity.widgetBGColor = null;
                    } else {
                        entity.widgetBGColor = Integer.valueOf(cursor.getInt(bgColorIndex));
                    }
                    if (cursor.isNull(bgTransparencyIndex)) {
                        entity.widgetBGTransprency = null;
                    } else {
                        entity.widgetBGTransprency = Float.valueOf(cursor.getFloat(bgTransparencyIndex));
                    }
                    if (cursor.isNull(nightModeIndex)) {
                        entity.nightMode = null;
                    } else {
                        entity.nightMode = Integer.valueOf(cursor.getInt(nightModeIndex));
                    }
                    if (cursor.isNull(restoreModeIndex)) {
                        entity.restoreMode = null;
                    } else {
                        entity.restoreMode = Integer.valueOf(cursor.getInt(restoreModeIndex));
                    }
                    if (cursor.isNull(addedInDCMLauncherIndex)) {
                        addedInDCMLauncher = null;
                    } else {
                        addedInDCMLauncher = Integer.valueOf(cursor.getInt(addedInDCMLauncherIndex));
                    }
                    entity.addedInDCMLauncher = addedInDCMLauncher;
                    entities.add(entity);
                }
                // Committed only after every row is mapped; an exception midway leaves the
                // transaction unmarked and endTransaction rolls it back.
                this.__db.setTransactionSuccessful();
                return entities;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao
    public int getCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(COL_WIDGET_ID) FROM TABLE_WIDGET_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        int i = 0;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(0);
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns an empty list, meaning this DAO relies on no type converters: every column maps
     * directly to a String, Integer or Float field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

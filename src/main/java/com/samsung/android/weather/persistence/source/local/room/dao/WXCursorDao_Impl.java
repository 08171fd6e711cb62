/*
 * Implements the cursor queries with Room's low-level API. Each method acquires a pooled
 * RoomSQLiteQuery holding the SQL and its placeholder count, binds the weather key where there is
 * one, and runs the query inside a database transaction. The transaction is marked successful and
 * ended before the Cursor is returned, so the caller owns the Cursor and must close it.
 */
package com.samsung.android.weather.persistence.source.local.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked"})
public final class WXCursorDao_Impl extends WXCursorDao {
    // The database every query runs against; it is set once in the constructor and never replaced.
    private final RoomDatabase __db;

    public WXCursorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    // Returns an empty list, meaning these queries need no type converter classes.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Cursor query_setting_info() {
        // The second argument is the number of ? placeholders; it is 0 here because this statement
        // binds nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_SETTING_INFO", 0);
        // The transaction begins before the query and ends in finally, so it closes even if the
        // query throws. The success mark is reached only when the query returns normally.
        __db.beginTransaction();
        try {
            Cursor _result = __db.query(_statement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor query_weather_info(final String weather_key) {
        // The argument count of 1 matches the single ? placeholder, and _argIndex starts at 1
        // because SQLite bind positions are 1-based.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_WEATHER_INFO WHERE COL_WEATHER_KEY= ?", 1);
        int _argIndex = 1;
        // A null key is bound as SQL NULL. Because COL_WEATHER_KEY = NULL is never true in SQL,
        // the query then returns an empty cursor instead of failing.
        if (weather_key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, weather_key);
        }
        __db.beginTransaction();
        try {
            Cursor _result = __db.query(_statement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor query_weather_info() {
        // Rows come back sorted by COL_WEATHER_ORDER; the other unfiltered queries here have no
        // ORDER BY.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_WEATHER_INFO ORDER BY COL_WEATHER_ORDER", 0);
        __db.beginTransaction();
        try {
            Cursor _result = __db.query(_statement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor query_life_index_info(final String weather_key) {
        // Same binding pattern as query_weather_info(String): one placeholder at index 1, with
        // null bound as NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_LIFE_INDEX_INFO WHERE COL_WEATHER_KEY= ?", 1);
        int _argIndex = 1;
        if (weather_key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, weather_key);
        }
        __db.beginTransaction();
        try {
            Cursor _result = __db.query(_statement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor query_life_index_info() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_LIFE_INDEX_INFO", 0);
        __db.beginTransaction();
        try {
            Cursor _result = __db.query(_statement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor query_hourly_info(final String weather_key) {
        // As with the other keyed queries, a null key matches no rows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_HOURLY_INFO WHERE COL_WEATHER_KEY= ?", 1);
        int _argIndex = 1;
        if (weather_key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, weather_key);
        }
        __db.beginTransaction();
        try {
            Cursor _result = __db.query(_statement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor query_hourly_info() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_HOURLY_INFO", 0);
        __db.beginTransaction();
        try {
            Cursor _result = __db.query(_statement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor query_daily_info(final String weather_key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_DAILY_INFO WHERE COL_WEATHER_KEY= ?", 1);
        int _argIndex = 1;
        if (weather_key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, weather_key);
        }
        __db.beginTransaction();
        try {
            Cursor _result = __db.query(_statement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Cursor query_daily_info() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_DAILY_INFO", 0);
        __db.beginTransaction();
        try {
            Cursor _result = __db.query(_statement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}

/*
 * Declares raw Cursor queries over the setting, weather, life-index, hourly and daily tables. Each
 * of the four data tables has one query filtered by weather key and one that returns all rows.
 */
package com.samsung.android.weather.persistence.source.local.room.dao;

import android.database.Cursor;

public abstract class WXCursorDao {

    public abstract Cursor query_setting_info();

    public abstract Cursor query_weather_info(String weather_key);

    public abstract Cursor query_weather_info();

    public abstract Cursor query_life_index_info(String weather_key);

    public abstract Cursor query_life_index_info();

    public abstract Cursor query_hourly_info(String weather_key);

    public abstract Cursor query_hourly_info();

    public abstract Cursor query_daily_info(String weather_key);

    public abstract Cursor query_daily_info();

}

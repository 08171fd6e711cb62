/*
 * Stores and loads weather records in SQLite through Room. Each location is one main row in
 * TABLE_WEATHER_INFO, and six child tables (hourly, short-term hourly, daily, life index, web
 * menu, alert) link to it by COL_WEATHER_KEY. The constructor builds insertion adapters, one
 * deletion adapter and three shared statements, and every write method runs them inside a
 * transaction on the one shared database. getAll and getByKey return a Maybe whose Callable reads
 * the main rows, collects their keys into one map per child table, fills those maps with six
 * relation helpers and then assembles WXRoomWeather objects from them. getCount and isExist run at
 * once on the calling thread and return plain counts.
 */
package com.samsung.android.weather.persistence.source.local.room.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.weather.persistence.source.local.room.entities.WXAlertRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXDailyRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXHourlyRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXLifeIndexRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXRoomWeather;
import com.samsung.android.weather.persistence.source.local.room.entities.WXShortTermHourlyRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.entities.WXWebMenuRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Maybe;

/**
 * Unchecked warnings are suppressed because the adapter fields below are declared with raw types,
 * while each one is built for one concrete entity type. Calls such as insert(hourlies) therefore
 * compile without generic checks. Only the method bodies keep each adapter paired with the entity
 * type its bind method expects, so a new write method must hand each adapter the matching entity
 * or list.
 */
@SuppressWarnings("unchecked")
public final class WXDao_Impl extends WXDao {
  /**
   * SQLite's limit on bound parameters per statement; larger key sets are queried in batches.
   */
  private static final int MAX_BIND_PARAMETER_CNT = 999;

  /**
   * The database that every adapter, shared statement, query and transaction in this class goes
   * through. The constructor ties each adapter and statement to it, so they all share its
   * connection and its transaction state. A transaction opened in one method therefore also covers
   * any statement another method of this class runs on the same thread while that transaction is
   * open.
   */
  private final RoomDatabase __db;

  /**
   * Writes the main location row with INSERT OR REPLACE. If a new row would break a unique or
   * primary-key constraint of TABLE_WEATHER_INFO, SQLite removes the conflicting row and writes
   * the new one rather than throwing. So calling insert twice with entities that conflict leaves
   * only the second one stored, with every column taken from the second entity, including any
   * columns left NULL.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWXRoomEntity;

  /**
   * Writes hourly child rows with INSERT OR ABORT. A constraint conflict throws out of
   * insertHourly, setTransactionSuccessful is then skipped, and endTransaction rolls back every
   * hourly row written in that call, not only the row that conflicted.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWXHourlyRoomEntity;

  /**
   * Writes short-term hourly rows with INSERT OR ABORT, used only by insertShortTermHourly. A
   * constraint failure on any row aborts the statement and, through the surrounding transaction,
   * discards the rest of that list too.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWXShortTermHourlyRoomEntity;

  /**
   * Writes daily rows with INSERT OR ABORT. Its column list starts with the two temperatures and
   * the converted icon number, and the key comes fourth, an order that its bind method and the
   * daily relation helper both depend on.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWXDailyRoomEntity;

  /**
   * Writes life index rows with INSERT OR ABORT for insertLifeindex. Eight columns, key first,
   * matching the eight fixed cursor positions that the life index helper reads back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWXLifeIndexRoomEntity;

  /**
   * Writes web menu rows with INSERT OR ABORT for insertWebMenus. Six columns, key first. Nothing
   * in the statement replaces an existing row, so a conflicting row makes the whole list fail.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWXWebMenuRoomEntity;

  /**
   * Writes alert rows with INSERT OR ABORT for insertAlerts. Eight columns, with the key in the
   * first position and COL_ALERT_DETAIL_KEY in the second.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWXAlertRoomEntity;

  /**
   * Deletes a main row by matching COL_WEATHER_KEY alone. Its bind method reads only the key of
   * the entity it is given, so two entities with the same key and different other fields delete
   * the same row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWXRoomEntity;

  /**
   * Shared statement behind delete(String). It is acquired and released around each call so the
   * same compiled statement can be reused. Every acquire must be matched by a release, which
   * delete does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Shared statement behind deleteAll. It has no parameters, so delete binds nothing before
   * running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement behind updateOrder. Its two parameters come in the order of the SQL text: the
   * new order value first, then the key in the WHERE clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

  /**
   * Builds all adapters and shared statements and keeps them in final fields. Each one only
   * supplies its SQL text through createQuery and, for the adapters, a bind method. The write
   * methods below decide when they run and inside which transaction.
   */
  public WXDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWXRoomEntity = new EntityInsertionAdapter<WXRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // The 53 column names and 53 placeholders must stay in step with bind below: the n-th
        // column receives whatever bind writes at index n. Adding a column therefore means adding
        // a name, a question mark and a bind call at the matching index. The readers look columns
        // up by name, so they do not depend on this order.
        return "INSERT OR REPLACE INTO `TABLE_WEATHER_INFO` (`COL_WEATHER_CONVERTED_ICON_NUM`,`COL_WEATHER_TIME`,`COL_WEATHER_CURRENT_TEMP`,`COL_WEATHER_WEATHER_TEXT`,`COL_WEATHER_NAME`,`COL_WEATHER_NAME_ENG`,`COL_WEATHER_KEY`,`COL_WEATHER_AQI_INDEX`,`COL_WEATHER_STATE`,`COL_WEATHER_STATE_ENG`,`COL_WEATHER_COUNTRY`,`COL_WEATHER_COUNTRY_ENG`,`COL_WEATHER_LOCATION`,`COL_WEATHER_LATITUDE`,`COL_WEATHER_LONGITUDE`,`COL_WEATHER_THEME_CODE`,`COL_WEATHER_TIMEZONE`,`COL_WEATHER_IS_DAYLIGHT_SAVING`,`COL_WEATHER_UPDATE_TIME`,`COL_WEATHER_SUNRISE_TIME`,`COL_WEATHER_SUNSET_TIME`,`COL_WEATHER_IS_DAY_OR_NIGHT`,`COL_WEATHER_FEELSLIKE_TEMP`,`COL_WEATHER_HIGH_TEMP`,`COL_WEATHER_LOW_TEMP`,`COL_WEATHER_YESTERDAY_HIGH_TEMP`,`COL_WEATHER_YESTERDAY_LOW_TEMP`,`COL_WEATHER_ICON_NUM`,`COL_WEATHER_FORECAST_TEXT`,`COL_WEATHER_DAY_RAIN_PROBABILITY`,`COL_WEATHER_DAY_SNOW_PROBABILITY`,`COL_WEATHER_DAY_HAIL_PROBABILITY`,`COL_WEATHER_DAY_PRECIPITATION_PROBABILITY`,`COL_WEATHER_DAY_RAIN_AMOUNT`,`COL_WEATHER_DAY_SNOW_AMOUNT`,`COL_WEATHER_DAY_HAIL_AMOUNT`,`COL_WEATHER_DAY_PRECIPITATION_AMOUNT`,`COL_WEATHER_NIGHT_RAIN_PROBABILITY`,`COL_WEATHER_NIGHT_SNOW_PROBABILITY`,`COL_WEATHER_NIGHT_HAIL_PROBABILITY`,`COL_WEATHER_NIGHT_PRECIPITATION_PROBABILITY`,`COL_WEATHER_NIGHT_RAIN_AMOUNT`,`COL_WEATHER_NIGHT_SNOW_AMOUNT`,`COL_WEATHER_NIGHT_HAIL_AMOUNT`,`COL_WEATHER_NIGHT_PRECIPITATION_AMOUNT`,`COL_WEATHER_URL`,`COL_WEATHER_ORDER`,`COL_WEATHER_HAS_INDEX`,`COL_WEATHER_PRIVACY`,`COL_WEATHER_BROADCAST`,`COL_WEATHER_10MIN`,`COL_WEATHER_PROVIDER_NAME`,`COL_WEATHER_INSIGHT_SERIALIZED_JSON`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WXRoomEntity value) {
        if (value.convertedIconNum == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.convertedIconNum);
        }
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.time);
        }
        if (value.currentTemp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.currentTemp);
        }
        if (value.weatherText == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.weatherText);
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.nameEng == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nameEng);
        }
        if (value.key == null) {
          stmt.bindNull(7);
        } else {
          // Index 7 is COL_WEATHER_KEY, the value that the child tables, the delete statements and
          // updateOrder all match on. If it is left null here, the row is stored with a NULL key,
          // and no later equality lookup by key can reach that row.
          stmt.bindString(7, value.key);
        }
        if (value.AQIIndex == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.AQIIndex);
        }
        if (value.state == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.state);
        }
        if (value.stateEng == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.stateEng);
        }
        if (value.country == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.country);
        }
        if (value.countryEng == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.countryEng);
        }
        if (value.location == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.location);
        }
        // Latitude and longitude are stored as text, not numbers, so they come back from getAll
        // and getByKey exactly as the caller formatted them. Any numeric comparison would need the
        // strings parsed first.
        if (value.latitude == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.longitude);
        }
        if (value.themeCode == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.themeCode);
        }
        if (value.timeZone == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.timeZone);
        }
        if (value.isDaylightSaving == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.isDaylightSaving);
        }
        if (value.updateTime == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.updateTime);
        }
        if (value.sunRiseTime == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.sunRiseTime);
        }
        if (value.sunSetTime == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.sunSetTime);
        }
        if (value.isDayOrNight == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.isDayOrNight);
        }
        // Temperatures are bound as doubles, but getAll and getByKey read them back with getFloat.
        // A stored 21.37 therefore returns with float precision, which can differ slightly from
        // the double that was written.
        if (value.feelsLikeTemp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.feelsLikeTemp);
        }
        if (value.highTemp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.highTemp);
        }
        if (value.lowTemp == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.lowTemp);
        }
        if (value.yesterdayHighTemp == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.yesterdayHighTemp);
        }
        if (value.yesterdayLowTemp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.yesterdayLowTemp);
        }
        if (value.iconNum == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.iconNum);
        }
        if (value.forecastText == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.forecastText);
        }
        if (value.dayRainProbability == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.dayRainProbability);
        }
        if (value.daySnowProbability == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.daySnowProbability);
        }
        if (value.dayHailProbability == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.dayHailProbability);
        }
        if (value.dayPrecipitationProbability == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.dayPrecipitationProbability);
        }
        // Precipitation amounts go in as doubles and are read back with getDouble, so unlike the
        // temperature fields they keep full double precision through a write and a read.
        if (value.dayRainAmount == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.dayRainAmount);
        }
        if (value.daySnowAmount == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindDouble(35, value.daySnowAmount);
        }
        if (value.dayHailAmount == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindDouble(36, value.dayHailAmount);
        }
        if (value.dayPrecipitationAmount == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.dayPrecipitationAmount);
        }
        if (value.nightRainProbability == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.nightRainProbability);
        }
        if (value.nightSnowProbability == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.nightSnowProbability);
        }
        if (value.nightHailProbability == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.nightHailProbability);
        }
        if (value.nightPrecipitationProbability == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.nightPrecipitationProbability);
        }
        if (value.nightRainAmount == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.nightRainAmount);
        }
        if (value.nightSnowAmount == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindDouble(43, value.nightSnowAmount);
        }
        if (value.nightHailAmount == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindDouble(44, value.nightHailAmount);
        }
        if (value.nightPrecipitationAmount == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindDouble(45, value.nightPrecipitationAmount);
        }
        if (value.url == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.url);
        }
        // COL_WEATHER_ORDER is the column that getAll sorts by. updateOrder changes it later in
        // place, through its own shared statement, without writing the rest of the row again.
        if (value.order == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.order);
        }
        if (value.hasidx == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.hasidx);
        }
        if (value.privacy == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.privacy);
        }
        if (value.broadcastUrl == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.broadcastUrl);
        }
        if (value.tenminUrl == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.tenminUrl);
        }
        if (value.providerName == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.providerName);
        }
        if (value.insightJson == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.insightJson);
        }
      }
    };
    this.__insertionAdapterOfWXHourlyRoomEntity = new EntityInsertionAdapter<WXHourlyRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // COL_WEATHER_KEY takes position 1 here, and the hourly relation helper selects the same
        // eighteen columns in the same order. Its fixed cursor indices 0 to 17 therefore
        // correspond to positions 1 to 18 of this list: cursor index 10, for example, is
        // COL_HOURLY_WIND_SPEED at position 11.
        return "INSERT OR ABORT INTO `TABLE_HOURLY_INFO` (`COL_WEATHER_KEY`,`COL_HOURLY_TIME`,`COL_HOURLY_IS_DAY_OR_NIGHT`,`COL_HOURLY_CURRENT_TEMP`,`COL_HOURLY_HIGH_TEMP`,`COL_HOURLY_LOW_TEMP`,`COL_HOURLY_ICON_NUM`,`COL_HOURLY_CONVERTED_ICON_NUM`,`COL_HOURLY_RAIN_PROBABILITY`,`COL_HOURLY_WIND_DIRECTION`,`COL_HOURLY_WIND_SPEED`,`COL_HOURLY_HUMIDITY`,`COL_HOURLY_WEATHER_TEXT`,`COL_HOURLY_URL`,`COL_HOURLY_PM25F`,`COL_HOURLY_PM25FLEVEL`,`COL_HOURLY_AQI`,`COL_HOURLY_RAIN_PRECIPITATION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WXHourlyRoomEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.time);
        }
        if (value.isDayOrNight == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.isDayOrNight);
        }
        if (value.currentTemp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.currentTemp);
        }
        if (value.highTemp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.highTemp);
        }
        if (value.lowTemp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.lowTemp);
        }
        if (value.iconNum == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.iconNum);
        }
        if (value.convertedIconNum == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.convertedIconNum);
        }
        if (value.rainProbability == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.rainProbability);
        }
        if (value.windDirection == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.windDirection);
        }
        if (value.windSpeed == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.windSpeed);
        }
        if (value.humidity == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.humidity);
        }
        if (value.weatherText == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.weatherText);
        }
        if (value.url == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.url);
        }
        if (value.pm25f == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.pm25f);
        }
        if (value.pm25fLevel == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.pm25fLevel);
        }
        if (value.AQI == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.AQI);
        }
        if (value.rainPrecipitation == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.rainPrecipitation);
        }
      }
    };
    this.__insertionAdapterOfWXShortTermHourlyRoomEntity = new EntityInsertionAdapter<WXShortTermHourlyRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Same shape as the hourly statement but for TABLE_SHORT_TERM_HOURLY_INFO. The current
        // temperature column is named COL_SHORT_TERM_HOURLY_HOURLY_CURRENT_TEMP, and the
        // short-term relation helper must select that exact name at the same position, which it
        // does.
        return "INSERT OR ABORT INTO `TABLE_SHORT_TERM_HOURLY_INFO` (`COL_WEATHER_KEY`,`COL_SHORT_TERM_HOURLY_TIME`,`COL_SHORT_TERM_HOURLY_IS_DAY_OR_NIGHT`,`COL_SHORT_TERM_HOURLY_HOURLY_CURRENT_TEMP`,`COL_SHORT_TERM_HOURLY_HIGH_TEMP`,`COL_SHORT_TERM_HOURLY_LOW_TEMP`,`COL_SHORT_TERM_HOURLY_ICON_NUM`,`COL_SHORT_TERM_HOURLY_CONVERTED_ICON_NUM`,`COL_SHORT_TERM_HOURLY_RAIN_PROBABILITY`,`COL_SHORT_TERM_HOURLY_WIND_DIRECTION`,`COL_SHORT_TERM_HOURLY_WIND_SPEED`,`COL_SHORT_TERM_HOURLY_HUMIDITY`,`COL_SHORT_TERM_HOURLY_WEATHER_TEXT`,`COL_SHORT_TERM_HOURLY_URL`,`COL_SHORT_TERM_HOURLY_PM25F`,`COL_SHORT_TERM_HOURLY_PM25FLEVEL`,`COL_SHORT_TERM_HOURLY_AQI`,`COL_SHORT_TERM_HOURLY_RAIN_PRECIPITATION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          WXShortTermHourlyRoomEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.time);
        }
        if (value.isDayOrNight == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.isDayOrNight);
        }
        if (value.currentTemp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.currentTemp);
        }
        if (value.highTemp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.highTemp);
        }
        if (value.lowTemp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.lowTemp);
        }
        if (value.iconNum == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.iconNum);
        }
        if (value.convertedIconNum == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.convertedIconNum);
        }
        if (value.rainProbability == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.rainProbability);
        }
        if (value.windDirection == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.windDirection);
        }
        if (value.windSpeed == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.windSpeed);
        }
        if (value.humidity == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.humidity);
        }
        if (value.weatherText == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.weatherText);
        }
        if (value.url == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.url);
        }
        if (value.pm25f == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.pm25f);
        }
        if (value.pm25fLevel == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.pm25fLevel);
        }
        if (value.AQI == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.AQI);
        }
        if (value.rainPrecipitation == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.rainPrecipitation);
        }
      }
    };
    this.__insertionAdapterOfWXDailyRoomEntity = new EntityInsertionAdapter<WXDailyRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Unlike the other child statements, the key is the fourth column here, after high temp,
        // low temp and converted icon number. Bind writes it at index 4, and the daily helper
        // reads it from cursor index 3, because its SELECT repeats this column order.
        return "INSERT OR ABORT INTO `TABLE_DAILY_INFO` (`COL_DAILY_HIGH_TEMP`,`COL_DAILY_LOW_TEMP`,`COL_DAILY_CONVERTED_ICON_NUM`,`COL_WEATHER_KEY`,`COL_DAILY_TIME`,`COL_DAILY_CURRENT_TEMP`,`COL_DAILY_ICON_NUM`,`COL_DAILY_ICON_DAY_NUM`,`COL_DAILY_CONVERTED_ICON_DAY_NUM`,`COL_DAILY_ICON_NIGHT_NUM`,`COL_DAILY_CONVERTED_ICON_NIGHT_NUM`,`COL_DAILY_PM10`,`COL_DAILY_PM10LEVEL`,`COL_DAILY_PM25`,`COL_DAILY_PM25LEVEL`,`COL_DAILY_WEATHER_TEXT`,`COL_DAILY_WEATHER_TEXT_NIGHT`,`COL_DAILY_URL`,`COL_DAILY_PROBABILITY`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WXDailyRoomEntity value) {
        if (value.highTemp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindDouble(1, value.highTemp);
        }
        if (value.lowTemp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.lowTemp);
        }
        if (value.convertedIconNum == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.convertedIconNum);
        }
        if (value.key == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.key);
        }
        if (value.time == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.time);
        }
        if (value.currentTemp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.currentTemp);
        }
        if (value.iconNum == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.iconNum);
        }
        if (value.iconDayNum == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.iconDayNum);
        }
        if (value.convertedIconDayNum == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.convertedIconDayNum);
        }
        if (value.iconNightNum == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.iconNightNum);
        }
        if (value.convertedIconNightNum == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.convertedIconNightNum);
        }
        if (value.pm10 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.pm10);
        }
        if (value.pm10Level == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.pm10Level);
        }
        if (value.pm25 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.pm25);
        }
        if (value.pm25Level == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.pm25Level);
        }
        if (value.weatherText == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.weatherText);
        }
        if (value.weatherTextNight == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.weatherTextNight);
        }
        if (value.url == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.url);
        }
        if (value.probability == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.probability);
        }
      }
    };
    this.__insertionAdapterOfWXLifeIndexRoomEntity = new EntityInsertionAdapter<WXLifeIndexRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight columns with the key first. COL_LIFE_INDEX_VALUE holds a number,
        // COL_LIFE_INDEX_TEXT holds the text form, and type, priority, level and category are
        // integers.
        return "INSERT OR ABORT INTO `TABLE_LIFE_INDEX_INFO` (`COL_WEATHER_KEY`,`COL_LIFE_INDEX_TYPE`,`COL_LIFE_INDEX_TEXT`,`COL_LIFE_INDEX_VALUE`,`COL_LIFE_INDEX_PRIORITY`,`COL_LIFE_INDEX_LEVEL`,`COL_LIFE_INDEX_URL`,`COL_LIFE_INDEX_CATEGORY`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WXLifeIndexRoomEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.type);
        }
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.value == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.value);
        }
        if (value.priority == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.priority);
        }
        if (value.level == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.level);
        }
        if (value.url == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.url);
        }
        if (value.category == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.category);
        }
      }
    };
    this.__insertionAdapterOfWXWebMenuRoomEntity = new EntityInsertionAdapter<WXWebMenuRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Six columns with the key first, matching the fixed indices 0 to 5 in the web menu
        // helper. COL_WEB_MENU_UPDATE_TIME is the only numeric column besides the type.
        return "INSERT OR ABORT INTO `TABLE_WEB_MENU_INFO` (`COL_WEATHER_KEY`,`COL_WEB_MENU_TYPE`,`COL_WEB_MENU_TITLE`,`COL_WEB_MENU_IMAGE`,`COL_WEB_MENU_URL`,`COL_WEB_MENU_UPDATE_TIME`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WXWebMenuRoomEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.type);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
        if (value.updateTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.updateTime);
        }
      }
    };
    this.__insertionAdapterOfWXAlertRoomEntity = new EntityInsertionAdapter<WXAlertRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight columns, with the location key first and COL_ALERT_DETAIL_KEY second. The alert
        // helper reads them back at cursor indices 0 and 1 in the same order.
        return "INSERT OR ABORT INTO `TABLE_ALERT_INFO` (`COL_WEATHER_KEY`,`COL_ALERT_DETAIL_KEY`,`COL_ALERT_DESCRIPTION`,`COL_ALERT_SEVERITY_CODE`,`COL_ALERT_EXPIRE_TIME`,`COL_ALERT_ISSUE_TIME`,`COL_ALERT_ISSUE_TIMEZONE`,`COL_ALERT_LINK_URL`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WXAlertRoomEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.detailKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.detailKey);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.severityCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.severityCode);
        }
        if (value.expireTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.expireTime);
        }
        if (value.issueTime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.issueTime);
        }
        if (value.issueTimeZone == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.issueTimeZone);
        }
        if (value.linkURL == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.linkURL);
        }
      }
    };
    this.__deletionAdapterOfWXRoomEntity = new EntityDeletionOrUpdateAdapter<WXRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Uses backquoted names, like the insert statements, and matches a single equality on the
        // key column. The same deletion runs through the string-keyed shared statement below.
        return "DELETE FROM `TABLE_WEATHER_INFO` WHERE `COL_WEATHER_KEY` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WXRoomEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but it takes the key as a plain string, so a caller
        // does not need a full entity to delete a location row.
        final String _query = "DELETE FROM TABLE_WEATHER_INFO WHERE COL_WEATHER_KEY = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: one run removes every row of TABLE_WEATHER_INFO. The statement names
        // only that table.
        final String _query = "DELETE FROM TABLE_WEATHER_INFO";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only COL_WEATHER_ORDER on the matching row. Every other column, and every child
        // table, stays as it is.
        final String _query = "UPDATE TABLE_WEATHER_INFO SET COL_WEATHER_ORDER = ? WHERE COL_WEATHER_KEY = ?";
        return _query;
      }
    };
  }

  /**
   * Room throws at assertNotSuspendingTransaction if the calling thread is inside a suspending
   * transaction, before any work starts. The insert and setTransactionSuccessful share one
   * transaction, so endTransaction in the finally commits only when the insert returned normally
   * and rolls back when it threw.
   */
  @Override
  public void insert(final WXRoomEntity w) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWXRoomEntity.insert(w);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the single-entity insert, this skips assertNotSuspendingTransaction and hands the work
   * to the inherited WXDao.insert inside one transaction. Any transactional method of this class
   * that the inherited body calls opens a nested transaction joined to this one, so a failure in
   * it stops the whole group from committing when this endTransaction runs.
   */
  @Override
  public void insert(final WXRoomWeather w) {
    __db.beginTransaction();
    try {
      WXDao_Impl.super.insert(w);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so either every hourly row is stored or, if one
   * conflicts under OR ABORT, none of them is. An empty list runs no inserts and commits an empty
   * transaction.
   */
  @Override
  public void insertHourly(final List<WXHourlyRoomEntity> hourlies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWXHourlyRoomEntity.insert(hourlies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern for short-term hourly rows. The SQL only inserts, so rows already stored for the
   * same key stay and the new ones are added beside them, unless a constraint conflict aborts the
   * whole list.
   */
  @Override
  public void insertShortTermHourly(final List<WXShortTermHourlyRoomEntity> hourlies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWXShortTermHourlyRoomEntity.insert(hourlies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all daily rows in one transaction. A conflict on any row rolls back the rows written
   * before it in the same call.
   */
  @Override
  public void insertDaily(final List<WXDailyRoomEntity> dailies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWXDailyRoomEntity.insert(dailies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes life index rows in one transaction. The list is written in iteration order, and
   * existing rows for the key are neither checked nor removed.
   */
  @Override
  public void insertLifeindex(final List<WXLifeIndexRoomEntity> lifeIndices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWXLifeIndexRoomEntity.insert(lifeIndices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes web menu rows in one transaction through the OR ABORT adapter, so a single conflicting
   * row makes the call throw and store none of the list.
   */
  @Override
  public void insertWebMenus(final List<WXWebMenuRoomEntity> webMenus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWXWebMenuRoomEntity.insert(webMenus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes alert rows in one transaction. As with the other child inserts, a thrown exception
   * leaves the table as it was before the call.
   */
  @Override
  public void insertAlerts(final List<WXAlertRoomEntity> alerts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWXAlertRoomEntity.insert(alerts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches on the entity's key through the deletion adapter. handle returns the number of deleted
   * rows, which this method discards, so callers cannot tell a match from a miss.
   */
  @Override
  public void delete(final WXRoomEntity w) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWXRoomEntity.handle(w);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the key before opening the transaction and runs the delete inside it. release comes
   * after endTransaction in the same finally, so the shared statement is returned even when the
   * delete throws. A null key binds NULL and deletes nothing.
   */
  @Override
  public void delete(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Removes every row in TABLE_WEATHER_INFO with one statement inside one transaction. The
   * statement is acquired before the transaction starts and released after it ends.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Like the composite insert, this delegates to the inherited WXDao.update and wraps it in one
   * transaction, without the suspending-transaction check. Nested transactions opened by methods
   * it calls commit or fail together with this one.
   */
  @Override
  public void update(final WXRoomWeather w) {
    __db.beginTransaction();
    try {
      WXDao_Impl.super.update(w);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Example: updateOrder with key k1 and order 3 binds 3 to the first placeholder and k1 to the
   * second, which sets COL_WEATHER_ORDER to 3 on the row whose key is k1. A key that matches no
   * row changes nothing and raises no error, and a null key matches nothing.
   */
  @Override
  public void updateOrder(final String key, final int order) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrder.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, order);
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrder.release(_stmt);
    }
  }

  /**
   * Returns every stored location with its six child lists, ordered by COL_WEATHER_ORDER. This
   * method only prepares the query; all reading happens inside the Callable handed to Maybe.fromCallable.
   */
  @Override
  public Maybe<List<WXRoomWeather>> getAll() {
    // ORDER BY COL_WEATHER_ORDER ASC sets the order of the returned list. In SQLite, NULL values
    // sort before any number in ascending order, so rows without an order value come first.
    final String _sql = "SELECT * FROM TABLE_WEATHER_INFO ORDER BY COL_WEATHER_ORDER ASC";
    // The query is acquired when getAll is called but released only in the Callable's finalize, so
    // it stays held as long as the Callable is reachable. Each subscription to the returned Maybe
    // runs call again with this same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.<List<WXRoomWeather>>fromCallable(new Callable<List<WXRoomWeather>>() {
      @Override
      public List<WXRoomWeather> call() throws Exception {
        // One transaction covers the main query and the six child queries run by the helpers, so
        // all seven read the database as one unit. No write made through this database can land
        // between the main rows and their children.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name because the query is SELECT *.
            // getColumnIndexOrThrow fails at once if the table lacks one of the 53 expected names,
            // before any row is read.
            final int _cursorIndexOfConvertedIconNum = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_CONVERTED_ICON_NUM");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_TIME");
            final int _cursorIndexOfCurrentTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_CURRENT_TEMP");
            final int _cursorIndexOfWeatherText = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_WEATHER_TEXT");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NAME");
            final int _cursorIndexOfNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NAME_ENG");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_KEY");
            final int _cursorIndexOfAQIIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_AQI_INDEX");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_STATE");
            final int _cursorIndexOfStateEng = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_STATE_ENG");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_COUNTRY");
            final int _cursorIndexOfCountryEng = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_COUNTRY_ENG");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_LOCATION");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_LATITUDE");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_LONGITUDE");
            final int _cursorIndexOfThemeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_THEME_CODE");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_TIMEZONE");
            final int _cursorIndexOfIsDaylightSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_IS_DAYLIGHT_SAVING");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_UPDATE_TIME");
            final int _cursorIndexOfSunRiseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_SUNRISE_TIME");
            final int _cursorIndexOfSunSetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_SUNSET_TIME");
            final int _cursorIndexOfIsDayOrNight = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_IS_DAY_OR_NIGHT");
            final int _cursorIndexOfFeelsLikeTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_FEELSLIKE_TEMP");
            final int _cursorIndexOfHighTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_HIGH_TEMP");
            final int _cursorIndexOfLowTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_LOW_TEMP");
            final int _cursorIndexOfYesterdayHighTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_YESTERDAY_HIGH_TEMP");
            final int _cursorIndexOfYesterdayLowTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_YESTERDAY_LOW_TEMP");
            final int _cursorIndexOfIconNum = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_ICON_NUM");
            final int _cursorIndexOfForecastText = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_FORECAST_TEXT");
            final int _cursorIndexOfDayRainProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_RAIN_PROBABILITY");
            final int _cursorIndexOfDaySnowProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_SNOW_PROBABILITY");
            final int _cursorIndexOfDayHailProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_HAIL_PROBABILITY");
            final int _cursorIndexOfDayPrecipitationProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_PRECIPITATION_PROBABILITY");
            final int _cursorIndexOfDayRainAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_RAIN_AMOUNT");
            final int _cursorIndexOfDaySnowAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_SNOW_AMOUNT");
            final int _cursorIndexOfDayHailAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_HAIL_AMOUNT");
            final int _cursorIndexOfDayPrecipitationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_PRECIPITATION_AMOUNT");
            final int _cursorIndexOfNightRainProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_RAIN_PROBABILITY");
            final int _cursorIndexOfNightSnowProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_SNOW_PROBABILITY");
            final int _cursorIndexOfNightHailProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_HAIL_PROBABILITY");
            final int _cursorIndexOfNightPrecipitationProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_PRECIPITATION_PROBABILITY");
            final int _cursorIndexOfNightRainAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_RAIN_AMOUNT");
            final int _cursorIndexOfNightSnowAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_SNOW_AMOUNT");
            final int _cursorIndexOfNightHailAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_HAIL_AMOUNT");
            final int _cursorIndexOfNightPrecipitationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_PRECIPITATION_AMOUNT");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_URL");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_ORDER");
            final int _cursorIndexOfHasidx = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_HAS_INDEX");
            final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_PRIVACY");
            final int _cursorIndexOfBroadcastUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_BROADCAST");
            final int _cursorIndexOfTenminUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_10MIN");
            final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_PROVIDER_NAME");
            final int _cursorIndexOfInsightJson = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_INSIGHT_SERIALIZED_JSON");
            // One map per child table, from location key to the list that will become that child
            // collection. The relation helpers read the keys and fill these lists, and the second
            // pass picks the same list objects up again by key.
            final ArrayMap<String, ArrayList<WXHourlyRoomEntity>> _collectionTABLE_HOURLY_INFO = new ArrayMap<String, ArrayList<WXHourlyRoomEntity>>();
            final ArrayMap<String, ArrayList<WXShortTermHourlyRoomEntity>> _collectionTABLE_SHORT_TERM_HOURLY_INFO = new ArrayMap<String, ArrayList<WXShortTermHourlyRoomEntity>>();
            final ArrayMap<String, ArrayList<WXDailyRoomEntity>> _collectionTABLE_DAILY_INFO = new ArrayMap<String, ArrayList<WXDailyRoomEntity>>();
            final ArrayMap<String, ArrayList<WXLifeIndexRoomEntity>> _collectionTABLE_LIFE_INDEX_INFO = new ArrayMap<String, ArrayList<WXLifeIndexRoomEntity>>();
            final ArrayMap<String, ArrayList<WXWebMenuRoomEntity>> _collectionTABLE_WEB_MENU_INFO = new ArrayMap<String, ArrayList<WXWebMenuRoomEntity>>();
            final ArrayMap<String, ArrayList<WXAlertRoomEntity>> _collectionTABLE_ALERT_INFO = new ArrayMap<String, ArrayList<WXAlertRoomEntity>>();
            // First pass over the main rows: every non-null key gets an empty list in all six
            // maps. A key already present keeps its first list, so if two main rows held the same
            // key they would share one set of child lists.
            while (_cursor.moveToNext()) {
              // A row with a NULL key gets no map entry. The second pass then gives that row fresh
              // empty lists instead of looking anything up.
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_HOURLY_INFO.get(_tmpKey) == null) {
                  _collectionTABLE_HOURLY_INFO.put(_tmpKey, new ArrayList<WXHourlyRoomEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_SHORT_TERM_HOURLY_INFO.get(_tmpKey_1) == null) {
                  _collectionTABLE_SHORT_TERM_HOURLY_INFO.put(_tmpKey_1, new ArrayList<WXShortTermHourlyRoomEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_2;
                _tmpKey_2 = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_DAILY_INFO.get(_tmpKey_2) == null) {
                  _collectionTABLE_DAILY_INFO.put(_tmpKey_2, new ArrayList<WXDailyRoomEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_3;
                _tmpKey_3 = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_LIFE_INDEX_INFO.get(_tmpKey_3) == null) {
                  _collectionTABLE_LIFE_INDEX_INFO.put(_tmpKey_3, new ArrayList<WXLifeIndexRoomEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_4;
                _tmpKey_4 = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_WEB_MENU_INFO.get(_tmpKey_4) == null) {
                  _collectionTABLE_WEB_MENU_INFO.put(_tmpKey_4, new ArrayList<WXWebMenuRoomEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_5;
                _tmpKey_5 = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_ALERT_INFO.get(_tmpKey_5) == null) {
                  _collectionTABLE_ALERT_INFO.put(_tmpKey_5, new ArrayList<WXAlertRoomEntity>());
                }
              }
            }
            // Rewinds to before the first row. Without this, the second moveToNext loop would
            // start past the last row and build an empty result even when rows exist.
            _cursor.moveToPosition(-1);
            // Each helper adds child entities into the same ArrayList objects held by its map, so
            // after these six calls the lists looked up in the second pass are already filled.
            // Each helper runs its own query inside the transaction opened above.
            __fetchRelationshipTABLEHOURLYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXHourlyRoomEntity(_collectionTABLE_HOURLY_INFO);
            __fetchRelationshipTABLESHORTTERMHOURLYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXShortTermHourlyRoomEntity(_collectionTABLE_SHORT_TERM_HOURLY_INFO);
            __fetchRelationshipTABLEDAILYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXDailyRoomEntity(_collectionTABLE_DAILY_INFO);
            __fetchRelationshipTABLELIFEINDEXINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXLifeIndexRoomEntity(_collectionTABLE_LIFE_INDEX_INFO);
            __fetchRelationshipTABLEWEBMENUINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXWebMenuRoomEntity(_collectionTABLE_WEB_MENU_INFO);
            __fetchRelationshipTABLEALERTINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXAlertRoomEntity(_collectionTABLE_ALERT_INFO);
            // The capacity is the number of main rows, since the second pass adds exactly one
            // WXRoomWeather per row, including a row whose columns are all NULL.
            final List<WXRoomWeather> _result = new ArrayList<WXRoomWeather>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WXRoomEntity _tmpWeatherEntity_1;
              final boolean _tmp;
              // True only when all 53 columns are NULL. Such a row gets a null weatherEntity
              // instead of an object full of nulls, while its child lists are still attached
              // below.
              _tmp = _cursor.isNull(_cursorIndexOfConvertedIconNum) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfCurrentTemp) && _cursor.isNull(_cursorIndexOfWeatherText) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNameEng) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfAQIIndex) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStateEng) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfCountryEng) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfThemeCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfIsDaylightSaving) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfSunRiseTime) && _cursor.isNull(_cursorIndexOfSunSetTime) && _cursor.isNull(_cursorIndexOfIsDayOrNight) && _cursor.isNull(_cursorIndexOfFeelsLikeTemp) && _cursor.isNull(_cursorIndexOfHighTemp) && _cursor.isNull(_cursorIndexOfLowTemp) && _cursor.isNull(_cursorIndexOfYesterdayHighTemp) && _cursor.isNull(_cursorIndexOfYesterdayLowTemp) && _cursor.isNull(_cursorIndexOfIconNum) && _cursor.isNull(_cursorIndexOfForecastText) && _cursor.isNull(_cursorIndexOfDayRainProbability) && _cursor.isNull(_cursorIndexOfDaySnowProbability) && _cursor.isNull(_cursorIndexOfDayHailProbability) && _cursor.isNull(_cursorIndexOfDayPrecipitationProbability) && _cursor.isNull(_cursorIndexOfDayRainAmount) && _cursor.isNull(_cursorIndexOfDaySnowAmount) && _cursor.isNull(_cursorIndexOfDayHailAmount) && _cursor.isNull(_cursorIndexOfDayPrecipitationAmount) && _cursor.isNull(_cursorIndexOfNightRainProbability) && _cursor.isNull(_cursorIndexOfNightSnowProbability) && _cursor.isNull(_cursorIndexOfNightHailProbability) && _cursor.isNull(_cursorIndexOfNightPrecipitationProbability) && _cursor.isNull(_cursorIndexOfNightRainAmount) && _cursor.isNull(_cursorIndexOfNightSnowAmount) && _cursor.isNull(_cursorIndexOfNightHailAmount) && _cursor.isNull(_cursorIndexOfNightPrecipitationAmount) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfHasidx) && _cursor.isNull(_cursorIndexOfPrivacy) && _cursor.isNull(_cursorIndexOfBroadcastUrl) && _cursor.isNull(_cursorIndexOfTenminUrl) && _cursor.isNull(_cursorIndexOfProviderName) && _cursor.isNull(_cursorIndexOfInsightJson);
              if (_tmp) {
                _tmpWeatherEntity_1 = null;
              } else {
                // Each field is read with the getter for its stored kind: getInt for icon numbers,
                // flags, probabilities and order, getLong for times, getFloat for temperatures,
                // getDouble for amounts, and getString for text. A NULL column leaves the field
                // null rather than zero.
                _tmpWeatherEntity_1= new WXRoomEntity();
                if (_cursor.isNull(_cursorIndexOfConvertedIconNum)) {
                  _tmpWeatherEntity_1.convertedIconNum = null;
                } else {
                  _tmpWeatherEntity_1.convertedIconNum = _cursor.getInt(_cursorIndexOfConvertedIconNum);
                }
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpWeatherEntity_1.time = null;
                } else {
                  _tmpWeatherEntity_1.time = _cursor.getLong(_cursorIndexOfTime);
                }
                if (_cursor.isNull(_cursorIndexOfCurrentTemp)) {
                  _tmpWeatherEntity_1.currentTemp = null;
                } else {
                  _tmpWeatherEntity_1.currentTemp = _cursor.getFloat(_cursorIndexOfCurrentTemp);
                }
                if (_cursor.isNull(_cursorIndexOfWeatherText)) {
                  _tmpWeatherEntity_1.weatherText = null;
                } else {
                  _tmpWeatherEntity_1.weatherText = _cursor.getString(_cursorIndexOfWeatherText);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpWeatherEntity_1.name = null;
                } else {
                  _tmpWeatherEntity_1.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfNameEng)) {
                  _tmpWeatherEntity_1.nameEng = null;
                } else {
                  _tmpWeatherEntity_1.nameEng = _cursor.getString(_cursorIndexOfNameEng);
                }
                if (_cursor.isNull(_cursorIndexOfKey)) {
                  _tmpWeatherEntity_1.key = null;
                } else {
                  _tmpWeatherEntity_1.key = _cursor.getString(_cursorIndexOfKey);
                }
                if (_cursor.isNull(_cursorIndexOfAQIIndex)) {
                  _tmpWeatherEntity_1.AQIIndex = null;
                } else {
                  _tmpWeatherEntity_1.AQIIndex = _cursor.getInt(_cursorIndexOfAQIIndex);
                }
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmpWeatherEntity_1.state = null;
                } else {
                  _tmpWeatherEntity_1.state = _cursor.getString(_cursorIndexOfState);
                }
                if (_cursor.isNull(_cursorIndexOfStateEng)) {
                  _tmpWeatherEntity_1.stateEng = null;
                } else {
                  _tmpWeatherEntity_1.stateEng = _cursor.getString(_cursorIndexOfStateEng);
                }
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                  _tmpWeatherEntity_1.country = null;
                } else {
                  _tmpWeatherEntity_1.country = _cursor.getString(_cursorIndexOfCountry);
                }
                if (_cursor.isNull(_cursorIndexOfCountryEng)) {
                  _tmpWeatherEntity_1.countryEng = null;
                } else {
                  _tmpWeatherEntity_1.countryEng = _cursor.getString(_cursorIndexOfCountryEng);
                }
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                  _tmpWeatherEntity_1.location = null;
                } else {
                  _tmpWeatherEntity_1.location = _cursor.getString(_cursorIndexOfLocation);
                }
                // Latitude comes back as the same string that insert stored, with no numeric
                // parsing, so its format is whatever the writer used.
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                  _tmpWeatherEntity_1.latitude = null;
                } else {
                  _tmpWeatherEntity_1.latitude = _cursor.getString(_cursorIndexOfLatitude);
                }
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                  _tmpWeatherEntity_1.longitude = null;
                } else {
                  _tmpWeatherEntity_1.longitude = _cursor.getString(_cursorIndexOfLongitude);
                }
                if (_cursor.isNull(_cursorIndexOfThemeCode)) {
                  _tmpWeatherEntity_1.themeCode = null;
                } else {
                  _tmpWeatherEntity_1.themeCode = _cursor.getString(_cursorIndexOfThemeCode);
                }
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _tmpWeatherEntity_1.timeZone = null;
                } else {
                  _tmpWeatherEntity_1.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                if (_cursor.isNull(_cursorIndexOfIsDaylightSaving)) {
                  _tmpWeatherEntity_1.isDaylightSaving = null;
                } else {
                  _tmpWeatherEntity_1.isDaylightSaving = _cursor.getInt(_cursorIndexOfIsDaylightSaving);
                }
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                  _tmpWeatherEntity_1.updateTime = null;
                } else {
                  _tmpWeatherEntity_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                if (_cursor.isNull(_cursorIndexOfSunRiseTime)) {
                  _tmpWeatherEntity_1.sunRiseTime = null;
                } else {
                  _tmpWeatherEntity_1.sunRiseTime = _cursor.getLong(_cursorIndexOfSunRiseTime);
                }
                if (_cursor.isNull(_cursorIndexOfSunSetTime)) {
                  _tmpWeatherEntity_1.sunSetTime = null;
                } else {
                  _tmpWeatherEntity_1.sunSetTime = _cursor.getLong(_cursorIndexOfSunSetTime);
                }
                if (_cursor.isNull(_cursorIndexOfIsDayOrNight)) {
                  _tmpWeatherEntity_1.isDayOrNight = null;
                } else {
                  _tmpWeatherEntity_1.isDayOrNight = _cursor.getInt(_cursorIndexOfIsDayOrNight);
                }
                if (_cursor.isNull(_cursorIndexOfFeelsLikeTemp)) {
                  _tmpWeatherEntity_1.feelsLikeTemp = null;
                } else {
                  _tmpWeatherEntity_1.feelsLikeTemp = _cursor.getFloat(_cursorIndexOfFeelsLikeTemp);
                }
                if (_cursor.isNull(_cursorIndexOfHighTemp)) {
                  _tmpWeatherEntity_1.highTemp = null;
                } else {
                  _tmpWeatherEntity_1.highTemp = _cursor.getFloat(_cursorIndexOfHighTemp);
                }
                if (_cursor.isNull(_cursorIndexOfLowTemp)) {
                  _tmpWeatherEntity_1.lowTemp = null;
                } else {
                  _tmpWeatherEntity_1.lowTemp = _cursor.getFloat(_cursorIndexOfLowTemp);
                }
                if (_cursor.isNull(_cursorIndexOfYesterdayHighTemp)) {
                  _tmpWeatherEntity_1.yesterdayHighTemp = null;
                } else {
                  _tmpWeatherEntity_1.yesterdayHighTemp = _cursor.getFloat(_cursorIndexOfYesterdayHighTemp);
                }
                if (_cursor.isNull(_cursorIndexOfYesterdayLowTemp)) {
                  _tmpWeatherEntity_1.yesterdayLowTemp = null;
                } else {
                  _tmpWeatherEntity_1.yesterdayLowTemp = _cursor.getFloat(_cursorIndexOfYesterdayLowTemp);
                }
                if (_cursor.isNull(_cursorIndexOfIconNum)) {
                  _tmpWeatherEntity_1.iconNum = null;
                } else {
                  _tmpWeatherEntity_1.iconNum = _cursor.getInt(_cursorIndexOfIconNum);
                }
                if (_cursor.isNull(_cursorIndexOfForecastText)) {
                  _tmpWeatherEntity_1.forecastText = null;
                } else {
                  _tmpWeatherEntity_1.forecastText = _cursor.getString(_cursorIndexOfForecastText);
                }
                if (_cursor.isNull(_cursorIndexOfDayRainProbability)) {
                  _tmpWeatherEntity_1.dayRainProbability = null;
                } else {
                  _tmpWeatherEntity_1.dayRainProbability = _cursor.getInt(_cursorIndexOfDayRainProbability);
                }
                if (_cursor.isNull(_cursorIndexOfDaySnowProbability)) {
                  _tmpWeatherEntity_1.daySnowProbability = null;
                } else {
                  _tmpWeatherEntity_1.daySnowProbability = _cursor.getInt(_cursorIndexOfDaySnowProbability);
                }
                if (_cursor.isNull(_cursorIndexOfDayHailProbability)) {
                  _tmpWeatherEntity_1.dayHailProbability = null;
                } else {
                  _tmpWeatherEntity_1.dayHailProbability = _cursor.getInt(_cursorIndexOfDayHailProbability);
                }
                if (_cursor.isNull(_cursorIndexOfDayPrecipitationProbability)) {
                  _tmpWeatherEntity_1.dayPrecipitationProbability = null;
                } else {
                  _tmpWeatherEntity_1.dayPrecipitationProbability = _cursor.getInt(_cursorIndexOfDayPrecipitationProbability);
                }
                if (_cursor.isNull(_cursorIndexOfDayRainAmount)) {
                  _tmpWeatherEntity_1.dayRainAmount = null;
                } else {
                  _tmpWeatherEntity_1.dayRainAmount = _cursor.getDouble(_cursorIndexOfDayRainAmount);
                }
                if (_cursor.isNull(_cursorIndexOfDaySnowAmount)) {
                  _tmpWeatherEntity_1.daySnowAmount = null;
                } else {
                  _tmpWeatherEntity_1.daySnowAmount = _cursor.getDouble(_cursorIndexOfDaySnowAmount);
                }
                if (_cursor.isNull(_cursorIndexOfDayHailAmount)) {
                  _tmpWeatherEntity_1.dayHailAmount = null;
                } else {
                  _tmpWeatherEntity_1.dayHailAmount = _cursor.getDouble(_cursorIndexOfDayHailAmount);
                }
                if (_cursor.isNull(_cursorIndexOfDayPrecipitationAmount)) {
                  _tmpWeatherEntity_1.dayPrecipitationAmount = null;
                } else {
                  _tmpWeatherEntity_1.dayPrecipitationAmount = _cursor.getDouble(_cursorIndexOfDayPrecipitationAmount);
                }
                if (_cursor.isNull(_cursorIndexOfNightRainProbability)) {
                  _tmpWeatherEntity_1.nightRainProbability = null;
                } else {
                  _tmpWeatherEntity_1.nightRainProbability = _cursor.getInt(_cursorIndexOfNightRainProbability);
                }
                if (_cursor.isNull(_cursorIndexOfNightSnowProbability)) {
                  _tmpWeatherEntity_1.nightSnowProbability = null;
                } else {
                  _tmpWeatherEntity_1.nightSnowProbability = _cursor.getInt(_cursorIndexOfNightSnowProbability);
                }
                if (_cursor.isNull(_cursorIndexOfNightHailProbability)) {
                  _tmpWeatherEntity_1.nightHailProbability = null;
                } else {
                  _tmpWeatherEntity_1.nightHailProbability = _cursor.getInt(_cursorIndexOfNightHailProbability);
                }
                if (_cursor.isNull(_cursorIndexOfNightPrecipitationProbability)) {
                  _tmpWeatherEntity_1.nightPrecipitationProbability = null;
                } else {
                  _tmpWeatherEntity_1.nightPrecipitationProbability = _cursor.getInt(_cursorIndexOfNightPrecipitationProbability);
                }
                if (_cursor.isNull(_cursorIndexOfNightRainAmount)) {
                  _tmpWeatherEntity_1.nightRainAmount = null;
                } else {
                  _tmpWeatherEntity_1.nightRainAmount = _cursor.getDouble(_cursorIndexOfNightRainAmount);
                }
                if (_cursor.isNull(_cursorIndexOfNightSnowAmount)) {
                  _tmpWeatherEntity_1.nightSnowAmount = null;
                } else {
                  _tmpWeatherEntity_1.nightSnowAmount = _cursor.getDouble(_cursorIndexOfNightSnowAmount);
                }
                if (_cursor.isNull(_cursorIndexOfNightHailAmount)) {
                  _tmpWeatherEntity_1.nightHailAmount = null;
                } else {
                  _tmpWeatherEntity_1.nightHailAmount = _cursor.getDouble(_cursorIndexOfNightHailAmount);
                }
                if (_cursor.isNull(_cursorIndexOfNightPrecipitationAmount)) {
                  _tmpWeatherEntity_1.nightPrecipitationAmount = null;
                } else {
                  _tmpWeatherEntity_1.nightPrecipitationAmount = _cursor.getDouble(_cursorIndexOfNightPrecipitationAmount);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpWeatherEntity_1.url = null;
                } else {
                  _tmpWeatherEntity_1.url = _cursor.getString(_cursorIndexOfUrl);
                }
                // order is read as an Integer. It is the column this query sorts by, and a row
                // without it carries a null order.
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                  _tmpWeatherEntity_1.order = null;
                } else {
                  _tmpWeatherEntity_1.order = _cursor.getInt(_cursorIndexOfOrder);
                }
                if (_cursor.isNull(_cursorIndexOfHasidx)) {
                  _tmpWeatherEntity_1.hasidx = null;
                } else {
                  _tmpWeatherEntity_1.hasidx = _cursor.getString(_cursorIndexOfHasidx);
                }
                if (_cursor.isNull(_cursorIndexOfPrivacy)) {
                  _tmpWeatherEntity_1.privacy = null;
                } else {
                  _tmpWeatherEntity_1.privacy = _cursor.getString(_cursorIndexOfPrivacy);
                }
                if (_cursor.isNull(_cursorIndexOfBroadcastUrl)) {
                  _tmpWeatherEntity_1.broadcastUrl = null;
                } else {
                  _tmpWeatherEntity_1.broadcastUrl = _cursor.getString(_cursorIndexOfBroadcastUrl);
                }
                if (_cursor.isNull(_cursorIndexOfTenminUrl)) {
                  _tmpWeatherEntity_1.tenminUrl = null;
                } else {
                  _tmpWeatherEntity_1.tenminUrl = _cursor.getString(_cursorIndexOfTenminUrl);
                }
                if (_cursor.isNull(_cursorIndexOfProviderName)) {
                  _tmpWeatherEntity_1.providerName = null;
                } else {
                  _tmpWeatherEntity_1.providerName = _cursor.getString(_cursorIndexOfProviderName);
                }
                if (_cursor.isNull(_cursorIndexOfInsightJson)) {
                  _tmpWeatherEntity_1.insightJson = null;
                } else {
                  _tmpWeatherEntity_1.insightJson = _cursor.getString(_cursorIndexOfInsightJson);
                }
              }
              // Looks up the list that the hourly helper filled for this row's key. A NULL key, or
              // a key missing from the map, falls back to a new empty list, so hourlyEntities is
              // never null on the returned item.
              ArrayList<WXHourlyRoomEntity> _tmpHourlyEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_6;
                _tmpKey_6 = _cursor.getString(_cursorIndexOfKey);
                _tmpHourlyEntitiesCollection = _collectionTABLE_HOURLY_INFO.get(_tmpKey_6);
              } else {
                _tmpHourlyEntitiesCollection = null;
              }
              if (null == _tmpHourlyEntitiesCollection) {
                _tmpHourlyEntitiesCollection = new ArrayList<WXHourlyRoomEntity>();
              }
              ArrayList<WXShortTermHourlyRoomEntity> _tmpShortTermHourlyEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_7;
                _tmpKey_7 = _cursor.getString(_cursorIndexOfKey);
                _tmpShortTermHourlyEntitiesCollection = _collectionTABLE_SHORT_TERM_HOURLY_INFO.get(_tmpKey_7);
              } else {
                _tmpShortTermHourlyEntitiesCollection = null;
              }
              if (null == _tmpShortTermHourlyEntitiesCollection) {
                _tmpShortTermHourlyEntitiesCollection = new ArrayList<WXShortTermHourlyRoomEntity>();
              }
              ArrayList<WXDailyRoomEntity> _tmpDailyEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_8;
                _tmpKey_8 = _cursor.getString(_cursorIndexOfKey);
                _tmpDailyEntitiesCollection = _collectionTABLE_DAILY_INFO.get(_tmpKey_8);
              } else {
                _tmpDailyEntitiesCollection = null;
              }
              if (null == _tmpDailyEntitiesCollection) {
                _tmpDailyEntitiesCollection = new ArrayList<WXDailyRoomEntity>();
              }
              ArrayList<WXLifeIndexRoomEntity> _tmpLifeIndexEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_9;
                _tmpKey_9 = _cursor.getString(_cursorIndexOfKey);
                _tmpLifeIndexEntitiesCollection = _collectionTABLE_LIFE_INDEX_INFO.get(_tmpKey_9);
              } else {
                _tmpLifeIndexEntitiesCollection = null;
              }
              if (null == _tmpLifeIndexEntitiesCollection) {
                _tmpLifeIndexEntitiesCollection = new ArrayList<WXLifeIndexRoomEntity>();
              }
              ArrayList<WXWebMenuRoomEntity> _tmpWebMenuEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_10;
                _tmpKey_10 = _cursor.getString(_cursorIndexOfKey);
                _tmpWebMenuEntitiesCollection = _collectionTABLE_WEB_MENU_INFO.get(_tmpKey_10);
              } else {
                _tmpWebMenuEntitiesCollection = null;
              }
              if (null == _tmpWebMenuEntitiesCollection) {
                _tmpWebMenuEntitiesCollection = new ArrayList<WXWebMenuRoomEntity>();
              }
              ArrayList<WXAlertRoomEntity> _tmpAlertEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_11;
                _tmpKey_11 = _cursor.getString(_cursorIndexOfKey);
                _tmpAlertEntitiesCollection = _collectionTABLE_ALERT_INFO.get(_tmpKey_11);
              } else {
                _tmpAlertEntitiesCollection = null;
              }
              if (null == _tmpAlertEntitiesCollection) {
                _tmpAlertEntitiesCollection = new ArrayList<WXAlertRoomEntity>();
              }
              // Every item gets all six lists, any of which may be empty, and the weather entity,
              // which may be null. A location with no rows in a child table therefore shows an
              // empty list there, not null.
              WXRoomWeather _item;
              _item = new WXRoomWeather();
              _item.weatherEntity = _tmpWeatherEntity_1;
              _item.hourlyEntities = _tmpHourlyEntitiesCollection;
              _item.shortTermHourlyEntities = _tmpShortTermHourlyEntitiesCollection;
              _item.dailyEntities = _tmpDailyEntitiesCollection;
              _item.lifeIndexEntities = _tmpLifeIndexEntitiesCollection;
              _item.webMenuEntities = _tmpWebMenuEntitiesCollection;
              _item.alertEntities = _tmpAlertEntitiesCollection;
              _result.add(_item);
            }
            // The transaction is marked successful before the return. The cursor then closes and
            // endTransaction runs in the finally blocks, after the result has been computed.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query only when the garbage collector finalizes the Callable, not
      // after each call. Repeated subscriptions to one returned Maybe reuse the same query until
      // then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one location with its six child lists, or null when no row has this key. As in getAll,
   * the work runs inside the Callable handed to Maybe.fromCallable.
   */
  @Override
  public Maybe<WXRoomWeather> getByKey(final String key) {
    // The key is bound when getByKey is called, not when the Maybe is subscribed. A null key binds
    // NULL, which equality never matches, so the Callable returns null and the Maybe completes
    // without a value.
    final String _sql = "SELECT * FROM TABLE_WEATHER_INFO WHERE COL_WEATHER_KEY = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    return Maybe.<WXRoomWeather>fromCallable(new Callable<WXRoomWeather>() {
      @Override
      public WXRoomWeather call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfConvertedIconNum = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_CONVERTED_ICON_NUM");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_TIME");
            final int _cursorIndexOfCurrentTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_CURRENT_TEMP");
            final int _cursorIndexOfWeatherText = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_WEATHER_TEXT");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NAME");
            final int _cursorIndexOfNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NAME_ENG");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_KEY");
            final int _cursorIndexOfAQIIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_AQI_INDEX");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_STATE");
            final int _cursorIndexOfStateEng = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_STATE_ENG");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_COUNTRY");
            final int _cursorIndexOfCountryEng = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_COUNTRY_ENG");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_LOCATION");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_LATITUDE");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_LONGITUDE");
            final int _cursorIndexOfThemeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_THEME_CODE");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_TIMEZONE");
            final int _cursorIndexOfIsDaylightSaving = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_IS_DAYLIGHT_SAVING");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_UPDATE_TIME");
            final int _cursorIndexOfSunRiseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_SUNRISE_TIME");
            final int _cursorIndexOfSunSetTime = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_SUNSET_TIME");
            final int _cursorIndexOfIsDayOrNight = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_IS_DAY_OR_NIGHT");
            final int _cursorIndexOfFeelsLikeTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_FEELSLIKE_TEMP");
            final int _cursorIndexOfHighTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_HIGH_TEMP");
            final int _cursorIndexOfLowTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_LOW_TEMP");
            final int _cursorIndexOfYesterdayHighTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_YESTERDAY_HIGH_TEMP");
            final int _cursorIndexOfYesterdayLowTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_YESTERDAY_LOW_TEMP");
            final int _cursorIndexOfIconNum = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_ICON_NUM");
            final int _cursorIndexOfForecastText = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_FORECAST_TEXT");
            final int _cursorIndexOfDayRainProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_RAIN_PROBABILITY");
            final int _cursorIndexOfDaySnowProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_SNOW_PROBABILITY");
            final int _cursorIndexOfDayHailProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_HAIL_PROBABILITY");
            final int _cursorIndexOfDayPrecipitationProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_PRECIPITATION_PROBABILITY");
            final int _cursorIndexOfDayRainAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_RAIN_AMOUNT");
            final int _cursorIndexOfDaySnowAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_SNOW_AMOUNT");
            final int _cursorIndexOfDayHailAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_HAIL_AMOUNT");
            final int _cursorIndexOfDayPrecipitationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_DAY_PRECIPITATION_AMOUNT");
            final int _cursorIndexOfNightRainProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_RAIN_PROBABILITY");
            final int _cursorIndexOfNightSnowProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_SNOW_PROBABILITY");
            final int _cursorIndexOfNightHailProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_HAIL_PROBABILITY");
            final int _cursorIndexOfNightPrecipitationProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_PRECIPITATION_PROBABILITY");
            final int _cursorIndexOfNightRainAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_RAIN_AMOUNT");
            final int _cursorIndexOfNightSnowAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_SNOW_AMOUNT");
            final int _cursorIndexOfNightHailAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_HAIL_AMOUNT");
            final int _cursorIndexOfNightPrecipitationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_NIGHT_PRECIPITATION_AMOUNT");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_URL");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_ORDER");
            final int _cursorIndexOfHasidx = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_HAS_INDEX");
            final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_PRIVACY");
            final int _cursorIndexOfBroadcastUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_BROADCAST");
            final int _cursorIndexOfTenminUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_10MIN");
            final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_PROVIDER_NAME");
            final int _cursorIndexOfInsightJson = CursorUtil.getColumnIndexOrThrow(_cursor, "COL_WEATHER_INSIGHT_SERIALIZED_JSON");
            final ArrayMap<String, ArrayList<WXHourlyRoomEntity>> _collectionTABLE_HOURLY_INFO = new ArrayMap<String, ArrayList<WXHourlyRoomEntity>>();
            final ArrayMap<String, ArrayList<WXShortTermHourlyRoomEntity>> _collectionTABLE_SHORT_TERM_HOURLY_INFO = new ArrayMap<String, ArrayList<WXShortTermHourlyRoomEntity>>();
            final ArrayMap<String, ArrayList<WXDailyRoomEntity>> _collectionTABLE_DAILY_INFO = new ArrayMap<String, ArrayList<WXDailyRoomEntity>>();
            final ArrayMap<String, ArrayList<WXLifeIndexRoomEntity>> _collectionTABLE_LIFE_INDEX_INFO = new ArrayMap<String, ArrayList<WXLifeIndexRoomEntity>>();
            final ArrayMap<String, ArrayList<WXWebMenuRoomEntity>> _collectionTABLE_WEB_MENU_INFO = new ArrayMap<String, ArrayList<WXWebMenuRoomEntity>>();
            final ArrayMap<String, ArrayList<WXAlertRoomEntity>> _collectionTABLE_ALERT_INFO = new ArrayMap<String, ArrayList<WXAlertRoomEntity>>();
            // This pass registers keys from every row the cursor returns, even though only the
            // first row is turned into a result below.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_HOURLY_INFO.get(_tmpKey) == null) {
                  _collectionTABLE_HOURLY_INFO.put(_tmpKey, new ArrayList<WXHourlyRoomEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_SHORT_TERM_HOURLY_INFO.get(_tmpKey_1) == null) {
                  _collectionTABLE_SHORT_TERM_HOURLY_INFO.put(_tmpKey_1, new ArrayList<WXShortTermHourlyRoomEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_2;
                _tmpKey_2 = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_DAILY_INFO.get(_tmpKey_2) == null) {
                  _collectionTABLE_DAILY_INFO.put(_tmpKey_2, new ArrayList<WXDailyRoomEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_3;
                _tmpKey_3 = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_LIFE_INDEX_INFO.get(_tmpKey_3) == null) {
                  _collectionTABLE_LIFE_INDEX_INFO.put(_tmpKey_3, new ArrayList<WXLifeIndexRoomEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_4;
                _tmpKey_4 = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_WEB_MENU_INFO.get(_tmpKey_4) == null) {
                  _collectionTABLE_WEB_MENU_INFO.put(_tmpKey_4, new ArrayList<WXWebMenuRoomEntity>());
                }
              }
              if (!_cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_5;
                _tmpKey_5 = _cursor.getString(_cursorIndexOfKey);
                if (_collectionTABLE_ALERT_INFO.get(_tmpKey_5) == null) {
                  _collectionTABLE_ALERT_INFO.put(_tmpKey_5, new ArrayList<WXAlertRoomEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            // The six child queries use the keys gathered above, so a found location's lists are
            // filled before its result object is built.
            __fetchRelationshipTABLEHOURLYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXHourlyRoomEntity(_collectionTABLE_HOURLY_INFO);
            __fetchRelationshipTABLESHORTTERMHOURLYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXShortTermHourlyRoomEntity(_collectionTABLE_SHORT_TERM_HOURLY_INFO);
            __fetchRelationshipTABLEDAILYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXDailyRoomEntity(_collectionTABLE_DAILY_INFO);
            __fetchRelationshipTABLELIFEINDEXINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXLifeIndexRoomEntity(_collectionTABLE_LIFE_INDEX_INFO);
            __fetchRelationshipTABLEWEBMENUINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXWebMenuRoomEntity(_collectionTABLE_WEB_MENU_INFO);
            __fetchRelationshipTABLEALERTINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXAlertRoomEntity(_collectionTABLE_ALERT_INFO);
            final WXRoomWeather _result;
            // Only the first row is used. If no row matched the key, _result stays null and
            // Maybe.fromCallable completes empty instead of emitting a value.
            if(_cursor.moveToFirst()) {
              final WXRoomEntity _tmpWeatherEntity_1;
              final boolean _tmp;
              _tmp = _cursor.isNull(_cursorIndexOfConvertedIconNum) && _cursor.isNull(_cursorIndexOfTime) && _cursor.isNull(_cursorIndexOfCurrentTemp) && _cursor.isNull(_cursorIndexOfWeatherText) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNameEng) && _cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfAQIIndex) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStateEng) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfCountryEng) && _cursor.isNull(_cursorIndexOfLocation) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfThemeCode) && _cursor.isNull(_cursorIndexOfTimeZone) && _cursor.isNull(_cursorIndexOfIsDaylightSaving) && _cursor.isNull(_cursorIndexOfUpdateTime) && _cursor.isNull(_cursorIndexOfSunRiseTime) && _cursor.isNull(_cursorIndexOfSunSetTime) && _cursor.isNull(_cursorIndexOfIsDayOrNight) && _cursor.isNull(_cursorIndexOfFeelsLikeTemp) && _cursor.isNull(_cursorIndexOfHighTemp) && _cursor.isNull(_cursorIndexOfLowTemp) && _cursor.isNull(_cursorIndexOfYesterdayHighTemp) && _cursor.isNull(_cursorIndexOfYesterdayLowTemp) && _cursor.isNull(_cursorIndexOfIconNum) && _cursor.isNull(_cursorIndexOfForecastText) && _cursor.isNull(_cursorIndexOfDayRainProbability) && _cursor.isNull(_cursorIndexOfDaySnowProbability) && _cursor.isNull(_cursorIndexOfDayHailProbability) && _cursor.isNull(_cursorIndexOfDayPrecipitationProbability) && _cursor.isNull(_cursorIndexOfDayRainAmount) && _cursor.isNull(_cursorIndexOfDaySnowAmount) && _cursor.isNull(_cursorIndexOfDayHailAmount) && _cursor.isNull(_cursorIndexOfDayPrecipitationAmount) && _cursor.isNull(_cursorIndexOfNightRainProbability) && _cursor.isNull(_cursorIndexOfNightSnowProbability) && _cursor.isNull(_cursorIndexOfNightHailProbability) && _cursor.isNull(_cursorIndexOfNightPrecipitationProbability) && _cursor.isNull(_cursorIndexOfNightRainAmount) && _cursor.isNull(_cursorIndexOfNightSnowAmount) && _cursor.isNull(_cursorIndexOfNightHailAmount) && _cursor.isNull(_cursorIndexOfNightPrecipitationAmount) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfHasidx) && _cursor.isNull(_cursorIndexOfPrivacy) && _cursor.isNull(_cursorIndexOfBroadcastUrl) && _cursor.isNull(_cursorIndexOfTenminUrl) && _cursor.isNull(_cursorIndexOfProviderName) && _cursor.isNull(_cursorIndexOfInsightJson);
              if (_tmp) {
                _tmpWeatherEntity_1 = null;
              } else {
                _tmpWeatherEntity_1= new WXRoomEntity();
                if (_cursor.isNull(_cursorIndexOfConvertedIconNum)) {
                  _tmpWeatherEntity_1.convertedIconNum = null;
                } else {
                  _tmpWeatherEntity_1.convertedIconNum = _cursor.getInt(_cursorIndexOfConvertedIconNum);
                }
                if (_cursor.isNull(_cursorIndexOfTime)) {
                  _tmpWeatherEntity_1.time = null;
                } else {
                  _tmpWeatherEntity_1.time = _cursor.getLong(_cursorIndexOfTime);
                }
                if (_cursor.isNull(_cursorIndexOfCurrentTemp)) {
                  _tmpWeatherEntity_1.currentTemp = null;
                } else {
                  _tmpWeatherEntity_1.currentTemp = _cursor.getFloat(_cursorIndexOfCurrentTemp);
                }
                if (_cursor.isNull(_cursorIndexOfWeatherText)) {
                  _tmpWeatherEntity_1.weatherText = null;
                } else {
                  _tmpWeatherEntity_1.weatherText = _cursor.getString(_cursorIndexOfWeatherText);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpWeatherEntity_1.name = null;
                } else {
                  _tmpWeatherEntity_1.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfNameEng)) {
                  _tmpWeatherEntity_1.nameEng = null;
                } else {
                  _tmpWeatherEntity_1.nameEng = _cursor.getString(_cursorIndexOfNameEng);
                }
                // The WHERE clause requires an exact match, so the key read here equals the
                // argument passed to getByKey.
                if (_cursor.isNull(_cursorIndexOfKey)) {
                  _tmpWeatherEntity_1.key = null;
                } else {
                  _tmpWeatherEntity_1.key = _cursor.getString(_cursorIndexOfKey);
                }
                if (_cursor.isNull(_cursorIndexOfAQIIndex)) {
                  _tmpWeatherEntity_1.AQIIndex = null;
                } else {
                  _tmpWeatherEntity_1.AQIIndex = _cursor.getInt(_cursorIndexOfAQIIndex);
                }
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmpWeatherEntity_1.state = null;
                } else {
                  _tmpWeatherEntity_1.state = _cursor.getString(_cursorIndexOfState);
                }
                if (_cursor.isNull(_cursorIndexOfStateEng)) {
                  _tmpWeatherEntity_1.stateEng = null;
                } else {
                  _tmpWeatherEntity_1.stateEng = _cursor.getString(_cursorIndexOfStateEng);
                }
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                  _tmpWeatherEntity_1.country = null;
                } else {
                  _tmpWeatherEntity_1.country = _cursor.getString(_cursorIndexOfCountry);
                }
                if (_cursor.isNull(_cursorIndexOfCountryEng)) {
                  _tmpWeatherEntity_1.countryEng = null;
                } else {
                  _tmpWeatherEntity_1.countryEng = _cursor.getString(_cursorIndexOfCountryEng);
                }
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                  _tmpWeatherEntity_1.location = null;
                } else {
                  _tmpWeatherEntity_1.location = _cursor.getString(_cursorIndexOfLocation);
                }
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                  _tmpWeatherEntity_1.latitude = null;
                } else {
                  _tmpWeatherEntity_1.latitude = _cursor.getString(_cursorIndexOfLatitude);
                }
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                  _tmpWeatherEntity_1.longitude = null;
                } else {
                  _tmpWeatherEntity_1.longitude = _cursor.getString(_cursorIndexOfLongitude);
                }
                if (_cursor.isNull(_cursorIndexOfThemeCode)) {
                  _tmpWeatherEntity_1.themeCode = null;
                } else {
                  _tmpWeatherEntity_1.themeCode = _cursor.getString(_cursorIndexOfThemeCode);
                }
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                  _tmpWeatherEntity_1.timeZone = null;
                } else {
                  _tmpWeatherEntity_1.timeZone = _cursor.getString(_cursorIndexOfTimeZone);
                }
                if (_cursor.isNull(_cursorIndexOfIsDaylightSaving)) {
                  _tmpWeatherEntity_1.isDaylightSaving = null;
                } else {
                  _tmpWeatherEntity_1.isDaylightSaving = _cursor.getInt(_cursorIndexOfIsDaylightSaving);
                }
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                  _tmpWeatherEntity_1.updateTime = null;
                } else {
                  _tmpWeatherEntity_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                if (_cursor.isNull(_cursorIndexOfSunRiseTime)) {
                  _tmpWeatherEntity_1.sunRiseTime = null;
                } else {
                  _tmpWeatherEntity_1.sunRiseTime = _cursor.getLong(_cursorIndexOfSunRiseTime);
                }
                if (_cursor.isNull(_cursorIndexOfSunSetTime)) {
                  _tmpWeatherEntity_1.sunSetTime = null;
                } else {
                  _tmpWeatherEntity_1.sunSetTime = _cursor.getLong(_cursorIndexOfSunSetTime);
                }
                if (_cursor.isNull(_cursorIndexOfIsDayOrNight)) {
                  _tmpWeatherEntity_1.isDayOrNight = null;
                } else {
                  _tmpWeatherEntity_1.isDayOrNight = _cursor.getInt(_cursorIndexOfIsDayOrNight);
                }
                if (_cursor.isNull(_cursorIndexOfFeelsLikeTemp)) {
                  _tmpWeatherEntity_1.feelsLikeTemp = null;
                } else {
                  _tmpWeatherEntity_1.feelsLikeTemp = _cursor.getFloat(_cursorIndexOfFeelsLikeTemp);
                }
                if (_cursor.isNull(_cursorIndexOfHighTemp)) {
                  _tmpWeatherEntity_1.highTemp = null;
                } else {
                  _tmpWeatherEntity_1.highTemp = _cursor.getFloat(_cursorIndexOfHighTemp);
                }
                if (_cursor.isNull(_cursorIndexOfLowTemp)) {
                  _tmpWeatherEntity_1.lowTemp = null;
                } else {
                  _tmpWeatherEntity_1.lowTemp = _cursor.getFloat(_cursorIndexOfLowTemp);
                }
                if (_cursor.isNull(_cursorIndexOfYesterdayHighTemp)) {
                  _tmpWeatherEntity_1.yesterdayHighTemp = null;
                } else {
                  _tmpWeatherEntity_1.yesterdayHighTemp = _cursor.getFloat(_cursorIndexOfYesterdayHighTemp);
                }
                if (_cursor.isNull(_cursorIndexOfYesterdayLowTemp)) {
                  _tmpWeatherEntity_1.yesterdayLowTemp = null;
                } else {
                  _tmpWeatherEntity_1.yesterdayLowTemp = _cursor.getFloat(_cursorIndexOfYesterdayLowTemp);
                }
                if (_cursor.isNull(_cursorIndexOfIconNum)) {
                  _tmpWeatherEntity_1.iconNum = null;
                } else {
                  _tmpWeatherEntity_1.iconNum = _cursor.getInt(_cursorIndexOfIconNum);
                }
                if (_cursor.isNull(_cursorIndexOfForecastText)) {
                  _tmpWeatherEntity_1.forecastText = null;
                } else {
                  _tmpWeatherEntity_1.forecastText = _cursor.getString(_cursorIndexOfForecastText);
                }
                if (_cursor.isNull(_cursorIndexOfDayRainProbability)) {
                  _tmpWeatherEntity_1.dayRainProbability = null;
                } else {
                  _tmpWeatherEntity_1.dayRainProbability = _cursor.getInt(_cursorIndexOfDayRainProbability);
                }
                if (_cursor.isNull(_cursorIndexOfDaySnowProbability)) {
                  _tmpWeatherEntity_1.daySnowProbability = null;
                } else {
                  _tmpWeatherEntity_1.daySnowProbability = _cursor.getInt(_cursorIndexOfDaySnowProbability);
                }
                if (_cursor.isNull(_cursorIndexOfDayHailProbability)) {
                  _tmpWeatherEntity_1.dayHailProbability = null;
                } else {
                  _tmpWeatherEntity_1.dayHailProbability = _cursor.getInt(_cursorIndexOfDayHailProbability);
                }
                if (_cursor.isNull(_cursorIndexOfDayPrecipitationProbability)) {
                  _tmpWeatherEntity_1.dayPrecipitationProbability = null;
                } else {
                  _tmpWeatherEntity_1.dayPrecipitationProbability = _cursor.getInt(_cursorIndexOfDayPrecipitationProbability);
                }
                if (_cursor.isNull(_cursorIndexOfDayRainAmount)) {
                  _tmpWeatherEntity_1.dayRainAmount = null;
                } else {
                  _tmpWeatherEntity_1.dayRainAmount = _cursor.getDouble(_cursorIndexOfDayRainAmount);
                }
                if (_cursor.isNull(_cursorIndexOfDaySnowAmount)) {
                  _tmpWeatherEntity_1.daySnowAmount = null;
                } else {
                  _tmpWeatherEntity_1.daySnowAmount = _cursor.getDouble(_cursorIndexOfDaySnowAmount);
                }
                if (_cursor.isNull(_cursorIndexOfDayHailAmount)) {
                  _tmpWeatherEntity_1.dayHailAmount = null;
                } else {
                  _tmpWeatherEntity_1.dayHailAmount = _cursor.getDouble(_cursorIndexOfDayHailAmount);
                }
                if (_cursor.isNull(_cursorIndexOfDayPrecipitationAmount)) {
                  _tmpWeatherEntity_1.dayPrecipitationAmount = null;
                } else {
                  _tmpWeatherEntity_1.dayPrecipitationAmount = _cursor.getDouble(_cursorIndexOfDayPrecipitationAmount);
                }
                if (_cursor.isNull(_cursorIndexOfNightRainProbability)) {
                  _tmpWeatherEntity_1.nightRainProbability = null;
                } else {
                  _tmpWeatherEntity_1.nightRainProbability = _cursor.getInt(_cursorIndexOfNightRainProbability);
                }
                if (_cursor.isNull(_cursorIndexOfNightSnowProbability)) {
                  _tmpWeatherEntity_1.nightSnowProbability = null;
                } else {
                  _tmpWeatherEntity_1.nightSnowProbability = _cursor.getInt(_cursorIndexOfNightSnowProbability);
                }
                if (_cursor.isNull(_cursorIndexOfNightHailProbability)) {
                  _tmpWeatherEntity_1.nightHailProbability = null;
                } else {
                  _tmpWeatherEntity_1.nightHailProbability = _cursor.getInt(_cursorIndexOfNightHailProbability);
                }
                if (_cursor.isNull(_cursorIndexOfNightPrecipitationProbability)) {
                  _tmpWeatherEntity_1.nightPrecipitationProbability = null;
                } else {
                  _tmpWeatherEntity_1.nightPrecipitationProbability = _cursor.getInt(_cursorIndexOfNightPrecipitationProbability);
                }
                if (_cursor.isNull(_cursorIndexOfNightRainAmount)) {
                  _tmpWeatherEntity_1.nightRainAmount = null;
                } else {
                  _tmpWeatherEntity_1.nightRainAmount = _cursor.getDouble(_cursorIndexOfNightRainAmount);
                }
                if (_cursor.isNull(_cursorIndexOfNightSnowAmount)) {
                  _tmpWeatherEntity_1.nightSnowAmount = null;
                } else {
                  _tmpWeatherEntity_1.nightSnowAmount = _cursor.getDouble(_cursorIndexOfNightSnowAmount);
                }
                if (_cursor.isNull(_cursorIndexOfNightHailAmount)) {
                  _tmpWeatherEntity_1.nightHailAmount = null;
                } else {
                  _tmpWeatherEntity_1.nightHailAmount = _cursor.getDouble(_cursorIndexOfNightHailAmount);
                }
                if (_cursor.isNull(_cursorIndexOfNightPrecipitationAmount)) {
                  _tmpWeatherEntity_1.nightPrecipitationAmount = null;
                } else {
                  _tmpWeatherEntity_1.nightPrecipitationAmount = _cursor.getDouble(_cursorIndexOfNightPrecipitationAmount);
                }
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpWeatherEntity_1.url = null;
                } else {
                  _tmpWeatherEntity_1.url = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                  _tmpWeatherEntity_1.order = null;
                } else {
                  _tmpWeatherEntity_1.order = _cursor.getInt(_cursorIndexOfOrder);
                }
                if (_cursor.isNull(_cursorIndexOfHasidx)) {
                  _tmpWeatherEntity_1.hasidx = null;
                } else {
                  _tmpWeatherEntity_1.hasidx = _cursor.getString(_cursorIndexOfHasidx);
                }
                if (_cursor.isNull(_cursorIndexOfPrivacy)) {
                  _tmpWeatherEntity_1.privacy = null;
                } else {
                  _tmpWeatherEntity_1.privacy = _cursor.getString(_cursorIndexOfPrivacy);
                }
                if (_cursor.isNull(_cursorIndexOfBroadcastUrl)) {
                  _tmpWeatherEntity_1.broadcastUrl = null;
                } else {
                  _tmpWeatherEntity_1.broadcastUrl = _cursor.getString(_cursorIndexOfBroadcastUrl);
                }
                if (_cursor.isNull(_cursorIndexOfTenminUrl)) {
                  _tmpWeatherEntity_1.tenminUrl = null;
                } else {
                  _tmpWeatherEntity_1.tenminUrl = _cursor.getString(_cursorIndexOfTenminUrl);
                }
                if (_cursor.isNull(_cursorIndexOfProviderName)) {
                  _tmpWeatherEntity_1.providerName = null;
                } else {
                  _tmpWeatherEntity_1.providerName = _cursor.getString(_cursorIndexOfProviderName);
                }
                if (_cursor.isNull(_cursorIndexOfInsightJson)) {
                  _tmpWeatherEntity_1.insightJson = null;
                } else {
                  _tmpWeatherEntity_1.insightJson = _cursor.getString(_cursorIndexOfInsightJson);
                }
              }
              ArrayList<WXHourlyRoomEntity> _tmpHourlyEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_6;
                _tmpKey_6 = _cursor.getString(_cursorIndexOfKey);
                _tmpHourlyEntitiesCollection = _collectionTABLE_HOURLY_INFO.get(_tmpKey_6);
              } else {
                _tmpHourlyEntitiesCollection = null;
              }
              if (null == _tmpHourlyEntitiesCollection) {
                _tmpHourlyEntitiesCollection = new ArrayList<WXHourlyRoomEntity>();
              }
              ArrayList<WXShortTermHourlyRoomEntity> _tmpShortTermHourlyEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_7;
                _tmpKey_7 = _cursor.getString(_cursorIndexOfKey);
                _tmpShortTermHourlyEntitiesCollection = _collectionTABLE_SHORT_TERM_HOURLY_INFO.get(_tmpKey_7);
              } else {
                _tmpShortTermHourlyEntitiesCollection = null;
              }
              if (null == _tmpShortTermHourlyEntitiesCollection) {
                _tmpShortTermHourlyEntitiesCollection = new ArrayList<WXShortTermHourlyRoomEntity>();
              }
              ArrayList<WXDailyRoomEntity> _tmpDailyEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_8;
                _tmpKey_8 = _cursor.getString(_cursorIndexOfKey);
                _tmpDailyEntitiesCollection = _collectionTABLE_DAILY_INFO.get(_tmpKey_8);
              } else {
                _tmpDailyEntitiesCollection = null;
              }
              if (null == _tmpDailyEntitiesCollection) {
                _tmpDailyEntitiesCollection = new ArrayList<WXDailyRoomEntity>();
              }
              ArrayList<WXLifeIndexRoomEntity> _tmpLifeIndexEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_9;
                _tmpKey_9 = _cursor.getString(_cursorIndexOfKey);
                _tmpLifeIndexEntitiesCollection = _collectionTABLE_LIFE_INDEX_INFO.get(_tmpKey_9);
              } else {
                _tmpLifeIndexEntitiesCollection = null;
              }
              if (null == _tmpLifeIndexEntitiesCollection) {
                _tmpLifeIndexEntitiesCollection = new ArrayList<WXLifeIndexRoomEntity>();
              }
              ArrayList<WXWebMenuRoomEntity> _tmpWebMenuEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_10;
                _tmpKey_10 = _cursor.getString(_cursorIndexOfKey);
                _tmpWebMenuEntitiesCollection = _collectionTABLE_WEB_MENU_INFO.get(_tmpKey_10);
              } else {
                _tmpWebMenuEntitiesCollection = null;
              }
              if (null == _tmpWebMenuEntitiesCollection) {
                _tmpWebMenuEntitiesCollection = new ArrayList<WXWebMenuRoomEntity>();
              }
              ArrayList<WXAlertRoomEntity> _tmpAlertEntitiesCollection;
              if ( ! _cursor.isNull(_cursorIndexOfKey)) {
                final String _tmpKey_11;
                _tmpKey_11 = _cursor.getString(_cursorIndexOfKey);
                _tmpAlertEntitiesCollection = _collectionTABLE_ALERT_INFO.get(_tmpKey_11);
              } else {
                _tmpAlertEntitiesCollection = null;
              }
              if (null == _tmpAlertEntitiesCollection) {
                _tmpAlertEntitiesCollection = new ArrayList<WXAlertRoomEntity>();
              }
              // The result gets the same six lists as an item of getAll, each replaced by a new
              // empty list when no map entry was found for the key.
              _result = new WXRoomWeather();
              _result.weatherEntity = _tmpWeatherEntity_1;
              _result.hourlyEntities = _tmpHourlyEntitiesCollection;
              _result.shortTermHourlyEntities = _tmpShortTermHourlyEntitiesCollection;
              _result.dailyEntities = _tmpDailyEntitiesCollection;
              _result.lifeIndexEntities = _tmpLifeIndexEntitiesCollection;
              _result.webMenuEntities = _tmpWebMenuEntitiesCollection;
              _result.alertEntities = _tmpAlertEntitiesCollection;
            } else {
              _result = null;
            }
            // Commits the read transaction before returning. A null _result takes this same path,
            // so a missed key is not an error.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // As in getAll, release waits for finalization, and until then the query keeps the bound key
      // for later subscriptions.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs at once on the calling thread, with no transaction or Maybe. COUNT(COL_WEATHER_KEY) skips
   * rows whose key is NULL, and a comparison with a NULL argument is never true, so a null
   * withoutKey gives 0. Example: with keys a, b and c stored, withoutKey b gives 2.
   */
  @Override
  public int getCount(final String withoutKey) {
    final String _sql = "SELECT COUNT(COL_WEATHER_KEY) FROM TABLE_WEATHER_INFO WHERE COL_WEATHER_KEY != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (withoutKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, withoutKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT without GROUP BY yields one row, read at column 0. The 0 in the else branch is
      // returned only if the cursor comes back with no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released here together with the cursor, unlike the Maybe readers, which hold
      // theirs until finalization.
      _statement.release();
    }
  }

  /**
   * Returns the number of rows with this key rather than a boolean, so 0 means no row has the key.
   * A null key gives 0, because an equality test against NULL matches nothing.
   */
  @Override
  public int isExist(final String key) {
    final String _sql = "SELECT COUNT(COL_WEATHER_KEY) FROM TABLE_WEATHER_INFO WHERE COL_WEATHER_KEY = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds to the lists in _map every hourly row whose COL_WEATHER_KEY is one of the map's keys. It
   * returns nothing: its result is the change to those lists. It opens no transaction of its own,
   * so getAll and getByKey call it while theirs is open.
   */
  private void __fetchRelationshipTABLEHOURLYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXHourlyRoomEntity(
      final ArrayMap<String, ArrayList<WXHourlyRoomEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map, as when getAll runs on an empty table, returns before any SQL is built, so no
    // child query is run at all.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of ? parameters in one statement. A key set larger than
    // MAX_BIND_PARAMETER_CNT is therefore split into batches of that size, and
    // each batch is handled by a recursive call. With a limit of 999 and 2,100 keys, the calls get
    // 999, 999 and 102 keys. A map of exactly the limit skips this block and is served by a single
    // query below.
    if (_map.size() > MAX_BIND_PARAMETER_CNT) {
      // Batch maps hold the same list objects as _map, so rows found by a recursive call go
      // straight into the caller's lists without any merging step.
      ArrayMap<String, ArrayList<WXHourlyRoomEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<WXHourlyRoomEntity>>(MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk the map by position. Those positions stay valid because _map
        // itself is not changed during the loop.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTABLEHOURLYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXHourlyRoomEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WXHourlyRoomEntity>>(MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTABLEHOURLYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXHourlyRoomEntity(_tmpInnerMap);
      }
      // Returning here stops the oversized map from also running the single-query path below after
      // its batches are done.
      return;
    }
    // Builds an IN clause with one placeholder per key, so for three keys the SQL ends in IN
    // (?,?,?). The text is rebuilt on every call because the count changes.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `COL_WEATHER_KEY`,`COL_HOURLY_TIME`,`COL_HOURLY_IS_DAY_OR_NIGHT`,`COL_HOURLY_CURRENT_TEMP`,`COL_HOURLY_HIGH_TEMP`,`COL_HOURLY_LOW_TEMP`,`COL_HOURLY_ICON_NUM`,`COL_HOURLY_CONVERTED_ICON_NUM`,`COL_HOURLY_RAIN_PROBABILITY`,`COL_HOURLY_WIND_DIRECTION`,`COL_HOURLY_WIND_SPEED`,`COL_HOURLY_HUMIDITY`,`COL_HOURLY_WEATHER_TEXT`,`COL_HOURLY_URL`,`COL_HOURLY_PM25F`,`COL_HOURLY_PM25FLEVEL`,`COL_HOURLY_AQI`,`COL_HOURLY_RAIN_PRECIPITATION` FROM `TABLE_HOURLY_INFO` WHERE `COL_WEATHER_KEY` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, so RoomSQLiteQuery.acquire is asked for exactly as
    // many bind slots as there are placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order, one per placeholder. For an IN list only the set
    // of values matters, not their order.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 when the column is missing. In that case nothing is added, and
      // every list keeps the state it had before the call.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "COL_WEATHER_KEY");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions are fixed because the SELECT names its columns explicitly. Index 0 is
      // COL_WEATHER_KEY, so the same column is read both as the map lookup key and as the key
      // given to the entity.
      final int _cursorIndexOfKey = 0;
      final int _cursorIndexOfTime = 1;
      final int _cursorIndexOfIsDayOrNight = 2;
      final int _cursorIndexOfCurrentTemp = 3;
      final int _cursorIndexOfHighTemp = 4;
      final int _cursorIndexOfLowTemp = 5;
      final int _cursorIndexOfIconNum = 6;
      final int _cursorIndexOfConvertedIconNum = 7;
      final int _cursorIndexOfRainProbability = 8;
      final int _cursorIndexOfWindDirection = 9;
      final int _cursorIndexOfWindSpeed = 10;
      final int _cursorIndexOfHumidity = 11;
      final int _cursorIndexOfWeatherText = 12;
      final int _cursorIndexOfUrl = 13;
      final int _cursorIndexOfPm25f = 14;
      final int _cursorIndexOfPm25fLevel = 15;
      final int _cursorIndexOfAQI = 16;
      final int _cursorIndexOfRainPrecipitation = 17;
      // The SELECT has no ORDER BY, so entries are added to each list in whatever order SQLite
      // returns the rows.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // A NULL key cannot match any map entry, so the row is skipped without building an entity.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // The IN clause already limits rows to the map's keys, so a non-null key normally finds
        // its list. The null check still guards the add.
        final ArrayList<WXHourlyRoomEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WXHourlyRoomEntity _item_1;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          // The key is passed through the constructor, and the remaining fields are set one by
          // one, each left null when its column is NULL.
          _item_1 = new WXHourlyRoomEntity(_tmpKey_1);
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _item_1.time = null;
          } else {
            _item_1.time = _cursor.getLong(_cursorIndexOfTime);
          }
          if (_cursor.isNull(_cursorIndexOfIsDayOrNight)) {
            _item_1.isDayOrNight = null;
          } else {
            _item_1.isDayOrNight = _cursor.getInt(_cursorIndexOfIsDayOrNight);
          }
          if (_cursor.isNull(_cursorIndexOfCurrentTemp)) {
            _item_1.currentTemp = null;
          } else {
            // Temperatures are read with getFloat, although the insert binds them with bindDouble,
            // so the value comes back with float precision.
            _item_1.currentTemp = _cursor.getFloat(_cursorIndexOfCurrentTemp);
          }
          if (_cursor.isNull(_cursorIndexOfHighTemp)) {
            _item_1.highTemp = null;
          } else {
            _item_1.highTemp = _cursor.getFloat(_cursorIndexOfHighTemp);
          }
          if (_cursor.isNull(_cursorIndexOfLowTemp)) {
            _item_1.lowTemp = null;
          } else {
            _item_1.lowTemp = _cursor.getFloat(_cursorIndexOfLowTemp);
          }
          if (_cursor.isNull(_cursorIndexOfIconNum)) {
            _item_1.iconNum = null;
          } else {
            _item_1.iconNum = _cursor.getInt(_cursorIndexOfIconNum);
          }
          if (_cursor.isNull(_cursorIndexOfConvertedIconNum)) {
            _item_1.convertedIconNum = null;
          } else {
            _item_1.convertedIconNum = _cursor.getInt(_cursorIndexOfConvertedIconNum);
          }
          if (_cursor.isNull(_cursorIndexOfRainProbability)) {
            _item_1.rainProbability = null;
          } else {
            _item_1.rainProbability = _cursor.getInt(_cursorIndexOfRainProbability);
          }
          if (_cursor.isNull(_cursorIndexOfWindDirection)) {
            _item_1.windDirection = null;
          } else {
            _item_1.windDirection = _cursor.getString(_cursorIndexOfWindDirection);
          }
          if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
            _item_1.windSpeed = null;
          } else {
            _item_1.windSpeed = _cursor.getInt(_cursorIndexOfWindSpeed);
          }
          if (_cursor.isNull(_cursorIndexOfHumidity)) {
            _item_1.humidity = null;
          } else {
            _item_1.humidity = _cursor.getInt(_cursorIndexOfHumidity);
          }
          if (_cursor.isNull(_cursorIndexOfWeatherText)) {
            _item_1.weatherText = null;
          } else {
            _item_1.weatherText = _cursor.getString(_cursorIndexOfWeatherText);
          }
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _item_1.url = null;
          } else {
            _item_1.url = _cursor.getString(_cursorIndexOfUrl);
          }
          if (_cursor.isNull(_cursorIndexOfPm25f)) {
            _item_1.pm25f = null;
          } else {
            _item_1.pm25f = _cursor.getInt(_cursorIndexOfPm25f);
          }
          if (_cursor.isNull(_cursorIndexOfPm25fLevel)) {
            _item_1.pm25fLevel = null;
          } else {
            _item_1.pm25fLevel = _cursor.getInt(_cursorIndexOfPm25fLevel);
          }
          if (_cursor.isNull(_cursorIndexOfAQI)) {
            _item_1.AQI = null;
          } else {
            _item_1.AQI = _cursor.getInt(_cursorIndexOfAQI);
          }
          if (_cursor.isNull(_cursorIndexOfRainPrecipitation)) {
            _item_1.rainPrecipitation = null;
          } else {
            _item_1.rainPrecipitation = _cursor.getInt(_cursorIndexOfRainPrecipitation);
          }
          // Adding to _tmpRelation changes the caller's list in place. That is how the rows reach
          // the WXRoomWeather objects built in getAll or getByKey.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor closes in the finally, also on the early return taken when the key column is
      // missing.
      _cursor.close();
    }
  }

  /**
   * Fills the short-term hourly lists in _map the same way the hourly helper fills its lists,
   * querying TABLE_SHORT_TERM_HOURLY_INFO. Its result is the change to the caller's lists, not a
   * return value.
   */
  private void __fetchRelationshipTABLESHORTTERMHOURLYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXShortTermHourlyRoomEntity(
      final ArrayMap<String, ArrayList<WXShortTermHourlyRoomEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // A map of 1,000 keys gives two recursive calls, with 999 keys and 1 key, and each of those
    // runs one query.
    if (_map.size() > MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<WXShortTermHourlyRoomEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<WXShortTermHourlyRoomEntity>>(MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTABLESHORTTERMHOURLYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXShortTermHourlyRoomEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WXShortTermHourlyRoomEntity>>(MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTABLESHORTTERMHOURLYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXShortTermHourlyRoomEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order matches the short-term insert statement, so the fixed indices below follow
    // that list and index 3 is the doubled-HOURLY current-temperature column.
    _stringBuilder.append("SELECT `COL_WEATHER_KEY`,`COL_SHORT_TERM_HOURLY_TIME`,`COL_SHORT_TERM_HOURLY_IS_DAY_OR_NIGHT`,`COL_SHORT_TERM_HOURLY_HOURLY_CURRENT_TEMP`,`COL_SHORT_TERM_HOURLY_HIGH_TEMP`,`COL_SHORT_TERM_HOURLY_LOW_TEMP`,`COL_SHORT_TERM_HOURLY_ICON_NUM`,`COL_SHORT_TERM_HOURLY_CONVERTED_ICON_NUM`,`COL_SHORT_TERM_HOURLY_RAIN_PROBABILITY`,`COL_SHORT_TERM_HOURLY_WIND_DIRECTION`,`COL_SHORT_TERM_HOURLY_WIND_SPEED`,`COL_SHORT_TERM_HOURLY_HUMIDITY`,`COL_SHORT_TERM_HOURLY_WEATHER_TEXT`,`COL_SHORT_TERM_HOURLY_URL`,`COL_SHORT_TERM_HOURLY_PM25F`,`COL_SHORT_TERM_HOURLY_PM25FLEVEL`,`COL_SHORT_TERM_HOURLY_AQI`,`COL_SHORT_TERM_HOURLY_RAIN_PRECIPITATION` FROM `TABLE_SHORT_TERM_HOURLY_INFO` WHERE `COL_WEATHER_KEY` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A result without COL_WEATHER_KEY ends the call early, leaving the short-term lists empty
      // for every key in this batch.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "COL_WEATHER_KEY");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfKey = 0;
      final int _cursorIndexOfTime = 1;
      final int _cursorIndexOfIsDayOrNight = 2;
      final int _cursorIndexOfCurrentTemp = 3;
      final int _cursorIndexOfHighTemp = 4;
      final int _cursorIndexOfLowTemp = 5;
      final int _cursorIndexOfIconNum = 6;
      final int _cursorIndexOfConvertedIconNum = 7;
      final int _cursorIndexOfRainProbability = 8;
      final int _cursorIndexOfWindDirection = 9;
      final int _cursorIndexOfWindSpeed = 10;
      final int _cursorIndexOfHumidity = 11;
      final int _cursorIndexOfWeatherText = 12;
      final int _cursorIndexOfUrl = 13;
      final int _cursorIndexOfPm25f = 14;
      final int _cursorIndexOfPm25fLevel = 15;
      final int _cursorIndexOfAQI = 16;
      final int _cursorIndexOfRainPrecipitation = 17;
      // Rows come in SQLite's order, since the SELECT has no ORDER BY. Each row with a non-null
      // key matching a map entry becomes one entity in that key's list.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<WXShortTermHourlyRoomEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WXShortTermHourlyRoomEntity _item_1;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          _item_1 = new WXShortTermHourlyRoomEntity(_tmpKey_1);
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _item_1.time = null;
          } else {
            _item_1.time = _cursor.getLong(_cursorIndexOfTime);
          }
          if (_cursor.isNull(_cursorIndexOfIsDayOrNight)) {
            _item_1.isDayOrNight = null;
          } else {
            _item_1.isDayOrNight = _cursor.getInt(_cursorIndexOfIsDayOrNight);
          }
          if (_cursor.isNull(_cursorIndexOfCurrentTemp)) {
            _item_1.currentTemp = null;
          } else {
            _item_1.currentTemp = _cursor.getFloat(_cursorIndexOfCurrentTemp);
          }
          if (_cursor.isNull(_cursorIndexOfHighTemp)) {
            _item_1.highTemp = null;
          } else {
            _item_1.highTemp = _cursor.getFloat(_cursorIndexOfHighTemp);
          }
          if (_cursor.isNull(_cursorIndexOfLowTemp)) {
            _item_1.lowTemp = null;
          } else {
            _item_1.lowTemp = _cursor.getFloat(_cursorIndexOfLowTemp);
          }
          if (_cursor.isNull(_cursorIndexOfIconNum)) {
            _item_1.iconNum = null;
          } else {
            _item_1.iconNum = _cursor.getInt(_cursorIndexOfIconNum);
          }
          if (_cursor.isNull(_cursorIndexOfConvertedIconNum)) {
            _item_1.convertedIconNum = null;
          } else {
            _item_1.convertedIconNum = _cursor.getInt(_cursorIndexOfConvertedIconNum);
          }
          if (_cursor.isNull(_cursorIndexOfRainProbability)) {
            _item_1.rainProbability = null;
          } else {
            _item_1.rainProbability = _cursor.getInt(_cursorIndexOfRainProbability);
          }
          if (_cursor.isNull(_cursorIndexOfWindDirection)) {
            _item_1.windDirection = null;
          } else {
            _item_1.windDirection = _cursor.getString(_cursorIndexOfWindDirection);
          }
          if (_cursor.isNull(_cursorIndexOfWindSpeed)) {
            _item_1.windSpeed = null;
          } else {
            _item_1.windSpeed = _cursor.getInt(_cursorIndexOfWindSpeed);
          }
          if (_cursor.isNull(_cursorIndexOfHumidity)) {
            _item_1.humidity = null;
          } else {
            _item_1.humidity = _cursor.getInt(_cursorIndexOfHumidity);
          }
          if (_cursor.isNull(_cursorIndexOfWeatherText)) {
            _item_1.weatherText = null;
          } else {
            _item_1.weatherText = _cursor.getString(_cursorIndexOfWeatherText);
          }
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _item_1.url = null;
          } else {
            _item_1.url = _cursor.getString(_cursorIndexOfUrl);
          }
          if (_cursor.isNull(_cursorIndexOfPm25f)) {
            _item_1.pm25f = null;
          } else {
            _item_1.pm25f = _cursor.getInt(_cursorIndexOfPm25f);
          }
          if (_cursor.isNull(_cursorIndexOfPm25fLevel)) {
            _item_1.pm25fLevel = null;
          } else {
            _item_1.pm25fLevel = _cursor.getInt(_cursorIndexOfPm25fLevel);
          }
          if (_cursor.isNull(_cursorIndexOfAQI)) {
            _item_1.AQI = null;
          } else {
            _item_1.AQI = _cursor.getInt(_cursorIndexOfAQI);
          }
          if (_cursor.isNull(_cursorIndexOfRainPrecipitation)) {
            _item_1.rainPrecipitation = null;
          } else {
            _item_1.rainPrecipitation = _cursor.getInt(_cursorIndexOfRainPrecipitation);
          }
          // Adds the entity to the list shared with the caller's map, the same list that getAll
          // later assigns to shortTermHourlyEntities.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the daily lists in _map from TABLE_DAILY_INFO. The steps match the other helpers, but
   * the key column here sits at position 3 rather than 0.
   */
  private void __fetchRelationshipTABLEDAILYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXDailyRoomEntity(
      final ArrayMap<String, ArrayList<WXDailyRoomEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Keys beyond MAX_BIND_PARAMETER_CNT are split into batches and handed back to this method, so
    // each query stays within the placeholder limit.
    if (_map.size() > MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<WXDailyRoomEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<WXDailyRoomEntity>>(MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTABLEDAILYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXDailyRoomEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WXDailyRoomEntity>>(MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTABLEDAILYINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXDailyRoomEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Here COL_WEATHER_KEY is the fourth selected column. getColumnIndex below therefore finds
    // position 3, the same position as the fixed _cursorIndexOfKey.
    _stringBuilder.append("SELECT `COL_DAILY_HIGH_TEMP`,`COL_DAILY_LOW_TEMP`,`COL_DAILY_CONVERTED_ICON_NUM`,`COL_WEATHER_KEY`,`COL_DAILY_TIME`,`COL_DAILY_CURRENT_TEMP`,`COL_DAILY_ICON_NUM`,`COL_DAILY_ICON_DAY_NUM`,`COL_DAILY_CONVERTED_ICON_DAY_NUM`,`COL_DAILY_ICON_NIGHT_NUM`,`COL_DAILY_CONVERTED_ICON_NIGHT_NUM`,`COL_DAILY_PM10`,`COL_DAILY_PM10LEVEL`,`COL_DAILY_PM25`,`COL_DAILY_PM25LEVEL`,`COL_DAILY_WEATHER_TEXT`,`COL_DAILY_WEATHER_TEXT_NIGHT`,`COL_DAILY_URL`,`COL_DAILY_PROBABILITY` FROM `TABLE_DAILY_INFO` WHERE `COL_WEATHER_KEY` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "COL_WEATHER_KEY");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfHighTemp = 0;
      final int _cursorIndexOfLowTemp = 1;
      final int _cursorIndexOfConvertedIconNum = 2;
      // The key position differs from the other helpers because this SELECT follows the daily
      // insert statement's column order.
      final int _cursorIndexOfKey = 3;
      final int _cursorIndexOfTime = 4;
      final int _cursorIndexOfCurrentTemp = 5;
      final int _cursorIndexOfIconNum = 6;
      final int _cursorIndexOfIconDayNum = 7;
      final int _cursorIndexOfConvertedIconDayNum = 8;
      final int _cursorIndexOfIconNightNum = 9;
      final int _cursorIndexOfConvertedIconNightNum = 10;
      final int _cursorIndexOfPm10 = 11;
      final int _cursorIndexOfPm10Level = 12;
      final int _cursorIndexOfPm25 = 13;
      final int _cursorIndexOfPm25Level = 14;
      final int _cursorIndexOfWeatherText = 15;
      final int _cursorIndexOfWeatherTextNight = 16;
      final int _cursorIndexOfUrl = 17;
      final int _cursorIndexOfProbability = 18;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<WXDailyRoomEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WXDailyRoomEntity _item_1;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          // The daily entity gets its key through the constructor, like the other child entities,
          // and the other eighteen fields are set after it.
          _item_1 = new WXDailyRoomEntity(_tmpKey_1);
          if (_cursor.isNull(_cursorIndexOfHighTemp)) {
            _item_1.highTemp = null;
          } else {
            _item_1.highTemp = _cursor.getFloat(_cursorIndexOfHighTemp);
          }
          if (_cursor.isNull(_cursorIndexOfLowTemp)) {
            _item_1.lowTemp = null;
          } else {
            _item_1.lowTemp = _cursor.getFloat(_cursorIndexOfLowTemp);
          }
          if (_cursor.isNull(_cursorIndexOfConvertedIconNum)) {
            _item_1.convertedIconNum = null;
          } else {
            _item_1.convertedIconNum = _cursor.getInt(_cursorIndexOfConvertedIconNum);
          }
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _item_1.time = null;
          } else {
            _item_1.time = _cursor.getLong(_cursorIndexOfTime);
          }
          if (_cursor.isNull(_cursorIndexOfCurrentTemp)) {
            _item_1.currentTemp = null;
          } else {
            _item_1.currentTemp = _cursor.getFloat(_cursorIndexOfCurrentTemp);
          }
          if (_cursor.isNull(_cursorIndexOfIconNum)) {
            _item_1.iconNum = null;
          } else {
            _item_1.iconNum = _cursor.getInt(_cursorIndexOfIconNum);
          }
          if (_cursor.isNull(_cursorIndexOfIconDayNum)) {
            _item_1.iconDayNum = null;
          } else {
            _item_1.iconDayNum = _cursor.getInt(_cursorIndexOfIconDayNum);
          }
          if (_cursor.isNull(_cursorIndexOfConvertedIconDayNum)) {
            _item_1.convertedIconDayNum = null;
          } else {
            _item_1.convertedIconDayNum = _cursor.getInt(_cursorIndexOfConvertedIconDayNum);
          }
          if (_cursor.isNull(_cursorIndexOfIconNightNum)) {
            _item_1.iconNightNum = null;
          } else {
            _item_1.iconNightNum = _cursor.getInt(_cursorIndexOfIconNightNum);
          }
          if (_cursor.isNull(_cursorIndexOfConvertedIconNightNum)) {
            _item_1.convertedIconNightNum = null;
          } else {
            _item_1.convertedIconNightNum = _cursor.getInt(_cursorIndexOfConvertedIconNightNum);
          }
          if (_cursor.isNull(_cursorIndexOfPm10)) {
            _item_1.pm10 = null;
          } else {
            // pm10 and pm25 are read with getFloat although the insert binds them with bindDouble.
            // Their level fields are read with getInt.
            _item_1.pm10 = _cursor.getFloat(_cursorIndexOfPm10);
          }
          if (_cursor.isNull(_cursorIndexOfPm10Level)) {
            _item_1.pm10Level = null;
          } else {
            _item_1.pm10Level = _cursor.getInt(_cursorIndexOfPm10Level);
          }
          if (_cursor.isNull(_cursorIndexOfPm25)) {
            _item_1.pm25 = null;
          } else {
            _item_1.pm25 = _cursor.getFloat(_cursorIndexOfPm25);
          }
          if (_cursor.isNull(_cursorIndexOfPm25Level)) {
            _item_1.pm25Level = null;
          } else {
            _item_1.pm25Level = _cursor.getInt(_cursorIndexOfPm25Level);
          }
          if (_cursor.isNull(_cursorIndexOfWeatherText)) {
            _item_1.weatherText = null;
          } else {
            _item_1.weatherText = _cursor.getString(_cursorIndexOfWeatherText);
          }
          if (_cursor.isNull(_cursorIndexOfWeatherTextNight)) {
            _item_1.weatherTextNight = null;
          } else {
            _item_1.weatherTextNight = _cursor.getString(_cursorIndexOfWeatherTextNight);
          }
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _item_1.url = null;
          } else {
            _item_1.url = _cursor.getString(_cursorIndexOfUrl);
          }
          if (_cursor.isNull(_cursorIndexOfProbability)) {
            _item_1.probability = null;
          } else {
            _item_1.probability = _cursor.getInt(_cursorIndexOfProbability);
          }
          // The daily row joins the list for its key in the caller's map, which later becomes
          // dailyEntities on the matching result.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the life index lists in _map from TABLE_LIFE_INDEX_INFO. It skips the query for an empty
   * map and splits maps larger than the parameter limit into batches.
   */
  private void __fetchRelationshipTABLELIFEINDEXINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXLifeIndexRoomEntity(
      final ArrayMap<String, ArrayList<WXLifeIndexRoomEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<WXLifeIndexRoomEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<WXLifeIndexRoomEntity>>(MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTABLELIFEINDEXINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXLifeIndexRoomEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WXLifeIndexRoomEntity>>(MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTABLELIFEINDEXINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXLifeIndexRoomEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects eight columns, key first, in the same order as the life index insert statement, so
    // the fixed indices 0 to 7 below line up with them.
    _stringBuilder.append("SELECT `COL_WEATHER_KEY`,`COL_LIFE_INDEX_TYPE`,`COL_LIFE_INDEX_TEXT`,`COL_LIFE_INDEX_VALUE`,`COL_LIFE_INDEX_PRIORITY`,`COL_LIFE_INDEX_LEVEL`,`COL_LIFE_INDEX_URL`,`COL_LIFE_INDEX_CATEGORY` FROM `TABLE_LIFE_INDEX_INFO` WHERE `COL_WEATHER_KEY` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "COL_WEATHER_KEY");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Index 0 is both the key used for the map lookup and the key given to the entity's
      // constructor.
      final int _cursorIndexOfKey = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfText = 2;
      final int _cursorIndexOfValue = 3;
      final int _cursorIndexOfPriority = 4;
      final int _cursorIndexOfLevel = 5;
      final int _cursorIndexOfUrl = 6;
      final int _cursorIndexOfCategory = 7;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<WXLifeIndexRoomEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WXLifeIndexRoomEntity _item_1;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          _item_1 = new WXLifeIndexRoomEntity(_tmpKey_1);
          if (_cursor.isNull(_cursorIndexOfType)) {
            _item_1.type = null;
          } else {
            _item_1.type = _cursor.getInt(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfText)) {
            _item_1.text = null;
          } else {
            _item_1.text = _cursor.getString(_cursorIndexOfText);
          }
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _item_1.value = null;
          } else {
            // value is bound with bindDouble on insert and read here with getFloat, so fractional
            // index values return with float precision.
            _item_1.value = _cursor.getFloat(_cursorIndexOfValue);
          }
          if (_cursor.isNull(_cursorIndexOfPriority)) {
            _item_1.priority = null;
          } else {
            _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
          }
          if (_cursor.isNull(_cursorIndexOfLevel)) {
            _item_1.level = null;
          } else {
            _item_1.level = _cursor.getInt(_cursorIndexOfLevel);
          }
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _item_1.url = null;
          } else {
            _item_1.url = _cursor.getString(_cursorIndexOfUrl);
          }
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _item_1.category = null;
          } else {
            _item_1.category = _cursor.getInt(_cursorIndexOfCategory);
          }
          // Adds to the caller's list in place. When several rows share one key, all of them go
          // into that key's single list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the web menu lists in _map from TABLE_WEB_MENU_INFO, using one IN query for at most
   * MAX_BIND_PARAMETER_CNT keys and recursive batches for larger maps.
   */
  private void __fetchRelationshipTABLEWEBMENUINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXWebMenuRoomEntity(
      final ArrayMap<String, ArrayList<WXWebMenuRoomEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<WXWebMenuRoomEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<WXWebMenuRoomEntity>>(MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTABLEWEBMENUINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXWebMenuRoomEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WXWebMenuRoomEntity>>(MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTABLEWEBMENUINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXWebMenuRoomEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Six selected columns, key first, in the same order as the web menu insert statement. The
    // fixed indices 0 to 5 below rely on that order.
    _stringBuilder.append("SELECT `COL_WEATHER_KEY`,`COL_WEB_MENU_TYPE`,`COL_WEB_MENU_TITLE`,`COL_WEB_MENU_IMAGE`,`COL_WEB_MENU_URL`,`COL_WEB_MENU_UPDATE_TIME` FROM `TABLE_WEB_MENU_INFO` WHERE `COL_WEATHER_KEY` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "COL_WEATHER_KEY");
      if (_itemKeyIndex == -1) {
        return;
      }
      // With the key at index 0, the map lookup and the constructor argument read the same column.
      final int _cursorIndexOfKey = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfImage = 3;
      final int _cursorIndexOfUrl = 4;
      final int _cursorIndexOfUpdateTime = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<WXWebMenuRoomEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WXWebMenuRoomEntity _item_1;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          _item_1 = new WXWebMenuRoomEntity(_tmpKey_1);
          if (_cursor.isNull(_cursorIndexOfType)) {
            _item_1.type = null;
          } else {
            _item_1.type = _cursor.getInt(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _item_1.title = null;
          } else {
            _item_1.title = _cursor.getString(_cursorIndexOfTitle);
          }
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _item_1.image = null;
          } else {
            _item_1.image = _cursor.getString(_cursorIndexOfImage);
          }
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _item_1.url = null;
          } else {
            _item_1.url = _cursor.getString(_cursorIndexOfUrl);
          }
          if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
            _item_1.updateTime = null;
          } else {
            // updateTime is read with getLong, matching the bindLong used on insert, so no
            // precision changes on the round trip.
            _item_1.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          }
          // The web menu entity is added to the caller's list for its key. Lists for keys without
          // any rows stay empty.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the alert lists in _map from TABLE_ALERT_INFO with the same empty-map check, batching
   * and IN query as the other helpers.
   */
  private void __fetchRelationshipTABLEALERTINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXAlertRoomEntity(
      final ArrayMap<String, ArrayList<WXAlertRoomEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<WXAlertRoomEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<WXAlertRoomEntity>>(MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTABLEALERTINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXAlertRoomEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<WXAlertRoomEntity>>(MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTABLEALERTINFOAscomSamsungAndroidWeatherPersistenceSourceLocalRoomEntitiesWXAlertRoomEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the eight alert columns in the same order as the alert insert statement, so the
    // fixed indices below follow it: the location key at 0 and the detail key at 1.
    _stringBuilder.append("SELECT `COL_WEATHER_KEY`,`COL_ALERT_DETAIL_KEY`,`COL_ALERT_DESCRIPTION`,`COL_ALERT_SEVERITY_CODE`,`COL_ALERT_EXPIRE_TIME`,`COL_ALERT_ISSUE_TIME`,`COL_ALERT_ISSUE_TIMEZONE`,`COL_ALERT_LINK_URL` FROM `TABLE_ALERT_INFO` WHERE `COL_WEATHER_KEY` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "COL_WEATHER_KEY");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Index 0 holds COL_WEATHER_KEY, the location key, not the alert's own detail key, which is
      // at index 1.
      final int _cursorIndexOfKey = 0;
      final int _cursorIndexOfDetailKey = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfSeverityCode = 3;
      final int _cursorIndexOfExpireTime = 4;
      final int _cursorIndexOfIssueTime = 5;
      final int _cursorIndexOfIssueTimeZone = 6;
      final int _cursorIndexOfLinkURL = 7;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<WXAlertRoomEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WXAlertRoomEntity _item_1;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          _item_1 = new WXAlertRoomEntity(_tmpKey_1);
          if (_cursor.isNull(_cursorIndexOfDetailKey)) {
            _item_1.detailKey = null;
          } else {
            _item_1.detailKey = _cursor.getString(_cursorIndexOfDetailKey);
          }
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _item_1.description = null;
          } else {
            _item_1.description = _cursor.getString(_cursorIndexOfDescription);
          }
          if (_cursor.isNull(_cursorIndexOfSeverityCode)) {
            _item_1.severityCode = null;
          } else {
            _item_1.severityCode = _cursor.getInt(_cursorIndexOfSeverityCode);
          }
          if (_cursor.isNull(_cursorIndexOfExpireTime)) {
            _item_1.expireTime = null;
          } else {
            // expireTime is read as a long, matching the bindLong on insert.
            _item_1.expireTime = _cursor.getLong(_cursorIndexOfExpireTime);
          }
          if (_cursor.isNull(_cursorIndexOfIssueTime)) {
            _item_1.issueTime = null;
          } else {
            // issueTime is read as a string, as it was stored, while expireTime just above is a
            // long.
            _item_1.issueTime = _cursor.getString(_cursorIndexOfIssueTime);
          }
          if (_cursor.isNull(_cursorIndexOfIssueTimeZone)) {
            _item_1.issueTimeZone = null;
          } else {
            _item_1.issueTimeZone = _cursor.getString(_cursorIndexOfIssueTimeZone);
          }
          if (_cursor.isNull(_cursorIndexOfLinkURL)) {
            _item_1.linkURL = null;
          } else {
            _item_1.linkURL = _cursor.getString(_cursorIndexOfLinkURL);
          }
          // Adds the alert to the caller's list for its location. That list later becomes
          // alertEntities on the matching WXRoomWeather.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because every column in this class is read and bound directly through
   * cursor getters and bind calls for its Java type. No type converter takes part in any query or
   * statement here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Defines the SQLite schema of nine tables for weather, settings and widgets, and hands out the
 * data access objects that read and write them. When the file is first opened, the helper built in
 * createOpenHelper creates the tables and records a schema identity hash. On later opens the
 * library checks that hash, or falls back to comparing every table's columns and foreign keys with
 * the expected layout in onValidateSchema. Every open turns on foreign key enforcement, so
 * deleting a row from TABLE_WEATHER_INFO cascades to the six child tables that reference its
 * COL_WEATHER_KEY. The four DAO getters create their object on first use and then return the same
 * instance to every caller, and clearAllTables empties all tables in one transaction before
 * compacting the file.
 */
package com.samsung.android.weather.persistence.source.local.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.samsung.android.weather.persistence.source.local.room.dao.WXCursorDao;
import com.samsung.android.weather.persistence.source.local.room.dao.WXCursorDao_Impl;
import com.samsung.android.weather.persistence.source.local.room.dao.WXDao;
import com.samsung.android.weather.persistence.source.local.room.dao.WXDao_Impl;
import com.samsung.android.weather.persistence.source.local.room.dao.WXSettingDao;
import com.samsung.android.weather.persistence.source.local.room.dao.WXSettingDao_Impl;
import com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao;
import com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Concrete database class that overrides the DAO getters declared by WXRoomDB and supplies the
 * schema callbacks used while the file is opened. Besides the four cached DAO fields it keeps no
 * state of its own. It writes mDatabase and reads mCallbacks, which come from the superclass.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WXRoomDB_Impl extends WXRoomDB {
  // Cached DAO returned by weatherEntityDao, null until the first call. It is volatile so that a
  // thread taking the unlocked fast path in the getter sees an object fully built by another
  // thread inside the synchronized block, never a half-constructed one.
  private volatile WXDao _wXDao;

  // Holds the weatherCursorDao instance, with the same null-until-first-use, volatile publication
  // rule as _wXDao.
  private volatile WXCursorDao _wXCursorDao;

  // Holds the settingEntityDao instance, with the same null-until-first-use, volatile publication
  // rule as _wXDao.
  private volatile WXSettingDao _wXSettingDao;

  // Holds the widgetEntityDao instance, with the same null-until-first-use, volatile publication
  // rule as _wXDao.
  private volatile WXWidgetDao _wXWidgetDao;

  // Builds the helper that owns the database file. The library calls the delegate defined inside
  // at fixed points: createAllTables and onCreate for a new file, onPreMigrate and onPostMigrate
  // around migrations, dropAllTables for a destructive reset, onOpen on every open, and
  // onValidateSchema when the stored identity hash cannot be used. The concrete SQLite
  // implementation comes from the factory held in config, not from this method.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate receives 976 as the schema version. The two strings passed after it are the
    // identity hash and a legacy hash. On open, RoomOpenHelper compares the hash stored in
    // room_master_table with them and throws if neither matches. The DDL, the expected TableInfo
    // below, the hash and the version therefore describe one schema and have to change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(976) {
      // Called for a new file and again after dropAllTables during a destructive reset. Every
      // statement uses IF NOT EXISTS, so a table that already exists is left untouched rather than
      // replaced; its layout is then only checked by onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Parent table with one row per stored location, keyed by the non-null text
        // COL_WEATHER_KEY. COL_WEATHER_LOCATION is the only other NOT NULL column, so an insert
        // must supply both. Six child tables point at this key with ON DELETE CASCADE, so removing
        // a row here also removes that location's hourly, daily, life index, web menu, alert and
        // short-term hourly rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_WEATHER_INFO` (`COL_WEATHER_CONVERTED_ICON_NUM` INTEGER, `COL_WEATHER_TIME` INTEGER, `COL_WEATHER_CURRENT_TEMP` REAL, `COL_WEATHER_WEATHER_TEXT` TEXT, `COL_WEATHER_NAME` TEXT, `COL_WEATHER_NAME_ENG` TEXT, `COL_WEATHER_KEY` TEXT NOT NULL, `COL_WEATHER_AQI_INDEX` INTEGER, `COL_WEATHER_STATE` TEXT, `COL_WEATHER_STATE_ENG` TEXT, `COL_WEATHER_COUNTRY` TEXT, `COL_WEATHER_COUNTRY_ENG` TEXT, `COL_WEATHER_LOCATION` TEXT NOT NULL, `COL_WEATHER_LATITUDE` TEXT, `COL_WEATHER_LONGITUDE` TEXT, `COL_WEATHER_THEME_CODE` TEXT, `COL_WEATHER_TIMEZONE` TEXT, `COL_WEATHER_IS_DAYLIGHT_SAVING` INTEGER, `COL_WEATHER_UPDATE_TIME` INTEGER, `COL_WEATHER_SUNRISE_TIME` INTEGER, `COL_WEATHER_SUNSET_TIME` INTEGER, `COL_WEATHER_IS_DAY_OR_NIGHT` INTEGER, `COL_WEATHER_FEELSLIKE_TEMP` REAL, `COL_WEATHER_HIGH_TEMP` REAL, `COL_WEATHER_LOW_TEMP` REAL, `COL_WEATHER_YESTERDAY_HIGH_TEMP` REAL, `COL_WEATHER_YESTERDAY_LOW_TEMP` REAL, `COL_WEATHER_ICON_NUM` INTEGER, `COL_WEATHER_FORECAST_TEXT` TEXT, `COL_WEATHER_DAY_RAIN_PROBABILITY` INTEGER, `COL_WEATHER_DAY_SNOW_PROBABILITY` INTEGER, `COL_WEATHER_DAY_HAIL_PROBABILITY` INTEGER, `COL_WEATHER_DAY_PRECIPITATION_PROBABILITY` INTEGER, `COL_WEATHER_DAY_RAIN_AMOUNT` REAL, `COL_WEATHER_DAY_SNOW_AMOUNT` REAL, `COL_WEATHER_DAY_HAIL_AMOUNT` REAL, `COL_WEATHER_DAY_PRECIPITATION_AMOUNT` REAL, `COL_WEATHER_NIGHT_RAIN_PROBABILITY` INTEGER, `COL_WEATHER_NIGHT_SNOW_PROBABILITY` INTEGER, `COL_WEATHER_NIGHT_HAIL_PROBABILITY` INTEGER, `COL_WEATHER_NIGHT_PRECIPITATION_PROBABILITY` INTEGER, `COL_WEATHER_NIGHT_RAIN_AMOUNT` REAL, `COL_WEATHER_NIGHT_SNOW_AMOUNT` REAL, `COL_WEATHER_NIGHT_HAIL_AMOUNT` REAL, `COL_WEATHER_NIGHT_PRECIPITATION_AMOUNT` REAL, `COL_WEATHER_URL` TEXT, `COL_WEATHER_ORDER` INTEGER, `COL_WEATHER_HAS_INDEX` TEXT, `COL_WEATHER_PRIVACY` TEXT, `COL_WEATHER_BROADCAST` TEXT, `COL_WEATHER_10MIN` TEXT, `COL_WEATHER_PROVIDER_NAME` TEXT, `COL_WEATHER_INSIGHT_SERIALIZED_JSON` TEXT, PRIMARY KEY(`COL_WEATHER_KEY`))");
        // The composite key allows one row per location and timestamp. For example, inserting a
        // second row with the same COL_WEATHER_KEY and COL_HOURLY_TIME conflicts with the first.
        // The foreign key requires the key to exist in TABLE_WEATHER_INFO while enforcement is on,
        // and deleting the parent deletes these rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_HOURLY_INFO` (`COL_WEATHER_KEY` TEXT NOT NULL, `COL_HOURLY_TIME` INTEGER NOT NULL, `COL_HOURLY_IS_DAY_OR_NIGHT` INTEGER, `COL_HOURLY_CURRENT_TEMP` REAL, `COL_HOURLY_HIGH_TEMP` REAL, `COL_HOURLY_LOW_TEMP` REAL, `COL_HOURLY_ICON_NUM` INTEGER, `COL_HOURLY_CONVERTED_ICON_NUM` INTEGER, `COL_HOURLY_RAIN_PROBABILITY` INTEGER, `COL_HOURLY_WIND_DIRECTION` TEXT, `COL_HOURLY_WIND_SPEED` INTEGER, `COL_HOURLY_HUMIDITY` INTEGER, `COL_HOURLY_WEATHER_TEXT` TEXT, `COL_HOURLY_URL` TEXT, `COL_HOURLY_PM25F` INTEGER, `COL_HOURLY_PM25FLEVEL` INTEGER, `COL_HOURLY_AQI` INTEGER, `COL_HOURLY_RAIN_PRECIPITATION` INTEGER, PRIMARY KEY(`COL_WEATHER_KEY`, `COL_HOURLY_TIME`), FOREIGN KEY(`COL_WEATHER_KEY`) REFERENCES `TABLE_WEATHER_INFO`(`COL_WEATHER_KEY`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same layout rule as the hourly table, keyed by location and COL_DAILY_TIME. The key
        // columns are not the first ones declared, which SQLite allows because the PRIMARY KEY
        // clause lists them explicitly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_DAILY_INFO` (`COL_DAILY_HIGH_TEMP` REAL, `COL_DAILY_LOW_TEMP` REAL, `COL_DAILY_CONVERTED_ICON_NUM` INTEGER, `COL_WEATHER_KEY` TEXT NOT NULL, `COL_DAILY_TIME` INTEGER NOT NULL, `COL_DAILY_CURRENT_TEMP` REAL, `COL_DAILY_ICON_NUM` INTEGER, `COL_DAILY_ICON_DAY_NUM` INTEGER, `COL_DAILY_CONVERTED_ICON_DAY_NUM` INTEGER, `COL_DAILY_ICON_NIGHT_NUM` INTEGER, `COL_DAILY_CONVERTED_ICON_NIGHT_NUM` INTEGER, `COL_DAILY_PM10` REAL, `COL_DAILY_PM10LEVEL` INTEGER, `COL_DAILY_PM25` REAL, `COL_DAILY_PM25LEVEL` INTEGER, `COL_DAILY_WEATHER_TEXT` TEXT, `COL_DAILY_WEATHER_TEXT_NIGHT` TEXT, `COL_DAILY_URL` TEXT, `COL_DAILY_PROBABILITY` INTEGER, PRIMARY KEY(`COL_WEATHER_KEY`, `COL_DAILY_TIME`), FOREIGN KEY(`COL_WEATHER_KEY`) REFERENCES `TABLE_WEATHER_INFO`(`COL_WEATHER_KEY`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Three-part key: one row per location, COL_LIFE_INDEX_TYPE and COL_LIFE_INDEX_CATEGORY.
        // The same type under two categories gives two rows, and category is NOT NULL because it
        // is part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_LIFE_INDEX_INFO` (`COL_WEATHER_KEY` TEXT NOT NULL, `COL_LIFE_INDEX_TYPE` INTEGER NOT NULL, `COL_LIFE_INDEX_TEXT` TEXT, `COL_LIFE_INDEX_VALUE` REAL, `COL_LIFE_INDEX_PRIORITY` INTEGER, `COL_LIFE_INDEX_LEVEL` INTEGER, `COL_LIFE_INDEX_URL` TEXT, `COL_LIFE_INDEX_CATEGORY` INTEGER NOT NULL, PRIMARY KEY(`COL_WEATHER_KEY`, `COL_LIFE_INDEX_TYPE`, `COL_LIFE_INDEX_CATEGORY`), FOREIGN KEY(`COL_WEATHER_KEY`) REFERENCES `TABLE_WEATHER_INFO`(`COL_WEATHER_KEY`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by location, title and URL. COL_WEB_MENU_TYPE is NOT NULL but outside the key, so
        // two entries that differ only in type collide on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_WEB_MENU_INFO` (`COL_WEATHER_KEY` TEXT NOT NULL, `COL_WEB_MENU_TYPE` INTEGER NOT NULL, `COL_WEB_MENU_TITLE` TEXT NOT NULL, `COL_WEB_MENU_IMAGE` TEXT, `COL_WEB_MENU_URL` TEXT NOT NULL, `COL_WEB_MENU_UPDATE_TIME` INTEGER, PRIMARY KEY(`COL_WEATHER_KEY`, `COL_WEB_MENU_TITLE`, `COL_WEB_MENU_URL`), FOREIGN KEY(`COL_WEATHER_KEY`) REFERENCES `TABLE_WEATHER_INFO`(`COL_WEATHER_KEY`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by the single INTEGER column COL_SETTING_ID, which in SQLite makes it an alias of
        // the rowid. Most columns are NOT NULL and have no DEFAULT, so every insert must supply a
        // value for each of them. The table has no foreign key, so settings survive deletion of
        // weather rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_SETTING_INFO` (`COL_SETTING_TEMP_SCALE` INTEGER NOT NULL, `COL_SETTING_LAST_SEL_LOCATION` TEXT, `COL_SETTING_LAST_EDGE_LOCATION` TEXT, `COL_SETTING_ID` INTEGER NOT NULL, `COL_SETTING_AUTO_REFRESH_TIME` INTEGER NOT NULL, `COL_SETTING_AUTO_REF_NEXT_TIME` INTEGER NOT NULL, `COL_SETTING_NOTIFICATION_SET_TIME` INTEGER NOT NULL, `COL_SETTING_SHOW_USE_LOCATION_POPUP` INTEGER NOT NULL, `COL_SETTING_WIDGET_COUNT` INTEGER NOT NULL, `DAEMON_DIVISION_CHECK` TEXT NOT NULL, `COL_SETTING_DEFAULT_LOCATION` TEXT, `COL_SETTING_LOCATION_SERVICES` INTEGER NOT NULL, `COL_SETTING_SHOW_MOBILE_POPUP` INTEGER NOT NULL, `COL_SETTING_SHOW_WLAN_POPUP` INTEGER NOT NULL, `COL_SETTING_SHOW_CHARGER_POPUP` INTEGER NOT NULL, `COL_SETTING_INITIAL_CP_TYPE` TEXT, `COL_SETTING_RESTORE_MODE` INTEGER NOT NULL, `COL_SETTING_RECOMMEND_UPDATE_TIME` INTEGER, `COL_SETTING_MIGRATION_DONE` INTEGER NOT NULL, `COL_SETTING_PINNED_LOCATION` INTEGER NOT NULL, `COL_SETTING_SHOW_ALERT` INTEGER NOT NULL, `COL_SETTING_MARKET_UPDATE_BADGE` INTEGER, `COL_SETTING_FORCED_UPDATE` INTEGER, `COL_SETTING_IS_INIT_DONE` INTEGER, `COL_SETTING_AUTO_REFRESH_ON_OPENING` INTEGER, `COL_SETTING_ST_SETTINGS_STATE` INTEGER, `COL_SETTING_PP_VERSION` INTEGER, `COL_SETTING_PP_GRANT_VERSION` INTEGER, PRIMARY KEY(`COL_SETTING_ID`))");
        // One row per location and COL_ALERT_DETAIL_KEY. COL_ALERT_ISSUE_TIME is stored as TEXT
        // while COL_ALERT_EXPIRE_TIME is INTEGER, so the two times are read back with different
        // types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_ALERT_INFO` (`COL_WEATHER_KEY` TEXT NOT NULL, `COL_ALERT_DETAIL_KEY` TEXT NOT NULL, `COL_ALERT_DESCRIPTION` TEXT, `COL_ALERT_SEVERITY_CODE` INTEGER, `COL_ALERT_EXPIRE_TIME` INTEGER, `COL_ALERT_ISSUE_TIME` TEXT, `COL_ALERT_ISSUE_TIMEZONE` TEXT, `COL_ALERT_LINK_URL` TEXT, PRIMARY KEY(`COL_WEATHER_KEY`, `COL_ALERT_DETAIL_KEY`), FOREIGN KEY(`COL_WEATHER_KEY`) REFERENCES `TABLE_WEATHER_INFO`(`COL_WEATHER_KEY`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keyed by COL_WIDGET_ID. COL_WEATHER_KEY is nullable and has no foreign key, so widget
        // rows are not removed when a location row is deleted, and they may hold a key that
        // TABLE_WEATHER_INFO does not contain.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_WIDGET_INFO` (`COL_WIDGET_ID` INTEGER NOT NULL, `COL_WEATHER_KEY` TEXT, `COL_WIDGET_BACKGROUND_COLOR` INTEGER, `COL_WIDGET_BACKGROUND_TRANSPARENCY` REAL, `COL_WIDGET_NIGHT_MODE` INTEGER, `COL_WIDGET_RESTORE_MODE` INTEGER, `COL_WIDGET_ADDED_IN_DCM_LAUNCHER` INTEGER, PRIMARY KEY(`COL_WIDGET_ID`))");
        // Mirrors the hourly table column for column under COL_SHORT_TERM_HOURLY_ names, with the
        // same composite key and cascading foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TABLE_SHORT_TERM_HOURLY_INFO` (`COL_WEATHER_KEY` TEXT NOT NULL, `COL_SHORT_TERM_HOURLY_TIME` INTEGER NOT NULL, `COL_SHORT_TERM_HOURLY_IS_DAY_OR_NIGHT` INTEGER, `COL_SHORT_TERM_HOURLY_HOURLY_CURRENT_TEMP` REAL, `COL_SHORT_TERM_HOURLY_HIGH_TEMP` REAL, `COL_SHORT_TERM_HOURLY_LOW_TEMP` REAL, `COL_SHORT_TERM_HOURLY_ICON_NUM` INTEGER, `COL_SHORT_TERM_HOURLY_CONVERTED_ICON_NUM` INTEGER, `COL_SHORT_TERM_HOURLY_RAIN_PROBABILITY` INTEGER, `COL_SHORT_TERM_HOURLY_WIND_DIRECTION` TEXT, `COL_SHORT_TERM_HOURLY_WIND_SPEED` INTEGER, `COL_SHORT_TERM_HOURLY_HUMIDITY` INTEGER, `COL_SHORT_TERM_HOURLY_WEATHER_TEXT` TEXT, `COL_SHORT_TERM_HOURLY_URL` TEXT, `COL_SHORT_TERM_HOURLY_PM25F` INTEGER, `COL_SHORT_TERM_HOURLY_PM25FLEVEL` INTEGER, `COL_SHORT_TERM_HOURLY_AQI` INTEGER, `COL_SHORT_TERM_HOURLY_RAIN_PRECIPITATION` INTEGER, PRIMARY KEY(`COL_WEATHER_KEY`, `COL_SHORT_TERM_HOURLY_TIME`), FOREIGN KEY(`COL_WEATHER_KEY`) REFERENCES `TABLE_WEATHER_INFO`(`COL_WEATHER_KEY`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Bookkeeping table read by the open helper to find the schema identity of an existing
        // file. It is not part of the entity schema and is not dropped by dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so recreating the tables
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f54bf19996af28b196ee7d1fb88d4c3c')");
      }

      // Used for destructive resets: every entity table is dropped, then the library recreates
      // them through createAllTables. Stored data is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_WEATHER_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_HOURLY_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_DAILY_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_LIFE_INDEX_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_WEB_MENU_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_SETTING_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_ALERT_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_WIDGET_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `TABLE_SHORT_TERM_HOURLY_INFO`");
        // mCallbacks is a superclass field and may be null when no callbacks were registered,
        // hence the guard. The callbacks run only after all tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, so callback code sees the tables already
      // in place. Its only work is forwarding to the registered callbacks, in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration. The order matters: the database reference
      // is stored first, foreign keys are enabled before any callback can write, and the
      // invalidation tracker is set up before callbacks run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The superclass uses mDatabase as the open connection for its own operations, so it must
        // be set before anything else touches the database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection for the tables listed in
        // createInvalidationTracker, so observers are told when queries touch those tables.
        internalInitInvalidationTracker(_db);
        // User callbacks see a connection that already has foreign keys on and change tracking
        // prepared.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before a migration runs, removes any full-text-search sync triggers the library may have
      // created, so migration statements run against plain tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing needs restoring after a migration, because no table here is a
      // full-text or view-backed table.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the real file table by table, in the same order as createAllTables, and stops at
      // the first mismatch. For each table it builds the expected column map, foreign keys and
      // indices, reads the actual layout from the database, and compares the two with equals. A
      // false result makes the open fail with the returned message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes name, declared type, not-null flag, primary key position and
        // default value. Position 0 means the column is outside the key, and 1, 2, 3 give its
        // place in the PRIMARY KEY clause. The map capacity equals the 53 columns that follow.
        final HashMap<String, TableInfo.Column> _columnsTABLEWEATHERINFO = new HashMap<String, TableInfo.Column>(53);
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_CONVERTED_ICON_NUM", new TableInfo.Column("COL_WEATHER_CONVERTED_ICON_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_TIME", new TableInfo.Column("COL_WEATHER_TIME", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_CURRENT_TEMP", new TableInfo.Column("COL_WEATHER_CURRENT_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_WEATHER_TEXT", new TableInfo.Column("COL_WEATHER_WEATHER_TEXT", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_NAME", new TableInfo.Column("COL_WEATHER_NAME", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_NAME_ENG", new TableInfo.Column("COL_WEATHER_NAME_ENG", "TEXT", false, 0, null, 1));
        // Expected as non-null and first (and only) key column, matching NOT NULL and PRIMARY
        // KEY(COL_WEATHER_KEY) in the DDL.
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_KEY", new TableInfo.Column("COL_WEATHER_KEY", "TEXT", true, 1, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_AQI_INDEX", new TableInfo.Column("COL_WEATHER_AQI_INDEX", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_STATE", new TableInfo.Column("COL_WEATHER_STATE", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_STATE_ENG", new TableInfo.Column("COL_WEATHER_STATE_ENG", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_COUNTRY", new TableInfo.Column("COL_WEATHER_COUNTRY", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_COUNTRY_ENG", new TableInfo.Column("COL_WEATHER_COUNTRY_ENG", "TEXT", false, 0, null, 1));
        // Not null but outside the key, so the position is 0. A file whose column allows nulls
        // would fail validation here.
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_LOCATION", new TableInfo.Column("COL_WEATHER_LOCATION", "TEXT", true, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_LATITUDE", new TableInfo.Column("COL_WEATHER_LATITUDE", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_LONGITUDE", new TableInfo.Column("COL_WEATHER_LONGITUDE", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_THEME_CODE", new TableInfo.Column("COL_WEATHER_THEME_CODE", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_TIMEZONE", new TableInfo.Column("COL_WEATHER_TIMEZONE", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_IS_DAYLIGHT_SAVING", new TableInfo.Column("COL_WEATHER_IS_DAYLIGHT_SAVING", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_UPDATE_TIME", new TableInfo.Column("COL_WEATHER_UPDATE_TIME", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_SUNRISE_TIME", new TableInfo.Column("COL_WEATHER_SUNRISE_TIME", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_SUNSET_TIME", new TableInfo.Column("COL_WEATHER_SUNSET_TIME", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_IS_DAY_OR_NIGHT", new TableInfo.Column("COL_WEATHER_IS_DAY_OR_NIGHT", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_FEELSLIKE_TEMP", new TableInfo.Column("COL_WEATHER_FEELSLIKE_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_HIGH_TEMP", new TableInfo.Column("COL_WEATHER_HIGH_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_LOW_TEMP", new TableInfo.Column("COL_WEATHER_LOW_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_YESTERDAY_HIGH_TEMP", new TableInfo.Column("COL_WEATHER_YESTERDAY_HIGH_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_YESTERDAY_LOW_TEMP", new TableInfo.Column("COL_WEATHER_YESTERDAY_LOW_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_ICON_NUM", new TableInfo.Column("COL_WEATHER_ICON_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_FORECAST_TEXT", new TableInfo.Column("COL_WEATHER_FORECAST_TEXT", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_DAY_RAIN_PROBABILITY", new TableInfo.Column("COL_WEATHER_DAY_RAIN_PROBABILITY", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_DAY_SNOW_PROBABILITY", new TableInfo.Column("COL_WEATHER_DAY_SNOW_PROBABILITY", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_DAY_HAIL_PROBABILITY", new TableInfo.Column("COL_WEATHER_DAY_HAIL_PROBABILITY", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_DAY_PRECIPITATION_PROBABILITY", new TableInfo.Column("COL_WEATHER_DAY_PRECIPITATION_PROBABILITY", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_DAY_RAIN_AMOUNT", new TableInfo.Column("COL_WEATHER_DAY_RAIN_AMOUNT", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_DAY_SNOW_AMOUNT", new TableInfo.Column("COL_WEATHER_DAY_SNOW_AMOUNT", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_DAY_HAIL_AMOUNT", new TableInfo.Column("COL_WEATHER_DAY_HAIL_AMOUNT", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_DAY_PRECIPITATION_AMOUNT", new TableInfo.Column("COL_WEATHER_DAY_PRECIPITATION_AMOUNT", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_NIGHT_RAIN_PROBABILITY", new TableInfo.Column("COL_WEATHER_NIGHT_RAIN_PROBABILITY", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_NIGHT_SNOW_PROBABILITY", new TableInfo.Column("COL_WEATHER_NIGHT_SNOW_PROBABILITY", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_NIGHT_HAIL_PROBABILITY", new TableInfo.Column("COL_WEATHER_NIGHT_HAIL_PROBABILITY", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_NIGHT_PRECIPITATION_PROBABILITY", new TableInfo.Column("COL_WEATHER_NIGHT_PRECIPITATION_PROBABILITY", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_NIGHT_RAIN_AMOUNT", new TableInfo.Column("COL_WEATHER_NIGHT_RAIN_AMOUNT", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_NIGHT_SNOW_AMOUNT", new TableInfo.Column("COL_WEATHER_NIGHT_SNOW_AMOUNT", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_NIGHT_HAIL_AMOUNT", new TableInfo.Column("COL_WEATHER_NIGHT_HAIL_AMOUNT", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_NIGHT_PRECIPITATION_AMOUNT", new TableInfo.Column("COL_WEATHER_NIGHT_PRECIPITATION_AMOUNT", "REAL", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_URL", new TableInfo.Column("COL_WEATHER_URL", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_ORDER", new TableInfo.Column("COL_WEATHER_ORDER", "INTEGER", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_HAS_INDEX", new TableInfo.Column("COL_WEATHER_HAS_INDEX", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_PRIVACY", new TableInfo.Column("COL_WEATHER_PRIVACY", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_BROADCAST", new TableInfo.Column("COL_WEATHER_BROADCAST", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_10MIN", new TableInfo.Column("COL_WEATHER_10MIN", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_PROVIDER_NAME", new TableInfo.Column("COL_WEATHER_PROVIDER_NAME", "TEXT", false, 0, null, 1));
        _columnsTABLEWEATHERINFO.put("COL_WEATHER_INSIGHT_SERIALIZED_JSON", new TableInfo.Column("COL_WEATHER_INSIGHT_SERIALIZED_JSON", "TEXT", false, 0, null, 1));
        // The parent table declares no foreign keys or indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLEWEATHERINFO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTABLEWEATHERINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLEWEATHERINFO = new TableInfo("TABLE_WEATHER_INFO", _columnsTABLEWEATHERINFO, _foreignKeysTABLEWEATHERINFO, _indicesTABLEWEATHERINFO);
        // Reads the actual column, foreign key and index layout of the named table from the open
        // file. This is the value that equals compares against the expected layout.
        final TableInfo _existingTABLEWEATHERINFO = TableInfo.read(_db, "TABLE_WEATHER_INFO");
        // On mismatch the message lists the expected and found layouts, so the differing column or
        // key can be read off directly. Later tables are not checked.
        if (!_infoTABLEWEATHERINFO.equals(_existingTABLEWEATHERINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_WEATHER_INFO(com.samsung.android.weather.persistence.source.local.room.entities.WXRoomEntity).\n"
                  + " Expected:\n" + _infoTABLEWEATHERINFO + "\n"
                  + " Found:\n" + _existingTABLEWEATHERINFO);
        }
        final HashMap<String, TableInfo.Column> _columnsTABLEHOURLYINFO = new HashMap<String, TableInfo.Column>(18);
        _columnsTABLEHOURLYINFO.put("COL_WEATHER_KEY", new TableInfo.Column("COL_WEATHER_KEY", "TEXT", true, 1, null, 1));
        // Key positions 1 and 2 reproduce PRIMARY KEY(COL_WEATHER_KEY, COL_HOURLY_TIME). Swapping
        // them would not match a file created by the DDL above.
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_TIME", new TableInfo.Column("COL_HOURLY_TIME", "INTEGER", true, 2, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_IS_DAY_OR_NIGHT", new TableInfo.Column("COL_HOURLY_IS_DAY_OR_NIGHT", "INTEGER", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_CURRENT_TEMP", new TableInfo.Column("COL_HOURLY_CURRENT_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_HIGH_TEMP", new TableInfo.Column("COL_HOURLY_HIGH_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_LOW_TEMP", new TableInfo.Column("COL_HOURLY_LOW_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_ICON_NUM", new TableInfo.Column("COL_HOURLY_ICON_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_CONVERTED_ICON_NUM", new TableInfo.Column("COL_HOURLY_CONVERTED_ICON_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_RAIN_PROBABILITY", new TableInfo.Column("COL_HOURLY_RAIN_PROBABILITY", "INTEGER", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_WIND_DIRECTION", new TableInfo.Column("COL_HOURLY_WIND_DIRECTION", "TEXT", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_WIND_SPEED", new TableInfo.Column("COL_HOURLY_WIND_SPEED", "INTEGER", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_HUMIDITY", new TableInfo.Column("COL_HOURLY_HUMIDITY", "INTEGER", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_WEATHER_TEXT", new TableInfo.Column("COL_HOURLY_WEATHER_TEXT", "TEXT", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_URL", new TableInfo.Column("COL_HOURLY_URL", "TEXT", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_PM25F", new TableInfo.Column("COL_HOURLY_PM25F", "INTEGER", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_PM25FLEVEL", new TableInfo.Column("COL_HOURLY_PM25FLEVEL", "INTEGER", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_AQI", new TableInfo.Column("COL_HOURLY_AQI", "INTEGER", false, 0, null, 1));
        _columnsTABLEHOURLYINFO.put("COL_HOURLY_RAIN_PRECIPITATION", new TableInfo.Column("COL_HOURLY_RAIN_PRECIPITATION", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLEHOURLYINFO = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, then
        // the local and referenced columns. So "CASCADE" then "NO ACTION" matches ON UPDATE NO
        // ACTION ON DELETE CASCADE in the DDL, despite the opposite order there.
        _foreignKeysTABLEHOURLYINFO.add(new TableInfo.ForeignKey("TABLE_WEATHER_INFO", "CASCADE", "NO ACTION", Arrays.asList("COL_WEATHER_KEY"), Arrays.asList("COL_WEATHER_KEY")));
        final HashSet<TableInfo.Index> _indicesTABLEHOURLYINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLEHOURLYINFO = new TableInfo("TABLE_HOURLY_INFO", _columnsTABLEHOURLYINFO, _foreignKeysTABLEHOURLYINFO, _indicesTABLEHOURLYINFO);
        final TableInfo _existingTABLEHOURLYINFO = TableInfo.read(_db, "TABLE_HOURLY_INFO");
        if (!_infoTABLEHOURLYINFO.equals(_existingTABLEHOURLYINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_HOURLY_INFO(com.samsung.android.weather.persistence.source.local.room.entities.WXHourlyRoomEntity).\n"
                  + " Expected:\n" + _infoTABLEHOURLYINFO + "\n"
                  + " Found:\n" + _existingTABLEHOURLYINFO);
        }
        final HashMap<String, TableInfo.Column> _columnsTABLEDAILYINFO = new HashMap<String, TableInfo.Column>(19);
        _columnsTABLEDAILYINFO.put("COL_DAILY_HIGH_TEMP", new TableInfo.Column("COL_DAILY_HIGH_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_LOW_TEMP", new TableInfo.Column("COL_DAILY_LOW_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_CONVERTED_ICON_NUM", new TableInfo.Column("COL_DAILY_CONVERTED_ICON_NUM", "INTEGER", false, 0, null, 1));
        // COL_WEATHER_KEY is declared fourth in the table but holds key position 1, because
        // positions follow the PRIMARY KEY clause, not column order.
        _columnsTABLEDAILYINFO.put("COL_WEATHER_KEY", new TableInfo.Column("COL_WEATHER_KEY", "TEXT", true, 1, null, 1));
        // Second key column. Together with position 1 above, it gives one row per location and day
        // timestamp.
        _columnsTABLEDAILYINFO.put("COL_DAILY_TIME", new TableInfo.Column("COL_DAILY_TIME", "INTEGER", true, 2, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_CURRENT_TEMP", new TableInfo.Column("COL_DAILY_CURRENT_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_ICON_NUM", new TableInfo.Column("COL_DAILY_ICON_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_ICON_DAY_NUM", new TableInfo.Column("COL_DAILY_ICON_DAY_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_CONVERTED_ICON_DAY_NUM", new TableInfo.Column("COL_DAILY_CONVERTED_ICON_DAY_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_ICON_NIGHT_NUM", new TableInfo.Column("COL_DAILY_ICON_NIGHT_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_CONVERTED_ICON_NIGHT_NUM", new TableInfo.Column("COL_DAILY_CONVERTED_ICON_NIGHT_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_PM10", new TableInfo.Column("COL_DAILY_PM10", "REAL", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_PM10LEVEL", new TableInfo.Column("COL_DAILY_PM10LEVEL", "INTEGER", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_PM25", new TableInfo.Column("COL_DAILY_PM25", "REAL", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_PM25LEVEL", new TableInfo.Column("COL_DAILY_PM25LEVEL", "INTEGER", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_WEATHER_TEXT", new TableInfo.Column("COL_DAILY_WEATHER_TEXT", "TEXT", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_WEATHER_TEXT_NIGHT", new TableInfo.Column("COL_DAILY_WEATHER_TEXT_NIGHT", "TEXT", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_URL", new TableInfo.Column("COL_DAILY_URL", "TEXT", false, 0, null, 1));
        _columnsTABLEDAILYINFO.put("COL_DAILY_PROBABILITY", new TableInfo.Column("COL_DAILY_PROBABILITY", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLEDAILYINFO = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascading foreign key to the parent table as the hourly table.
        _foreignKeysTABLEDAILYINFO.add(new TableInfo.ForeignKey("TABLE_WEATHER_INFO", "CASCADE", "NO ACTION", Arrays.asList("COL_WEATHER_KEY"), Arrays.asList("COL_WEATHER_KEY")));
        final HashSet<TableInfo.Index> _indicesTABLEDAILYINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLEDAILYINFO = new TableInfo("TABLE_DAILY_INFO", _columnsTABLEDAILYINFO, _foreignKeysTABLEDAILYINFO, _indicesTABLEDAILYINFO);
        final TableInfo _existingTABLEDAILYINFO = TableInfo.read(_db, "TABLE_DAILY_INFO");
        if (!_infoTABLEDAILYINFO.equals(_existingTABLEDAILYINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_DAILY_INFO(com.samsung.android.weather.persistence.source.local.room.entities.WXDailyRoomEntity).\n"
                  + " Expected:\n" + _infoTABLEDAILYINFO + "\n"
                  + " Found:\n" + _existingTABLEDAILYINFO);
        }
        final HashMap<String, TableInfo.Column> _columnsTABLELIFEINDEXINFO = new HashMap<String, TableInfo.Column>(8);
        _columnsTABLELIFEINDEXINFO.put("COL_WEATHER_KEY", new TableInfo.Column("COL_WEATHER_KEY", "TEXT", true, 1, null, 1));
        // Second of three key columns. The next one, COL_LIFE_INDEX_CATEGORY, is declared last but
        // is still part of the key.
        _columnsTABLELIFEINDEXINFO.put("COL_LIFE_INDEX_TYPE", new TableInfo.Column("COL_LIFE_INDEX_TYPE", "INTEGER", true, 2, null, 1));
        _columnsTABLELIFEINDEXINFO.put("COL_LIFE_INDEX_TEXT", new TableInfo.Column("COL_LIFE_INDEX_TEXT", "TEXT", false, 0, null, 1));
        _columnsTABLELIFEINDEXINFO.put("COL_LIFE_INDEX_VALUE", new TableInfo.Column("COL_LIFE_INDEX_VALUE", "REAL", false, 0, null, 1));
        _columnsTABLELIFEINDEXINFO.put("COL_LIFE_INDEX_PRIORITY", new TableInfo.Column("COL_LIFE_INDEX_PRIORITY", "INTEGER", false, 0, null, 1));
        _columnsTABLELIFEINDEXINFO.put("COL_LIFE_INDEX_LEVEL", new TableInfo.Column("COL_LIFE_INDEX_LEVEL", "INTEGER", false, 0, null, 1));
        _columnsTABLELIFEINDEXINFO.put("COL_LIFE_INDEX_URL", new TableInfo.Column("COL_LIFE_INDEX_URL", "TEXT", false, 0, null, 1));
        // Position 3 completes the three-part key (location, type, category) exactly as listed in
        // the DDL.
        _columnsTABLELIFEINDEXINFO.put("COL_LIFE_INDEX_CATEGORY", new TableInfo.Column("COL_LIFE_INDEX_CATEGORY", "INTEGER", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLELIFEINDEXINFO = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTABLELIFEINDEXINFO.add(new TableInfo.ForeignKey("TABLE_WEATHER_INFO", "CASCADE", "NO ACTION", Arrays.asList("COL_WEATHER_KEY"), Arrays.asList("COL_WEATHER_KEY")));
        final HashSet<TableInfo.Index> _indicesTABLELIFEINDEXINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLELIFEINDEXINFO = new TableInfo("TABLE_LIFE_INDEX_INFO", _columnsTABLELIFEINDEXINFO, _foreignKeysTABLELIFEINDEXINFO, _indicesTABLELIFEINDEXINFO);
        final TableInfo _existingTABLELIFEINDEXINFO = TableInfo.read(_db, "TABLE_LIFE_INDEX_INFO");
        if (!_infoTABLELIFEINDEXINFO.equals(_existingTABLELIFEINDEXINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_LIFE_INDEX_INFO(com.samsung.android.weather.persistence.source.local.room.entities.WXLifeIndexRoomEntity).\n"
                  + " Expected:\n" + _infoTABLELIFEINDEXINFO + "\n"
                  + " Found:\n" + _existingTABLELIFEINDEXINFO);
        }
        final HashMap<String, TableInfo.Column> _columnsTABLEWEBMENUINFO = new HashMap<String, TableInfo.Column>(6);
        _columnsTABLEWEBMENUINFO.put("COL_WEATHER_KEY", new TableInfo.Column("COL_WEATHER_KEY", "TEXT", true, 1, null, 1));
        // Not null but position 0, confirming that type is not part of the web menu key.
        _columnsTABLEWEBMENUINFO.put("COL_WEB_MENU_TYPE", new TableInfo.Column("COL_WEB_MENU_TYPE", "INTEGER", true, 0, null, 1));
        // Title and URL take key positions 2 and 3 after the location key.
        _columnsTABLEWEBMENUINFO.put("COL_WEB_MENU_TITLE", new TableInfo.Column("COL_WEB_MENU_TITLE", "TEXT", true, 2, null, 1));
        _columnsTABLEWEBMENUINFO.put("COL_WEB_MENU_IMAGE", new TableInfo.Column("COL_WEB_MENU_IMAGE", "TEXT", false, 0, null, 1));
        _columnsTABLEWEBMENUINFO.put("COL_WEB_MENU_URL", new TableInfo.Column("COL_WEB_MENU_URL", "TEXT", true, 3, null, 1));
        _columnsTABLEWEBMENUINFO.put("COL_WEB_MENU_UPDATE_TIME", new TableInfo.Column("COL_WEB_MENU_UPDATE_TIME", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLEWEBMENUINFO = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTABLEWEBMENUINFO.add(new TableInfo.ForeignKey("TABLE_WEATHER_INFO", "CASCADE", "NO ACTION", Arrays.asList("COL_WEATHER_KEY"), Arrays.asList("COL_WEATHER_KEY")));
        final HashSet<TableInfo.Index> _indicesTABLEWEBMENUINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLEWEBMENUINFO = new TableInfo("TABLE_WEB_MENU_INFO", _columnsTABLEWEBMENUINFO, _foreignKeysTABLEWEBMENUINFO, _indicesTABLEWEBMENUINFO);
        final TableInfo _existingTABLEWEBMENUINFO = TableInfo.read(_db, "TABLE_WEB_MENU_INFO");
        if (!_infoTABLEWEBMENUINFO.equals(_existingTABLEWEBMENUINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_WEB_MENU_INFO(com.samsung.android.weather.persistence.source.local.room.entities.WXWebMenuRoomEntity).\n"
                  + " Expected:\n" + _infoTABLEWEBMENUINFO + "\n"
                  + " Found:\n" + _existingTABLEWEBMENUINFO);
        }
        // The capacity equals the 28 setting columns that follow. Each not-null flag here must
        // agree with the NOT NULL markers in the DDL, column by column.
        final HashMap<String, TableInfo.Column> _columnsTABLESETTINGINFO = new HashMap<String, TableInfo.Column>(28);
        _columnsTABLESETTINGINFO.put("COL_SETTING_TEMP_SCALE", new TableInfo.Column("COL_SETTING_TEMP_SCALE", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_LAST_SEL_LOCATION", new TableInfo.Column("COL_SETTING_LAST_SEL_LOCATION", "TEXT", false, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_LAST_EDGE_LOCATION", new TableInfo.Column("COL_SETTING_LAST_EDGE_LOCATION", "TEXT", false, 0, null, 1));
        // Declared fourth but the only key column, so its position is 1.
        _columnsTABLESETTINGINFO.put("COL_SETTING_ID", new TableInfo.Column("COL_SETTING_ID", "INTEGER", true, 1, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_AUTO_REFRESH_TIME", new TableInfo.Column("COL_SETTING_AUTO_REFRESH_TIME", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_AUTO_REF_NEXT_TIME", new TableInfo.Column("COL_SETTING_AUTO_REF_NEXT_TIME", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_NOTIFICATION_SET_TIME", new TableInfo.Column("COL_SETTING_NOTIFICATION_SET_TIME", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_SHOW_USE_LOCATION_POPUP", new TableInfo.Column("COL_SETTING_SHOW_USE_LOCATION_POPUP", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_WIDGET_COUNT", new TableInfo.Column("COL_SETTING_WIDGET_COUNT", "INTEGER", true, 0, null, 1));
        // Text column that is NOT NULL in the DDL and expected not null here. The name is used as
        // it stands in both places.
        _columnsTABLESETTINGINFO.put("DAEMON_DIVISION_CHECK", new TableInfo.Column("DAEMON_DIVISION_CHECK", "TEXT", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_DEFAULT_LOCATION", new TableInfo.Column("COL_SETTING_DEFAULT_LOCATION", "TEXT", false, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_LOCATION_SERVICES", new TableInfo.Column("COL_SETTING_LOCATION_SERVICES", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_SHOW_MOBILE_POPUP", new TableInfo.Column("COL_SETTING_SHOW_MOBILE_POPUP", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_SHOW_WLAN_POPUP", new TableInfo.Column("COL_SETTING_SHOW_WLAN_POPUP", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_SHOW_CHARGER_POPUP", new TableInfo.Column("COL_SETTING_SHOW_CHARGER_POPUP", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_INITIAL_CP_TYPE", new TableInfo.Column("COL_SETTING_INITIAL_CP_TYPE", "TEXT", false, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_RESTORE_MODE", new TableInfo.Column("COL_SETTING_RESTORE_MODE", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_RECOMMEND_UPDATE_TIME", new TableInfo.Column("COL_SETTING_RECOMMEND_UPDATE_TIME", "INTEGER", false, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_MIGRATION_DONE", new TableInfo.Column("COL_SETTING_MIGRATION_DONE", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_PINNED_LOCATION", new TableInfo.Column("COL_SETTING_PINNED_LOCATION", "INTEGER", true, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_SHOW_ALERT", new TableInfo.Column("COL_SETTING_SHOW_ALERT", "INTEGER", true, 0, null, 1));
        // From here to the end of the map, every setting column is nullable INTEGER, matching the
        // DDL columns that lack NOT NULL.
        _columnsTABLESETTINGINFO.put("COL_SETTING_MARKET_UPDATE_BADGE", new TableInfo.Column("COL_SETTING_MARKET_UPDATE_BADGE", "INTEGER", false, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_FORCED_UPDATE", new TableInfo.Column("COL_SETTING_FORCED_UPDATE", "INTEGER", false, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_IS_INIT_DONE", new TableInfo.Column("COL_SETTING_IS_INIT_DONE", "INTEGER", false, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_AUTO_REFRESH_ON_OPENING", new TableInfo.Column("COL_SETTING_AUTO_REFRESH_ON_OPENING", "INTEGER", false, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_ST_SETTINGS_STATE", new TableInfo.Column("COL_SETTING_ST_SETTINGS_STATE", "INTEGER", false, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_PP_VERSION", new TableInfo.Column("COL_SETTING_PP_VERSION", "INTEGER", false, 0, null, 1));
        _columnsTABLESETTINGINFO.put("COL_SETTING_PP_GRANT_VERSION", new TableInfo.Column("COL_SETTING_PP_GRANT_VERSION", "INTEGER", false, 0, null, 1));
        // Settings have no foreign key, so the expected set is empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLESETTINGINFO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTABLESETTINGINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLESETTINGINFO = new TableInfo("TABLE_SETTING_INFO", _columnsTABLESETTINGINFO, _foreignKeysTABLESETTINGINFO, _indicesTABLESETTINGINFO);
        final TableInfo _existingTABLESETTINGINFO = TableInfo.read(_db, "TABLE_SETTING_INFO");
        if (!_infoTABLESETTINGINFO.equals(_existingTABLESETTINGINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_SETTING_INFO(com.samsung.android.weather.persistence.source.local.room.entities.WXSettingRoomEntity).\n"
                  + " Expected:\n" + _infoTABLESETTINGINFO + "\n"
                  + " Found:\n" + _existingTABLESETTINGINFO);
        }
        final HashMap<String, TableInfo.Column> _columnsTABLEALERTINFO = new HashMap<String, TableInfo.Column>(8);
        _columnsTABLEALERTINFO.put("COL_WEATHER_KEY", new TableInfo.Column("COL_WEATHER_KEY", "TEXT", true, 1, null, 1));
        _columnsTABLEALERTINFO.put("COL_ALERT_DETAIL_KEY", new TableInfo.Column("COL_ALERT_DETAIL_KEY", "TEXT", true, 2, null, 1));
        _columnsTABLEALERTINFO.put("COL_ALERT_DESCRIPTION", new TableInfo.Column("COL_ALERT_DESCRIPTION", "TEXT", false, 0, null, 1));
        _columnsTABLEALERTINFO.put("COL_ALERT_SEVERITY_CODE", new TableInfo.Column("COL_ALERT_SEVERITY_CODE", "INTEGER", false, 0, null, 1));
        _columnsTABLEALERTINFO.put("COL_ALERT_EXPIRE_TIME", new TableInfo.Column("COL_ALERT_EXPIRE_TIME", "INTEGER", false, 0, null, 1));
        _columnsTABLEALERTINFO.put("COL_ALERT_ISSUE_TIME", new TableInfo.Column("COL_ALERT_ISSUE_TIME", "TEXT", false, 0, null, 1));
        _columnsTABLEALERTINFO.put("COL_ALERT_ISSUE_TIMEZONE", new TableInfo.Column("COL_ALERT_ISSUE_TIMEZONE", "TEXT", false, 0, null, 1));
        _columnsTABLEALERTINFO.put("COL_ALERT_LINK_URL", new TableInfo.Column("COL_ALERT_LINK_URL", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLEALERTINFO = new HashSet<TableInfo.ForeignKey>(1);
        // Alert rows cascade from the parent table just like the other child tables.
        _foreignKeysTABLEALERTINFO.add(new TableInfo.ForeignKey("TABLE_WEATHER_INFO", "CASCADE", "NO ACTION", Arrays.asList("COL_WEATHER_KEY"), Arrays.asList("COL_WEATHER_KEY")));
        final HashSet<TableInfo.Index> _indicesTABLEALERTINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLEALERTINFO = new TableInfo("TABLE_ALERT_INFO", _columnsTABLEALERTINFO, _foreignKeysTABLEALERTINFO, _indicesTABLEALERTINFO);
        final TableInfo _existingTABLEALERTINFO = TableInfo.read(_db, "TABLE_ALERT_INFO");
        if (!_infoTABLEALERTINFO.equals(_existingTABLEALERTINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_ALERT_INFO(com.samsung.android.weather.persistence.source.local.room.entities.WXAlertRoomEntity).\n"
                  + " Expected:\n" + _infoTABLEALERTINFO + "\n"
                  + " Found:\n" + _existingTABLEALERTINFO);
        }
        // Seven widget columns. Only COL_WIDGET_ID is not null.
        final HashMap<String, TableInfo.Column> _columnsTABLEWIDGETINFO = new HashMap<String, TableInfo.Column>(7);
        _columnsTABLEWIDGETINFO.put("COL_WIDGET_ID", new TableInfo.Column("COL_WIDGET_ID", "INTEGER", true, 1, null, 1));
        // Nullable and outside the key. The empty foreign key set below confirms that widget rows
        // are not tied to the parent table.
        _columnsTABLEWIDGETINFO.put("COL_WEATHER_KEY", new TableInfo.Column("COL_WEATHER_KEY", "TEXT", false, 0, null, 1));
        _columnsTABLEWIDGETINFO.put("COL_WIDGET_BACKGROUND_COLOR", new TableInfo.Column("COL_WIDGET_BACKGROUND_COLOR", "INTEGER", false, 0, null, 1));
        _columnsTABLEWIDGETINFO.put("COL_WIDGET_BACKGROUND_TRANSPARENCY", new TableInfo.Column("COL_WIDGET_BACKGROUND_TRANSPARENCY", "REAL", false, 0, null, 1));
        _columnsTABLEWIDGETINFO.put("COL_WIDGET_NIGHT_MODE", new TableInfo.Column("COL_WIDGET_NIGHT_MODE", "INTEGER", false, 0, null, 1));
        _columnsTABLEWIDGETINFO.put("COL_WIDGET_RESTORE_MODE", new TableInfo.Column("COL_WIDGET_RESTORE_MODE", "INTEGER", false, 0, null, 1));
        _columnsTABLEWIDGETINFO.put("COL_WIDGET_ADDED_IN_DCM_LAUNCHER", new TableInfo.Column("COL_WIDGET_ADDED_IN_DCM_LAUNCHER", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLEWIDGETINFO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTABLEWIDGETINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLEWIDGETINFO = new TableInfo("TABLE_WIDGET_INFO", _columnsTABLEWIDGETINFO, _foreignKeysTABLEWIDGETINFO, _indicesTABLEWIDGETINFO);
        final TableInfo _existingTABLEWIDGETINFO = TableInfo.read(_db, "TABLE_WIDGET_INFO");
        if (!_infoTABLEWIDGETINFO.equals(_existingTABLEWIDGETINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_WIDGET_INFO(com.samsung.android.weather.persistence.source.local.room.entities.WXWidgetRoomEntity).\n"
                  + " Expected:\n" + _infoTABLEWIDGETINFO + "\n"
                  + " Found:\n" + _existingTABLEWIDGETINFO);
        }
        // The layout repeats the hourly table's 18 columns under the short-term names, with the
        // same key positions and foreign key.
        final HashMap<String, TableInfo.Column> _columnsTABLESHORTTERMHOURLYINFO = new HashMap<String, TableInfo.Column>(18);
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_WEATHER_KEY", new TableInfo.Column("COL_WEATHER_KEY", "TEXT", true, 1, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_TIME", new TableInfo.Column("COL_SHORT_TERM_HOURLY_TIME", "INTEGER", true, 2, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_IS_DAY_OR_NIGHT", new TableInfo.Column("COL_SHORT_TERM_HOURLY_IS_DAY_OR_NIGHT", "INTEGER", false, 0, null, 1));
        // This column name contains HOURLY twice, here and in the DDL. Validation compares names
        // exactly, so both spellings must stay identical.
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_HOURLY_CURRENT_TEMP", new TableInfo.Column("COL_SHORT_TERM_HOURLY_HOURLY_CURRENT_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_HIGH_TEMP", new TableInfo.Column("COL_SHORT_TERM_HOURLY_HIGH_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_LOW_TEMP", new TableInfo.Column("COL_SHORT_TERM_HOURLY_LOW_TEMP", "REAL", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_ICON_NUM", new TableInfo.Column("COL_SHORT_TERM_HOURLY_ICON_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_CONVERTED_ICON_NUM", new TableInfo.Column("COL_SHORT_TERM_HOURLY_CONVERTED_ICON_NUM", "INTEGER", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_RAIN_PROBABILITY", new TableInfo.Column("COL_SHORT_TERM_HOURLY_RAIN_PROBABILITY", "INTEGER", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_WIND_DIRECTION", new TableInfo.Column("COL_SHORT_TERM_HOURLY_WIND_DIRECTION", "TEXT", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_WIND_SPEED", new TableInfo.Column("COL_SHORT_TERM_HOURLY_WIND_SPEED", "INTEGER", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_HUMIDITY", new TableInfo.Column("COL_SHORT_TERM_HOURLY_HUMIDITY", "INTEGER", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_WEATHER_TEXT", new TableInfo.Column("COL_SHORT_TERM_HOURLY_WEATHER_TEXT", "TEXT", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_URL", new TableInfo.Column("COL_SHORT_TERM_HOURLY_URL", "TEXT", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_PM25F", new TableInfo.Column("COL_SHORT_TERM_HOURLY_PM25F", "INTEGER", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_PM25FLEVEL", new TableInfo.Column("COL_SHORT_TERM_HOURLY_PM25FLEVEL", "INTEGER", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_AQI", new TableInfo.Column("COL_SHORT_TERM_HOURLY_AQI", "INTEGER", false, 0, null, 1));
        _columnsTABLESHORTTERMHOURLYINFO.put("COL_SHORT_TERM_HOURLY_RAIN_PRECIPITATION", new TableInfo.Column("COL_SHORT_TERM_HOURLY_RAIN_PRECIPITATION", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTABLESHORTTERMHOURLYINFO = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascading foreign key to TABLE_WEATHER_INFO as the other child tables.
        _foreignKeysTABLESHORTTERMHOURLYINFO.add(new TableInfo.ForeignKey("TABLE_WEATHER_INFO", "CASCADE", "NO ACTION", Arrays.asList("COL_WEATHER_KEY"), Arrays.asList("COL_WEATHER_KEY")));
        final HashSet<TableInfo.Index> _indicesTABLESHORTTERMHOURLYINFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTABLESHORTTERMHOURLYINFO = new TableInfo("TABLE_SHORT_TERM_HOURLY_INFO", _columnsTABLESHORTTERMHOURLYINFO, _foreignKeysTABLESHORTTERMHOURLYINFO, _indicesTABLESHORTTERMHOURLYINFO);
        final TableInfo _existingTABLESHORTTERMHOURLYINFO = TableInfo.read(_db, "TABLE_SHORT_TERM_HOURLY_INFO");
        if (!_infoTABLESHORTTERMHOURLYINFO.equals(_existingTABLESHORTTERMHOURLYINFO)) {
          return new RoomOpenHelper.ValidationResult(false, "TABLE_SHORT_TERM_HOURLY_INFO(com.samsung.android.weather.persistence.source.local.room.entities.WXShortTermHourlyRoomEntity).\n"
                  + " Expected:\n" + _infoTABLESHORTTERMHOURLYINFO + "\n"
                  + " Found:\n" + _existingTABLESHORTTERMHOURLYINFO);
        }
        // Reached only when all nine tables matched. The null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f54bf19996af28b196ee7d1fb88d4c3c", "fc1e3d5460eece7ffb7455a571c9c9aa");
    // Wires the open helper callback into a platform configuration that carries the context and
    // file name from config.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from config produces the concrete helper. The file is not opened here; that
    // happens when a database is first requested from the returned helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches the nine entity tables by name. There are no full-text shadow tables and
  // no views, so both maps are empty. A table missing from this list would not notify observers
  // when it changes.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TABLE_WEATHER_INFO","TABLE_HOURLY_INFO","TABLE_DAILY_INFO","TABLE_LIFE_INDEX_INFO","TABLE_WEB_MENU_INFO","TABLE_SETTING_INFO","TABLE_ALERT_INFO","TABLE_WIDGET_INFO","TABLE_SHORT_TERM_HOURLY_INFO");
  }

  // Empties every entity table but keeps the tables themselves and the stored schema hash. Deletes
  // run in one transaction. The checkpoint and VACUUM run in the finally block, so they also run
  // after a failed delete.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, unless the database was built to allow
    // main-thread queries.
    super.assertNotMainThread();
    // Opens or reuses the writable connection. This runs before the transaction because the
    // transaction begins on this same helper.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction starts through the superclass rather than on _db directly, so the database
      // class does its own bookkeeping around it.
      super.beginTransaction();
      // Postpones foreign key checks until commit, so the order of the deletes below cannot cause
      // a constraint failure partway through. The setting lasts only for this transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // The parent table is emptied first. With enforcement on, this cascades to the six child
      // tables, and the following deletes clear whatever remains, including the widget and setting
      // tables, which have no foreign key.
      _db.execSQL("DELETE FROM `TABLE_WEATHER_INFO`");
      _db.execSQL("DELETE FROM `TABLE_HOURLY_INFO`");
      _db.execSQL("DELETE FROM `TABLE_DAILY_INFO`");
      _db.execSQL("DELETE FROM `TABLE_LIFE_INDEX_INFO`");
      _db.execSQL("DELETE FROM `TABLE_WEB_MENU_INFO`");
      _db.execSQL("DELETE FROM `TABLE_SETTING_INFO`");
      _db.execSQL("DELETE FROM `TABLE_ALERT_INFO`");
      _db.execSQL("DELETE FROM `TABLE_WIDGET_INFO`");
      _db.execSQL("DELETE FROM `TABLE_SHORT_TERM_HOURLY_INFO`");
      // Marks the transaction for commit. If any delete throws before this line, endTransaction
      // rolls everything back and no table is partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, depending on whether setTransactionSuccessful was reached.
      super.endTransaction();
      // A full checkpoint writes pending write-ahead log pages into the main file before
      // compaction. The returned cursor is not needed and is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when this method is called within an outer
      // transaction the file is not compacted.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that pages freed by the deletes are returned and the file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports as needed, so
  // converters can be matched to the DAOs that use them. All four DAOs are listed; the insertion
  // order has no effect in a HashMap.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry takes its list from the static method of the matching implementation class, so
    // the list stays with the DAO code that uses the converters.
    _typeConvertersMap.put(WXDao.class, WXDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WXSettingDao.class, WXSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WXWidgetDao.class, WXWidgetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WXCursorDao.class, WXCursorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so the returned set is empty but mutable.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The argument map is not read. The result is always an empty list, so any move between schema
  // versions relies on migrations registered elsewhere, or on a destructive reset.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList over an empty array gives a fixed-size list, so callers cannot add to it; add
    // throws UnsupportedOperationException.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Double-checked lazy creation: the volatile read avoids locking once the DAO exists, and the
  // second null check inside the lock stops two racing threads from each building one. Every
  // caller gets the same instance, which is bound to this database.
  @Override
  public WXDao weatherEntityDao() {
    if (_wXDao != null) {
      return _wXDao;
    } else {
      // Locks on the database object itself, so the four getters serialize their creation steps
      // against each other and against any other code that synchronizes on this instance.
      synchronized(this) {
        if(_wXDao == null) {
          // The DAO receives this database, so its queries run on the connection and transactions
          // managed here.
          _wXDao = new WXDao_Impl(this);
        }
        return _wXDao;
      }
    }
  }

  // Same double-checked creation as weatherEntityDao, caching one WXCursorDao_Impl for the
  // lifetime of this object.
  @Override
  public WXCursorDao weatherCursorDao() {
    if (_wXCursorDao != null) {
      return _wXCursorDao;
    } else {
      synchronized(this) {
        if(_wXCursorDao == null) {
          _wXCursorDao = new WXCursorDao_Impl(this);
        }
        return _wXCursorDao;
      }
    }
  }

  // Same double-checked creation as weatherEntityDao, caching one WXSettingDao_Impl bound to this
  // database.
  @Override
  public WXSettingDao settingEntityDao() {
    if (_wXSettingDao != null) {
      return _wXSettingDao;
    } else {
      synchronized(this) {
        if(_wXSettingDao == null) {
          _wXSettingDao = new WXSettingDao_Impl(this);
        }
        return _wXSettingDao;
      }
    }
  }

  // Same double-checked creation as weatherEntityDao, caching one WXWidgetDao_Impl bound to this
  // database.
  @Override
  public WXWidgetDao widgetEntityDao() {
    if (_wXWidgetDao != null) {
      return _wXWidgetDao;
    } else {
      synchronized(this) {
        if(_wXWidgetDao == null) {
          _wXWidgetDao = new WXWidgetDao_Impl(this);
        }
        return _wXWidgetDao;
      }
    }
  }
}

/*
 * Concrete Room database behind StatsRoomDatabase: it describes the on-disk schema, builds the
 * SQLite open helper, tracks table changes and hands out one DAO object of each kind per database
 * instance. When the file opens, RoomOpenHelper drives the delegate: createAllTables for a new
 * file, migration hooks when versions differ, onValidateSchema to compare the file against the
 * expected layout, then onOpen. The RecentlyInstalledHistory entity lives in table
 * InstalledAppHistory and the ReceivedNotificationHistory entity in table NotificationHistory,
 * which is not the aidl NotificationHistory type.
 */
package com.samsung.wearable.hostmanager.notification.data.stats;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.samsung.wearable.hostmanager.notification.data.stats.receivedNotification.ReceivedNotificationHistoryDao;
import com.samsung.wearable.hostmanager.notification.data.stats.receivedNotification.ReceivedNotificationHistoryDao_Impl;
import com.samsung.wearable.hostmanager.notification.data.stats.recentlyInstalled.RecentlyInstalledHistoryDao;
import com.samsung.wearable.hostmanager.notification.data.stats.recentlyInstalled.RecentlyInstalledHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class StatsRoomDatabase_Impl extends StatsRoomDatabase {
  /**
   * Created lazily; volatile, so the unlocked read in receivedNotificationHistoryDao sees a fully
   * built object.
   */
  private volatile ReceivedNotificationHistoryDao _receivedNotificationHistoryDao;

  private volatile RecentlyInstalledHistoryDao _recentlyInstalledHistoryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate version 1 is the schema version kept in the file; the two strings after the
    // delegate are identity hashes that RoomOpenHelper checks against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite key (userId, packageName), so at most one row per app and user can exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InstalledAppHistory` (`userId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `packageName`))");
        // Keyed by packageName and timestamp only; userId is not in the key, so two rows for the
        // same package and millisecond collide even for different users, and reason is the only
        // nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationHistory` (`userId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `isSend` INTEGER NOT NULL, `reason` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed id 42, so a later open can tell whether the
        // file still matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9309cdf2452dd156d6653e0cad3f04b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration; the callbacks are told only after both tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `InstalledAppHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationHistory`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database and starts change tracking before any user callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file; the first mismatch returns an invalid result carrying both layouts,
      // which RoomOpenHelper turns into an exception. Column arguments are name, type, not-null
      // flag, primary-key position (0 when not in the key), default value and where the column was
      // declared.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsInstalledAppHistory = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 mirror PRIMARY KEY(`userId`, `packageName`), and timestamp gets 0
        // because it is not in the key.
        _columnsInstalledAppHistory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsInstalledAppHistory.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 2, null, 1));
        _columnsInstalledAppHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysInstalledAppHistory = new HashSet(0);
        final HashSet _indicesInstalledAppHistory = new HashSet(0);
        final TableInfo _infoInstalledAppHistory = new TableInfo("InstalledAppHistory", _columnsInstalledAppHistory, _foreignKeysInstalledAppHistory, _indicesInstalledAppHistory);
        final TableInfo _existingInstalledAppHistory = TableInfo.read(_db, "InstalledAppHistory");
        if (! _infoInstalledAppHistory.equals(_existingInstalledAppHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "InstalledAppHistory(com.samsung.wearable.hostmanager.notification.data.stats.recentlyInstalled.RecentlyInstalledHistory).\n"
                  + " Expected:\n" + _infoInstalledAppHistory + "\n"
                  + " Found:\n" + _existingInstalledAppHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationHistory = new HashMap<String, TableInfo.Column>(5);
        // Here packageName is key position 1 and timestamp 2, while userId gets 0, matching the
        // CREATE statement.
        _columnsNotificationHistory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsNotificationHistory.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        _columnsNotificationHistory.put("isSend", new TableInfo.Column("isSend", "INTEGER", true, 0, null, 1));
        _columnsNotificationHistory.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
        _columnsNotificationHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysNotificationHistory = new HashSet(0);
        final HashSet _indicesNotificationHistory = new HashSet(0);
        final TableInfo _infoNotificationHistory = new TableInfo("NotificationHistory", _columnsNotificationHistory, _foreignKeysNotificationHistory, _indicesNotificationHistory);
        final TableInfo _existingNotificationHistory = TableInfo.read(_db, "NotificationHistory");
        if (! _infoNotificationHistory.equals(_existingNotificationHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationHistory(com.samsung.wearable.hostmanager.notification.data.stats.receivedNotification.ReceivedNotificationHistory).\n"
                  + " Expected:\n" + _infoNotificationHistory + "\n"
                  + " Found:\n" + _existingNotificationHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d9309cdf2452dd156d6653e0cad3f04b", "0947ae313ecd261c57fd9dfe2c2ff051");
    // The helper factory from the configuration picks the SQLite implementation; this method only
    // wires in the name and the callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the two real tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InstalledAppHistory","NotificationHistory");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `InstalledAppHistory`");
      _db.execSQL("DELETE FROM `NotificationHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the WAL checkpoint and VACUUM give freed pages back to the
      // file; VACUUM is skipped while an outer transaction is still open, since SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ReceivedNotificationHistoryDao receivedNotificationHistoryDao() {
    // Double-checked lazy creation under this database's monitor, so every caller gets the same
    // DAO object.
    if (_receivedNotificationHistoryDao != null) {
      return _receivedNotificationHistoryDao;
    } else {
      synchronized(this) {
        if(_receivedNotificationHistoryDao == null) {
          _receivedNotificationHistoryDao = new ReceivedNotificationHistoryDao_Impl(this);
        }
        return _receivedNotificationHistoryDao;
      }
    }
  }

  @Override
  public RecentlyInstalledHistoryDao recentlyInstalledHistoryDao() {
    // Same lazy, locked creation as receivedNotificationHistoryDao, with its own field.
    if (_recentlyInstalledHistoryDao != null) {
      return _recentlyInstalledHistoryDao;
    } else {
      synchronized(this) {
        if(_recentlyInstalledHistoryDao == null) {
          _recentlyInstalledHistoryDao = new RecentlyInstalledHistoryDao_Impl(this);
        }
        return _recentlyInstalledHistoryDao;
      }
    }
  }
}

/*
 * The concrete Room database class: it builds the SQLite open helper for schema version 2, creates
 * and checks the two tables, and hands out one lazily made DAO of each kind. A new file gets its
 * tables created; an older one runs the registered migrations, after which the live table layout
 * is compared with the one declared here. clearAllTables empties both tables in one transaction
 * and then compacts the file. The invalidation tracker and the table creation and clearing steps
 * all work on the same two table names.
 */
package com.samsung.wearable.hostmanager.notification.data.appData;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDataRoomDatabase_Impl extends AppDataRoomDatabase {
    private volatile NotificationAppEntryDao _notificationAppEntryDao;

    private volatile NotificationAlertDetailDao _notificationAlertDetailDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 is the version every file is brought up to; an existing version 1 file goes
        // through MIGRATION_1_2 first.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The composite primary key allows one row per user id and package name pair;
                // appName and lastUpdateTime are the only nullable columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationAppEntry` (`notiType` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `appName` TEXT, `appId` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `lastUpdateTime` TEXT, PRIMARY KEY(`userId`, `packageName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationAlertDetail` (`packageName` TEXT NOT NULL, `appIsOnOff` INTEGER NOT NULL, `sameAsPhoneAlert` INTEGER NOT NULL, `alertStyle` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                // room_master_table keeps the schema hash so a later open can tell whether the
                // file matches this schema; the stored string is the first hash passed at the end
                // of this constructor call.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4277c3ecfd23d7c7981ddf88e730563')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops both data tables and then tells each registered callback, which is how a
                // destructive migration is reported to them.
                _db.execSQL("DROP TABLE IF EXISTS `NotificationAppEntry`");
                _db.execSQL("DROP TABLE IF EXISTS `NotificationAlertDetail`");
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
                // mDatabase and the invalidation tracker are set before any callback runs, so a
                // callback that queries finds the database ready.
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
                // Removes FTS sync triggers before any migration statement runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsNotificationAppEntry = new HashMap<String, TableInfo.Column>(7);
                _columnsNotificationAppEntry.put("notiType", new TableInfo.Column("notiType", "INTEGER", true, 0, null, 1));
                _columnsNotificationAppEntry.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
                _columnsNotificationAppEntry.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 2, null, 1));
                _columnsNotificationAppEntry.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
                _columnsNotificationAppEntry.put("appId", new TableInfo.Column("appId", "INTEGER", true, 0, null, 1));
                _columnsNotificationAppEntry.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
                _columnsNotificationAppEntry.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysNotificationAppEntry = new HashSet(0);
                final HashSet _indicesNotificationAppEntry = new HashSet(0);
                final TableInfo _infoNotificationAppEntry = new TableInfo("NotificationAppEntry", _columnsNotificationAppEntry, _foreignKeysNotificationAppEntry, _indicesNotificationAppEntry);
                final TableInfo _existingNotificationAppEntry = TableInfo.read(_db, "NotificationAppEntry");
                if (!_infoNotificationAppEntry.equals(_existingNotificationAppEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotificationAppEntry(com.samsung.wearable.hostmanager.notification.data.appData.NotificationAppEntry).\n"
                            + " Expected:\n" + _infoNotificationAppEntry + "\n"
                            + " Found:\n" + _existingNotificationAppEntry);
                }
                final HashMap<String, TableInfo.Column> _columnsNotificationAlertDetail = new HashMap<String, TableInfo.Column>(4);
                _columnsNotificationAlertDetail.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                _columnsNotificationAlertDetail.put("appIsOnOff", new TableInfo.Column("appIsOnOff", "INTEGER", true, 0, null, 1));
                _columnsNotificationAlertDetail.put("sameAsPhoneAlert", new TableInfo.Column("sameAsPhoneAlert", "INTEGER", true, 0, null, 1));
                _columnsNotificationAlertDetail.put("alertStyle", new TableInfo.Column("alertStyle", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysNotificationAlertDetail = new HashSet(0);
                final HashSet _indicesNotificationAlertDetail = new HashSet(0);
                final TableInfo _infoNotificationAlertDetail = new TableInfo("NotificationAlertDetail", _columnsNotificationAlertDetail, _foreignKeysNotificationAlertDetail, _indicesNotificationAlertDetail);
                final TableInfo _existingNotificationAlertDetail = TableInfo.read(_db, "NotificationAlertDetail");
                if (!_infoNotificationAlertDetail.equals(_existingNotificationAlertDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotificationAlertDetail(com.samsung.wearable.hostmanager.notification.data.appData.NotificationAlertDetail).\n"
                            + " Expected:\n" + _infoNotificationAlertDetail + "\n"
                            + " Found:\n" + _existingNotificationAlertDetail);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d4277c3ecfd23d7c7981ddf88e730563", "d83c102848d6258e69361e6e5b8b18a2");
        final SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper helper = configuration.sqliteOpenHelperFactory.create(config);
        return helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these two tables are watched for changes; there are no shadow or view tables to
        // map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotificationAppEntry","NotificationAlertDetail");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, so the deletes and VACUUM never block it.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: if either throws, endTransaction in the finally
            // block rolls back and neither table is emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `NotificationAppEntry`");
            _db.execSQL("DELETE FROM `NotificationAlertDetail`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs whether or not the deletes succeeded. VACUUM is skipped while an
            // outer transaction is still open, because SQLite does not allow it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
    

    @Override
    public NotificationAppEntryDao notificationAppEntryDao() {
        // Double-checked lazy creation: once the volatile field is set it is returned without
        // locking, and the lock on this database means only one DAO of this kind is created per
        // database instance.
        if (_notificationAppEntryDao != null) {
            return _notificationAppEntryDao;
        } else {
            synchronized (this) {
                if (_notificationAppEntryDao == null) {
                    _notificationAppEntryDao = new NotificationAppEntryDao_Impl(this);
                }
                return _notificationAppEntryDao;
            }
        }
    }

    @Override
    public NotificationAlertDetailDao alertDetailDao() {
        // Same lazy, once-per-instance creation as notificationAppEntryDao, for the alert detail
        // DAO.
        if (_notificationAlertDetailDao != null) {
            return _notificationAlertDetailDao;
        } else {
            synchronized (this) {
                if (_notificationAlertDetailDao == null) {
                    _notificationAlertDetailDao = new NotificationAlertDetailDao_Impl(this);
                }
                return _notificationAlertDetailDao;
            }
        }
    }
}

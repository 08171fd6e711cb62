/*
 * Builds and hands out the app's single Room database, registering a chain of schema migrations
 * and a callback that seeds the settings row. Callers go through getInstance, which builds one
 * shared instance on first use with double-checked locking; clearInstance drops that reference so
 * the next call builds again. Each static getMigrationX_Y factory returns a Migration whose
 * migrate body backs up, drops, recreates or alters tables through WXMigrationUtil,
 * WXSettingMigration and WXWidgetInfoMigration. Versions 38 through 910 jump straight to 920,
 * later versions step forward one hop at a time up to 976, and a stored version with no registered
 * path falls back to wiping and recreating the database. Whenever the database opens, the callback
 * reads an init flag and inserts default settings when it is 0.
 */
package com.samsung.android.weather.persistence.source.local.room;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.content.type.WXDBConstants;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.local.room.dao.WXCursorDao;
import com.samsung.android.weather.persistence.source.local.room.dao.WXDao;
import com.samsung.android.weather.persistence.source.local.room.dao.WXSettingDao;
import com.samsung.android.weather.persistence.source.local.room.dao.WXWidgetDao;
import com.samsung.android.weather.persistence.source.local.room.entities.WXSettingRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.migration.WXSettingMigration;
import com.samsung.android.weather.persistence.source.local.room.migration.WXWidgetInfoMigration;

import java.util.List;

/**
 * Room supplies the implementation of the four abstract DAO accessors when the database is built
 * through Room.databaseBuilder or Room.inMemoryDatabaseBuilder.
 */
public abstract class WXRoomDB extends RoomDatabase {
    /**
     * Holds the one shared database built by getInstance; null until the first call and again
     * after clearInstance.
     */
    private static volatile WXRoomDB sInstance;

    public abstract WXDao weatherEntityDao();

    public abstract WXSettingDao settingEntityDao();

    public abstract WXWidgetDao widgetEntityDao();

    public abstract WXCursorDao weatherCursorDao();

    /**
     * Overload that validates its two arguments and opens the on-disk database under the fixed
     * name "WeatherClock"; the three-argument form repeats the null checks, so either entry point
     * rejects a null before any builder work starts.
     */
    public static WXRoomDB getInstance(Context context, WXConfiguration configuration) {
        if (context == null) throw new IllegalArgumentException("Context is null!");
        if (configuration == null) throw new IllegalArgumentException("WXConfiguration is null!");

        return getInstance(context, configuration, "WeatherClock");
    }

    /**
     * Returns the shared instance, building it on the first call. On later calls the arguments are
     * still null-checked but otherwise ignored: once sInstance is set, a different context,
     * configuration or dbName has no effect, so opening under another name through this method
     * needs clearInstance first.
     */
    public static WXRoomDB getInstance(Context context, WXConfiguration configuration, String dbName) {
        if (context == null || configuration == null || dbName == null)
            throw new IllegalArgumentException(String.format("context, weather context, dbName : %s, %s, %s", context, configuration, dbName));

        // The value of a volatile variable will never be cached, and all reads and writes will be
        // done to and from the main memory. This helps make sure the value of Instance is always
        // up-to-date and the same for all execution threads. It means that changes made by one
        // thread to Instance are visible to all other threads immediately.
        if (sInstance == null) {
            // To make sure that only one instance of database is created at the same time. We wrap the
            // code to get the database inside synchronized block. This would make other threads wait
            // for other threads to finish creating the instance. Once thread 1 is finished, it changes
            // the instance to contain reference to created instance and then exits the block.
            synchronized (WXRoomDB.class) {
                // Second check inside the lock: a thread that waited on the monitor while another
                // built the database sees the new instance here and skips building a second one.
                if (sInstance == null) {
                    SLog.d("", "Room database builder has been called");

                    // Room chains migrations by their endpoints from the file's stored version, so
                    // a database at 45 runs 45_920 and then each single hop 920_930, 930_940 and
                    // so on up to 976, the highest endpoint registered. If no chain covers the
                    // stored version, fallbackToDestructiveMigration makes Room drop and recreate
                    // the tables instead of throwing, and the callback's onCreate then seeds the
                    // settings row.
                    sInstance = Room.databaseBuilder(
                        context,
                        WXRoomDB.class,
                        dbName)
                        .addMigrations(
                            getMigration38_920(context),
                            getMigration41_920(context),
                            getMigration42_920(context),
                            getMigration44_920(context),
                            getMigration45_920(context),
                            getMigration850_920(context),
                            getMigration900_920(context),
                            getMigration910_920(context),
                            getMigration920_930(context),
                            getMigration930_940(context),
                            getMigration940_950(context),
                            getMigration950_951(context),
                            getMigration951_960(context),
                            getMigration960_970(context),
                            getMigration970_971(context),
                            getMigration971_972(context),
                            getMigration972_973(context),
                            getMigration973_974(context),
                            getMigration974_975(context),
                            getMigration975_976(context)
                        )
                        .fallbackToDestructiveMigration()
                        .addCallback(getWeatherRoomInitializeCallback(configuration))
                        .build();
                }
            }
        }
        // Read after the synchronized block; because the field is volatile, the instance published
        // by the building thread is visible here.
        return sInstance;
    }

    /**
     * Only drops the static reference; the database object built earlier is not closed by this
     * method, and the next getInstance call builds a fresh one.
     */
    public static void clearInstance() {
        sInstance = null;
    }

    /**
     * Builds a new, unshared database that lives only in memory on each call; it is never stored
     * in sInstance. Only the 45_920 and 850_920 migrations are registered, and the same seeding
     * callback is attached, so a freshly created in-memory store gets its default settings row
     * from onCreate.
     */
    public static WXRoomDB getInMemoryInstance(Context context, WXConfiguration configuration) {
        if (context == null || configuration == null)
            throw new IllegalArgumentException(String.format("context : %s weather context: %s", context, configuration));

        return Room.inMemoryDatabaseBuilder(context, WXRoomDB.class)
            .addMigrations(
                getMigration45_920(context),
                getMigration850_920(context))
            .addCallback(getWeatherRoomInitializeCallback(configuration))
            .build();
    }

    /**
     * Factory for the 38-to-920 hop; the anonymous Migration captures context so migrate can build
     * create queries. Inside migrate, startVersion and endVersion are the Migration's own fields,
     * here 38 and 920.
     */
    public static Migration getMigration38_920(Context context) {
        return new Migration(38, 920) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration38_920");
                // The shared rebuild runs first (back up weather and settings, drop the old
                // tables, create the 920 schema, restore weather rows), so the settings step that
                // follows works against tables that already exist in the new schema.
                migrateFromNOS(context, database, startVersion, endVersion);
                WXSettingMigration.getMigration38_920(database, context);
            }
        };
    }

    /**
     * Same sequence as the 38 hop with start version 41; only the settings step differs,
     * delegating to its 41-specific variant.
     */
    public static Migration getMigration41_920(Context context) {
        return new Migration(41, 920) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration41_920");
                migrateFromNOS(context, database, startVersion, endVersion);
                WXSettingMigration.getMigration41_920(database, context);
            }
        };
    }

    /**
     * Same sequence as the 38 hop with start version 42, ending in the 42-specific settings step.
     */
    public static Migration getMigration42_920(Context context) {
        return new Migration(42, 920) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration42_920");
                migrateFromNOS(context, database, startVersion, endVersion);
                WXSettingMigration.getMigration42_920(database, context);
            }
        };
    }

    /**
     * Unlike the 38 to 42 hops, this path backs up five tables and restores four data tables
     * itself instead of calling migrateFromNOS, so daily, hourly and life-index rows survive.
     */
    public static Migration getMigration44_920(Context context) {
        return new Migration(44, 920) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration44_920");
                // Backups are taken before any drop; reversing the order would leave nothing to
                // restore from.
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_WEATHER_INFO"));
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_DAILY_INFO"));
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_HOURLY_INFO"));
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_LIFE_INDEX_INFO"));
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_SETTING_INFO"));

                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_WEATHER_INFO"));
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_DAILY_INFO"));
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_HOURLY_INFO"));
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_LIFE_INDEX_INFO"));
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_SETTING_INFO"));
                // Screen info is dropped without a backup, so its rows do not survive this hop.
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_SCREEN_INFO"));

                // Create statements for the target schema, here 920; a null list skips the create
                // loop entirely.
                List<String> createQueryList = WXMigrationUtil.getRoomCreateQueries(context, endVersion);
                if (createQueryList != null) {
                    for (String query : createQueryList) {
                        SLog.d("MIGRATION", query);
                        database.execSQL(query);
                    }
                }

                // Restores run after the create loop so rows land in the new schema's tables;
                // settings is backed up but not restored in this block, and the last step hands
                // settings to WXSettingMigration.
                WXMigrationUtil.restoreTable(database, "TABLE_WEATHER_INFO");
                WXMigrationUtil.restoreTable(database, "TABLE_DAILY_INFO");
                WXMigrationUtil.restoreTable(database, "TABLE_HOURLY_INFO");
                WXMigrationUtil.restoreTable(database, "TABLE_LIFE_INDEX_INFO");

                WXSettingMigration.getMigration44_920(database, context);
            }
        };
    }

    /**
     * Same backup, drop, create and restore sequence as the 44 hop, ending in the 45-specific
     * settings step.
     */
    public static Migration getMigration45_920(Context context) {
        return new Migration(45, 920) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration45_920");
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_WEATHER_INFO"));
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_DAILY_INFO"));
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_HOURLY_INFO"));
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_LIFE_INDEX_INFO"));
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_SETTING_INFO"));

                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_WEATHER_INFO"));
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_DAILY_INFO"));
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_HOURLY_INFO"));
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_LIFE_INDEX_INFO"));
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_SETTING_INFO"));
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_SCREEN_INFO"));

                List<String> createQueryList = WXMigrationUtil.getRoomCreateQueries(context, endVersion);
                if (createQueryList != null) {
                    for (String query : createQueryList) {
                        SLog.d("MIGRATION", query);
                        database.execSQL(query);
                    }
                }

                WXMigrationUtil.restoreTable(database, "TABLE_WEATHER_INFO");
                WXMigrationUtil.restoreTable(database, "TABLE_DAILY_INFO");
                WXMigrationUtil.restoreTable(database, "TABLE_HOURLY_INFO");
                WXMigrationUtil.restoreTable(database, "TABLE_LIFE_INDEX_INFO");

                WXSettingMigration.getMigration45_920(database, context);
            }
        };
    }

    /**
     * From 850 only settings and screen info are rebuilt: weather, daily, hourly and life-index
     * tables are kept and extended with new columns afterwards, while screen info is dropped
     * without a backup.
     */
    public static Migration getMigration850_920(Context context) {
        return new Migration(850, 920) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration850_920");
                database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_SETTING_INFO"));

                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_SCREEN_INFO"));
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_SETTING_INFO"));

                List<String> createQueryList = WXMigrationUtil.getRoomCreateQueries(context, endVersion);
                if (createQueryList != null) {
                    for (String query : createQueryList) {
                        SLog.d("MIGRATION", query);
                        database.execSQL(query);
                    }
                }

                // The settings step runs after the create loop so the recreated settings table is
                // present before it is filled.
                WXSettingMigration.getMigration850_920(database, context);
                // Weather and daily tables were not dropped on this hop, so the columns they need
                // at 920 are added in place rather than by recreating the tables.
                database.execSQL("ALTER TABLE TABLE_WEATHER_INFO ADD COLUMN COL_WEATHER_PROVIDER_NAME TEXT");

                //save daily weather condition text at night
                database.execSQL("ALTER TABLE TABLE_DAILY_INFO ADD COLUMN COL_DAILY_WEATHER_TEXT_NIGHT TEXT");
            }
        };
    }

    /**
     * From 900 the night-text column is added to the daily table and then the cover widget setting
     * column is handled; the 910 hop below shares only that second step.
     */
    public static Migration getMigration900_920(Context context) {
        return new Migration(900, 920) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration900_920");
                //save daily weather condition text at night
                database.execSQL("ALTER TABLE TABLE_DAILY_INFO ADD COLUMN COL_DAILY_WEATHER_TEXT_NIGHT TEXT");
                WXMigrationUtil.setCoverWidgetSettingColumn(database);
            }
        };
    }

    public static Migration getMigration910_920(Context context) {
        return new Migration(910, 920) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration910_920");
                WXMigrationUtil.setCoverWidgetSettingColumn(database);
            }
        };
    }

    /**
     * NOT NULL with DEFAULT 0 lets SQLite fill the existing settings rows; ALTER TABLE ADD COLUMN
     * refuses a NOT NULL column that has no non-null default.
     */
    public static Migration getMigration920_930(Context context) {
        return new Migration(920, 930) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration920_930");
                database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_PINNED_LOCATION INTEGER NOT NULL DEFAULT 0");
            }
        };
    }

    /**
     * Creates the alert table before extending settings; the three ad columns are nullable with no
     * default, so existing rows read null there, while the show-alert flag defaults to 1.
     */
    public static Migration getMigration930_940(Context context) {
        return new Migration(930, 940) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration930_940");
                WXMigrationUtil.createAlertTable(database);

                database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_AD_TYPE INTEGER");
                database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_AD_AGREEMENT INTEGER");
                database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_AD_TNC TEXT");
                database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_SHOW_ALERT INTEGER NOT NULL DEFAULT 1");

            }
        };
    }

    /**
     * The three new columns start as null in existing rows; the UPDATE below then writes 0 into
     * the badge and forced-update columns of the default settings row only.
     */
    public static Migration getMigration940_950(Context context) {
        return new Migration(940, 950) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration940_950");

                database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_MARKET_UPDATE_BADGE INTEGER");
                database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_FORCED_UPDATE INTEGER");
                database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_IS_INIT_DONE INTEGER");

                // Positional bindings follow the placeholders in order: two zeros for the SET
                // clause, then the default setting id for the WHERE clause.
                Object[] args = new Object[3];
                args[0] = 0;
                args[1] = 0;
                args[2] = WXDBConstants.Default.COL_SETTING_ID;
                database.execSQL( "UPDATE TABLE_SETTING_INFO" +
                    " SET COL_SETTING_MARKET_UPDATE_BADGE = ?" +
                    " ,COL_SETTING_FORCED_UPDATE = ?" +
                    "WHERE COL_SETTING_ID = ?", args);
                // Every hop from 940 onward calls this; the onOpen callback later reads the init
                // flag through getInitIsDone, and that value decides whether default settings are
                // inserted.
                WXMigrationUtil.setMigrationDoneNinitIsDone(database);
            }
        };
    }

    public static Migration getMigration950_951(Context context) {
        return new Migration(950, 951) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration950_951");
                // Guard so that a settings table which already has this column does not make ALTER
                // fail with a duplicate-column error.
                if(!WXMigrationUtil.isDuplicatedColumn(database, "COL_SETTING_AUTO_REFRESH_ON_OPENING", "TABLE_SETTING_INFO")) {
                    database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_AUTO_REFRESH_ON_OPENING INTEGER");
                }
                // Binds 0 for the flag and the default setting id; the update runs whether or not
                // the column was just added, so any existing value in that row is reset to 0.
                Object[] args = new Object[2];
                args[0] = 0;
                args[1] = WXDBConstants.Default.COL_SETTING_ID;
                database.execSQL( "UPDATE TABLE_SETTING_INFO" +
                    " SET COL_SETTING_AUTO_REFRESH_ON_OPENING = ?" +
                    "WHERE COL_SETTING_ID = ?", args);
                WXMigrationUtil.setMigrationDoneNinitIsDone(database);
            }
        };
    }

    /**
     * The widget table is dropped before the 960 layout is created, so the widget migration step
     * fills a new, empty table; updateOrder follows, then the settings column is added before the
     * settings-specific step.
     */
    public static Migration getMigration951_960(Context context) {
        return new Migration(951, 960) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration951_960");
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_WIDGET_INFO"));
                WXWidgetInfoMigration.createTable960(database);
                WXWidgetInfoMigration.getMigration951_960(context, database);
                WXMigrationUtil.updateOrder(database);
                database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_LAST_EDGE_LOCATION TEXT");
                WXMigrationUtil.setMigrationDoneNinitIsDone(database);
                WXSettingMigration.getMigration951_960(database);
            }
        };
    }

    public static Migration getMigration960_970(Context context) {
        return new Migration(960, 970) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration960_970");
                // Dropping before creating discards any earlier short-term hourly table together
                // with its rows, so the create call never meets an existing table.
                database.execSQL(WXMigrationUtil.getDropQuery("TABLE_SHORT_TERM_HOURLY_INFO"));
                WXMigrationUtil.createShortTermHourlyTable(database);
                WXMigrationUtil.setMigrationDoneNinitIsDone(database);
            }
        };
    }

    public static Migration getMigration970_971(Context context) {
        return new Migration(970, 971) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration970_971");
                // Existing widget rows pick up the column defaults: 0 for restore mode and -1 for
                // the launcher flag.
                database.execSQL("ALTER TABLE TABLE_WIDGET_INFO ADD COLUMN COL_WIDGET_RESTORE_MODE INTEGER DEFAULT 0");
                database.execSQL("ALTER TABLE TABLE_WIDGET_INFO ADD COLUMN COL_WIDGET_ADDED_IN_DCM_LAUNCHER INTEGER DEFAULT -1");
                WXMigrationUtil.setMigrationDoneNinitIsDone(database);
            }
        };
    }

    public static Migration getMigration971_972(Context context) {
        return new Migration(971, 972) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration971_972");
                // No schema change; only the shared flag call runs, and registering the hop lets a
                // 971 database reach 972 instead of falling back to destructive recreation.
                WXMigrationUtil.setMigrationDoneNinitIsDone(database);
            }
        };
    }

    public static Migration getMigration972_973(Context context) {
        return new Migration(972, 973) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration972_973");
                // Adds the state column with default 1; the 973 hop issues the same ALTER again,
                // but inside a try block.
                database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_ST_SETTINGS_STATE INTEGER DEFAULT 1");
                WXMigrationUtil.setMigrationDoneNinitIsDone(database);
            }
        };
    }

    public static Migration getMigration973_974(Context context) {
        return new Migration(973, 974) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration973_974");
                // Each ALTER is wrapped on its own, so a failure such as the state column already
                // added by the 972 hop is logged and the next statement still runs; without the
                // catch the exception would end this migration before the init flag call.
                try {
                    database.execSQL("ALTER TABLE TABLE_WEATHER_INFO ADD COLUMN COL_WEATHER_INSIGHT_SERIALIZED_JSON TEXT");
                } catch (Exception e) {
                    SLog.e("getMigration973_974", "" + e.getLocalizedMessage());
                }

                try {
                    database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_ST_SETTINGS_STATE INTEGER DEFAULT 1");
                } catch (Exception e ) {
                    SLog.e("getMigration973_974", "" + e.getLocalizedMessage());
                }

                WXMigrationUtil.setMigrationDoneNinitIsDone(database);
            }
        };
    }

    public static Migration getMigration974_975(Context context) {
        return new Migration(974, 975) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration974_975");
                // Writes 2 into the charger popup column of the default settings row; no ALTER
                // precedes it in this hop, so the column must already exist or execSQL throws.
                Object[] args = new Object[2];
                args[0] = 2;
                args[1] = WXDBConstants.Default.COL_SETTING_ID;
                database.execSQL("UPDATE TABLE_SETTING_INFO" +
                            " SET COL_SETTING_SHOW_CHARGER_POPUP = ?" +
                            "WHERE COL_SETTING_ID = ?", args);
                WXMigrationUtil.setMigrationDoneNinitIsDone(database);
            }
        };
    }

    public static Migration getMigration975_976(Context context) {
        return new Migration(975, 976) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                SLog.d("", "getMigration975_976");
                // Same wrapped pattern as the 973 hop: each ALTER fails on its own and is logged,
                // so the defaults 2 and 1 apply only where the column is added here.
                try {
                    database.execSQL( "ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_PP_VERSION INTEGER DEFAULT 2");
                } catch (Exception e ) {
                    SLog.e("Migration975_976", "" + e.getLocalizedMessage());
                }
                try {
                    database.execSQL("ALTER TABLE TABLE_SETTING_INFO ADD COLUMN COL_SETTING_PP_GRANT_VERSION INTEGER DEFAULT 1");
                } catch (Exception e ) {
                    SLog.e("Migration975_976", "" + e.getLocalizedMessage());
                }
                WXMigrationUtil.setMigrationDoneNinitIsDone(database);
            }
        };
    }

    /**
     * Builds the open and create hooks around the given configuration, which supplies both the
     * default settings entity and the getActiveCp value passed to it.
     */
    private static RoomDatabase.Callback getWeatherRoomInitializeCallback(WXConfiguration configuration) {
        return new RoomDatabase.Callback() {
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                super.onOpen(db);
                // Any exception is logged and swallowed, so a missing table or column during the
                // settings check does not stop the database from opening.
                try {
                    // onOpen runs on every open, including after migrations; a flag of 0 leads to
                    // inserting the default row. CONFLICT_REPLACE means a row that clashes on a
                    // unique key is replaced rather than making the insert fail.
                    if(WXMigrationUtil.getInitIsDone(db) == 0) {
                        SLog.d("", "getWeatherRoomInitializeCallback from onOpen");
                        db.insert("TABLE_SETTING_INFO", SQLiteDatabase.CONFLICT_REPLACE, WXRoomDB.initSettingContentValue(WXSettingRoomEntity.getDefaultSettingEntity(configuration, configuration.getActiveCp())));
                    } else {
                        SLog.d("", "db is initialized onCreate ");
                    }
                    SLog.d("", "db version : " + db.getVersion());
                } catch (Exception e) {
                    SLog.e("", "getWeatherRoomInitializeCallback onOpen is not done due to " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs when Room creates the database fresh, including after a destructive
                // fallback; the row it writes sets COL_SETTING_IS_INIT_DONE to 1 before the onOpen
                // that follows.
                super.onCreate(db);
                try {
                    SLog.d("", "getWeatherRoomInitializeCallback from onCreate");
                    db.insert("TABLE_SETTING_INFO", SQLiteDatabase.CONFLICT_REPLACE, WXRoomDB.initSettingContentValue(WXSettingRoomEntity.getDefaultSettingEntity(configuration, configuration.getActiveCp())));
                } catch (Exception e) {
                    SLog.e("", "getWeatherRoomInitializeCallback onCreate is not done due to " + e.getLocalizedMessage());
                }
            }
        };
    }

    /**
     * Maps the entity to column names for a raw insert; the id is always the fixed default, so
     * repeated inserts target the same id, both location columns start null, and the init flag is
     * set to 1 whatever the entity holds.
     */
    private static ContentValues initSettingContentValue(WXSettingRoomEntity settingRoomEntity) {
        ContentValues contentValues = new ContentValues();

        //Basic Set up
        contentValues.put("COL_SETTING_ID", WXDBConstants.Default.COL_SETTING_ID);

        //Setting Page
        contentValues.put("COL_SETTING_TEMP_SCALE", settingRoomEntity.tempScale);
        contentValues.put("COL_SETTING_AUTO_REFRESH_TIME", settingRoomEntity.autoRefreshTime);
        contentValues.put("COL_SETTING_AUTO_REF_NEXT_TIME", settingRoomEntity.autoRefNextTime);
        contentValues.put("COL_SETTING_NOTIFICATION_SET_TIME", settingRoomEntity.notificationSetTime);
        // The (String) cast selects the String overload of put, since a bare null would be
        // ambiguous among the ContentValues.put overloads.
        contentValues.put("COL_SETTING_LAST_SEL_LOCATION", (String) null);
        contentValues.put("COL_SETTING_LAST_EDGE_LOCATION", (String) null);
        contentValues.put("COL_SETTING_SHOW_USE_LOCATION_POPUP", settingRoomEntity.privacyPolicyAgreement);
        contentValues.put("COL_SETTING_WIDGET_COUNT", settingRoomEntity.widgetCount);
        contentValues.put("DAEMON_DIVISION_CHECK", settingRoomEntity.daemonDivisionCheck);
        contentValues.put("COL_SETTING_DEFAULT_LOCATION", settingRoomEntity.defaultLocation);
        contentValues.put("COL_SETTING_LOCATION_SERVICES", settingRoomEntity.locationServices);
        contentValues.put("COL_SETTING_SHOW_MOBILE_POPUP", settingRoomEntity.showMobilePupup);
        contentValues.put("COL_SETTING_SHOW_WLAN_POPUP", settingRoomEntity.showWlanPopup);
        contentValues.put("COL_SETTING_SHOW_CHARGER_POPUP", settingRoomEntity.showChargerPopup);
        contentValues.put("COL_SETTING_INITIAL_CP_TYPE", settingRoomEntity.initialCpType);
        contentValues.put("COL_SETTING_RESTORE_MODE", settingRoomEntity.restoreMode);
        contentValues.put("COL_SETTING_RECOMMEND_UPDATE_TIME", settingRoomEntity.recommendUpdateTime);
        contentValues.put("COL_SETTING_MIGRATION_DONE", settingRoomEntity.migrationDone);
        contentValues.put("COL_SETTING_PINNED_LOCATION", settingRoomEntity.pinnedLocation);
        contentValues.put("COL_SETTING_SHOW_ALERT", settingRoomEntity.showAlert);
        contentValues.put("COL_SETTING_MARKET_UPDATE_BADGE", settingRoomEntity.marketUpdateBadge);
        contentValues.put("COL_SETTING_FORCED_UPDATE", settingRoomEntity.forcedUpdate);
        contentValues.put("COL_SETTING_IS_INIT_DONE", 1);
        contentValues.put("COL_SETTING_PP_GRANT_VERSION", settingRoomEntity.ppGrantVersion);
        contentValues.put("COL_SETTING_PP_VERSION", settingRoomEntity.ppVersion);

        return contentValues;
    }

    /**
     * Shared body of the 38, 41 and 42 hops. Only weather and settings are backed up; daily,
     * hourly, life-index and screen tables are dropped with their rows, and only weather is
     * restored here, leaving settings to the caller's next step.
     */
    public static void migrateFromNOS(Context context, SupportSQLiteDatabase database, int startVersion, int endVersion) {
        // back up WX table
        database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_WEATHER_INFO"));
        database.execSQL(WXMigrationUtil.getBackupTableQuery("TABLE_SETTING_INFO"));

        database.execSQL(WXMigrationUtil.getDropQuery("TABLE_WEATHER_INFO"));
        database.execSQL(WXMigrationUtil.getDropQuery("TABLE_DAILY_INFO"));
        database.execSQL(WXMigrationUtil.getDropQuery("TABLE_HOURLY_INFO"));
        database.execSQL(WXMigrationUtil.getDropQuery("TABLE_LIFE_INDEX_INFO"));
        database.execSQL(WXMigrationUtil.getDropQuery("TABLE_SETTING_INFO"));
        database.execSQL(WXMigrationUtil.getDropQuery("TABLE_SCREEN_INFO"));

        //create table for Upgrade(최신)
        List<String> createQueryList = WXMigrationUtil.getRoomCreateQueries(context, endVersion);
        if (createQueryList != null) {
            for (String query : createQueryList) {
                SLog.d("MIGRATION", query);
                database.execSQL(query);
            }
        }

        // restore WX weather information
        WXMigrationUtil.restoreTable(database, "TABLE_WEATHER_INFO");
    }
}

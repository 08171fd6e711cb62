/*
 * Persists and reads a table of app settings through Room. It offers a whole-row INSERT OR
 * REPLACE, a DELETE of every row, one single-column UPDATE per setting, one single-column SELECT
 * per setting, and a deferred full-row read returned as a Maybe. Each write acquires a reusable
 * compiled statement, binds its one argument, runs inside its own transaction, releases the
 * statement afterwards and returns the number of rows it touched. Each scalar getter reads only
 * the first row its query yields and falls back to 0, 0L or null when the table is empty. None of
 * the UPDATE or SELECT statements has a WHERE clause, so they act on every row, while getData asks
 * only for the row whose COL_SETTING_ID is 0; updates change nothing until a row has been
 * inserted.
 */
package com.samsung.android.weather.persistence.source.local.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.weather.persistence.source.local.room.entities.WXSettingRoomEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Maybe;

/**
 * Implements the settings DAO interface. Every method except getData runs its SQL at once on the
 * calling thread and blocks until it finishes; getData only prepares a Maybe that reads when
 * subscribed.
 */
public final class WXSettingDao_Impl implements WXSettingDao {

    /**
     * The database that owns the connection and the transactions. Every statement and query below
     * runs against it, and it is handed to each shared statement so each can compile against its
     * connection when first used.
     */
    private final RoomDatabase __db;

    /**
     * Writes a complete WXSettingRoomEntity as one row. Its bind method fills 28 placeholders in
     * the same order as the column list of its INSERT.
     */
    private final EntityInsertionAdapter<WXSettingRoomEntity> __insertionAdapterOfWXSettingRoomEntity;
    /**
     * Each SharedSQLiteStatement field holds one fixed SQL string and hands out a reused compiled
     * statement through acquire and release. A method that acquires one must release it even when
     * execution throws, or later callers get a freshly compiled statement instead of the shared
     * one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfUpdateAutoRefreshNextTime;
    private final SharedSQLiteStatement __preparedStmtOfUpdateAutoRefreshOnOpening;
    private final SharedSQLiteStatement __preparedStmtOfUpdateAutoRefreshTime;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDaemonDivisionCheck;
    private final SharedSQLiteStatement __preparedStmtOfUpdateForcedUpdate;
    private final SharedSQLiteStatement __preparedStmtOfUpdateInitialCpType;
    private final SharedSQLiteStatement __preparedStmtOfUpdateLastEdgeLocation;
    private final SharedSQLiteStatement __preparedStmtOfUpdateLastSelectedLocation;
    private final SharedSQLiteStatement __preparedStmtOfUpdateLocationService;
    private final SharedSQLiteStatement __preparedStmtOfUpdateMarketUpdateBadge;
    private final SharedSQLiteStatement __preparedStmtOfUpdateMigrationDone;
    private final SharedSQLiteStatement __preparedStmtOfUpdateNotificationSetTime;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePPGrantVersion;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePPVersion;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePinnedLocation;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePrivacyPolicyAgreement;
    private final SharedSQLiteStatement __preparedStmtOfUpdateRecommendUpdateTime;
    private final SharedSQLiteStatement __preparedStmtOfUpdateRestoreMode;
    private final SharedSQLiteStatement __preparedStmtOfUpdateSTSettingsState;
    private final SharedSQLiteStatement __preparedStmtOfUpdateShowAlert;
    private final SharedSQLiteStatement __preparedStmtOfUpdateShowMobilePopup;
    private final SharedSQLiteStatement __preparedStmtOfUpdateShowWlanPopup;
    private final SharedSQLiteStatement __preparedStmtOfUpdateShownChargerPopup;
    private final SharedSQLiteStatement __preparedStmtOfUpdateTempScale;
    private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetCount;

    public WXSettingDao_Impl(RoomDatabase database) {
        this.__db = database;
        // The adapter's SQL uses OR REPLACE, so inserting an entity whose key collides with an
        // existing row replaces that row instead of failing. insert therefore works as an upsert
        // of the whole settings row.
        this.__insertionAdapterOfWXSettingRoomEntity = new EntityInsertionAdapter<WXSettingRoomEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `TABLE_SETTING_INFO` (`COL_SETTING_TEMP_SCALE`,`COL_SETTING_LAST_SEL_LOCATION`,`COL_SETTING_LAST_EDGE_LOCATION`,`COL_SETTING_ID`,`COL_SETTING_AUTO_REFRESH_TIME`,`COL_SETTING_AUTO_REF_NEXT_TIME`,`COL_SETTING_NOTIFICATION_SET_TIME`,`COL_SETTING_SHOW_USE_LOCATION_POPUP`,`COL_SETTING_WIDGET_COUNT`,`DAEMON_DIVISION_CHECK`,`COL_SETTING_DEFAULT_LOCATION`,`COL_SETTING_LOCATION_SERVICES`,`COL_SETTING_SHOW_MOBILE_POPUP`,`COL_SETTING_SHOW_WLAN_POPUP`,`COL_SETTING_SHOW_CHARGER_POPUP`,`COL_SETTING_INITIAL_CP_TYPE`,`COL_SETTING_RESTORE_MODE`,`COL_SETTING_RECOMMEND_UPDATE_TIME`,`COL_SETTING_MIGRATION_DONE`,`COL_SETTING_PINNED_LOCATION`,`COL_SETTING_SHOW_ALERT`,`COL_SETTING_MARKET_UPDATE_BADGE`,`COL_SETTING_FORCED_UPDATE`,`COL_SETTING_IS_INIT_DONE`,`COL_SETTING_AUTO_REFRESH_ON_OPENING`,`COL_SETTING_ST_SETTINGS_STATE`,`COL_SETTING_PP_VERSION`,`COL_SETTING_PP_GRANT_VERSION`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WXSettingRoomEntity entity) {
                // Placeholder indices are one-based and must line up with the column list above:
                // position 1 is COL_SETTING_TEMP_SCALE, position 4 is COL_SETTING_ID and position
                // 28 is COL_SETTING_PP_GRANT_VERSION. Reordering one list without the other writes
                // values into the wrong columns without any error.
                statement.bindLong(1, entity.tempScale);
                // String fields are checked for null because bindString takes a value; a null
                // field is stored as SQL NULL, which getData and the String getters read back as
                // null.
                if (entity.lastSelLocation == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.lastSelLocation);
                }
                if (entity.lastEdgeLocation == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.lastEdgeLocation);
                }
                // id goes to COL_SETTING_ID; getData only finds a row whose id is 0, so an entity
                // inserted with any other id is invisible to it.
                statement.bindLong(4, entity.id);
                statement.bindLong(5, entity.autoRefreshTime);
                statement.bindLong(6, entity.autoRefNextTime);
                statement.bindLong(7, entity.notificationSetTime);
                // Position 8 is COL_SETTING_SHOW_USE_LOCATION_POPUP and takes
                // privacyPolicyAgreement. updatePrivacyPolicyAgreement writes and
                // getPrivacyPolicyAgreement reads that same column, so all three agree on where
                // the value lives.
                statement.bindLong(8, entity.privacyPolicyAgreement);
                statement.bindLong(9, entity.widgetCount);
                if (entity.daemonDivisionCheck == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.daemonDivisionCheck);
                }
                if (entity.defaultLocation == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.defaultLocation);
                }
                statement.bindLong(12, entity.locationServices);
                // The field is spelled showMobilePupup on the entity and feeds
                // COL_SETTING_SHOW_MOBILE_POPUP at position 13.
                statement.bindLong(13, entity.showMobilePupup);
                statement.bindLong(14, entity.showWlanPopup);
                statement.bindLong(15, entity.showChargerPopup);
                if (entity.initialCpType == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.initialCpType);
                }
                statement.bindLong(17, entity.restoreMode);
                // recommendUpdateTime is a boxed Long here, so null is stored as SQL NULL. getData
                // maps NULL back to null, while getRecommendUpdateTime reads the column as a
                // primitive long.
                if (entity.recommendUpdateTime == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.recommendUpdateTime);
                }
                statement.bindLong(19, entity.migrationDone);
                statement.bindLong(20, entity.pinnedLocation);
                statement.bindLong(21, entity.showAlert);
                // The boxed Integer fields at positions 22 to 28 are unboxed with intValue only
                // after the null check, so a null field becomes SQL NULL instead of throwing a
                // NullPointerException.
                if (entity.marketUpdateBadge == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, entity.marketUpdateBadge.intValue());
                }
                if (entity.forcedUpdate == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.forcedUpdate.intValue());
                }
                if (entity.isInitDone == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.isInitDone.intValue());
                }
                if (entity.autoRefreshOnOpening == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, entity.autoRefreshOnOpening.intValue());
                }
                if (entity.stSettingsState == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, entity.stSettingsState.intValue());
                }
                if (entity.ppVersion == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, entity.ppVersion.intValue());
                }
                if (entity.ppGrantVersion == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, entity.ppGrantVersion.intValue());
                }
            }
        };
        // Each SharedSQLiteStatement subclass only supplies its SQL through createQuery. The
        // statement is compiled when first acquired, not in this constructor, so a malformed
        // string would surface on first use.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Without a WHERE clause this removes every row. Afterwards every scalar getter
                // returns its default, getData completes empty and every update returns 0 until
                // insert is called again.
                return "DELETE FROM TABLE_SETTING_INFO";
            }
        };
        this.__preparedStmtOfUpdateTempScale = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Like every UPDATE below, this has no WHERE clause and sets the column on every
                // row. With one settings row the returned count is 1; with an empty table it is 0
                // and no row is created.
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_TEMP_SCALE = ?";
            }
        };
        this.__preparedStmtOfUpdateAutoRefreshNextTime = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_AUTO_REF_NEXT_TIME= ?";
            }
        };
        this.__preparedStmtOfUpdateAutoRefreshTime = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_AUTO_REFRESH_TIME= ?";
            }
        };
        this.__preparedStmtOfUpdateNotificationSetTime = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_NOTIFICATION_SET_TIME= ?";
            }
        };
        this.__preparedStmtOfUpdateLastSelectedLocation = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_LAST_SEL_LOCATION= ?";
            }
        };
        this.__preparedStmtOfUpdateLastEdgeLocation = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_LAST_EDGE_LOCATION= ?";
            }
        };
        this.__preparedStmtOfUpdateWidgetCount = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_WIDGET_COUNT= ?";
            }
        };
        this.__preparedStmtOfUpdateDaemonDivisionCheck = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET DAEMON_DIVISION_CHECK= ?";
            }
        };
        this.__preparedStmtOfUpdatePrivacyPolicyAgreement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This statement belongs to the privacy-policy methods and writes
                // COL_SETTING_SHOW_USE_LOCATION_POPUP, the column the insert fills from
                // privacyPolicyAgreement.
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_SHOW_USE_LOCATION_POPUP= ?";
            }
        };
        this.__preparedStmtOfUpdateLocationService = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_LOCATION_SERVICES= ?";
            }
        };
        this.__preparedStmtOfUpdateShowMobilePopup = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_SHOW_MOBILE_POPUP= ?";
            }
        };
        this.__preparedStmtOfUpdateShowWlanPopup = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_SHOW_WLAN_POPUP= ?";
            }
        };
        this.__preparedStmtOfUpdateShownChargerPopup = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_SHOW_CHARGER_POPUP= ?";
            }
        };
        this.__preparedStmtOfUpdateInitialCpType = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_INITIAL_CP_TYPE= ?";
            }
        };
        this.__preparedStmtOfUpdateRestoreMode = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_RESTORE_MODE= ?";
            }
        };
        this.__preparedStmtOfUpdateRecommendUpdateTime = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_RECOMMEND_UPDATE_TIME= ?";
            }
        };
        this.__preparedStmtOfUpdateMigrationDone = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_MIGRATION_DONE= ?";
            }
        };
        this.__preparedStmtOfUpdatePinnedLocation = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_PINNED_LOCATION= ?";
            }
        };
        this.__preparedStmtOfUpdateShowAlert = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_SHOW_ALERT= ?";
            }
        };
        this.__preparedStmtOfUpdateMarketUpdateBadge = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_MARKET_UPDATE_BADGE= ?";
            }
        };
        this.__preparedStmtOfUpdateForcedUpdate = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_FORCED_UPDATE= ?";
            }
        };
        this.__preparedStmtOfUpdateAutoRefreshOnOpening = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_AUTO_REFRESH_ON_OPENING= ?";
            }
        };
        this.__preparedStmtOfUpdateSTSettingsState = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_ST_SETTINGS_STATE= ?";
            }
        };
        this.__preparedStmtOfUpdatePPVersion = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_PP_VERSION= ?";
            }
        };
        this.__preparedStmtOfUpdatePPGrantVersion = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE TABLE_SETTING_INFO SET COL_SETTING_DEFAULT_LOCATION= ?";
            }
        };
    }

    @Override
    public long insert(final WXSettingRoomEntity settingEntity) {
        // Room throws here if the call is made on a coroutine context inherited from a suspending
        // transaction, because this blocking call would not join that transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long j = this.__insertionAdapterOfWXSettingRoomEntity.insertAndReturnId(settingEntity);
            this.__db.setTransactionSuccessful();
            return j;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int delete() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released last, after
        // endTransaction in finally, so it goes back to its holder even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            // The success flag must be set after the statement runs and before endTransaction. If
            // executeUpdateDelete throws, the flag is never set and endTransaction rolls the
            // change back.
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(acquire);
        }
    }

    @Override
    public int updateTempScale(final int tempScale) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateTempScale.acquire();
        // Binding happens before beginTransaction. The bound value stays on the acquired statement
        // until release, which clears its bindings for the next user.
        acquire.bindLong(1, tempScale);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateTempScale.release(acquire);
        }
    }

    @Override
    public int updateAutoRefreshNextTime(final long autoRefNextTime) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateAutoRefreshNextTime.acquire();
        acquire.bindLong(1, autoRefNextTime);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateAutoRefreshNextTime.release(acquire);
        }
    }

    @Override
    public int updateAutoRefreshTime(final int autoRefItem) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateAutoRefreshTime.acquire();
        acquire.bindLong(1, autoRefItem);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateAutoRefreshTime.release(acquire);
        }
    }

    @Override
    public int updateNotificationSetTime(final long obseTime) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateNotificationSetTime.acquire();
        acquire.bindLong(1, obseTime);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateNotificationSetTime.release(acquire);
        }
    }

    @Override
    public int updateLastSelectedLocation(final String location) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateLastSelectedLocation.acquire();
        // A null argument binds SQL NULL instead of going through bindString.
        if (location == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, location);
        }
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateLastSelectedLocation.release(acquire);
        }
    }

    @Override
    public int updateLastEdgeLocation(final String loc) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateLastEdgeLocation.acquire();
        if (loc == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, loc);
        }
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateLastEdgeLocation.release(acquire);
        }
    }

    @Override
    public int updateWidgetCount(final int widgetCount) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateWidgetCount.acquire();
        acquire.bindLong(1, widgetCount);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateWidgetCount.release(acquire);
        }
    }

    @Override
    public int updateDaemonDivisionCheck(final String version) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateDaemonDivisionCheck.acquire();
        if (version == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, version);
        }
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDaemonDivisionCheck.release(acquire);
        }
    }

    @Override
    public int updatePrivacyPolicyAgreement(final int isAgree) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdatePrivacyPolicyAgreement.acquire();
        acquire.bindLong(1, isAgree);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdatePrivacyPolicyAgreement.release(acquire);
        }
    }

    @Override
    public int updateLocationService(final int isUse) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateLocationService.acquire();
        acquire.bindLong(1, isUse);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateLocationService.release(acquire);
        }
    }

    @Override
    public int updateShowMobilePopup(final int isShow) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateShowMobilePopup.acquire();
        acquire.bindLong(1, isShow);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateShowMobilePopup.release(acquire);
        }
    }

    @Override
    public int updateShowWlanPopup(final int isShow) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateShowWlanPopup.acquire();
        acquire.bindLong(1, isShow);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateShowWlanPopup.release(acquire);
        }
    }

    @Override
    public int updateShownChargerPopup(final int isShow) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateShownChargerPopup.acquire();
        acquire.bindLong(1, isShow);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateShownChargerPopup.release(acquire);
        }
    }

    @Override
    public int updateInitialCpType(final String value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateInitialCpType.acquire();
        if (value == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, value);
        }
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateInitialCpType.release(acquire);
        }
    }

    @Override
    public int updateRestoreMode(final int value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateRestoreMode.acquire();
        acquire.bindLong(1, value);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateRestoreMode.release(acquire);
        }
    }

    @Override
    public int updateRecommendUpdateTime(final long value) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateRecommendUpdateTime.acquire();
        acquire.bindLong(1, value);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateRecommendUpdateTime.release(acquire);
        }
    }

    @Override
    public int updateMigrationDone(final int done) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateMigrationDone.acquire();
        acquire.bindLong(1, done);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateMigrationDone.release(acquire);
        }
    }

    @Override
    public int updatePinnedLocation(final int pinned) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdatePinnedLocation.acquire();
        acquire.bindLong(1, pinned);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdatePinnedLocation.release(acquire);
        }
    }

    @Override
    public int updateShowAlert(final int show) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateShowAlert.acquire();
        acquire.bindLong(1, show);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateShowAlert.release(acquire);
        }
    }

    @Override
    public int updateMarketUpdateBadge(final int show) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateMarketUpdateBadge.acquire();
        acquire.bindLong(1, show);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateMarketUpdateBadge.release(acquire);
        }
    }

    @Override
    public int updateForcedUpdate(final int forced) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateForcedUpdate.acquire();
        acquire.bindLong(1, forced);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateForcedUpdate.release(acquire);
        }
    }

    @Override
    public int updateAutoRefreshOnOpening(final int autoRefresh) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateAutoRefreshOnOpening.acquire();
        acquire.bindLong(1, autoRefresh);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateAutoRefreshOnOpening.release(acquire);
        }
    }

    @Override
    public int updateSTSettingsState(final int isShow) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateSTSettingsState.acquire();
        acquire.bindLong(1, isShow);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateSTSettingsState.release(acquire);
        }
    }

    @Override
    public int updatePPVersion(final int isValid) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdatePPVersion.acquire();
        acquire.bindLong(1, isValid);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdatePPVersion.release(acquire);
        }
    }

    @Override
    public int updatePPGrantVersion(final String version) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdatePPGrantVersion.acquire();
        if (version == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, version);
        }
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdatePPGrantVersion.release(acquire);
        }
    }

    @Override
    public int getTempScale() {
        // Takes a pooled query object sized for zero bind arguments; release in finally returns it
        // to the pool for reuse.
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_TEMP_SCALE FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            // Only the first row is read. With no WHERE or ORDER BY, if several rows existed the
            // value would come from whichever row SQLite returned first. An empty table yields 0.
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            // The cursor is closed before the query object is released, and both steps run even
            // when reading throws.
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public long getAutoRefreshNextTime() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_AUTO_REF_NEXT_TIME FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getLong(0) : 0L;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getAutoRefreshTime() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_AUTO_REFRESH_TIME FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public long getNotificationSetTime() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_NOTIFICATION_SET_TIME FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getLong(0) : 0L;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public String getLastSelectedLocation() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_LAST_SEL_LOCATION FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            // isNull is checked after moveToFirst succeeds, so a NULL column never reaches
            // getString.
            return cursorQuery.moveToFirst() && !cursorQuery.isNull(0) ? cursorQuery.getString(0) : null;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public String getLastEdgeLocation() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_LAST_EDGE_LOCATION FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() && !cursorQuery.isNull(0) ? cursorQuery.getString(0) : null;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getWidgetCount() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_WIDGET_COUNT FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public String getDaemonDivisionCheck() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT DAEMON_DIVISION_CHECK FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() && !cursorQuery.isNull(0) ? cursorQuery.getString(0) : null;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getPrivacyPolicyAgreement() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_SHOW_USE_LOCATION_POPUP FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getLocationService() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_LOCATION_SERVICES FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getShowMobilePopup() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_SHOW_MOBILE_POPUP FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getShowWlanPopup() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_SHOW_WLAN_POPUP FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getShownChargerPopup() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_SHOW_CHARGER_POPUP FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public String getInitialCpType() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_INITIAL_CP_TYPE FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() && !cursorQuery.isNull(0) ? cursorQuery.getString(0) : null;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getRestoreMode() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_RESTORE_MODE FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public long getRecommendUpdateTime() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_RECOMMEND_UPDATE_TIME FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getLong(0) : 0L;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getMigrationDone() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_MIGRATION_DONE FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getPinnedLocation() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_PINNED_LOCATION FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getShowAlert() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_SHOW_ALERT FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getMarketUpdateBadge() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_MARKET_UPDATE_BADGE FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getForcedUpdate() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_FORCED_UPDATE FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getAutoRefreshOnOpening() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_AUTO_REFRESH_ON_OPENING FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getSTSettingsState() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_ST_SETTINGS_STATE FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getPPVersion() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_PP_VERSION FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public int getPPGrantVersion() {
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT COL_SETTING_DEFAULT_LOCATION FROM TABLE_SETTING_INFO", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.__db, roomQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
    }

    @Override
    public Maybe<WXSettingRoomEntity> getData() {
        // Filters on COL_SETTING_ID = 0, so a row stored under any other id is never returned
        // here, even though the scalar getters and updates, which have no filter, still see it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_SETTING_INFO WHERE COL_SETTING_ID = 0", 0);
        return Maybe.fromCallable(new Callable<WXSettingRoomEntity>() {
            @Override
            public WXSettingRoomEntity call() {
                // Runs outside any transaction and without the suspending-transaction check the
                // blocking methods make; the single _statement is shared by every subscription of
                // this Maybe.
                Cursor cursorQuery = DBUtil.query(WXSettingDao_Impl.this.__db, _statement, false, null);
                try {
                    // Each column index is looked up by name. A missing column throws, and
                    // Maybe.fromCallable delivers that exception to the subscriber as onError.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_TEMP_SCALE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_LAST_SEL_LOCATION");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_LAST_EDGE_LOCATION");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_ID");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_AUTO_REFRESH_TIME");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_AUTO_REF_NEXT_TIME");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_NOTIFICATION_SET_TIME");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_SHOW_USE_LOCATION_POPUP");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_WIDGET_COUNT");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "DAEMON_DIVISION_CHECK");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_DEFAULT_LOCATION");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_LOCATION_SERVICES");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_SHOW_MOBILE_POPUP");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_SHOW_WLAN_POPUP");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_SHOW_CHARGER_POPUP");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_INITIAL_CP_TYPE");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_RESTORE_MODE");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_RECOMMEND_UPDATE_TIME");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_MIGRATION_DONE");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_PINNED_LOCATION");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_SHOW_ALERT");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_MARKET_UPDATE_BADGE");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_FORCED_UPDATE");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_IS_INIT_DONE");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_AUTO_REFRESH_ON_OPENING");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_ST_SETTINGS_STATE");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_PP_VERSION");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "COL_SETTING_PP_GRANT_VERSION");
                    // Stays null when no row matches. Maybe.fromCallable turns a null return into
                    // an empty completion rather than an error, so subscribers get onComplete
                    // without onSuccess.
                    WXSettingRoomEntity settingData = null;
                    if (cursorQuery.moveToFirst()) {
                        WXSettingRoomEntity wXSettingRoomEntity = new WXSettingRoomEntity();
                        // Primitive fields are read directly with getInt or getLong, mirroring the
                        // bindLong calls in the insertion adapter.
                        wXSettingRoomEntity.tempScale = cursorQuery.getInt(columnIndexOrThrow);
                        // String and boxed fields are checked with isNull first, so SQL NULL
                        // becomes Java null, matching the bindNull branches in the insert.
                        wXSettingRoomEntity.lastSelLocation = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        wXSettingRoomEntity.lastEdgeLocation = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        wXSettingRoomEntity.id = cursorQuery.getInt(columnIndexOrThrow4);
                        wXSettingRoomEntity.autoRefreshTime = cursorQuery.getInt(columnIndexOrThrow5);
                        wXSettingRoomEntity.autoRefNextTime = cursorQuery.getLong(columnIndexOrThrow6);
                        wXSettingRoomEntity.notificationSetTime = cursorQuery.getLong(columnIndexOrThrow7);
                        wXSettingRoomEntity.privacyPolicyAgreement = cursorQuery.getInt(columnIndexOrThrow8);
                        wXSettingRoomEntity.widgetCount = cursorQuery.getInt(columnIndexOrThrow9);
                        wXSettingRoomEntity.daemonDivisionCheck = cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10);
                        wXSettingRoomEntity.defaultLocation = cursorQuery.isNull(columnIndexOrThrow11) ? null : cursorQuery.getString(columnIndexOrThrow11);
                        wXSettingRoomEntity.locationServices = cursorQuery.getInt(columnIndexOrThrow12);
                        wXSettingRoomEntity.showMobilePupup = cursorQuery.getInt(columnIndexOrThrow13);
                        wXSettingRoomEntity.showWlanPopup = cursorQuery.getInt(columnIndexOrThrow14);
                        wXSettingRoomEntity.showChargerPopup = cursorQuery.getInt(columnIndexOrThrow15);
                        wXSettingRoomEntity.initialCpType = cursorQuery.isNull(columnIndexOrThrow16) ? null : cursorQuery.getString(columnIndexOrThrow16);
                        wXSettingRoomEntity.restoreMode = cursorQuery.getInt(columnIndexOrThrow17);
                        // The getLong result is autoboxed into the nullable Long field; it is
                        // reached only when the column is not NULL.
                        wXSettingRoomEntity.recommendUpdateTime = cursorQuery.isNull(columnIndexOrThrow18) ? null : cursorQuery.getLong(columnIndexOrThrow18);
                        wXSettingRoomEntity.migrationDone = cursorQuery.getInt(columnIndexOrThrow19);
                        wXSettingRoomEntity.pinnedLocation = cursorQuery.getInt(columnIndexOrThrow20);
                        wXSettingRoomEntity.showAlert = cursorQuery.getInt(columnIndexOrThrow21);
                        // The boxed Integer fields from here to ppGrantVersion keep NULL as null,
                        // unlike the scalar getters, which collapse it into the default 0.
                        wXSettingRoomEntity.marketUpdateBadge = cursorQuery.isNull(columnIndexOrThrow22) ? null : cursorQuery.getInt(columnIndexOrThrow22);
                        wXSettingRoomEntity.forcedUpdate = cursorQuery.isNull(columnIndexOrThrow23) ? null : cursorQuery.getInt(columnIndexOrThrow23);
                        wXSettingRoomEntity.isInitDone = cursorQuery.isNull(columnIndexOrThrow24) ? null : cursorQuery.getInt(columnIndexOrThrow24);
                        wXSettingRoomEntity.autoRefreshOnOpening = cursorQuery.isNull(columnIndexOrThrow25) ? null : cursorQuery.getInt(columnIndexOrThrow25);
                        wXSettingRoomEntity.stSettingsState = cursorQuery.isNull(columnIndexOrThrow26) ? null : cursorQuery.getInt(columnIndexOrThrow26);
                        wXSettingRoomEntity.ppVersion = cursorQuery.isNull(columnIndexOrThrow27) ? null : cursorQuery.getInt(columnIndexOrThrow27);
                        wXSettingRoomEntity.ppGrantVersion = cursorQuery.isNull(columnIndexOrThrow28) ? null : cursorQuery.getInt(columnIndexOrThrow28);
                        settingData = wXSettingRoomEntity;
                    }
                    return settingData;
                } finally {
                    // Closes the cursor whether the mapping succeeded or threw.
                    cursorQuery.close();
                }
            }

            // The pooled query is released only when the callable itself is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because every column maps through plain INTEGER or TEXT binds, so no
     * TypeConverter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

/*
 * Moves the app's single settings row in TABLE_SETTING_INFO across schema upgrades. Each public
 * getMigrationNN_920 entry point passes its old version number to getMigration. getMigration
 * copies the shared columns out of the table named by WXMigrationUtil.backup into the current
 * table, filling version-specific columns with constants, then drops that backup. It then
 * overwrites widget color, transparency, the migration flag and, for some versions, popup flags
 * with values from SharedPreferences. getMigration951_960 instead reads the row into
 * ContentValues, drops the table, recreates it with the 960 layout from createTable960 and writes
 * the row back; that layout has no widget background columns, so anything still reading them from
 * this table must run before it.
 */
package com.samsung.android.weather.persistence.source.local.room.migration;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;

import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.content.type.WXDBConstants;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.local.room.WXMigrationUtil;
import com.samsung.android.weather.persistence.source.local.room.entities.WXSettingContentValueMapper;
import com.samsung.android.weather.persistence.source.local.room.entities.WXSettingRoomEntity;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import java.util.Locale;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class WXSettingMigration {

    /**
     * Creates the 960 settings table keyed on COL_SETTING_ID. IF NOT EXISTS makes this a no-op
     * when a table of that name already exists, which is why getMigration951_960 drops the old
     * table before calling it.
     */
    public static void createTable960(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS TABLE_SETTING_INFO" +
                " (COL_SETTING_ID INTEGER NOT NULL" +
                ", COL_SETTING_TEMP_SCALE INTEGER NOT NULL" +
                ", COL_SETTING_AUTO_REFRESH_TIME INTEGER NOT NULL" +
                ", COL_SETTING_AUTO_REF_NEXT_TIME INTEGER NOT NULL" +
                ", COL_SETTING_NOTIFICATION_SET_TIME INTEGER NOT NULL" +
                ", COL_SETTING_LAST_SEL_LOCATION TEXT" +
                ", COL_SETTING_LAST_EDGE_LOCATION TEXT" +
                ", COL_SETTING_SHOW_USE_LOCATION_POPUP INTEGER NOT NULL" +
                ", COL_SETTING_WIDGET_COUNT INTEGER NOT NULL" +
                ", COL_SETTING_LOCATION_SERVICES INTEGER NOT NULL" +
                ", DAEMON_DIVISION_CHECK TEXT NOT NULL" +
                ", COL_SETTING_DEFAULT_LOCATION TEXT" +
                ", COL_SETTING_INITIAL_CP_TYPE TEXT" +
                ", COL_SETTING_SHOW_MOBILE_POPUP INTEGER NOT NULL" +
                ", COL_SETTING_SHOW_WLAN_POPUP INTEGER NOT NULL" +
                ", COL_SETTING_SHOW_CHARGER_POPUP INTEGER NOT NULL" +
                ", COL_SETTING_RESTORE_MODE INTEGER NOT NULL" +
                ", COL_SETTING_RECOMMEND_UPDATE_TIME INTEGER" +
                ", COL_SETTING_MIGRATION_DONE INTEGER NOT NULL" +

                ", COL_SETTING_PINNED_LOCATION INTEGER NOT NULL" +
                ", COL_SETTING_SHOW_ALERT INTEGER NOT NULL" +
                ", COL_SETTING_MARKET_UPDATE_BADGE INTEGER" +
                ", COL_SETTING_FORCED_UPDATE INTEGER" +

                ", COL_SETTING_IS_INIT_DONE INTEGER" +
                ", COL_SETTING_AUTO_REFRESH_ON_OPENING INTEGER" +
                ", PRIMARY KEY(COL_SETTING_ID))");
    }

    /**
     * Shared body of the 38, 41, 42, 44, 45 and 850 to 920 migrations; oldVer picks which fixed
     * columns get constants and which preference values are applied afterwards. Any version not
     * listed takes the default branch, the same as 45 and 850.
     */
    private static void getMigration(SupportSQLiteDatabase database, Context context, int oldVer) {
        // One string of column names, spliced in twice below: once as the target column list and
        // once as the SELECT list. Both sides therefore match name for name, and each of those
        // columns keeps its old value.
        String intersectedColumns = WXMigrationUtil.getIntersectedColumnNames(database, "TABLE_SETTING_INFO",
                WXMigrationUtil.backup("TABLE_SETTING_INFO"));

        String migrateSql;
        // The first switch builds the copy statement, and the second switch on the same version
        // below patches the copied row from preferences.
        switch (oldVer) {
            case 38:
            case 41:
            case 42:
                // Only the 38, 41 and 42 path calls resetColumns before the copy is built.
                WXMigrationUtil.resetColumns(database);
                // Columns and values are paired by position: the seven fixed names take the seven
                // %d constants in the same order, then the intersected columns take their old
                // values. Example: COL_SETTING_RESTORE_MODE, fourth among the names, receives
                // Default.COL_SETTING_RESTORE, fourth among the values. Adding a column means
                // adding one name and one value at the same position.
                migrateSql = String.format(new Locale("en"), "INSERT OR REPLACE INTO %s(%s, %s, %s, %s, %s, %s, %s, %s) " +
                                "SELECT %d, %d, %d, %d, %d, %d, %d, %s FROM %s",
                        "TABLE_SETTING_INFO",
                        "COL_SETTING_ID",
                        "COL_SETTING_REFRESH_STATE",
                        "COL_SETTING_LOCATING_THE_CURRENT_STATE",
                        "COL_SETTING_RESTORE_MODE",
                        "COL_SETTING_RECOMMEND_UPDATE_TIME",
                        "COL_SETTING_MIGRATION_DONE",
                        "COL_SETTING_SHOW_CHARGER_POPUP",
                        intersectedColumns,
                        WXDBConstants.Default.COL_SETTING_ID,
                        WXDBConstants.Default.DropOn960.COL_SETTING_REFRESH_STATE,
                        WXDBConstants.Default.DropOn960.COL_SETTING_LOCATING_THE_CURRENT_STATE,
                        WXDBConstants.Default.COL_SETTING_RESTORE,
                        WXDBConstants.Default.COL_SETTING_RECOMMEND_UPDATE_TIME,
                        WXDBConstants.Default.COL_SETTING_MIGRATION_DONE,
                        WXDBConstants.Default.COL_SETTING_SHOW_CHARGER_POPUP,
                        intersectedColumns,
                        WXMigrationUtil.backup("TABLE_SETTING_INFO"));
                break;
            case 44:
                // Version 44 also sets the WLAN, mobile and charger popup flags and the cover
                // widget color to defaults. The cover transparency default is fractional and goes
                // through %f. The English locale keeps its decimal point a dot; a comma would
                // split the number into two SQL values and break the column count.
                migrateSql = String.format(new Locale("en"), "INSERT OR REPLACE INTO %s(%s, %s, %s, %s, %s, %s, %s, %s, %s, %s,%s, %s) " +
                                "SELECT %d, %d, %d, %d, %d, %d, %d, %d, %d, %d, %f, %s FROM %s",
                        "TABLE_SETTING_INFO",
                        "COL_SETTING_ID",
                        "COL_SETTING_REFRESH_STATE",
                        "COL_SETTING_LOCATING_THE_CURRENT_STATE",
                        "COL_SETTING_RESTORE_MODE",
                        "COL_SETTING_RECOMMEND_UPDATE_TIME",
                        "COL_SETTING_MIGRATION_DONE",
                        "COL_SETTING_SHOW_WLAN_POPUP",
                        "COL_SETTING_SHOW_MOBILE_POPUP",
                        "COL_SETTING_SHOW_CHARGER_POPUP",
                        "COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER",
                        "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER",
                        intersectedColumns,
                        WXDBConstants.Default.COL_SETTING_ID,
                        WXDBConstants.Default.DropOn960.COL_SETTING_REFRESH_STATE,
                        WXDBConstants.Default.DropOn960.COL_SETTING_LOCATING_THE_CURRENT_STATE,
                        WXDBConstants.Default.COL_SETTING_RESTORE,
                        WXDBConstants.Default.COL_SETTING_RECOMMEND_UPDATE_TIME,
                        WXDBConstants.Default.COL_SETTING_MIGRATION_DONE,
                        WXDBConstants.Default.COL_SETTING_SHOW_WLAN_POPUP,
                        WXDBConstants.Default.COL_SETTING_SHOW_MOBILE_POPUP,
                        WXDBConstants.Default.COL_SETTING_SHOW_CHARGER_POPUP,
                        WXDBConstants.Default.DropOn960.COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER,
                        WXDBConstants.Default.DropOn960.COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER,
                        intersectedColumns,
                        WXMigrationUtil.backup("TABLE_SETTING_INFO"));
                break;
            case 45:
            case 850:
            default:
                // Like the 44 statement but without the popup columns, which get no constant here
                // and are filled only if they are among the intersected columns.
                migrateSql = String.format(new Locale("en"), "INSERT OR REPLACE INTO %s(%s, %s, %s, %s, %s, %s, %s, %s, %s) " +
                                "SELECT %d, %d, %d, %d, %d, %d, %d, %f, %s FROM %s",
                        "TABLE_SETTING_INFO",
                        "COL_SETTING_ID",
                        "COL_SETTING_REFRESH_STATE",
                        "COL_SETTING_LOCATING_THE_CURRENT_STATE",
                        "COL_SETTING_RESTORE_MODE",
                        "COL_SETTING_RECOMMEND_UPDATE_TIME",
                        "COL_SETTING_MIGRATION_DONE",
                        "COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER",
                        "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER",
                        intersectedColumns,
                        WXDBConstants.Default.COL_SETTING_ID,
                        WXDBConstants.Default.DropOn960.COL_SETTING_REFRESH_STATE,
                        WXDBConstants.Default.DropOn960.COL_SETTING_LOCATING_THE_CURRENT_STATE,
                        WXDBConstants.Default.COL_SETTING_RESTORE,
                        WXDBConstants.Default.COL_SETTING_RECOMMEND_UPDATE_TIME,
                        WXDBConstants.Default.COL_SETTING_MIGRATION_DONE,
                        WXDBConstants.Default.DropOn960.COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER,
                        WXDBConstants.Default.DropOn960.COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER,
                        intersectedColumns,
                        WXMigrationUtil.backup("TABLE_SETTING_INFO"));
                break;
        }

        // The copy has to run before the drop on the next line, because its SELECT reads from the
        // backup table.
        database.execSQL(migrateSql);
        database.execSQL(WXMigrationUtil.getDropQuery(WXMigrationUtil.backup("TABLE_SETTING_INFO")));

        // Widget appearance comes from the "config" preferences, with 0 transparency and color 0
        // when a key is missing. Each branch below writes this same pair to both the normal and
        // the cover columns.
        SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        float migrateWidgetBgTransparency = prefs.getFloat("widget_background_transparency", 0f);
        int migrateWidgetBgColor = prefs.getInt("widget_theme", 0);

        switch (oldVer) {
            case 38:
            case 41:
            case 42:

                // The charger popup defaults to true when nothing is stored and is written as 1 or
                // 0.
                SharedPreferences popupPrefs = context.getSharedPreferences("popup", Context.MODE_PRIVATE);
                boolean showChargerPopup = popupPrefs.getBoolean("show_charger_popup", true);

                // Targets only the row whose id is the default id that the copy above inserted,
                // and sets the migration flag to 1.
                database.execSQL(
                        "UPDATE TABLE_SETTING_INFO SET " +
                                "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY = ?, " +
                                "COL_SETTING_WIDGET_BACKGROUND_COLOR = ?, " +
                                "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER = ?, " +
                                "COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER = ?, " +
                                "COL_SETTING_MIGRATION_DONE = ?, " +
                                "COL_SETTING_SHOW_CHARGER_POPUP = ? " +
                                "WHERE COL_SETTING_ID = ?",
                        new Object[]{
                                migrateWidgetBgTransparency,
                                migrateWidgetBgColor,
                                migrateWidgetBgTransparency,
                                migrateWidgetBgColor,
                                1,
                                showChargerPopup ? 1 : 0,
                                WXDBConstants.Default.COL_SETTING_ID});
                break;
            case 44:

                SharedPreferences sharedPreg = context.getSharedPreferences("popup", Context.MODE_PRIVATE);
                // Here the WLAN and mobile popup flags are stored as ints and are written
                // unchanged, or as 0 when missing.
                int showWlanPopup = sharedPreg.getInt("show_wlan_popup", 0);
                int showMobilePopup = sharedPreg.getInt("show_mobile_popup", 0);
                boolean showChargerPop = sharedPreg.getBoolean("show_charger_popup", true);

                int showChargerPopInt = (showChargerPop) ? 1 : 0;
                SLog.d("", "IN show_charger_popup,,, = " + showChargerPopInt);

                database.execSQL(
                        "UPDATE TABLE_SETTING_INFO SET " +
                                "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY = ?, " +
                                "COL_SETTING_WIDGET_BACKGROUND_COLOR = ?, " +
                                "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER = ?, " +
                                "COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER = ?, " +
                                "COL_SETTING_MIGRATION_DONE = ? " +
                                ",COL_SETTING_SHOW_WLAN_POPUP = ? " +
                                ",COL_SETTING_SHOW_MOBILE_POPUP = ? " +
                                ",COL_SETTING_SHOW_CHARGER_POPUP = ? " +
                                "WHERE COL_SETTING_ID = ?",
                        new Object[]{
                                migrateWidgetBgTransparency,
                                migrateWidgetBgColor,
                                migrateWidgetBgTransparency,
                                migrateWidgetBgColor,
                                1,
                                showWlanPopup,
                                showMobilePopup,
                                showChargerPopInt,
                                WXDBConstants.Default.COL_SETTING_ID});
                break;
            case 45:
            case 850:
            default:
                // No popup preferences are read for 45, 850 or unknown versions; only widget
                // appearance and the migration flag are updated.
                database.execSQL(
                        "UPDATE TABLE_SETTING_INFO SET " +
                                "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY = ?, " +
                                "COL_SETTING_WIDGET_BACKGROUND_COLOR = ?, " +
                                "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER = ?, " +
                                "COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER = ?, " +
                                "COL_SETTING_MIGRATION_DONE = ? " +
                                "WHERE COL_SETTING_ID = ?",
                        new Object[]{
                                migrateWidgetBgTransparency,
                                migrateWidgetBgColor,
                                migrateWidgetBgTransparency,
                                migrateWidgetBgColor,
                                1,
                                WXDBConstants.Default.COL_SETTING_ID});
                break;
        }
    }

    /**
     * Thin wrappers, one per source version; 38, 41 and 42 share one branch in getMigration, while
     * 45 and 850 share the default branch.
     */
    public static void getMigration38_920(SupportSQLiteDatabase database, Context context) {
        getMigration(database, context, 38);
    }

    public static void getMigration41_920(SupportSQLiteDatabase database, Context context) {
        getMigration(database, context, 41);
    }

    public static void getMigration42_920(SupportSQLiteDatabase database, Context context) {
        getMigration(database, context, 42);
    }

    public static void getMigration44_920(SupportSQLiteDatabase database, Context context) {
        getMigration(database, context, 44);
    }

    public static void getMigration45_920(SupportSQLiteDatabase database, Context context) {
        getMigration(database, context, 45);
    }

    public static void getMigration850_920(SupportSQLiteDatabase database, Context context) {
        getMigration(database, context, 850);
    }

    /**
     * Rebuilds the settings table in the 960 layout while keeping its data: read the row first,
     * then drop, recreate and insert it back.
     */
    public static void getMigration951_960(SupportSQLiteDatabase database) {
        // If the cursor is null or has no rows, contentValue stays empty and the recreated table
        // is left without a row.
        Cursor cursor = database.query("SELECT  *  FROM TABLE_SETTING_INFO");
        ContentValues contentValue = new ContentValues();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    contentValue = WXSettingContentValueMapper.getContentValuesFromCursor(cursor);
                }
            }
        } catch (SQLiteBlobTooBigException e) {
            // A row too large to read is replaced by a default settings entity built from the
            // current configuration and its active CP. With no configuration available, the values
            // stay empty and no row is written.
            WXConfiguration config = WeatherContext.getConfiguration();
            if (config != null) {
                contentValue = WXSettingContentValueMapper.getContentValuesFromSettingEntity(
                        WXSettingRoomEntity.getDefaultSettingEntity(config, config.getActiveCp()));
            }
            SLog.e("", "Failed to load migration-data : " + e.getMessage());
        } finally {
            // Closed in finally, so the cursor is released on both the normal path and the
            // blob-too-big path before its table is dropped.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Dropping first is required, since createTable960 uses IF NOT EXISTS and would otherwise
        // keep the old column set.
        database.execSQL(WXMigrationUtil.getDropQuery("TABLE_SETTING_INFO"));
        createTable960(database);
        // Writes back whichever was obtained: the loaded row or the defaults. Empty values are not written.
        if (contentValue.size() > 0) {
            database.insert("TABLE_SETTING_INFO", 5, contentValue);
        }
    }
}

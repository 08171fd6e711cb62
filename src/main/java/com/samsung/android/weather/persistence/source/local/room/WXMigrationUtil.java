package com.samsung.android.weather.persistence.source.local.room;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.weather.domain.content.type.WXDBConstants;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class WXMigrationUtil {
    /**
     * Formatted with a version and an extension, giving an asset path such as
     * "<package>.WXRoomDB/7.json", which is the folder layout of Room's exported schema files.
     */
    public static final String SCHEMA_PATH = WXRoomDB.class.getPackage().getName() + ".WXRoomDB/%d.%s" ;

    public static void createAlertTable(SupportSQLiteDatabase db){
        // Rows are keyed by weather key plus alert detail key, and with SQLite foreign-key
        // enforcement on they are removed when the parent weather row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_ALERT_INFO ("
                + "COL_WEATHER_KEY TEXT NOT NULL, "
                + "COL_ALERT_DETAIL_KEY TEXT NOT NULL, "
                + "COL_ALERT_DESCRIPTION TEXT, "
                + "COL_ALERT_SEVERITY_CODE INTEGER, "
                + "COL_ALERT_EXPIRE_TIME  INTEGER, "
                + "COL_ALERT_ISSUE_TIME TEXT, "
                + "COL_ALERT_ISSUE_TIMEZONE TEXT, "
                + "COL_ALERT_LINK_URL TEXT, "
                + "PRIMARY KEY(COL_WEATHER_KEY, COL_ALERT_DETAIL_KEY), "
                + "FOREIGN KEY(COL_WEATHER_KEY) REFERENCES TABLE_WEATHER_INFO(COL_WEATHER_KEY)"
                + " ON UPDATE NO ACTION ON DELETE CASCADE "
                + ")");
    }

    public static void createShortTermHourlyTable(SupportSQLiteDatabase db) {
        // One row per weather key and forecast time; like the alert table, rows cascade-delete
        // with their parent weather row when foreign keys are enforced.
        db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_SHORT_TERM_HOURLY_INFO ("
                + "COL_WEATHER_KEY TEXT NOT NULL DEFAULT null, "
                + "COL_SHORT_TERM_HOURLY_TIME INTEGER NOT NULL DEFAULT null, "
                + "COL_SHORT_TERM_HOURLY_IS_DAY_OR_NIGHT INTEGER, "
                + "COL_SHORT_TERM_HOURLY_HOURLY_CURRENT_TEMP REAL, "
                + "COL_SHORT_TERM_HOURLY_HIGH_TEMP  REAL, "
                + "COL_SHORT_TERM_HOURLY_LOW_TEMP REAL, "
                + "COL_SHORT_TERM_HOURLY_ICON_NUM INTEGER, "
                + "COL_SHORT_TERM_HOURLY_CONVERTED_ICON_NUM INTEGER, "
                + "COL_SHORT_TERM_HOURLY_RAIN_PROBABILITY INTEGER, "
                + "COL_SHORT_TERM_HOURLY_WIND_DIRECTION TEXT, "
                + "COL_SHORT_TERM_HOURLY_WIND_SPEED  INTEGER, "
                + "COL_SHORT_TERM_HOURLY_HUMIDITY INTEGER, "
                + "COL_SHORT_TERM_HOURLY_WEATHER_TEXT TEXT, "
                + "COL_SHORT_TERM_HOURLY_URL TEXT, "
                + "COL_SHORT_TERM_HOURLY_PM25F INTEGER, "
                + "COL_SHORT_TERM_HOURLY_PM25FLEVEL INTEGER, "
                + "COL_SHORT_TERM_HOURLY_AQI INTEGER, "
                + "COL_SHORT_TERM_HOURLY_RAIN_PRECIPITATION INTEGER, "
                + "PRIMARY KEY(COL_WEATHER_KEY, COL_SHORT_TERM_HOURLY_TIME), "
                + "FOREIGN KEY(COL_WEATHER_KEY) REFERENCES TABLE_WEATHER_INFO(COL_WEATHER_KEY)"
                + " ON UPDATE NO ACTION ON DELETE CASCADE "
                + ")");
    }

    /**
     * For example TABLE_SETTING_INFO becomes TABLE_SETTING_INFO_BAKUP; every backup, restore and
     * drop helper relies on this same suffix.
     */
    public static final String backup(String tableName){
        return tableName + "_BAKUP";
    }

    /**
     * The rename keeps the old rows under the backup name, so a new table can be created under the
     * original name before restoreTable copies the data back.
     */
    public static String getBackupTableQuery(String originTableName){
        return String.format("ALTER TABLE %s RENAME TO %s", originTableName, backup(originTableName));
    }

    public static String getDropQuery(String targetTableName){
        return String.format("DROP TABLE IF EXISTS %s", targetTableName);
    }

    /**
     * Only shared columns are copied, in the order of the new table; for example new (A, B, C) and
     * backup (B, C, D) give "INSERT INTO T(B, C) SELECT B, C FROM T_BAKUP".
     */
    public static String getRestoreQuery(SupportSQLiteDatabase db, String originTableName){
        String columnNames = getIntersectedColumnNames(db, originTableName, backup(originTableName));
        return String.format("INSERT INTO %s(%s) SELECT %s FROM %s",
                originTableName,
                columnNames,
                columnNames,
                backup(originTableName));
    }

    private static List<String> getColumnNameList(SupportSQLiteDatabase db, String tbName) {
        List<String> columnList = new ArrayList<>();
        // A missing table gives an empty cursor, so the result is an empty list; an exception
        // midway is logged and the names read so far are returned.
        Cursor c = db.query(String.format("PRAGMA TABLE_INFO(%s)", tbName)); // Query to get column information

        if(c != null){
            try {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    columnList.add(c.getString(1)); // 1=name, 2=type, 3=notnull, 4 = dflt_value
                    c.moveToNext();
                }
            }catch (Exception e){
                SLog.e("", ""+e.getLocalizedMessage());
            }finally {
                SLog.d("", "cursor closed");
                c.close();
            }
        }
        return columnList;
    }

    /**
     * Keeps the order of tbName1 and joins with ", ", which is the form getRestoreQuery places
     * into both the column list and the SELECT.
     */
    public static String getIntersectedColumnNames(SupportSQLiteDatabase db, String tbName1, String tbName2) {
        List<String> columnList1 = getColumnNameList(db, tbName1);
        List<String> columnList2 = getColumnNameList(db, tbName2);
        List<String> intersectionList = new ArrayList<>();
        for(String column : columnList1){
            if(columnList2.contains(column)){
                intersectionList.add(column);
            }
        }
        return TextUtils.join(", ", intersectionList);
    }

    /**
     * True as soon as targetTable already has a column with exactly this name, matched with
     * case-sensitive equals.
     */
    public static boolean isDuplicatedColumn(SupportSQLiteDatabase db, String columnName, String targetTable) {
        boolean isDuplicatedColumn = false;

        for(String column : getColumnNameList(db, targetTable)){
            if(column.equals(columnName)){
                isDuplicatedColumn = true;
                break;
            }
        }

        return isDuplicatedColumn;
    }

    public static List<String> getRoomCreateQueries(Context context, int version) {
        List<String> createQueries = new ArrayList<>();
        try {
            AssetManager assetManager = context.getAssets();
            // The version selects the schema file, for example version 7 opens the asset at
            // SCHEMA_PATH formatted with 7 and "json"; Locale.ENGLISH keeps the digits ASCII.
            InputStream inputStream = assetManager.open(String.format(Locale.ENGLISH, SCHEMA_PATH, version, "json"));
            Scanner scanner = new Scanner(inputStream, "UTF-8");
            String jsonString;
            try {
                // The "\A" delimiter matches only at the start of input, so next() returns the
                // whole file as one string; closing the Scanner also closes the asset stream.
                jsonString = scanner.useDelimiter("\\A").next();
            } finally {
                scanner.close();
            }

            JSONObject object = new JSONObject(jsonString);
            JSONObject database = (JSONObject) object.get("database");
            JSONArray entityArray = database.getJSONArray("entities");
            int count = entityArray.length();
            for (int i = 0; i < count; i++) {
                JSONObject entity = (JSONObject) entityArray.get(i);
                String tableName = entity.getString("tableName");
                // Room's createSql holds a table-name placeholder, and only its first occurrence
                // is replaced with the entity's table name.
                String createQuery = entity.getString("createSql")
                        .replaceFirst("\\$\\{TABLE_NAME\\}", tableName);
                createQueries.add(createQuery);
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset or bad JSON, is only logged, so the caller gets
            // the queries collected so far, possibly none.
            Log.e("MIGRATION", e.getMessage(), e);
        }
        return createQueries;
    }

    public static void setMigrationDoneNinitIsDone(SupportSQLiteDatabase db) {
        // Sets both the migration-done and init-done flags to 1, and only in the settings row with
        // the default setting id.
        db.execSQL(
                "UPDATE TABLE_SETTING_INFO"
                        + " SET COL_SETTING_MIGRATION_DONE"
                        + " = ? "
                        + ","
                        + "COL_SETTING_IS_INIT_DONE"
                        + " = ?"
                        + "WHERE COL_SETTING_ID"
                        + " = ?",
                new Object[]{
                        1,
                        1, //initIsDone
                        WXDBConstants.Default.COL_SETTING_ID});
    }

    public static int getInitIsDone(SupportSQLiteDatabase db) {
        Cursor cursor = db.query("SELECT COL_SETTING_IS_INIT_DONE"
                + " FROM TABLE_SETTING_INFO");
        int initIsDone = 0;
        // Reads only the first settings row and returns 0 when the table has no rows.
        if (cursor != null && cursor.moveToFirst()) {
            initIsDone = cursor.getInt(cursor.getColumnIndex("COL_SETTING_IS_INIT_DONE"));
            SLog.d("", "initIsDone ===> " + initIsDone);
        }
        if (cursor != null) {
            cursor.close();
        }
        return initIsDone;
    }

    public static void updateOrder(SupportSQLiteDatabase db) {
        ArrayList<String> keyList = new ArrayList<>();
        Cursor cursor = db.query("SELECT COL_WEATHER_KEY,COL_WEATHER_ORDER"
                + " FROM TABLE_WEATHER_INFO"
                + " ORDER BY COL_WEATHER_ORDER ASC");
        // Keys are read in ascending current order, so their list position carries the existing
        // ranking into the renumbering below.
        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                keyList.add(cursor.getString(cursor.getColumnIndex("COL_WEATHER_KEY")));
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        HashMap<String, Integer> keyOrderMap = new HashMap<>();
        Cursor lastSelectKeyCursor = db.query("SELECT COL_SETTING_LAST_SEL_LOCATION"
                + " FROM TABLE_SETTING_INFO");
        String lastSelectedKey = null;
        if(lastSelectKeyCursor != null && lastSelectKeyCursor.moveToFirst()) {
            lastSelectedKey = lastSelectKeyCursor.getString(lastSelectKeyCursor.getColumnIndex("COL_SETTING_LAST_SEL_LOCATION"));
        }
        if (lastSelectKeyCursor != null) {
            lastSelectKeyCursor.close();
        }

        // Numbering starts at 2 and advances for every key, including the last selected one, which
        // gets 0 instead; for keys A, B, C with B last selected, A=2, B=0, C=4, and 1 is never
        // given.
        int order = 2;
        for (String key : keyList) {
            if(!TextUtils.isEmpty(lastSelectedKey) && lastSelectedKey.equals(key)){
                keyOrderMap.put(key, 0);
            }else {
                keyOrderMap.put(key, order);
            }
            order ++;
        }

        // Each update targets one key by value, so the HashMap's unordered iteration does not
        // change the result.
        for (Map.Entry<String, Integer> k : keyOrderMap.entrySet()) {
            update(k.getKey(), k.getValue(), db);
        }
    }

    private static void update(String key, int order, SupportSQLiteDatabase db) {
        // Parameters are bound through the argument array, so the key is passed as a value and not
        // spliced into the SQL.
        db.execSQL("UPDATE TABLE_WEATHER_INFO SET COL_WEATHER_ORDER"
                + " = ? WHERE COL_WEATHER_KEY"
                + " = ?", new Object[]{order, key});
    }

    public static void resetColumns(SupportSQLiteDatabase db) {
        int showWlanPopup = 0;
        int showMobilePopup = 0;

        // Reads from the backup settings table, so this must run after TABLE_SETTING_INFO has been
        // renamed and before restoreTable drops the backup.
        Cursor cursor = db.query("SELECT COL_SETTING_SHOW_WLAN_POPUP"
                + ","
                + "COL_SETTING_SHOW_MOBILE_POPUP"
                + " FROM " + WXMigrationUtil.backup("TABLE_SETTING_INFO"));
        if (cursor != null && cursor.moveToFirst()) {
            showWlanPopup = cursor.getInt(cursor.getColumnIndex("COL_SETTING_SHOW_WLAN_POPUP"));
            SLog.d("", "showWlanPopup ===> " + showWlanPopup);
            showMobilePopup = cursor.getInt(cursor.getColumnIndex("COL_SETTING_SHOW_MOBILE_POPUP"));
            SLog.d("", "showMobilePopup ===> " + showMobilePopup);

            // Writes the first row's two popup values into every row of the backup table, since
            // the statement has no WHERE clause; nothing is written when the backup table is
            // empty.
            db.execSQL("UPDATE " + WXMigrationUtil.backup("TABLE_SETTING_INFO")
                    + " SET COL_SETTING_SHOW_WLAN_POPUP = " + showWlanPopup
                    + ", COL_SETTING_SHOW_MOBILE_POPUP = " + showMobilePopup);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    public static void restoreTable(SupportSQLiteDatabase db, String tableName2BRestored) {
        String restoreTableQuery = getRestoreQuery(db, tableName2BRestored);
        // The backup is dropped only after the copy succeeds, so if the insert throws, the backup
        // table and its rows stay in place.
        db.execSQL(restoreTableQuery);
        db.execSQL(getDropQuery(backup(tableName2BRestored)));
    }

    public static void setCoverWidgetSettingColumn(SupportSQLiteDatabase db) {
        String addColumn1 = "ALTER TABLE TABLE_SETTING_INFO"
                + " ADD COLUMN COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER REAL";

        String addColumn2 = "ALTER TABLE TABLE_SETTING_INFO"
                + " ADD COLUMN COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER INTEGER";

        // SQLite rejects adding a column that already exists, so these statements can run only
        // once per database.
        db.execSQL(addColumn1);
        db.execSQL(addColumn2);

        // Fills the new cover-widget columns with their defaults and marks migration done, only
        // for the settings row with the default setting id.
        db.execSQL(
                "UPDATE TABLE_SETTING_INFO"
                        + " SET "
                        + "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER"
                        + " = ?"
                        + ", "
                        + "COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER"
                        + " = ?"
                        + ","
                        + "COL_SETTING_MIGRATION_DONE"
                        + " = ? "
                        + "WHERE COL_SETTING_ID"
                        + " = ?",
                new Object[]{
                        WXDBConstants.Default.DropOn960.COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER,
                        WXDBConstants.Default.DropOn960.COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER,
                        1,
                        WXDBConstants.Default.COL_SETTING_ID});
    }
}

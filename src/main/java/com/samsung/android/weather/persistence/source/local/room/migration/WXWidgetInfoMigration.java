/*
 * Creates the 960 per-widget table and seeds it from the old settings row. getMigration951_960
 * reads the last selected location key and the widget background color and transparency from the
 * first row of TABLE_SETTING_INFO. It then gathers the app-widget ids of three widget providers in
 * this package and inserts one TABLE_WIDGET_INFO row per id with those shared values. Because it
 * reads columns that the 960 settings layout lacks, it has to run before that table is rebuilt,
 * and createTable960 has to run first so the inserts have a target.
 */
package com.samsung.android.weather.persistence.source.local.room.migration;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class WXWidgetInfoMigration {

    /**
     * A null database makes this a no-op, and IF NOT EXISTS leaves an existing table as it is.
     */
    public static void createTable960(SupportSQLiteDatabase database) {
        if (database != null) {
            database.execSQL("CREATE TABLE IF NOT EXISTS TABLE_WIDGET_INFO" +
                    " (COL_WIDGET_ID INTEGER NOT NULL" +
                    ", COL_WEATHER_KEY TEXT" +
                    ", COL_WIDGET_BACKGROUND_COLOR  INTEGER" +
                    ", COL_WIDGET_BACKGROUND_TRANSPARENCY REAL" +
                    ", COL_WIDGET_NIGHT_MODE  INTEGER" +
                    ", PRIMARY KEY(COL_WIDGET_ID))");
        }
    }

    /**
     * old table(951) -> new table(960)
     * data: only lastLocation, widgetBgColor, widgetBgTransparency
     */
    public static void getMigration951_960(Context context, SupportSQLiteDatabase database) {
        // Raw list of boxed widget ids; the (int) cast below unboxes them again when rows are
        // built.
        ArrayList widgetList = new ArrayList();

        if (context != null && database != null) {
            Cursor cursor = database.query("SELECT  *  FROM TABLE_SETTING_INFO");
            // Only the first settings row is used; a null cursor or an empty table means no widget
            // rows are inserted.
            if (cursor != null && cursor.moveToFirst()) {
                String key = cursor.getString(cursor.getColumnIndex("COL_SETTING_LAST_SEL_LOCATION"));
                int bgColor = cursor.getInt(cursor.getColumnIndex("COL_SETTING_WIDGET_BACKGROUND_COLOR"));
                float bgTransparency = cursor.getFloat(cursor.getColumnIndex("COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY"));

                AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);

                // Ids from the three providers are appended in order: clock, then weather, then
                // forecast. A provider with no placed widgets contributes nothing.
                int[] clockWidgets = widgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(),
                        "com.sec.android.daemonapp.appwidget.WeatherAppWidget"));

                int[] weatherWidgets = widgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(),
                        "com.sec.android.daemonapp.appwidget.WeatherAppWidget2x1"));

                int[] forecastWidgets = widgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(),
                        "com.sec.android.daemonapp.appwidget.WeatherForecastAppWidget"));

                SLog.d("", "widget status] clock : " + clockWidgets.length + ", weather : " + weatherWidgets.length +
                        ", forecast : " + forecastWidgets.length);

                for (int id : clockWidgets) {
                    widgetList.add(id);
                }

                for (int id : weatherWidgets) {
                    widgetList.add(id);
                }

                for (int id : forecastWidgets) {
                    widgetList.add(id);
                }

                ContentValues contentValue = new ContentValues();

                // Every widget gets the same location key and background values with night mode 0,
                // so all widgets start from the old global setting. Example: two clock widgets and
                // one forecast widget produce three rows that differ only in COL_WIDGET_ID.
                for (Object id : widgetList) {
                    contentValue.put("COL_WIDGET_ID", (int) id);
                    contentValue.put("COL_WEATHER_KEY", key);
                    contentValue.put("COL_WIDGET_BACKGROUND_COLOR", bgColor);
                    contentValue.put("COL_WIDGET_BACKGROUND_TRANSPARENCY", bgTransparency);
                    contentValue.put("COL_WIDGET_NIGHT_MODE", 0);
                    database.insert("TABLE_WIDGET_INFO", 5, contentValue);
                    // Cleared after each insert so that the single ContentValues can be reused for
                    // the next widget.
                    contentValue.clear();

                    SLog.d("", "widget info add] id " + id + ", key : " + key + ", widgetBgColor : " + bgColor +
                            ", widgetBgTransparency : " + bgTransparency);
                }
            }
            // The cursor is closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

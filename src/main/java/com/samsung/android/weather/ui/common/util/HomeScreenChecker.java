/*
 * Looks up which launcher screen a home-screen widget sits on by querying the launcher's settings
 * content provider in two steps. getWidgetScreenType first reads the widget's screen id from the
 * favorites table. It then uses that id to read the screen type from the workspace screens table.
 * Both lookups go through getIntData, which returns -1 on any miss, so a failed first step skips
 * the second query entirely.
 */
package com.samsung.android.weather.ui.common.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomeScreenChecker {
    /**
     * Column names in the favorites table: appWidgetId is the filter and screen is the value read
     * back.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavoriteColumnInfo {
        String COLUMN_APPWIDGET_ID = "appWidgetId";
        String COLUMN_APPWIDGET_PROVIDER = "appWidgetProvider";
        String COLUMN_SCREEN = "screen";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WorkspaceColumnInfo {
        String COLUMN_ID = "_id";
        String COLUMN_SCREEN_TYPE = "screenType";
    }

    private static final String HOME_SCREEN_FAVORITES_URI = "content://com.sec.android.app.launcher.settings/favorites";
    private static final String HOME_SCREEN_WORKSPACESCREENS_URI = "content://com.sec.android.app.launcher.settings/workspaceScreens";

    /**
     * Returns the screen column of the first favorites row whose appWidgetId matches, or -1. The
     * id is passed as a bound selection argument rather than concatenated into the selection.
     */
    private static int getScreenId(Context context, int widgetId) {
        String[] projection = new String[]{ FavoriteColumnInfo.COLUMN_APPWIDGET_ID, FavoriteColumnInfo.COLUMN_SCREEN };
        String queryCondition = FavoriteColumnInfo.COLUMN_APPWIDGET_ID + "=?";
        String[] whereArgs = new String[]{ Integer.toString(widgetId) };
        return getIntData(context, HOME_SCREEN_FAVORITES_URI, new Query(projection, queryCondition, whereArgs), FavoriteColumnInfo.COLUMN_SCREEN);
    }

    private static int getScreenType(Context context, int id) {
        String[] projection = new String[]{ WorkspaceColumnInfo.COLUMN_ID, WorkspaceColumnInfo.COLUMN_SCREEN_TYPE };
        String queryCondition = WorkspaceColumnInfo.COLUMN_ID + "=?";
        String[] whereArgs = new String[]{ Integer.toString(id) };
        return getIntData(context, HOME_SCREEN_WORKSPACESCREENS_URI, new Query(projection, queryCondition, whereArgs), WorkspaceColumnInfo.COLUMN_SCREEN_TYPE);
    }

    /**
     * Returns the workspace screen type for a widget, or -1 when either lookup fails. Callers
     * compare the result with ScreenType, where 0 is the main screen and 1 is the cover screen.
     */
    public static int getWidgetScreenType(Context context, int widgetId) {
        int screenId = getScreenId(context, widgetId);
        if (-1 != screenId) {
            return getScreenType(context, screenId);
        }
        return -1;
    }

    // Returns -1 when the row or column is missing or the launcher provider can't be queried
    private static int getIntData(Context context, String URI, Query query, String columnName) {
        int getData = -1;
        // try-with-resources closes the cursor on every path, including the return inside the
        // catch; a null cursor is allowed and is simply skipped at close.
        try (Cursor data = context.getContentResolver().query(Uri.parse(URI), query.projection, query.selection, query.selectionArgs, null)) {
            // A null cursor or zero rows leaves the -1 default; when several rows match, only the
            // first is read.
            if (data != null && data.getCount() > 0) {
                data.moveToFirst();
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider omits the
                // column, and the catch below turns that into -1.
                getData = data.getInt(data.getColumnIndexOrThrow(columnName));
            }
        } catch (SQLiteException | IllegalArgumentException | SecurityException e) {
            return -1;
        }
        return getData;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenType {
        int MAIN_SCREEN = 0;
        int COVER_SCREEN = 1;
    }

    public static class Query {
        private final String[] projection;
        private final String selection;
        private final String[] selectionArgs;

        public Query(String[] projection, String selection, String[] selectionArgs) {
            this.projection = projection;
            this.selection = selection;
            this.selectionArgs = selectionArgs;
        }
    }
}

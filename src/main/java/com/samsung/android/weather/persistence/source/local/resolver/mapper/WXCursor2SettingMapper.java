/*
 * Reads one stored setting from the weather provider's settings URI and returns it as a boxed
 * value. The public getValue queries every setting column and reads only the first row.
 * keyToColumn turns the caller's key into a provider column name. The private getValue then picks
 * the typed WXCursorUtil getter for that key, so the result is a String, Integer, Long or Float. A
 * null return means the key is unknown, no row came back, or the query threw.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

public class WXCursor2SettingMapper {

    /**
     * Callers cast the result to the type the key maps to in the private getValue; for example
     * "WIDGET_COUNT" reads "COL_SETTING_WIDGET_COUNT" and yields an Integer.
     */
    @Nullable
    public static Object getValue(@NonNull ContentResolver cp, String key) {
        Object result = null;
        Uri uri = WXContentUri.getSettingUri().build();
        // Null projection, selection and sort fetch all columns of all rows, but only the first
        // row is used; try-with-resources closes the cursor on both the normal and the exception
        // path.
        try (Cursor cursor = cp.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A null key makes the string switch in keyToColumn throw NullPointerException,
                // which the catch below turns into a logged null result.
                String column = keyToColumn(key);
                if (column != null) {
                    result = getValue(cursor, key, column);
                }
            }
        } catch (Exception e) {
            // Every failure is swallowed here with an empty log tag, so callers get null and
            // cannot tell an error from an unknown key.
            SLog.e("", "" + e.getLocalizedMessage());
        }
        return result;
    }

    @Nullable
    private static String keyToColumn(String key) {
        switch (key) {
            case "TEMP_SCALE":
                return "COL_SETTING_TEMP_SCALE";
            case "SHOW_ALERT":
                return "COL_SETTING_SHOW_ALERT";
            case "AUTO_REFRESH_TIME":
                return "COL_SETTING_AUTO_REFRESH_TIME";
            case "PRIVACY_POLICY_AGREEMENT":
                return "COL_SETTING_SHOW_USE_LOCATION_POPUP";
            case "LAST_SEL_LOCATION":
                return "COL_SETTING_LAST_SEL_LOCATION";
            case "LOCATION_SERVICES":
                return "COL_SETTING_LOCATION_SERVICES";
            case "SHOW_WLAN_POPUP":
                return "COL_SETTING_SHOW_WLAN_POPUP";
            case "SHOW_MOBILE_POPUP":
                return "COL_SETTING_SHOW_MOBILE_POPUP";
            case "SHOW_CHARGER_POPUP":
                return "COL_SETTING_SHOW_CHARGER_POPUP";
            case "NOTIFICATION_SET_TIME":
                return "COL_SETTING_NOTIFICATION_SET_TIME";
            case "AD_TYPE":
                return "COL_SETTING_AD_TYPE";
            case "AD_AGREEMENT":
                return "COL_SETTING_AD_AGREEMENT";
            case "DB_MIGRATION_DONE":
                return "COL_SETTING_MIGRATION_DONE";
            case "PRIVACY_POLICY_AGREEMENT_VERSION":
                return "COL_SETTING_DEFAULT_LOCATION";
            case "AD_TNC":
                return "COL_SETTING_AD_TNC";
            case "INITIAL_CP_TYPE":
                return "COL_SETTING_INITIAL_CP_TYPE";
            case "RECOMMEND_UPDATE_TIME":
                return "COL_SETTING_RECOMMEND_UPDATE_TIME";
            case "FORCED_UPDATE":
                return "COL_SETTING_FORCED_UPDATE";
            case "MARKET_UPDATE_BADGE":
                return "COL_SETTING_MARKET_UPDATE_BADGE";
            case "DAEMON_DIVISION_CHECK":
                return "DAEMON_DIVISION_CHECK";
            case "PINNED_LOCATION":
                return "COL_SETTING_PINNED_LOCATION";
            case "LAST_EDGE_LOCATION":
                return "COL_SETTING_LAST_EDGE_LOCATION";
            case "RESTORE_MODE":
                return "COL_SETTING_RESTORE_MODE";
            case "WIDGET_COUNT":
                return "COL_SETTING_WIDGET_COUNT";
            case "WIDGET_BACKGROUND_COLOR":
                return "COL_SETTING_WIDGET_BACKGROUND_COLOR";
            case "WIDGET_BACKGROUND_TRANSPARENCY":
                return "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY";
            case "WIDGET_BACKGROUND_COLOR_FOR_COVER":
                return "COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER";
            case "WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER":
                return "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER";
            case "AUTO_REF_NEXT_TIME":
                return "COL_SETTING_AUTO_REF_NEXT_TIME";
            case "AUTO_REFRESH_ON_OPENING":
                return "COL_SETTING_AUTO_REFRESH_ON_OPENING";
            default:
                return null;
        }
    }

    /**
     * A key added to keyToColumn must also be added here; otherwise it falls to default and
     * returns null. If the column is absent from the cursor, the getter returns its typed default
     * (0, 0L, 0f or "") instead of null.
     */
    private static Object getValue(Cursor cursor, String key, String column) {
        switch (key) {
            case "LAST_SEL_LOCATION":
            case "DAEMON_DIVISION_CHECK":
            case "LAST_EDGE_LOCATION":
            case "INITIAL_CP_TYPE":
                return WXCursorUtil.getString(cursor, column);
            case "SHOW_ALERT":
            case "PRIVACY_POLICY_AGREEMENT":
            case "LOCATION_SERVICES":
            case "SHOW_WLAN_POPUP":
            case "SHOW_MOBILE_POPUP":
            case "SHOW_CHARGER_POPUP":
            case "TEMP_SCALE":
            case "AUTO_REFRESH_TIME":
            case "NOTIFICATION_SET_TIME":
            case "AD_TYPE":
            case "AD_AGREEMENT":
            case "DB_MIGRATION_DONE":
            case "AD_TNC":
            case "PRIVACY_POLICY_AGREEMENT_VERSION":
            case "FORCED_UPDATE":
            case "MARKET_UPDATE_BADGE":
            case "PINNED_LOCATION":
            case "RESTORE_MODE":
            case "WIDGET_COUNT":
            case "WIDGET_BACKGROUND_COLOR":
            case "WIDGET_BACKGROUND_COLOR_FOR_COVER":
            case "AUTO_REFRESH_ON_OPENING":
                return WXCursorUtil.getInt(cursor, column);
            case "RECOMMEND_UPDATE_TIME":
            case "AUTO_REF_NEXT_TIME":
                return WXCursorUtil.getLong(cursor, column);
            case "WIDGET_BACKGROUND_TRANSPARENCY":
            case "WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER":
                return WXCursorUtil.getFloat(cursor, column);
            default:
                return null;
        }
    }
}

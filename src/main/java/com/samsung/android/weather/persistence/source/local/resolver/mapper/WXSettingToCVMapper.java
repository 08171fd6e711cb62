/*
 * Writes one setting into the provider's settings table. setValue turns the setting key into a
 * column name through keyToColumn and checks with a query that the table has that column. It then
 * updates the column with a value of one of four boxed types. The result is the provider's
 * updated-row count, where 0 means the column was missing or the type was unsupported.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

public class WXSettingToCVMapper {

    /**
     * Column names are not always the key with a COL_SETTING_ prefix: DAEMON_DIVISION_CHECK keeps
     * its own name and PRIVACY_POLICY_AGREEMENT maps to COL_SETTING_SHOW_USE_LOCATION_POPUP, so
     * each new key needs its own explicit case, and unknown keys give null.
     */
    private static String keyToColumn(String key) {
        switch (key) {
            case "AUTO_REFRESH_TIME": return "COL_SETTING_AUTO_REFRESH_TIME";
            case "AUTO_REF_NEXT_TIME": return "COL_SETTING_AUTO_REF_NEXT_TIME";
            case "AUTO_REFRESH_ON_OPENING": return "COL_SETTING_AUTO_REFRESH_ON_OPENING";
            case "RECOMMEND_UPDATE_TIME": return "COL_SETTING_RECOMMEND_UPDATE_TIME";
            case "PRIVACY_POLICY_AGREEMENT": return "COL_SETTING_SHOW_USE_LOCATION_POPUP";
            case "LOCATION_SERVICES": return "COL_SETTING_LOCATION_SERVICES";
            case "PRIVACY_POLICY_AGREEMENT_VERSION": return "COL_SETTING_DEFAULT_LOCATION";
            case "TEMP_SCALE": return "COL_SETTING_TEMP_SCALE";
            case "ST_SETTING_STATE": return "COL_SETTING_ST_SETTINGS_STATE";
            case "SHOW_ALERT": return "COL_SETTING_SHOW_ALERT";
            case "MARKET_UPDATE_BADGE": return "COL_SETTING_MARKET_UPDATE_BADGE";
            case "FORCED_UPDATE": return "COL_SETTING_FORCED_UPDATE";
            case "PINNED_LOCATION": return "COL_SETTING_PINNED_LOCATION";
            case "LAST_SEL_LOCATION": return "COL_SETTING_LAST_SEL_LOCATION";
            case "LAST_EDGE_LOCATION": return "COL_SETTING_LAST_EDGE_LOCATION";
            case "DB_MIGRATION_DONE": return "COL_SETTING_MIGRATION_DONE";
            case "WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER": return "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER";
            case "WIDGET_BACKGROUND_COLOR_FOR_COVER": return "COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER";
            case "WIDGET_BACKGROUND_TRANSPARENCY": return "COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY";
            case "WIDGET_BACKGROUND_COLOR": return "COL_SETTING_WIDGET_BACKGROUND_COLOR";
            case "WIDGET_COUNT": return "COL_SETTING_WIDGET_COUNT";
            case "DAEMON_DIVISION_CHECK": return "DAEMON_DIVISION_CHECK";
            case "INITIAL_CP_TYPE": return "COL_SETTING_INITIAL_CP_TYPE";
            case "AD_AGREEMENT": return "COL_SETTING_AD_AGREEMENT";
            case "AD_TYPE": return "COL_SETTING_AD_TYPE";
            case "AD_TNC": return "COL_SETTING_AD_TNC";
            case "RESTORE_MODE": return "COL_SETTING_RESTORE_MODE";
            case "NOTIFICATION_SET_TIME": return "COL_SETTING_NOTIFICATION_SET_TIME";
            case "SHOW_CHARGER_POPUP": return "COL_SETTING_SHOW_CHARGER_POPUP";
            case "SHOW_MOBILE_POPUP": return "COL_SETTING_SHOW_MOBILE_POPUP";
            case "SHOW_WLAN_POPUP": return "COL_SETTING_SHOW_WLAN_POPUP";
            default: return null;
        }
    }

    public static int setValue(ContentResolver contentResolver, String key, Object value) {
        final Uri uri = WXContentUri.getSettingUri().build();
        ContentValues values = new ContentValues();

        // Skip keys whose column is missing from the provider's schema
        try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
            if (cursor != null) {
                if (cursor.getColumnIndex(keyToColumn(key)) == -1) return 0;
            }
        } catch (Exception e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }

        // Only String, Integer, Float and Long are handled; a Boolean or Double, for example, is
        // logged and returns 0 without writing.
        if (value instanceof String) {
            values.put(keyToColumn(key), (String) value);
        } else if (value instanceof Integer) {
            values.put(keyToColumn(key), (int) value);
        } else if (value instanceof Float) {
            values.put(keyToColumn(key), (float) value);
        } else if (value instanceof Long) {
            values.put(keyToColumn(key), (long) value);
        } else {
            SLog.e("", "Not supported type");
            return 0;
        }


        // With a null selection and no arguments, the new value goes to every row the settings URI
        // covers.
        return contentResolver.update(uri, values, null, null);
    }
}

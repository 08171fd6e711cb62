/*
 * Converts the app's general settings between a flat key/value map and the backup JSON, where they
 * sit as the first object of a "SettingInfo" array under column-style key names. extractFromJson
 * reads that object into the map under short keys. injectToJson writes the reverse, fills a set of
 * legacy columns with fixed defaults, and copies "CP_INFO" and "BACKUP_FILE_TIMESTAMP" from the
 * target object. So those two values must be put into the target before injectToJson is called.
 * One lazily created instance is shared through getInstance.
 */
package com.samsung.android.weather.persistence.source.bNr.data.old;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.persistence.source.bNr.data.IWXBnRConverter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WXSettingBnRConverter
 */

public class WXSettingBnRConverter implements IWXBnRConverter<Map<String, Object>> {

    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    private static IWXBnRConverter<Map<String, Object>> sInstance;

    private WXSettingBnRConverter() {
    }

    public static IWXBnRConverter<Map<String, Object>> getInstance() {
        if (sInstance == null) {
            sInstance = new WXSettingBnRConverter();
        }
        return sInstance;
    }

    @Override
    public void extractFromJson(JSONObject in, Map<String, Object> out) {
        try {
            // getJSONArray throws JSONException when "SettingInfo" is absent or is not an array;
            // the catch below logs it and leaves the map untouched.
            JSONArray settingJsonArray = in.getJSONArray("SettingInfo");

            if (settingJsonArray == null || settingJsonArray.length() <= 0) {
                return;
            }

            // Only the first element is read, matching injectToJson, which always writes an array
            // of exactly one object.
            JSONObject setting = settingJsonArray.getJSONObject(0);

            // The opt getters return 0, 0L or "" for missing keys instead of throwing, so these
            // nine entries are written whenever the first element is an object, even from an older
            // backup without those columns.
            out.put("TEMP_SCALE", setting.optInt("COL_SETTING_TEMP_SCALE"));
            out.put("AUTO_REFRESH_TIME", setting.optInt("COL_SETTING_AUTO_REFRESH_TIME"));
            out.put("AUTO_REF_NEXT_TIME", setting.optLong("COL_SETTING_AUTO_REF_NEXT_TIME"));
            out.put("NOTIFICATION_SET_TIME",
                    setting.optLong("COL_SETTING_NOTIFICATION_SET_TIME"));
            out.put("LAST_SEL_LOCATION", setting.optString("COL_SETTING_LAST_SEL_LOCATION"));
            // The map key and the JSON column have different names here; injectToJson must keep
            // the same pairing or the value is lost in a round trip.
            out.put("PRIVACY_POLICY_AGREEMENT",
                    setting.optInt("COL_SETTING_SHOW_USE_LOCATION_POPUP"));
            out.put("WIDGET_COUNT", setting.optInt("COL_SETTING_WIDGET_COUNT"));
            out.put("LOCATION_SERVICES", setting.optInt("COL_SETTING_LOCATION_SERVICES"));
            out.put("DAEMON_DIVISION_CHECK", setting.optString("DAEMON_DIVISION_CHECK"));
            // These five keys are copied only when present, so the map has no entry at all, rather
            // than a 0 or "", when the backup predates those columns.
            if (setting.has("COL_SETTING_PINNED_LOCATION")) {
                out.put("PINNED_LOCATION", setting.optInt("COL_SETTING_PINNED_LOCATION"));
            }
            if (setting.has("COL_SETTING_SHOW_ALERT")) {
                out.put("SHOW_ALERT", setting.optInt("COL_SETTING_SHOW_ALERT"));
            }
            if (setting.has("COL_SETTING_LAST_EDGE_LOCATION")) {
                out.put("LAST_EDGE_LOCATION",
                        setting.optString("COL_SETTING_LAST_EDGE_LOCATION"));
            }
            if (setting.has("COL_SETTING_AUTO_REFRESH_ON_OPENING")) {
                out.put("AUTO_REFRESH_ON_OPENING",
                        setting.optInt("COL_SETTING_AUTO_REFRESH_ON_OPENING"));
            }
            if (setting.has("COL_SETTING_ST_SETTINGS_STATE")) {
                out.put("ST_SETTING_STATE",
                        setting.optInt("COL_SETTING_ST_SETTINGS_STATE"));
            }

        } catch (final JSONException e) {
            // Entries put into the map before the failing call stay in place, so a bad backup can
            // leave the map partly filled.
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }

    @Override
    public void injectToJson(Map<String, Object> in, JSONObject out) {
        try {
            JSONArray settingJsonArray = new JSONArray();
            JSONObject setting = new JSONObject();

            // An absent map key gives null, and JSONObject.put with a null value removes the key,
            // so the column is left out of the backup; on restore the has() checks then skip the
            // five optional keys and the others read back as 0 or "".
            setting.put("COL_SETTING_TEMP_SCALE", in.get("TEMP_SCALE"));
            setting.put("COL_SETTING_AUTO_REFRESH_TIME", in.get("AUTO_REFRESH_TIME"));
            setting.put("COL_SETTING_AUTO_REF_NEXT_TIME",
                    in.get("AUTO_REF_NEXT_TIME"));
            setting.put("COL_SETTING_NOTIFICATION_SET_TIME",
                    in.get("NOTIFICATION_SET_TIME"));
            setting.put("COL_SETTING_LAST_SEL_LOCATION",
                    in.get("LAST_SEL_LOCATION"));
            setting.put("COL_SETTING_SHOW_USE_LOCATION_POPUP",
                    in.get("PRIVACY_POLICY_AGREEMENT"));
            setting.put("COL_SETTING_WIDGET_COUNT",
                    in.get("WIDGET_COUNT"));
            setting.put("DAEMON_DIVISION_CHECK",
                    in.get("DAEMON_DIVISION_CHECK"));
            setting.put("COL_SETTING_LOCATION_SERVICES",
                    in.get("LOCATION_SERVICES"));
            setting.put("COL_SETTING_PINNED_LOCATION",
                    in.get("PINNED_LOCATION"));
            setting.put("COL_SETTING_SHOW_ALERT",
                    in.get("SHOW_ALERT"));
            setting.put("COL_SETTING_LAST_EDGE_LOCATION",
                    in.get("LAST_EDGE_LOCATION"));
            setting.put("COL_SETTING_AUTO_REFRESH_ON_OPENING",
                    in.get("AUTO_REFRESH_ON_OPENING"));
            setting.put("COL_SETTING_ST_SETTINGS_STATE",
                    in.get("ST_SETTING_STATE"));

            // Legacy columns are written with default values
            setting.put("COL_SETTING_AUTO_SCROLL", 0);

            setting.put("COL_SETTING_REFRESH_ENTERING", 0);

            setting.put("COL_SETTING_CHECK_CURRENT_CITY_LOCATION", 0);

            setting.put("COL_SETTING_NOTIFICATION", 0);

            setting.put("COL_SETTING_REFRESH_ROAMING", 0);

            setting.put("COL_SETTING_S_PLANNER", 0);

            setting.put("COL_SETTING_LAST_UPDATED_VERSION_OF_NAME_LIST", 0);

            setting.put("COL_SETTING_LAST_UPDATED_TIME_OF_NAME_LIST", "");

            setting.put("COL_SETTING_CURRENT_LOCATION_ERROR", 0);

            setting.put("COL_SETTING_EDGE_SCREEN", 0);

            setting.put("COL_SETTING_LOCKSCREEN_AND_S_VIEW_COVER", 0);

            setting.put("COL_SETTING_WIDGET_BACKGROUND", 0);

            setting.put("COL_SETTING_DEFAULT_LOCATION", "");

            setting.put("COL_SETTING_THEME_VERSION", "");

            // getString throws when the target lacks either key, and because "SettingInfo" is put
            // last, such a failure writes no settings at all.
            setting.put("CP_INFO", out.getString("CP_INFO"));
            setting.put("BACKUP_FILE_TIMESTAMP", out.getString("BACKUP_FILE_TIMESTAMP"));
            settingJsonArray.put(setting);

            // A single-element array keeps the layout that extractFromJson reads at index 0.
            out.put("SettingInfo", settingJsonArray);
        } catch (final JSONException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
    }
}

/*
 * Reads and writes strings in a private SharedPreferences file that caches device IDs, such as the
 * one under DEVICE_OAID.
 */
package com.samsung.android.weather.infrastructure.system.ids;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.weather.infrastructure.debug.SLog;

public class WXDeviceIdsPreferences {

    public static final String DEVICE_OAID = "device_oaid";
    private static final String PREF_NAME_DEVICE_IDS = "wx_ids";

    public static String getString(Context context, String key, String defaultValue) {
        String result = defaultValue;
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_NAME_DEVICE_IDS, Context.MODE_PRIVATE);
            result = prefs.getString(key, defaultValue);
        } catch (NullPointerException e) {
            SLog.e("", e.getLocalizedMessage() + "");
        }
        return result;
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME_DEVICE_IDS, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getString sees the value right away.
        editor.apply();
    }
}

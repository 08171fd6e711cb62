/*
 * Stores analytics status values in the private "sa_config" SharedPreferences and tells the
 * Tracker which keys in that file to read. WXSA.sendStatus calls putInt and putString after its
 * range checks. WXSA.initStatusKeyValues calls initKeyValues, which must run after WXSA.init
 * because it uses the Tracker instance.
 */
package com.samsung.android.weather.infrastructure.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.SettingPrefBuilder;
import analytics.Tracker;

import com.samsung.android.weather.infrastructure.debug.SLog;

public class WXSAStatusPreferences {
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * this returns without waiting for the write.
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(WXSA.PREF_NAME_SA_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Same write path as putInt, but for a String value.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(WXSA.PREF_NAME_SA_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void initKeyValues() {
        // Each addKey pairs the "sa_config" file with a key name. The names are plain strings, not
        // shared constants, so they must match the keys used in WXSA.sendStatus and
        // checkValueRange exactly for a stored value to be picked up. Renaming a key therefore
        // means editing all three places.
        SettingPrefBuilder commands = new SettingPrefBuilder();

        commands.addKey(WXSA.PREF_NAME_SA_CONFIG, "CP type")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Sales code")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Geo accuracy")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Geo taken time")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Weather app icon")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Added current location")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Number of cities")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Weather app icon")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "About Weather")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Weather app icon")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Agree to use current location")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Auto refresh")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Show on widget")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Weather unit")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Widget setting")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Weather alerts")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Widget background color")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Widget background transparency")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Match with Dark mode")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "FaceWidget weather")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Widget city")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Widget count")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Widget size")
                .addKey(WXSA.PREF_NAME_SA_CONFIG, "Widget type");
        SLog.d("", "initKeyValues] registerSettingPref ");
        // Relies on the Tracker already being initialized through WXSA.init.
        Tracker.getInstance().registerSettingPref(commands.build());
    }
}

/*
 * Reads and writes the sales code string in the private "config" shared preferences file, using
 * source-only annotation holders for the file and key names.
 */
package com.samsung.android.weather.gear.provider.content.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WXGSharedPreferences {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Pref {
        String CONFIG = "config";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
        String SALES_CODE = "sales_code";
    }

    public static String getSalesCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(Pref.CONFIG, Context.MODE_PRIVATE);
        // Returns an empty string when no sales code has been stored.
        return preferences.getString(Key.SALES_CODE, "");
    }

    public static void setSalesCode(Context context, String salesCode) {
        SharedPreferences preferences = context.getSharedPreferences(Pref.CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Key.SALES_CODE, salesCode);
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // getSalesCode call straight after already sees the new value.
        editor.apply();
    }
}

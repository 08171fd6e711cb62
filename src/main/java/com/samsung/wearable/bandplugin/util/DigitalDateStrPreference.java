/*
 * Reads and writes string and boolean entries in one private SharedPreferences file named by
 * PREF_NAME. The file is reopened through the constructor's Context on every call. Getters return
 * the caller's default when the key is absent or holds another type. Putters use apply(), so a
 * read in the same process sees the new value at once while the disk write finishes later.
 */
package com.samsung.wearable.bandplugin.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DigitalDateStrPreference {

    private String TAG = DigitalDateStrPreference.class.getSimpleName();

    private static String PREF_NAME = "com.samsung.android.gearoplugin.digitaldatestring";

    Context mContext;

    public DigitalDateStrPreference(Context ctx) {
        mContext = ctx;
    }

    /**
     * Returns dftValue both when the key is missing and when getString throws, for example because
     * put(String, boolean) stored a boolean under this key.
     */
    public String getValue(String name, String dftValue) {
        Log.i(TAG, "getValue");
        SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        try {
            return pref.getString(name, dftValue);
        } catch (Exception e) {
            // Stored value has another type; fall back to the default.
        }
        return dftValue;
    }

    public void put(String key, String value) {
        Log.i(TAG, "put value - " + value);
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getValue(String name, boolean dftValue) {
        Log.i(TAG, "getValue() dftValue: " + dftValue);
        SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        try {
            return pref.getBoolean(name, dftValue);
        } catch (Exception e) {
            // Stored value has another type; fall back to the default.
        }
        return dftValue;
    }

    /**
     * Strings and booleans share one key space, so a boolean written here replaces a string under
     * the same key, and the string getter then returns its default.
     */
    public void put(String key, boolean value) {
        Log.i(TAG, "put value - " + value);
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}

/*
 * Keeps objects as Gson JSON strings in one private SharedPreferences file, one entry per key,
 * with the same get, update, remove and clear operations as the file-backed source. Writes use
 * apply, so later reads see the value at once while the disk write happens in the background.
 */
package com.samsung.android.weather.persistence.source.local.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.weather.domain.source.local.WXJsonLocalDataSource;

import io.reactivex.rxjava3.core.Maybe;

public class WXJsonPrefDataSourceImpl implements WXJsonLocalDataSource {
    public static final String PREF_NAME = "WXJsonPrefDataSource";
    Context mContext;

    public WXJsonPrefDataSourceImpl(Context context) {
        mContext = context;
    }

    @Override
    public int clear() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
        return 1;
    }

    @Override
    public <T> Maybe<T> get(String key, Class<T> classOfT) {
        // The preference read runs only when the Maybe is subscribed; a missing key reads as the
        // empty string and is filtered out, so the Maybe completes empty instead of parsing.
        return Maybe.fromCallable(() -> mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, ""))
                .cast(String.class)
                .filter(s -> !TextUtils.isEmpty(s))
                .map(string -> {
                    Gson gson = new GsonBuilder().create();
                    return gson.fromJson(string, classOfT);
                });
    }

    @Override
    public boolean isExist(String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Both an absent key and a stored empty string count as not existing.
        return !TextUtils.isEmpty(prefs.getString(key, null));
    }

    @Override
    public int remove(String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String ctyKey = prefs.getString(key, null);
        // Returns -1 without editing when nothing is stored, and 1 after queuing the removal.
        if (TextUtils.isEmpty(ctyKey)) {
            return -1;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
        return 1;
    }

    @Override
    public void update(String key, Object info) {
        Gson gson = new GsonBuilder().create();
        String stringInfo = gson.toJson(info);

        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, stringInfo);
        editor.apply();

    }
}

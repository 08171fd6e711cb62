/*
 * Wraps SharedPreferences with typed getters and setters over one private file. Each call resolves
 * the file again through getSharedPref, so a subclass that overrides it redirects every inherited
 * method. Writes use apply, which updates the in-memory copy at once and writes to disk in the
 * background, so a read made later in the same process sees the value.
 */
package com.samsung.wearable.providers.samsungaccount.utils.sharedprefs

import android.content.Context
import android.content.SharedPreferences

private const val SA_SHARED_PREFERENCE = "samsung_account_prefs"

open class SaSharedPref(val context: Context) {
    open fun getSharedPref(): SharedPreferences {
        return context.getSharedPreferences(SA_SHARED_PREFERENCE, Context.MODE_PRIVATE)
    }
    /**
     * Removes every entry in the resolved file. Subclasses that do not override getSharedPref
     * share the base file, so clear on one of them also wipes the others' data.
     */
    fun clear() {
        getSharedPref().edit().clear().apply()
    }
    fun contains(key: String?): Boolean {
        return getSharedPref().contains(key)
    }
    fun getInt(key: String, defValue: Int): Int {
        return getSharedPref().getInt(key, defValue)
    }
    fun setInt(key: String, value: Int) {
        getSharedPref().edit().putInt(key, value).apply()
    }
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getSharedPref().getBoolean(key, defValue)
    }
    fun setBoolean(key: String, value: Boolean) {
        getSharedPref().edit().putBoolean(key, value).apply()
    }
    fun getFloat(key: String, defValue: Float): Float {
        return getSharedPref().getFloat(key, defValue)
    }
    fun setFloat(key: String, value: Float) {
        getSharedPref().edit().putFloat(key, value).apply()
    }
    fun getLong(key: String, defValue: Long): Long {
        return getSharedPref().getLong(key, defValue)
    }
    fun setLong(key: String, value: Long) {
        getSharedPref().edit().putLong(key, value).apply()
    }
    fun getString(key: String, defaultValue: String?): String? {
        return getSharedPref().getString(key, defaultValue)
    }
    /**
     * Under the SharedPreferences API, a null value removes the key rather than storing null.
     */
    fun setString(key: String, value: String?) {
        getSharedPref().edit().putString(key, value).apply()
    }
    fun removeKey(key: String) {
        getSharedPref().edit().remove(key).apply()
    }

}

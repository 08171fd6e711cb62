/*
 * Wraps a single private SharedPreferences file named search_preference, reached through the
 * application context, so every method reads or writes the same store. The writers commit with
 * apply, so a later read in the same process sees the new value at once, while the write to disk
 * happens in the background. Each read, write and removal is logged with its key, and reads and
 * writes also log the value.
 */
package com.samsung.wearable.bandplugin.searchable.datasource

import android.content.Context
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchPreferenceIds

object SearchPreference {

    private const val TAG: String = "SearchPreference"

    private const val SEARCH_PREF_NAME = "search_preference"

    @JvmStatic
    fun getString(prefId: String): String {
        val pref = HostManagerApplication.getAppContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE)
        val value = pref.getString(prefId, "") ?: ""
        SearchLog.iw(TAG, "getString() prefId: $prefId value: $value")
        return value
    }

    @JvmStatic
    fun putString(prefValue: String, prefId : String) {
        SearchLog.iw(TAG, "putString() prefValue: $prefValue prefId: $prefId")
        val edit = HostManagerApplication.getAppContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE).edit()
        edit?.let {
            it.putString(prefId, prefValue)
            it.apply()
        }
    }

    @JvmStatic
    fun removePrefValue(prefId : String) {
        SearchLog.iw(TAG, "removePrefValue() prefId: $prefId")
        val edit = HostManagerApplication.getAppContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE).edit()
        edit?.let {
            it.remove(prefId)
            it.apply()
        }
    }


    /**
     * The default for a key that was never stored depends on the key. Example: on a fresh install,
     * RECENT_HISTORY_ENABLED reads true and every other key reads false.
     */
    fun getBoolean(prefId: String): Boolean {
        val pref = HostManagerApplication.getAppContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE)
        val value = if (prefId == SearchPreferenceIds.RECENT_HISTORY_ENABLED.id) {
            pref.getBoolean(prefId, true)
        } else {
            pref.getBoolean(prefId, false)
        }
        SearchLog.iw(TAG, "getBoolean() prefId: $prefId value: $value")
        return value
    }

    /**
     * Same argument order as putString: value first, then key.
     */
    fun putBoolean(prefValue: Boolean, prefId : String) {
        SearchLog.iw(TAG, "putBoolean() prefValue: $prefValue prefId: $prefId")
        val edit = HostManagerApplication.getAppContext().getSharedPreferences(SEARCH_PREF_NAME, Context.MODE_PRIVATE).edit()
        edit?.let {
            it.putBoolean(prefId, prefValue)
            it.apply()
        }
    }
}

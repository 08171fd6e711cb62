/*
 * Stores and reads version strings for the search feature in a private SharedPreferences file,
 * opened through the context that FileEncryptionUtils.getEncryptionContext returns. One fixed key
 * holds the overall searchable version. Asset versions use the asset name itself as the key, so
 * both kinds share the file. Each call reopens the file by name. When the encryption context is
 * null, writes are skipped and reads return an empty string, which callers treat as no stored
 * version.
 */
package com.samsung.wearable.hostmanager.searchable.util

import android.content.Context
import android.content.SharedPreferences

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils

object SearchPreference {
    private const val TAG = "SearchPreference"

    /*
     * SharedPreference file name for search feature.
     */
    private const val SEARCH_PREFERENCE = "search_db_pref"

    /*
     * PREF_KEY_XX
     * keys stored in the search SharedPreference.
     */
    private const val PREF_KEY_VERSION = "searchable_version"


    /**
     * The asset name is the key, so two assets with the same name overwrite each other's version.
     * apply updates the in-memory copy at once and writes to disk in the background.
     */
    fun saveAssetXmlVersion(context: Context, asset: String, version: String) {
        SearchLog.iw(TAG, "saveAssetXmlVersion() $version")
        val editor: SharedPreferences.Editor
        val pref = FileEncryptionUtils.getEncryptionContext(context)?.
        getSharedPreferences(SEARCH_PREFERENCE, Context.MODE_PRIVATE)
        if (pref != null) {
            editor = pref.edit()
            editor.putString(asset, version)
            editor.apply()
            editor.apply()
        }
    }

    /**
     * Returns "" both when the key is absent and when the preferences cannot be opened.
     */
    fun getAssetVersionInformation(context: Context, asset: String): String {
        SearchLog.d(TAG, "getAssetVersionInformation() enter.")
        var version = ""
        val pref = FileEncryptionUtils.getEncryptionContext(context)?.
        getSharedPreferences(SEARCH_PREFERENCE, Context.MODE_PRIVATE)
        if (pref != null) {
            version = pref.getString(asset, "").toString()
        }
        SearchLog.iw(TAG, "getAssetVersionInformation() version: $version")
        return version
    }

    fun saveVersionInformation(context: Context, version: String) {
        SearchLog.iw(TAG, "saveVersionInformation() $version")
        val editor: SharedPreferences.Editor
        val pref = FileEncryptionUtils.getEncryptionContext(context)?.
        getSharedPreferences(SEARCH_PREFERENCE, Context.MODE_PRIVATE)
        if (pref != null) {
            editor = pref.edit()
            editor.putString(PREF_KEY_VERSION, version)
            editor.apply()
            editor.apply()
        }
    }

    /**
     * Same lookup as the asset read, but under the fixed version key. Any failure to open the file
     * yields "".
     */
    fun getVersionInformation(context: Context): String {
        SearchLog.d(TAG, "getVersionInformation() enter.")
        var version = ""
        val pref = FileEncryptionUtils.getEncryptionContext(context)?.
            getSharedPreferences(SEARCH_PREFERENCE, Context.MODE_PRIVATE)
        if (pref != null) {
            version = pref.getString(
                PREF_KEY_VERSION,
                ""
            ).toString()
        }
        SearchLog.iw(TAG, "getVersionInformation() version: $version")
        return version
    }

}

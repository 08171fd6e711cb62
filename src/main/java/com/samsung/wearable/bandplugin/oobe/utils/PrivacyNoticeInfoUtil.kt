/*
 * Turns a privacy-notice key into notice text, trying a downloaded copy first and falling back to
 * copies bundled in the app's assets under privacy_notice/. Both sources use a JSON map table
 * whose file_map_table object maps keys to file names. A key missing from the table is looked up
 * by its bracketed part alone. updatePrivacyNotice starts a background check whose callback stores
 * the downloaded directory path in a shared field that the downloaded lookup reads.
 */
package com.samsung.wearable.bandplugin.oobe.utils

import android.content.Context

import com.samsung.wearable.hostmanager.oobe.SWLog

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

import org.json.JSONObject

import app.privacy.PrivacyNoticeChecker
import app.privacy.PrivacyNoticeInfo

import privacynotice.PrivacyNoticeStorage

import ui.TaskRunner

object PrivacyNoticeInfoUtil {
    private const val TAG = "PrivacyNoticeInfoUtil"
    private const val MAP_TABLE_NAME = "wearable_privacy_notice_map_table.json"
    private const val TABLE_KEY = "file_map_table"

    /**
     * Written only by the update callback; it is logged here, and the downloaded lookup reads its
     * table from PrivacyNoticeStorage instead.
     */
    private var mapTable: String? = null
    private var path: String? = null
    private const val ASSET_PATH = "privacy_notice/"

    /**
     * Uses the exact key if the table has it, otherwise the bracketed default key. Any exception
     * (missing entry, missing file, bad JSON) is logged and the lookup is retried once with the
     * default key; isRetried stops further recursion. If the key has no brackets, getDefaultKey
     * throws inside runCatching and the method returns null.
     */
    private fun getAssetsPrivacyNoticeText(
        context: Context,
        text: String,
        isRetried: Boolean = false
    ): String? {
        try {
            val mapTable = readAssetText(context, MAP_TABLE_NAME)
            mapTable?.let {
                val fileName = if (JSONObject(it).getJSONObject(TABLE_KEY).has(text)) {
                    JSONObject(it).getJSONObject(TABLE_KEY).getString(text)
                } else {
                    JSONObject(it).getJSONObject(TABLE_KEY)
                        .getString(getDefaultKey(text))
                }
                SWLog.i(TAG, "getAssetsPrivacyNoticeText() fileName=$fileName")
                return readAssetText(context, fileName)
            }
        } catch (e: Exception) {
            SWLog.e(TAG, "getAssetsPrivacyNoticeText() error! " + e.message)
            e.printStackTrace()
            if (!isRetried) {
                return getAssetsPrivacyNoticeText(context, runCatching { getDefaultKey(text) }.getOrNull() ?: return null, true)
            }
        }
        return null
    }

    /**
     * Same lookup as the asset version, but it reads the file from the stored path. While path is
     * still null the template builds a name starting with "null", so the read throws, the single
     * retry fails the same way, and the caller falls back to assets.
     */
    private fun getCloudPrivacyNoticeText(key: String, isRetried: Boolean = false): String? {
        try {
            val mapTable = PrivacyNoticeStorage.readMapTable()
            mapTable?.let {
                val fileName = if (JSONObject(it).getJSONObject(TABLE_KEY).has(key)) {
                    JSONObject(it).getJSONObject(TABLE_KEY).getString(key)
                } else {
                    JSONObject(it).getJSONObject(TABLE_KEY)
                        .getString(getDefaultKey(key))
                }
                SWLog.i(TAG, "getCloudPrivacyNoticeText() fileName=$fileName")
                return readText(File("$path$fileName"))
            }
        } catch (e: Exception) {
            SWLog.e(TAG, "getCloudPrivacyNoticeText() error! " + e.message)
            e.printStackTrace()
            if (!isRetried) {
                return getCloudPrivacyNoticeText(runCatching { getDefaultKey(key) }.getOrNull() ?: return null, true)
            }
        }
        return null
    }

    // Keeps only the bracketed part of the key, brackets included
    private fun getDefaultKey(key: String): String {
        // Example: "a[b]c" gives "[b]". A missing "[" or a "]" placed before it makes substring
        // throw, which the callers catch.
        return key.substring(key.indexOf("["), key.indexOf("]") + 1)
    }

    private fun readAssetText(context: Context, fileName: String): String? {
        // AssetManager.open throws rather than returning null when the file is missing, and use
        // closes the reader after it is read.
        return context.assets?.open(ASSET_PATH + fileName)?.reader(Charsets.UTF_8)?.use { it.readText() }
    }

    private fun readText(file: File): String {
        return InputStreamReader(FileInputStream(file), Charsets.UTF_8).buffered().use { it.readText() }
    }

    @JvmStatic
    fun updatePrivacyNotice() {
        SWLog.i(TAG, "updatePrivacyNotice")
        val privacyNoticeChecker =
            PrivacyNoticeChecker("fit3-privacy-notice-files-cf2d")

        privacyNoticeChecker.setIgnoreDays(2)
        privacyNoticeChecker.setCallback(object : PrivacyNoticeChecker.CompleteCallback() {
            override fun onComplete(
                privacyNoticeInfo: PrivacyNoticeInfo
            ) {
                // Only records where the downloaded table and files are; no notice text is read at
                // this point.
                mapTable = privacyNoticeInfo.mapTable
                path = privacyNoticeInfo.path
                SWLog.i(
                    TAG,
                    "updatePrivacyNotice : onComplete() $mapTable, $path"
                )
            }
        })

        TaskRunner.execute(privacyNoticeChecker)
    }

    /**
     * Returns null only when neither the downloaded copy nor the bundled asset yields text for the
     * key or its bracketed default.
     */
    fun parsingKeyIntoValue(context: Context, key: String): String? {
        SWLog.i(TAG, "mapTable : $mapTable, path : $path, key : $key")

        var text: String? = getCloudPrivacyNoticeText(key)
        if (text == null) {
            text = getAssetsPrivacyNoticeText(context, key)
        }
        return text
    }
}

/*
 * Decides whether the search database must be rebuilt by comparing versions parsed from XML by
 * SearchDBXmlParser with those saved through SearchPreference. The new versions and the database
 * insert result are saved afterwards. An empty stored version forces an update, while an empty
 * parsed version suppresses one. The insert result goes to a different preferences file from the
 * versions. The file also groups menu items by suggestion tag, builds the default tag set from
 * string resources and tests single bits.
 */
package com.samsung.wearable.hostmanager.searchable.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchWearableMenuItem
import com.samsung.wearable.hostmanager.searchable.parser.SearchDBXmlParser

object Util {

    private const val TAG: String = "Util"
    private const val PREF_FILE_SEARCH: String = "search_pref"
    private const val KEY_DB_INSERT: String = "insert"

    /**
     * Resolves a string resource id by name at run time. getIdentifier returns 0 when no such
     * resource exists, and getString(0) then throws, which getSuggestionTAGInitialValues catches.
     */
    @SuppressLint("DiscouragedApi")
    private fun getStringIdentifier(context: Context, name: String?): Int {
        return context.resources.getIdentifier(name, "string", context.packageName)
    }

    /**
     * A null context yields "", which the mismatch check reads as no stored version.
     */
    private fun getXMLVersionFromPref(context: Context?):String {
        return context?.let { it1 -> SearchPreference.getVersionInformation(it1) } ?: ""
    }

    /**
     * Example: stored "" gives true whatever the asset holds. Stored "3" with parsed "4" gives
     * true. Stored "3" with parsed "" or "3" gives false.
     */
    @JvmStatic
    fun isSearchAssetXmlVersionMismatched(context: Context, asset: String): Boolean {
        val currentVersion = SearchDBXmlParser.parseAssetVersion(context, asset)
        val prefVersion = SearchPreference.getAssetVersionInformation(context, asset)
        SearchLog.iw(TAG, "currentVersion $currentVersion prefVersion $prefVersion")

        return if (TextUtils.isEmpty(prefVersion)) {
            // Determine that no xml version information exists and update the database.
            true
        } else {
            // if fail to parse xml file or there is no differences between two versions, don't need to update the database.
            if (TextUtils.isEmpty(currentVersion) || currentVersion == prefVersion) {
                false
            } else true
            // Otherwise, update the database with different version information.
        }
    }

    /**
     * Same decision as the asset check, applied to the overall searchable version. The !! throws
     * on a null context before anything is read.
     */
    @JvmStatic
    fun isSearchXmlVersionMismatched(context: Context?): Boolean {
        val currentVersion = getCurrentXMLVersion(context!!)
        val prefVersion = getXMLVersionFromPref(context)

        SearchLog.iw(TAG, "currentVersion $currentVersion prefVersion $prefVersion")

        return if (TextUtils.isEmpty(prefVersion)) {
            // Determine that no xml version information exists and update the database.
            true
        } else {
            // if fail to parse xml file or there is no differences between two versions, don't need to update the database.
            if (TextUtils.isEmpty(currentVersion) || currentVersion == prefVersion) {
                false
            } else true
            // Otherwise, update the database with different version information.
        }
    }

    @JvmStatic
    val isSearchSupport: Boolean
        get() = SearchCommonUtil.isSearchSupported("fit3")

    /**
     * Positions are 1-based. Example: number 6 (binary 110) at position 2 shifts right by one to
     * 11, and 11 and 1 is 1, so true. Position 1 leaves 110, whose low bit is 0, so false.
     */
    fun checkIfBitIsSet(number: Int, position: Int): Boolean {
        var value = number
        value = value shr position - 1
        val bit = value and 0x01
        if (bit == 1) {
            return true
        }
        return false
    }

    /**
     * Builds an inverted index from each tag to the items carrying it, in input order. Example: A
     * with tags [x, y] and B with [x] give x to [A, B] and y to [A]. An item listing a tag twice
     * appears twice in that list.
     */
    fun createTagMapFromXmlData(xmlData: List<SearchWearableMenuItem>): HashMap<String, ArrayList<SearchWearableMenuItem>> {
        val builder: HashMap<String, ArrayList<SearchWearableMenuItem>> =
            HashMap()
        for (i in xmlData.indices) {
            for (j in xmlData[i].suggestionTags.indices) {
                val key: String = xmlData[i].suggestionTags.get(j)
                if (builder[key].isNullOrEmpty()) {
                    builder[key] = arrayListOf(xmlData[i])
                } else {
                    builder[key]?.add(xmlData[i])
                }
            }
        }
        return builder
    }

    fun getCurrentXMLVersion(context: Context): String {
        return SearchDBXmlParser.parseSearchableVersion(context)
    }

    /**
     * Collects six localized tag names in insertion order. A failed lookup ends the sequence, so
     * the set holds only the names read before the exception, possibly none.
     */
    fun getSuggestionTAGInitialValues(context: Context): Set<String> {
        val defValues: MutableSet<String> = LinkedHashSet()
        try {
            var defValue: String = context.getString(
                getStringIdentifier(context, "search_advanced")
            )
            defValues.add(defValue)
            defValue = context.getString(
                getStringIdentifier(context, "search_eyecomfort")
            )
            defValues.add(defValue)
            defValue = context.getString(
                getStringIdentifier(context, "search_notification")
            )
            defValues.add(defValue)
            defValue = context.getString(
                getStringIdentifier(context, "search_security")
            )
            defValues.add(defValue)
            defValue = context.getString(
                getStringIdentifier(context, "search_emergency")
            )
            defValues.add(defValue)
            defValue = context.getString(
                getStringIdentifier(context, "search_personalization")
            )
            defValues.add(defValue)
        } catch (e: Exception) {
            SearchLog.e(
                TAG,
                "getSuggestionTAGInitialValues() XML resource exception: " + e.message
            )
            e.printStackTrace()
        }
        return defValues
    }

    fun saveXMLVersionInPref(context: Context, version: String) {
        SearchPreference.saveVersionInformation(context, version)
    }

    fun saveAssetXMLVersionInPref(context: Context, fromAsset: String, version: String) {
        SearchPreference.saveAssetXmlVersion(context, fromAsset, version)
    }

    /**
     * Stores true only for a positive id, and false for zero or a negative id. If the preferences
     * cannot be opened, the editor stays null and nothing is written, though the result is still
     * logged.
     */
    fun saveDBInsertResultInPref(context: Context?, id: Int) {
        val pref: SharedPreferences? = FileEncryptionUtils.getEncryptionContext(context)?.
                getSharedPreferences(PREF_FILE_SEARCH, Context.MODE_PRIVATE)
        var editor: SharedPreferences.Editor? = null
        if (pref != null) {
            editor = pref.edit()
        }
        if (id > 0) {
            SearchLog.iw(TAG, "saveResultInPreference success")
            editor?.putBoolean(KEY_DB_INSERT, true)
        } else {
            SearchLog.ew(TAG,"saveResultInPreference fail")
            editor?.putBoolean(KEY_DB_INSERT, false)
        }
        editor?.apply()
    }

}

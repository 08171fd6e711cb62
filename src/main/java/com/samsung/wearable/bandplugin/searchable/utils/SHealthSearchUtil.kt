/*
 * Helps search the health app's settings items and open them. Items are filtered by a
 * case-insensitive substring match on title or subtitle, broken into lowercase words for
 * suggestion candidates, or mapped from a whitespace-free lowercase form back to their title.
 * Deep-link intents aimed only at the health app's package open its settings screen, optionally at
 * a clicked item. A boolean meta-data flag in that app's manifest tells whether it supports this
 * search. The object holds no state beyond constants.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem
import java.util.Locale

/**
 * Singleton Util class to create SHEALTH search related data.
 */
object SHealthSearchUtil {
    private const val TAG = "SHealthSearchUtil"
    private const val S_HEALTH_DEEP_LINK_URI = "https://shealth.samsung.com"
    private const val S_HEALTH_WATCH_SETTINGS_PATH = "deepLink"
    private const val SAMSUNG_HEALTH_PKG_NAME = "com.sec.android.app.shealth"
    /**
     * Boolean meta-data key in the health app's manifest, read by isSHealthSearchSupported.
     */
    private const val S_HEALTH_SUPPORT_META_INFO_KEY =
        "com.samsung.android.app.shealth.fit.settings.search_support"

    // compare search query with our itemList.
    @JvmStatic
    fun getSHealthSettingsSearchResult(
        query: String,
        itemList: List<SearchSettingsAndTipsCommonItem>
    ): ArrayList<SearchSettingsAndTipsCommonItem> {
        val matchedList = ArrayList<SearchSettingsAndTipsCommonItem>()
        // An empty query returns the empty list at once, since every string contains the empty
        // string and would otherwise match every item.
        if (TextUtils.isEmpty(query)) {
            SearchLog.ew(TAG, "getSHealthSettingsSearchResult() invalid query")
            return matchedList
        }
        SearchLog.d(TAG, "getSHealthSettingsSearchResult() item list size: ${itemList.size}")

        itemList.forEach {
            // Both sides are lowercased with the root locale, so case is ignored the same way on
            // every device; e.g. query "Step" matches the title "Daily steps". An item that
            // matches on both fields is still added once.
            if(it.title.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT)) ||
                it.subtitle.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
                // add matched.
                matchedList.add(it)
            }
        }
        SearchLog.iw(TAG, "getSHealthSettingsSearchResult() matchedList size: ${matchedList.size}")
        return matchedList
    }

    /**
     * create word list from search items, to be used in querying suggestion candidates.
     */
    @JvmStatic
    fun makeUniqueWordListFromSHealthSearchItems(
        list: List<SearchSettingsAndTipsCommonItem>
    ): List<String> {
        val allWordList = ArrayList<String>()

        val regex = "[^\\P{P}\\-]+" // any punctuation except dash(-); such runs are replaced by a space.

        val regexObject = regex.toRegex()
        // split the title and subtitle of each item into words and save them
        list.forEach {
            // Example: "Heart rate, daily" becomes "Heart rate  daily", and splitting on single
            // spaces gives "heart", "rate", "", "daily"; a dash is kept, so "check-in" stays one
            // word.
            var item_ = it.title.replace(regexObject, " ")
            allWordList.addAll(item_.lowercase(Locale.ROOT).split(" "))
            item_ = it.subtitle.replace(regexObject, " ")
            allWordList.addAll(item_.lowercase(Locale.ROOT).split(" "))
        }
        SearchLog.iw(TAG, "makeUniqueWordListFromSHealthSearchItems() unique word list size: ${allWordList.size}")

        // Words come in item order, with each item's title words before its subtitle words.
        return allWordList
    }


    /** get launch intent for deep linking S-Health settings.
     */
    fun getSHealthLaunchIntent(): Intent? {
        SearchLog.i(TAG, "getSHealthLaunchIntent() enter.")
        // Stays null only if constructing the Intent itself throws; a failure in a later step
        // returns the intent as built so far.
        var deepLink: Intent? = null
        try {
            deepLink = Intent(Intent.ACTION_VIEW)
            // Uri.Builder encodes the appended path and query values; launchSHealthWithClickId
            // builds the same parameters and adds only an id.
            deepLink.data = Uri.parse(S_HEALTH_DEEP_LINK_URI).buildUpon()
                .appendPath(S_HEALTH_WATCH_SETTINGS_PATH)
                .appendQueryParameter("sc_id", "app.main")
                .appendQueryParameter("action", "view")
                .appendQueryParameter("destination", "settings.fit")
                .appendQueryParameter("v_s", "6.26")
                .appendQueryParameter("navigation_from_search", "true")
                .build()
            // Required when an activity is started from a non-Activity context.
            deepLink.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Setting the package limits resolution to the health app, so no other handler of this
            // link can receive it.
            deepLink.`package` = SAMSUNG_HEALTH_PKG_NAME
            SearchLog.iw(TAG, "getSHealthLaunchIntent() deepLink: $deepLink")

        } catch (e: Exception) {
            SearchLog.e(TAG, "getSHealthLaunchIntent() error: ${e.message}")
            e.printStackTrace()
        }
        return deepLink
    }

    fun isSHealthSearchSupported(context: Context): Boolean {
        return try {
            // Throws NameNotFoundException when the health app is not installed, and the catch
            // turns that into false.
            val info: ApplicationInfo = context.packageManager
                .getApplicationInfo(
                    SAMSUNG_HEALTH_PKG_NAME,
                    PackageManager.GET_META_DATA
                )
            // getBoolean returns false when the key is absent; if the app declares no meta-data at
            // all, metaData is null and the resulting exception also yields false.
            info.metaData.getBoolean(S_HEALTH_SUPPORT_META_INFO_KEY)
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.ew(TAG, "error parsing meta-data info: $Unit")
            e.printStackTrace()
            false
        }
    }

    fun launchSHealthWithClickId(clickId: String?, context: Context) {
        SearchLog.iw(TAG, "launchSHealthWithClickId() with clickId: $clickId")
        val deepLink = Intent(Intent.ACTION_VIEW)
        // Same URI as getSHealthLaunchIntent, plus an id query parameter carrying clickId.
        deepLink.data = Uri.parse(S_HEALTH_DEEP_LINK_URI).buildUpon()
            .appendPath(S_HEALTH_WATCH_SETTINGS_PATH)
            .appendQueryParameter("sc_id", "app.main")
            .appendQueryParameter("action", "view")
            .appendQueryParameter("destination", "settings.fit")
            .appendQueryParameter("v_s", "6.26")
            .appendQueryParameter("navigation_from_search", "true")
            .appendQueryParameter("id", clickId)
            .build()
        deepLink.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The navigation flag is sent both as a query parameter and as a boolean extra.
        deepLink.putExtra("navigation_from_search", true)
        deepLink.`package` = SAMSUNG_HEALTH_PKG_NAME
        SearchLog.iw(TAG, "launchSHealthWithClickId() deepLink: $deepLink")
        context.startActivity(deepLink)
    }

    fun makeNoSpaceWordListFromSHealthSearchItems(
        list: List<SearchSettingsAndTipsCommonItem>
    ): HashMap<String, String> {
        val noSpaceWordList = HashMap<String, String>() // noSpaceWord as key, Title as value.
        list.forEach {
            if(!TextUtils.isEmpty(it.title)) {
                // Keys are lowercased with all whitespace removed, so "Heart Rate" and "heart
                // rate" share the key "heartrate"; a later item with the same key overwrites the
                // earlier one.
                noSpaceWordList[it.title.lowercase(Locale.ROOT).replace("\\s".toRegex(), "")] = it.title
            }
            if(!TextUtils.isEmpty(it.subtitle)) {
                // A subtitle key still maps to the item's title, so a subtitle match resolves to
                // that title; if the title is empty, the value is empty.
                noSpaceWordList[it.subtitle.lowercase(Locale.ROOT).replace("\\s".toRegex(), "")] = it.title
            }
        }
        SearchLog.iw(TAG, "makeNoSpaceWordListFromSHealthSearchItems() noSpaceWordList size: ${noSpaceWordList.size}")
        return noSpaceWordList
    }
}

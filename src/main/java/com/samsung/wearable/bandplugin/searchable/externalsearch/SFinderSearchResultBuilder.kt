/*
 * Turns lists of settings and tips search results into entries of a caller-supplied result object
 * of type T. Each addItem call adds one entry per element: a MatrixCursor row if T is a
 * MatrixCursor, and a SimpleSearchItem if it is a SearchItemCollector. totalItemCount is kept
 * across all addItem calls and serves as each collector item's id and as the total passed on in
 * build. Call addItem as often as needed, then build once; build returns the same object it was
 * given.
 */
package com.samsung.wearable.bandplugin.searchable.externalsearch

import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.WMSearchActivity
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem

import alvaria.AlvaRia

import collector.SearchItemCollector
import collector.SearchItemSink

import org.json.JSONException
import org.json.JSONObject

import searchitem.SimpleSearchItem

class SFinderSearchResultBuilder<T>(
    private val context: Context?,
    private val result: T
) {
    companion object {
        private const val TAG = "SFinderResultCursorBuilder"
    }

    private var totalItemCount = 0

    /**
     * Serializes the eight fields into a JSON string used as the row payload and the intent extra;
     * if a put fails, the fields added before it are still returned.
     */
    private fun convertSearchResultItemToJsonString(settingsItem: SearchSettingsAndTipsCommonItem): String {
        val printData = JSONObject()
        try {
            printData.put("asset", settingsItem.asset)
            printData.put("title", settingsItem.title)
            printData.put("fragment", settingsItem.fragment)
            printData.put("depth", settingsItem.depth)
            printData.put("menutype", settingsItem.menuType)
            printData.put("menuid", settingsItem.menuId)
            printData.put("state", settingsItem.state)
            printData.put("clickid", settingsItem.clickId)
        } catch (ex: JSONException) {
            ex.printStackTrace()
            SearchLog.ew(
                TAG,
                "convertSearchResultItemToJsonString() exception: ${ex.localizedMessage}"
            )
        }
        return printData.toString()
    }

    private fun getSearchResultForItem(
        resultItem: SearchResultItem,
        searchResults: List<ISearchViewData>?
    ) {
        // Only GALAXY_WEARABLE_SETTINGS, BAND_SETTINGS and TIPS have a section title, any other
        // type gets an empty string, and a null context gives null.
        val itemTitle: String? = when (resultItem) {
            SearchResultItem.GALAXY_WEARABLE_SETTINGS -> {
                context?.getString(R.string.samsung_gear)
            }
            SearchResultItem.BAND_SETTINGS -> {
                context?.getString(R.string.band_settings)
            }
            SearchResultItem.TIPS -> {
                context?.getString(R.string.tips_title)
            }
            else -> {
                ""
            }
        }
        SearchLog.d(TAG, "getResultCursorForItem() itemTitle: $itemTitle")
        // A null list adds nothing, and every element must be a SearchSettingsAndTipsCommonItem,
        // because the cast below throws for any other type.
        searchResults?.forEach {
            // The count goes up before the entry is added, so ids start at 1 and keep rising
            // across calls: two items and then three items get ids 1 to 5.
            totalItemCount++
            val viewData = it as SearchSettingsAndTipsCommonItem
            var cursor = when (result) {
                is MatrixCursor -> result
                else -> null
            }
            cursor?.apply {
                // Column values are a null first column, title, subtitle, section title, the fixed
                // SFinder URI and the JSON payload, so the cursor needs six columns.
                addRow(
                    arrayOf(
                        null,
                        viewData.title,
                        viewData.subtitle,
                        itemTitle,
                        "galaxywearable://com.samsung.android.wm/SFinder",
                        convertSearchResultItemToJsonString(viewData)
                    )
                )
                SearchLog.d(TAG, "getSearchResultForItem() matrix row added")
            }
            var collector: SearchItemSink? = when (result) {
                is SearchItemCollector -> result
                else -> null
            }
            // The intent opens WMSearchActivity with the same URI and JSON payload; it is built
            // for every item, even when result is not a collector.
            val searchIntent = Intent(context, WMSearchActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("galaxywearable://com.samsung.android.wm/SFinder")
                putExtra("intent_extra_data_key", convertSearchResultItemToJsonString(viewData))
            }
            collector?.apply {
                addSearchItem(
                    SimpleSearchItem(
                        "$totalItemCount", null, viewData.title,
                        viewData.subtitle, itemTitle, AlvaRia(searchIntent)
                    )
                )
                SearchLog.d(TAG, "getSearchResultForItem() simple search item added")
            }
        }
    }

    /**
     * Returns this so calls can be chained before build.
     */
    fun addItem(item: SearchResultItem, searchResults: List<ISearchViewData>?): SFinderSearchResultBuilder<T> {
        getSearchResultForItem(item, searchResults)
        return this
    }

    fun build(): T {
        SearchLog.iw(TAG, "build() itemCount: $totalItemCount")
        var collector: SearchItemSink? = when (result) {
            is SearchItemCollector -> result
            else -> null
        }
        // Only a collector gets the total, which covers items from every addItem call; a cursor
        // gets no count.
        collector?.let { it.setTotalCount(totalItemCount) }
        return result
    }
}

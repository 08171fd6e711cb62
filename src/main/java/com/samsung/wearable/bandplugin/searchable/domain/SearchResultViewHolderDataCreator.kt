/*
 * Turns one raw search result, a pair of category and item list, into a SearchResultViewData that
 * holds the category, the rows to display and an item count. createData casts the first element to
 * a category and branches on it. Face items are copied and sorted. Settings and tips items are
 * grouped under header rows by mapSearchSettingsAndTipsDataWithPath. App items get their bitmaps
 * filled in by createAppsData. A few categories yield no rows at all. The object keeps no state
 * between calls apart from its log tag.
 */
package com.samsung.wearable.bandplugin.searchable.domain

import com.samsung.wearable.bandplugin.apps.AppsUtils
import com.samsung.wearable.bandplugin.searchable.model.SearchAppsItemViewData
import com.samsung.wearable.bandplugin.searchable.model.SearchBandFaceViewItemData
import com.samsung.wearable.bandplugin.searchable.model.SearchQuerySuggestionViewItemData
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.model.SearchResultViewData
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchTipsItem

import java.util.ArrayList



object SearchResultViewHolderDataCreator {

        private const val TAG: String = "SearchResultViewHolderDataCreator"
        /**
         * Sets each app's bitmap in place from the drawable looked up by its app id, then returns
         * the same list typed as view data. An app whose drawable lookup gives null keeps whatever
         * imageBitmap it already had.
         */
        private fun createAppsData(resultData: java.util.ArrayList<SearchAppsItemViewData>): List<ISearchViewData> {
            resultData.forEach { app ->
                val icon = AppsUtils.getAppDrawable(app.appItem.appId)
                if (icon != null) {
                    app.imageBitmap = SearchUIUtil.convertDrawableToBitmap(icon)
                }
            }

            // The same list object is returned. Generic types are erased at runtime, so this cast
            // checks no element.
            return resultData as MutableList<ISearchViewData>
        }

        // Maps the item's control state to its settings row view type
        private fun getViewTypeForWMSettingsItem(controlState: Int): Int {
            // For example, a control state of 2 gives 1003, and any value outside 0 to 3, such as
            // 7, gives -1.
            return when (controlState) {
                0 -> return 1001
                1 -> return 1002
                2 -> return 1003
                3 -> return 1004
                else -> -1
            }
        }

        /**
         * Builds a flat row list in which each header name is followed by its items. Within a
         * group, items keep their input order, but the groups come out in HashMap key order, which
         * need not match input order. For example, items A and C under header h1 and B under h2
         * give the rows header h1, A, C, header h2, B, or the two groups swapped. Any result kind
         * other than the two settings kinds and TIPS yields an empty list.
         */
        private fun mapSearchSettingsAndTipsDataWithPath(searchData: List<SearchSettingsAndTipsCommonItem>,
                                                         resultItem: SearchResultItem): List<ISearchViewData> {
            SearchLog.d(TAG, "mapSearchSettingsAndTipsDataWithPath() enter.")
            val mappedSearchSettingsAndTipsCommonItemsWithPath: HashMap<String, ArrayList<SearchSettingsAndTipsCommonItem>?> = HashMap()
            for (data in searchData) {
                // The first item seen for a header starts that header's list, and later items with
                // the same header are appended to it.
                if (mappedSearchSettingsAndTipsCommonItemsWithPath[data.headerName] == null) {
                    mappedSearchSettingsAndTipsCommonItemsWithPath[data.headerName] = arrayListOf(data)
                } else {
                    val listOfSearchSettingsAndTipsCommonItems = mappedSearchSettingsAndTipsCommonItemsWithPath[data.headerName]
                    listOfSearchSettingsAndTipsCommonItems?.add(data)
                }
            }
            val viewData = ArrayList<ISearchViewData>()
            when (resultItem) {
                SearchResultItem.GALAXY_WEARABLE_SETTINGS, SearchResultItem.BAND_SETTINGS -> {
                    for (headerName in mappedSearchSettingsAndTipsCommonItemsWithPath.keys) {
                        // Each header row is a fresh placeholder that carries only the header
                        // name, so a header row never shares an object with a real search item.
                        val dummySettingsItem: SearchSettingsAndTipsCommonItem = SearchSettingsAndTipsCommonItem.getDummySearchSettingsAndTipsItems()
                        dummySettingsItem.headerName = headerName
                        // 1000: header row view type
                        viewData.add(SearchSettingsItem(dummySettingsItem, ArrayList(), 1000))
                        val listOfChildItems = mappedSearchSettingsAndTipsCommonItemsWithPath[headerName]
                        // A settings child row takes its view type from its control state, so an
                        // unknown state gives view type -1.
                        listOfChildItems?.forEach { childData ->
                            viewData.add(SearchSettingsItem(childData, ArrayList(), getViewTypeForWMSettingsItem(childData.controlState)))
                        }
                    }
                }
                SearchResultItem.TIPS -> {
                    for (headerName in mappedSearchSettingsAndTipsCommonItemsWithPath.keys) {
                        val dummyTipsItem: SearchSettingsAndTipsCommonItem = SearchSettingsAndTipsCommonItem.getDummySearchSettingsAndTipsItems()
                        dummyTipsItem.headerName = headerName
                        // 1000: header row view type, 1001: item row view type
                        viewData.add(SearchTipsItem(dummyTipsItem, ArrayList(), 1000))
                        val listOfChildItems = mappedSearchSettingsAndTipsCommonItemsWithPath[headerName]
                        // Unlike settings, every tips child row uses the same view type whatever
                        // its control state.
                        listOfChildItems?.forEach { childData ->
                            viewData.add(SearchTipsItem(childData, ArrayList(), 1001))
                        }
                    }
                }
                else -> {}
            }

            return viewData
        }

        /**
         * Throws ClassCastException if first is not a SearchResultItem. The list casts
         * below are unchecked.
         */
        fun createData(rawData: Pair<*, *>, rawQuery: String?): SearchResultViewData {
            SearchLog.d(TAG, "createData() enter, rawQuery: $rawQuery")
            // For settings and tips, the count is the number of raw items, not rows. For example,
            // 3 items under 2 headers give 5 rows but a count of 3.
            val category = rawData.first as SearchResultItem
            return when (category) {
                SearchResultItem.BAND_FACE -> {
                    val bandFaceData: ArrayList<SearchBandFaceViewItemData> = ArrayList()
                    // The items are copied into a new list before sorting, so the caller's list
                    // keeps its order. The sort uses the items' natural ordering.
                    bandFaceData.addAll(rawData.second as List<SearchBandFaceViewItemData>)
                    bandFaceData.sort()

                    SearchResultViewData(category, bandFaceData, bandFaceData.size)
                }
                SearchResultItem.BAND_SETTINGS, SearchResultItem.GALAXY_WEARABLE_SETTINGS, SearchResultItem.TIPS -> {
                    val settingsData: ArrayList<SearchSettingsAndTipsCommonItem> = ArrayList()
                    settingsData.addAll(rawData.second as List<SearchSettingsAndTipsCommonItem>)
                    val mappedSettingsData: List<ISearchViewData> = mapSearchSettingsAndTipsDataWithPath(settingsData, category)
                    SearchResultViewData(category, mappedSettingsData, settingsData.size)
                }
                SearchResultItem.APPS -> {
                    val appData: ArrayList<SearchAppsItemViewData> = ArrayList()
                    // The list is copied, but the app objects are shared, so createAppsData sets
                    // bitmaps on the caller's items too.
                    appData.addAll(rawData.second as List<SearchAppsItemViewData>)

                    SearchResultViewData(category, createAppsData(appData), appData.size)
                }
                SearchResultItem.SEARCH_IN_APP_STORE, SearchResultItem.CLEAR_ALL -> {
                    // These categories carry no item rows, so they get an empty list and a count
                    // of 0 whatever the second element holds.
                    SearchResultViewData(category, ArrayList(), 0)
                }
                SearchResultItem.TRY_SEARCHING_FOR -> {
                    // The suggestion list is passed through without copying, and its size becomes
                    // the count. A null second element fails the cast here, unlike in the else
                    // branch.
                    SearchResultViewData(category, rawData.second as List<SearchQuerySuggestionViewItemData>, (rawData.second as List<SearchQuerySuggestionViewItemData>).size)
                }
                else -> {
                    // Any other category passes second through (null as an empty list), with a count
                    // of 0.
                    SearchResultViewData(category, rawData.second as List<ISearchViewData>? ?: ArrayList(), 0)
                }
            }
        }
}

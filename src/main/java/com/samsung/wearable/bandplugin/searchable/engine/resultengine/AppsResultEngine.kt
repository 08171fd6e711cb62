/*
 * Finds the watch apps whose names match a search query and wraps each match as view data for the
 * search screen. getSearchResult asks the band apps data source for its AppItem list and filters
 * it in getWatchAppsSearchResult. It then hands the matches to convertMatchedListToCompatibleData.
 * Filtering uses FuzzySearch when the query asks for fuzzy search, and a case-insensitive
 * substring test otherwise.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine

import android.text.TextUtils

import com.samsung.wearable.bandplugin.apps.AppItem
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.wearable.bandplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.wearable.bandplugin.searchable.engine.datainterface.SearchResultAdapter
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.wearable.bandplugin.searchable.model.SearchAppsItemViewData
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

import java.util.ArrayList
import java.util.Locale

/**
 * This class is in charge of matching query to Watch Apps data
 */
object AppsResultEngine : ISearchableResultEngine {
    private const val TAG = "AppsResultEngine"
    suspend override fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        val matchedAppList = getWatchAppsSearchResult(searchQuery)
        SearchLog.iw(TAG, "getSearchResult() matchedAppList size: " + matchedAppList.size)
        return convertMatchedListToCompatibleData(matchedAppList)
    }

    private fun getWatchAppsSearchResult(searchQuery: SearchCandidateQuery): ArrayList<AppItem> {
        // A null source list becomes an empty list, so both branches below simply produce no
        // matches.
        val appsSetupList = SearchDataSources.BAND_APPS_DATA_SOURCE.source
            .getSourceData<AppItem>(searchQuery, SearchSourceData.BAND_APPS)
            ?: ArrayList()
        val matchedList = ArrayList<AppItem>()
        // An empty or null query text returns an empty list before any matching, even though the
        // source was already fetched.
        if (TextUtils.isEmpty(searchQuery.queryText)) {
            SearchLog.ew(TAG, "getWatchAppsSearchResult() invalid query.")
            return matchedList
        }
        SearchLog.iw(TAG, "getWatchAppsSearchResult() appsSetupList size: " + appsSetupList.size)
        if (searchQuery.isFuzzySearch) {
            val searchAdapter: SearchResultAdapter<AppItem> = object : SearchResultAdapter<AppItem> {
                // The fuzzy matcher sees only the app name, and a null name reaches it as an empty
                // string.
                override fun convertToString(appItem: AppItem): String {
                    return appItem?.appName ?: ""
                }
            }
            val resultList = FuzzySearch.search(searchQuery.queryText, appsSetupList, searchAdapter)
            for (wrapper in resultList) {
                // Matches are added in the order FuzzySearch returns its wrappers.
                matchedList.add(wrapper.mainObject!! as AppItem)
            }
        } else {
            for (item in appsSetupList) {
                // Both sides are lowercased with Locale.ROOT, so a query of Cal matches an app
                // named Calendar because calendar contains cal.
                if (item.appName
                        .lowercase(Locale.ROOT)
                        .contains(searchQuery.queryText.lowercase(Locale.ROOT))
                ) {
                    matchedList.add(item)
                }
            }
        }
        SearchLog.iw(TAG, "getWatchAppsSearchResult() matchedList size: " + matchedList.size)
        return matchedList
    }

    private fun convertMatchedListToCompatibleData(matchedAppList: List<AppItem>): List<ISearchViewData> {
        SearchLog.d(TAG, "convertMatchedListToCompatibleData() enter.")
        val resultList = ArrayList<ISearchViewData>()
        for (appItem in matchedAppList) {
            // Each match passes its name first, null second and the same constant 1001 third, with
            // the AppItem itself last.
            val item = SearchAppsItemViewData(
                appItem.appName,
                null,
                1001,
                appItem
            )
            resultList.add(item)
        }
        return resultList
    }
}

/*
 * Answers Galaxy Wearable settings searches and suggestions from the shared settings data sources,
 * always requesting the GALAXY_WEARABLE_SETTINGS entry. getSearchResult fetches the settings items
 * for the query. For fuzzy queries only, getFuzzySearchResultList narrows them by running
 * FuzzySearch.searchUnordered over each item's title and subtitle. getSuggestionResult forwards
 * the raw query string to the suggestion data source.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine

import android.text.TextUtils

import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchSuggestionDataSources
import com.samsung.wearable.bandplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.wearable.bandplugin.searchable.engine.datainterface.SearchResultAdapter
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableSuggestionResultEngine
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem


import java.util.ArrayList

/**
 * This class is in charge of matching query to Galaxy Wearable Settings data
 */
public object GalaxyWearableSettingsResultEngine :
    ISearchableResultEngine, ISearchableSuggestionResultEngine {
    private const val TAG = "GalaxyWearableSettingsResultEngine"
    suspend override fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        // A null source answer is replaced by an empty list, so both branches below receive a
        // list.
        val wmSettingsResult = SearchDataSources.WM_SETTINGS_DATA_SOURCE.source
            .getSourceData(searchQuery, SearchSourceData.GALAXY_WEARABLE_SETTINGS)
            ?: ArrayList<ISearchViewData>()
        return if (searchQuery.isFuzzySearch) {
            // Every source item is read as SearchSettingsAndTipsCommonItem so the adapter can
            // reach its title and subtitle.
            getFuzzySearchResultList(
                searchQuery.queryText, wmSettingsResult as List<SearchSettingsAndTipsCommonItem>
            )
        } else {
            // Non-fuzzy queries get the source list back unchanged, with no matching done in this
            // engine.
            wmSettingsResult
        }
    }

    suspend override fun getSuggestionResult(searchQuery: String): List<ISearchViewData> {
        // A null suggestion answer becomes an empty list.
        return SearchSuggestionDataSources.WM_SETTINGS_DATA_SOURCE.source.getSuggestionData(
            searchQuery,
            SearchSourceData.GALAXY_WEARABLE_SETTINGS
        ) ?: ArrayList<ISearchViewData>()
    }

    /**
     * Gets list of search result data that fuzzy matches query out of unfiltered list
     *
     * @param query      search query
     * @param unfilteredList List of settings or tips that need to be searched
     * @return list of settings or tips
     */
    private fun getFuzzySearchResultList(
        query: String,
        unfilteredList: List<SearchSettingsAndTipsCommonItem>
    ): List<ISearchViewData> {
        val filteredList: MutableList<ISearchViewData> = ArrayList(0)
        val searchAdapter: SearchResultAdapter<SearchSettingsAndTipsCommonItem> =
            object : SearchResultAdapter<SearchSettingsAndTipsCommonItem> {
                override fun convertToString(resultObject: SearchSettingsAndTipsCommonItem): String {
                    // An item with subtitle Bluetooth under title Connections is matched as
                    // Connections Bluetooth, and with a null or empty subtitle only the title is
                    // used.
                    return if (TextUtils.isEmpty(resultObject.subtitle)) {
                        resultObject.title
                    } else {
                        java.lang.String.format(
                            "%s %s",
                            resultObject.title,
                            resultObject.subtitle
                        )
                    }
                }
            }
        // An empty input list is never passed to FuzzySearch, and a null or empty result gives an
        // empty list.
        if (!unfilteredList.isNullOrEmpty()) {
            val searchResults = FuzzySearch.searchUnordered(query, unfilteredList, searchAdapter)
            if (!(searchResults.isNullOrEmpty())) {
                for (result in searchResults) {
                    // Results keep the order searchUnordered returns them in, with each mainObject
                    // cast back to ISearchViewData.
                    filteredList.add(result.mainObject as ISearchViewData)
                }
            }
        }
        SearchLog.iw(TAG, "getSearchResult() filteredList size: " + filteredList.size)
        return filteredList
    }
}

/*
 * Answers watch settings searches and suggestions from the settings data sources. getSearchResult
 * gathers band settings items and, when the app context reports SHealth search support, appends
 * SHealth settings items after them. getFuzzySearchResultList then narrows fuzzy queries through
 * FuzzySearch.searchUnordered on each item's title and subtitle; other queries get the gathered
 * list unchanged. getSuggestionResult passes the raw query string straight to the suggestion data
 * source.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine

import android.text.TextUtils

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.searchable.datasource.source.SearchSHealthSettingsDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchSuggestionDataSources
import com.samsung.wearable.bandplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.wearable.bandplugin.searchable.engine.datainterface.SearchResultAdapter
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableSuggestionResultEngine
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SHealthSearchUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem


import java.util.ArrayList

/**
 * This class is in charge of matching query to Watch Settings data
 */
public object BandSettingsResultEngine : ISearchableResultEngine, ISearchableSuggestionResultEngine {
    private const val TAG = "BandSettingsResultEngine"
    suspend override fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        val watchSettingsResult = ArrayList<ISearchViewData>()
        // A null answer from either source is added as an empty list, so the combined list is
        // never null.
        watchSettingsResult.addAll(SearchDataSources.WM_SETTINGS_DATA_SOURCE.source
            .getSourceData(searchQuery, SearchSourceData.BAND_SETTINGS) ?: ArrayList<ISearchViewData>())
        if (SHealthSearchUtil.isSHealthSearchSupported(HostManagerApplication.getAppContext())) {
            SearchLog.i(
                TAG,
                "getSearchResult() SHealth is supported. Adding SHealth settings items."
            )
            watchSettingsResult.addAll(
                SearchSHealthSettingsDataSource
                    .getSourceData(searchQuery, SearchSourceData.S_HEALTH) ?: ArrayList<ISearchViewData>()
            )
        }
        SearchLog.iw(
            TAG,
            "getSearchResult() watchSettingsResult size: " + watchSettingsResult.size
        )
        return if (searchQuery.isFuzzySearch) {
            getFuzzySearchResultList(
                searchQuery.queryText, watchSettingsResult as List<SearchSettingsAndTipsCommonItem>
            )
        } else {
            // Without fuzzy search this engine does no matching of its own and returns the items
            // as the sources gave them.
            watchSettingsResult
        }
    }

    suspend override fun getSuggestionResult(searchQuery: String): List<ISearchViewData> {
        // A null suggestion list becomes an empty list.
        return SearchSuggestionDataSources.WM_SETTINGS_DATA_SOURCE
            .source.getSuggestionData(searchQuery, SearchSourceData.BAND_SETTINGS) ?:
            ArrayList<ISearchViewData>()
    }

    /**
     * Gets list of search result data that fuzzy matches query out of unfiltered list
     *
     * @param searchQuery      search query
     * @param unfilteredList List of settings or tips that need to be searched
     * @return list of settings or tips
     */
    private fun getFuzzySearchResultList(
        searchQuery: String,
        unfilteredList: List<SearchSettingsAndTipsCommonItem>
    ): List<ISearchViewData> {
        val filteredList: MutableList<ISearchViewData> = ArrayList(0)
        val searchAdapter: SearchResultAdapter<SearchSettingsAndTipsCommonItem> =
            object : SearchResultAdapter<SearchSettingsAndTipsCommonItem> {
                override fun convertToString(resultObject: SearchSettingsAndTipsCommonItem): String {
                    // The text matched is the title alone when the subtitle is null or empty;
                    // otherwise it is title and subtitle joined by one space, so Display plus
                    // Brightness becomes Display Brightness.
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
        // An empty input skips FuzzySearch, and a null or empty result leaves the returned list
        // empty.
        if (!unfilteredList.isNullOrEmpty()) {
            val searchResults = FuzzySearch.searchUnordered(
                searchQuery, unfilteredList, searchAdapter
            )
            if (!(searchResults.isNullOrEmpty())) {
                for (result in searchResults) {
                    // Each wrapper's mainObject is cast back to ISearchViewData and kept in the
                    // order searchUnordered returns it.
                    filteredList.add(result.mainObject as ISearchViewData)
                }
            }
        }
        SearchLog.iw(TAG, "getSearchResult() filteredList size: " + filteredList.size)
        return filteredList
    }
}

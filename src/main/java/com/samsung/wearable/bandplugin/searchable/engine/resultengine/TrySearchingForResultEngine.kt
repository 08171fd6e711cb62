/*
 * Builds the "try searching for" list. For fuzzy queries it asks FuzzySearch for suggestions drawn
 * from the cached dictionary; for any other query it returns an empty list.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine

import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

/**
 * try searching for引擎
 */
object TrySearchingForResultEngine : ISearchableResultEngine {
    /**
     * 打印TAG
     */
    private const val TAG = "TrySearchingForResultEngine"

    /**
     * 获取搜索结果
     */
    override suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        val trySearchingFor = mutableListOf<ISearchViewData>()
        // The cached dictionary is read only on the fuzzy path, so non-fuzzy queries never touch
        // the cache and always get an empty list.
        if (searchQuery.isFuzzySearch) {
            trySearchingFor.addAll(
                FuzzySearch.findSuggestionsListFromQuery(
                    searchQuery.queryText,
                    SearchCacheDataSource.getDictionaryData()
                )
            )
        }
        SearchLog.iw(TAG, "getSearchResult() trySearchingFor item size: ${trySearchingFor.size}")
        return trySearchingFor
    }
}

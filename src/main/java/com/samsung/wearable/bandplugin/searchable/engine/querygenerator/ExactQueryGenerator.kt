/*
 * Accepts the lower-cased query unchanged when the cached dictionary contains it. The candidate is
 * the query itself with both flags false. If the dictionary is null or lacks the query, the
 * response reports that nothing was generated.
 */
package com.samsung.wearable.bandplugin.searchable.engine.querygenerator

import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

object ExactQueryGenerator : ISearchableQueryGenerator {

    private const val TAG = "ExactQueryGenerator"

    override fun generateSearchQuery(query: String): QueryGeneratorResponse {
        val dictionaryData = SearchCacheDataSource.getDictionaryData()
        return if (dictionaryData != null && dictionaryData.contains(query)) {
            val data = SearchCandidateQuery(query, false, false)
            SearchLog.iw(TAG, "generateSearchQuery() data generated: $data")
            QueryGeneratorResponse(true, data)
        } else {
            SearchLog.ew(TAG, "generateSearchQuery() no data generated.")
            QueryGeneratorResponse(false)
        }
    }
}

/*
 * Swaps the query for its mapped entry in the cached no-space dictionary, using the query as the
 * key. The replacement is returned with both flags false. A null map, a missing key or an empty
 * mapped value all give a not-generated response.
 */
package com.samsung.wearable.bandplugin.searchable.engine.querygenerator

import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

object NoSpaceQueryGenerator : ISearchableQueryGenerator {

    private const val TAG = "NoSpaceQueryGenerator"

    override fun generateSearchQuery (query: String): QueryGeneratorResponse {
        val noSpaceDictionaryData = SearchCacheDataSource.getNoSpaceDictionaryData()
        return if (noSpaceDictionaryData?.get(query)?.isNotEmpty() == true) {
            // The check above has already proved this lookup non-empty, so the mapped value is
            // what becomes the candidate.
            val data = SearchCandidateQuery(noSpaceDictionaryData?.get(query) ?: "", false, false)
            SearchLog.iw(TAG, "generateSearchQuery() data generated: $data")
            QueryGeneratorResponse(true, data)
        } else {
            SearchLog.ew(TAG, "generateSearchQuery() no data generated.")
            QueryGeneratorResponse(false)
        }
    }
}

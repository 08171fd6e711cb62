/*
 * Produces a candidate for any non-empty query containing a space, setting only the third flag. It
 * never consults a dictionary.
 */
package com.samsung.wearable.bandplugin.searchable.engine.querygenerator

import android.text.TextUtils
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

object FuzzyQueryGenerator : ISearchableQueryGenerator {

    private const val TAG = "FuzzyQueryGenerator"

    override fun generateSearchQuery(query: String): QueryGeneratorResponse {
        // For example, "screen timeout" yields a candidate, while "wifi" and "" do not.
        return if (!TextUtils.isEmpty(query) && query.contains(" ")) {
            val data = SearchCandidateQuery(query, false, true)
            SearchLog.iw(TAG, "generateSearchQuery() data generated: $data")
            QueryGeneratorResponse(true, data)
        } else {
            SearchLog.ew(TAG, "generateSearchQuery() no data generated.")
            QueryGeneratorResponse(false)
        }
    }
}

/*
 * Turns raw search text into a candidate query. It lower-cases the text and tries each generator
 * in enum order, returning the first successful candidate. If none succeeds, the original text is
 * returned with both flags false. A null input is treated as the empty string.
 */
package com.samsung.wearable.bandplugin.searchable.engine.querygenerator

import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import java.util.Locale

object QueryGenerator {

    private const val TAG = "QueryGenerator"

    private fun generateCandidateQuery (query: String): SearchCandidateQuery {
        val tag = "generateCandidateQuery() "
        SearchLog.i(TAG, "${tag}enter.")

        // Lower-case the query before handing it to the generators
        val queryPrefix = query.lowercase(Locale.getDefault())
        // Match with generator sequentially by their priority
        SearchableQueryGenerators.getAllQueryGenerators().forEach {
            when (it) {
                // NOT_GENERATED comes last in the enum, so reaching it means every generator
                // declined; the untouched, original-case query is returned.
                SearchableQueryGenerators.NOT_GENERATED -> {
                    return SearchCandidateQuery(query, false, false)
                }
                else -> {
                    // For example, "Wi Fi" becomes "wi fi", and the fuzzy generator accepts it
                    // first because of the space, so later generators are never tried.
                    val result = it.generator?.generateSearchQuery(queryPrefix)
                    if (result?.isQueryGenerated == true) {
                        // A success that carries no data still falls back to the original query.
                        return result.data ?: SearchCandidateQuery(query, false, false)
                    }
                }
            }
        }
        return SearchCandidateQuery(query, false, false)
    }

    fun createCorrectedQuery (query: String?): SearchCandidateQuery {
        return generateCandidateQuery(query ?: "")
    }
}

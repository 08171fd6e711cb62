/*
 * Tries to correct a query for typos. If stripping special characters changes the query, the
 * stripped text becomes the candidate with no dictionary check. Otherwise it scans the cached
 * dictionary. A word containing the query returns the query unchanged at once. Failing that, the
 * first word FuzzySearch accepts as a typo match becomes the candidate. Only the stripped and
 * typo-matched results set the second flag.
 */
package com.samsung.wearable.bandplugin.searchable.engine.querygenerator

import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.trimSpecialChar

object TypoQueryGenerator : ISearchableQueryGenerator {

    private const val TAG = "TypoQueryGenerator"

    override fun generateSearchQuery (query: String): QueryGeneratorResponse {
        val resultList: ArrayList<String> = ArrayList()
        //check if special character added in query
        val userInputQuery = trimSpecialChar(query)
        // Measured on the untrimmed query; in the dictionary branch it equals the trimmed length
        // anyway.
        val userInputQueryLength = query.length
        if(userInputQuery != query){
            resultList.add(userInputQuery)
        }else {
            SearchCacheDataSource.getDictionaryData()?.forEach { word: String ->
                SearchLog.d(TAG, "generateSearchQuery() word: $word")
                // Containment outranks a typo match; if an earlier word was kept as a typo match,
                // a later word containing the query still wins.
                if (word.contains(query)) {
                    // Dictionary word contains the query, clear resultList to remove generated query.
                    resultList.clear()
                    val data = SearchCandidateQuery(query, false, false)
                    SearchLog.iw(TAG, "generateSearchQuery() data generated: $data")
                    return QueryGeneratorResponse(true, data)
                } else if (resultList.isEmpty()) {
                    try {
                        if (FuzzySearch.isTypoMatchedWords(query, word, userInputQueryLength, word.length)) {
                            resultList.add(word)
                        }
                    } catch (error: NoClassDefFoundError) {
                        SearchLog.e(TAG, "generateSearchQuery() error: ${error.message}")
                        error.printStackTrace()
                    } catch (error: Exception) {
                        SearchLog.e(TAG, "generateSearchQuery()  error: ${error.message}")
                        error.printStackTrace()
                    }
                }
            }
        }
        return if (resultList.isNotEmpty()) {
            // Either the stripped query or the first typo-matched word, marked by setting the
            // second flag true.
            val data = SearchCandidateQuery(resultList[0], true, false)
            SearchLog.iw(TAG, "generateSearchQuery() data generated: $data")
            QueryGeneratorResponse(true, data)
        } else {
            SearchLog.ew(TAG, "generateSearchQuery() no data generated.")
            QueryGeneratorResponse(false)
        }
    }
}

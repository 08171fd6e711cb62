package com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface

import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData

/**
 * This interface is used by classes which either hold or can access some data
 * which can be used for providing results to a user for their search request.
 */

interface ISearchableDataSource {
    /**
     * Return the source data from a data source for the search query.
     */
    fun <T> getSourceData(query: SearchCandidateQuery, sourceType: SearchSourceData): List<T>?

    /**
     * We can get the word list from data source.
     */
    suspend fun getDictionaryWordList(): List<String>

    /**
     * We can get the no-space word map from data source.
     */
    suspend fun getNoSpaceDictionaryWordList():  HashMap<String, String>


    /**
     * Reset the source data.
     */
    fun resetSourceData()
}

package com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface

import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData

/**
 * This interface is used by classes which supports getting the suggestion data.
 */

interface ISearchableSuggestionDataSource {
    /**
     * Return a suggestion data for the search query.
     */
    fun <T> getSuggestionData(query: String, sourceType: SearchSourceData): List<T>?
}

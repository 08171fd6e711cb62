/*
 * Groups the two sources of the search home screen, history and suggestions, both reached through
 * the generic get, save and erase calls of ISearchHomeDataSource.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist

import com.samsung.wearable.bandplugin.searchable.datasource.source.SearchHistoryDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchHomeDataSource

enum class SearchHomeDataSources(val source: ISearchHomeDataSource) {

    HISTORY_DATA_SOURCE(SearchHistoryDataSource),

    SUGGESTION_DATA_SOURCE(SearchSuggestionDataSource)

}

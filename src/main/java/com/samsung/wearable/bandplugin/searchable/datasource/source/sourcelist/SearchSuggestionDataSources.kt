/*
 * Lists the sources that supply query suggestions. SearchWMSettingsDataSource is also a main
 * search source in SearchDataSources, so one object serves both roles.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist

import com.samsung.wearable.bandplugin.searchable.datasource.source.SearchWMSettingsDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchableSuggestionDataSource

enum class SearchSuggestionDataSources(val source: ISearchableSuggestionDataSource) {
    WM_SETTINGS_DATA_SOURCE(SearchWMSettingsDataSource)
}

/*
 * Lists three engines and their SearchResultItem categories, a subset of
 * RegularSearchResultEngines without the band face, apps and try-searching-for entries.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine.enginelist

import com.samsung.wearable.bandplugin.searchable.engine.resultengine.BandSettingsResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.GalaxyWearableSettingsResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.TipsResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem

/**
 * Engines here must implement ISearchableResultEngine, and the same three objects also appear in
 * SuggestionSearchResultEngines, so each implements both engine interfaces.
 */
enum class SFinderSearchResultEngines(val engine: ISearchableResultEngine , val item: SearchResultItem) {
    GALAXY_WEARABLE_RESULT_ENGINE(
        GalaxyWearableSettingsResultEngine,
        SearchResultItem.GALAXY_WEARABLE_SETTINGS
    ),
    BAND_SETTINGS_RESULT_ENGINE(BandSettingsResultEngine, SearchResultItem.BAND_SETTINGS),
    TIPS_SEARCH_RESULT_ENGINE(TipsResultEngine, SearchResultItem.TIPS);

    companion object {
        /**
         * Returns the entries in declaration order, with GALAXY_WEARABLE_RESULT_ENGINE first.
         */
        fun getAllSearchResultEngines(): List<SFinderSearchResultEngines> {
            return values().toList()
        }
    }
}

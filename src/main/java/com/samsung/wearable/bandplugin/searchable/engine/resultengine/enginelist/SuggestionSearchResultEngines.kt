/*
 * Lists the same three engines as SFinderSearchResultEngines, but typed as
 * ISearchableSuggestionResultEngine, so callers can ask each one for suggestions from a plain
 * query string and tag the rows with the entry's SearchResultItem.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine.enginelist

import com.samsung.wearable.bandplugin.searchable.engine.resultengine.BandSettingsResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.GalaxyWearableSettingsResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.TipsResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableSuggestionResultEngine
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem

/**
 * An engine added here must implement ISearchableSuggestionResultEngine, or the entry does not
 * compile.
 */
enum class SuggestionSearchResultEngines(val engine: ISearchableSuggestionResultEngine, val item: SearchResultItem) {
    GALAXY_WEARABLE_RESULT_ENGINE(
        GalaxyWearableSettingsResultEngine,
        SearchResultItem.GALAXY_WEARABLE_SETTINGS
    ),
    BAND_SETTINGS_RESULT_ENGINE(BandSettingsResultEngine, SearchResultItem.BAND_SETTINGS),
    TIPS_SEARCH_RESULT_ENGINE(TipsResultEngine, SearchResultItem.TIPS);

    companion object {
        /**
         * Declaration order is Galaxy Wearable settings, then band settings, then tips.
         */
        fun getAllSearchResultEngines(): List<SuggestionSearchResultEngines> {
            return values().toList()
        }
    }
}

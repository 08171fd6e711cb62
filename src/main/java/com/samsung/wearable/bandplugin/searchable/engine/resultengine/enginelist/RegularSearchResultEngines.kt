/*
 * Pairs each regular search engine with the SearchResultItem category of its results, so a caller
 * can walk every engine and tag each returned list with its category. values() yields entries in
 * declaration order, so moving an entry moves its section for any caller that keeps that order.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine.enginelist

import com.samsung.wearable.bandplugin.searchable.engine.resultengine.AppsResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.BandFaceResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.BandSettingsResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.GalaxyWearableSettingsResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.TipsResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.TrySearchingForResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem

/**
 * Each entry holds an engine object referenced by name rather than constructed, so all uses of an
 * entry share the same engine.
 */
enum class RegularSearchResultEngines(val engine: ISearchableResultEngine, val item: SearchResultItem) {
    BAND_FACE_RESULT_ENGINE(BandFaceResultEngine, SearchResultItem.BAND_FACE),
    GALAXY_WEARABLE_SETTINGS_RESULT_ENGINE(
        GalaxyWearableSettingsResultEngine,
        SearchResultItem.GALAXY_WEARABLE_SETTINGS
    ),
    BAND_SETTINGS_RESULT_ENGINE(BandSettingsResultEngine, SearchResultItem.BAND_SETTINGS),
    APPS_RESULT_ENGINE(AppsResultEngine, SearchResultItem.APPS),
    TIPS_RESULT_ENGINE(TipsResultEngine, SearchResultItem.TIPS),
    TRY_SEARCHING_FOR_RESULT_ENGINE(TrySearchingForResultEngine, SearchResultItem.TRY_SEARCHING_FOR);

    companion object {
        /**
         * Returns a new list in declaration order, with BAND_FACE first and TRY_SEARCHING_FOR
         * last.
         */
        fun getAllSearchResultEngines(): List<RegularSearchResultEngines> {
            return values().toList()
        }
    }
}

/*
 * Lists the searchable data sources as enum constants, each wrapping a singleton object reached
 * through ISearchableDataSource, so callers can walk every source without naming them. Some of
 * these objects also sit in other source enums, so one object and its state serve several roles.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist

import com.samsung.wearable.bandplugin.searchable.datasource.source.SearchBandAppsDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.SearchBandFaceDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.SearchSHealthSettingsDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.SearchWMSettingsDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchableDataSource

enum class SearchDataSources(val source : ISearchableDataSource) {

    BAND_FACE_DATA_SOURCE(SearchBandFaceDataSource),

    BAND_APPS_DATA_SOURCE(SearchBandAppsDataSource),

    WM_SETTINGS_DATA_SOURCE(SearchWMSettingsDataSource),

    S_HEALTH_SETTINGS_DATA_SOURCE(SearchSHealthSettingsDataSource);

    companion object {

        fun getAllDataSource(): List<SearchDataSources> {
            // Returns a new list in declaration order: band face, apps, WM settings, then S Health
            // settings.
            return values().toList()
        }

    }

}

/*
 * Contract for a suspending engine that maps a raw query string to suggestion ISearchViewData
 * rows.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface

import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

interface ISearchableSuggestionResultEngine {
    suspend fun getSuggestionResult(searchQuery: String): List<ISearchViewData>
}

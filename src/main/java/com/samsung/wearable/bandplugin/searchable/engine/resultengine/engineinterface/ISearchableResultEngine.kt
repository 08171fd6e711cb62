/*
 * Contract for an engine that suspends while turning a SearchCandidateQuery into a list of
 * ISearchViewData rows to show.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface

import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

interface ISearchableResultEngine {
    suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData>
}

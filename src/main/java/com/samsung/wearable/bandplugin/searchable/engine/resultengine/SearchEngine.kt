/*
 * Runs a search through one of three engine lists, picked by the search type, and publishes each
 * engine's results on a shared flow. For each engine in list order it fetches results, logs their
 * count, waits briefly and emits a pair of the engine's item and its results. After the last
 * engine it emits a FINISHED_EMITTING pair with an empty list, so collectors of resultItem must
 * treat that item as the end of a run. The flow is created with no replay or buffer, so pairs
 * emitted while nobody collects are lost, and each emit waits until every current collector has
 * taken the value.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine

import com.samsung.wearable.bandplugin.searchable.engine.resultengine.enginelist.RegularSearchResultEngines
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.enginelist.SFinderSearchResultEngines
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.enginelist.SuggestionSearchResultEngines
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchType
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 搜索引擎
 */
object SearchEngine {
    /**
     * 打印TAG
     */
    private const val TAG = "SearchEngine"

    /**
     * 搜索结果本地对象
     */
    private var localResultItem = MutableSharedFlow<Pair<SearchResultItem, List<ISearchViewData>>>()

    /**
     * 搜索结果
     */
    var resultItem: SharedFlow<Pair<SearchResultItem, List<ISearchViewData>>> = localResultItem

    /**
     * searchForResultData() 用于获取搜索结果数据
     * @param searchQuery 传入的搜索数据
     * @param searchType 传入的搜索类型
     */
    suspend fun searchForResultData(searchQuery: SearchCandidateQuery, searchType: SearchType) {
        // The whole run happens inside this one suspend call, so the caller resumes only after the
        // last emission, including the end marker.
        SearchLog.iw(TAG, "searchForResultData() searchQuery: $searchQuery searchType: $searchType")
        when (searchType) {
            SearchType.NORMAL_SEARCH -> {
                // Engines run strictly one after another, so a slow engine delays every later
                // emission.
                RegularSearchResultEngines.getAllSearchResultEngines().forEach { charData ->
                    val searchResultsData =
                        charData.engine.getSearchResult(searchQuery = searchQuery)
                    SearchLog.i(
                        TAG,
                        "searchForResultData() search type: $searchType item running: ${charData.item} result size: ${searchResultsData.size}"
                    )
                    // Suspends for 2 ms before each emission, letting other coroutines run between
                    // engines.
                    delay(2)
                    // Each emit suspends until all current collectors have received the pair.
                    localResultItem.emit(Pair(charData.item, searchResultsData))
                }
            }
            SearchType.S_FINDER_SEARCH -> {
                SFinderSearchResultEngines.getAllSearchResultEngines().forEach { charData ->
                    val searchResultsData =
                        charData.engine.getSearchResult(searchQuery = searchQuery)
                    SearchLog.i(
                        TAG,
                        "searchForResultData() search type: $searchType item running: ${charData.item} result size: ${searchResultsData.size}"
                    )
                    delay(2)
                    localResultItem.emit(Pair(charData.item, searchResultsData))
                }
            }
            // Suggestion engines get a plain string rather than the query object.
            SearchType.SUGGESTION_SEARCH -> {
                SuggestionSearchResultEngines.getAllSearchResultEngines().forEach { charData ->
                    val searchResultsData =
                        charData.engine.getSuggestionResult(searchQuery = searchQuery.queryText.substring(
                            1
                        )
                        )
                    SearchLog.i(
                        TAG,
                        "searchForResultData() search type: $searchType item running: ${charData.item} result size: ${searchResultsData.size}"
                    )
                    delay(2)
                    localResultItem.emit(Pair(charData.item, searchResultsData))
                }
            }
            else -> return
        }
        // Only the three handled types get this far; any other type returns early, and no end
        // marker is sent for it.
        localResultItem.emit(Pair(SearchResultItem.FINISHED_EMITTING, arrayListOf()))
    }
}

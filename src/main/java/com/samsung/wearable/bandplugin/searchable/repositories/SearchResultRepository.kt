/*
 * Connects the search data sources, the search engine and the UI. It publishes the query text,
 * corrected queries, dictionary readiness and band face update flags as LiveData, and it relays
 * engine results through a shared flow. On construction it can register itself with the updating
 * data sources, and it always starts a background coroutine that forwards SearchEngine.resultItem
 * into searchResultItem. startSearchOperation raises a flag that makes band face and category
 * change notifications wait as pending; cancelSearchOperation clears the flag and replays them
 * through onDataOperationCompleted, which resets the cached dictionaries and posts the update
 * flags. deInit cancels the forwarding coroutine.
 */
package com.samsung.wearable.bandplugin.searchable.repositories

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISourceDataUpdateListener
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchHomeDataSources
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchUpdatingDataSources
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.IActivityResultActionController
import com.samsung.wearable.bandplugin.searchable.engine.querygenerator.QueryGenerator
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.SearchEngine
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.utils.SearchCoroutines
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData
import com.samsung.wearable.bandplugin.searchable.utils.SearchType
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.searchable.entity.SearchRecentQueryItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * When isSFinderSearch is true, this instance is not passed to the updating data sources'
 * initialize, so it is not set up there as their update listener.
 */
class SearchResultRepository(isSFinderSearch: Boolean = false) :
    ISourceDataUpdateListener, SearchRepository {
    //region fields
    val userQueryText = MutableLiveData<String>()
    val trySearchForQuery = MutableLiveData<String>()
    val searchCorrectedQuery = MutableLiveData<Pair<SearchType, SearchCandidateQuery>>()
    val historyUpdated = MutableLiveData(false)
    val isDictionaryListCreated = MutableLiveData(false)
    val isNoSpaceDictionaryListCreated = MutableLiveData(false)
    /**
     * A MutableSharedFlow with no replay or buffer: emit waits until every current collector has
     * received the pair, and a pair emitted while nobody collects is lost.
     */
    val searchResultItem = MutableSharedFlow<Pair<SearchResultItem, List<Any>>>()
    /**
     * The two pending flags record band face changes that arrived during a search;
     * onDataOperationCompleted clears them once the change is applied.
     */
    private var isBandFaceListUpdatePending: Boolean = false
    private var isBandFaceCategoryListUpdatePending: Boolean = false
    /**
     * Set to true only by startSearchOperation and back to false only by cancelSearchOperation;
     * onDataOperationCompleted reads it to decide between applying and deferring.
     */
    private var isSearchOperationOngoing: Boolean = false
    var isBandFaceListUpdated: MutableLiveData<Boolean> = MutableLiveData(false)
    var isBandFaceCategoryUpdated: MutableLiveData<Boolean> = MutableLiveData(false)
    private var searchResultItemCollectorJob: Job? = null
    private var actionController: IActivityResultActionController? = null
    /**
     * Filled lazily by getDeviceId and reused afterwards.
     */
    private var deviceId: String? = null
    //endregion fields

    //region init block
    init {
        SearchLog.d(TAG, "init() isSFinderSearch: $isSFinderSearch")
        if (!isSFinderSearch) {
            // Each updating source gets this repository as its listener, so its completion
            // callbacks arrive in onDataOperationCompleted.
            SearchUpdatingDataSources.values().forEach { dataSources ->
                dataSources.source.initialize(this)
            }
        }
        // The job is kept so that deInit can stop the collection, which otherwise runs as long as
        // SearchEngine.resultItem keeps producing.
        searchResultItemCollectorJob = SearchCoroutines.backgroundDefault {
            SearchEngine.resultItem.collect { pair ->
                SearchLog.d(
                    TAG,
                    "startSearchOperation() collected item from search engine: ${pair.first} " +
                            "item size: ${pair.second.size}"
                )

                // Short pause before forwarding each collected result.
                @Suppress("MagicNumber")
                delay(2L)
                // Suspends until the UI collectors take the pair, so a slow collector also holds
                // back the collection of the next engine result.
                searchResultItem.emit(pair)
            }
        }
    }
    //endregion init block

    //region private methods
    /**
    * Resets the dictionary and no space dictionary data and marks both lists as not created.
    */
    private fun resetDictionaryDataSets() {
        SearchLog.i(TAG, "resetDictionaryDataSets() enter.")
        SearchCacheDataSource.resetDictionaryData()
        // postValue can be called from any thread and the observers receive false later on the
        // main thread.
        isDictionaryListCreated.postValue(false)

        SearchCacheDataSource.resetNoSpaceDictionaryData()
        isNoSpaceDictionaryListCreated.postValue(false)
    }
    //endregion private methods

    //region public methods
    /**
    * Posts the query to [userQueryText] and clears the current search results.
    * */
    override fun setQueryText(searchQuery: String?) {
        SearchLog.d(TAG, "setQueryText() query: $searchQuery")
        userQueryText.postValue(searchQuery)
        SearchCoroutines.backgroundDefault {
            // The CLEAR_ALL marker with an empty list tells collectors to drop the results already
            // shown for the previous query.
            searchResultItem.emit(Pair(SearchResultItem.CLEAR_ALL, arrayListOf<Any>()))
        }
    }

    /**
    * Posts the query to [trySearchForQuery].
    * */
    fun setTrySearchingForQueryText(query: String?) {
        SearchLog.d(TAG, "setTrySearchingForQueryText() query: $query")
        trySearchForQuery.postValue(query)
    }

    suspend fun startSearchOperation(
        searchQuery: SearchCandidateQuery,
        searchType: SearchType
    ) {
        SearchLog.i(TAG, "startSearchOperation() searchQuery: $searchQuery")
        // Raised before the engine starts, so any band face notification that arrives during the
        // search is deferred and not applied in the middle of it.
        isSearchOperationOngoing = true
        SearchEngine.searchForResultData(searchQuery, searchType)
    }

    /**
     * Sets the action controller used for activity results.
     * @param actionController [IActivityResultActionController]
     * */
    fun setActionControllerForActivityResult(actionController: IActivityResultActionController?) {
        SearchLog.d(TAG, "setActionControllerForActivityResult() enter.")

        this.actionController = actionController
    }

    /**
     * Returns the action controller set for activity results, if any.
     *
     * @return [IActivityResultActionController]
     * */
    fun getActionControllerForActivityResult(): IActivityResultActionController? {
        SearchLog.d(TAG, "getActionControllerForActivityResult() enter.")

        return actionController
    }

    fun getDeviceId(): String? {
        // A lookup happens only while the cached id is null or empty, so an empty result or an
        // exception leads to a retry on the next call. For example, if the connected wearable id
        // is null, orEmpty turns it into an empty string, the current device id is tried next, and
        // a value such as "abc" is then cached.
        if (deviceId.isNullOrEmpty()) {
            try {
                deviceId = HostManagerUtils.getConnectedWearableDeviceID(
                    HostManagerApplication.getAppContext()
                ).orEmpty()

                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = HostManagerUtils.getCurrentDeviceID(
                        HostManagerApplication.getAppContext()
                    ).orEmpty()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // After an exception, deviceId keeps whatever the earlier step stored, possibly an
                // empty string, and that is returned.
                SearchLog.ew(TAG, "getDeviceId() error: ${e.message}")
            }
        }
        return deviceId
    }

    /**
    * Saves the clicked item through the history data source and posts the result
    * to [historyUpdated].
    *
    *@param queryItem [SearchRecentQueryItem]
    * */
    fun saveClickedItemToDatabase(queryItem: SearchRecentQueryItem?) {
        SearchLog.d(TAG, "saveClickedItemToDatabase() item: ${queryItem?.query}")
        try {
            // If saveDataItem throws, the catch posts false, so observers of historyUpdated can
            // tell success from failure.
            SearchHomeDataSources.HISTORY_DATA_SOURCE.source.saveDataItem(queryItem)
            historyUpdated.postValue(true)
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.ew(TAG, "saveClickedItemToDatabase() error: ${e.message}")
            historyUpdated.postValue(false)
        }
    }

    /**
     * Resets the action controller cache of the band settings and configuration cache.
     * */
    @SuppressWarnings("KDocUnresolvedReference")
    fun resetSearchActionControllerCache() {
        SearchLog.d(TAG, "resetSearchActionControllerCache() enter.")
        SearchCacheDataSource.getBandSettingsAndConfigurationCache().resetActionControllerCache()
    }

    /**
     * Resets the cached watch settings and configuration data.
     * */
    @SuppressWarnings("KDocUnresolvedReference")
    fun resetWatchSettingsAndConfigurationCache() {
        SearchLog.d(TAG, "resetWatchSettingsAndConfigurationCache() enter.")
        SearchCacheDataSource.resetWatchSettingsAndConfigurationCache()
    }

    /**
     * Sets [isSearchOperationOngoing] to false and applies any band face updates
     * that were deferred while the search operation was ongoing.
     * */
    fun cancelSearchOperation() {
        SearchLog.i(
            TAG, "cancelSearchOperation() " +
                "isBandFaceListUpdatePending: $isBandFaceListUpdatePending " +
                "isBandFaceCategoryListUpdatePending: $isBandFaceCategoryListUpdatePending"
        )
        // The flag must be cleared before the replay, because onDataOperationCompleted would
        // otherwise just mark the updates as pending again.
        isSearchOperationOngoing = false
        if (isBandFaceListUpdatePending) {
            onDataOperationCompleted(SearchSourceData.BAND_FACE)
        }
        if (isBandFaceCategoryListUpdatePending) {
            onDataOperationCompleted(SearchSourceData.BAND_FACE_CATEGORY)
        }
    }

    fun deInit() {
        SearchLog.i(TAG, "deInit() enter.")
        // Only the result-forwarding coroutine is cancelled; after this, engine results are no
        // longer relayed to searchResultItem.
        searchResultItemCollectorJob?.cancel()
    }

    suspend fun createDictionaryWordList(excludeSources: List<SearchDataSources> = mutableListOf()) {
        SearchLog.i(TAG, "createDictionaryWordList() enter.")
        // A HashSet, so a word that several sources return is stored once.
        val resultData = hashSetOf<String>()
        // Every source's word list is added unless that source is in excludeSources; the default
        // empty list excludes none.
        SearchDataSources.getAllDataSource().forEach { dataSource ->
            if (!excludeSources.contains(dataSource)) {
                resultData.addAll(dataSource.source.getDictionaryWordList())
            } else {
                SearchLog.iw(TAG, "createDictionaryWordList() $dataSource" +
                            " is excluded while making dictionary word list.")
            }
        }
        SearchCacheDataSource.setDictionaryData(resultData)
        // The flag is posted only after the cache holds the new set, so an observer that sees true
        // can read the data.
        SearchCoroutines.main {
            isDictionaryListCreated.postValue(true)
        }
    }

    suspend fun createNoSpaceDictionaryWordList(
        excludeSources: List<SearchDataSources> = mutableListOf()
    ) {
        SearchLog.i(TAG, "createNoSpaceDictionaryWordList() enter.")
        // If two sources map the same key, the source that comes later in getAllDataSource order
        // replaces the earlier value.
        val resultData = hashMapOf<String, String>()
        SearchDataSources.getAllDataSource().forEach { dataSource ->
            if (!excludeSources.contains(dataSource)) {
                resultData.putAll(dataSource.source.getNoSpaceDictionaryWordList())
            } else {
                SearchLog.iw(TAG, "createNoSpaceDictionaryWordList() $dataSource" +
                        " is excluded while making no space dictionary word list.")
            }
        }
        SearchCacheDataSource.setNoSpaceDictionaryData(resultData)
        SearchCoroutines.main {
            isNoSpaceDictionaryListCreated.postValue(true)
        }
    }

    /**
    * User query can have misspelled words that can't be matched with dictionary data,
    * this [createCorrectedQueryFromUserInput] checks for a corrected query and posts it
    * together with the search type to [searchCorrectedQuery].
    *
    * @param searchQuery [String] query text that is written by the user.
    * */
    fun createCorrectedQueryFromUserInput(searchQuery: String) {
        SearchLog.i(TAG, "createCorrectedQueryFromUserInput() enter.")
        var generatedQuery = SearchCandidateQuery(searchQuery, false, false)
        // A "#" in the text selects suggestion search. For example, "#wat" gives SUGGESTION_SEARCH
        // with the text unchanged, "wat" gives NORMAL_SEARCH with a QueryGenerator correction, and
        // "wa" gives NORMAL_SEARCH with SearchCandidateQuery("wa", false, false).
        val queryType = if (searchQuery.contains("#"))
            SearchType.SUGGESTION_SEARCH else SearchType.NORMAL_SEARCH

        if (searchQuery.length > 2 && !searchQuery.contains(
                "#"
            )
        ) {
            /* Corrected queries are only generated for non-suggestion queries longer
            than two characters.*/
            generatedQuery = QueryGenerator.createCorrectedQuery(searchQuery)
        }
        SearchLog.iw(TAG, "createCorrectedQueryFromUserInput() candidateQuery: $generatedQuery")
        SearchCoroutines.main { //NOSONAR
            searchCorrectedQuery.postValue(Pair(queryType, generatedQuery))
        }
    }
    //endregion public methods

    //region callback methods
    override fun onDataOperationCompleted(sourceData: SearchSourceData) {
        SearchLog.i(
            TAG, "onDataOperationCompleted() sourceData: $sourceData " +
                "isSearchOperationOngoing: $isSearchOperationOngoing"
        )
        // With no search running, every source notification resets both dictionaries, because
        // their word lists may be stale, and band face notifications also post their update flag.
        if (!isSearchOperationOngoing) {
            resetDictionaryDataSets()
            when (sourceData) {
                SearchSourceData.BAND_FACE -> {
                    isBandFaceListUpdatePending = false
                    isBandFaceListUpdated.postValue(true)
                }
                SearchSourceData.BAND_FACE_CATEGORY -> {
                    isBandFaceCategoryListUpdatePending = false
                    isBandFaceCategoryUpdated.postValue(true)
                }
                else -> {
                    // Do nothing.
                }
            }
        } else {
            // During a search nothing is reset; only band face and category notifications are
            // remembered, and notifications for other source types are not kept for later.
            when (sourceData) {
                SearchSourceData.BAND_FACE -> {
                    isBandFaceListUpdatePending = true
                }
                SearchSourceData.BAND_FACE_CATEGORY -> {
                    isBandFaceCategoryListUpdatePending = true
                }
                else -> {
                    // Do nothing.
                }
            }
        }
    }
    //endregion callback methods

    companion object {
        //region private fields
        private const val TAG = "SearchResultRepository"
        //endregion private fields
    }
}

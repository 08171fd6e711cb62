/*
 * Connects the search repository to the search screen by turning repository changes into a chain
 * of cancel, correct and search calls. A change in the query text first cancels running work. If
 * both dictionaries are ready, it then asks the repository for a corrected query. A non-empty
 * corrected query starts the search after a 400 ms wait. A collector launched in init turns the
 * repository's result stream into list data, while rawQuery, isWaitingForNewResults and
 * resultItemsAdded drive the progress and no-results flags. The observers are registered with
 * observeForever, so deInit must be called to remove them and stop the collector.
 */
package com.samsung.wearable.bandplugin.searchable.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.wearable.bandplugin.searchable.domain.SearchResultViewHolderDataCreator
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.IActivityResultActionController
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.model.SearchResultViewData
import com.samsung.wearable.bandplugin.searchable.model.WMKeyboardStates
import com.samsung.wearable.bandplugin.searchable.model.WMRecyclerViewStates
import com.samsung.wearable.bandplugin.searchable.repositories.SearchResultRepository
import com.samsung.wearable.bandplugin.searchable.utils.SearchCoroutineJobIds
import com.samsung.wearable.bandplugin.searchable.utils.SearchCoroutines
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchType
import com.samsung.wearable.hostmanager.searchable.entity.SearchRecentQueryItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Represents a view model connecting search domain to UI components.
 */
class SearchResultViewModel(private val repository: SearchResultRepository): ViewModel() {

    // UI observing objects.
    val userQueryText = MutableLiveData<String?>() // used to update search bar text.

    /**
     * Set to null on each query change and to the corrected SearchCandidateQuery when the
     * repository reports one.
     */
    val correctedSearchQuery = MutableLiveData<Any?>() // used to update search bar with the corrected query.

    val searchResultViewData =
        MutableSharedFlow<SearchResultViewData>() // used to update search results list.

    val showResultProgress =
        MutableLiveData(true) // used to show result progress.

    val showNoResultsAvailable = MutableLiveData(false) // used to show no result available.

    val keyboardState: MutableStateFlow<WMKeyboardStates> =
        MutableStateFlow(WMKeyboardStates.VisibilityState(true))

    val recyclerViewState: MutableStateFlow<WMRecyclerViewStates> =
        MutableStateFlow(WMRecyclerViewStates.ScrollState(false))

    /**
     * Correction and search only run while both dictionary flags are true; only the two dictionary
     * observers change them.
     */
    private var isDictionaryCreated: Boolean = false
    private var isNoSpaceDictionaryCreated: Boolean = false
    /**
     * Latest query text, with null stored as an empty string; it is used for correction and is
     * passed to createData for each result.
     */
    internal var rawQuery: String = ""
    /**
     * True after a new query or a CLEAR_ALL; the next collected item of any kind clears it and
     * hides the progress indicator.
     */
    internal var isWaitingForNewResults = false
    /**
     * Counts non-empty result items since the last CLEAR_ALL or FINISHED_EMITTING; zero at
     * FINISHED_EMITTING means no results.
     */
    internal var resultItemsAdded = 0

    /**
     * The work is launched on viewModelScope, so this returns before the cancellation has run;
     * background jobs are cleared before the repository is told to cancel.
     */
    private fun cancelSearchOperation() {
        SearchLog.i(TAG, "cancelSearchOperation() enter.")
        viewModelScope.launch {
            SearchCoroutines.clearAllRunningJobsOnBackground()
            repository.cancelSearchOperation()
            delay(2)
        }
    }

    /**
     * Nothing is returned here; the corrected query comes back through
     * repository.searchCorrectedQuery and is handled by correctedQueryUpdateObserver.
     */
    private fun createCorrectedQueryFromUserInput(searchQuery: String) {
        SearchLog.i(TAG, "createCorrectedQueryFromUserInput() searchQuery: $searchQuery")
        SearchCoroutines.background(
            viewModelScope, SearchCoroutineJobIds.CREATE_CANDIDATE_WORD
        ) {
            delay(2)
            repository.createCorrectedQueryFromUserInput(searchQuery)
        }
    }

    /**
     * Gives an empty string when the repository has no device id.
     */
    val deviceId: String
        get() = repository.getDeviceId().orEmpty()

    @Suppress("HardCodedStringLiteral")
    private val queryTextChangeObserver = Observer { value: String? ->
        SearchLog.i(TAG, "queryTextChangeObserver:: value changed to: $value")
        rawQuery = value ?: ""
        userQueryText.postValue(value)
        // Clears the previous correction so a stale corrected query is not shown for the new text.
        correctedSearchQuery.postValue(null)
        isWaitingForNewResults = true
        cancelSearchOperation()
        // If a dictionary is not ready yet, correction is put off; whichever dictionary observer
        // makes both flags true later runs it with the current rawQuery.
        if(isDictionaryCreated && isNoSpaceDictionaryCreated) {
            createCorrectedQueryFromUserInput(rawQuery)
        }
    }

    @Suppress("HardCodedStringLiteral")
    private val dictionaryInitObserver = Observer { value: Boolean ->
        SearchLog.i(TAG, "dictionaryInitObserver:: value updated to: $value")
        // Example: the query "abc" arrives before the dictionaries. The main dictionary then
        // reports true with no correction, and when the no-space dictionary reports true, this
        // pair of checks runs correction for "abc".
        cancelSearchOperation()
        isDictionaryCreated = value
        if (isNoSpaceDictionaryCreated && isDictionaryCreated) {
            createCorrectedQueryFromUserInput(rawQuery)
        }
    }

    @Suppress("HardCodedStringLiteral")
    private val isNoSpaceDictionaryCreatedObserver = Observer { value: Boolean ->
        SearchLog.i(TAG, "isNoSpaceDictionaryCreatedObserver:: value updated to: $value")
        cancelSearchOperation()
        isNoSpaceDictionaryCreated = value
        if (isNoSpaceDictionaryCreated && isDictionaryCreated) {
            createCorrectedQueryFromUserInput(rawQuery)
        }
    }

    @Suppress("HardCodedStringLiteral")
    private val correctedQueryUpdateObserver = Observer { value: Pair<SearchType, SearchCandidateQuery> ->
        SearchLog.i(TAG, "correctedQueryUpdateObserver:: value updated to $value")
        // The corrected query is posted even when its text is empty; only the search is skipped in
        // that case.
        correctedSearchQuery.postValue(value.second)
        if (!TextUtils.isEmpty(value.second.queryText)
            && isDictionaryCreated && isNoSpaceDictionaryCreated
        ) {
            startSearchOperation(value.second, value.first)
        }
    }

    /**
     * Observers registered with observeForever are not tied to a lifecycle, so each one here is
     * removed again in deInit.
     */
    init {
        SearchLog.d(TAG, "init() enter.")
        // monitor all environmental factor changes.
        repository.userQueryText.observeForever(queryTextChangeObserver)
        repository.isDictionaryListCreated.observeForever(dictionaryInitObserver)
        repository.isNoSpaceDictionaryListCreated
            .observeForever(isNoSpaceDictionaryCreatedObserver)
        repository.searchCorrectedQuery.observeForever(correctedQueryUpdateObserver)
        repository.resetSearchActionControllerCache()

        // observe search result items changes.
        initializeSearchItemCollector()
    }

    private lateinit var resultViewDataCreatorJob: Job
    private fun initializeSearchItemCollector() {
        SearchLog.d(TAG, "initializeSearchItemCollector() enter.")
        // Items are handled one at a time in arrival order; this job is kept so deInit can cancel
        // it.
        resultViewDataCreatorJob = viewModelScope.launch {
            repository.searchResultItem
                .collect { value ->
                    SearchLog.d(
                        TAG,
                        "initializeSearchItemCollector() item: ${value.first} data: ${value.second.size}"
                    )

                    // The progress check runs before the item is handled, so a CLEAR_ALL that
                    // arrives while waiting first hides progress and then shows it again further
                    // down.
                    runBlocking {
                        SearchLog.d(
                            TAG,
                            "initializeSearchItemCollector() isWaitingForNewResults: $isWaitingForNewResults"
                        )
                        if (isWaitingForNewResults) {
                            isWaitingForNewResults = false
                            showResultProgress.postValue(false)
                        }
                    }

                    // Only real items with data are counted and shown; the CLEAR_ALL and
                    // FINISHED_EMITTING markers and empty items take the other branch.
                    if (value.first != SearchResultItem.CLEAR_ALL &&
                        value.first != SearchResultItem.FINISHED_EMITTING && value.second.isNotEmpty()
                    ) {
                        resultItemsAdded++
                        val data = SearchResultViewHolderDataCreator.createData(value, rawQuery)
                        SearchLog.d(
                            TAG,
                            "initializeSearchItemCollector() holder data creation completed item: ${value.first}"
                        )
                        searchResultViewData.emit(data)
                    } else {
                        if (value.first == SearchResultItem.FINISHED_EMITTING) {
                            SearchLog.d(TAG, "initializeSearchItemCollector() FINISHED_EMITTING")
                            // Example: CLEAR_ALL, two items, then FINISHED_EMITTING leaves the
                            // count at 2, so no banner is shown; CLEAR_ALL then FINISHED_EMITTING
                            // leaves it at 0 and shows the banner.
                            if (resultItemsAdded <= 0) {
                                showNoResultsAvailable.postValue(true)
                            }
                            resultItemsAdded = 0
                        } else if (value.first == SearchResultItem.CLEAR_ALL) {
                            SearchLog.d(TAG, "initializeSearchItemCollector() CLEAR_ALL")
                            resultItemsAdded = 0
                            isWaitingForNewResults = true
                            // An otherwise empty view data tagged CLEAR_ALL tells the list
                            // collector to drop its current rows.
                            val data = SearchResultViewData()
                            data.resultItem = value.first
                            searchResultViewData.emit(data)
                            showResultProgress.postValue(true)
                            showNoResultsAvailable.postValue(false)
                        }
                    }
                }
        }
    }

    fun saveClickedItemToDatabase(query: String?) {
        SearchLog.d(TAG, "saveClickedItemToDatabase() enter.")
        // A null query is saved as an empty string, and the timestamp is the current epoch time in
        // milliseconds, stored as text.
        val q = SearchRecentQueryItem()
        q.setQuery(query ?: "")
        q.setTimestamp(System.currentTimeMillis().toString())
        SearchLog.iw(TAG, "saveClickedItemToDatabase() query value: $q")
        repository.saveClickedItemToDatabase(q)
    }

    fun setActionControllerForActivityResult(controller: IActivityResultActionController?) {
        SearchLog.d(TAG, "setActionControllerForActivityResult() enter.")
        repository.setActionControllerForActivityResult(controller)
    }

    /**
     * The search runs in the background under the CREATE_SEARCH_RESULT_VIEW_DATA job id, and the
     * repository is only called after a 400 ms wait.
     */
    private fun startSearchOperation(searchQuery: SearchCandidateQuery, searchType: SearchType) {
        SearchLog.iw(TAG, "startSearchOperation() searchQuery: $searchQuery")
        SearchCoroutines.background(
            viewModelScope, SearchCoroutineJobIds.CREATE_SEARCH_RESULT_VIEW_DATA
        ) {
            delay(400)
            repository.startSearchOperation(searchQuery, searchType)
        }
    }

    fun setRecyclerViewScrollEnableState(isEnabled: Boolean) {
        SearchLog.i(TAG, "setRecyclerViewScrollEnableState() isEnabled: $isEnabled")
        // StateFlow.emit suspends, so it is called inside a coroutine on viewModelScope.
        viewModelScope.launch {
            recyclerViewState.emit(WMRecyclerViewStates.ScrollState(isEnabled))
        }
    }

    fun setTrySearchingForQueryText(query: String?) {
        SearchLog.i(TAG, "setTrySearchingForQueryText() query: $query")
        repository.setTrySearchingForQueryText(query)
    }

    /**
     * Reverses init: it cancels running search work, removes all four forever observers and stops
     * the result collector.
     */
    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        cancelSearchOperation()
        repository.userQueryText.removeObserver(queryTextChangeObserver)
        repository.isDictionaryListCreated.removeObserver(dictionaryInitObserver)
        repository.isNoSpaceDictionaryListCreated
            .removeObserver(isNoSpaceDictionaryCreatedObserver)
        repository.searchCorrectedQuery.removeObserver(correctedQueryUpdateObserver)
        // The lateinit job is always assigned in init, so it is initialized by the time this runs.
        resultViewDataCreatorJob.cancel()
    }

    val userRawQuery: String
        get() = rawQuery

    companion object {
        private const val TAG = "SearchResultViewModel"
    }
}

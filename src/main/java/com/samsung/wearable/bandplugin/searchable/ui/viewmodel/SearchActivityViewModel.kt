/*
 * Links the search activity to the home and result repositories. The init block registers forever
 * observers: query text from either repository is re-posted into searchActivityQuery, and two band
 * face update flags are tracked so that the search dictionaries are built when both are true.
 * deInit must be called to remove every observer before the repositories are torn down. The
 * remaining methods forward to a repository: clearing the home query, saving a timestamped history
 * item, setting the result query and resetting caches.
 */
package com.samsung.wearable.bandplugin.searchable.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.IActivityResultActionController
import com.samsung.wearable.bandplugin.searchable.repositories.SearchHomeRepository
import com.samsung.wearable.bandplugin.searchable.repositories.SearchResultRepository
import com.samsung.wearable.bandplugin.searchable.utils.SearchCoroutines
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.searchable.entity.SearchRecentQueryItem

class SearchActivityViewModel(
    private val searchHomeRepository: SearchHomeRepository,
    private val searchResultRepository: SearchResultRepository
)
    : ViewModel() {

    companion object {
        private const val TAG = "SearchActivityViewModel"
    }

    /**
     * Fed by both repositories' query streams, so it holds whichever query arrived last; postValue
     * lets the sources update it from any thread.
     */
    var searchActivityQuery = MutableLiveData<String>()

    /**
     * Each flag stores the latest value of its signal, so whichever signal turns true second
     * triggers the build. Example: list true first stores true without building; category true
     * then sees list true and builds. A later false blocks building until that signal is true
     * again.
     */
    private var bandFaceListUpdated = false
    private var bandFaceCategoryUpdated = false

    private val historyUpdatedFromResultObserver = Observer<Boolean> {
        SearchLog.iw(TAG, "init() historyUpdatedFromResultObserver:: history is updated from result fragment.")
        // Only a true value acts: it reads historyItems and discards the result, so any effect
        // comes from that property's getter.
        if (it) {
            searchHomeRepository.historyItems
        }
    }

    /**
     * Shared by the home query and the result trySearchForQuery streams.
     */
    private val searchActivityQueryChangeObserver = Observer<String> {
        SearchLog.iw(TAG, "init() historyTouchObserver:: query history text is: $it")
        searchActivityQuery.postValue(it)
    }

    private val bandFaceListUpdateObserver = Observer<Boolean> {
        SearchLog.iw(TAG, "init() bandFaceListUpdateObserver:: updated value: " +
                "$it, bandFaceCategoryUpdated: $bandFaceCategoryUpdated")
        bandFaceListUpdated = it
        if (it && bandFaceCategoryUpdated) {
            createDictionaryForSearch()
        }
    }

    private val bandFaceCategoryUpdateObserver = Observer<Boolean> {
        SearchLog.iw(TAG, "init() bandFaceCategoryUpdateObserver:: updated value: " +
                "$it, bandFaceListUpdated: $bandFaceListUpdated")
        bandFaceCategoryUpdated = it
        if (it && bandFaceListUpdated) {
            createDictionaryForSearch()
        }
    }

    init {
        SearchLog.d(TAG, "init() enter.")
        // A ViewModel has no lifecycle owner, so these forever registrations stay active until
        // deInit removes them.
        searchHomeRepository.query.observeForever(searchActivityQueryChangeObserver)
        searchResultRepository.trySearchForQuery.observeForever(searchActivityQueryChangeObserver)
        searchResultRepository.historyUpdated.observeForever(historyUpdatedFromResultObserver)
        // The search dictionary is built only once both the band face list and
        // the band face categories have been updated.
        searchResultRepository.isBandFaceListUpdated.observeForever(bandFaceListUpdateObserver)
        searchResultRepository.isBandFaceCategoryUpdated.observeForever(bandFaceCategoryUpdateObserver)
    }

    private fun createDictionaryForSearch() {
        SearchLog.i(TAG, "createDictionaryForSearch() enter.")
        // The two word lists are built in separate background jobs with no ordering between them;
        // each repeated trigger starts both again.
        SearchCoroutines.background {
            searchResultRepository.createDictionaryWordList()
        }
        SearchCoroutines.background {
            searchResultRepository.createNoSpaceDictionaryWordList()
        }
    }

    fun clearSearchHomeQueryText() {
        SearchLog.d(TAG, "clearSearchHomeQueryText() enter.")
        // Passes null to clear the home query; the query observer then forwards the change to
        // searchActivityQuery.
        searchHomeRepository.setQueryText(null)
    }

    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        // Removes the same observers registered in init, so no callback reaches a repository after
        // it is de-initialized below.
        searchHomeRepository.query.removeObserver(searchActivityQueryChangeObserver)
        searchResultRepository.trySearchForQuery.removeObserver(searchActivityQueryChangeObserver)
        searchResultRepository.historyUpdated.removeObserver(historyUpdatedFromResultObserver)
        searchResultRepository.isBandFaceListUpdated.removeObserver(bandFaceListUpdateObserver)
        searchResultRepository.isBandFaceCategoryUpdated.removeObserver(bandFaceCategoryUpdateObserver)

        searchResultRepository.deInit()
        // The home repository's cached data is reset before that repository's own deInit.
        searchHomeRepository.resetAllSearchDataCache()
        searchHomeRepository.deInit()
    }

    fun getActionControllerForActivityResult(): IActivityResultActionController? {
        SearchLog.d(TAG, "getActionControllerForActivityResult() enter.")
        return searchResultRepository.getActionControllerForActivityResult()
    }

    fun resetWatchSettingsAndConfigurationCache() {
        SearchLog.d(TAG, "resetWatchSettingsAndConfigurationCache() enter.")
        searchResultRepository.resetWatchSettingsAndConfigurationCache()
    }

    fun saveQueryToDatabase(query: String?) {
        SearchLog.d(TAG, "saveQueryToDatabase() enter.")
        val queryItem = SearchRecentQueryItem().apply {
            // A null query is stored as an empty string, and the timestamp is epoch milliseconds
            // as text.
            this.query = query ?: ""
            timestamp = System.currentTimeMillis().toString()
        }
        SearchLog.iw(TAG, "saveQueryToDatabase() query value: $queryItem")
        searchHomeRepository.saveNewHistoryItem(queryItem)
    }

    fun setNewQueryTextForResult(query: String?) {
        SearchLog.d(TAG, "updateNewQueryText() enter.")
        SearchLog.iw(TAG, "updateNewQueryText() query: $query")
        // Pushes the text to the result repository; if it re-emits it through trySearchForQuery,
        // the shared observer copies it into searchActivityQuery.
        searchResultRepository.setQueryText(query)
    }

}

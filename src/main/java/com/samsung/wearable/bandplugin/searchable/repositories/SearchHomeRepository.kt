package com.samsung.wearable.bandplugin.searchable.repositories

import androidx.lifecycle.MutableLiveData
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.searchable.datasource.SearchAllSuggestionsCreator
import com.samsung.wearable.bandplugin.searchable.datasource.SearchPreference
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchHomeDataSources
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchPreferenceIds
import com.samsung.wearable.hostmanager.aidl.searchable.ISearchableCompanionListener
import com.samsung.wearable.hostmanager.searchable.entity.SearchRecentQueryItem
import com.samsung.wearable.hostmanager.searchable.entity.SearchSuggestionTAGItem

/**
 * Repository to handle the search home data.
 */
class SearchHomeRepository : SearchRepository {
    /**
     * Live data to handle query text change.
     */
    var query = MutableLiveData<String>()

    /**
     * Live data to handle search history items.
     */
    var historyItems = MutableLiveData<List<Any>>()

    /**
     * Live data to handle search suggestion items.
     */
    var suggestionItems = MutableLiveData<List<Any>>()

    /**
     * Live data to handle search history settings status.
     * True for enabled, false otherwise
     */
    var isHistorySettingsEnabled = MutableLiveData<Boolean>()

    /**
     * Live data to get all suggestions
     */
    var allSuggestionItems = MutableLiveData<List<Any>>()

    /**
     * Live data to get the database update / re-creation status
     */
    var isDatabaseUpdateOngoing = MutableLiveData(false)

    /**
     * Member variable to indicate the database update status, we received last time.
     */
    private var isDatabaseUpdated = true

    /**
     * Callback when the database update / received ongoing status.
     */
    private val searchableCompanionListener: ISearchableCompanionListener = object : ISearchableCompanionListener.Stub() {
        override fun isDatabaseUpdateOnProgress(status: Boolean) {
            SearchLog.i(TAG, "searchableCompanionListener::isDatabaseUpdateOnProgress() status: $status")
            // This callback runs on a binder thread, so postValue is used instead of setValue. If
            // several statuses are posted before the main thread runs, observers see only the last
            // one.
            isDatabaseUpdateOngoing.postValue(status)
            // Reloads only when an update that was seen starting (true) now reports finished
            // (false). The flag starts true, so a lone false status causes no reload, and repeated
            // false statuses reload once.
            if (!isDatabaseUpdated && !status) {
                isDatabaseUpdated = true
                loadHistoryItems()
                loadSuggestionItems()
            } else if (status) {
                // Any true status marks the data as stale until the next false status arrives.
                isDatabaseUpdated = false
            }
        }
    }

    /**
     * Constructor for SearchHomeRepository.
     */
    init {
        SearchLog.d(TAG, "init() enter.")
        // Registering before the first loads means an update that starts while they run still
        // triggers a reload when it finishes.
        registerSearchableCompanionListener()
        getSearchHistoryEnabledStatus()
        loadHistoryItems()
        loadSuggestionItems()
        // All suggestions are loaded only here. Unlike history and suggestions, they are not
        // reloaded when a database update finishes.
        loadAllSuggestionItems()
    }

    /**
     * Loads all suggestions and updates the live data.
     */
    private fun loadAllSuggestionItems() {
        SearchLog.d(TAG, "getAllSuggestionItems() enter.")
        allSuggestionItems.postValue(SearchAllSuggestionsCreator.getAllSuggestionList())
    }

    /**
     * Loads suggestion items from suggestions data source.
     */
    private fun loadSuggestionItems() {
        SearchLog.d(TAG, "getSuggestionItems() enter.")
        val suggestions = SearchHomeDataSources.SUGGESTION_DATA_SOURCE.source.getDataItems<Any>()
        SearchLog.d(TAG, "getSuggestionItems() item count: " + suggestions.size)
        suggestionItems.postValue(suggestions)
    }

    /**
     * Loads the search history items from the history data source.
     */
    fun loadHistoryItems() {
        SearchLog.d(TAG, "getHistoryItems() enter.")
        val historyItemList = SearchHomeDataSources.HISTORY_DATA_SOURCE.source.getDataItems<Any>()
        SearchLog.d(TAG, "getHistoryItems() item count: " + historyItemList.size)
        historyItems.postValue(historyItemList)
    }

    /**
     * Updates the query text.
     *
     * @param searchQuery to be updated.
     */
    override fun setQueryText(searchQuery: String?) {
        SearchLog.d(TAG, "setQueryText() enter. query: $searchQuery")
        // A null query is posted as an empty string, so observers never receive null from this
        // method.
        query.postValue(searchQuery?: "")
    }

    /**
     * Retrieves the search history enabled status from the preference
     * and setup the live data.
     */
    private fun getSearchHistoryEnabledStatus() {
        SearchLog.d(TAG, "getSearchHistoryEnabledStatus() enter.")
        val status = SearchPreference.getBoolean(SearchPreferenceIds.RECENT_HISTORY_ENABLED.id)
        isHistorySettingsEnabled.postValue(status)
        SearchLog.i(TAG, "getSearchHistoryEnabledStatus() value: $status")
    }

    /**
     * Registers the listener to get the incoming events.
     */
    private fun registerSearchableCompanionListener() {
        SearchLog.i(TAG, "registerSearchableCompanionListener() enter")
        HostManagerInterface.getInstance().registerSearchableCompanionListener(
                SEARCH_HOME_LISTENER_KEY, searchableCompanionListener)
    }

    /**
     * Removes all the history items and update it to the UI.
     */
    fun clearAllHistoryItems() {
        SearchLog.d(TAG, "clearAllHistoryItems() enter.")
        SearchHomeDataSources.HISTORY_DATA_SOURCE.source.eraseDataItem(null, true)
        // Reloads from the source so the live data matches the stored history after the erase.
        loadHistoryItems()
    }

    /**
     * Unregisters the receivers and listeners.
     */
    fun deInit() {
        SearchLog.i(TAG, "deInit() enter")
        // Uses the same key as registration. Without this call, the listener stays registered with
        // the host manager after the repository is no longer used.
        HostManagerInterface.getInstance().unregisterSearchableCompanionListener(SEARCH_HOME_LISTENER_KEY)
    }

    /**
     * Removes the history item for the given query and update it to the UI.
     *
     * @param query the item to be removed.
     */
    fun removeHistoryItems(query: String?) {
        SearchLog.d(TAG, "removeHistoryItems() query: $query")
        SearchHomeDataSources.HISTORY_DATA_SOURCE.source.eraseDataItem(query)
        // Reloads after the erase so observers get the updated list.
        loadHistoryItems()
    }

    /**
     * Resets all saved search data caches.
     */
    fun resetAllSearchDataCache() {
        SearchLog.d(TAG, "resetAllSearchDataCache() enter.")
        SearchCacheDataSource.resetDictionaryData()
        SearchCacheDataSource.resetNoSpaceDictionaryData()
        SearchCacheDataSource.resetWatchSettingsAndConfigurationCache()
        // Clears every data source's own data after the shared caches are reset.
        SearchDataSources.getAllDataSource().forEach {
            it.source.resetSourceData()
        }
    }

    /**
     * Saves the given new item into history data source and update it to the UI.
     *
     * @param item Recent item to be added.
     */
    fun saveNewHistoryItem(item: SearchRecentQueryItem?) {
        SearchLog.d(TAG, "saveNewHistoryItem() item: $item")
        SearchHomeDataSources.HISTORY_DATA_SOURCE.source.saveDataItem(item)
        // Reloads after saving so the live data shows the stored history, not just the item passed
        // in.
        loadHistoryItems()
    }

    /**
     * Saves the given item into suggestion data source and update it to the UI.
     *
     * @param item to be added.
     */
    fun saveNewSuggestionItem(item: SearchSuggestionTAGItem?) {
        SearchLog.d(TAG, "getNewSuggestionItem() enter.")
        SearchHomeDataSources.SUGGESTION_DATA_SOURCE.source.saveDataItem(item)
        // Reloads after saving so the live data matches the suggestion source.
        loadSuggestionItems()
    }

    /**
     * Saves the search history enabled status into preference and setup the live data.
     *
     * @param status of the search history.
     *               True for enabled otherwise, false.
     */
    fun saveSearchHistoryEnabledStatus(status: Boolean) {
        SearchLog.d(TAG, "saveSearchHistoryEnabledStatus() enter.")
        SearchPreference.putBoolean(status, SearchPreferenceIds.RECENT_HISTORY_ENABLED.id)
        // This re-reads the preference instead of posting status directly, so the live data always
        // reflects the stored value.
        getSearchHistoryEnabledStatus()
    }

    /**
     * Companion object.
     */
    companion object {
        /**
         * TAG for logging.
         */
        private const val TAG = "SearchHomeRepository"

        /**
         * Key for searchable companion listener.
         */
        private const val SEARCH_HOME_LISTENER_KEY = "SEARCH_HOME"
    }
}

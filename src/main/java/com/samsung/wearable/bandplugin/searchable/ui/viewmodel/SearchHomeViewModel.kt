package com.samsung.wearable.bandplugin.searchable.ui.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.repositories.SearchHomeRepository
import com.samsung.wearable.bandplugin.searchable.utils.SearchCardNames
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.searchable.entity.SearchRecentQueryItem
import com.samsung.wearable.hostmanager.searchable.entity.SearchSuggestionTAGItem

/**
 * The four repository sources are observed forever from init. deInit must remove all four, using
 * the same observer instances.
 */
class SearchHomeViewModel(private val repository: SearchHomeRepository) : ViewModel() {

    companion object {
        private val TAG = SearchHomeViewModel::class.java.simpleName
    }

    var historyLayoutVisible = MutableLiveData<Boolean>(false)
    var suggestionLayoutVisible = MutableLiveData<Boolean>(false)
    var historyViewSettingsEnabled = MutableLiveData<Boolean>(false)
    var isDatabaseUpdateOngoing = MutableLiveData<Boolean>(false)
    var historyItems = MutableLiveData<List<Any>?>()
    var suggestionItems = MutableLiveData<List<Any>?>()

    /**
     * Observes history items and posts them to LiveData,
     * which sends history items [SearchRecentQueryItem] objects to the UI.
     *
     * Whenever history items would be updated or removed, UI observes this change and update view.
     */
    private val historyItemsObserver = Observer<List<Any>> { value ->
        value.apply {
            // The list and its visibility flag are posted separately, so the UI gets them in two
            // dispatches, not one atomic update.
            SearchLog.i(TAG, "init() historyItemsObserver is created, item size: $size")
            historyItems.postValue(value)
            // The history layout shows only when at least one item exists. An empty list hides it.
            historyLayoutVisible.postValue(value.isNotEmpty())
        }
    }

    /**
     * Observes search tag items and posts them to LiveData,
     * which sends suggestion/tags [SearchSuggestionTAGItem] objects to the UI.
     *
     * Whenever suggestion/tags would be updated or removed, UI observes this change and update view.
     */
    private val suggestionItemsObserver = Observer<List<Any>> { value ->
        value.apply {
            SearchLog.i(TAG, "init() suggestionItemsObserver is created, item size: $size")
            suggestionItems.postValue(value)
            suggestionLayoutVisible.postValue(value.isNotEmpty())
        }
    }

    /**
     * Used to observe change in user settings - history settings enabled or not.
     */
    private val historyViewSettingsEnabledObserver = Observer<Boolean> { value ->
        value.apply {
            SearchLog.i(TAG, "init() historyViewSettingsEnabled is enabled: $value")
            historyViewSettingsEnabled.postValue(value)
        }
    }

    /**
     * Used to observe database update is ongoing or completed.
     */
    private val searchDatabaseUpdateObserver = Observer<Boolean> { value ->
        value.apply {
            SearchLog.i(TAG, "init() search database is updating: $value")
            isDatabaseUpdateOngoing.postValue(value)
        }
    }

    init {
        SearchLog.d(TAG, "init() enter.")
        repository.historyItems.observeForever(historyItemsObserver)
        repository.suggestionItems.observeForever(suggestionItemsObserver)
        // Show search history settings is enabled/disabled
        repository.isHistorySettingsEnabled.observeForever(historyViewSettingsEnabledObserver)
        // Database update status
        repository.isDatabaseUpdateOngoing.observeForever(searchDatabaseUpdateObserver)
    }

    /**
     * This function returns name item value for given position of history item only.
     */
    private fun getHistoryItemAt(pos: Int): String? {
        SearchLog.d(TAG, "getHistoryItemAt() enter.")
        // The position indexes the full list, not the capped count. Each element is cast to
        // SearchRecentQueryItem, and a position outside the list throws.
        return historyItems.value?.get(pos)?.let { (it as SearchRecentQueryItem).query }
    }

    /**
     *  This function returns the number of history items to show, at most 5.
     */
    private fun getHistoryItemCount(): Int {
        SearchLog.d(TAG, "getHistoryItemCount() enter.")
        // The card shows at most five entries. For example, 8 stored items give 5, and no list yet
        // gives 0.
        return historyItems.value?.size?.coerceAtMost(5) ?: 0
    }

    /**
     * This function returns name item value for given position of suggestion item.
     */
    private fun getSuggestionItemAt(pos: Int): String? {
        SearchLog.d(TAG, "getSuggestionItemAt() enter.")
        // Each element is cast to SearchSuggestionTAGItem. A position outside the list throws.
        return suggestionItems.value?.get(pos)?.let { (it as SearchSuggestionTAGItem).suggestion }
    }

    /**
     *  This function returns the number of suggestion items to show, at most 6.
     */
    private fun getSuggestionItemCount(): Int {
        SearchLog.d(TAG, "getSuggestionItemCount() enter.")
        // At most six tags are shown. For example, 10 items give 6, and no list yet gives 0.
        return suggestionItems.value?.size?.coerceAtMost(6) ?: 0
    }

    /**
     * Removes all search history items.
     */
    fun clearAllHistoryItems() {
        SearchLog.d(TAG, "clearAllHistoryItems() enter.")
        repository.clearAllHistoryItems()
    }

    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        repository.historyItems.removeObserver(historyItemsObserver)
        repository.suggestionItems.removeObserver(suggestionItemsObserver)
        repository.isHistorySettingsEnabled.removeObserver(historyViewSettingsEnabledObserver)
        repository.isDatabaseUpdateOngoing.removeObserver(searchDatabaseUpdateObserver)
    }

    fun getCardContentDescription(context: Context?, searchCard: SearchCardNames): CharSequence? {
        SearchLog.d(TAG, "getCardContentDescription() enter.")
        // Any card other than HISTORY gets the tags description. A null context gives null.
        return if (searchCard == SearchCardNames.HISTORY) {
            context?.resources?.getString(R.string.search_open_all_history_button_desc)
        } else {
            context?.resources?.getString(R.string.search_open_all_tags_button_desc)
        }
    }

    /**
     * This function returns name item value for given position of history or suggestion item.
     * This is used to populate list item value.
     */
    fun getViewItemAt(position: Int, cardName: SearchCardNames): String? {
        SearchLog.d(TAG, "getViewItemAt() enter.")
        // Every card that is not HISTORY reads from the suggestion list.
        return if (cardName == SearchCardNames.HISTORY) {
            getHistoryItemAt(position)
        } else {
            getSuggestionItemAt(position)
        }
    }

    /**
     * Returns item count of given type - history/suggestion count.
     */
    fun getViewItemCount(cardName: SearchCardNames): Int {
        SearchLog.d(TAG, "getViewItemCount() enter.")
        return if (cardName == SearchCardNames.HISTORY) {
            getHistoryItemCount()
        } else {
            getSuggestionItemCount()
        }
    }

    fun removeViewItemAt(position: Int, cardName: SearchCardNames) {
        SearchLog.d(TAG, "removeViewItemAt() enter.")
        // Only history entries can be removed. For any other card this does nothing.
        if (cardName == SearchCardNames.HISTORY) {
            // History view item removed, delete from database
            val removedItemValue = historyItems.value?.get(position)?.let {
                (it as SearchRecentQueryItem).query
            }

            // The database entry is matched by its query text, not by position. If no list is
            // loaded, a null value is passed on.
            repository.removeHistoryItems(removedItemValue)
        }
    }

    /**
     * This function saves query value in the database
     */
    fun saveNewHistoryItem(query: String?) {
        SearchLog.d(TAG, "saveNewHistoryItem() enter.")
        val queryItem = SearchRecentQueryItem()
        // A null query is stored as an empty string, never as null.
        queryItem.query = query ?: ""
        queryItem.timestamp = System.currentTimeMillis().toString()
        SearchLog.iw(TAG, "saveNewHistoryItem() query value: $queryItem")

        repository.saveNewHistoryItem(queryItem)
    }

    /**
     * This function saves suggestion/TAG value in the database
     */
    fun saveNewSuggestionItem(query: String?) {
        SearchLog.d(TAG, "saveNewSuggestionItem() enter.")
        // The history entry is saved first, with a "#" prefix. A null query is stored in history
        // as "#null", while the suggestion item gets null.
        saveNewHistoryItem("#$query")
        // The clock is read again here, separately from the history entry's timestamp.
        val suggestionItem = SearchSuggestionTAGItem(query, System.currentTimeMillis().toString(), null)
        repository.saveNewSuggestionItem(suggestionItem)
    }

    fun setQueryText(query: String?) {
        SearchLog.d(TAG, "setQueryText() enter.")
        repository.setQueryText(query)
    }
}

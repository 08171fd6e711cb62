/*
 * Mirrors the repository's full suggestion list into a LiveData the UI reads, and turns a picked
 * suggestion into a saved tag, a saved "#"-prefixed history query and new query text. The init
 * block attaches a forever observer to repository.allSuggestionItems, so deInit must be called to
 * detach it. The count and name lookups read only the mirrored list, so they give null until the
 * first post arrives. Choosing a suggestion ends by posting true to backToSearch.
 */
package com.samsung.wearable.bandplugin.searchable.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.samsung.wearable.bandplugin.searchable.repositories.SearchHomeRepository
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.searchable.entity.SearchRecentQueryItem
import com.samsung.wearable.hostmanager.searchable.entity.SearchSuggestionTAGItem

class SearchAllSuggestionsViewModel(private val repository: SearchHomeRepository) : ViewModel() {

    companion object {
        private val TAG = SearchAllSuggestionsViewModel::class.java.simpleName
    }

    /**
     * Holds the latest list copied from the repository and stays null until the observer first
     * posts.
     */
    var suggestionItems = MutableLiveData<List<Any>?>()
    var backToSearch = MutableLiveData<Boolean>(false)

    /**
     * Observes all suggestion items and posts them to LiveData,
     * which sends suggestion [SearchSuggestionTAGItem] objects to the UI.
     */
    private val allSuggestionItemObserver = Observer<List<Any>> { value ->
        value.apply {
            SearchLog.i(TAG, "allSuggestionItemObserver:: changed value size: $size")
            // postValue hands the list to the main thread later, so suggestionItems.value can
            // still hold the old list right after this runs.
            suggestionItems.postValue(value)
        }
    }

    init {
        SearchLog.d(TAG, "init() enter.")
        // observeForever is not bound to a lifecycle owner, so this registration lasts until
        // deInit removes it.
        repository.allSuggestionItems.observeForever(allSuggestionItemObserver)
    }

    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        repository.allSuggestionItems.removeObserver(allSuggestionItemObserver)
    }

    /**
     *  This function returns the number of suggestion items, or null if none are loaded.
     */
    fun getAllSuggestionItemCount(): Int? {
        SearchLog.d(TAG, "getAllSuggestionItemCount() enter")
        // Gives null when nothing has been posted yet, and 0 for a posted empty list.
        return suggestionItems.value?.size
    }

    /**
     * This function returns name item value for given position of suggestion item.
     */
    fun getSuggestionNameAt(position: Int): String? {
        SearchLog.i(TAG, "getSuggestionNameAt() enter, position: $position")
        // get throws for a position outside the list, and the cast throws for any item that is not
        // a SearchSuggestionTAGItem.
        return suggestionItems.value?.get(position)?.let {
            (it as SearchSuggestionTAGItem).suggestion
        }
    }

    fun setSelectedSuggestion(suggestion: String?) {
        SearchLog.d(TAG, "setSelectedSuggestion() enter. suggestion: $suggestion")

        // A null suggestion still builds an item here, and the string templates below render it as
        // "#null".
        val suggestionItem = SearchSuggestionTAGItem(suggestion, System.currentTimeMillis().toString(), null)
        val historyItem = SearchRecentQueryItem()
        historyItem.query = "#$suggestion"
        historyItem.timestamp = System.currentTimeMillis().toString()

        repository.saveNewSuggestionItem(suggestionItem)
        repository.saveNewHistoryItem(historyItem)
        repository.setQueryText("#$suggestion")
        // Posted after the repository calls, so observers see the flag only once the saves and the
        // query text have been requested.
        backToSearch.postValue(true)
    }
}

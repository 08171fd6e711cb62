/*
 * A single ViewModelProvider.Factory that builds the search view models over one shared pair of
 * repositories, so every view model it creates reads the same SearchHomeRepository and
 * SearchResultRepository. getInstance creates the factory lazily, putting the home repository at
 * index 0 and the result repository at index 1. create depends on that order when it casts.
 * destroyInstance drops the cached factory, so the next getInstance builds new repositories.
 */
package com.samsung.wearable.bandplugin.searchable.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.wearable.bandplugin.searchable.repositories.SearchHomeRepository
import com.samsung.wearable.bandplugin.searchable.repositories.SearchRepository
import com.samsung.wearable.bandplugin.searchable.repositories.SearchResultRepository
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

/**
 * The order of the repositories passed in is significant, because create reads them by index and
 * casts each one.
 */
class SearchViewModelFactory private constructor(vararg val repository: SearchRepository) : ViewModelProvider.Factory {

    companion object {

        private val TAG = SearchViewModelFactory::class.java.simpleName
        @Volatile private var instance: SearchViewModelFactory? = null

        fun destroyInstance() {
            SearchLog.d(TAG, "destroyInstance() enter.")
            // This clears only the reference, and view models created earlier keep the
            // repositories they were given.
            instance = null
        }

        fun getInstance(): SearchViewModelFactory? {
            SearchLog.i(TAG, "instance is available: ${instance != null}")
            // This branch runs on the first call and again after destroyInstance.
            if (instance == null) {
                val homeRepository = SearchHomeRepository()
                val resultRepository = SearchResultRepository()
                // This order fixes the indexes that create reads, with 0 for the home repository
                // and 1 for the result repository.
                val repository = arrayOf<SearchRepository>(homeRepository, resultRepository)
                instance = SearchViewModelFactory(*repository)
            }

            return instance
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        SearchLog.d(TAG, "create() enter.")
        SearchLog.iw(TAG, "create() modelClass name: ${modelClass.simpleName}")

        // The check compares exact classes, so a subclass of any listed view model does not match
        // and falls through to super.create.
        if (modelClass == SearchActivityViewModel::class.java) {
            val homeRepository = repository[0] as SearchHomeRepository
            val resultRepository = repository[1] as SearchResultRepository
            // Only SearchActivityViewModel receives both repositories, and every other branch
            // passes exactly one.
            return SearchActivityViewModel(homeRepository, resultRepository) as T
        }
        else if (modelClass == SearchHomeViewModel::class.java) {
            val homeRepository = repository[0] as SearchHomeRepository
            return SearchHomeViewModel(homeRepository) as T
        }
        else if (modelClass == SearchResultViewModel::class.java) {
            val resultRepository = repository[1] as SearchResultRepository
            return SearchResultViewModel(resultRepository) as T
        }
        else if (modelClass == SearchSettingsViewModel::class.java) {
            val homeRepository = repository[0] as SearchHomeRepository
            return SearchSettingsViewModel(homeRepository) as T
        }
        else if (modelClass == SearchAllSuggestionsViewModel::class.java) {
            val homeRepository = repository[0] as SearchHomeRepository
            return SearchAllSuggestionsViewModel(homeRepository) as T
        }
        else if (modelClass == HiddenSearchTestViewModel::class.java) {
            val homeRepository = repository[0] as SearchHomeRepository
            return HiddenSearchTestViewModel(homeRepository) as T
        }

        SearchLog.ew(TAG, "create() could not create view model for the model class, calling super.")
        // Any class not matched above is handed to the default create of
        // ViewModelProvider.Factory.
        return super.create(modelClass)
    }

}

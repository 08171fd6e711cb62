/*
 * Relays the repository's history-enabled setting into isHistoryEnabled and writes new choices
 * back through the repository. The observer is registered forever in init, so deInit must remove
 * it. A saved status reaches isHistoryEnabled only through the repository's LiveData.
 */
package com.samsung.wearable.bandplugin.searchable.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.samsung.wearable.bandplugin.searchable.repositories.SearchHomeRepository
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

class SearchSettingsViewModel(private val repository: SearchHomeRepository) : ViewModel() {

    companion object {
        private val TAG = SearchSettingsViewModel::class.java.simpleName
    }

    /**
     * Has no initial value, so it reads null until the repository's setting is first delivered.
     */
    var isHistoryEnabled = MutableLiveData<Boolean>()

    private val isHistorySettingsEnabledObserver = Observer<Boolean> { value ->
        SearchLog.iw(TAG, "isHistorySettingsEnabledObserver() value changed: $value")
        // postValue lets the repository report from any thread, and the value is applied later on
        // the main thread.
        isHistoryEnabled.postValue(value)
    }

    init {
        SearchLog.d(TAG, "init() enter.")
        repository.isHistorySettingsEnabled.observeForever(isHistorySettingsEnabledObserver)
    }

    fun deInit() {
        SearchLog.d(TAG, "deInit() enter.")
        repository.isHistorySettingsEnabled.removeObserver(isHistorySettingsEnabledObserver)
    }

    fun saveSearchHistoryEnabledStatus(status: Boolean) {
        SearchLog.d(TAG, "saveSearchHistoryEnabledStatus() enter.")
        repository.saveSearchHistoryEnabledStatus(status)
        SearchLog.i(TAG, "saveSearchHistoryEnabledStatus() status: $status")
    }
}

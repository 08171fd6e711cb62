/*
 * Exposes the fall detection status from the use case group and writes changes through it. It
 * starts the group in a coroutine on creation and destroys it when cleared.
 */
package com.samsung.wearable.bandplugin.sos.ui.whentodetectfalls

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SOSDFWhenToDetectFallsViewModel(private val useCaseGroup: SOSDFWhenToDetectFallsUseCaseGroup) :
    ViewModel() {

    val fdSettingsStatus: LiveData<Int> = useCaseGroup.fdSettingsUseCase.fdSettingsStatus

    init {
        viewModelScope.launch {
            useCaseGroup.init()
        }
    }

    fun changeFDSettingStatus(newValue: Int) {
        useCaseGroup.fdSettingsUseCase.setStatus(newValue)
    }

    /**
     * Reads the use case's current status directly; the fragment uses it to skip selections that
     * would not change anything.
     */
    fun getFDSettingStatus(): Int = useCaseGroup.fdSettingsUseCase.status

    override fun onCleared() {
        useCaseGroup.destroy()
        super.onCleared()
    }
}

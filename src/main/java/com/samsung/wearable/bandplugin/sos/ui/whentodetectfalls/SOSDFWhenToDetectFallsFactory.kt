/*
 * Creates the when-to-detect-falls view model for the given watch id, building its use case group
 * from that id.
 */
package com.samsung.wearable.bandplugin.sos.ui.whentodetectfalls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SOSDFWhenToDetectFallsFactory(private val watchId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SOSDFWhenToDetectFallsViewModel(SOSDFWhenToDetectFallsUseCaseGroup(watchId)) as T
}

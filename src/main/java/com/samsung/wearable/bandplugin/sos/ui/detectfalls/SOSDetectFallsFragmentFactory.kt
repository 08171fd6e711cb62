package com.samsung.wearable.bandplugin.sos.ui.detectfalls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Custom Factory needed as the ViewModel now requires
 * parameters passing in when creating the ViewModel
 */
class SOSDetectFallsFragmentFactory(private val watchId: String) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked. This factory always builds a SOSDetectFallsViewModel, so request
     * only that class from it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) : T {
        return SOSDetectFallsViewModel(SOSDetectFallsUseCaseGroup(watchId)) as T
    }
}

package com.samsung.wearable.bandplugin.sos.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Custom Factory needed as the ViewModel now requires
 * parameters passing in when creating the ViewModel
 */
class SOSMainFactory(private val watchId: String) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked. This factory always builds a SOSMainViewModel with a new use
        // case group for watchId.
        return SOSMainViewModel(SOSMainUseCaseGroup(watchId)) as T
    }
}

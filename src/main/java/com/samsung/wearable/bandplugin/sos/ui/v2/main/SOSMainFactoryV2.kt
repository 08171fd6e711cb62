/*
 * Builds SOSMainViewModelV2 with a new SOSMainUseCaseGroupV2 for the given watch id, whatever view
 * model class is requested.
 */
package com.samsung.wearable.bandplugin.sos.ui.v2.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SOSMainFactoryV2(private val watchId: String) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SOSMainViewModelV2(SOSMainUseCaseGroupV2(watchId)) as T
    }
}

/*
 * Builds the detect-falls view model for one watch by wrapping the watch id in a use case group,
 * whatever class is requested.
 */
package com.samsung.wearable.bandplugin.sos.ui.v2.detectfalls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SOSDetectFallsFragmentFactoryV2(private val watchId : String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SOSDetectFallsViewModelV2(SOSDetectFallsUseCaseGroupV2(watchId)) as T
    }
}

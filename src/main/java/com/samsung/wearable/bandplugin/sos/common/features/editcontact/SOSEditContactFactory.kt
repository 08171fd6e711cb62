package com.samsung.wearable.bandplugin.sos.common.features.editcontact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * View model factory responsible for creating [SOSEditContactViewModel]
 * @param watchId for use case data source
 */
class SOSEditContactFactory(private val watchId:String)  : ViewModelProvider.NewInstanceFactory() {
    /**
     * Creates a new instance of the given `Class`.
     *
     * @param modelClass a `Class` whose instance is requested
     * @param T The type parameter for the ViewModel.
     * @return a newly created ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds SOSEditContactViewModel, so the unchecked cast
        // fails with ClassCastException if any other ViewModel type is requested.
        return SOSEditContactViewModel(SOSEditContactUseCaseGroup(watchId)) as T
    }
}

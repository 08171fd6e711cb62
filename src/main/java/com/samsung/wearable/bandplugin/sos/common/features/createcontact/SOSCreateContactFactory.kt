/*
 * Supplies the create-contact view model, building a new use-case group for the watch id it was
 * given.
 */
package com.samsung.wearable.bandplugin.sos.common.features.createcontact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SOSCreateContactFactory(private val watchId: String) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SosCreateContactViewModel(
            SOSCreateContactUseCaseGroup(watchId)
        ) as T
    }
}

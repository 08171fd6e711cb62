/*
 * Builds the delete-contact view model for the given watch id, wrapping a new
 * SOSDeleteContactUseCaseGroup; the requested class is not inspected.
 */
package com.samsung.wearable.bandplugin.sos.common.features.deletecontact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SOSDeleteContactFactory(private val watchId:String) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SOSDeleteContactViewModel(SOSDeleteContactUseCaseGroup(watchId)) as T

    }
}

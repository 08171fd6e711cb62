/*
 * Creates a fresh SOSSendSosesUseCaseGroup for the stored watch id on every create call and
 * returns an SOSSendSosesViewModel around it, whatever class is requested.
 */
package com.samsung.wearable.bandplugin.sos.ui.sendsos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SOSSendSosesFactory(
    private val watchId: String
): ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val useCaseGroup = SOSSendSosesUseCaseGroup(watchId)
        return SOSSendSosesViewModel(useCaseGroup) as T
    }
}

/*
 * Builds FMBMainViewModel with the given device id, which may be null. Asking for any other
 * ViewModel class throws IllegalArgumentException.
 */
package com.samsung.wearable.bandplugin.fmb.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.fmb.main.FMBMainViewModel

class FMBViewModelFactory(private val deviceId: String?): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only an exact class match passes, so subclasses are rejected too.
        if (modelClass == FMBMainViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return FMBMainViewModel(deviceId) as T
        }
        throw IllegalArgumentException("Unknown view model class")
    }
}

/*
 * Holds the device id for the heart-rate setup page. It also adapts a Dagger assisted factory into
 * a ViewModelProvider.Factory, so the fragment can pass an id known only at runtime.
 */
package com.samsung.wearable.bandplugin.oobe.heartrateguidance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SetupWizardHeartRateViewModel @AssistedInject constructor(@Assisted val mDeviceId: String) : ViewModel() {
    @AssistedFactory interface Factory { fun create(mDeviceId: String): SetupWizardHeartRateViewModel }
    companion object {
        fun provideFactory(factory: Factory, mDeviceId: String): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Whatever class is requested, this returns a SetupWizardHeartRateViewModel, so the
            // cast is unchecked.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T { return factory.create(mDeviceId) as T }
        }
    }
}

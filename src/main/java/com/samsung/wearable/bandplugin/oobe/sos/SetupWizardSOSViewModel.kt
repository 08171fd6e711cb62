/*
 * Empty view model that SetupWizardSOSFragment creates and assigns to its layout binding.
 */
package com.samsung.wearable.bandplugin.oobe.sos

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SetupWizardSOSViewModel @Inject constructor(): ViewModel()

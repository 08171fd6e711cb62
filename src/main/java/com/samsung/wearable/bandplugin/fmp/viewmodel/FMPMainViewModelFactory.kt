/*
 * Returns a new FMPMainViewModel whatever class is asked for, cast unchecked to the requested
 * type.
 */
package com.samsung.wearable.bandplugin.fmp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FMPMainViewModelFactory: ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FMPMainViewModel() as T
    }
}

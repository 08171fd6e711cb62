package com.samsung.wearable.bandplugin.fmb.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y0_2
import com.samsung.wearable.bandplugin.fmb.main.FMBMainViewModel

class FMBViewModelFactory(private val deviceId: String?): y0_2.c_2() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only FMBMainViewModel is built; any other class throws, so each new view model needs its
        // own branch.
        if (modelClass == FMBMainViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return FMBMainViewModel(deviceId) as T
        }
        throw IllegalArgumentException("Unknown view model class")
    }
}

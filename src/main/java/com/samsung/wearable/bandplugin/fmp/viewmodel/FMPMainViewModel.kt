/*
 * Keeps an FMPTask running for the life of this ViewModel. The task starts on construction and is
 * stopped in onCleared with the device id and reason that were last stored through
 * updateDeviceIdAndReason.
 */
package com.samsung.wearable.bandplugin.fmp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.wearable.bandplugin.fmp.manager.FMPLogger
import com.samsung.wearable.bandplugin.fmp.observer.FMPTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FMPMainViewModel: ViewModel() {
    companion object {
        private const val TAG = "FMPMainViewModel"
    }

    private var deviceId: String? = null
    /**
     * If updateDeviceIdAndReason is never called before clearing, the reason stays 0 and deviceId
     * stays null.
     */
    private var doneWithFMPReason = 0
    private val fmpTask = FMPTask()

    init{
        fmpTask.startTask()
    }

    override fun onCleared() {
        fmpTask.stopTask(doneWithFMPReason, deviceId)
        super.onCleared()
    }

    fun printDeviceId(deviceId: String?){
        viewModelScope.launch(Dispatchers.IO) {
            FMPLogger.i2(TAG, "printDeviceId: $deviceId")
        }
    }

    fun updateDeviceIdAndReason(deviceIdFromFragment: String, reason: Int) {
        deviceId = deviceIdFromFragment
        doneWithFMPReason = reason
    }
}

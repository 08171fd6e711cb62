/*
 * Exposes the repository's device connection status as LiveData. Collection of the repository
 * stream starts when the view model is created. fetchDeviceConnectionStatus only triggers the
 * repository, and its result arrives through that same collection. On clear, the repository is
 * deinitialised.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.samsung.wearable.bandplugin.watchface.data.model.Response
import com.samsung.wearable.bandplugin.watchface.data.repository.DeviceInfoRepository
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

import kotlinx.coroutines.launch

private const val TAG = "DeviceInfoViewModel"

class DeviceInfoViewModel(private val deviceInfoRepository: DeviceInfoRepository) : ViewModel(){

    private val _deviceConnectionStatus = MutableLiveData<Response<Boolean>>()
    val deviceConnectionStatus : LiveData<Response<Boolean>> get() = _deviceConnectionStatus

    init {
        // The collection runs until viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch {
            observeDeviceConnectionStatus()
        }
    }

    fun fetchDeviceConnectionStatus() {
        deviceInfoRepository.fetchDeviceConnectionStatus()
    }

    private suspend fun observeDeviceConnectionStatus() {
        deviceInfoRepository.deviceConnectionStatus.collect{
            BFLOG.i(TAG, "observeDeviceConnectionStatus: Called")
            // Assigning value directly depends on viewModelScope running on the main dispatcher.
            _deviceConnectionStatus.value = it
        }
    }

    fun isPowerSavingModeEnable(): Boolean {
        return false
    }

    override fun onCleared() {
        super.onCleared()
        BFLOG.d(TAG, "onCleared()")
        deviceInfoRepository.deInitRepository()
    }
}

/*
 * Exposes one watch's fall-detection setting as LiveData and forwards writes to
 * SOSFallDetectionSettingsRepository. The value is read once at construction, and later changes
 * arrive only after init registers settingsListener under mTag. destroy unregisters with that same
 * tag.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.falldetection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSData

class SOSFallDetectionSettingsUseCase(
    private val watchId: String,
    private val repository: SOSFallDetectionSettingsRepository
) {
    /**
     * Tag built from the creation time in milliseconds; init and destroy both use it, so the
     * removal matches the registration.
     */
    private val mTag = System.currentTimeMillis().toString()

    private val _fdSettingsStatus: MutableLiveData<Int> =
        MutableLiveData(repository.getStatus(watchId))

    val fdSettingsStatus: LiveData<Int>
        get() = _fdSettingsStatus

    /**
     * Queries the repository on every access instead of returning the cached LiveData value.
     */
    val status: Int
        get() = repository.getStatus(watchId)

    private val settingsListener = object : ISOSDataChangeListener.Stub() {
        override fun onDataChanged(deviceId: String, data: SOSData) {
            // Callbacks carry a device id, and updates for any other watch are dropped.
            if (watchId == deviceId) {
                // Skips posting when the value is unchanged; postValue delivers on the main thread
                // later, so observers are not woken twice for the same value.
                if (_fdSettingsStatus.value != data.intData) {
                    _fdSettingsStatus.postValue(data.intData)
                }
            }
        }
    }

    /**
     * Does not update the LiveData itself; observers see the new value only if a change callback
     * comes back through settingsListener.
     */
    fun setStatus(status: Int) {
        repository.setStatus(watchId, status)
    }

    fun destroy() {
        repository.removeListener(mTag)
    }

    fun init() {
        repository.setListener(mTag, settingsListener)
    }
}

/*
 * Exposes one watch's send-SOS status as LiveData, read once at construction and kept current by
 * statusListener after init registers it under mTag. destroy removes the registration using that
 * tag. Writes go to the repository, and observers see them only through a change callback.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.sendsos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSData

class SOSSendSosStatusUseCase(
    private val watchId: String,
    private val repository: SOSSendSosStatusRepository
) {
    /**
     * Creation-time tag in milliseconds, shared by init and destroy so the removal matches the
     * registration.
     */
    private val mTag = System.currentTimeMillis().toString()

    private val _sendSosStatus: MutableLiveData<Boolean> =
        MutableLiveData(repository.getStatus(watchId))

    val sendSosStatus: LiveData<Boolean>
        get() = _sendSosStatus

    /**
     * Fresh repository read on every access, not the cached LiveData value.
     */
    val status: Boolean
        get() = repository.getStatus(watchId)

    private val statusListener = object : ISOSDataChangeListener.Stub() {
        override fun onDataChanged(deviceId: String, data: SOSData) {
            // Ignores callbacks for other watches.
            if (watchId == deviceId) {
                // Posts only when the reported value differs from the LiveData's current value;
                // postValue then delivers on the main thread.
                if (_sendSosStatus.value != data.boolData) {
                    _sendSosStatus.postValue(data.boolData)
                }
            }
        }
    }

    fun setStatus(status: Boolean) {
        repository.setStatus(watchId, status)
    }

    fun destroy() {
        repository.removeListener(mTag)
    }

    fun init() {
        repository.setListener(mTag, statusListener)
    }
}

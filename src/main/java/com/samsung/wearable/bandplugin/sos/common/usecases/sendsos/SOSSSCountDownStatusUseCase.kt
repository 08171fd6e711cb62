/*
 * Exposes one watch's countdown status as LiveData, seeded by a synchronous repository read at
 * construction. Once init registers statusListener under mTag, callbacks for this watch post new
 * values, and destroy unregisters with the same tag. setStatus only writes through the repository
 * and relies on the callback to update observers.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.sendsos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSData

class SOSSSCountDownStatusUseCase(
    private val watchId: String,
    private val repository: SOSSSCountDownStatusRepository
) {
    /**
     * Millisecond timestamp used as the key in both init and destroy.
     */
    private val mTag = System.currentTimeMillis().toString()

    private val _countDownStatus: MutableLiveData<Boolean> =
        MutableLiveData(repository.getStatus(watchId))

    val countDownStatus: LiveData<Boolean>
        get() = _countDownStatus

    /**
     * Reads through the repository on every access, so it can differ from the LiveData until a
     * callback arrives.
     */
    val status: Boolean
        get() = repository.getStatus(watchId)

    private val statusListener = object : ISOSDataChangeListener.Stub() {
        override fun onDataChanged(deviceId: String, data: SOSData) {
            // Updates for other device ids are dropped.
            if (watchId == deviceId) {
                // Compares against the LiveData's current value, which a pending postValue has not
                // yet changed, and posts only when the reported value differs from it.
                if (_countDownStatus.value != data.boolData) {
                    _countDownStatus.postValue(data.boolData)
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

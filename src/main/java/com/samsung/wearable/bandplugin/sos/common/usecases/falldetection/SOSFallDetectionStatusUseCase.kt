/*
 * Mirrors one watch's fall-detection state into LiveData: the value is read once at construction,
 * then fdStatusListener posts changes once init has registered it under mTag. destroy removes the
 * listener with the same tag. Writes go straight to the repository, and the LiveData changes only
 * when a callback reports a new value.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.falldetection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSData

class SOSFallDetectionStatusUseCase(
    private val watchId: String,
    private val repository: SOSFallDetectionStatusRepository
) {
    /**
     * Creation time in milliseconds, used as the registration key by init and destroy.
     */
    private val mTag = System.currentTimeMillis().toString()

    private val _fallDetectionStatus: MutableLiveData<Boolean> =
        MutableLiveData(repository.getStatus(watchId))

    /**
     * Tracks the last value handed to postValue, because the LiveData's value is only updated
     * later on the main thread; Volatile makes a write from one callback thread visible to the
     * next.
     */
    @Volatile
    private var postedStatus: Boolean? = _fallDetectionStatus.value

    val fallDetectionStatus: LiveData<Boolean>
        get() = _fallDetectionStatus

    /**
     * Fresh repository read on each access, independent of the LiveData.
     */
    val status: Boolean
        get() = repository.getStatus(watchId)

    private val fdStatusListener = object : ISOSDataChangeListener.Stub() {
        override fun onDataChanged(deviceId: String, data: SOSData) {
            if (watchId == deviceId) {
                // Compared with postedStatus rather than the LiveData's value. For example, if
                // true is posted and false arrives before the main thread applies it, the
                // comparison still sees true and posts false.
                if (postedStatus != data.boolData) {
                    postedStatus = data.boolData
                    _fallDetectionStatus.postValue(data.boolData)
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
        repository.setListener(mTag, fdStatusListener)
    }
}

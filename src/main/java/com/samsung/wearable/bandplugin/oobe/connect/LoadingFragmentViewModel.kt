/*
 * Tracks the sync state of one device through the host manager, and asks for a connection if that
 * device is not yet connected. On construction it seeds the LiveData with the current status and
 * registers a listener that forwards state changes for this device only. It then launches a
 * coroutine that checks the connection and otherwise calls manageConnectionInfo. onCleared removes
 * the listener under the same TAG key. provideFactory wraps an injected Factory so the ViewModel
 * can be built with its device id.
 */
package com.samsung.wearable.bandplugin.oobe.connect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingFragmentViewModel(val mDeviceId: String) : ViewModel() {

    companion object {
        private const val TAG = "LoadingFragmentViewModel"
        fun provideFactory(
            factory: Factory,
            mDeviceId: String
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is not consulted, so this factory returns a
                    // LoadingFragmentViewModel whatever class is requested.
                    return factory.create(mDeviceId) as T
                }
            }
        }
    }

    interface Factory {
        fun create(mDeviceId: String): LoadingFragmentViewModel
    }

    private val hostManager = HostManagerInterface.getInstance()

    /**
     * Seeded synchronously so observers get a value before any listener callback arrives.
     */
    private val _syncStatus = MutableLiveData(hostManager.retrieveSyncStatus(mDeviceId))
    private val syncStatusListener =
        object : ISWSyncStatusListener.Stub() {
            // Callbacks arrive for every device, so only ids equal to mDeviceId update the state;
            // postValue is used because AIDL callbacks run on binder threads, not the main thread.
            override fun onChange(deviceId: String, newState: Int) {
                if (mDeviceId == deviceId)
                    _syncStatus.postValue(SWSyncState.getStateBy(newState))
            }
        }

    init {
        // Kotlin runs initializers in declaration order, so syncStatusListener is already built
        // here; the TAG key must match the one removed in onCleared.
        hostManager.addSyncStatusListener(TAG, syncStatusListener)
        viewModelScope.launch {
            sendConnectionRequestIfNotConnected()
        }
    }

    private suspend fun sendConnectionRequestIfNotConnected() {
        // The connection check and request both run on the IO dispatcher, off the main thread.
        withContext(Dispatchers.IO) {
            if (hostManager.isConnected(mDeviceId)) {
                SWLog.i(TAG, "sendConnectionRequestIfNotConnected: already connected")
            } else {
                SWLog.i(TAG, "sendConnectionRequestIfNotConnected: invoking request")
                hostManager.manageConnectionInfo(mDeviceId, 4)
            }
        }
    }


    val syncStatus: LiveData<SWSyncState>
        get() = _syncStatus


    override fun onCleared() {
        hostManager.removeSyncStatusListener(TAG)
        super.onCleared()
    }

    /**
     * Queries the host manager directly, so it can differ from syncStatus until a posted update is
     * delivered.
     */
    fun retrieveSyncStatus(): SWSyncState {
        return hostManager.retrieveSyncStatus(mDeviceId)
    }


}

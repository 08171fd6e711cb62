/*
 * Drives the setup wizard's sync step for one device id. Creating the view model registers an EULA
 * status listener, asks the host manager to start syncing on the IO dispatcher, and starts a timer
 * that later sets isCompleteDataSync to true. onCleared removes the listener and cancels the
 * timer. EULA changes for other device ids are ignored, while matching ones are converted and
 * posted to eulaStatus. The remaining methods forward calls for this device id to
 * HostManagerInterface.
 */
package com.samsung.wearable.bandplugin.oobe.sync

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.oobe.utils.Utils
import com.samsung.wearable.hostmanager.aidl.oobe.ISWEulaStatusListener
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel(assistedFactory = SetupWizardSyncViewModel.Factory::class)
class SetupWizardSyncViewModel @AssistedInject constructor(
    @Assisted val mDeviceId: String
) : ViewModel() {
    companion object {
        private const val TAG = "SyncViewModel"
        /**
         * modelClass is ignored and the created instance is cast to T unchecked, so this factory
         * yields only SetupWizardSyncViewModel.
         */
        fun provideFactory(
            factory: Factory,
            mDeviceId: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val taskInfo = factory.create(mDeviceId)
                return (taskInfo as T)
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(mDeviceId: String): SetupWizardSyncViewModel
    }

    private val hostManager = HostManagerInterface.getInstance()
    /**
     * Timer runs its task on its own background thread, which lasts until cancel is called in
     * onCleared.
     */
    private val syncTimer = Timer()
    private val _isCompleteDataSync = MutableLiveData<Boolean?>(false)
    val isCompleteDataSync: LiveData<Boolean?>
        get() = _isCompleteDataSync

    private val _eulaStatus = MutableLiveData<SWEulaState?>(null)
    val eulaStatus: LiveData<SWEulaState?>
        get() = _eulaStatus

    /**
     * The callback may arrive on a binder thread, which is why values are delivered with
     * postValue.
     */
    private val eulaStatusListener = object : ISWEulaStatusListener.Stub() {
        override fun onChange(deviceId: String, newState: Int) {
            if (mDeviceId == deviceId) {
                SWLog.i(TAG, "handleEulaStatusChanged: invoked $newState")
                _eulaStatus.postValue(SWEulaState.getStateBy(newState))
            }
        }
    }

    init {
        // onCleared removes the listener using this same TAG key.
        hostManager.addEulaStatusListener(TAG, eulaStatusListener)
        viewModelScope.launch(Dispatchers.IO) {
            hostManager.requestToStartSync(mDeviceId)
        }
        // Data sync is reported as complete after a fixed delay
        syncTimer.schedule(object : TimerTask() {
            override fun run() {
                // Runs 5000 ms after construction on the Timer thread; the value does not depend
                // on whether requestToStartSync has finished.
                _isCompleteDataSync.postValue(true)
            }
        }, 5000)
    }

    override fun onCleared() {
        hostManager.removeEulaStatusListener(TAG)
        syncTimer.cancel()
        super.onCleared()
    }

    /**
     * A blocking call on the caller's thread, unlike sendEulaRequest, which launches a coroutine.
     */
    fun retrieveEulaStatus(): SWEulaState = hostManager.retrieveEulaStatus(mDeviceId)

    fun sendDiagnosticStatusToDevice(context: Context) {
        hostManager.handleDiagnosticStatus(
            mDeviceId,
            Utils.getDiagnosticCheckboxStatus(context, mDeviceId)
        )
    }

    fun sendEulaRequest() {
        viewModelScope.launch {
            hostManager.tryToSendUserAgreementReq(mDeviceId)
        }
    }
}

/*
 * Runs a per-device setup wizard for the host manager and exposes its progress as LiveData. Three
 * binder listeners receive integer state changes for any device, ignore other devices, decode the
 * value and post it to the matching LiveData. The UI observes initStatus, picks a screen through
 * mStepViewMap, and calls proceedToNextStep when a step is done. That call asks the host manager
 * to move to the next state in mStepSequenceMap, and the new state comes back through the init
 * listener. onServiceConnected must run before any callback arrives, and onCleared unregisters the
 * listeners under the same key.
 */
package com.samsung.wearable.bandplugin.oobe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.oobe.connect.LoadingFragment
import com.samsung.wearable.bandplugin.oobe.dailyactivity.SetupWizardDailyActivityFragment
import com.samsung.wearable.bandplugin.oobe.heartrateguidance.SetupWizardHeartRateFragment
import com.samsung.wearable.bandplugin.oobe.restore.OOBERestoreFragment
import com.samsung.wearable.bandplugin.oobe.restore.OOBERestoreNoBackupFragment
import com.samsung.wearable.bandplugin.oobe.sachildverification.ChildAccountVerification
import com.samsung.wearable.bandplugin.oobe.samsungaccount.SetupWizardSamsungAccountFragment
import com.samsung.wearable.bandplugin.oobe.sleep.SetupWizardSleepFragment
import com.samsung.wearable.bandplugin.oobe.sos.SetupWizardSOSFragment
import com.samsung.wearable.bandplugin.oobe.sync.SetupWizardSyncFragment
import com.samsung.wearable.bandplugin.oobe.tnc.SetupWizardTncFragment
import com.samsung.wearable.bandplugin.oobe.tncchinasecondary.SetupWizardTncChinaDetailsFragment
import com.samsung.wearable.bandplugin.oobe.wristPreference.SetupWizardWristPreferenceFragment
import com.samsung.wearable.hostmanager.aidl.oobe.ISWEulaStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mDeviceId filters every listener callback and is passed to every host manager call, so one
 * instance serves exactly one device.
 */
class SetupWizardViewModel(
    val mDeviceId: String,
) : ViewModel() {

    /**
     * Supplies instances for a given device id; provideFactory wraps it so ViewModelProvider can
     * use it.
     */
    interface Factory {
        fun create(mDeviceId: String): SetupWizardViewModel
    }

    // Each setup step mapped to the step that follows it
    private val mStepSequenceMap: Map<SWInitState, SWInitState> =
        mapOf(
            SWInitState.NotStarted to SWInitState.SamsungAccount,
            SWInitState.SamsungAccount to SWInitState.ChildAccountVerification,
            SWInitState.ChildAccountVerification to SWInitState.TermsAndConditions,
            SWInitState.TermsAndConditions to SWInitState.TncChinaDetails,
            SWInitState.TncChinaDetails to SWInitState.Connecting,
            SWInitState.Connecting to SWInitState.BackupAndRestore,
            SWInitState.BackupAndRestore to SWInitState.BackupAndRestoreNoBackup,
            SWInitState.BackupAndRestoreNoBackup to SWInitState.WristPreference,
            SWInitState.WristPreference to SWInitState.SOS,
            SWInitState.SOS to SWInitState.DailyActivity,
            SWInitState.DailyActivity to SWInitState.Sleep,
            SWInitState.Sleep to SWInitState.HeartRate,
            SWInitState.HeartRate to SWInitState.Sync,
            SWInitState.Sync to SWInitState.Completed
        )
    /**
     * Covers every state in the step sequence except NotStarted and Completed, so a lookup for
     * those two returns null and they have no screen.
     */
    val mStepViewMap: Map<SWInitState, Class<out SetupWizardBaseFragment>> =
        mapOf(
            SWInitState.SamsungAccount to SetupWizardSamsungAccountFragment::class.java,
            SWInitState.ChildAccountVerification to ChildAccountVerification::class.java,
            SWInitState.TermsAndConditions to SetupWizardTncFragment::class.java,
            SWInitState.TncChinaDetails to SetupWizardTncChinaDetailsFragment::class.java,
            SWInitState.Connecting to LoadingFragment::class.java,
            SWInitState.WristPreference to SetupWizardWristPreferenceFragment::class.java,
            SWInitState.BackupAndRestore to OOBERestoreFragment::class.java,
            SWInitState.BackupAndRestoreNoBackup to OOBERestoreNoBackupFragment::class.java,
            SWInitState.SOS to SetupWizardSOSFragment::class.java,
            SWInitState.DailyActivity to SetupWizardDailyActivityFragment::class.java,
            SWInitState.Sleep to SetupWizardSleepFragment::class.java,
            SWInitState.HeartRate to SetupWizardHeartRateFragment::class.java,
            SWInitState.Sync to SetupWizardSyncFragment::class.java
        )
    /**
     * Shared singleton; all listener registration and state changes go through it.
     */
    private val hostManager = HostManagerInterface.getInstance()

    /**
     * Starts false and is changed only by the sync listener, so it reads false until the first
     * sync callback for this device.
     */
    private val _foundDisconnection = MutableLiveData(false)
    val foundDisconnection: LiveData<Boolean> = _foundDisconnection

    /**
     * Null until the first sync callback for this device, so observers must handle the null case.
     */
    private val _syncStatus = MutableLiveData<SWSyncState?>(null)
    val syncStatus: LiveData<SWSyncState?> = _syncStatus

    private val syncStatusListener: ISWSyncStatusListener.Stub =
        object : ISWSyncStatusListener.Stub() {
            override fun onChange(deviceId: String, newState: Int) {
                SWLog.i(TAG,"syncStatusListener: old ? ${syncStatus.value} new ? $newState" )

                if (mDeviceId == deviceId) {
                    val newSyncState = SWSyncState.getStateBy(newState)

                    // True while the current step is one of the first six states, NotStarted
                    // through Connecting, or while initStatus is still null and so matches none of
                    // them.
                    val initStatusArray = listOf(
                        initStatus.value == SWInitState.NotStarted,
                        initStatus.value == SWInitState.SamsungAccount,
                        initStatus.value == SWInitState.ChildAccountVerification,
                        initStatus.value == SWInitState.TermsAndConditions,
                        initStatus.value == SWInitState.TncChinaDetails,
                        initStatus.value == SWInitState.Connecting,
                    ).contains(true)

                    // Losing sync only blocks the user once the early setup steps are past
                    val shouldBlockUser: Boolean = !initStatusArray && newSyncState == SWSyncState.NotSynced

                    // Worked cases: at WristPreference a NotSynced callback posts true, while at
                    // Connecting it posts false. Any other sync state also posts false, so a later
                    // successful sync clears the flag. postValue can be called from any thread and
                    // delivers on the main thread, and this flag is posted before syncStatus.
                    _foundDisconnection.postValue(shouldBlockUser)
                    _syncStatus.postValue(newSyncState)
                }
            }
        }

    /**
     * Null until the first EULA callback for this device.
     */
    private val _eulaStatus = MutableLiveData<SWEulaState?>(null)
    val eulaStatus: LiveData<SWEulaState?> = _eulaStatus

    private val eulaStatusListener: ISWEulaStatusListener.Stub =
        object : ISWEulaStatusListener.Stub() {
            override fun onChange(deviceId: String, newState: Int) {
                if (mDeviceId == deviceId) {
                    // The decoded state is posted without comparing it to the previous value, so a
                    // repeated state still notifies observers.
                    _eulaStatus.postValue(SWEulaState.getStateBy(newState))
                }
            }
        }

    /**
     * Null until onStart fires for this device; onServiceConnected relies on that null to decide
     * whether to request NotStarted.
     */
    private val _initStatus = MutableLiveData<SWInitState?>(null)
    val initStatus: LiveData<SWInitState?> = _initStatus

    private val initStatusListener: ISWInitStatusListener.Stub =
        object : ISWInitStatusListener.Stub() {
            // Only logs; screen changes are driven by onStart alone.
            override fun onEnd(deviceId: String, oldState: Int) {
                SWLog.i(TAG, "ISWInitStatusListener: onEnd ? $oldState, deviceId: $deviceId")
            }

            override fun onStart(deviceId: String, newState: Int) {
                SWLog.i(TAG, "ISWInitStatusListener: onStart ? $newState, deviceId: $deviceId")

                if (mDeviceId == deviceId)
                    _initStatus.postValue(SWInitState.getStateBy(newState))
            }
        }

    /**
     * Removes all three listeners by the same key string used when registering them in
     * onServiceConnected.
     */
    override fun onCleared() {
        hostManager.removeInitStatusListener("SetupWizardViewModel")
        hostManager.removeSyncStatusListener("SetupWizardViewModel")
        hostManager.removeEulaStatusListener("SetupWizardViewModel")
        super.onCleared()
    }

    fun onServiceConnected() {
        SWLog.i(TAG, "onServiceConnected: invoked [${hostManager.IsAvailable()}]")

        // Listeners are registered before the state change below, so the resulting onStart
        // callback is delivered to this instance.
        hostManager.addInitStatusListener("SetupWizardViewModel", initStatusListener)
        hostManager.addSyncStatusListener("SetupWizardViewModel", syncStatusListener)
        hostManager.addEulaStatusListener("SetupWizardViewModel", eulaStatusListener)

        // Requests NotStarted only when no state has been received yet, so calling this again
        // after a state has arrived does not restart the wizard.
        if (initStatus.value == null) hostManager.changeSetupWizardInitState(mDeviceId, SWInitState.NotStarted)

        // Runs on the IO dispatcher, off the main thread; launched in viewModelScope, so the
        // coroutine is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            hostManager.setupWizardStart(mDeviceId)
        }
    }

    /**
     * Does not set _initStatus itself; the screen changes only when the host manager reports the
     * new state through onStart. For example, at SOS this requests DailyActivity. Calling it twice
     * before that callback arrives requests the same next state twice, because initStatus has not
     * changed yet.
     */
    fun proceedToNextStep() {
        SWLog.i(TAG, "proceedToNextStep: invoked [${hostManager.IsAvailable()}]")

        try {
            // A null status, or Completed, which has no successor, makes one of these throw. The
            // exception is caught below, so no state change is requested and the failure is only
            // logged.
            val currentState = initStatus.value ?: throw Exception("init status is null")
            val newState = mStepSequenceMap[currentState] ?: throw Exception("new state not mapped")
            SWLog.i(TAG, "proceedToNextStep: changing new state to ? $newState")
            hostManager.changeSetupWizardInitState(mDeviceId, newState)
        } catch (exception: Exception) {
            exception.printStackTrace()
            SWLog.e(TAG, "proceedToNextStep: exception ${exception.message} occurred")
        }
    }

    companion object {
        private const val TAG = "SetupWizardViewModel"

        fun provideFactory(
            factory: Factory,
            mDeviceId: String
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored; whatever factory.create returns for the captured device
                 * id is cast to T.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return factory.create(mDeviceId) as T
                }
            }
        }


    }
}

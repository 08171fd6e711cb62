/*
 * Holds, for one device id, the setup wizard step that should be shown on its own, and the
 * fragment class used to render each step. The device id is not known at compile time, so Hilt
 * builds this model through the assisted Factory. provideFactory wraps that Factory so a
 * ViewModelProvider can create the model with the id. The chosen step lives in pageNeedToShow,
 * which starts as null. setPageNeedToShow writes to it, and observers of that LiveData react by
 * looking up the step's fragment in mStepViewMap.
 */
package com.samsung.wearable.bandplugin.oobe.showspecificpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.samsung.wearable.bandplugin.oobe.SetupWizardBaseFragment
import com.samsung.wearable.bandplugin.oobe.connect.LoadingFragment
import com.samsung.wearable.bandplugin.oobe.dailyactivity.SetupWizardDailyActivityFragment
import com.samsung.wearable.bandplugin.oobe.heartrateguidance.SetupWizardHeartRateFragment
import com.samsung.wearable.bandplugin.oobe.restore.OOBERestoreFragment
import com.samsung.wearable.bandplugin.oobe.samsungaccount.SetupWizardSamsungAccountFragment
import com.samsung.wearable.bandplugin.oobe.sleep.SetupWizardSleepFragment
import com.samsung.wearable.bandplugin.oobe.sos.SetupWizardSOSFragment
import com.samsung.wearable.bandplugin.oobe.sync.SetupWizardSyncFragment
import com.samsung.wearable.bandplugin.oobe.tnc.SetupWizardTncFragment
import com.samsung.wearable.bandplugin.oobe.wristPreference.SetupWizardWristPreferenceFragment
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Linking the assisted factory here lets Hilt inject the model while the caller still supplies
 * mDeviceId at runtime.
 */
@HiltViewModel(assistedFactory = SetupWizardSingleActionViewModel.Factory::class)
class SetupWizardSingleActionViewModel @AssistedInject constructor(
    @Assisted val mDeviceId: String
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(mDeviceId: String): SetupWizardSingleActionViewModel
    }

    companion object {
        private const val TAG = "SetupWizardSingleActionViewModel"
        /**
         * modelClass is ignored and the Factory's instance is always returned. The cast is
         * unchecked, so asking this provider for any other ViewModel class fails with a
         * ClassCastException where the result is used.
         */
        fun provideFactory(
            factory: Factory,
            mDeviceId: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return factory.create(mDeviceId) as T
            }
        }
    }

    /**
     * mapOf keeps insertion order, so iteration starts at NotStarted and ends at Sync. Any
     * SWInitState without an entry makes get return null, so callers must handle a missing
     * fragment class.
     */
    val mStepViewMap: Map<SWInitState, Class<out SetupWizardBaseFragment>> = mapOf(
        SWInitState.NotStarted to LoadingFragment::class.java,
        SWInitState.SamsungAccount to SetupWizardSamsungAccountFragment::class.java,
        SWInitState.TermsAndConditions to SetupWizardTncFragment::class.java,
        SWInitState.WristPreference to SetupWizardWristPreferenceFragment::class.java,
        SWInitState.BackupAndRestore to OOBERestoreFragment::class.java,
        SWInitState.SOS to SetupWizardSOSFragment::class.java,
        SWInitState.DailyActivity to SetupWizardDailyActivityFragment::class.java,
        SWInitState.Sleep to SetupWizardSleepFragment::class.java,
        SWInitState.HeartRate to SetupWizardHeartRateFragment::class.java,
        SWInitState.Sync to SetupWizardSyncFragment::class.java,
    )

    /**
     * Null means no step has been chosen yet, which lets observers ignore the initial emission.
     */
    var pageNeedToShow: MutableLiveData<SWInitState?> = MutableLiveData(null)

    fun setPageNeedToShow(state: SWInitState) {
        // An existing value is only logged; execution continues and the assignment below replaces
        // it, so the latest call wins.
        pageNeedToShow.value?.let {
            SWLog.i(TAG,"don't need to set page, as its already set")
        }
        SWLog.i(TAG,"setPageNeedToShow with: $state")
        // Setting value must happen on the main thread, and it notifies active observers right
        // away.
        pageNeedToShow.value = state
    }
}

/*
 * Supplies the daily-activity page's two display decisions: whether the health app is installed,
 * delegated to Utils, and whether its onboarding is needed, returned as constant true.
 */
package com.samsung.wearable.bandplugin.oobe.dailyactivity

import android.content.Context
import androidx.lifecycle.ViewModel
import com.samsung.wearable.bandplugin.oobe.utils.Utils

class SetupWizardDailyActivityViewModel : ViewModel() {


    fun isSAHealthInstalled(mContext: Context?): Boolean {
        return Utils.isSAHealthInstalled(mContext)
    }


    fun sHealthOnBoardingNeeded(): Boolean {
        return true
    }

}

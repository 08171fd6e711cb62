/*
 * Supplies SetupWizardSleepFragment with the two checks it uses to decide whether its secondary
 * health-card button is hidden or shown.
 */
package com.samsung.wearable.bandplugin.oobe.sleep

import android.content.Context

import androidx.lifecycle.ViewModel

import com.samsung.wearable.bandplugin.oobe.utils.Utils

import javax.inject.Inject

class SetupWizardSleepViewModel @Inject constructor() : ViewModel() {
    fun isSAHealthInstalled(mContext : Context?) : Boolean{
        return Utils.isSAHealthInstalled(mContext)
    }
    fun sHealthOnBoardingNeeded() : Boolean{
        return true
    }
}

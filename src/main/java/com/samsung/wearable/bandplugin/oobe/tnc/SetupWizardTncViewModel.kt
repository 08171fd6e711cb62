/*
 * Resolves the region label for the terms screen and stores the diagnostic checkbox state for a
 * device. getRegion returns one of the string labels that TncUIHelper's getters switch on, and
 * handleDiagnosticStatus hands the state straight to Utils.
 */
package com.samsung.wearable.bandplugin.oobe.tnc

import android.content.Context
import android.util.Log

import androidx.lifecycle.ViewModel

import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils
import com.samsung.wearable.bandplugin.oobe.utils.Utils

class SetupWizardTncViewModel : ViewModel() {
    private val TAG = "OOBE_" + SetupWizardTncViewModel::class.java.simpleName



    fun getRegion(context: Context?): String {
        // A null context cannot be queried, so the method returns "Non-GDPR", the same label used
        // when no region check matches.
        context ?: let {
            Log.i(TAG, "getRegion: return default value as context is null")
            return "Non-GDPR"
        }
        // Checks run in order and the first true one wins, so a context for which both
        // isSupportGDPR and isKorea hold is labelled "GDPR", not "KOREA".
        return when {
            SetupWizardUtils.isSupportGDPR(context) -> "GDPR"
            SetupWizardUtils.isKorea(context) -> "KOREA"
            SetupWizardUtils.isTurkey(context) -> "Turkey"
            SetupWizardUtils.isNAMarket(context) -> "US"
            SetupWizardUtils.isChina(context) -> "China"
            else -> "Non-GDPR"
        }
    }

    /**
     * save the diagnostic checkbox status for the given device
     *
     * @param status - boolean value if the checkbox is checked or not
     */
    fun handleDiagnosticStatus(context: Context, deviceId: String, status: Boolean) {
        Utils.setDiagnosticCheckboxStatus(context, deviceId, status)
    }
}

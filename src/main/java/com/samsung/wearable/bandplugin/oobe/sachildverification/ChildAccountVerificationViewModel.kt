/*
 * Gives the layout a region label: "KOREA" is checked first, then "US" for the NA market, and
 * "Non-GDPR" is returned otherwise or when the context is null.
 */
package com.samsung.wearable.bandplugin.oobe.sachildverification

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils

class ChildAccountVerificationViewModel : ViewModel() {

    private val TAG = "OOBE_ChildAccountVerificationViewModel"

    fun getRegion(context: Context?) : String {
        return context?.let {
            when{
                SetupWizardUtils.isKorea(it) -> "KOREA"
                SetupWizardUtils.isNAMarket(it) -> "US"
                else -> "Non-GDPR"
            }
        } ?: let {
            // This branch returns from getRegion directly rather than yielding a value to the
            // elvis expression.
            Log.i(TAG, "getRegion: return default value as context is null")
            return "Non-GDPR"
        }
    }
}

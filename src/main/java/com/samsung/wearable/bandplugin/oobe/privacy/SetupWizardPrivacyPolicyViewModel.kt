/*
 * Supplies the privacy screen's three texts by passing the caller's context straight to
 * SetupWizardUtils. It holds no state of its own, so each call goes to SetupWizardUtils again.
 */
package com.samsung.wearable.bandplugin.oobe.privacy

import android.content.Context
import androidx.lifecycle.ViewModel
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils

class SetupWizardPrivacyPolicyViewModel : ViewModel() {
    fun getEulaDetail(context: Context): String {
        return SetupWizardUtils.getEulaDetailText(context)
    }

    fun getPrivacyConsent(context: Context): String {
        return SetupWizardUtils.getPrivacyConsentText(context)
    }

    fun getPrivacyNotice(context: Context): String {
        return SetupWizardUtils.getPrivacyNoticeText(context)
    }
}

/*
 * Holds the device id for the China secondary terms screen and forwards the user's checkbox
 * choices. When a context is available, the diagnostic choice is stored locally through Utils. All
 * four choices are then sent to the host manager. Instances come from provideFactory, which hands
 * the id to an injected Factory.
 */
package com.samsung.wearable.bandplugin.oobe.tncchinasecondary

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.oobe.utils.Utils

class SetupWizardTncChinaDetailsViewModel(val mDeviceId: String) : ViewModel() {

    interface Factory {
        fun create(mDeviceId: String): SetupWizardTncChinaDetailsViewModel
    }

    private val hostManager: HostManagerInterface = HostManagerInterface.getInstance()

    fun writeChinaDeltaCheckBoxData(context: Context?,bnrCbx: Boolean, sosCollectionPI: Boolean, sosSharingPN: Boolean, diagnosticCollectionPN :Boolean) {
        // With a null context the local diagnostic status is skipped, but the host write below
        // still runs.
        context?.let { Utils.setDiagnosticCheckboxStatus(it, mDeviceId,diagnosticCollectionPN) }
        hostManager.writeChinaDeltaCheckBoxData(mDeviceId,
            bnrCbx, sosCollectionPI, sosSharingPN, diagnosticCollectionPN)
    }

    companion object {
        fun provideFactory(
            factory: Factory,
            mDeviceId: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return factory.create(mDeviceId) as T
            }
        }
    }
}

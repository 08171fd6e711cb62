/*
 * Supplies a SOSRecipientViewModel backed by a use-case group bound to the given watch ID.
 */
package com.samsung.wearable.bandplugin.sos.common.features.sosrecipient

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class SOSRecipientFactory(private val watchId: String) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is never checked, so any request yields this view model cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SOSRecipientViewModel(
            SOSRecipientUseCaseGroup(
                watchId
            )
        ) as T
    }
}

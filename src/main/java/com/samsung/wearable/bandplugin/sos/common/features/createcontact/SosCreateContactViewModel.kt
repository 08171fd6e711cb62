/*
 * Exposes the watch's SOS contacts, read from the use case on every access rather than cached
 * here.
 */
package com.samsung.wearable.bandplugin.sos.common.features.createcontact

import androidx.lifecycle.ViewModel

import com.samsung.wearable.hostmanager.aidl.sos.SOSContact

class SosCreateContactViewModel(private val useCaseGroup: SOSCreateContactUseCaseGroup) : ViewModel() {
    // properties
    val allTheContacts: List<SOSContact>
        get() {
            return useCaseGroup.contactListUseCase.getList()
        }
}

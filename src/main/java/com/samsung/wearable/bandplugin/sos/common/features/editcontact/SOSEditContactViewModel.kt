package com.samsung.wearable.bandplugin.sos.common.features.editcontact

import androidx.lifecycle.ViewModel
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact

/**
 * Represents the viewModel of edit contact fragment
 *
 * @param useCaseGroup for executing respective use cases
 */
class SOSEditContactViewModel(private val useCaseGroup: SOSEditContactUseCaseGroup) :
    ViewModel() {

    /**
     * Responsible for fetching all the contacts from the original input list
     */
    fun getAllTheContacts(): List<SOSContact> {
        // Callers copy this list before changing it, as handleSaveButtonClicked does.
        return useCaseGroup.contactListUseCase.getList()
    }
}

/*
 * Backs the detect-falls screen by exposing the fall detection status and settings values from the
 * use case group, letting the UI toggle detection, and reading or extending the watch's contact
 * list. The group is started in a coroutine when the view model is created and destroyed when it
 * is cleared.
 */
package com.samsung.wearable.bandplugin.sos.ui.v2.detectfalls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import kotlinx.coroutines.launch

class SOSDetectFallsViewModelV2(
    private val useCaseGroup: SOSDetectFallsUseCaseGroupV2
) : ViewModel() {

    private val mTAG: String = "SOSDetectFallsViewModelV2"

    val fdStatus =
        useCaseGroup.fdStatusUseCase.fallDetectionStatus

    val fdSettingsStatus = useCaseGroup.fdSettingsUseCase.fdSettingsStatus

    init {
        viewModelScope.launch {
            useCaseGroup.init()
        }
    }

    fun getAllTheContacts(): List<SOSContact> {
        return useCaseGroup.contactListUseCase.getList()
    }

    /**
     * Reads the whole current list, appends the contact at the end with no duplicate check, and
     * writes the full list back. For example, two saved contacts plus one gives a three-entry
     * list.
     */
    fun addNewContact(contact: SOSContact): List<SOSContact> {
        SOSLogger.i(mTAG, "addNewContact: single [${contact.name}]")
        val currentContactList = getAllTheContacts().toMutableList()
        currentContactList.add(contact)
        val newList = currentContactList.toList()
        useCaseGroup.contactListUseCase.setList(newList)
        return newList
    }

    /**
     * An empty argument writes the unchanged list back.
     */
    fun addNewContactMultiple(contacts: List<SOSContact>): List<SOSContact> {
        SOSLogger.i(mTAG, "addNewContactMultiple: multiple [${contacts.size}]")
        val currentContactList = getAllTheContacts().toMutableList()
        currentContactList.addAll(contacts)
        val newList = currentContactList.toList()
        useCaseGroup.contactListUseCase.setList(newList)
        return newList
    }

    fun changeDetectFallStatus(status: Boolean) {
        useCaseGroup.fdStatusUseCase.setStatus(status)
    }

    fun isEmergencyContactExistForTos(): Boolean = useCaseGroup.contactListUseCase.isTOSEmergencyContactExist()

    override fun onCleared() {
        useCaseGroup.destroy()
        super.onCleared()
    }
}

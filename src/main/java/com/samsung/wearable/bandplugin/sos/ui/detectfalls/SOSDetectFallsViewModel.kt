/*
 * Backs the detect-falls screen by reading fall detection status and settings state from the use
 * case group. It writes status changes, new contacts and the China third-party condition back
 * through that group. Creating the view model starts the group's use cases in a coroutine, and
 * onCleared stops them.
 */
package com.samsung.wearable.bandplugin.sos.ui.detectfalls

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import kotlinx.coroutines.launch

class SOSDetectFallsViewModel(private val useCaseGroup: SOSDetectFallsUseCaseGroup) : ViewModel() {
    private val mTAG = "SOSDetectFallsViewModel"

    val fdStatus = useCaseGroup.fdStatusUseCase.fallDetectionStatus
    val fdSettingsStatus = useCaseGroup.fdSettingsUseCase.fdSettingsStatus
    init {
        // The start call runs inside a launched coroutine rather than in the constructor body, so
        // it may finish after construction returns.
        viewModelScope.launch {
            useCaseGroup.init()
        }
    }

    /**
     * Update UseCases with new Fall Detection Status
     * @param status true Enable, false Disable
     */
    fun changeDetectFallStatus(status : Boolean) {
        useCaseGroup.fdStatusUseCase.setStatus(status)
    }

    override fun onCleared() {
        // Stops the use cases started in init.
        useCaseGroup.destroy()
        super.onCleared()
    }

    val allTheContacts: List<SOSContact>
        get() {
            return useCaseGroup.contactListUseCase.getList()
        }

    /**
     * Reads the stored list, appends the contact at the end and writes the whole list back; with
     * two stored contacts, the saved and returned list has three. No duplicate check is made.
     */
    fun addNewContact(contact: SOSContact): List<SOSContact> {
        SOSLogger.i(mTAG, "addNewContact: single [${contact.name}]")
        val list = allTheContacts.toMutableList()
        list.add(contact)
        val newList = list.toList()
        useCaseGroup.contactListUseCase.setList(newList)
        return newList
    }

    /**
     * Works the same read, append and write way as addNewContact; an empty input writes back the
     * unchanged list.
     */
    fun addNewContactMultiple(contacts: List<SOSContact>): List<SOSContact> {
        SOSLogger.i(mTAG, "addNewContactMultiple: multiple [${contacts.size}]")
        val list = allTheContacts.toMutableList()
        list.addAll(contacts)
        val newList = list.toList()
        useCaseGroup.contactListUseCase.setList(newList)
        return newList
    }

    /**
     * Update UseCases with the default status for China Third Party Condition
     */
    fun storeChinaThirdPartyConditionStatus() {
        useCaseGroup.chinaThirdPartyUseCase.setStatus()
    }

    /**
     * Retrieve the current status of the China Third Party Condition
     */
    fun getChinaThirdPartyConditionStatus(): Boolean {
        return useCaseGroup.chinaThirdPartyUseCase.getStatus()
    }

    val isEmergencyContactExistForTos
        get() = useCaseGroup.contactListUseCase.isTOSEmergencyContactExist()
}

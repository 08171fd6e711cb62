/*
 * Backs the send-SOS screen by passing UI calls to the use cases in a SOSSendSosesUseCaseGroup. It
 * exposes the send-status and countdown values straight from their use cases. It starts the group
 * when created and destroys it in onCleared, so the group lives as long as this view model.
 */
package com.samsung.wearable.bandplugin.sos.ui.sendsos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import kotlinx.coroutines.launch

class SOSSendSosesViewModel(
    private val useCaseGroup: SOSSendSosesUseCaseGroup
) : ViewModel() {

    private val TAG = "SOSSendSosesViewModel"

    val sendSosStatus = useCaseGroup.sendSosStatusUseCase.sendSosStatus
    val ssCountDownStatus = useCaseGroup.ssCountDownStatusUseCase.countDownStatus

    init {
        // Group init is started in viewModelScope, so it is tied to this view model's lifetime.
        viewModelScope.launch {
            useCaseGroup.init()
        }
    }

    /**
     * Send SOS
     */
    fun changeSendSosStatus(status: Boolean) {
        useCaseGroup.sendSosStatusUseCase.setStatus(status)
    }

    /**
     * Third party condition
     */
    fun getChinaThirdPartyConditionStatus() : Boolean {
        return useCaseGroup.chinaThirdPartyUseCase.getStatus()
    }

    fun storeChinaThirdPartyConditionStatus() {
        useCaseGroup.chinaThirdPartyUseCase.setStatus()
    }

    /**
     * SS Countdown
     */
    fun changeSSCountDownStatus(newStatus: Boolean) {
        useCaseGroup.ssCountDownStatusUseCase.setStatus(newStatus)
    }

    /**
     * Contact list
     */
    fun addNewContact(contact: SOSContact) : List<SOSContact> {
        SOSLogger.i(TAG, "addNewContact: single [${contact.name}]")
        // Adding a contact reads the current list, appends to it and writes the whole list back,
        // with no duplicate check, then returns that same list; for example, two stored contacts
        // become three.
        val list = getAllTheContacts().toMutableList()
        list.add(contact)
        val newList = list.toList()
        useCaseGroup.contactListUseCase.setList(newList)
        return newList
    }

    fun addNewContactMultiple(contacts: List<SOSContact>) : List<SOSContact> {
        SOSLogger.i(TAG, "addNewContactMultiple: multiple [${contacts.size}]")
        val list = getAllTheContacts().toMutableList()
        list.addAll(contacts)
        val newList = list.toList()
        useCaseGroup.contactListUseCase.setList(newList)
        return newList
    }

    fun getAllTheContacts() = useCaseGroup.contactListUseCase.getList()

    fun isEmergencyContactExistForTos() = useCaseGroup.contactListUseCase.isTOSEmergencyContactExist()

    override fun onCleared() {
        // Releases the three started use cases before the base class finishes clearing.
        useCaseGroup.destroy()
        super.onCleared()
    }
}

/*
 * Exposes a watch's SOS contact list to the UI and edits it through the group's shared use case.
 * The group is initialised in viewModelScope when the view model is created and destroyed in
 * onCleared. Each add reads the current list, appends to a copy and writes the whole list back
 * through setList.
 */
package com.samsung.wearable.bandplugin.sos.common.features.sosrecipient

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import kotlinx.coroutines.launch

class SOSRecipientViewModel internal constructor(private val useCaseGroup: SOSRecipientUseCaseGroup) :
    ViewModel() {

    private val mTag = "SOSRecipientViewModel"
    /**
     * Assigned during construction, before the init block launches the group's init.
     */
    val contactList = useCaseGroup.contactListUseCase.getEmergencyList()

    init {
        viewModelScope.launch {
            useCaseGroup.init()
        }
    }

    fun getAllTheContacts(): List<SOSContact> =
        useCaseGroup.contactListUseCase.getList()

    fun retrieveSosEmergencyContactList(): List<SOSContact> {
        return useCaseGroup.contactListUseCase.getList()
    }

    fun updateContact(currentList: List<SOSContact>) {
        useCaseGroup.contactListUseCase.setList(currentList)
    }

    /**
     * No duplicate check is made, so adding the same contact twice stores it twice.
     */
    fun addNewContact(contact: SOSContact) {
        SOSLogger.i(mTag, "addNewContact [${contact.name},${contact.number}]")
        val currentList = getAllTheContacts().toMutableList()
        currentList.add(contact)
        useCaseGroup.contactListUseCase.setList(currentList.toList())
    }

    /**
     * New contacts go after the existing ones; for example, 2 stored plus 3 given writes and
     * returns a 5-item list.
     */
    fun addNewContactMultiple(contacts:List<SOSContact>):List<SOSContact> {
        SOSLogger.i(mTag, "addNewContactMultiple: size = [${contacts.size}]")
        val allTheContacts = getAllTheContacts().toMutableList()
        allTheContacts.addAll(contacts)
        val finalList = allTheContacts.toList()
        useCaseGroup.contactListUseCase.setList(finalList)
        return finalList
    }

    /**
     * Releases the use case when the view model is discarded.
     */
    override fun onCleared() {
        useCaseGroup.destroy()
        super.onCleared()
    }
}

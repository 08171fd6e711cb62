/*
 * Gives the delete screen read and write access to the stored contact list. Both getters return
 * the use case's getList result, and updateContactList replaces the list through setList.
 */
package com.samsung.wearable.bandplugin.sos.common.features.deletecontact

import androidx.lifecycle.ViewModel
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact

class SOSDeleteContactViewModel(private val useCaseGroup: SOSDeleteContactUseCaseGroup) : ViewModel() {

    fun retrieveSosEmergencyContactList():List<SOSContact> {
        return useCaseGroup.contactListUseCase.getList()
    }
    fun getAllTheContacts() :List<SOSContact>{
        return useCaseGroup.contactListUseCase.getList()
    }

    //update the list when contact is deleted
    fun updateContactList(contactList:List<SOSContact>){
        useCaseGroup.contactListUseCase.setList(contactList)
    }


}

/*
 * Backs the main SOS screen by delegating to the use-case group. Contact edits read the current
 * list, append to a copy and write the whole list back through setList. Fall-detection and
 * send-message-to values are read from their own use cases. The group is initialised in a
 * coroutine on viewModelScope when the ViewModel is built, and destroyed in onCleared.
 */
package com.samsung.wearable.bandplugin.sos.ui.v2.main

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import kotlinx.coroutines.launch

class SOSMainViewModelV2(private val useCaseGroup: SOSMainUseCaseGroupV2) : ViewModel() {
    private val mInterface = HostManagerInterface.getInstance()

    private val mTag = "SOSMainViewModelV2"

    /** Returns the current SOS contact list. */
    fun retrieveSosEmergencyContactList(): List<SOSContact> =
        useCaseGroup.contactListUseCase.getList()

    fun updateContactList(contactList:List<SOSContact>){
        useCaseGroup.contactListUseCase.setList(contactList)
    }

    /**
     * Appends at the end without checking for duplicates; for example, a stored list of 2 plus one
     * contact writes and returns a list of 3.
     */
    fun addNewContact(contact: SOSContact): List<SOSContact> {
        SOSLogger.i(mTag, "addNewContact: single [${contact.name}]")
        val oldList = allTheContacts
        val newList = oldList.toMutableList()
        newList.add(contact)
        val newList2 = newList.toList()
        useCaseGroup.contactListUseCase.setList(newList2)
        return newList2
    }

    /**
     * An empty contacts list writes back the current list unchanged.
     */
    fun addNewContactMultiple(contacts: List<SOSContact>): List<SOSContact> {
        SOSLogger.i(mTag, "addNewContactMultiple: multiple [${contacts.size}]")
        val oldList = allTheContacts
        val newList = oldList.toMutableList()
        newList.addAll(contacts)
        val newList2 = newList.toList()
        useCaseGroup.contactListUseCase.setList(newList2)
        return newList2
    }

    /**
     * Property initialisers run in declaration order, so this and sendMessageToText are read once
     * at construction, before the init block below launches useCaseGroup.init().
     */
    val fallDetectionStatus = useCaseGroup.fdStatusUseCase.fallDetectionStatus

    val sendMessageToText = useCaseGroup.sendMessageToUseCase.getSendMessageTo()

    fun changeDetectFallsStatus(status:Boolean){
        useCaseGroup.fdStatusUseCase.setStatus(status)
    }

    /**
     * This is a getter, not a stored value: every read queries the contact-list use case again, so
     * the add methods start from its latest list.
     */
    val allTheContacts get() = useCaseGroup.contactListUseCase.getList()

    /** Returns true if the SOS contact list contains a TOS emergency contact. */
    fun isEmergencyContactExistForTos(): Boolean =
        useCaseGroup.contactListUseCase.isTOSEmergencyContactExist()

    /** Returns true when the phone is a Samsung TOS device. */
    fun isPhoneTosAndSamsung(): Boolean = SOSUtils.isPhoneTosAndSamsung()

    override fun onCleared() {
        useCaseGroup.destroy()
        super.onCleared()
    }

    init {
        viewModelScope.launch {
            useCaseGroup.init()
            // Re-init the contact-list change listener after the use cases have been initialised.
            mInterface.reInitContactListChangeObserverIfNeeded()
        }
    }

    /**
     * Computed on first access and cached for the ViewModel's lifetime.
     */
    val medicalInfoMenuVisibility : Int by lazy {
        if (SharedCommonUtils.isSamsungDevice()) {
            // Phone is SAM and so supporting medical info menu
            View.VISIBLE
        } else View.GONE
    }

}

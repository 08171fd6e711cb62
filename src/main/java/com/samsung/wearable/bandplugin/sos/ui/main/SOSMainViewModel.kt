package com.samsung.wearable.bandplugin.sos.ui.main

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import kotlinx.coroutines.launch

class SOSMainViewModel(private val useCaseGroup: SOSMainUseCaseGroup) : ViewModel() {
    private val mInterface = HostManagerInterface.getInstance()
    private val mTag = "SOSMainViewModel"
    // data
    val sendSosStatus = useCaseGroup.sendSosStatusUseCase.sendSosStatus
    val fallDetectionStatus = useCaseGroup.fdStatusUseCase.fallDetectionStatus
    val sendMessageToText = useCaseGroup.sendMessageToUseCase.getSendMessageTo()

    /**
     * View configuration for Medical information
     */
    val medicalInfoMenuVisibility by lazy {
        // Lazy, so the device check runs once on first read and the result is kept for the
        // ViewModel's life.
        if (SharedCommonUtils.isSamsungDevice()) {
            View.VISIBLE
        } else {
        // view is GONE in a case of Third party device
            View.GONE
        }
    }
    init {
        // The contact observer re-init runs only after useCaseGroup.init() returns, within the
        // same coroutine.
        viewModelScope.launch {
            useCaseGroup.init()
            mInterface.reInitContactListChangeObserverIfNeeded()
        }
    }

    /**
     * Update UseCases with new status of Detect Falls
     * @param status true Enable, false Disable
     */
    fun changeDetectFallsStatus(status : Boolean) {
        useCaseGroup.fdStatusUseCase.setStatus(status)
    }

    /**
     * Update UseCases with new status of Send SOS Messages
     * @param status true Enable, false Disable
     */
    fun changeSendSosStatus(status : Boolean) {
        useCaseGroup.sendSosStatusUseCase.setStatus(status)
    }

    /**
     * Use cases are released before the base class finishes clearing.
     */
    override fun onCleared() {
        useCaseGroup.destroy()
        super.onCleared()
    }

    /**
     * Returns the same data as allTheContacts. Both fetch anew from the use case on every call.
     */
    fun retrieveSosEmergencyContactList(): List<SOSContact> {
        return useCaseGroup.contactListUseCase.getList()
    }

    val allTheContacts: List<SOSContact>
        get() = useCaseGroup.contactListUseCase.getList()

    /**
     * Reads, appends one and writes the whole list back. For example, 3 stored plus 1 gives 4.
     * Duplicates are not checked.
     */
    fun addNewContact(contact: SOSContact): List<SOSContact> {
        SOSLogger.i(mTag, "addNewContact: single [${contact.name}]")
        val list = allTheContacts.toMutableList()
        list.add(contact)
        val newList = list.toList()
        useCaseGroup.contactListUseCase.setList(newList)
        return newList
    }

    /**
     * Appends the batch in the given order. An empty batch rewrites the current list unchanged.
     */
    fun addNewContactMultiple(contacts: List<SOSContact>): List<SOSContact> {
        SOSLogger.i(mTag, "addNewContactMultiple: multiple [${contacts.size}]")
        val list = allTheContacts.toMutableList()
        list.addAll(contacts)
        val newList = list.toList()
        useCaseGroup.contactListUseCase.setList(newList)
        return newList
    }

    fun updateContactList(contactList: List<SOSContact>) {
        // Replaces the stored list exactly as given, with no merge with the current contacts.
        useCaseGroup.contactListUseCase.setList(contactList)
    }

    /**
     * Update UseCases with new status for China Third Party Condition
     * @param status true Enable, false Disable
     */
    fun storeChinaThirdPartyConditionStatus(status: Boolean) {
        // Unlike the detect-falls screen, the caller supplies the value stored here.
        useCaseGroup.chinaThirdPartyUseCase.setStatus(status)
    }

    /**
     * Retrieve the current status of the China Third Party Condition
     */
    fun getChinaThirdPartyConditionStatus(): Boolean {
        return useCaseGroup.chinaThirdPartyUseCase.getStatus()
    }

    val isEmergencyContactExistForTos
        get() = useCaseGroup.contactListUseCase.isTOSEmergencyContactExist()

    val isPhoneTosAndSamsung
        get() = SOSUtils.isPhoneTosAndSamsung()
}

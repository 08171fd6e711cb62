/*
 * Passes contact-list reads, writes and listener registration for a device straight through to the
 * HostManagerInterface singleton, with no caching of its own.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.contactlist

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.hostmanager.aidl.sos.ISOSEmergencyContactListChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact

class SOSContactListRepository {
    /**
     * The singleton is fetched once, when the repository is constructed.
     */
    private val mInterface = HostManagerInterface.getInstance()

    fun getList(deviceId: String) : List<SOSContact> {
        return mInterface.getSosEmergencyContactList(deviceId)
    }

    fun isTOSEmergencyContactExist() : Boolean {
        return mInterface.isEmergencyContactExistForTos()
    }

    fun setList(deviceId: String, list: List<SOSContact>) {
        mInterface.changeSosEmergencyContactList(deviceId, list)
    }

    /**
     * Expects the same tag that was given to setListener.
     */
    fun removeListener(tag: String) {
        mInterface.removeSOSEmergencyContactListChangeListener(tag)
    }

    fun setListener(tag: String, listener: ISOSEmergencyContactListChangeListener) {
        mInterface.addSOSEmergencyContactListChangeListener(tag, listener)
    }
}

/*
 * Wraps the host manager singleton for one boolean SOS value, always using the SOSSendSOSStatus
 * request ids to get it, change it, and add or remove a change listener by tag. Each request id is
 * the ordinal of a SOSConstants enum constant, so the order of those constants decides the id that
 * is sent. Callers must remove a listener with the same tag they registered it under.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.sendsos

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.constant.SOSConstants

class SOSSendSosStatusRepository {
    private val mInterface = HostManagerInterface.getInstance()

    fun getStatus(deviceId: String): Boolean {
        // Synchronous read that keeps only boolData.
        return mInterface.getSosData(
            deviceId,
            SOSConstants.GetValueReqId.SOSSendSOSStatus.ordinal
        ).boolData
    }

    fun setStatus(deviceId: String, status: Boolean) {
        // The outgoing SOSData has only boolData set.
        mInterface.changeSosSettings(
            deviceId,
            SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal,
            SOSData(boolData = status)
        )
    }

    fun setListener(tag: String, listener: ISOSDataChangeListener) {
        mInterface.addSosDataChangeListener(
            tag,
            SOSConstants.AddListenerReqId.SOSSendSOSStatus.ordinal,
            listener
        )
    }

    fun removeListener(tag: String) {
        mInterface.removeSosDataChangeListener(
            tag,
            SOSConstants.RemoveListenerReqId.SOSSendSOSStatus.ordinal
        )
    }
}

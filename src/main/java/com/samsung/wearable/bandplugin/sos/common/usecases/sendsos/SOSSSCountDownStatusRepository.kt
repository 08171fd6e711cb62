/*
 * Wraps the host manager singleton for one boolean SOS value, always using the SSCountDownStatus
 * request ids to read it, write it, and register or unregister a change listener. Each request id
 * is the ordinal of a SOSConstants enum constant, so changing the order of those constants changes
 * the id sent. Listeners are keyed by tag, so the tag given to setListener must be reused for
 * removeListener.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.sendsos

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.constant.SOSConstants

class SOSSSCountDownStatusRepository {
    private val mInterface = HostManagerInterface.getInstance()

    fun getStatus(deviceId: String): Boolean {
        // Synchronous read that keeps only boolData.
        return mInterface.getSosData(
            deviceId,
            SOSConstants.GetValueReqId.SSCountDownStatus.ordinal
        ).boolData
    }

    fun setStatus(deviceId: String, status: Boolean) {
        // Only boolData is filled in on the SOSData that is sent.
        mInterface.changeSosSettings(
            deviceId,
            SOSConstants.ChangeValueReqId.SSCountDownStatus.ordinal,
            SOSData(boolData = status)
        )
    }

    fun setListener(
        tag: String,
        listener: ISOSDataChangeListener
    ) {
        mInterface.addSosDataChangeListener(
            tag,
            SOSConstants.AddListenerReqId.SSCountDownStatus.ordinal,
            listener
        )
    }

    fun removeListener(tag: String) {
        mInterface.removeSosDataChangeListener(
            tag,
            SOSConstants.RemoveListenerReqId.SSCountDownStatus.ordinal
        )
    }
}

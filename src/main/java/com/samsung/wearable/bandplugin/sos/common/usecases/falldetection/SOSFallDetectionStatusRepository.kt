/*
 * Wraps the host manager singleton for one boolean SOS value, always using the
 * SOSFDDetectFallState request ids to read it, write it, and register or unregister a change
 * listener by tag. Each request id is the ordinal of a SOSConstants enum constant, so the order of
 * those constants decides the id sent. Removal is keyed only by tag and request id, so callers
 * must reuse the tag they registered with.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.falldetection

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.constant.SOSConstants

class SOSFallDetectionStatusRepository {
    private val mInterface = HostManagerInterface.getInstance()

    fun getStatus(deviceId: String): Boolean {
        // Reads synchronously and returns only boolData from the result.
        return mInterface.getSosData(
            deviceId,
            SOSConstants.GetValueReqId.SOSFDDetectFallState.ordinal
        ).boolData
    }

    fun setStatus(deviceId: String, status: Boolean) {
        // Only boolData is set on the outgoing SOSData.
        mInterface.changeSosSettings(
            deviceId,
            SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal,
            SOSData(boolData = status)
        )
    }

    fun setListener(tag: String, listener: ISOSDataChangeListener) {
        mInterface.addSosDataChangeListener(
            tag,
            SOSConstants.AddListenerReqId.SOSFDDetectFallState.ordinal,
            listener
        )
    }

    fun removeListener(tag: String) {
        mInterface.removeSosDataChangeListener(
            tag,
            SOSConstants.RemoveListenerReqId.SOSFDDetectFallState.ordinal
        )
    }
}

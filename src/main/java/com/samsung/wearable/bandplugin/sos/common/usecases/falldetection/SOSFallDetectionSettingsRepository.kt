/*
 * Wraps the host manager singleton for one integer SOS setting, always using the
 * SOSWhenToDetectFallStatus request ids to read it, write it, and add or remove a change listener.
 * Each request id is the ordinal of a SOSConstants enum constant, so reordering those enum
 * constants changes the id sent to the host. Listeners are stored and removed by tag, so a caller
 * must pass the same tag to setListener and removeListener.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.falldetection

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.constant.SOSConstants

class SOSFallDetectionSettingsRepository {
    private val mInterface = HostManagerInterface.getInstance()

    fun getStatus(deviceId: String): Int {
        // Reads synchronously and keeps only the intData field of the returned SOSData.
        return mInterface.getSosData(
            deviceId,
            SOSConstants.GetValueReqId.SOSWhenToDetectFallStatus.ordinal
        ).intData
    }

    fun setStatus(deviceId: String, status: Int) {
        // Sends a SOSData with only intData set; its other fields keep their defaults.
        mInterface.changeSosSettings(
            deviceId,
            SOSConstants.ChangeValueReqId.SOSWhenToDetectFallStatus.ordinal,
            SOSData(intData = status)
        )
    }

    fun setListener(tag: String, listener: ISOSDataChangeListener) {
        mInterface.addSosDataChangeListener(
            tag,
            SOSConstants.AddListenerReqId.SOSWhenToDetectFallStatus.ordinal,
            listener
        )
    }

    fun removeListener(tag: String) {
        mInterface.removeSosDataChangeListener(
            tag,
            SOSConstants.RemoveListenerReqId.SOSWhenToDetectFallStatus.ordinal
        )
    }
}

/*
 * Reads and watches a device's "send message to" text through the host manager. Each call picks
 * the data item by the ordinal of a SOSConstants enum entry.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.contactlist

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener
import com.samsung.wearable.hostmanager.constant.SOSConstants

class SOSSendMessageToRepository {
    private val mInterface = HostManagerInterface.getInstance()

    fun getText(deviceId: String) : String? {
        // Returns the stringData of the fetched SOSData, which may be null.
        return mInterface.getSosData(deviceId, SOSConstants.GetValueReqId.SOSSendMessageToText.ordinal).stringData
    }

    fun removeListener(tag: String) {
        mInterface.removeSosDataChangeListener(tag, SOSConstants.RemoveListenerReqId.SOSSendMessageToText.ordinal)
    }

    fun setListener(tag: String, listener: ISOSDataChangeListener) {
        mInterface.addSosDataChangeListener(tag, SOSConstants.AddListenerReqId.SOSSendMessageToText.ordinal, listener)
    }
}

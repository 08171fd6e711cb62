/*
 * Reads and writes one boolean SOS condition for a watch through the host manager singleton, using
 * the ordinal of the ChinaThirdPartyConditionStatus enum constants as request ids. Unlike the
 * other repositories in the document, it offers no change listener, so callers must read it again
 * to see a new value.
 */
package com.samsung.wearable.bandplugin.sos.common.usecases.permissions

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.constant.SOSConstants

class SOSChinaThirdPartyConditionRepository {
    private val mInterface = HostManagerInterface.getInstance()

    fun getStatus(watchId: String): Boolean {
        // Synchronous read that returns only the boolData field.
        return mInterface.getSosData(
            watchId,
            SOSConstants.GetValueReqId.ChinaThirdPartyConditionStatus.ordinal
        ).boolData
    }

    fun setStatus(watchId: String, status: Boolean) {
        mInterface.changeSosSettings(
            watchId,
            SOSConstants.ChangeValueReqId.ChinaThirdPartyConditionStatus.ordinal,
            SOSData(boolData = status)
        )
    }
}

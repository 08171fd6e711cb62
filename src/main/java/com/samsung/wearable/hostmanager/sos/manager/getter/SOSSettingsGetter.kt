/*
 * Answers settings queries for one device by matching a numeric request id against the ordinals of
 * SOSConstants.GetValueReqId, reading the value from sosService.preferences and wrapping it in
 * SOSData. The contact-list getter and the emergency-contact check pass straight through to
 * preferences and SOSApiFromContact. An unknown id is logged and yields an empty SOSData.
 */
package com.samsung.wearable.hostmanager.sos.manager.getter

import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.tosmigration.SOSApiFromContact

class SOSSettingsGetter(private val sosService: SOSService) {
    companion object {
        private const val TAG: String = "SOSSettingsGetter"
    }

    /**
     * requestId must be a GetValueReqId ordinal, so reordering that enum changes which branch a
     * given number selects. Each known branch fills exactly one SOSData field, and callers must
     * read the field that matches their request.
     */
    fun getSOSData(deviceId: String, requestId: Int): SOSData {
        return if (requestId == SOSConstants.GetValueReqId.SOSSendSOSStatus.ordinal) {
            SOSData(boolData = sosService.preferences.getSOSSendSosStatus(deviceId))
        } else if (requestId == SOSConstants.GetValueReqId.SOSFDDetectFallState.ordinal) {
            SOSData(boolData = sosService.preferences.getSOSFallsDetectStatus(deviceId))
        } else if (requestId == SOSConstants.GetValueReqId.SOSWhenToDetectFallStatus.ordinal) {
            // Unlike the other cases, this value goes into intData rather than
            // boolData.
            SOSData(intData = sosService.preferences.getWhenToDetectFallStatus(deviceId))
        } else if (requestId == SOSConstants.GetValueReqId.SSCountDownStatus.ordinal) {
            SOSData(boolData = sosService.preferences.getSSCountDownStatus(deviceId))
        } else if (requestId == SOSConstants.GetValueReqId.ChinaThirdPartyConditionStatus.ordinal) {
            SOSData(boolData = sosService.preferences.getChinaThirdPartyConditionStatus(deviceId))
        } else if (requestId == SOSConstants.GetValueReqId.SOSSendMessageToText.ordinal) {
            // The contact list comes from the same preferences call that
            // getSOSEmergencyContactList uses, and is flattened into one string.
            SOSData(
                stringData = SOSUtils().prepareSendMessageToPersonString(
                    sosService.preferences.getSOSEmergencyContactList(deviceId)
                )
            )
        } else {
            // No exception is thrown; the caller gets SOSData built only from its default
            // arguments.
            sosE("[SOSSettingsGetter] found unknown request id [$requestId]")
            SOSData()
        }
    }

    fun getSOSEmergencyContactList(watchId: String): List<SOSContact> {
        return sosService.preferences.getSOSEmergencyContactList(watchId)
    }

    fun isEmergencyContactExistForTos(): Boolean {
        // A new SOSApiFromContact is built from the service context on every call.
        return SOSApiFromContact(sosService.context).isEmergencyContactExistForTos()
    }

}

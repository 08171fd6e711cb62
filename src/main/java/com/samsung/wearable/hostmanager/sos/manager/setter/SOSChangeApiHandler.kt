/*
 * Turns SOS change requests into command objects bound to the shared SOSService, then runs them.
 * Contact-list changes are launched on the service's coroutine scope with the IO dispatcher, so
 * the caller returns before the command finishes. Setting changes are matched by request id and
 * executed directly on the calling thread. Unrecognised ids are only logged.
 */
package com.samsung.wearable.hostmanager.sos.manager.setter

import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.aidl.sos.SOSData
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeChinaConditionStatusCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeEmergencyContactCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeFallDetectionStatusCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeSSCountDownStatusCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeSendSOSStatusCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeWhenToDetectFallCommand
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SOSChangeApiHandler(private val sosService: SOSService) {
    private val mTAG = "SOSChangeApiHandler"
    /**
     * The launched Job is not returned, so callers cannot await or cancel this update or learn
     * whether it succeeded.
     */
    fun changeSosEmergencyContactList(deviceID:String, contactList: MutableList<SOSContact>) {
        sosService.coroutineScope.launch(Dispatchers.IO) {
            SOSChangeEmergencyContactCommand(sosService,deviceID, contactList).execute()
        }
    }

    fun changeSosSettings(deviceId: String, requestId: Int, data: SOSData) {
        // Request ids are compared with enum ordinals, so reordering or inserting ChangeValueReqId
        // constants changes which command an id selects; for example, id 2 selects whatever
        // constant sits third. Only SOSWhenToDetectFallStatus reads intData, while the other four
        // read boolData.
        val command: SOSCommand? = if (requestId == SOSConstants.ChangeValueReqId.SOSSendSOSStatus.ordinal) {
            SOSChangeSendSOSStatusCommand(sosService,deviceId, data.boolData)
        } else if (requestId == SOSConstants.ChangeValueReqId.SOSFDDetectFallState.ordinal) {
            SOSChangeFallDetectionStatusCommand(sosService,deviceId, data.boolData)
        } else if (requestId == SOSConstants.ChangeValueReqId.SOSWhenToDetectFallStatus.ordinal) {
            SOSChangeWhenToDetectFallCommand(sosService,deviceId, data.intData)
        } else if(requestId == SOSConstants.ChangeValueReqId.SSCountDownStatus.ordinal){
            SOSChangeSSCountDownStatusCommand(sosService, deviceId, data.boolData)
        } else if (requestId == SOSConstants.ChangeValueReqId.ChinaThirdPartyConditionStatus.ordinal){
            SOSChangeChinaConditionStatusCommand(sosService, deviceId, data.boolData)
        } else {
            null
        }

        // This runs synchronously. An id matching none of the five ordinals yields null and is
        // only logged, with nothing reported back to the caller.
        if (command != null) {
            command.execute()
        } else {
            sosE("[$mTAG] Unknown request id [$requestId]")
        }
    }

}

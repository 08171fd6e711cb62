/*
 * Clears the SOS state for one device without informing contacts. It stores the triggered flag as
 * false and then asks the device to cancel its SOS activities. Unlike
 * SOSEmergencyCanceledReqCommand, it sends no SMS and takes no mediator.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

class SOSChangeEmergencySituationReq(
        private val deviceId: String,
        private val sosService: SOSService) : SOSCommand {

    /**
     * The flag is cleared before the message is sent. The stored state is therefore false even
     * when the send fails.
     */
    override fun execute() {
        sosI2("[$TAG] execute: [$deviceId]")

        //1. Set the stored SOS triggered status to false
        sosService.preferences.storeSOSTriggeredStatus(deviceId, false)

        //2. Send msg to watch canceling all SOS related activities
        sosService.messageSender
            .sendSosMsgEmergencyCanceledReq(deviceId, object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendSosMsgEmergencyCanceledReq onMessageSendSuccessful()")
                }
            }, object : OnFailedCallBack {
                // A failed cancel request is only logged. The device is not asked again, and the
                // stored flag stays false.
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendSosMsgEmergencyCanceledReq onMessageSendFailed()")
                }
            })
    }

    companion object {
        private const val TAG = "SOSChangeEmergencySituationReq"
    }

}

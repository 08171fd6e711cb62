/*
 * Answers a cancel request coming from the device. It first runs SOSEmergencySMSSendCommand with
 * the FOURTH_SMS state to tell contacts that sharing stopped, and clears the stored triggered
 * flag. Only then does it send the cancel response. The SMS step and the flag reset run before the
 * response and do not depend on its result.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered

import com.samsung.wearable.hostmanager.R
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator

class SOSEmergencyCanceledReqCommand(
        private val sosService: SOSService,
        private val deviceId: String,
        private val sosMediator: SOSMediator)
    : SOSCommand {

    override fun execute() {
        sosI2("[$TAG], execute: [$deviceId]")

        // Runs before the response is sent. Contacts are notified and the flag is cleared even if
        // the response later fails.
        sendEmergencySharingStoppedMessage()

        // Respond back to the cancel request
        sosService.messageSender
                .sendSosMsgEmergencyCanceledRes(deviceId, object : OnSuccessCallBack {
                    override fun onMessageSendSuccessful() {
                        sosI("[$TAG] sendSosMsgEmergencyCanceledRes onMessageSendSuccessful()")

                    }
                }, object : OnFailedCallBack {
                    // A failed response is only logged. The SMS has already been handed off and
                    // the flag already cleared, and neither is undone.
                    override fun onMessageSendFailed() {
                        sosE("[$TAG] sendSosMsgEmergencyCanceledRes onMessageSendFailed()")

                    }
                })
    }

    /**
     * The flag is reset after the SMS command's execute() returns. If that command throws, the
     * flag is left as it was.
     */
    private fun sendEmergencySharingStoppedMessage() {
        SOSEmergencySMSSendCommand(sosService, deviceId,
                sosService.context.getString(R.string.sos_emergency_sharing_stopped_text),
                SOSConstants.SOSSendSMSState.FOURTH_SMS.state, sosMediator)
                .execute()

        // Clearing the stored SOS triggered status
        sosService.preferences.storeSOSTriggeredStatus(deviceId, false)
    }

    companion object {
        private const val TAG = "SOSEmergencyCanceledReqCommand"
    }

}

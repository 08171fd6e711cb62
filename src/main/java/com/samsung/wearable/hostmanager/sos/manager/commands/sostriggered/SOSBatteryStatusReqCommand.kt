/*
 * Handles a battery-status request for one device during an SOS. It first sends a battery-status
 * response message back to the device. It then formats an SMS from a string resource and the
 * reported battery value. Finally it hands that SMS to SOSEmergencySMSSendCommand tagged with the
 * BATTERY_STATUS state. Both callbacks only log, and the SMS step starts without checking the
 * response's send result.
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

/**
 * batteryStatus is put into the SMS text unchanged, with no range check or conversion to a
 * percentage.
 */
class SOSBatteryStatusReqCommand(
        private val sosService: SOSService,
        private val deviceId: String,
        private val batteryStatus: Int,
        private val sosMediator: SOSMediator)
    : SOSCommand {

    override fun execute() {
        sosI2("[$TAG] execute: [$deviceId][$batteryStatus]")

        // The response goes out before the SMS step. If the send fails, only an error log results:
        // there is no retry, and the SMS is still sent.
        sosService.messageSender
                .sendBatteryStatusMsgRes(deviceId, object : OnSuccessCallBack {
                    override fun onMessageSendSuccessful() {
                        sosI("[$TAG] sendBatteryStatusMsgRes onMessageSendSuccessful()")
                    }
                }, object : OnFailedCallBack {
                    override fun onMessageSendFailed() {
                        sosE("[$TAG] sendBatteryStatusMsgRes onMessageSendFailed()")
                    }
                })

        val smsText = sosService.context.getString(R.string.sos_sms_battery_status_text)
        // The resource text is used as the format pattern with the default locale. For example, a
        // %d placeholder and a batteryStatus of 45 give "45" in the text.
        val batteryInfoMsgText = String.format(smsText, batteryStatus)

        // sending the SMS...
        SOSEmergencySMSSendCommand(
                sosService = sosService,
                deviceId = deviceId,
                smsText = batteryInfoMsgText,
                sendSmsState = SOSConstants.SOSSendSMSState.BATTERY_STATUS.state,
                sosMediator = sosMediator
        ).execute()
    }

    companion object {
        private const val TAG = "SOSBatteryStatusReqCommand"
    }

}

/*
 * Handles a device's report of its send-SOS status flag. The flag is saved in preferences under
 * deviceId, callbacks are notified, and a response is sent. Because the store comes first,
 * listeners already see the new value when they are notified.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.rx

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

class SOSHandleSendSOSReqCommand(private val sosService: SOSService, private val deviceId: String, private val status: Boolean): SOSCommand {
    companion object {
        private const val TAG = "SOSHandleSendSOSReqCommand"
    }

    override fun execute() {
        sosI2("[$TAG] execute: [$deviceId][$status]")
        sosService.preferences.storeSOSSendSosStatus(deviceId, status)
        sosService.callbacks.notifySOSSendSosesStatusChanged(deviceId, status)
        // Whether this send succeeds or fails, only a log line follows. The preference and
        // callbacks have already been updated either way.
        sosService.messageSender.sendSendSOSMsgRes(deviceId,
            object: OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendSendSOSMsgRes onMessageSendSuccessful()")
                }
            },
            object: OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendSendSOSMsgRes onMessageSendFailed()")
                }
            })
    }
}

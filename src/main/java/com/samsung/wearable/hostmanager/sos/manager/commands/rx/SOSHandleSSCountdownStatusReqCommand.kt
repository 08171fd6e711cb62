/*
 * Handles a device's report of its countdown status flag. The flag is saved in preferences under
 * deviceId, registered callbacks are told about it, and a response is sent back. Because saving
 * comes before notifying, a listener that reads preferences during the notification sees the new
 * value.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.rx

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

class SOSHandleSSCountdownStatusReqCommand(private val sosService: SOSService, private val deviceId: String, private val status: Boolean): SOSCommand {
    companion object {
        private const val TAG = "SOSHandleSSCountdownStatusReqCommand"
    }

    override fun execute() {
        sosI2("[$TAG] execute [$deviceId][$status]")
        sosService.preferences.storeSSCountDownStatus(deviceId, status)
        sosService.callbacks.notifySSCountDownStatusChanged(deviceId, status)
        // The reply is sent whatever the stored value, and its outcome is only logged. If sending
        // fails, the stored flag and the notification stay in place and nothing is retried.
        sosService.messageSender.sendSSCountdownStatusRes(deviceId,
            object: OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendSSCountdownStatusRes onMessageSendSuccessful()")
                }
            },
            object: OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendSSCountdownStatusRes onMessageSendFailed()")
                }
            })
    }
}

package com.samsung.wearable.hostmanager.sos.manager.commands.rx

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

/**
 * The band switched fall detection on or off: the phone keeps the new status, tells its
 * listeners and answers the band.
 */
class SOSHandleFallDetectionReqCommand(private val sosService: SOSService, private val deviceId: String, private val status: Boolean): SOSCommand {
    companion object {
        private const val TAG = "SOSHandleFallDetectionReqCommand"
    }

    override fun execute() {
        sosI2("[$TAG] execute [$deviceId][$status]")
        sosService.preferences.storeSOSFallsDetectStatus(deviceId, status)
        sosService.callbacks.notifySOSDetectFallStatusChanged(deviceId, status)
        sosService.messageSender.sendDetectFallMsgRes(deviceId,
            object: OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendDetectFallMsgRes onMessageSendSuccessful()")
                }
            },
            object: OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendDetectFallMsgRes onMessageSendFailed()")
                }
            })
    }
}

package com.samsung.wearable.hostmanager.sos.manager.commands.rx

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

/**
 * The band changed when falls are detected (SOSConstants.SOS_FD_SETTING_VALUE_*): the phone keeps
 * the new mode, tells its listeners and answers the band.
 */
class SOSHandleFDSensitivityStatusReqCommand(private val sosService: SOSService, private val deviceId: String, private val status: Int): SOSCommand {
    companion object {
        private const val TAG = "SOSHandleFDSensitivityStatusReqCommand"
    }

    override fun execute() {
        sosI2("[$TAG] execute [$deviceId][$status]")
        sosService.preferences.storeWhenToDetectFallStatus(deviceId, status)
        sosService.callbacks.notifySOSFDSettingsStatusChanged(deviceId, status)
        sosService.messageSender.sendFDWhenToDetectFallRes(deviceId,
            object: OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendFDWhenToDetectFallRes onMessageSendSuccessful()")
                }
            },
            object: OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendFDWhenToDetectFallRes onMessageSendFailed()")
                }
            })
    }
}

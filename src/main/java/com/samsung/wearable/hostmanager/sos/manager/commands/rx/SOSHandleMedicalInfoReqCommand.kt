package com.samsung.wearable.hostmanager.sos.manager.commands.rx

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

/**
 * The band asked for the medical information; the phone answers with it.
 */
class SOSHandleMedicalInfoReqCommand(private val sosService: SOSService, private val deviceId: String): SOSCommand {
    companion object {
        private const val TAG = "SOSHandleMedicalInfoReqCommand"
    }

    override fun execute() {
        sosI2("[$TAG] execute [$deviceId]")
        sosService.messageSender.sendMedicalInfoDataRes(deviceId,
            object: OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendMedicalInfoDataRes onMessageSendSuccessful()")
                }
            },
            object: OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendMedicalInfoDataRes onMessageSendFailed()")
                }
            })
    }
}

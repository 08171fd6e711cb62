package com.samsung.wearable.hostmanager.sos.manager.commands.rx

import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

/**
 * The band asked the phone to show the third-party data agreement (China): the plugin opens its
 * SOS screen with the agreement dialog, which stores the user's answer, and the band gets a reply.
 */
class SOSHandleExposeChinaAgreementDialogCommand(private val sosService: SOSService, private val deviceId: String): SOSCommand {
    companion object {
        private const val TAG = "SOSHandleExposeChinaAgreementDialogCommand"
    }

    override fun execute() {
        sosI2("[$TAG] execute [$deviceId]")
        SOSUtils().launchPluginPage(sosService.context, deviceId, SOSConstants.ACTION_LAUNCH_CHINA_AGREEMENT_DIALOG)
        sosService.messageSender.sendExposeChinaAgreementDialogRes(deviceId,
            object: OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendExposeChinaAgreementDialogRes onMessageSendSuccessful()")
                }
            },
            object: OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendExposeChinaAgreementDialogRes onMessageSendFailed()")
                }
            })
    }
}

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
 * The band asked the phone to show the emergency contacts page: the plugin opens its SOS
 * recipient screen for this band, and the answer says whether the phone has the permissions
 * that the page needs.
 */
class SOSHandleExposeContactPageReqCommand(private val sosService: SOSService, private val deviceId: String): SOSCommand {
    companion object {
        private const val TAG = "SOSHandleExposeContactPageReqCommand"
    }

    override fun execute() {
        sosI2("[$TAG] execute [$deviceId]")
        SOSUtils().launchPluginPage(sosService.context, deviceId, SOSConstants.ACTION_LAUNCH_SOS_RECIPIENT_INTENT_KEY)
        sosService.messageSender.sendExposeContactRes(deviceId, SOSUtils().hasSOSPermission(sosService.context),
            object: OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[$TAG] sendExposeContactRes onMessageSendSuccessful()")
                }
            },
            object: OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[$TAG] sendExposeContactRes onMessageSendFailed()")
                }
            })
    }
}

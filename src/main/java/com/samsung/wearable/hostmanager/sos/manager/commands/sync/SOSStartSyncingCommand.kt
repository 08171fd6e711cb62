/*
 * Asks the watch for its SOS settings for one device and reports three facts from the phone side:
 * whether stored emergency contacts exist, whether SOS permission is held, and a OneUI version
 * level. It runs on the caller's thread and does not wait for a reply, and both callbacks only
 * log. Unlike SOSStartSyncingCommandForTOS, it sends the stored contact list as it is, without
 * reading the phone's contacts first.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.sync

import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

internal class SOSStartSyncingCommand(private val sosService: SOSService, private val deviceId: String) : SOSCommand {

    override fun execute() {
        sosI2("[SOSStartSyncingCommand] execute: device id: $deviceId")

        val emergencyContactList = sosService.preferences.getSOSEmergencyContactList(deviceId)
        // Only emptiness matters: an empty stored list is sent as false, and any contact at all is
        // sent as true.
        val emergencyContactListEmpty = emergencyContactList.isEmpty()
        val hasSOSPermission = SOSUtils().hasSOSPermission(sosService.context)
        // If oneUIOver6 returns true, OneUIVersion.TWO is used; otherwise ONE is used.
        val oneUIVersion = if (SOSUtils().oneUIOver6())
            SOSConstants.OneUIVersion.TWO.value
        else
            SOSConstants.OneUIVersion.ONE.value

        // A send failure is only logged, with no retry and no change to stored state.
        sosService.messageSender.sendSosMsgGetSosSettingReq(deviceId, !emergencyContactListEmpty, hasSOSPermission,
                oneUIVersion,
                object : OnSuccessCallBack {
                    override fun onMessageSendSuccessful() {
                        sosI("[SOSStartSyncingCommand] sendSosMsgGetSosSettingReq onMessageSendSuccessful()")
                    }
                },
                object : OnFailedCallBack {
                    override fun onMessageSendFailed() =
                            sosE("[SOSStartSyncingCommand] sendSosMsgGetSosSettingReq onMessageSendFailed()")
                })
    }

    companion object {
        private const val TAG = "SOSStartSyncingCommand"
    }
}

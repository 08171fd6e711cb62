/*
 * Applies the watch's settings reply to one device's stored SOS preferences. On a first connection
 * the reply is ignored and default settings are applied instead. Otherwise, the send-SOS,
 * fall-detection, countdown and fall-sensitivity values are each compared with what is stored.
 * Only a differing value is stored and reported through sosService.callbacks, so an unchanged
 * reply produces no notifications. In that branch, the trigger status is then handed to the
 * mediator.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.sync

import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.commands.setup.SOSSetDefaultSettingsCommand
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.message.SOSMsgGetSosSettingsRes
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator

internal class SosProcessSettingsResponseCommand(
        private val sosService: SOSService,
        private val deviceId: String,
        private val response: SOSMsgGetSosSettingsRes,
        private val sosMediator: SOSMediator
) : SOSCommand {


    override fun execute() {
        // SOSConnectionStateChangedCommand writes this state. A reconnection or any other value
        // falls through to the comparisons below.
        val connectionState = sosService.preferences.getSOSConnectionState(deviceId)
        sosI2("[SosProcessSettingsResponseCommand] execute [$deviceId][$connectionState]")
        if (connectionState == SWConnectionState.FirstConnection.value) {
            // First connection: apply default settings instead
            SOSSetDefaultSettingsCommand(sosService, deviceId).execute()
            // Returning here also skips the mediator call at the end.
            return
        }

        var sendSOSStatus = response.sendSOSStatus
        // If the stored value and the reply's value differ, the reply's value is stored and then
        // announced; if they are equal, both steps are skipped.
        if (sosService.preferences.getSOSSendSosStatus(deviceId) != sendSOSStatus) {
            // Save sos send status
            sosService.preferences.storeSOSSendSosStatus(deviceId, response.sendSOSStatus)
            // Notify manager
            sosService.callbacks.notifySOSSendSosesStatusChanged(deviceId, response.sendSOSStatus)
        }
        val detectFall = response.fallDetectionStatus
        if (sosService.preferences.getSOSFallsDetectStatus(deviceId) != detectFall) {
            // Save sos fall detect status
            sosService.preferences.storeSOSFallsDetectStatus(deviceId, response.fallDetectionStatus)
            // Notify manager
            sosService.callbacks.notifySOSDetectFallStatusChanged(deviceId, response.fallDetectionStatus)
        }

        val countStatus = response.ssCountdownStatus
        if (sosService.preferences.getSSCountDownStatus(deviceId) != countStatus) {
            // Save sos countdown status
            sosService.preferences.storeSSCountDownStatus(deviceId, response.ssCountdownStatus)
            // Notify manager
            sosService.callbacks.notifySSCountDownStatusChanged(deviceId, response.ssCountdownStatus)
        }
        val fdSettings = response.fdSensitivityMode
        // This follows the same rule as above with the operands swapped, so the outcome of the
        // comparison is the same.
        if (fdSettings != sosService.preferences.getWhenToDetectFallStatus(deviceId)) {
            // Save fd settings status
            sosService.preferences.storeWhenToDetectFallStatus(deviceId, response.fdSensitivityMode)
            // Notify manager
            sosService.callbacks.notifySOSFDSettingsStatusChanged(deviceId, response.fdSensitivityMode)
        }

        // This runs after the four checks whether or not any setting changed, and it passes the
        // reply's trigger status unfiltered.
        sosMediator.getTriggerStatusOnReconnect(deviceId, response.sosTriggerStatus)
    }

    companion object {
        private const val TAG = "SosProcessSettingsResponseCommand"
    }
}

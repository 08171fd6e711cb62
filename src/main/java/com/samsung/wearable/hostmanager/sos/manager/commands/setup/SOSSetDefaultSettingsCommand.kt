/*
 * Applies initial SOS settings for a device unless restored settings are already marked as
 * present. It derives defaults from the user's age and the number of emergency contacts. It then
 * runs the change commands synchronously, one after another. Which commands run depends on
 * oneUIOver6: the newer branch sets only the two fall options. The older branch first sets the
 * China condition (China phones only), send-SOS off and countdown on, then the same fall options.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.setup

import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeChinaConditionStatusCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeFallDetectionStatusCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeSSCountDownStatusCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeSendSOSStatusCommand
import com.samsung.wearable.hostmanager.sos.manager.commands.changes.SOSChangeWhenToDetectFallCommand
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2

class SOSSetDefaultSettingsCommand(private val sosService: SOSService, private val deviceId: String): SOSCommand {
    private val mTag = "SOSSetDefaultSettingsCommand"
    override fun execute() {
        sosI2("[$mTag] execute: [$deviceId]")

        // If the restore flag is true, the method returns at once, so restored values are never
        // overwritten by defaults.
        if (sosService.preferences.getSOSRestoreSettingsStatus(deviceId)) {
            sosI("[$mTag] SOS settings restored and sent to fit3...no need to set default value")
            return
        }

        // get user age; the defaults depend on whether the user is 55 or older
        val userAge = SOSUtils().getSAUserAgeForSOS(sosService.context, deviceId)
        val emergencyContactNumber = sosService.preferences.getSOSEmergencyContactList(deviceId).size
        // Fall detection defaults to on only for users aged 55 or older who have at least one
        // contact. For example, age 60 with 2 contacts gives true, age 60 with 0 contacts gives
        // false, and age 40 with 3 contacts gives false.
        val hasEmergencyContact = userAge >= 55 && emergencyContactNumber > 0
        // The age threshold matches hasEmergencyContact: age 55 gives 0, and age 54 gives 2.
        val fallNotificationType = if (userAge >= 55) 0 else 2
        if (SOSUtils().oneUIOver6()) {
            SOSChangeWhenToDetectFallCommand(sosService, deviceId, fallNotificationType).execute()
            SOSChangeFallDetectionStatusCommand(sosService, deviceId, hasEmergencyContact).execute()
        } else {
            if (SOSUtils().isChinaPhone(sosService.context)) {
                // Both retrievals must return true. Because && short-circuits,
                // retrieveSosSharingPN is not called when retrieveSosCollectionPI is false.
                val sosSendingNotificationQuestionSelected = IUHostManager.getInstance().retrieveSosCollectionPI(deviceId) && IUHostManager.getInstance().retrieveSosSharingPN(deviceId)
                SOSChangeChinaConditionStatusCommand(sosService, deviceId, sosSendingNotificationQuestionSelected).execute()
            }

            SOSChangeSendSOSStatusCommand(sosService, deviceId, false).execute()
            SOSChangeSSCountDownStatusCommand(sosService, deviceId, true).execute()

            // The fall settings are applied last, with the same values as the newer branch, after
            // the send and countdown defaults.
            SOSChangeWhenToDetectFallCommand(sosService, deviceId, fallNotificationType).execute()
            SOSChangeFallDetectionStatusCommand(sosService, deviceId, hasEmergencyContact).execute()
        }
    }
}

/*
 * Refreshes a device's stored emergency contacts from the phone, then sends the same settings
 * request as SOSStartSyncingCommand. The phone list is compared with the stored one. On a change,
 * the phone list is stored and listeners are notified. The list is then read back from
 * preferences, so the contacts flag reflects the refreshed value. Everything runs synchronously on
 * the caller's thread; when SOSConnectionStateChangedCommand calls it, that thread is an IO
 * coroutine.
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
import com.samsung.wearable.hostmanager.sos.tosmigration.SOSApiFromContact

internal class SOSStartSyncingCommandForTOS(private val sosService: SOSService, private val deviceId: String) : SOSCommand {

    override fun execute() {
        sosI2("[SOSStartSyncingCommandForTOS] execute: device id: $deviceId")

        // Get phone emergency contacts list
        val contacts = SOSApiFromContact(sosService.context).getEmergencyContactListFromPhone()
        // This is the stored list before reconciliation, and it is used only for the comparison.
        var list = sosService.preferences.getSOSEmergencyContactList(deviceId)
        // Check if phone contact list is different, if yes then store it and notify
        if (SOSUtils().checkChangeInContact(list, contacts)) {
            // Save emergency contacts to preferences
            sosService.preferences.storeSOSEmergencyContactList(deviceId, contacts)
            // Notify change
            sosService.callbacks.notifySOSEmergencyContactListChanged(deviceId, contacts)
        }

        // Whether emergency contacts exist goes into the settings request
        list = sosService.preferences.getSOSEmergencyContactList(deviceId)
        // The list is read after the possible store. For example, if two contacts were stored and
        // the phone now has none, a detected change stores the empty list and the flag sent
        // becomes false.
        val emergencyContactListEmpty = list.isEmpty()
        val hasSOSPermission = SOSUtils().hasSOSPermission(sosService.context)

        val oneUIVersion = if (SOSUtils().oneUIOver6())
            SOSConstants.OneUIVersion.TWO.value
        else
            SOSConstants.OneUIVersion.ONE.value

        // Failures are only logged, and a contact change that was already stored is not rolled
        // back.
        sosService.messageSender.sendSosMsgGetSosSettingReq(deviceId, !emergencyContactListEmpty, hasSOSPermission,
                oneUIVersion,
                object : OnSuccessCallBack {
                    override fun onMessageSendSuccessful() {
                        sosI("[SOSStartSyncingCommandForTOS] sendSosMsgGetSosSettingReq onMessageSendSuccessful()")
                    }
                },
                object : OnFailedCallBack {
                    override fun onMessageSendFailed() =
                            sosE("[SOSStartSyncingCommandForTOS] sendSosMsgGetSosSettingReq onMessageSendFailed()")
                })
    }

    companion object {
        private const val TAG = "SOSStartSyncingCommandForTOS"
    }
}

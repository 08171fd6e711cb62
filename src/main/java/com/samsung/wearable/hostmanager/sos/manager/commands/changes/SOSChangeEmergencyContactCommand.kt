/*
 * Replaces a device's stored emergency contact list. The peer is told whether the list is
 * non-empty only when the list's emptiness may change. execute compares the stored list size with
 * the new size: on such a change it sends the flag and applies the new list only after a
 * successful send, and otherwise it applies the list at once. Applying stores the list and
 * notifies callbacks. When the new list is empty, applying also turns off the send-SOS and
 * fall-detection statuses and reports both.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.changes

import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI

class SOSChangeEmergencyContactCommand(
    private val sosService: SOSService,
    private val deviceId: String,
    private val contactList: List<SOSContact>
) : SOSCommand {

    private val mTag = "SOSChangeEmergencyContactCommand"

    override fun execute() {
        sosI("[$mTag] execute: [size = ${contactList.size}]")
        val oldSize = sosService.preferences.getSOSEmergencyContactList(deviceId).size
        val newListSize = contactList.size
        // Examples: stored size 0 and new size 2 gives true; 3 and 0 gives true; 3 and 5 gives
        // false, so the list is applied without a message. Stored 0 and new 0 is also true,
        // through the second clause.
        val needUpdateEmergencyMsg = (oldSize == 0 && newListSize > 0) || (newListSize == 0)

        if (needUpdateEmergencyMsg) {
            val shouldSendEmergMsg = newListSize > 0

            sosService.messageSender.sendIsEmergencyContactEmptyReq(
                deviceId,
                shouldSendEmergMsg,
                object : OnSuccessCallBack {
                    override fun onMessageSendSuccessful() {
                        sosI("[$mTag] sendIsEmergencyContactEmptyReq onMessageSendSuccessful()")
                        handleEmergencyContactChange()
                    }
                },
                object : OnFailedCallBack {
                    override fun onMessageSendFailed() {
                        sosE("[$mTag] sendIsEmergencyContactEmptyReq onMessageSendFailed()")
                    }
                }
            )
        } else {
            handleEmergencyContactChange()
        }
    }

    private fun handleEmergencyContactChange() {
        sosService.preferences.storeSOSEmergencyContactList(deviceId, contactList)
        sosService.callbacks.notifySOSEmergencyContactListChanged(deviceId, contactList)

        // An empty contact list switches off both dependent features, writing each to preferences
        // before notifying its listeners.
        if (contactList.isEmpty()) {
            sosService.preferences.storeSOSSendSosStatus(deviceId, false)
            sosService.callbacks.notifySOSSendSosesStatusChanged(deviceId, false)
            sosService.preferences.storeSOSFallsDetectStatus(deviceId, false)
            sosService.callbacks.notifySOSDetectFallStatusChanged(deviceId, false)
        }
    }
}

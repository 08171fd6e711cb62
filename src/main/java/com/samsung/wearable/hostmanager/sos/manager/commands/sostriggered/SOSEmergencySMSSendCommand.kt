/*
 * Sends one SMS text to every emergency contact of a device. Numbers come from SOSUtils. With
 * none, sending is skipped and SOSPerformTaskOnSMSSentCommand runs directly with the same state,
 * so that step is still reached. Otherwise one SosSmsObject is built per number, the list goes to
 * the mediator, and the mediator is then told which numbers and state were triggered. sendSmsState
 * is passed through unchanged and marks which SOS stage the text belongs to.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered

import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SosSmsObject

class SOSEmergencySMSSendCommand(
        private val sosService: SOSService,
        private val deviceId: String,
        private val smsText: String,
        private val sendSmsState: Int,
        private val sosMediator: SOSMediator
) : SOSCommand {

    override fun execute() {
        sosI2("[$TAG] execute: [$deviceId]")

        val participantsNumberList = SOSUtils()
                .getEmergencyContactsNumber(sosService, deviceId)

        // With zero contacts, no SosSmsObject is built and the mediator's send methods are not
        // called. With two numbers, two objects are built and both mediator calls get those two
        // numbers.
        if (participantsNumberList.isEmpty()) {
            sosI("[$TAG] emergency contact empty can't send SMS")
            SOSPerformTaskOnSMSSentCommand(
                    sosService, deviceId, sendSmsState, sosMediator
            ).execute()
        } else {

            val sosSmsObjectsList = mutableListOf<SosSmsObject>()
            // The phone number fills both smsReceiver and messageKey, so duplicate numbers yield
            // duplicate objects.
            participantsNumberList.forEach { phoneNumber ->
                SosSmsObject(
                        smsReceiver = phoneNumber,
                        receiverNode = deviceId,
                        messageKey = phoneNumber,
                        textSms = smsText,
                        smsState = sendSmsState
                ).let { sosSmsObject -> sosSmsObjectsList.add(sosSmsObject) }
            }

            // hand the SMS list over to the mediator for sending
            sosMediator.onTryToSendSMSToContactList(sosSmsObjectsList)

            // Called after the list handoff, with the raw number list rather than the built
            // objects. It carries the same state value.
            sosMediator.onSendSMSTriggeredForContacts(
                    participantsNumberList, sendSmsState)
        }
    }

    companion object {
        private const val TAG = "SOSEmergencySMSSendCommand"
    }

}

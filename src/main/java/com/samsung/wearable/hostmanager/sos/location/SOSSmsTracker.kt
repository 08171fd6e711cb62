/*
 * Tracks, for each SMS-sending state, which contacts an SOS message went to and whether each send
 * succeeded. When every contact's result is in, it reports the batch through
 * SOSPerformTaskOnSMSSentCommand. setSmsTracker appends contacts as unprocessed entries. Each
 * updateSmsTracker call marks one matching entry as processed with its result, and the call that
 * leaves none unprocessed reports the list and empties it. clearOnDisconnect drops all pending
 * lists.
 */
package com.samsung.wearable.hostmanager.sos.location

import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered.SOSPerformTaskOnSMSSentCommand
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSSmsStatusForNumber

class SOSSmsTracker(
    private val sosService: SOSService,
    private val sosMediator: SOSMediator,
) {

    /***************************** Start companion object **********************************************************/
    companion object {
        private const val TAG = "SOSSmsTracker"
    }
    /***************************** End companion object ************************************************************/

    /***************************** Start variable declaration **********************************************************/
    /**
     * Map<SMSPurposeCode, List<SOSSmsStatusForNumber>>
     *
     * Map<sent sos sms state, list of send status per contact number>
     */
    private val smsTracker = mutableMapOf<Int, MutableList<SOSSmsStatusForNumber>>()
    /***************************** End variable declaration ************************************************************/

    /***************************** Start initialization **********************************************************/
    init {
        smsTracker.clear()
    }
    /***************************** End initialization ************************************************************/

    /***************************** Start private methods **********************************************************/
    private fun performTaskOnSMSSent(
        sendSmsState: Int,
        sosSmsStatusForNumbers: MutableList<SOSSmsStatusForNumber>?,
        deviceId: String
    ) {
        sosI2("[$TAG] sendNotificationToDevice: [$deviceId][${sosSmsStatusForNumbers?.size}]")
        val sosSMSSentStatusList: MutableList<Pair<String, Boolean>> = mutableListOf()
        // A null list yields no pairs, and so sends no command.
        sosSmsStatusForNumbers?.forEach { sosSMS ->
            sosSMSSentStatusList.add(
                Pair(
                    sosSMS.number,
                    sosSMS.isSent
                )
            )
        }
        // An empty list sends no command. This covers the case where an update arrives for a state
        // whose list was already emptied.
        if (sosSMSSentStatusList.isNotEmpty()) {
            SOSPerformTaskOnSMSSentCommand(
                sosService = sosService,
                deviceId = deviceId,
                sendSmsState = sendSmsState,
                sosMediator = sosMediator,
                numberMapWithSentStatus = sosSMSSentStatusList
            ).execute()
        }
    }
    /***************************** End private methods ************************************************************/

    /***************************** Start public methods **********************************************************/
    fun clearOnDisconnect() {
        smsTracker.clear()
    }

    fun setSmsTracker(contactList: List<String>, sendSmsState: Int) {
        sosI("[$TAG] setSmsTracker for [${contactList.size}][${sendSmsState}][${contactList.firstOrNull()}]")
        // The list is created only on first use. A second call for the same state appends, so a
        // number listed twice needs two updates before the batch completes.
        if (smsTracker[sendSmsState] == null) {
            smsTracker[sendSmsState] = mutableListOf()
        }

        contactList.forEach { smsPerson ->
            smsTracker[sendSmsState]?.add(
                SOSSmsStatusForNumber(
                    smsPerson,
                    isSent = false
                )
            )
        }
    }

    fun updateSmsTracker(
        sendSmsState: Int,
        number: String,
        isSent: Boolean,
        deviceId: String
    ) {
        sosI2("[$TAG] updateSmsTracker: [$sendSmsState][$number][$isSent]")
        // Searches from the end for an entry that is not yet processed, so repeated updates for a
        // duplicated number take its copies one at a time, newest first.
        val sosIndex = smsTracker[sendSmsState]?.indexOfLast {
            it.number == number && !it.isProcessed
        }

        // An unknown number, or one that is already fully processed, changes nothing, but the
        // completion check below still runs.
        if (sosIndex != null && sosIndex >= 0) {
            smsTracker[sendSmsState]?.set(
                index = sosIndex,
                element = SOSSmsStatusForNumber(
                    number = number,
                    isSent = isSent,
                    isProcessed = true
                )
            )
        }

        // The count is null when this state was never set up, so the completion branch is skipped.
        val remainingPersonCount = smsTracker[sendSmsState]?.filter { person ->
            person.isProcessed.not()
        }?.size

        // All contacts processed, then perform the task
        if (remainingPersonCount == 0) {
            // Results for the BATTERY_STATUS state are collected but never reported. They are only
            // cleared.
            if(sendSmsState != SOSConstants.SOSSendSMSState.BATTERY_STATUS.state) {
                performTaskOnSMSSent(sendSmsState, smsTracker[sendSmsState], deviceId)
            }
            // Clearing after reporting lets the next setSmsTracker for this state start a fresh
            // batch.
            smsTracker[sendSmsState]?.clear()
        }
    }
    /***************************** End public methods ************************************************************/
}

/*
 * Handles the result of one emergency SMS round for a device. It keeps only the numbers flagged as
 * sent, reads the previous send state from preferences and then stores the new one. If no number
 * was sent, it sends at most one failure or stopped notification. Otherwise, for FIRST_SMS it
 * records the trigger time and status and tells sosMediator, then sends one notification per text
 * that prepareNotificationString builds for the current state. sendNotificationReq sends each text
 * to the watch through messageSender and skips empty strings.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.sostriggered

import com.samsung.wearable.hostmanager.R
import com.samsung.wearable.hostmanager.constant.SOSConstants
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.smscontroller.entity.SOSMediator
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Command called to perform task after sms sent
 */
class SOSPerformTaskOnSMSSentCommand(
    private val sosService: SOSService,
    private val deviceId: String,
    private val sendSmsState: Int,
    private val sosMediator: SOSMediator,
    private val numberMapWithSentStatus: MutableList<Pair<String, Boolean>> = mutableListOf()
) : SOSCommand {
    companion object {
        private const val TAG = "SOSPerformTaskOnSMSSentCommand"
    }

    /**
     * Returns one to two texts depending on sendSmsState, or an empty list for any state not
     * matched below. The contact name always comes from the first number, so the list must be
     * non-empty; execute only calls this after its empty check.
     */
    private fun prepareNotificationString(contactList: List<String>): MutableList<String> {
        val result = mutableListOf<String>()
        // contactList[0] would throw on an empty list, which is why the caller returns early when
        // nothing was sent.
        val contactName = SOSUtils().getEmergencyContactForNumber(sosService, deviceId, contactList[0])

        if (sendSmsState == SOSConstants.SOSSendSMSState.FIRST_SMS.state) {
            if (contactList.size == 1) {
                result.add(
                    String.format(
                        sosService.context
                            .getString(R.string.sos_noti_sent_message_to_text1), contactName
                    )
                )
            } else if (contactList.size > 1) {
                // The plural quantity leaves out the named contact. With three entries in
                // contactList, the text names one contact and counts 2 others.
                result.add(
                    sosService.context.resources.getQuantityString(
                        R.plurals.sos_noti_sent_message_to_tex2,
                        contactList.size - 1, contactName,
                        contactList.size - 1
                    )
                )
            }
        } else if (sendSmsState == SOSConstants.SOSSendSMSState.SECOND_SMS_V1.state
            || sendSmsState == SOSConstants.SOSSendSMSState.THIRD_SMS.state
        ) {
            // SECOND_SMS_V1 and THIRD_SMS produce the same two texts: a "current location shared"
            // line and a line saying who received it.
            val noti1 =
                String.format(sosService.context.getString(R.string.sos_noti_current_location_shared))

            // noti2 stays empty only for a zero-size list, and sendNotificationReq then drops it
            // instead of sending a blank notification.
            var noti2 = ""
            if (contactList.size == 1) {
                noti2 = String.format(
                    sosService.context
                        .getString(R.string.sos_noti_shared_location_text1), contactName
                )
            } else if (contactList.size > 1) {
                noti2 = sosService.context.resources.getQuantityString(
                    R.plurals.sos_noti_shared_location_text2,
                    contactList.size - 1, contactName,
                    contactList.size - 1
                )
            }
            result.addAll(listOf(noti1, noti2))
        } else if (sendSmsState == SOSConstants.SOSSendSMSState.SECOND_SMS_V2.state) {
            // SECOND_SMS_V2 differs from the branch above only in this first text, which says the
            // last known location was shared.
            val noti1 =
                String.format(sosService.context.getString(R.string.sos_noti_last_location_shared))

            var noti2 = ""
            if (contactList.size == 1) {
                noti2 = String.format(
                    sosService.context
                        .getString(R.string.sos_noti_shared_location_text1), contactName
                )
            } else if (contactList.size > 1) {
                noti2 = sosService.context.resources.getQuantityString(
                    R.plurals.sos_noti_shared_location_text2,
                    contactList.size - 1, contactName,
                    contactList.size - 1
                )
            }
            result.addAll(listOf(noti1, noti2))
        } else if (sendSmsState == SOSConstants.SOSSendSMSState.LOCATION_SHARE_FAIL.state) {
            // The failure and stopped states need only one fixed text and no contact name.
            result.add(sosService.context.getString(R.string.sos_noti_location_sharing_failed))
        } else if (sendSmsState == SOSConstants.SOSSendSMSState.FOURTH_SMS.state) {
            result.add(sosService.context.getString(R.string.sos_noti_emergency_sharing_stopped))
        }

        return result
    }

    private fun sendNotificationReq(notification: String) {
        // Empty strings are skipped, so callers can pass texts that never got filled without
        // producing a blank notification.
        if (notification.isEmpty()) return

        // Both callbacks only log the outcome; a failed send is not retried and does not change
        // the stored state.
        sosService.messageSender.sendSosMsgEmergencyNotificationReq(deviceId, notification,
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    sosI("[SOSPerformTaskOnSMSSentCommand] sendSosMsgEmergencyNotificationReq onMessageSendSuccessful() $notification")
                }
            },
            object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    sosE("[SOSPerformTaskOnSMSSentCommand] sendSosMsgEmergencyNotificationReq onMessageSendFailed()")
                }
            })
    }

    /**
     * Executes task.
     */
    override fun execute() {
        sosI2("[SOSPerformTaskOnSMSSentCommand], execute: [$deviceId][$sendSmsState][${numberMapWithSentStatus.size}]")

        // The kept numbers stay in list order and duplicates are not removed, so a repeated number
        // raises the count in the plural text.
        val lastSentNumberList = mutableListOf<String>()
        for (item in numberMapWithSentStatus) {
            if (item.second) {
                lastSentNumberList.add(item.first)
            }
        }

        // The old state must be read before it is overwritten on the next line. The check further
        // down needs the previous round's value; if the order were swapped, both values would
        // always be equal.
        val lastSentSmsState =
            sosService.preferences.getSOSLastSentSMSState(deviceId)
        sosService.preferences.storeSOSLastSentSMSState(deviceId, sendSmsState)

        // The list is empty either when no number succeeded or when the command was built with the
        // default empty list. SOSShareLocationCommand does the latter for LOCATION_SHARE_FAIL.
        if (lastSentNumberList.isNullOrEmpty()) {
            if (sendSmsState == SOSConstants.SOSSendSMSState.FIRST_SMS.state) {
                // update notification in case of failure of FIRST_SMS
                val couldntSendNotification =
                    sosService.context.getString(R.string.sos_noti_couldnt_send_sos_text)
                sendNotificationReq(couldntSendNotification)
                // Prepare message to update watch
                SOSChangeEmergencySituationReq(deviceId, sosService).execute()
            } else if (sendSmsState == SOSConstants.SOSSendSMSState.FOURTH_SMS.state) {
                val emergencyStoppedNotification =
                    sosService.context.getString(R.string.sos_noti_emergency_sharing_stopped)
                sendNotificationReq(emergencyStoppedNotification)
            } else {
                // A repeated failing state notifies only once. For example, two
                // LOCATION_SHARE_FAIL rounds in a row send the "location sharing failed" text only
                // on the first round.
                if (lastSentSmsState != sendSmsState) {
                // update notification in case of failure get GPS failure or failure of SECOND_SMS_V1 or THIRD_SMS
                val locationSharingFailedNotification =
                    sosService.context.getString(R.string.sos_noti_location_sharing_failed)
                sendNotificationReq(locationSharingFailedNotification)
                }
            }
            return
        }

        // Only a successful first SMS stamps the trigger time, sets the triggered flag and
        // notifies the mediator. Later states leave these untouched.
        if (sendSmsState == SOSConstants.SOSSendSMSState.FIRST_SMS.state) {
            // Set SOS Triggered At
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val sosTriggeredAt = dateFormat.format(Date())
            sosService.preferences.storeSOSTriggeredAt(deviceId, sosTriggeredAt)
            sosService.preferences.storeSOSTriggeredStatus(deviceId, true)
            sosMediator.onFirstSMSSentSuccess()
        }

        // Each text becomes a separate watch notification, sent in list order.
        val notificationList = prepareNotificationString(lastSentNumberList)
        for (notification in notificationList) {
            sendNotificationReq(notification)
        }
    }
}

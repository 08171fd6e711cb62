/*
 * Handles the sync confirmation broadcast by reading four int extras, each defaulting to 0 when
 * missing. It finds the stored notification by sequence id through the DBProvider of the
 * NotificationData singleton, then rewrites that notification's status from the result and its
 * popUpType. Only the sequence id and the result affect the write; the assigned message id and the
 * sender id are only logged. If the singleton, its provider or the record is missing, an error is
 * logged and nothing is written.
 */
package com.samsung.wearable.hostmanager.notification.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.wearable.providers.notification.data.DBProvider
import com.samsung.wearable.providers.notification.data.NotificationData
import com.samsung.wearable.providers.notification.define.Constants
import com.samsung.wearable.providers.notification.define.NotificationUnit
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.notification.util.NotificationEventUtil

class NotificationSyncConfirmationReceiver : BroadcastReceiver() {

    private val TAG = "NotificationSyncConfirmationReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        NSLog.i(TAG, "onReceive", "action: $action")
        // Any action other than the confirmation string falls through this when without effect.
        when (action) {
            "ACTION_NOTIFICATION_SYNC_CONFIRMATION" -> {
                // A missing sequenceId extra becomes 0 and is looked up as a real id.
                val receivedSeqId =
                    intent!!.getIntExtra("sequenceId", 0)
                val receivedSyncResult =
                    intent.getIntExtra("syncResult", 0)
                val receivedAssignedMsgId =
                    intent.getIntExtra("assignedMsgId", 0)
                val receivedSapSenderId =
                    intent.getIntExtra("sapSenderId", 0)
                NSLog.i(
                    TAG,
                    "onReceive",
                    "action: $action, seqId: $receivedSeqId, result: $receivedSyncResult, assignedMsgId: $receivedAssignedMsgId, sapSenderId: $receivedSapSenderId"
                )
                val notificationData = NotificationData.getInstance()
                if (notificationData != null) {
                    val dbProvider = notificationData.dbProvider
                    if (dbProvider != null) {
                        // The lookup must succeed before any write, because the new status depends
                        // on the stored popUpType.
                        val notificationUnit = dbProvider.getNotificationBySequenceId(receivedSeqId)
                        if (notificationUnit != null) {
                            updateNotiSyncStatusBasedOnConfirmation(
                                dbProvider,
                                notificationUnit,
                                receivedSyncResult
                            )
                        } else {
                            NSLog.e(
                                TAG,
                                "onReceive",
                                "no records for seqId: $receivedSeqId found in the database"
                            )
                        }
                    } else {
                        NSLog.e(TAG, "onReceive", "DbProvider is null")
                    }
                } else {
                    NSLog.e(TAG, "onReceive", "notificationData is null")
                }
            }
        }
    }

    private fun updateNotiSyncStatusBasedOnConfirmation(
        dbProvider: DBProvider,
        notificationUnit: NotificationUnit,
        result: Int,
    ) {
        // The old status is read only so the log line can show the transition.
        val startingSyncStatus = notificationUnit.status
        // The mapping is: result 1 with popUpType 0 gives 4, result 1 with any other popUpType
        // gives 3, and any other result, such as 0 from a missing extra, gives 0. For example,
        // result 1 on a record with popUpType 2 stores 3.
        val updatedSyncStatus = when (result) {
            1 -> {
                when (notificationUnit.popUpType) {
                    0 -> 4
                    else -> 3
                }
            }

            else -> 0
        }
        NSLog.i(
            TAG,
            "updateNotiSyncStatusBasedOnConfirmation",
            "result: ${NotificationEventUtil.NotiSyncConfirmation.toString(result)}, updated sync status from ${
                Constants.NotificationSyncStatus.toString(
                    startingSyncStatus
                )
            } to ${Constants.NotificationSyncStatus.toString(updatedSyncStatus)}"
        )
        // The write is keyed by the record's own sequenceNumber, taken from the row returned by
        // the lookup.
        dbProvider.updateNotificationStatus(notificationUnit.sequenceNumber, updatedSyncStatus)
    }

}

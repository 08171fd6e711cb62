/*
 * Holds the result codes, intent action and bundle keys for a notification sync confirmation, plus
 * a helper that turns a result code into a readable name.
 */
package com.samsung.wearable.providers.notification.util

object NotificationEventUtil {
    object NotiSyncConfirmation {
        const val FAILED = 0
        const val SENT = 1

        const val SYNC_CONFIMATION_INTENT_ACTION = "ACTION_NOTIFICATION_SYNC_CONFIRMATION"
        const val BUNDLE_KEY_SYNC_RESULT = "syncResult"
        const val BUNDLE_KEY_ASSIGNED_MSG_ID = "assignedMsgId"
        const val BUNDLE_KEY_SAP_SENDER_ID = "sapSenderId"
        const val BUNDLE_KEY_SEQUENCE_ID = "sequenceId"
        /**
         * Any code other than 0 or 1 maps to "INVALID"; for example, 2 gives "INVALID".
         */
        fun toString(syncResult: Int): String {
            return when (syncResult) {
                FAILED -> "FAILED"
                SENT -> "SENT"
                else -> "INVALID"
            }
        }
    }
}

/*
 * Enumerates the dialog kinds that ProcessBNRDialog.showDialg switches on, and that its button
 * callbacks pass back to the listener.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils

/**
 * DialogTypes for showing dialogs
 */
enum class DialogType {

    CLOUD_ERROR_DIALOG,
    RESTORE_ALERT_DIALOG,
    RESTORE_NETWORK_CONNECTION_DIALOG,
    RESTORE_CANCELLETION_DIALOG,
    GDPR_ERROR_DIALOG,
    UNKNOWN_ERROR_DIALOG
}

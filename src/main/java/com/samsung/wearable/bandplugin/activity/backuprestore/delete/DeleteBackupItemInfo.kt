package com.samsung.wearable.bandplugin.activity.backuprestore.delete

/**
 * Pairs a device id with the delete status reported for its backup.
 */
data class DeleteBackupItemInfo(
    // Id of the device whose backup is going to be deleted
    var deviceId: String?,
    var status: String?
)

/*
 * Callbacks for restore results, one per outcome: items restored successfully, items that failed,
 * items cancelled, items still in progress, and the initial device list, which may be null.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.restore

import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem

interface RestoreOperationListener {
    fun onReceivedRestoreSuccessList(backupItems : List<BackupItem>)

    fun onReceivedRestoreFailedList(backupItems : List<BackupItem>)

    fun onReceivedRestoreCancelled(backupItems : List<BackupItem>)

    fun onReceivedInitialDeviceItemList(devices: List<DeviceItem>?)

    fun onReceivedRestoreProgressingList(backupItems : List<BackupItem>)
}

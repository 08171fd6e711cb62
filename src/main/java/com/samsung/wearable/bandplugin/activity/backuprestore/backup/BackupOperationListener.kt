/*
 * Callbacks that hand over the backup item list at each stage: initial list, in progress, failed,
 * succeeded and cancelled. Every list argument may be null.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.backup

import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem

import java.util.ArrayList

interface BackupOperationListener {
    fun onReceiveInitialBackupItemList(backupItemList: ArrayList<BackupItem>?)
    fun onReceiveBackupProgressingList(backupItemList: ArrayList<BackupItem>?)
    fun onReceiveBackupFailedList(backupItemList: ArrayList<BackupItem>?)
    fun onReceiveBackupSuccessList(backupItemList: ArrayList<BackupItem>?)
    fun onReceiveBackupCancelled(backupItemList: ArrayList<BackupItem>?)
}

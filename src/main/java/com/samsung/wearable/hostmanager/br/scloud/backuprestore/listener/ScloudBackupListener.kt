/*
 * Callbacks through which a cloud backup run reports item progress, completion with an error code,
 * the last backup time and the backup item list, all as BackupDataInfo entries.
 */
package com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener

import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDataInfo

/**
 * Listener to deliver backup events from Scloud.
 */
interface ScloudBackupListener {
    fun onRecievedScloudBackupProgressResponse(backupDataInfoList: List<BackupDataInfo>)
    fun onRecievedScloudBackupCompleteResponse(backupDataInfoList: List<BackupDataInfo>, errorCode : Int)
    fun onRecievedScloudLastBackupTime(timeStamp: Long)
    fun onRecievedScloudBackupItemResponse(backupDataInfoList: List<BackupDataInfo>)
}

package com.samsung.wearable.hostmanager.br.scloud.bnrfileprocessor

import com.samsung.android.companionservice.backuprestore.restapiservice.utils.BackupFileInfo

/**
 * Listener to deliver the result of backup file preperation.
 */
interface BackupFilePrepareListener {
    /**
     * itemName tells which item the result flag and file list belong to.
     */
    fun onResultBackupFilePrepared(result: Boolean, backupFileInfoList: List<BackupFileInfo>, itemName : String)
}

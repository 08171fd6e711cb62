package com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener

/**
 * Listener to pass the callback of collected module files for backup.
 */
interface AutoBackupFilesCopyListener {
    /**
     * Called when module file collection finishes; the collected items arrive as one String.
     */
    fun onCompleteModuleFilesCollection(backupItems : String)
}

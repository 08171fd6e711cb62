package com.samsung.wearable.hostmanager.br.scloud.bnrfileprocessor

/**
 * Listener to deliver the result of restore file processing.
 */
interface RestoreFileProcessListener {
    /**
     * result reports the outcome for the single item named by backupItem.
     */
    fun onResultFileRestored(result: Boolean, backupItem : String)
}

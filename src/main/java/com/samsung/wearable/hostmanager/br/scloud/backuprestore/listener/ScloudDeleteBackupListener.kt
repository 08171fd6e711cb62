/*
 * Callbacks for deleting cloud backups: progress and completion carry DeleteDataModel items per
 * device, and a separate callback returns the devices that hold backups.
 */
package com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener

import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.DeleteDataModel

/**
 * Listener to deliver delete events from Scloud.
 */
interface ScloudDeleteBackupListener {
    fun onReceivedScloudDeleteBackupProgressResponse(deviceItems: List<DeleteDataModel>)
    fun onReceivedScloudDeleteBackupCompleteResponse(responseCode: Int, deviceItems: List<DeleteDataModel>)
    /**
     * response is nullable, so handle a missing list together with responseCode.
     */
    fun onRecievedBackupDeviceList(responseCode: Int, response: List<BackupDevicesResponseBody>?)
}

/*
 * Callbacks for a cloud restore: progress gives an overall percentage plus per-item
 * RestoreDataModel state, completion gives the final list, and another callback lists backed-up
 * devices.
 */
package com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener

import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.RestoreDataModel

/**
 * Listener to deliver restore events from Scloud.
 */
interface ScloudRestoreListener {
    fun onRecievedScloudRestoreProgressResult(totalPercentage: Int, restoreDataModelList: List<RestoreDataModel>)
    fun onRecievedScloudRestoreCompleteResult(restoreDataModelList: List<RestoreDataModel>)
    /**
     * response may be null, so check it together with result.
     */
    fun onRecievedBackupDeviceList(result: Int, response: List<BackupDevicesResponseBody>?)
}

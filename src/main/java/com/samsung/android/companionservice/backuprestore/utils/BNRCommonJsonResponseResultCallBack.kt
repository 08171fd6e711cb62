/*
 * Receives results of a backup device list request, with code and parsed bodies, and of an
 * auto-backup schedule request.
 */
package com.samsung.android.companionservice.backuprestore.utils

import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody

interface BNRCommonJsonResponseResultCallBack {

    fun onResultBackupDeviceListResponse(responseCode :Int, response :List<BackupDevicesResponseBody>?)

    fun onResultAutoBackupSchedule(errorCode: Int)
}

/*
 * Callback for the backup-deletion flow: it receives the HTTP code together with either the list
 * of backed-up devices or the raw, unparsed result of a delete, and either body may be null.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface

import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import okhttp3.ResponseBody

interface DeleteBackupJsonResponseResultCallback {
    fun onResultBackupDeviceListResponse(response_code: Int, resultBackupDevicesData: List<BackupDevicesResponseBody>?)

    fun onResultDeleteBackupResponse(response_code: Int, downloadData: ResponseBody?)
}

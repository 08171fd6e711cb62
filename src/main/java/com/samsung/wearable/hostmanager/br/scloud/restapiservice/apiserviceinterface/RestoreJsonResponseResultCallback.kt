/*
 * Callback for the restore flow: each method receives the HTTP code and a nullable body, which is
 * the raw download, the parsed restore item list or the list of backed-up devices. The download
 * body is unparsed, so the receiver has to read and close it.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface

import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.RestoreItemsResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import okhttp3.ResponseBody

interface RestoreJsonResponseResultCallback {
    fun onResultDownloadResponse(response_code: Int, downloadData: ResponseBody?)

    fun onResultRestoreItemsResponse(response_code: Int, restoreItemsData: RestoreItemsResponseBody?)

    fun onResultBackupDeviceListResponse(response_code: Int, resultBackupDevicesData: List<BackupDevicesResponseBody>?)
}

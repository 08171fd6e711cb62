/*
 * Declares the callback that hands back the results of the backup REST calls, with one method for
 * each call: set items, commit, file upload, file token, item list and delete items. Each method
 * receives the HTTP response code and the parsed body. Every body parameter is nullable, so an
 * implementer must cope with a response code that has no body to go with it.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface

import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupCommitApiResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupFileTokenResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupFileUploadResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupSetItemsApiResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDeleteItemsApiResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupGetItemResponseBody

interface BackupJsonResponseResultCallback {

    fun onResultBackupSetItemsApiResponse(response_code: Int, resultSetItemsData: BackupSetItemsApiResponseBody?)

    fun onResultBackupCommitApiResponse(response_code: Int, resultCommitRequestData: BackupCommitApiResponseBody?)

    fun onResultBackupFileUploadApiResponse(response_code: Int, resultFileUploadData: BackupFileUploadResponseBody?)

    fun onResultBackupFileTokenApiResponse(response_code: Int, resultTokenData: BackupFileTokenResponseBody?)

    fun onResultBackupGetItemApiResponse(response_code: Int, getItemResponseData: BackupGetItemResponseBody?)

    fun onResultBackupDeleteItemsApiResponse(response_code: Int, deleteItemsData: BackupDeleteItemsApiResponseBody?)
}

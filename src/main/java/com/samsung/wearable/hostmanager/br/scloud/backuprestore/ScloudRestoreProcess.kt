/*
 * Runs cloud restore for a paired watch as a message-driven state machine on one worker
 * HandlerThread. Two tasks share the handler. getBackupDevicesForRestore (task 705) gets account
 * data and authorization, fetches the device list filtered by btAddress and downloads each
 * device's active watchface image. startRestore (task 701) walks the selected items, lists each
 * item's files, downloads them one by one into the restore directory and asks the module provider
 * to restore the item. RestApiService replies come back through restoreJsonResponseResultCallback,
 * and the reply methods turn response codes into the next message, while itemCount, deviceCount,
 * fileCount, targetDeviceId and fileInfoList carry the position between messages. Message 25 ends
 * an item or the task, and an unauthorized-token reply goes through 7028 and 7029 before the step
 * kept in arg2 is retried.
 */
package com.samsung.wearable.hostmanager.br.scloud.backuprestore

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.FileDetails
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.RestoreItem
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.RestoreItemsResponseBody
import com.samsung.android.companionservice.backuprestore.ssbackup.BnRFileInfo
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.BNRScloudUtils
import com.samsung.wearable.hostmanager.br.scloud.BackupRestoreFileUtil
import com.samsung.wearable.hostmanager.br.scloud.BnRState
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener.ScloudRestoreListener
import com.samsung.wearable.hostmanager.br.scloud.bnrfileprocessor.RestoreFileProcessListener
import com.samsung.wearable.hostmanager.br.scloud.pamauthorization.PAMAuthorization
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.RestApiService
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface.RestoreJsonResponseResultCallback
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.RestoreDataModel
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.RestoreFileInfo
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.AuthData
import com.samsung.wearable.hostmanager.br.scloud.util.HashUtil
import com.samsung.wearable.hostmanager.br.scloud.util.ProcessRestoreProgress
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import okhttp3.ResponseBody

/**
 * setBTAddress must be called before getBackupDevicesForRestore, because btAddress selects the
 * account data, the restore directory and the device filter. startRestore does not set
 * restoreFileDir, so its downloads go under whatever directory the last createRestoreDirectory
 * call chose.
 */
class ScloudRestoreProcess(
    val moduleBNRProvider: ModulesBNRServiceProvider,
    val authData: AuthData,
    val pamAuthorization: PAMAuthorization) {

    internal val TAG = "[ScloudRestoreProcess]"

    /**
     * Set by setBTAddress and empty until then; used for the account data request, the restore
     * directory path and filtering the backed-up devices.
     */
    private var btAddress = ""
    /**
     * Device id passed to every items request and download request. Task 701 takes it from
     * startRestore; task 705 moves it through backedUpDeviceList as deviceCount advances.
     */
    private var targetDeviceId = ""
    /**
     * Item names chosen in startRestore; matched by index with selectedCIDList and
     * restoreDataModelList, and read at itemCount.
     */
    private var selectedItemNameList = mutableListOf<String>()
    /**
     * CID per selected item, in the same order as the names; step 7005 copies the entry at
     * itemCount into authData.cid before listing that item's files.
     */
    private var selectedCIDList = mutableListOf<String>()
    /**
     * Files of the item, or the watchface data, from the last successful listing in
     * restoreItemsResponse; replaced rather than appended on each listing, and read at fileCount.
     */
    private var fileInfoList = mutableListOf<RestoreFileInfo>()
    /**
     * One progress entry per selected item, created at 0 percent and PROGRESSING in startRestore;
     * the whole list is passed to every listener callback.
     */
    private var restoreDataModelList = mutableListOf<RestoreDataModel>()
    /**
     * Index of the item being restored in task 701; it advances only in message 25, after an item
     * has finished, failed or been cancelled.
     */
    private var itemCount = 0
    /**
     * Index into backedUpDeviceList of the device whose watchface is being fetched in task 705;
     * once it equals the list size, every device has been visited.
     */
    private var deviceCount = 0
    /**
     * Index of the next file to download in fileInfoList; reset to 0 for each listed item and
     * advanced only after a successful 7008.
     */
    private var fileCount = 0
    /**
     * Time of the last throttled progress report, read by isTimeElapsedToUpdateProgress;
     * startRestore resets it to 0, so the first download report of a restore always goes out.
     */
    private var prevTime = 0L

    /**
     * Base folder for downloads, filled only by createRestoreDirectory from btAddress; module
     * subfolders and the watchface folder are added to it by plain string concatenation.
     */
    var restoreFileDir = ""
    /**
     * Subfolder name under restoreFileDir that holds the downloaded watchface images.
     */
    var activeWatchFaceFolder = "ActiveWatchFaceList"
    val bnRFileInfo = BnRFileInfo()
    /**
     * Result of makeRestoreDirectoryPath in createRestoreDirectory; within this class the save
     * methods only log it.
     */
    var isRestoreDirectoryPathCreated = false

    /**
     * Built at construction with authData, so steps that set authData.cid change the scope of the
     * next request. Each start method sets its callback again.
     */
    private var restApiService: RestApiService? = RestApiService(authData)
    /**
     * Devices from the last successful device-list reply that match btAddress; each entry's
     * watchFace is filled as its image is saved.
     */
    private var backedUpDeviceList = mutableListOf<BackupDevicesResponseBody>()
    /**
     * Receives device-list, progress and completion results. Each start method sets it; a skip
     * clears it, and so does a cancel when no worker is running.
     */
    private var scloudRestoreListener: ScloudRestoreListener? = null
    /**
     * Either "not skip" or "skip". requestToSkipRestoreDeviceListFetching sets "skip", so later
     * 7009, 7010 and download replies stop fetching watchfaces.
     */
    private var restoreDataFetchingState = "not skip"
    /**
     * Last state given to setCurrentBNRState; only RESTORE_CANCEL changes the flow, and it is
     * checked after each download (7008) and in message 25.
     */
    private var bnrCurrentState = BnRState.NONE
    /**
     * Which flow is running: 705 for the device list with watchfaces, 701 for restoring selected
     * items. The shared reply methods and message 25 branch on it.
     */
    private var requestedTask = 0

    /**
     * Supplies the percentage limits, the download percentage per file, the total across items and
     * the read buffer size.
     */
    private var processRestoreProgress = ProcessRestoreProgress()

    /**
     * Token-validation attempts since the last 7001, and reset only there. The first unauthorized
     * reply triggers a validation; the second fails the task.
     */
    private var unauthorizedTokenErrorCount = 0

    /**
     * Thread whose looper runs MessagesHandler; initWorkerThread creates a new one once it has
     * quit or was never started.
     */
    private var workerThread: HandlerThread? = null
    /**
     * Bound to the worker looper in initWorkerThread. stopWorkerThread leaves it set, so the null
     * checks elsewhere only guard the time before the first start.
     */
    private var handler: Handler? = null
    /**
     * Sum of the file sizes in fileInfoList, computed again with each successful listing.
     */
    var totalFileSize : Long = 0L
    /**
     * Set back to 0 with each successful listing.
     */
    var totalDownLoadedFileSize : Long = 0L

    // Callback receiving the module's result for a restored item
    private val restoreFileProcessListener = object: RestoreFileProcessListener {
        // The module provider calls this after requestToModuleForRestore. It finds the item's
        // index by scanning selectedItemNameList for the first equal name, then marks that entry
        // 100 percent and SUCCESS or FAILED according to result. No listener is notified here; the
        // change shows in the next report.
        override fun onResultFileRestored(result: Boolean, backupItem: String) {
            BNRLog.i(TAG, "onResultFileRestored:: result = $result, backupItem = $backupItem")
            var index = 0
            for (itemName in selectedItemNameList) {
                if (itemName == backupItem) {
                    break
                }
                index++
            }
          if (result) {
              restoreDataModelList[index].percentage = 100
              restoreDataModelList[index].status = "SUCCESS"
          } else {
              restoreDataModelList[index].percentage = 100
              restoreDataModelList[index].status = "FAILED"
          }
        }
    }

    /**
     * Callback for receiving different responses from RestAPIService
     */
    private val restoreJsonResponseResultCallback = object : RestoreJsonResponseResultCallback {
        /**
         * On Result Backup Device List Response
         */
        override fun onResultBackupDeviceListResponse(
            responseCode: Int,
            response: List<BackupDevicesResponseBody>?
        ) {
            // Each callback only logs and hands the reply to the matching private method, which
            // picks the next message from the response code.
            BNRLog.i(TAG, "onResultBackupDeviceListResponse")
            backupDevicesResponse(responseCode, response)
        }

        /**
         * On Result Download Response
         */
        override fun onResultDownloadResponse(responseCode: Int, response: ResponseBody?) {
            BNRLog.i(TAG, "onResultDownloadResponse")
            downloadResponse(responseCode, response)
        }

        /**
         * On Result Restore Items Response
         */
        override fun onResultRestoreItemsResponse(responseCode: Int, response: RestoreItemsResponseBody?) {
            BNRLog.i(TAG, "onResultRestoreItemsResponse")
            restoreItemsResponse(responseCode, response)
        }
    }

    /**
     * Handles the restore flow messages on the worker thread
     */
    inner class MessagesHandler : Handler.Callback {
        /**
         * Runs every step on the worker thread. When handler is set, a reply message is taken from
         * its pool first, but only steps that move on at once send it. Steps that start a network
         * or authorization call post their next message from that call's callback. Always returns
         * true, so the message counts as handled.
         */
        override fun handleMessage(msg: Message): Boolean {
            if (handler != null) {
                val response = handler!!.obtainMessage()
                when (msg.what) {
                    // GET_SAMSUNG_ACCOUNT_AUTH_DATA
                    7001 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_SAMSUNG_ACCOUNT_AUTH_DATA")
                        // A fresh start of task 705, so earlier token-validation attempts no
                        // longer count.
                        unauthorizedTokenErrorCount = 0
                        getSamsungAccountData()
                    }
                    // SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED
                    7002 -> {
                        BNRLog.i(TAG, "handleMessage", "SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED")
                        // arg1 0 means the account data was obtained and authorization follows;
                        // any other value ends the task as failed.
                        if (msg.arg1 == 0) {
                            response.what = 7030
                            response.arg1 = 0
                            handler!!.sendMessage(response)
                        } else {
                            response.what = 25
                            response.arg1 = 1
                            handler!!.sendMessage(response)
                        }
                    }
                    // PAM_AUTHORIZATION
                    7030 -> {
                        BNRLog.i(TAG, "handleMessage", "PAM_AUTHORIZATION")
                        pamAuthorizationRequested()
                    }
                    // PAM_AUTHORIZATION_RESPONSE
                    7031 -> {
                        BNRLog.i(TAG, "handleMessage", "PAM_AUTHORIZATION_RESPONSE:: message.arg1 = ${msg.arg1}")
                        // Authorization succeeded, so the device list is requested next; otherwise
                        // the task ends with failure.
                        if (msg.arg1 == 0) {
                            response.what = 7003
                            response.arg1 = 0
                            handler!!.sendMessage(response)
                        } else {
                            response.what = 25
                            response.arg1 = 1
                            handler!!.sendMessage(response)
                        }
                    }
                    // GET_BACKUP_DEVICES_V2: request the restorable device list
                    7003 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_BACKUP_DEVICES_V2")
                        // Sets the CID that scopes the device-list request; the reply comes back
                        // through backupDevicesResponse.
                        authData.cid = "DEVICE_LIST_CID_PLACEHOLDER"
                        restApiService?.getBackupDevicesForRestore()
                    }
                    // GET_BACKUP_DEVICES_V2_RESP
                    7004 -> {
                        // Nothing is posted here; backupDevicesResponse goes straight to 7009 or
                        // ends the task.
                        BNRLog.i(TAG, "handleMessage", "GET_BACKUP_DEVICES_V2_RESP")
                    }
                    // GET_RESTORE_ITEMS_V2: request the files of the current item
                    7005 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_RESTORE_ITEMS_V2")
                        // While an item remains, its files are listed with that item's CID; the
                        // reply reaches restoreItemsResponse, which for task 701 starts the
                        // downloads.
                        if (itemCount < selectedItemNameList.size ) {
                            BNRLog.i(TAG,
                                "targetDeviceId = $targetDeviceId, curCID = ${selectedCIDList[itemCount]}, curItemName = ${selectedItemNameList[itemCount]}")
                            authData.cid = selectedCIDList[itemCount]
                            restApiService?.restoreBackupItems(targetDeviceId)
                        } else {
                            response.what = 25
                            response.arg1 = 0
                            handler!!.sendMessage(response)
                        }
                    }
                    // GET_RESTORE_ITEMS_V2_RESP
                    7006 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_RESTORE_ITEMS_V2_RESP")
                        // arg1 0 sends the listing on to the download step together with its data
                        // bundle; any other value ends the current item as failed.
                        if (msg.arg1 == 0) {
                            response.what = 7007
                            response.arg1 = 0
                            response.data = msg.data
                        } else {
                            response.what = 25
                            response.arg1 = 1
                        }
                        handler!!.sendMessage(response)
                    }
                    // PERFORM_RESTORE_V2: download the next file from the cloud server
                    7007 -> {
                        BNRLog.i(
                            TAG,
                            "handleMessage",
                            "PERFORM_RESTORE_V2: fileCount = $fileCount, fileInfoList size: ${fileInfoList.size}"
                        )
                        // Downloads the file at fileCount using its client key hash and data hash,
                        // and both must be non-empty or the item ends as failed. Example: with 3
                        // files, fileCount 0, 1 and 2 each start a download, and at 3 the item
                        // ends through 25.
                        if (fileCount < fileInfoList.size) {
                            val clientKey = fileInfoList[fileCount].client_key_hash
                            val dataHash = fileInfoList[fileCount].data_hash
                            if (clientKey.isNotEmpty() && dataHash.isNotEmpty()) {
                                restApiService?.binaryDownload(clientKey, dataHash, targetDeviceId)
                            } else {
                                BNRLog.i(TAG, "Received clientKey/dataHash null")
                                response.what = 25
                                response.arg1 = 1
                                handler!!.sendMessage(response)
                            }
                        } else {
                            response.what = 25
                            // arg1 is passed through; after the last successful 7008 it is 0, so
                            // the item counts as downloaded.
                            response.arg1 = msg.arg1
                            handler!!.sendMessage(response)
                        }
                    }
                    // PERFORM_RESTORE_V2_RESP
                    7008 -> {
                        BNRLog.i(TAG, "handleMessage", "PERFORM_RESTORE_V2_RESP = ${bnrCurrentState.name}")
                        // Cancel is checked before the result, so a cancel during a download stops
                        // after that file, even if the file was saved.
                        if (bnrCurrentState == BnRState.RESTORE_CANCEL) {
                            response.what = 25
                            response.arg1 = 1
                            handler!!.sendMessage(response)
                        } else {
                            if (msg.arg1 == 0) {
                                BNRLog.i(TAG, "handleMessage", "PERFORM_RESTORE_V2_RESP >> NO ERROR")
                                response.what = 7007
                                response.arg1 = 0
                                // The index advances only after a successful save; a failed save
                                // ends the item instead of skipping the file.
                                fileCount++
                                handler!!.sendMessage(response)
                            } else {
                                BNRLog.i(TAG, "handleMessage", "PERFORM_RESTORE_V2_RESP >> ERROR")
                                response.what = 25
                                response.arg1 = 1
                                handler!!.sendMessage(response)
                            }
                        }
                    }
                    // GET_WATCHFACE_BACKUP_FILES: request the watchface files of the current device
                    7009 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_WATCHFACE_BACKUP_FILES, restoreDeviceListFetchingState = $restoreDataFetchingState")
                        // Once skipped, no request is made and no message is posted, so the chain
                        // ends here.
                        if (restoreDataFetchingState == "not skip") {
                            // The watchface listing uses its own CID and the current
                            // targetDeviceId; the reply reaches restoreItemsResponse, which for
                            // task 705 posts 7010.
                            authData.cid = "WATCHFACE_CID_PLACEHOLDER"
                            restApiService?.restoreBackupItems(targetDeviceId)
                        } else {
                            BNRLog.i(TAG, "Entered in Else block!")
                        }
                    }
                    // GET_WATCHFACE_BACKUP_FILES_RESP: download the active watchface image
                    7010 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_WATCHFACE_BACKUP_FILES_RESP")
                        var watchFaceFileInfo: RestoreFileInfo? = null
                        // Takes the first entry whose client_key equals
                        // device_active_watchface.png exactly.
                        for (restoreFileInfo in fileInfoList) {
                            BNRLog.d(TAG, "GET_WATCHFACE_BACKUP_FILES_RESP - ${restoreFileInfo.client_key}")
                            if (restoreFileInfo.client_key == "device_active_watchface.png") {
                                watchFaceFileInfo = restoreFileInfo
                                break
                            }
                        }
                        // With that entry found and fetching not skipped, the image is downloaded
                        // and saveDeviceWatchFace advances deviceCount; otherwise the device is
                        // counted here without an image.
                        if (watchFaceFileInfo != null && restoreDataFetchingState == "not skip") {
                            restApiService?.binaryDownload(watchFaceFileInfo.client_key_hash, watchFaceFileInfo.data_hash, targetDeviceId)
                        } else {
                            // Example: with 2 devices and no image for the second, deviceCount
                            // goes from 1 to 2, equals the size, and the list is reported with
                            // status 1.
                            deviceCount++
                            if (deviceCount == backedUpDeviceList.size) {
                                // All backed up devices have been handled
                                if (scloudRestoreListener != null) {
                                    scloudRestoreListener!!.onRecievedBackupDeviceList(1, backedUpDeviceList)
                                }
                                response.what = 25
                                response.arg1 = msg.arg1
                                handler!!.sendMessage(response)
                            } else {
                                // Moves on to the next device and requests its watchface listing.
                                targetDeviceId = backedUpDeviceList[deviceCount].device_id.toString()
                                response.arg1 = 0
                                response.what = 7009
                                handler!!.sendMessage(response)
                            }
                        }
                    }
                    // STOP_SCLOUD_RESTORE_MANAGER
                    25 -> {
                        BNRLog.i(TAG, "handleMessage", "STOP_SCLOUD_RESTORE_MANAGER: bnrCurrentState = ${bnrCurrentState.name}")
                        // 701: restore of the selected items
                        if (requestedTask == 701) {
                            // On cancel the current list is reported as the final result, and this
                            // item's status is left as it is.
                            if (bnrCurrentState == BnRState.RESTORE_CANCEL) {
                                scloudRestoreListener?.onRecievedScloudRestoreCompleteResult(
                                    restoreDataModelList
                                )
                                stopWorkerThread()
                            } else {
                                if (msg.arg1 == 0) {
                                    BNRLog.i(TAG, "NO ERROR - sendRestoreCompleteProgress")
                                    // Marks the item SUCCESS at 100 percent before the module
                                    // restores it; the module's result, when
                                    // restoreFileProcessListener receives it, overwrites that
                                    // status.
                                    sendRestoreCompleteProgress("SUCCESS", itemCount)
                                    //Ask the module to restore the downloaded item
                                    moduleBNRProvider.requestToModuleForRestore(restoreFileProcessListener, selectedItemNameList[itemCount])
                                } else {
                                    BNRLog.i(TAG, "ERROR - sendRestoreCompleteProgress")
                                    sendRestoreCompleteProgress("FAILED", itemCount)
                                }
                            }
                            // Runs for success, failure and cancel alike. Example: with 3 items,
                            // itemCount 2 becomes 3, which is not below 3, so the worker stops.
                            itemCount++
                            if (itemCount < selectedItemNameList.size ) {
                                response.what = 7005
                                response.arg1 = 0
                                handler!!.sendMessage(response)
                            } else {
                                stopWorkerThread()
                            }
                        // 705: fetching of the restorable device list
                        } else if (requestedTask == 705) {
                            BNRLog.i(TAG, "message.arg1 = ${msg.arg1}, requestedTask = $requestedTask")
                            // Task 705: arg1 1 means failure and reports status 0 with no list; a
                            // successful run has already reported the list before posting 25.
                            if (msg.arg1 == 1) {
                                if (scloudRestoreListener != null) {
                                    scloudRestoreListener!!.onRecievedBackupDeviceList(0, null)
                                }
                            }
                            stopWorkerThread()
                        } else {
                            // No task has been requested yet, so only the thread is stopped.
                            stopWorkerThread()
                        }
                    }
                    // CLOUD_TOKEN_VALIDATION_REQUEST
                    7028 -> {
                        // Counted before the check. The first attempt gives 1 and validates the
                        // token; a second gives 2 and fails the task.
                        unauthorizedTokenErrorCount++
                        BNRLog.i(
                            TAG,
                            "handleMessage", "CLOUD_TOKEN_VALIDATION_REQUEST: unauthorizedTokenErrorCount = $unauthorizedTokenErrorCount")
                        if (unauthorizedTokenErrorCount < 2) {
                            // Validates the current cloud token asynchronously. On success 7029
                            // authorizes again and retries the step kept in arg2; otherwise the
                            // task ends as failed.
                            pamAuthorization.validateCloudToken(authData.samsungCloudToken, fun(result) {
                                BNRLog.i(TAG, "result = $result")
                                if (result) {
                                    BNRLog.i(TAG, "Current Request: ${msg.arg2}")
                                    response.what = 7029
                                    response.arg1 = 0
                                    response.arg2 = msg.arg2
                                    handler!!.sendMessage(response)
                                } else {
                                    response.what = 25
                                    response.arg1 = 1
                                    handler!!.sendMessage(response)
                                }
                            })
                        } else {
                            response.what = 25
                            response.arg1 = 1
                            handler!!.sendMessage(response)
                        }
                    }
                    // CLOUD_TOKEN_VALIDATION_RESPONSE: re-authorize, then retry the request kept in arg2
                    7029 -> {
                        BNRLog.i(TAG, "handleMessage", "CLOUD_TOKEN_VALIDATION_RESPONSE")
                        authData.resetSamsungCloudToken() //remove existing token from authData
                        pamAuthorization.pamAuthorizationRequested(fun(result) {
                            BNRLog.i(TAG, "result = $result")
                            if (result) {
                                BNRLog.i(TAG, "Current Request: ${msg.arg2}")
                                // Re-runs the step kept in arg2: 7003, 7005, 7007 or 7009. fileCount and
                                // itemCount were not advanced, so the same file or item is
                                // requested again.
                                response.what = msg.arg2
                                response.arg1 = 0
                            } else {
                                response.what = 25
                                response.arg1 = 1
                            }
                            handler!!.sendMessage(response)
                        })
                    }
                    else -> {
                        // Unknown message codes are only logged.
                        BNRLog.i(TAG, "handleMessage", "Else block is executed!")
                    }
                }
            }
            return true
        }
    }

    /**
     * Requests Samsung account data from AuthData
     */
    private fun getSamsungAccountData() {
        // Asks authData for account data for btAddress. The callback posts 7002 with arg1 0 on
        // success and 1 on failure, and posts nothing while handler is null.
        BNRLog.i(TAG, "getSamsungAccountData")
        authData.getSamsungAccountData(btAddress, fun(result) {
                BNRLog.i(TAG, "result = $result")
                if (handler != null) {
                    val response = handler!!.obtainMessage()
                    response.what = 7002
                    if (result) {
                        response.arg1 = 0
                    } else {
                        response.arg1 = 1
                    }
                    handler!!.sendMessage(response)
                }
        })
    }

    /**
     * PAM Authorization request
     */
    private fun pamAuthorizationRequested() {
        // Same pattern for authorization: the callback posts 7031 with arg1 0 on success and 1 on
        // failure.
        BNRLog.i(TAG, "pamAuthorizationRequested.")
        pamAuthorization.pamAuthorizationRequested(fun(result) {
            BNRLog.i(TAG, "result = $result")
            if (handler != null) {
                val response = handler!!.obtainMessage()
                response.what = 7031
                if (result) {
                    response.arg1 = 0
                } else {
                    response.arg1 = 1
                }
                handler!!.sendMessage(response)
            }
        })
    }

    /**
     * Worker thread to handle restore procedure
     */
    private fun initWorkerThread() {
        // Reuses a running worker thread. Otherwise it creates and starts a new one and binds a
        // new Handler with a fresh MessagesHandler. HandlerThread.getLooper waits until the looper
        // is ready, so a started thread yields a looper here.
        BNRLog.i(TAG, "initWorkerThread")
        if (workerThread != null) {
            if (workerThread!!.isAlive) {
                return
            }
        }
        workerThread = HandlerThread("SCLOUD_BNR_FIT3_PLUGIN")
        workerThread!!.start()
        if (workerThread!!.looper != null) {
            handler = Handler(workerThread!!.looper, MessagesHandler())
        }
    }

    private fun stopWorkerThread() {
        // quit() discards messages still queued, so pending steps are dropped. handler keeps
        // pointing at the old looper, and later sendMessage calls on it are not delivered.
        BNRLog.i(TAG, "stopWorkerThread")
        workerThread?.quit()
        workerThread = null
    }

    /**
     * Filters the backed up devices for the current BT address
     */
    private fun setFilteredDeviceList(backedUpDeviceListResponse: List<BackupDevicesResponseBody>) {
        // Replaces the list with the entries BNRScloudUtils matches to btAddress; the clear
        // empties the old list object before the new one replaces it.
        backedUpDeviceList.clear()
        backedUpDeviceList = BNRScloudUtils().getFilteredDeviceList(btAddress, backedUpDeviceListResponse).toMutableList()
    }

    /**
     * Handles the backed up device list response
     */
    private fun backupDevicesResponse(responseCode: Int, backedUpDevices: List<BackupDevicesResponseBody>?) {
        // Handles the device-list reply. Code 1 with a non-empty filtered list starts watchface
        // fetching at device 0. Code 1 with no match reports status 1 and a null list. A null list
        // or any other code reports status 0 and stops. Code 101000 goes to token validation with
        // 7003 kept for the retry.
        if (handler != null) {
            val msg = handler!!.obtainMessage()
            when (responseCode) {
                //List of Restore-able Devices received successfully
                1 -> {
                    BNRLog.i(
                        TAG,
                        "Backup devices response: success.${backedUpDevices?.size}")
                    if (backedUpDevices != null) {
                        setFilteredDeviceList(backedUpDevices)
                        if (backedUpDeviceList.size > 0) {
                            deviceCount = 0
                            targetDeviceId = backedUpDeviceList[0].device_id.toString()
                            itemCount = 0
                            msg.arg1 = 0
                            msg.what = 7009
                            handler!!.sendMessage(msg)
                        } else {
                            BNRLog.i(TAG, "No backup for Fit3")
                            if (scloudRestoreListener != null) {
                                scloudRestoreListener!!.onRecievedBackupDeviceList(1, null)
                            }
                            stopWorkerThread()
                        }
                    } else {
                        BNRLog.i(TAG, "Backup devices response: null")
                        stopWorkerThread()
                        scloudRestoreListener?.onRecievedBackupDeviceList(0, null)
                    }
                }
                101000 -> {
                    BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    //Unauthorized token: validate the cloud token, then retry the request kept in arg2
                    msg.what = 7028
                    msg.arg2 =  7003
                    handler!!.sendMessage(msg)
                }
                else -> {
                    BNRLog.i(TAG, "Backup devices response: error")
                    stopWorkerThread()
                    if (scloudRestoreListener != null) {
                        scloudRestoreListener!!.onRecievedBackupDeviceList(0, null)
                    }
                }
            }
        }
    }

    /**
     * Callback to receive list of items available for restore
     */
    private fun restoreItemsResponse(responseCode: Int, restoreItemsResp: RestoreItemsResponseBody?) {
        // Builds fileInfoList from the reply, then chooses the next step: 7010 for task 705, the
        // first download for task 701, or failure through 25 when an item has no files. Code 3
        // validates the token and keeps 7009 or 7005 for the retry, and code 0 reports failure
        // through 7006. Any other code ends through 25, and the single sendMessage at the end
        // posts whichever message was filled.
        if (handler != null) {
            val msg = handler!!.obtainMessage()
            when (responseCode) {
                1 -> {
                    BNRLog.i(TAG, "Restore item response: success.")
                    fileInfoList = mutableListOf()
                    totalFileSize = 0L
                    totalDownLoadedFileSize = 0L
                    var keyHash: String
                    var clientKey: String
                    var clientKeyHash: String
                    var dataHash: String
                    var itemList = restoreItemsResp?.list
                    if (itemList != null && itemList.isNotEmpty()) {
                        for (item: RestoreItem in itemList) {
                            // Each file entry keeps its item's key and key hash; the file hash
                            // becomes the client key hash and the file path the data hash used for
                            // download. Example: an item with files of 1000 and 2500 bytes adds
                            // two entries and makes totalFileSize 3500.
                            clientKey = item.key.toString()
                            keyHash = HashUtil.generateItemKey(item.key)
                            if (item.file_list != null && item.file_list.isNotEmpty()) {
                                for (fileDetails: FileDetails in item.file_list) {
                                    clientKeyHash = fileDetails.hash.toString()
                                    dataHash = fileDetails.path.toString()
                                    val restoreFileInfo = RestoreFileInfo(
                                        clientKey,
                                        keyHash,
                                        clientKeyHash,
                                        dataHash,
                                        fileDetails.size!!.toInt()
                                    )
                                    fileInfoList.add(restoreFileInfo)
                                    totalFileSize += fileDetails.size.toInt()
                                }
                            }
                        }
                    }
                    BNRLog.i(TAG, "fileInfoList size = ${fileInfoList.size}")
                    // Task 705 lists watchface data rather than restore files, so progress setup
                    // is skipped.
                    if (requestedTask == 705) {
                        msg.arg1 = 0
                        msg.what = 7010
                    } else {
                        // Sends the item's first progress report once the percentage limits are
                        // set, before any download starts.
                        setInitialProgressData()
                        if (fileInfoList.size > 0) {
                            fileCount = 0
                            msg.arg1 = 0
                            msg.what = 7007
                        } else {
                            msg.arg1 = 1
                            msg.what = 25
                        }
                    }
                }
                3 -> {
                    BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    //Unauthorized token: validate the cloud token, then retry the request kept in arg2
                    msg.what = 7028
                    msg.arg2 = if (requestedTask == 705) 7009 else 7005
                }
                0 -> {
                    BNRLog.i(TAG, "Restore item Response: error.")
                    msg.arg1 = 1
                    msg.what = 7006
                }
                else -> {
                    BNRLog.i(TAG, "Else block is executed!")
                    msg.arg1 = 1
                    msg.what = 25
                }
            }
            handler!!.sendMessage(msg)
        }
    }

    /**
     * Callback to receive actual file data to be restored
     */
    private fun downloadResponse(responseCode: Int, response: ResponseBody?) {
        // Turns a download reply into the next step. For task 705 a success saves the watchface,
        // and saveDeviceWatchFace posts the next message itself; for task 701 the body is written
        // to disk and 7008 carries 0 or 1. Code 0 is a failed download, code 3 validates the token
        // and keeps 7007 for the retry, and any other code ends through 25. The body is closed at
        // the end in every case.
        if (handler != null) {
            val msg = handler!!.obtainMessage()
            when (responseCode) {
                1 -> {
                    BNRLog.i(TAG, "Perform Restore response: success.")
                    if (requestedTask == 705) {
                        if (response != null) {
                            if (restoreDataFetchingState == "not skip")
                                saveDeviceWatchFace(response)
                        }
                    } else {
                        var isSuccess = false
                        if (response != null) {
                          isSuccess = saveRestoreFile(response)
                        }
                        if (isSuccess) {
                            msg.arg1 = 0
                        } else {
                            BNRLog.i(TAG, "Error occur during save backup file.")
                            msg.arg1 = 1
                        }
                        msg.what = 7008
                        handler!!.sendMessage(msg)
                    }
                }
                0 -> {
                    BNRLog.i(TAG, "Perform Restore Response: error.")
                    msg.arg1 = 1
                    msg.what = 7008
                    handler!!.sendMessage(msg)
                }
                3 -> {
                    BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    //Unauthorized token: validate the cloud token, then retry the request kept in arg2
                    msg.what = 7028
                    msg.arg2 = 7007
                    handler!!.sendMessage(msg)
                }
                else -> {
                    BNRLog.i(TAG, "Else block is executed!")
                    msg.arg1 = 1
                    msg.what = 25
                    handler!!.sendMessage(msg)
                }
            }
            response?.close()
            response?.close()
        }
    }

    /**
     * Save data at predefined path in app directory
     */
    private fun saveRestoreFile(response: ResponseBody): Boolean {
        // Writes the body of the file at fileCount into the module subfolder under restoreFileDir,
        // keeping the file's name. Returns true unless an exception occurs while creating or
        // writing; the return inside finally gives that value after the streams and the body are
        // closed.
        var retVal = true
        val restoreFileTemp = File(fileInfoList[fileCount].path)
        // The module folder comes from the parent folder name in the file's path; see
        // addModuleNameInRestoreFileDirectory.
        val backupModuleDirectory = addModuleNameInRestoreFileDirectory(restoreFileTemp)
        val restoreFileTempDir = File(backupModuleDirectory)
        val restoreFile = File(restoreFileTempDir, restoreFileTemp.name)
        BNRLog.i(TAG, "isRestoreDirectoryPathCreated = $isRestoreDirectoryPathCreated, restoreFile path = ${restoreFile.absolutePath}")
        var downloadedFileSize = 0L
        // The buffer size comes from the file's size as stated in the listing.
        val maxBufferSize = processRestoreProgress.getMaxRestoreBufferSize(fileInfoList[fileCount].fileTotalSize)
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            if(!restoreFileTempDir.exists()) {
                restoreFileTempDir.mkdirs()
            }
            val input = response.byteStream()
            inputStream = input
            val output = FileOutputStream(restoreFile)
            outputStream = output
            val data = ByteArray(maxBufferSize)
            // OkHttp reports -1 when the length is unknown; that still differs from 0, so such a
            // body is read to the end of the stream.
            val fileSize = response.contentLength()
            // When contentLength() is 0, nothing is read. The file created above stays empty, and
            // the call still returns true.
            if (fileSize != 0L) {
                var count = input.read(data)
                while (true) {
                    if (count == -1) {
                        BNRLog.i(TAG, "response byteStream is null")
                        BNRLog.i(TAG, "Total downloadedFileSize = $downloadedFileSize")
                        BNRLog.i(TAG, "Total size of files restored = ${restoreFile.length()}")
                        break
                    }
                    output.write(data, 0, count)
                    downloadedFileSize += count.toLong()
                    // Reports progress after each chunk with this file's running byte count;
                    // sendRestoreDownloadedProgress throttles the report.
                    sendRestoreDownloadedProgress("PROGRESSING", itemCount, downloadedFileSize)
                    output.flush()
                    // File permissions are set again after every chunk.
                    BackupRestoreFileUtil().setFilePermissions(restoreFile)
                    count = input.read(data)
                }
            }
        } catch (exception: Exception) {
            retVal = false
            exception.printStackTrace()
            response.close()
        } finally {
            inputStream?.close()
            outputStream?.close()
            response.close()
            return retVal
        }
    }

    /**
     * Get cloud restorabe device list
     */
    fun getBackupDevicesForRestore(
        scloudRestoreListener: ScloudRestoreListener
    ) {
        // Starts task 705. It sets up the restore directory for btAddress, installs the listener
        // and the REST callback, clears earlier device results and posts 7001 to begin with
        // account data. Results arrive later through onRecievedBackupDeviceList.
        BNRLog.i(TAG, "getBackupDevicesForRestore")
        createRestoreDirectory()
        this.scloudRestoreListener = scloudRestoreListener
        if (restApiService != null) {
            restApiService!!.setRestoreJsonResponseResultCallback(restoreJsonResponseResultCallback)
        }
        backedUpDeviceList.clear()
        deviceCount = 0
        initWorkerThread()
        // Set back so that an earlier skip does not block the new fetch.
        restoreDataFetchingState = "not skip"
        requestedTask = 705
        if (handler != null) {
            val msg = handler!!.obtainMessage()
            msg.what = 7001
            msg.arg1 = 0
            handler!!.sendMessage(msg)
        }
    }

    /**
     * Stops fetching the restorable device list and reports no devices
     */
    fun requestToSkipRestoreDeviceListFetching() {
        // Stops task 705 early. Later watchface steps see "skip", the worker quits, and the
        // listener receives status 0 with no list before it is dropped, so no further results
        // reach it.
        BNRLog.i(TAG, "requestToSkipRestoreDeviceListFetching.")
        restoreDataFetchingState = "skip"
        stopWorkerThread()
        scloudRestoreListener?.onRecievedBackupDeviceList(0, null)
        scloudRestoreListener = null
    }

    /**
     * Set initial progress data; the initial progress is sent once both limits are set
     */
    private fun setInitialProgressData() {
        // Both limits are set through nested callbacks, and the initial report is sent only from
        // the innermost one, using the value itemCount has when it runs.
        BNRLog.i(TAG, "setInitialProgressData.")
        processRestoreProgress.setFileFetchingPercentageMaxLimit {
            processRestoreProgress.setDownLoadedPercentageMaxLimit {
                sendInitialRestoreProgress("PROGRESSING", itemCount)
            }
        }
    }

    /**
     * Sends the initial progress of an item
     */
    fun sendInitialRestoreProgress(status: String, itemIndex: Int) {
        // Sets the item's percentage to the file-fetching limit alone, since nothing has been
        // downloaded yet, and reports it without throttling.
        setRestoreProgressStatus(status, itemIndex)
        val curPercentage = processRestoreProgress.getFileFetchingPercentageMaxLimit()
        restoreDataModelList[itemIndex].percentage = curPercentage
        val totalPercentage = processRestoreProgress.getTotalPercentage(
            restoreDataModelList,
            selectedItemNameList.size
        )
        BNRLog.i(
            TAG,
            "sendInitialRestoreProgress: itemIndex = $itemIndex, curPercentage = $curPercentage, totalPercentage: $totalPercentage")
        scloudRestoreListener?.onRecievedScloudRestoreProgressResult(totalPercentage, restoreDataModelList)
    }

    /**
     * Sends the download progress of an item
     */
    fun sendRestoreDownloadedProgress(status: String, itemIndex: Int, curDownLoadedFileSize: Long) {
        // The item percentage is the fetching limit plus this item's download share, computed from
        // the byte count, the file index and the file list. Reaching exactly 100 marks the item
        // SUCCESS and stores a restore-success flag. Reports go out at most once every 200 ms
        // unless the total reaches 100.
        setRestoreProgressStatus(status, itemIndex)
        val curDownloadedPercentage = processRestoreProgress.calculateDownLoadedPercentage(curDownLoadedFileSize, fileCount, fileInfoList)
        val curPercentage = processRestoreProgress.getFileFetchingPercentageMaxLimit() + curDownloadedPercentage
        restoreDataModelList[itemIndex].percentage = curPercentage
        if (curPercentage == 100) {
            restoreDataModelList[itemIndex].status = "SUCCESS"
            SharePrefDataRepository().setRestoreSuccessStatus(true)
        }
        val totalPercentage = processRestoreProgress.getTotalPercentage(
            restoreDataModelList,
            selectedItemNameList.size
        )
        if (isTimeElapsedToUpdateProgress() || totalPercentage == 100) {
            scloudRestoreListener?.onRecievedScloudRestoreProgressResult(
                totalPercentage, restoreDataModelList
            )
        }
    }

    /**
     * Marks an item as finished and reports the progress or the completion
     */
    fun sendRestoreCompleteProgress(status: String, itemIndex: Int) {
        BNRLog.i(TAG, "sendRestoreCompleteProgress.")
        setRestoreProgressStatus(status, itemIndex)
        // Forces the item to 100 percent. When every item is SUCCESS or FAILED the complete result
        // is sent; otherwise only progress is sent.
        restoreDataModelList[itemIndex].percentage = 100
        val totalPercentage = processRestoreProgress.getTotalPercentage(
            restoreDataModelList,
            selectedItemNameList.size
        )
        BNRLog.i(TAG, "sendRestoreCompleteProgress: itemIndex = $itemIndex, totalPercentage: $totalPercentage")
        if (isFinishedRestoration()) {
            scloudRestoreListener?.onRecievedScloudRestoreCompleteResult(
                restoreDataModelList
            )
        } else {
            scloudRestoreListener?.onRecievedScloudRestoreProgressResult(
                totalPercentage, restoreDataModelList
            )
        }
    }

    /**
     * Setup status of restore
     */
    private fun setRestoreProgressStatus(curStatus: String, itemIndex: Int) {
        // Any status other than SUCCESS or FAILED is stored as PROGRESSING.
        when (curStatus) {
            "SUCCESS" -> {
                restoreDataModelList[itemIndex].status = "SUCCESS"
            }
            "FAILED" -> {
                restoreDataModelList[itemIndex].status = "FAILED"
            }
            else -> {
                restoreDataModelList[itemIndex].status = "PROGRESSING"
            }
        }
    }

    /**
     * Whether every selected item has finished, successfully or not
     */
    private fun isFinishedRestoration(): Boolean {
        // Counts finished entries against the number of selected items. Example: 3 items marked
        // SUCCESS, FAILED and SUCCESS give 3, so it returns true; one PROGRESSING entry makes it
        // false.
        var finishedCount = 0
        for (model in restoreDataModelList) {
            if (model.status == "SUCCESS" || model.status == "FAILED") {
               finishedCount++
            }
        }
        BNRLog.i(TAG, "finishedCount = $finishedCount")
        return (finishedCount == selectedItemNameList.size)
    }

    /**
     * Set backup restore Module Bt address
     */
    fun setBTAddress(btAddress: String) {
        BNRLog.i(TAG, "setDeviceId: btAddress = $btAddress")
        this.btAddress = btAddress
    }

    /**
     * Updates the current backup/restore state
     */
    fun setCurrentBNRState(bnrCurrentState: BnRState) {
        BNRLog.i(TAG, "bnrCurrentState = $bnrCurrentState")
        // On RESTORE_CANCEL the module is told to stop. With no worker thread running, the result
        // is sent now and the listener dropped; otherwise the running steps see the state at 7008
        // and 25 and send it themselves.
        this.bnrCurrentState = bnrCurrentState
        if (bnrCurrentState == BnRState.RESTORE_CANCEL) {
            BNRLog.i(TAG, "Already completed cloud restore operation.")
            moduleBNRProvider.requestToModuleForRestoreStop()
            if(workerThread == null) {
                scloudRestoreListener?.onRecievedScloudRestoreCompleteResult(
                    restoreDataModelList
                )
                scloudRestoreListener = null
            }
        }
    }

    private fun isTimeElapsedToUpdateProgress(): Boolean {
        // Example: with the last report at 1000 ms, a call at 1150 returns false, and a call at
        // 1201 returns true and moves prevTime to 1201.
        val curTime = System.currentTimeMillis()
        if ((curTime - prevTime) > 200) {
            prevTime = curTime
            return true
        }
        return false
    }

    /**
     * Sub-Directory for storing file recogonized by module
     */
    private fun addModuleNameInRestoreFileDirectory(backupFile: File) : String {
        // Splits the absolute path on / and takes the second-to-last part, the parent folder name.
        // Example: /data/x/Contacts/list.db gives Contacts, and if addSubDirectory reports success
        // the result is restoreFileDir + Contacts + separator. On a false result or any exception
        // the plain restoreFileDir is returned.
        try {
            var result = false
            val backupFilePath = backupFile.absolutePath
            val backupFilePathArray = backupFilePath.split("/".toRegex()).toTypedArray()
            val backupModuleName = backupFilePathArray[backupFilePathArray.size - 2]
            result = bnRFileInfo.addSubDirectory(restoreFileDir, backupModuleName)
            BNRLog.i(
                TAG,
                "addModuleNameInRestoreFileDirectory",
                "moduleName = $backupModuleName, result = $result"
            )
            if (result) {
                val filePathWithModuleName = restoreFileDir + backupModuleName + File.separator
                return filePathWithModuleName
            }
        } catch (e: Exception) {
            BNRLog.e(TAG, "error = $e")
        }
        return restoreFileDir
    }

    /**
     * Startup for Restore operation
     */
    fun startRestore(scloudRestoreListener: ScloudRestoreListener,
                     restoreDeviceId: String,
                     itemNameList: List<String>,
                     cidList: List<String>,
                     selectedItemsTransString: String) {
        // Starts task 701 for the given device. It copies the item names and CIDs, creates one
        // PROGRESSING entry per item, installs the listener and the REST callback, and posts 7005
        // for item 0. If the name and CID counts differ, it posts 25 with failure instead.
        BNRLog.i(
            TAG,
            "startRestore: restoreDeviceId = $restoreDeviceId, itemNameList size = ${itemNameList.size}, cidList size = ${cidList.size}"
        )
        targetDeviceId = restoreDeviceId
        selectedItemNameList = mutableListOf()
        selectedCIDList = mutableListOf()
        itemCount = 0
        prevTime = 0L
        restoreDataModelList = mutableListOf()

        for (itemName in itemNameList) {
            selectedItemNameList.add(itemName)
            BNRLog.i(TAG, "itemName = $itemName")
            val restoreModel = RestoreDataModel(itemName, 0, "PROGRESSING")
            restoreDataModelList.add(restoreModel)
        }

        for (cid in cidList) {
            selectedCIDList.add(cid)
            BNRLog.i(TAG, "cid = $cid")
        }
        this.scloudRestoreListener = scloudRestoreListener
        if (restApiService != null) {
            restApiService!!.setRestoreJsonResponseResultCallback(restoreJsonResponseResultCallback)
        }
        initWorkerThread()
        requestedTask = 701
        if (handler != null) {
            val msg = handler!!.obtainMessage()
            if ((selectedCIDList.size == selectedItemNameList.size)) {
                msg.what = 7005
                msg.arg1 = 0
            } else {
                msg.what = 25
                msg.arg1 = 1
            }
            handler!!.sendMessage(msg)
        }
    }

    /**
     * Creates the restore directory for the current BT address
     */
    fun createRestoreDirectory() {
        // Computes restoreFileDir from the app context and btAddress and creates it; the outcome
        // is kept in isRestoreDirectoryPathCreated.
        BNRLog.i(TAG, "createRestoreDirectory")
        restoreFileDir = bnRFileInfo.getRestoreDirPath(HMApplication.getAppContext(), btAddress)
        isRestoreDirectoryPathCreated = bnRFileInfo.makeRestoreDirectoryPath(restoreFileDir)
        BNRLog.i(TAG, "restoreFileDir = $restoreFileDir, isRestoreDirectoryPathCreated = $isRestoreDirectoryPathCreated")
    }

    /**
     * Save active watchface of restorable device
     */
    private fun saveDeviceWatchFace(response: ResponseBody) {
        // Saves the image as targetDeviceId followed by device_active_watchface.png in the
        // watchface folder, records the folder path on the current device entry, then advances
        // deviceCount. Example: device id abc gives
        // ActiveWatchFaceList/abcdevice_active_watchface.png, and watchFace holds the folder path,
        // not the file path. A write failure is only logged, and the device still counts.
        val restoreDevicePathWithType = restoreFileDir + activeWatchFaceFolder + File.separator
        val restoreFileTempDir = File(restoreDevicePathWithType)
        val restoreFile =
            File(restoreDevicePathWithType, targetDeviceId + "device_active_watchface.png")
        BNRLog.i(TAG, "isRestoreDirectoryPathCreated = $isRestoreDirectoryPathCreated, restoreFile path = ${restoreFile.absolutePath}")
        var downloadedFileSize = 0L
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            if (!restoreFileTempDir.exists()) {
                restoreFileTempDir.mkdirs()
            }
            val input = response.byteStream()
            inputStream = input
            val output = FileOutputStream(restoreFile)
            outputStream = output
            val data = ByteArray(4 * 1024)  //Buffer upto 4kB at a time
            val fileSize = response.contentLength()
            BNRLog.i(TAG, "fileSize = $fileSize")
            if (fileSize == 0L) {
                // An empty body is not read; the device is still counted below.
                BNRLog.i(TAG, "Empty watchface response")
            } else {
                var count = input.read(data)
                while (true) {
                    if (count == -1) {
                        BNRLog.i(TAG, "response byteStream is null")
                        BNRLog.i(TAG, "Total downloadedFileSize = $downloadedFileSize")
                        BNRLog.i(TAG, "Total size of files restored = ${restoreFile.length()}")
                        break
                    }
                    output.write(data, 0, count)
                    downloadedFileSize += count.toLong()
                    output.flush()

                    BackupRestoreFileUtil().setFilePermissions(restoreFile)
                    count = input.read(data)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            response.close()
        } finally {
            inputStream?.close()
            outputStream?.close()
            response.close()
        }
        try {
            BNRLog.i(TAG, "Set device watchface - $restoreDevicePathWithType")
            backedUpDeviceList[deviceCount].watchFace = restoreDevicePathWithType
        } catch (e: Exception) {
            BNRLog.e(TAG, "Exception: ${e.message}")
            e.printStackTrace()
        }

        // After the last device, 25 ends the task with arg1 0 and the listener gets status 1 with
        // the full list; otherwise the next device's watchface listing is requested.
        deviceCount++
        if (deviceCount == backedUpDeviceList.size) {
            if (handler != null) {
                val msg = handler!!.obtainMessage()
                msg.arg1 = 0
                msg.what = 25
                handler!!.sendMessage(msg)
            }

            if (scloudRestoreListener != null) {
                scloudRestoreListener!!.onRecievedBackupDeviceList(1, backedUpDeviceList)
            }
        } else {
            try {
                targetDeviceId = backedUpDeviceList[deviceCount].device_id.toString()
                if (handler != null) {
                    val msg = handler!!.obtainMessage()
                    msg.arg1 = 0
                    msg.what = 7009
                    handler!!.sendMessage(msg)
                }
            } catch (e: Exception) {
                BNRLog.e(TAG, "Exception: ${e.message}")
                e.printStackTrace()
            }
        }
    }
}

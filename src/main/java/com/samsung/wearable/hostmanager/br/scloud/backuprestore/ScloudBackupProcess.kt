/*
 * Runs a cloud backup of several items as a message-driven state machine on one worker thread:
 * public calls and REST or authorization callbacks post integer-coded messages, and
 * MessagesHandler performs one step per message and posts the next. For each item the chain is:
 * fetch the server's entries (8101), delete server entries with no local file (8103), request
 * upload tokens (7110), upload tokened files one by one (7106/203), set items (7108), commit
 * (7109), and stop (24), which moves to the next item or ends the run. File lists come from an
 * earlier getRegisteredBackupItems call, which asks each module to prepare files and caches them
 * by item name. Per-item status and progress live in backupDataInfoList and are pushed to the
 * backup listener as steps complete. An unauthorized response is retried once per run by
 * revalidating the token, reauthorizing and replaying the failed step named in arg2.
 */
package com.samsung.wearable.hostmanager.br.scloud.backuprestore

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupCommitApiResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupFileTokenResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupFileUploadResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.responsebody.BackupSetItemsApiResponseBody
import com.samsung.android.companionservice.backuprestore.restapiservice.utils.BackupFileInfo
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener.AutoBackupFilesCopyListener
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener.ScloudBackupListener
import com.samsung.wearable.hostmanager.br.scloud.bnrfileprocessor.BackupFilePrepareListener
import com.samsung.wearable.hostmanager.br.scloud.pamauthorization.PAMAuthorization
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.RestApiService
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface.BackupJsonResponseResultCallback
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDataInfo
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDeleteItemsApiResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupGetItemResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.AuthData
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper

import org.json.JSONArray
import org.json.JSONObject

/**
 * Takes the module provider that prepares per-item files, the auth data whose cid and cloud token
 * the REST calls use, and the authorizer used both at the start of a run and when recovering from
 * unauthorized responses. All run state lives in the fields below, and those fields describe one
 * run at a time.
 */
class ScloudBackupProcess(val moduleBNRProvider: ModulesBNRServiceProvider, val authData: AuthData,
                          val pamAuthorization: PAMAuthorization) {
    internal val TAG = "[ScloudBackupProcess]"
    /**
     * Mode read by the stop step (24) and by progress reporting. startBackup sets 10102 and
     * cancelBackup sets 10103, and the handler also has branches for 10101. The initial 0 matches
     * none of them, so no progress is reported in that state.
     */
    var requestedTask = 0
    /**
     * Device address passed to the account lookup in step 7001. It is empty until setBTAddress is
     * called, and startBackup does not check it.
     */
    private var btAddress = ""
    /**
     * Looper thread on which every step runs. initWorkerThread creates it when needed and
     * stopWorkerThread quits it.
     */
    private var workerThread: HandlerThread? = null
    /**
     * Handler bound to the worker's looper. Every callback reads it at the moment it fires, so
     * once stopWorkerThread nulls it, late REST or authorization results are dropped instead of
     * posted.
     */
    private var handler: Handler? = null
    /**
     * Per-item status reported to the listener. startBackup builds it in the same order as
     * backupItems, so one index addresses both.
     */
    var backupDataInfoList: MutableList<BackupDataInfo> = ArrayList()
    /**
     * Holds 7109 while a commit request is outstanding and -1 otherwise. cancelBackup checks it so
     * that an in-flight commit is left running.
     */
    var currentWorkerTask = -1
    /**
     * Percentage for the current item: 5 at start, +10 after tokens, up to +75 across uploads and
     * +5 after the set step. On success the stop step then reports 100.
     */
    private var backupProgress: Long = 0
    /**
     * Index of the item being processed in backupItems and backupDataInfoList. Only the stop step
     * advances it.
     */
    var currentBackupInd: Int = 0
    /**
     * Number of upload requests issued for the current item, which is also the index of the next
     * file in curBackupFileInfoList. It is reset to 0 when tokens arrive.
     */
    var uploadedFileCount = 0
    /**
     * Item names parsed from the comma-separated string given to startBackup. The same names key
     * backupFilesByModule and select the cid.
     */
    private var backupItems: Array<String> = emptyArray()
    /**
     * Receives progress and completion lists and is replaced on every startBackup.
     */
    private var scloudBackupListener: ScloudBackupListener?=null
    private var restApiService: RestApiService? = RestApiService(authData)
    /**
     * Local files of the current item, copied from backupFilesByModule in step 8101. Upload tokens
     * from the server are written into these entries by position.
     */
    private var mBackupFileInfoList: MutableList<BackupFileInfo> = ArrayList()
    /**
     * Server entries with no matching local file key. filteredServerAndClientFiles rebuilds it and
     * the delete request sends it.
     */
    private var mDeleteFileInfoList: MutableList<BackupFileInfo> = ArrayList()
    /**
     * Subset of mBackupFileInfoList that received an upload token, kept in the same order. The
     * upload loop walks this list.
     */
    private var curBackupFileInfoList: MutableList<BackupFileInfo> = ArrayList()
    /**
     * Items reported by the module provider in getRegisteredBackupItems. Its size is the number of
     * prepare callbacks awaited.
     */
    private var registeredBackupItems: List<BackupDataInfo>? = ArrayList()
    /**
     * Prepared files keyed by item name. The prepare callback fills it, and both the per-item
     * upload and the size broadcast read it.
     */
    private var backupFilesByModule: HashMap<String, List<BackupFileInfo>> = HashMap()
    /**
     * Prepare callbacks received since the last getRegisteredBackupItems call.
     */
    private var preparedBackupCount = 0
    /**
     * When set, completed file collection goes to this listener instead of the broadcast.
     */
    private var autoBackupListener: AutoBackupFilesCopyListener? = null
    /**
     * Unauthorized responses seen since step 7001 began the run. From the second one on, each such
     * response fails the current item without a retry.
     */
    private var unauthorizedTokenErrorCount = 0
    /**
     * Collects prepare results from the registered modules. Each callback stores its file list
     * under the item name and bumps the count, and only the callback that brings the count to the
     * registered size triggers the next stage. A module that answers twice is counted twice. With
     * no registered items no prepare request is sent, so this never fires.
     */
    private val backupFilePrepareListener: BackupFilePrepareListener = object : BackupFilePrepareListener {
        override fun onResultBackupFilePrepared(result: Boolean, backupFileInfoList: List<BackupFileInfo>, itemName: String) {
            BNRLog.i(TAG, "onResultBackupFilePrepare", "itemName: " + itemName + ", result: " + result)
            for (data in backupFileInfoList) {
                BNRLog.i(TAG, "onResultBackupFilePrepare", "fileName: " +
                        data.fileName + ", fileSize: " + data.filesize + ", filePath: " + data.filePath +
                        ", fileTimestamp: " + data.fileTimestamp + ", fileHash: " + data.fileHash)
            }
            preparedBackupCount++
            backupFilesByModule[itemName] = backupFileInfoList
            BNRLog.i(TAG, "preparedBackupCount - $preparedBackupCount")
            // Comparing with a null list is false, so nothing is triggered when the provider
            // returned null.
            if (preparedBackupCount == registeredBackupItems?.size) {
                // Without an auto backup listener the sizes are broadcast. With one, the
                // provider's auto-backup item list goes to that listener instead.
                if (autoBackupListener == null)
                    broadcastBackupItemList()
                else {
                    BNRLog.i(TAG, "onResultBackupFilePrepared()  for AutoBackup")
                    autoBackupListener?.onCompleteModuleFilesCollection(moduleBNRProvider.getAutoBackupItemList())
                }
            }
        }
    }
    /**
     * Bridges REST results to the worker. Each method only logs and forwards to the matching
     * *Response method, which turns the result code into a step message.
     */
    private val backupJsonResponseResultCallback: BackupJsonResponseResultCallback = object:BackupJsonResponseResultCallback {
        override fun onResultBackupCommitApiResponse(responseCode: Int, response: BackupCommitApiResponseBody?) {
            BNRLog.i(TAG, "onResultBackupCommitApiResponse: responseCode = $responseCode")
            backupCommitResponse(responseCode, response)
        }

        override fun onResultBackupDeleteItemsApiResponse(responseCode: Int, response: BackupDeleteItemsApiResponseBody?) {
            BNRLog.i(TAG, "onResultBackupDeleteItemsApiResponse: responseCode = $responseCode")
            backupDeleteItemsResponse(responseCode, response)
        }

        override fun onResultBackupFileTokenApiResponse(responseCode: Int, response: BackupFileTokenResponseBody?) {
            BNRLog.i(TAG, "onResultBackupFileTokenApiResponse: responseCode = $responseCode")
            backupFileTokenResponse(responseCode, response)
        }

        override fun onResultBackupFileUploadApiResponse(responseCode: Int, response: BackupFileUploadResponseBody?) {
            BNRLog.i(TAG, "onResultBackupFileUploadApiResponse: responseCode = $responseCode")
            backupFileUploadResponse(responseCode, response)
        }

        override fun onResultBackupGetItemApiResponse(responseCode: Int, response:BackupGetItemResponseBody?) {
            BNRLog.i(TAG, "onResultBackupGetItemApiResponse: responseCode = $responseCode")
            backupGetItemResponse(responseCode, response)
        }

        override fun onResultBackupSetItemsApiResponse(responseCode: Int, response:BackupSetItemsApiResponseBody?) {
            BNRLog.i(TAG, "onResultBackupSetItemsApiResponse: responseCode = $responseCode")
            backupSetItemsResponse(responseCode, response)
        }
    }

    /**
     * Switches the mode to cancel. Unless a commit is outstanding, it posts a failing stop (24
     * with arg1 1), so the current item and all later ones end as failed. While a commit is
     * outstanding only the mode changes, and the commit's own result later reaches the stop step,
     * which then takes the cancel branch. With no worker handler nothing is posted.
     */
    fun cancelBackup() {
        requestedTask = 10103
        if (currentWorkerTask != 7109) {
            BNRLog.i(TAG, "cancelBackup - start")
            val handler = this.handler
            if (handler != null) {
                val stopScloudBackup = handler.obtainMessage()
                stopScloudBackup.what = 24
                stopScloudBackup.arg1 = 1
                handler.sendMessage(stopScloudBackup)
            }
        } else
            BNRLog.i(TAG, "cancelBackup - currentWorkerTask: COMMIT_BACKUP_ITEM_V2")
    }

    /**
     * Resets per-run state, installs the REST callback, starts the worker and posts 7001 to begin
     * the chain: account data, then authorization, then items one at a time. The item steps read
     * file lists from backupFilesByModule rather than preparing files, so getRegisteredBackupItems
     * must have filled it.
     */
    fun startBackup(scloudBackupListener: ScloudBackupListener,
                    items: String, displayString: String) {
        BNRLog.i(TAG, "startBackup - $items")
        backupItems = emptyArray()
        // Splits literally on commas with no trimming: "app,set" gives two items, and an empty
        // string gives one empty item.
        backupItems = items.split(",".toRegex()).toTypedArray()
        backupDataInfoList = ArrayList()
        //Create list of backup items with other required details.
        for (item in backupItems) {
            // Each item starts in the preparing state and changes only when the worker reports
            // progress for it.
            val backupData = BackupDataInfo(item, 0, "PREPARING", 0, 0)
            backupDataInfoList.add(backupData)
        }
        requestedTask = 10102
        currentBackupInd = 0
        this.scloudBackupListener = scloudBackupListener
        // Installed before the worker starts, so every REST result of this run reaches this
        // instance.
        this.restApiService?.setBackupJsonResponseResultCallback(backupJsonResponseResultCallback)
        // An alive worker is reused, so a second call during a run posts onto the same queue.
        initWorkerThread()
        val handler = this.handler
        if (handler != null) {
            val samsungAccountAuthData = handler.obtainMessage()
            samsungAccountAuthData.what = 7001
            samsungAccountAuthData.arg1 = 0
            handler.sendMessage(samsungAccountAuthData)
        }
    }

    /**
     * Only the account lookup in step 7001 uses this address.
     */
    fun setBTAddress(btAddress: String) {
        BNRLog.i(TAG, "setDeviceId: btAddress = $btAddress")
        this.btAddress = btAddress
    }

    /**
     * Creates a new thread and handler only when there is none or the old thread has ended. An
     * alive thread keeps its existing handler.
     */
    private fun initWorkerThread() {
        BNRLog.i(TAG, "initWorkerThread")
        val thread = workerThread
        if (thread == null || !thread.isAlive) {

            workerThread = HandlerThread("SCLOUD_BNR_FIT3_PLUGIN")
            workerThread!!.start()

            val loop: Looper? = workerThread?.getLooper()
            if (loop != null) {
                // MessagesHandler is the callback, so every message posted to this handler is
                // handled there.
                handler = Handler(loop, MessagesHandler())
            }
        }
    }

    /**
     * Asks authData for account data for btAddress and posts 7002, with arg1 0 on success or 1 on
     * failure. The handler is read when the result arrives, so a stopped worker drops the result.
     */
    private fun getSamsungAccountData() {
        BNRLog.i(TAG, "getSamsungAccountData")
        this.authData.getSamsungAccountData(btAddress) { result ->
            BNRLog.i(TAG, "result = $result")
            val message: Message?
            val handler = this.handler
            if (handler != null) {
                message = handler.obtainMessage()
                message.what = 7002
                if (result)
                    message.arg1 = 0
                else
                    message.arg1 = 1
                handler.sendMessage(message)
            }
        }
    }

    /**
     * Maps the token result to a step. An error goes to 202 with arg1 1, which then stops the
     * item. An unauthorized result goes to 7028 with 7110 as the step to replay. Any other code
     * becomes a failing stop.
     */
    private fun backupFileTokenResponse(responseCode: Int, response: BackupFileTokenResponseBody?) {
        val message: Message?
        val handler = this.handler
        if (handler != null) {
            message = handler.obtainMessage()
            when (responseCode) {
                0 -> {
                    BNRLog.i(TAG, "Backup File Token Response: error.")
                    message.arg1 = 1
                    message.what = 202
                }
                1 -> {
                    BNRLog.i(TAG, "Backup File Token Response: success.")
                    message.arg1 = 0
                    curBackupFileInfoList.clear()
                    var itemCount = 0
                    // Tokens are matched to local files by position: the i-th returned entry
                    // belongs to the i-th file in mBackupFileInfoList. An entry without a token is
                    // skipped but still advances the position, and entries past the local list are
                    // ignored. Example: three local files with tokens only for entries 0 and 2
                    // give curBackupFileInfoList of files 0 and 2.
                    if (response?.file_list != null) {
                        for (fileResponse in response.file_list!!) {
                            if (fileResponse.upload_token == null) {
                                BNRLog.i(TAG, "upload token / url received null")
                            } else if (itemCount < mBackupFileInfoList.size) {
                                mBackupFileInfoList[itemCount].uploadToken = fileResponse.upload_token
                                mBackupFileInfoList[itemCount].uploadUrl = fileResponse.url
                                curBackupFileInfoList.add(mBackupFileInfoList[itemCount])
                            }
                            itemCount++
                        }
                    }
                    BNRLog.i(TAG, "fileListSize = "
                            + response?.file_list?.size + ", mBackupFileInfoList.size = "
                            + mBackupFileInfoList.size + ", itemCount = " + itemCount +
                            ", curBackupFileInfoList size = " + curBackupFileInfoList.size)
                    // With at least one tokened file the upload loop starts (202). With none,
                    // uploading is skipped and the set step (7108) runs directly, so progress
                    // misses the +10.
                    if (curBackupFileInfoList.size > 0) {
                        uploadedFileCount = 0
                        message.what = 202
                        // Adds the sizes of the tokened files to the item's backupSize, which the
                        // per-upload progress divides by.
                        setTotalBackupFileSize(currentBackupInd)
                    } else
                        message.what = 7108
                }
                3 -> {
                    BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    message.what = 7028
                    message.arg2 = 7110
                }
                else -> {
                    message.what = 24
                    message.arg1 = 1
                }
            }
            handler.sendMessage(message)
        }
    }

    /**
     * Upload results map to 203 with arg1 0 or 1. An unauthorized result replays 7106, the upload
     * step, after 7028 steps its counter back.
     */
    private fun backupFileUploadResponse(responseCode: Int, response: BackupFileUploadResponseBody?) {
        val message: Message?
        val handler = this.handler
        if (handler != null) {
            message = handler.obtainMessage()
            when (responseCode) {
                0 -> {
                    BNRLog.i(TAG, "Backup File Upload Response: error.")
                    message.arg1 = 1
                    message.what = 203
                }
                1 -> {
                    BNRLog.i(TAG, "Backup File Upload Response: success.: " + response?.hash)
                    message.arg1 = 0
                    message.what = 203
                }
                3 -> {
                    BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    message.what = 7028
                    message.arg2 = 7106
                }
                else -> {
                    message.what = 24
                    message.arg1 = 1
                }
            }
            handler.sendMessage(message)
        }
    }

    /**
     * Set-items results map to 205. An unauthorized result replays 7108, which resends the whole
     * local list.
     */
    private fun backupSetItemsResponse(responseCode: Int, response: BackupSetItemsApiResponseBody?) {
        val message: Message?
        val handler = this.handler
        if (handler != null) {
            message = handler.obtainMessage()
            when (responseCode) {
                0 -> {
                    BNRLog.i(TAG, "Backup File Upload Response: error.")
                    message.arg1 = 1
                    message.what = 205
                }
                1 -> {
                    BNRLog.i(TAG, "Backup File Upload Response: success.")
                    message.arg1 = 0
                    message.what = 205
                }
                3 -> {
                    BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    message.what = 7028
                    message.arg2 = 7108
                }
                else -> {
                    message.what = 24
                    message.arg1 = 1
                }
            }
            handler.sendMessage(message)
        }
    }

    /**
     * Commit results map to 204. On success the backup time is attached as obj for the item
     * timestamp and also stored as the last backup time in shared preferences. An unauthorized
     * result replays the commit (7109).
     */
    private fun backupCommitResponse(responseCode: Int, response: BackupCommitApiResponseBody?) {
        val message: Message?
        val handler = this.handler
        if (handler != null) {
            message = handler.obtainMessage()
            when (responseCode) {
                0 -> {
                    BNRLog.i(TAG, "Backup File Upload Response: error.")
                    message.arg1 = 1
                    message.what = 204
                }
                1 -> {
                    BNRLog.i(TAG, "Backup File Upload Response: success.")
                    message.arg1 = 0
                    message.obj = response?.backup_time
                    message.what = 204
                    val backupTime = response?.backup_time
                    if (backupTime != null) {
                        val backupTimeLong = backupTime.toLong()
                        SharePrefDataRepository().setLastBackupTimeStamp(backupTimeLong)
                    }
                }
                3 -> {
                    BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    message.what = 7028
                    message.arg2 = 7109
                }
                else -> {
                    message.what = 24
                    message.arg1 = 1
                }
            }
            handler.sendMessage(message)
        }
    }

    /**
     * Unlike the sibling mappers, each branch sends its own message, because the success branch
     * sends from inside the filter callback. Success goes to 8103 when server entries must be
     * deleted and to 8102 otherwise. An unauthorized result replays 8101.
     */
    private fun backupGetItemResponse(responseCode: Int, response: BackupGetItemResponseBody?) {
        val message: Message?
        val handler = this.handler
        if (handler != null) {
            message = handler.obtainMessage()
            when (responseCode) {
                0 -> {
                    BNRLog.i(TAG, "Get backup item Response: error.")
                    message.arg1 = 1
                    message.what = 24
                    handler.sendMessage(message)
                }
                1 -> {
                    BNRLog.i(TAG, "GetItemApiResponse $response")
                    filteredServerAndClientFiles(response) { result ->
                        BNRLog.i(TAG, "GetItemApiResponse : result = $result")
                        if (result) {
                            message.arg1 = 0
                            message.what = 8103
                            handler.sendMessage(message)
                        } else {
                            message.arg1 = 0
                            message.what = 8102
                            handler.sendMessage(message)
                        }
                    }

                }
                3 -> {
                    BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    message.arg2 = 8101
                    message.what = 7028
                    handler.sendMessage(message)
                }
                else -> {
                    message.what = 24
                    message.arg1 = 1
                    handler.sendMessage(message)
                }
            }
        }
    }

    /**
     * Both error and success lead to 8104, which reads arg1 to decide. An unauthorized result
     * replays 8103, which resends the same delete list.
     */
    private fun backupDeleteItemsResponse(responseCode: Int, response: BackupDeleteItemsApiResponseBody?) {
        val message: Message?
        val handler = this.handler
        if (handler != null) {
            message = handler.obtainMessage()
            when (responseCode) {
                0 -> {
                    BNRLog.i(TAG, "backupDeleteItemsResponse: error.")
                    message.arg1 = 1
                    message.what = 8104
                }
                1 -> {
                    BNRLog.i(TAG, "backupDeleteItemsResponse: success.")
                    message.arg1 = 0
                    message.what = 8104
                }
                3 -> {
                    BNRLog.i(TAG, "backupDeleteItemsResponse: UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    message.what = 7028
                    message.arg2 = 8103
                }
                else -> {
                    message.what = 24
                    message.arg1 = 1
                }
            }
            handler.sendMessage(message)
        }
    }

    //Collect client and server file to delete
    private fun filteredServerAndClientFiles(response: BackupGetItemResponseBody?, onResult: (Boolean) -> Unit) {
        // Compares every server entry with every local file key and reports whether any server
        // entry has no match. Example: server keys a, b, c and local keys a, c give one entry, b,
        // and true. A null response or list gives an empty list and false. onResult runs
        // synchronously, before this method returns.
        BNRLog.i(TAG, "filteredServerAndClientFiles: Server file size = " + response?.list + ", Client file size = " + mBackupFileInfoList.size)
        // A fresh list replaces the previous item's, so deletions never carry over between items.
        mDeleteFileInfoList = ArrayList()
        response?.list?.let {
            for (data in it) {
                var add = true
                for (fileData in mBackupFileInfoList)
                    if (TextUtils.equals(data.key, fileData.fileKey))
                        add = false
                if (add) {
                    val fileData = BackupFileInfo()
                    fileData.fileKey = data.key
                    // The timestamp is copied only when the server supplied one; otherwise it is
                    // left unset.
                    if (data.timestamp != null)
                        fileData.fileTimestamp = data.timestamp!!.toLong()
                    mDeleteFileInfoList.add(fileData)
                }
            }
        }
        BNRLog.i(TAG, "mDeleteFileInfoList size = " + mDeleteFileInfoList.size)
        if (mDeleteFileInfoList.size > 0)
            onResult(true)
        else
            onResult(false)
    }

    /**
     * Updates one item's entry and sends the whole list to the listener, but only in backup or
     * cancel mode. An error sets FAILED with 0 percent, exactly 100 sets SUCCESS, and any other
     * value sets PROGRESSING with that percentage. Example: 15 after tokens gives PROGRESSING 15.
     */
    private fun sendBackupProgressResponse(itemIndex: Int, errorStatus: Boolean, progress: Int) {
        if (requestedTask == 10102 || requestedTask == 10103) {
            BNRLog.i(TAG, "sendBackupProgressResponse:: itemIndex = $itemIndex, errorStatus = $errorStatus")
            if (errorStatus) {
                backupDataInfoList[itemIndex].timeStamp = 0
                backupDataInfoList[itemIndex].status = "FAILED"
                backupDataInfoList[itemIndex].percentage = 0
                backupDataInfoList[itemIndex].itemName = backupItems[itemIndex]
            } else {
                if (progress == 100)
                    backupDataInfoList[itemIndex].status = "SUCCESS"
                else
                    backupDataInfoList[itemIndex].status = "PROGRESSING"
                backupDataInfoList[itemIndex].percentage = progress
                backupDataInfoList[itemIndex].itemName = backupItems[itemIndex]
            }
            scloudBackupListener?.onRecievedScloudBackupProgressResponse(backupDataInfoList)
        }
    }

    /**
     * Sends the final list with 0 as the second argument. It is reached only in backup mode, once
     * the index has passed the last item.
     */
    private fun sendBackupCompleteResponse() {
        BNRLog.i(TAG, "sendBackupCompleteResponse")
        scloudBackupListener?.onRecievedScloudBackupCompleteResponse(backupDataInfoList, 0)
    }

    /**
     * itemIndex is the first entry overwritten. An index equal to the list size overwrites nothing
     * and only sends the list as the completion result.
     */
    private fun sendBackupCancelResponse(itemIndex: Int) {
        BNRLog.i(TAG, "sendBackupCancelResponse")
        // Mark the remaining items as failed
        for (i in itemIndex until backupDataInfoList.size) {
            BNRLog.i(TAG, "sendBackupCancelResponse: " + backupItems[i])
            backupDataInfoList[i].timeStamp = 0
            backupDataInfoList[i].status = "FAILED"
            backupDataInfoList[i].percentage = 0
            backupDataInfoList[i].itemName = backupItems[i]
        }
        scloudBackupListener?.onRecievedScloudBackupCompleteResponse(backupDataInfoList, 0)
    }

    /**
     * Quits the looper, which discards pending messages, and clears both references. A later
     * initWorkerThread therefore builds a new thread, and late callbacks find no handler.
     */
    private fun stopWorkerThread() {
        BNRLog.i(TAG, "stopWorkerThread")
        if (workerThread != null)
            workerThread!!.quit()
        workerThread = null
        handler = null
    }

    /**
     * Single dispatcher for all steps. Each case does one step and usually posts the next with a
     * freshly obtained message, using arg1 0 for success and 1 for failure, and arg2 to name a
     * step to replay after reauthorization.
     */
    inner class MessagesHandler : Handler.Callback {

        /**
         * Always returns true, so the Handler never falls back to its own handleMessage.
         */
        override fun handleMessage(msg: Message): Boolean {
            val handler = this@ScloudBackupProcess.handler
            if (handler != null) {
                // The message is obtained up front for every case, even cases that only start an
                // asynchronous request.
                val message = handler.obtainMessage()
                when (msg.what) {
                    7001 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_SAMSUNG_ACCOUNT_AUTH_DATA")
                        // The unauthorized counter is reset only here, so the single retry covers
                        // the whole run, not each item.
                        unauthorizedTokenErrorCount = 0
                        getSamsungAccountData()
                    }

                    7002 -> {
                        BNRLog.i(TAG, "handleMessage", "SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED")
                        if (msg.arg1 == 0) {
                            message.what = 7030
                            message.arg1 = 0
                            handler.sendMessage(message)
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    7030 -> {
                        BNRLog.i(TAG, "handleMessage", "PAM_AUTHORIZATION_REQUEST")
                        pamAuthorizationRequested()
                    }

                    // In the 10101 mode this goes straight to the item list step 8101 without
                    // checking arg1. In backup mode a success moves to the first item via 7104,
                    // and a failure posts a failing stop.
                    7031 -> {
                        BNRLog.i(TAG, "handleMessage", "PAM_AUTHORIZATION_RESPONSE:: message.arg1 = " + msg.arg1)
                        if (requestedTask == 10101)
                        {
                            message.what = 8101
                            message.arg1 = 0
                            handler.sendMessage(message)
                        } else
                            if (msg.arg1 == 0) {
                                if (requestedTask == 10102) {
                                    if (msg.arg1 == 0) {
                                        message.what = 7104
                                        message.arg1 = 0
                                    } else {
                                        message.what = 24
                                        message.arg1 = 1
                                    }
                                }
                                handler.sendMessage(message)
                            } else {
                                message.what = 24
                                message.arg1 = 1
                                handler.sendMessage(message)
                            }
                    }

                    // Starts an item: it selects the cid for the item name, loads the item's
                    // prepared files and asks the server what it holds. mBackupFileInfoList is
                    // replaced only when the map has an entry for the name.
                    8101 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_BACKUP_ITEM_LIST_V2")
                        setCurrentCID(backupItems[currentBackupInd])
                        val files = backupFilesByModule[backupItems[currentBackupInd]]
                        if (files != null)
                            mBackupFileInfoList = files.toMutableList()
                        restApiService?.getBackupItemRequest()
                    }

                    // With nothing to delete on the server, the flow goes straight to tokens.
                    8102 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_BACKUP_ITEM_LIST_V2_RESPONSE")
                        if (msg.arg1 == 0) {
                            message.what = 7110
                            message.arg1 = 0
                            handler.sendMessage(message)
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    // Sends the delete request, whose result comes back as 8104.
                    8103 -> {
                        BNRLog.i(TAG, "handleMessage", "DELETE_BACKUP_ITEM_V2")
                        if (msg.arg1 == 0) {
                            BNRLog.i(TAG, "mDeleteFileInfoList size = " + mDeleteFileInfoList.size)
                            restApiService?.backupDeleteItemRequest(mDeleteFileInfoList)
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    // After deletion the flow rejoins the no-delete path at 7110.
                    8104 -> {
                        BNRLog.i(TAG, "handleMessage", "DELETE_BACKUP_ITEM_V2_RESPONSE")
                        if (msg.arg1 == 0) {
                            message.what = 7110
                            message.arg1 = 0
                            handler.sendMessage(message)
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    // Requests one upload token per local file. The result comes back through
                    // backupFileTokenResponse.
                    7110 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_TOKEN_BACKUP_ITEM_V2")
                        if (msg.arg1 == 0) {
                            BNRLog.i(TAG, "mBackupFileInfoList size = " + mBackupFileInfoList.size)
                            restApiService?.backupFileTokenRequest(mBackupFileInfoList)
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    202 -> {
                        BNRLog.i(TAG, "handleMessage", "GET_TOKEN_BACKUP_ITEM_V2_RESP")
                        if (msg.arg1 == 0) {
                            // Tokens received: 5 plus 10 gives 15 percent, then the first upload
                            // starts.
                            backupProgress += 10
                            sendBackupProgressResponse(currentBackupInd, false, backupProgress.toInt())
                            message.what = 7106
                            message.arg1 = 0
                            handler.sendMessage(message)
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    // Takes the next tokened file and bumps the counter before the request, so 203
                    // can tell when all files are sent. If no file is left, the item fails.
                    7106 -> {
                        BNRLog.i(TAG, "handleMessage", "UPLOAD_BACKUP_FILE_V2")
                        if (msg.arg1 == 0) {
                            if(uploadedFileCount < curBackupFileInfoList.size) {
                                val uploadUrl = curBackupFileInfoList[uploadedFileCount].uploadUrl
                                val uploadToken = curBackupFileInfoList[uploadedFileCount].uploadToken
                                val filePath = curBackupFileInfoList[uploadedFileCount].filePath
                                uploadedFileCount++
                                BNRLog.i(TAG, "uploadUrl = $uploadUrl, filePath = $filePath")
                                restApiService?.backupFileUploadRequest(filePath, uploadToken, uploadUrl)
                            } else{
                                BNRLog.i(TAG, "ERROR: uploadedFileCount = $uploadedFileCount, curbackupFileInfoList size = ${curBackupFileInfoList.size}")
                                message.what = 24
                                message.arg1 = 1
                                handler.sendMessage(message)
                            }
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    203 -> {
                        BNRLog.i(TAG, "handleMessage", "UPLOAD_BACKUP_FILE_V2_RESP")
                        if (msg.arg1 == 0) {
                            // Adds progress for the file just uploaded. A counter equal to the
                            // list size means all files are sent and the set step runs; a smaller
                            // counter means another upload.
                            setBackupUploadProgress()
                            if (uploadedFileCount == curBackupFileInfoList.size) {
                                message.what = 7108
                                message.arg1 = 0
                                handler.sendMessage(message)
                            } else if (uploadedFileCount < curBackupFileInfoList.size) {
                                message.what = 7106
                                message.arg1 = 0
                                handler.sendMessage(message)
                            } else {
                                message.what = 24
                                message.arg1 = 1
                                handler.sendMessage(message)
                            }
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    // Registers the item's files with the server. The full mBackupFileInfoList is
                    // sent, not only the tokened subset.
                    7108 -> {
                        BNRLog.i(TAG, "handleMessage", " SET_BACKUP_ITEM_V2")
                        if (msg.arg1 == 0) {
                            BNRLog.i(TAG, "curBackupFileInfoList size = " + curBackupFileInfoList.size +
                                    ", mBackupFileInfoList size = " + mBackupFileInfoList.size)
                            restApiService?.backupSetItemRequest(mBackupFileInfoList)
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    205 -> {
                        BNRLog.i(TAG, "handleMessage", "SET_BACKUP_ITEM_V2_RESP")
                        if (msg.arg1 == 0) {
                            // Adds 5 after the set step, so an item whose uploads add the full 75
                            // reaches 95 before the commit.
                            backupProgress += 5
                            sendBackupProgressResponse(currentBackupInd, false, backupProgress.toInt())
                            message.what = 7109
                            message.arg1 = 0
                            handler.sendMessage(message)
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    7109 -> {
                        BNRLog.i(TAG, "handleMessage", "COMMIT_BACKUP_ITEM_V2")
                        if (msg.arg1 == 0) {
                            // Marks the commit outstanding so that cancelBackup leaves it running.
                            currentWorkerTask = 7109
                            restApiService?.backupItemCommitRequest()
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    204 -> {
                        BNRLog.i(TAG, "handleMessage", "COMMIT_BACKUP_ITEM_V2_RESP - " + msg.arg1)
                        // The outstanding mark is cleared whatever the result, and the commit's
                        // arg1 becomes the stop step's arg1.
                        currentWorkerTask = -1
                        if (msg.arg1 == 0) {
                            // obj is read as a Long here. On success it carries the backup time
                            // taken from the commit response, and 0 is used when it is absent.
                            backupDataInfoList[currentBackupInd].timeStamp = msg.obj as? Long ?: 0L
                        }
                        message.what = 24
                        message.arg1 = msg.arg1
                        handler.sendMessage(message)
                    }

                    // Ends one item. In backup mode the item is reported as SUCCESS at 100 or as
                    // FAILED, and the run moves on either way, finishing when the index reaches
                    // the item count. In cancel mode the current item is reported and all later
                    // ones are marked failed before the worker stops.
                    24 -> {
                        BNRLog.i(TAG, "handleMessage", "STOP_SCLOUD_BACKUP_MANAGER: message.arg1 = " + msg.arg1)
                        when (requestedTask) {
                            10102 -> {
                                BNRLog.i(TAG, "Inside TASK BNR_BACKUP_START: currentBackupInd  = " +
                                        currentBackupInd + ", backupItems.size = " + backupItems.size)
                                if (msg.arg1 == 1)
                                    sendBackupProgressResponse(currentBackupInd, true, 0)
                                else
                                    sendBackupProgressResponse(currentBackupInd, false, 100)
                                // One failed item does not abort the run. Example: with items app
                                // and set where app fails, app is reported FAILED and then set
                                // starts via 7104.
                                currentBackupInd++
                                if (currentBackupInd == backupItems.size) {
                                    sendBackupCompleteResponse()
                                    stopWorkerThread()
                                } else {
                                    message.what = 7104
                                    message.arg1 = 0
                                    handler.sendMessage(message)
                                }
                            }
                            // With arg1 0 the current item finished, so it is reported at 100 and
                            // failures start at the next index. With arg1 1 the current item is
                            // included in the failures.
                            10103 -> {
                                if (msg.arg1 == 1) {
                                    sendBackupProgressResponse(currentBackupInd, true, 0)
                                    sendBackupCancelResponse(currentBackupInd)
                                } else {
                                    sendBackupProgressResponse(currentBackupInd, false, 100)
                                    sendBackupCancelResponse(currentBackupInd + 1)
                                }
                                stopWorkerThread()
                            }
                            // The 10101 mode only stops the worker and sends no progress or
                            // completion.
                            10101 -> {
                                BNRLog.i(TAG, "Inside TASK GET_BNR_BACKUP_ITEM")
                                stopWorkerThread()
                            }
                            else -> {
                                BNRLog.i(TAG, "STOP_SCLOUD_BACKUP_MANAGER: requestedTask = $requestedTask")
                                stopWorkerThread()
                            }
                        }
                    }

                    // Begins the item at currentBackupInd with progress 5. Past the last item it
                    // posts a successful stop instead.
                    7104 -> {
                        BNRLog.i(TAG, "handleMessage", "PERFORM_BACKUP_V2: totalBackupItem = "
                                + currentBackupInd + ", backupItems.size = " + backupItems.size)
                        if (currentBackupInd < backupItems.size) {
                            // Resetting here keeps one item's percentage from carrying into the
                            // next.
                            backupProgress = 5
                            sendBackupProgressResponse(currentBackupInd, msg.arg1 == 1, backupProgress.toInt())
                            message.what = 8101
                            message.arg1 = 0
                            handler.sendMessage(message)
                        } else {
                            message.what = 24
                            message.arg1 = 0
                            handler.sendMessage(message)
                        }
                    }

                    // Handles any unauthorized result. Only the first one in a run is retried: the
                    // cloud token is validated, and on a true result 7029 reauthorizes and replays
                    // the step named in arg2. A false validation or a second unauthorized error
                    // fails the current item.
                    7028 -> {
                        unauthorizedTokenErrorCount++
                        // The upload step already advanced the counter, so it is stepped back and
                        // the replayed upload sends the same file again.
                        if (msg.arg2 == 7106 && uploadedFileCount > 0)
                            uploadedFileCount--
                        BNRLog.i(TAG, "handleMessage", "CLOUD_TOKEN_VALIDATION_REQUEST: unauthorizedTokenErrorCount = $unauthorizedTokenErrorCount")
                        if (unauthorizedTokenErrorCount < 2) {
                            pamAuthorization.validateCloudToken(authData.samsungCloudToken) { result ->
                                BNRLog.i(TAG, "result = $result")
                                if (result) {
                                    message.what = 7029
                                    message.arg1 = 0
                                    message.arg2 = msg.arg2
                                    BNRLog.i(TAG, "Current Request: " + msg.arg2)
                                    handler.sendMessage(message)
                                } else {
                                    message.what = 24
                                    message.arg1 = 1
                                    handler.sendMessage(message)
                                }
                            }
                        } else {
                            message.what = 24
                            message.arg1 = 1
                            handler.sendMessage(message)
                        }
                    }

                    // Clears the stored cloud token before reauthorizing, then reposts arg2 as the
                    // message code with arg1 0, so the step that got the unauthorized result runs
                    // again. Example: arg2 7110 resends the token request.
                    7029 -> {
                        BNRLog.i(TAG, "handleMessage", "CLOUD_TOKEN_VALIDATION_RESPONSE")
                        authData.resetSamsungCloudToken()
                        pamAuthorization.pamAuthorizationRequested { result ->
                            BNRLog.i(TAG, "result = $result")
                            if (result) {
                                BNRLog.i(TAG, "Current Request: " + msg.arg2)
                                message.what = msg.arg2
                                message.arg1 = 0
                                handler.sendMessage(message)
                            } else {
                                message.what = 24
                                message.arg1 = 1
                                handler.sendMessage(message)
                            }
                        }
                    }

                    else -> {
                        BNRLog.i(TAG, "handleMessage", "Else block is executed!")
                    }
                }
            }
            return true
        }

    }

    /**
     * Sets authData.cid for five known item names before that item's requests. Any other name
     * leaves the cid set by the previous item, or by whatever set it earlier.
     */
    private fun setCurrentCID(curItem: String) {
        BNRLog.i(TAG, "setCurrentCID")

        when (curItem) {
            "app" -> authData.cid = "MijQ5yH7eD"
            "set" -> authData.cid = "XoOG3OVXUY"
            "wat" -> authData.cid = "GANieuMy79"
            "til" -> authData.cid = "NPStrRfQ2D"
            "qpa" -> authData.cid = "qmCKLUZFk9"
        }
    }

    /**
     * Runs the authorizer and posts 7031, with arg1 0 on success or 1 on failure. The result is
     * dropped if the worker has stopped.
     */
    private fun pamAuthorizationRequested() {
        BNRLog.i(TAG, "pamAuthorizationRequested.")
        this.pamAuthorization.pamAuthorizationRequested { result ->
            BNRLog.i(TAG, "result = $result")
            val message: Message?
            val handler = this.handler
            if (handler != null) {
                message = handler.obtainMessage()
                message.what = 7031
                if (result)
                    message.arg1 = 0
                else
                    message.arg1 = 1
                handler.sendMessage(message)
            }
        }
    }

    /**
     * Resets the count and the file cache, then asks every registered module to prepare its backup
     * files, so results from an earlier listing are not mixed in. Results arrive through
     * backupFilePrepareListener. Passing a listener selects the auto backup path; null selects the
     * broadcast.
     */
    fun getRegisteredBackupItems(autoBackupFilesListener: AutoBackupFilesCopyListener? = null) {
        autoBackupListener = autoBackupFilesListener
        registeredBackupItems = moduleBNRProvider.backupItemList
        preparedBackupCount = 0
        backupFilesByModule.clear()
        registeredBackupItems?.let {
            for (data in it) {
                BNRLog.i(TAG, "Item name = " + data.itemName)
                moduleBNRProvider.requestToModuleForPrepareBackup(backupFilePrepareListener, data.itemName)
            }
        }
    }

    //Add the sizes of the files to be uploaded to the item's total backup size
    private fun setTotalBackupFileSize(currentItem: Int) {
        // Only tokened files count, so local files without a token do not change the scale used
        // for upload progress.
        for (backupFileInfo in curBackupFileInfoList) {
            backupDataInfoList[currentItem].backupSize += backupFileInfo.filesize
        }
        BNRLog.i(TAG, "setTotalBackupFileSize",
                backupDataInfoList[currentItem].itemName + " - " +
                        backupDataInfoList[currentItem].backupSize)
    }

    /**
     * Adds this file's share of 75 points, using integer division over the item's total. Example:
     * a 100-byte file out of a 400-byte total adds 100*75/400 = 18. A zero total skips the
     * addition but still reports progress.
     */
    private fun setBackupUploadProgress() {
        // The upload step already incremented the counter, so the file just sent sits at the
        // counter minus one.
        val uploadSize = curBackupFileInfoList[uploadedFileCount - 1].filesize
        BNRLog.i(TAG, "setBackupUploadProgress: uploadSize = $uploadSize")
        if (backupDataInfoList[currentBackupInd].backupSize > 0)
            backupProgress += uploadSize * 75 / backupDataInfoList[currentBackupInd].backupSize
        sendBackupProgressResponse(currentBackupInd, false, backupProgress.toInt())
    }

    /**
     * Broadcasts a JSON array string listing each registered item with the summed size of its
     * prepared files. An item whose JSON entry throws is left out, and the rest are still sent.
     */
    private fun broadcastBackupItemList() {
        val backupItems = JSONArray()

        registeredBackupItems?.let {
            for (backupItem in it) {
                val backupItemSize = getBackupItemSize(backupItem.itemName)
                try {
                    val backupItemObject = JSONObject()
                    backupItemObject.put("backup_item", backupItem.itemName)
                    backupItemObject.put("backup_size", backupItemSize)
                    backupItems.put(backupItemObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                    BNRLog.i(TAG, "broadcastBackupItemList: exception $e")
                }

            }

        }

        BNRLog.i(TAG, "broadcastBackupItemList $backupItems")
        val intent = Intent()
        intent.setAction("com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR")
        intent.putExtra("what", 8002)
        intent.putExtra("request", "bnr_backup_get_items")
        intent.putExtra("backupItems", backupItems.toString())
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
    }

    /**
     * Sums the file sizes cached for the item and returns 0 when the item has no entry.
     */
    private fun getBackupItemSize(item: String): Long {
        var itemSize: Long = 0
        val files = backupFilesByModule[item]
        if (files != null) {
            for (data in files) {
                itemSize += data.filesize
            }
        }

        return itemSize
    }

}

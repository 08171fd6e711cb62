/*
 * Runs a Samsung Cloud backup query for one watch as a chain of messages on its own HandlerThread.
 * Both public methods store the device address and a target task code, start the thread and post
 * 7001. The handler then loads account data (7002), asks for PAM authorization (7030, 7031) and
 * sends requestedTask (9001 or 7003), which calls RestApiService. Results return through
 * bnrCommonJsonResponseResultCallBack. A device list updates shared preferences and may broadcast
 * the last backup time, and code 101000 revalidates the token and re-authorizes before retrying.
 * Auth failures post 27, which broadcasts a GDPR error status and stops the thread.
 */
package com.samsung.wearable.hostmanager.br.scloud

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import com.samsung.android.companionservice.backuprestore.utils.BNRCommonJsonResponseResultCallBack
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.pamauthorization.PAMAuthorization
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.RestApiService
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.AuthData
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper
import com.samsung.wearable.hostmanager.utils.CommonUtils

/**
 * Holds per-request state that the public methods write and the worker thread reads, so only one
 * device and one task are tracked at a time.
 */
class BNRCommonSCloudService(
    val authData: AuthData,
    val pamAuthorization: PAMAuthorization
) {
    private val TAG = "[BNRCommonSCloudService]"
    private var btAddress: String = ""
    /**
     * Message code that the 7031 branch sends after PAM authorization succeeds: 9001 for the auto
     * backup schedule, 7003 for the backup device list.
     */
    private var requestedTask: Int = 0
    /**
     * Volatile because these references are replaced by start and stop calls and read from other
     * threads.
     */
    @Volatile
    private var workerThread: HandlerThread? = null
    @Volatile
    private var handler: Handler? = null
    private var restApiService: RestApiService? = null

    init {
        // Built once from the same authData that the 9001 and 7003 branches later update with a
        // cid.
        restApiService = RestApiService(authData)
    }

    private fun initWorkerThread() {
        BNRLog.i(TAG, "initWorkerThread")
        // A live thread and its handler are reused, so a request made while another is running
        // queues onto the same looper.
        if (!(workerThread?.isAlive ?: false)) {
            workerThread = HandlerThread("SCLOUD_BNR_FIT3_PLUGIN")
            workerThread?.start()
            // If the looper is null the method returns early and handler keeps its previous value.
            handler = Handler(workerThread?.looper ?: return, MessagesHandler())
        }
    }

    @Synchronized
    private fun stopWorkerThread() {
        BNRLog.i(TAG, "stopWorkerThread")
        // A pending 7001 means a new request was just posted; quitting now would discard it, so
        // the thread is left running.
        if (handler?.hasMessages(7001) == true) return
        // quit drops any queued messages; handler still points at the old looper until
        // initWorkerThread makes a new one.
        workerThread?.quit()
        workerThread = null
    }

    private fun getSamsungAccountData() {
        BNRLog.i(TAG, "getSamsungAccountData")
        // The Boolean result becomes arg1 of message 7002: 0 for success, 1 for failure.
        authData.getSamsungAccountData(btAddress) { result ->
            BNRLog.i(TAG, "result = $result")
            handler?.let {
                val message: Message = it.obtainMessage()
                // SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED
                message.what = 7002
                if (result) {
                    // success
                    message.arg1 = 0
                } else {
                    message.arg1 = 1
                }
                it.sendMessage(message)
            }
        }
    }

    private fun pamAuthorizationRequested() {
        BNRLog.i(TAG, "pamAuthorizationRequested.")
        // Same mapping as the account step: result true gives 7031 with arg1 0, false gives arg1
        // 1.
        pamAuthorization.pamAuthorizationRequested { result ->
            BNRLog.i(TAG, "result = $result")
            handler?.let {
                val message: Message = it.obtainMessage()
                // PAM_AUTHORIZATION_RESPONSE
                message.what = 7031
                if (result) {
                    // success
                    message.arg1 = 0
                } else {
                    message.arg1 = 1
                }
                it.sendMessage(message)
            }
        }
    }

    /**
     * Broadcasts the error code to the host manager; the message 27 failure path calls this with
     * 0.
     */
    private fun sendGDPRErrorStatus(errorCode: Int) {
        BNRLog.i(TAG, "sendGDPRErrorStatus > errorCode: $errorCode")
        val intent = Intent("com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR")
        intent.putExtra("gdpr_error_status", "gdpr_error_status")
        intent.putExtra("error_code", errorCode)
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
    }

    /**
     * Scans the device list for entries with a valid model and saves the timestamp of the one
     * whose model matches this watch's name. For example, with valid models A (1000) and this
     * watch (2000), found is true and 2000 is stored and broadcast. If only A is valid, found is
     * still true but 0 is stored and nothing is broadcast.
     */
    private fun updateBackupInfo(backupDevices: List<BackupDevicesResponseBody>?) {
        BNRLog.i(TAG, "setLastBackupTime")
        val deviceName = CommonUtils.getInternalOriginalBTName(btAddress)
        BNRLog.i(TAG, "currentWatchModelName = $deviceName")

        var backupDeviceFound = false
        var lastBackupTime: Long = 0
        val cm = BNRScloudUtils()

        backupDevices?.forEach {
            if (cm.isValidBackupDeviceModel(it.model)) {
                backupDeviceFound = true
                // Compared ignoring case; if several entries match, the last one in the list wins.
                if (it.model.equals(deviceName, true)) {
                    lastBackupTime = it.latest_backup_time.toLong()
                }
            }
        }

        val sharePrefDataRepository = SharePrefDataRepository()
        // True if any valid backup device exists, even when none matches this watch.
        sharePrefDataRepository.setAvailableBackupStatus(backupDeviceFound)
        sharePrefDataRepository.setLastBackupTimeStamp(lastBackupTime)

        BNRLog.i(TAG, "last backup timestamp = $lastBackupTime")
        if (lastBackupTime > 0) {
            sendBroadcastLastBackupTime(lastBackupTime)
        }
    }

    private fun sendBroadcastLastBackupTime(timeStamp: Long) {
        BNRLog.i(TAG, "sendBroadcastLastBackupTime: timeStamp = $timeStamp")
        val intent = Intent()
        intent.action = "com.samsung.wearable.bandmodule.ACTION_GET_LAST_BACKUP_TIME"
        intent.putExtra("request", "bnr_get_last_backup_time")
        intent.putExtra("last_backup_time", timeStamp)
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
    }

    /**
     * Runs entirely inside handler?.let, so when handler is null no result is processed and the
     * thread is not stopped.
     */
    private fun backupDevicesResponse(responseCode: Int, backupDevices: List<BackupDevicesResponseBody>?) {
        handler?.let {
            val message: Message = it.obtainMessage()
            when (responseCode) {
                1 -> {
                    BNRLog.i(TAG, "Backup devices response: success.${backupDevices?.size}")
                    // A null list on success skips the preference update, but the thread is still
                    // stopped.
                    backupDevices?.let { it1 ->
                        updateBackupInfo(it1)
                    }
                    stopWorkerThread()
                }

                101000 -> {
                    BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    // CLOUD_TOKEN_VALIDATION_REQUEST, then retry GET_BACKUP_DEVICES_V2
                    message.what = 7028
                    // arg2 carries the request to retry: 7028 passes it to 7029, which sends it as
                    // its message code after re-authorizing.
                    message.arg2 = 7003
                    it.sendMessage(message)
                }

                else -> {
                    BNRLog.i(TAG, "Backup devices response: error")
                    stopWorkerThread()
                }
            }
        }
    }

    /**
     * Synchronized with the other entry point and with stopWorkerThread, so the address, task code
     * and thread start are not interleaved between callers.
     */
    @Synchronized
    fun getAutoBackupSchedule(deviceId: String) {
        BNRLog.i(TAG, "getAutoBackupSchedule")
        btAddress = deviceId
        BNRLog.i(TAG, "btAddress = $btAddress")
        // The callback is registered again on every request before any REST call can be made.
        restApiService?.setBNRCommonJsonResponseResultCallBack(bnrCommonJsonResponseResultCallBack)
        // REQUEST_AUTO_BACK_SCHEDULE
        requestedTask = 9001
        initWorkerThread()
        handler?.let {
            val message: Message = it.obtainMessage()
            // GET_SAMSUNG_ACCOUNT_AUTH_DATA
            message.what = 7001
            message.arg1 = 0
            it.sendMessage(message)
        }
    }

    @Synchronized
    fun getLastBackupTime(deviceId: String) {
        BNRLog.i(TAG, "getLastBackupTime")
        btAddress = deviceId
        BNRLog.i(TAG, "btAddress = $btAddress")
        restApiService?.setBNRCommonJsonResponseResultCallBack(bnrCommonJsonResponseResultCallBack)
        // GET_BACKUP_DEVICES_V2
        requestedTask = 7003
        initWorkerThread()
        handler?.let {
            val message: Message = it.obtainMessage()
            // GET_SAMSUNG_ACCOUNT_AUTH_DATA
            message.what = 7001
            message.arg1 = 0
            it.sendMessage(message)
        }
    }

    /**
     * Gets RestApiService results, which may arrive on any thread; this code moves all follow-up
     * work onto the handler.
     */
    private val bnrCommonJsonResponseResultCallBack = object : BNRCommonJsonResponseResultCallBack {
        override fun onResultAutoBackupSchedule(errorCode: Int) {
            BNRLog.i(TAG, "onResultAutoBackupSchedule:: errorCode = $errorCode")
            // The server error code is broadcast here, so message 27 is sent with arg1 0 to stop
            // the thread without a second broadcast of 0.
            sendGDPRErrorStatus(errorCode)
            handler?.let {
                val message: Message = it.obtainMessage()
                // STOP_SCLOUD_AUTOBACKUP_MANAGER
                message.what = 27
                message.arg1 = 0
                it.sendMessage(message)
            }
        }

        override fun onResultBackupDeviceListResponse(responseCode: Int, backupDevices: List<BackupDevicesResponseBody>?) {
            BNRLog.i(TAG, "onResultBackupDeviceListResponse : responseCode = $responseCode")
            backupDevicesResponse(responseCode, backupDevices)
        }
    }

    /**
     * Steps through the chain: each branch either starts an async call whose callback posts the
     * next code, or posts the next code itself.
     */
    inner class MessagesHandler : Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            BNRLog.d(TAG, "inside handleMessage")
            handler?.let {
                // One fresh Message is obtained per incoming message and used only by the branch
                // that sends a follow-up.
                val nextMessage: Message = it.obtainMessage()
                when (message.what) {
                    7001 -> {
                        BNRLog.i(TAG, "Inside: GET_SAMSUNG_ACCOUNT_AUTH_DATA")
                        getSamsungAccountData()
                    }

                    7002 -> {
                        BNRLog.i(TAG, "Inside: SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED")
                        // arg1 0 means the account data loaded; any other value ends the chain
                        // through 27 with arg1 1.
                        if (message.arg1 == 0) {
                            nextMessage.what = 7030
                            nextMessage.arg1 = 0
                            it.sendMessage(nextMessage)
                        } else {
                            nextMessage.what = 27
                            nextMessage.arg1 = 1
                            it.sendMessage(nextMessage)
                        }
                    }

                    7030 -> {
                        BNRLog.i(TAG, "Inside: PAM_AUTHORIZATION")
                        pamAuthorizationRequested()
                    }

                    7031 -> {
                        BNRLog.i(TAG, "Inside: PAM_AUTHORIZATION_RESPONSE:: message.arg1 = ${message.arg1}")
                        if (message.arg1 == 0) {
                            // The public entry point chooses the task here, so the same auth steps
                            // serve both requests.
                            nextMessage.what = requestedTask
                            nextMessage.arg1 = 0
                            it.sendMessage(nextMessage)
                        } else {
                            nextMessage.what = 27
                            nextMessage.arg1 = 1
                            it.sendMessage(nextMessage)
                        }
                    }

                    7028 -> {
                        BNRLog.i(TAG, "INSIDE: CLOUD_TOKEN_VALIDATION_REQUEST")
                        val retryRequest = message.arg2
                        // The callback captures the handler and nextMessage, so it can run after
                        // handleMessage has returned.
                        pamAuthorization.validateCloudToken(authData.samsungCloudToken) { result ->
                            BNRLog.i(TAG, "result = $result")
                            if (result) {
                                nextMessage.what = 7029
                                nextMessage.arg1 = 0
                                nextMessage.arg2 = retryRequest
                                BNRLog.i(TAG, "Current Request: $retryRequest")
                                it.sendMessage(nextMessage)
                            } else {
                                nextMessage.what = 27
                                nextMessage.arg1 = 1
                                it.sendMessage(nextMessage)
                            }
                        }
                    }

                    7029 -> {
                        BNRLog.i(TAG, "INSIDE: CLOUD_TOKEN_VALIDATION_RESPONSE")
                        // The stored cloud token is cleared before PAM authorization is requested
                        // again for the retry.
                        authData.resetSamsungCloudToken()
                        val retryRequest = message.arg2
                        pamAuthorization.pamAuthorizationRequested { result ->
                            BNRLog.i(TAG, "result = $result")
                            if (result) {
                                BNRLog.i(TAG, "Current Request: $retryRequest")
                                nextMessage.what = retryRequest
                                nextMessage.arg1 = 0
                                it.sendMessage(nextMessage)
                            } else {
                                nextMessage.what = 27
                                nextMessage.arg1 = 1
                                it.sendMessage(nextMessage)
                            }
                        }
                    }

                    9001 -> {
                        BNRLog.i(TAG, "Inside: REQUEST_AUTO_BACK_SCHEDULE")
                        // The cid is set on the shared authData right before each REST call.
                        authData.cid = "YOUR_SCLOUD_CID"
                        restApiService?.getAutoBackupSchedule()
                    }

                    7003 -> {
                        BNRLog.i(TAG, "Inside: GET_BACKUP_DEVICES_V2")
                        authData.cid = "YOUR_SCLOUD_CID"
                        restApiService?.getBackupDevicesForLastBackupTime()
                    }

                    27 -> {
                        BNRLog.i(TAG, "Inside STOP_SCLOUD_AUTOBACKUP_MANAGER")
                        // arg1 1 marks an auth or token failure, which is reported as GDPR error
                        // status 0 before stopping.
                        if (message.arg1 == 1) {
                            sendGDPRErrorStatus(0)
                        }
                        stopWorkerThread()
                    }

                    else -> BNRLog.i(TAG, "Else block is executed!")
                }
            }
            // Returning true tells Handler that the message was handled, so its own handleMessage
            // is not called.
            return true
        }
    }
}

/*
 * Runs two Samsung Cloud backup tasks on a dedicated HandlerThread: fetching the list of backed-up
 * devices, and deleting a comma-separated set of device backups one at a time. Each public entry
 * point registers the REST result callback, starts the worker if needed, records the active task
 * in requestedTask and posts a first message. From then on every step is a message code dispatched
 * by MessagesHandler, and each asynchronous result (account data, PAM authorization, REST
 * responses, token validation) is turned back into a message. In these messages arg1 is 0 for
 * success and 1 for failure, and arg2 carries the request code to replay after a token refresh.
 * Both flows end in message 26, which reports to the listener according to requestedTask and quits
 * the thread.
 */
package com.samsung.wearable.hostmanager.br.scloud.backuprestore

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener.ScloudDeleteBackupListener
import com.samsung.wearable.hostmanager.br.scloud.pamauthorization.PAMAuthorization
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.RestApiService
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface.DeleteBackupJsonResponseResultCallback
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.DeleteDataModel
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.AuthData

import okhttp3.ResponseBody

/** *
 * The Process:
 *** [getBackupDevicesForDelete]
 * Start the worker thread [initWorkerThread]
 * Post task on Message handler to take care of getting: GET_SAMSUNG_ACCOUNT_AUTH_DATA
 * Calls [getSamsungAccountData] to provide the basic data needed to set headers for the APIs
 * Once done, SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED is posted and the response is received
 * Post task on Message handler to request PAM authorization: PAM_AUTHORIZATION
 * Post task on Message handler to send get backup request: GET_BACKUP_DEVICES_V2
 * Once response is received, [backupDevicesResponse] is called and the found devices are passed to the listener
 *
 *
 *** [startDeleteBackup]
 * Start the worker thread [initWorkerThread]
 * Post task on Message handler to take care of: DELETE_BACKUP_DEVICE_V2
 * Sets the target device ID and sends DELETE request to server, one device after another
 *
 ***
 * */
class ScloudDeleteBackupProcess(val authData: AuthData,
                                val pamAuthorization: PAMAuthorization) {

    /**
     * Prefix for every BNRLog line written by this class.
     */
    private val TAG = "[ScloudDeleteBackupProcess]"
    /**
     * Null when no worker runs; stopWorkerThread nulls it, so initWorkerThread can tell when a new
     * thread is needed.
     */
    private var workerThread: HandlerThread? = null
    /**
     * 706 for the list request, 707 for the delete request; message 26 branches on it to choose
     * which listener callback ends the run.
     */
    private var requestedTask: Int = 0
    /**
     * Device id passed to authData.getSamsungAccountData; both entry points set it, but only the
     * list flow reads it.
     */
    private var btAddress: String = ""
    private var deviceItems : Array<String> = emptyArray()
    /**
     * One entry per id to delete, in request order; its status goes from PROGRESSING to SUCCESS or
     * FAILED, and the same list is handed to the listener on every progress and completion call.
     */
    private var deleteDeviceList: MutableList<DeleteDataModel> = mutableListOf()

    /**
     * Index into deleteDeviceList of the device whose delete response is awaited; it advances only
     * in message 208.
     */
    private var deleteResponseNo: Int = 0
    /**
     * Id sent by message 207, so a replay of 207 after a token refresh deletes the same device
     * again.
     */
    private var targetDeviceId: String = ""

    /**
     * Assigned once in init, so the safe calls on it never skip the request in the shown code.
     */
    private var restApiService: RestApiService?
    private var handler: Handler? = null

    /**
     * Counts UNAUTHORIZED responses in one run; message 7028 reads it.
     */
    private var unauthorizedTokenErrorCount: Int = 0

    /**
     * Replaced on each entry-point call; all results of the current run go to it.
     */
    private var scloudDeleteBackupListener: ScloudDeleteBackupListener? = null

    init {
        restApiService = RestApiService(authData)
    }

    /**
     * Starts the list flow: 7001 fetches account data, 7002 moves on to PAM authorization (7030,
     * 7031), then 7003 sends the list request and the reply reaches backupDevicesResponse.
     */
    fun getBackupDevicesForDelete(scloudDeleteBackupListener: ScloudDeleteBackupListener, deviceId: String) {
        BNRLog.i(TAG, "getBackupDevicesForDelete")
        this.scloudDeleteBackupListener = scloudDeleteBackupListener
        // The callback must be registered before any request, otherwise the REST replies would not
        // reach this class.
        restApiService?.setDeleteBackupJsonResponseResultCallback(deleteBackupJsonResponseResultCallback)
        initWorkerThread()
        btAddress = deviceId
        requestedTask = 706 // GET_DELETE_LIST_REQ
        // handler exists only after initWorkerThread; if a worker is still alive its handler is
        // reused.
        handler?.obtainMessage()?.apply {
            what = 7001 // GET_SAMSUNG_ACCOUNT_AUTH_DATA
            arg1 = 0
        }?.also { message ->
            handler?.sendMessage(message)
        }
    }

    /**
     * Maps the list reply to the next step: 101000 asks for one token validation and replays 7003;
     * 1 reports the list, then posts 26 with arg1 0; any other code stops the thread at once and
     * reports that code.
     */
    private fun backupDevicesResponse(responseCode: Int, response: List<BackupDevicesResponseBody>?) {
        handler?.let { handleRef ->
            val message: Message = handleRef.obtainMessage()
            when (responseCode) {
                101000 -> {
                    BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                    message.what = 7028 // CLOUD_TOKEN_VALIDATION_REQUEST
                    // arg2 names the request to resend once the token is validated and PAM
                    // authorization is repeated.
                    message.arg2 = 7003 // GET_BACKUP_DEVICES_V2

                    handleRef.sendMessage(message)
                }
                1 -> {
                    BNRLog.i(TAG, "Backup devices response: success." + response?.size)
                    message.arg1 = 0
                    // With arg1 0, message 26 only stops the thread for task 706, so the listener
                    // is not called twice.
                    message.what = 26 // STOP_SCLOUD_DELETE_MANAGER
                    scloudDeleteBackupListener?.onRecievedBackupDeviceList(responseCode, response)
                    handleRef.sendMessage(message)
                }
                else -> {
                    BNRLog.i(TAG, "Backup devices response: error")
                    // The thread is stopped directly, without a message, so message 26 does not
                    // run for this case.
                    stopWorkerThread()
                    scloudDeleteBackupListener?.onRecievedBackupDeviceList(responseCode, response)
                }
            }
        }
    }

    /**
     * Requests the Samsung account data for the device;
     * the result is posted as SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED
     * */
    private fun getSamsungAccountData() {
        BNRLog.i(TAG, "getSamsungAccountData")
        // The result is turned into message 7002 with arg1 0 on success and 1 on failure, and the
        // handler reads it on the worker thread.
        authData.getSamsungAccountData(btAddress) { result ->
            BNRLog.i(TAG, "result = $result")
            handler?.obtainMessage()?.apply {
                what = 7002 // SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED
                if (result) {
                    arg1 = 0
                } else {
                    arg1 = 1
                }
            }?.also { message ->
                handler?.sendMessage(message)
            }
        }
    }

    /**
     * Runs on the worker looper; inside apply, this is a fresh message from obtainMessage used for
     * the next step, while msg is the one being handled. Branches that only log or start a request
     * leave the fresh message unsent.
     */
    inner class MessagesHandler : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            BNRLog.i(TAG, "inside handleMessage")
            handler?.let { handleRef ->
                handleRef.obtainMessage().apply {

                    when (msg.what) {
                        7001 -> { // GET_SAMSUNG_ACCOUNT_AUTH_DATA
                            BNRLog.i(TAG, "Inside: GET_SAMSUNG_ACCOUNT_AUTH_DATA")
                            // A new list run starts with no UNAUTHORIZED errors counted.
                            unauthorizedTokenErrorCount = 0
                            getSamsungAccountData()
                        }
                        7002 -> { // SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED
                            BNRLog.i(TAG, "Inside: SAMSUNG_ACCOUNT_AUTH_DATA_RECEIVED")
                            // Only a successful account lookup goes on to PAM authorization; a
                            // failure ends the run with arg1 1.
                            if (msg.arg1 == 0) {
                                what = 7030 // PAM_AUTHORIZATION
                                arg1 = 0
                                handleRef.sendMessage(this)
                            }
                            else {
                                what = 26 // STOP_SCLOUD_DELETE_MANAGER
                                arg1 = 1
                                handleRef.sendMessage(this)
                            }
                        }
                        7030 -> { // PAM_AUTHORIZATION
                            BNRLog.i(TAG, "Inside: PAM_AUTHORIZATION")
                            pamAuthorizationRequested()
                        }
                        7031 -> { // PAM_AUTHORIZATION_RESPONSE
                            BNRLog.i(TAG, "Inside: PAM_AUTHORIZATION_RESPONSE:: message.arg1 = ${msg.arg1}")
                            when(msg.arg1) {
                                // After PAM authorization succeeds the list request follows;
                                // otherwise the run ends with failure.
                                0 -> {
                                    what = 7003 // GET_BACKUP_DEVICES_V2
                                    arg1 = 0
                                    handleRef.sendMessage(this)
                                }
                                else -> {
                                    what = 26 // STOP_SCLOUD_DELETE_MANAGER
                                    arg1 = 1
                                    handleRef.sendMessage(this)
                                }
                            }

                        }
                        7003 -> { // GET_BACKUP_DEVICES_V2
                            BNRLog.i(TAG, "Inside: GET_BACKUP_DEVICES_V2")
                            // cid is reassigned each time 7003 runs, including a replay after a
                            // token refresh.
                            authData.cid = "SCLOUD_CID_PLACEHOLDER"
                            restApiService?.getBackupDevicesForDelete()
                        }
                        7004 -> { // GET_BACKUP_DEVICES_V2_RESP
                            BNRLog.i(TAG, "INSIDE GET_BACKUP_DEVICES_V2_RESP")
                        }
                        207 -> { // DELETE_BACKUP_DEVICE_V2
                            BNRLog.i(TAG, "DELETE_BACKUP_DEVICE_V2")
                            authData.cid = "SCLOUD_CID_PLACEHOLDER"
                            BNRLog.i(TAG, "deviceId = $targetDeviceId")
                            // The reply arrives through onResultDeleteBackupResponse, which posts
                            // 208 or 7028.
                            restApiService?.deleteBackupDevice(targetDeviceId)
                        }
                        208 -> { // DELETE_BACKUP_DEVICE_V2_RESPONSE
                            BNRLog.i(TAG, "DELETE_BACKUP_DEVICE_V2_RESPONSE")
                            // arg1 1 marks the current device FAILED; the loop still goes on to
                            // the next device.
                            if (msg.arg1 == 1) {
                                // Each 208 answers exactly one 207, so deleteResponseNo is in
                                // range here.
                                deleteDeviceList[deleteResponseNo].status = "FAILED"
                                scloudDeleteBackupListener?.onReceivedScloudDeleteBackupProgressResponse(deleteDeviceList)
                            } else {
                                BNRLog.i(TAG, "deleteResponseNo = $deleteResponseNo")
                                deleteDeviceList[deleteResponseNo].status = "SUCCESS"
                                scloudDeleteBackupListener?.onReceivedScloudDeleteBackupProgressResponse(deleteDeviceList)
                            }
                            // Example: ids a,b,c with b failing give SUCCESS, FAILED, SUCCESS,
                            // three progress calls and then 26.
                            deleteResponseNo++
                            // Continue with the next device, or finish once all were handled
                            if (deleteResponseNo < deleteDeviceList.size) {
                                targetDeviceId = deleteDeviceList[deleteResponseNo].deviceID
                                what = 207 // DELETE_BACKUP_DEVICE_V2
                                arg1 = 0
                                handleRef.sendMessage(this)
                            } else {
                                what = 26 // STOP_SCLOUD_DELETE_MANAGER
                                // Completion carries the arg1 of the last device handled, so in
                                // the example above it is 0 although b failed.
                                arg1 = msg.arg1
                                handleRef.sendMessage(this)
                            }
                        }
                        7028 -> { // CLOUD_TOKEN_VALIDATION_REQUEST
                            unauthorizedTokenErrorCount++
                            BNRLog.i(TAG, "INSIDE: CLOUD_TOKEN_VALIDATION_REQUEST: unauthorizedTokenErrorCount = $unauthorizedTokenErrorCount")
                            // This allows a single token validation per run. A second UNAUTHORIZED
                            // error stops with failure instead of looping. The count is reset in
                            // GET_SAMSUNG_ACCOUNT_AUTH_DATA and in startDeleteBackup.
                            val failedRequest = msg.arg2
                            // The fresh message is captured by the callback below and sent when
                            // validation finishes.
                            if (unauthorizedTokenErrorCount < 2) {
                                pamAuthorization.validateCloudToken(authData.samsungCloudToken) { result ->
                                    BNRLog.i(TAG, "result = $result")
                                    if (result) {
                                        what = 7029 // CLOUD_TOKEN_VALIDATION_RESPONSE
                                        arg1 = 0
                                        // The failed request code is copied forward so 7029 knows
                                        // what to replay.
                                        arg2 = failedRequest
                                        BNRLog.i(TAG, "Current Request: $failedRequest")
                                        handleRef.sendMessage(this)
                                    } else {
                                        what = 26 // STOP_SCLOUD_DELETE_MANAGER
                                        arg1 = 1
                                        handleRef.sendMessage(this)
                                    }
                                }
                            } else {
                                what = 26 // STOP_SCLOUD_DELETE_MANAGER
                                arg1 = 1
                                handleRef.sendMessage(this)
                            }
                        }
                        7029 -> { // CLOUD_TOKEN_VALIDATION_RESPONSE
                            BNRLog.i(TAG, "INSIDE: CLOUD_TOKEN_VALIDATION_RESPONSE")
                            val failedRequest = msg.arg2
                            // The stored cloud token is cleared before PAM authorization is asked
                            // for again.
                            authData.resetSamsungCloudToken()
                            pamAuthorization.pamAuthorizationRequested { result ->
                                BNRLog.i(TAG, "result = $result")
                                if (result) {
                                    BNRLog.i(TAG, "Current Request: $failedRequest")
                                    // Replays 7003 or 207; for 207 the same targetDeviceId is
                                    // deleted again, since deleteResponseNo did not advance.
                                    what = failedRequest
                                    arg1 = 0
                                    handleRef.sendMessage(this)
                                } else {
                                    what = 26 // STOP_SCLOUD_DELETE_MANAGER
                                    arg1 = 1
                                    handleRef.sendMessage(this)
                                }
                            }
                        }
                        26 -> { // STOP_SCLOUD_DELETE_MANAGER
                            BNRLog.i(TAG, "Inside STOP_SCLOUD_DELETE_MANAGER:: requestedTask = ${requestedTask}, message.arg1 = ${msg.arg1}")
                            // For a delete run, arg1 and the status list go to the listener, then
                            // the worker quits.
                            if (requestedTask == 707) { // DELETE_DEVICES_REQ
                                scloudDeleteBackupListener?.onReceivedScloudDeleteBackupCompleteResponse(msg.arg1, deleteDeviceList)
                                stopWorkerThread()
                            }
                            else if (requestedTask == 706) { // GET_DELETE_LIST_REQ
                                // On success of a list run the listener was already called in
                                // backupDevicesResponse, so only a failure reports code 0 with a
                                // null list here.
                                if (msg.arg1 == 1)
                                    scloudDeleteBackupListener?.onRecievedBackupDeviceList(0, null)
                                stopWorkerThread()
                            }
                            else {
                                stopWorkerThread()
                            }
                        }
                        else -> {
                            BNRLog.i(TAG, "Else block is executed!")
                        }
                    }
                }
            }

            // Every message counts as handled, so the Handler does not call its own handleMessage
            // as well.
            return true
        }
    }

    /**
     * Asks PAM for authorization and posts 7031 with arg1 0 on success and 1 on failure.
     */
    private fun pamAuthorizationRequested() {
        BNRLog.i(TAG, "pamAuthorizationRequested.")
        pamAuthorization.pamAuthorizationRequested { result ->
            BNRLog.i(TAG, "result = $result")
            handler?.obtainMessage()?.apply {
                what = 7031 // PAM_AUTHORIZATION_RESPONSE
                if (result) {
                    arg1 = 0
                }
                else {
                    arg1 = 1
                }
            }?.also { message ->
                handler?.sendMessage(message)
            }
        }
    }

    /**
     * Receives the REST replies; the delete reply is only turned into a message, so the state
     * changes happen in MessagesHandler.
     */
    private val deleteBackupJsonResponseResultCallback: DeleteBackupJsonResponseResultCallback = object : DeleteBackupJsonResponseResultCallback {
        override fun onResultBackupDeviceListResponse(responseCode: Int, response: List<BackupDevicesResponseBody>?) {
            BNRLog.i(TAG, "onResultBackupDeviceListResponse")
            backupDevicesResponse(responseCode, response)
        }

        override fun onResultDeleteBackupResponse(responseCode: Int, response: ResponseBody?) {
            handler?.let { handleRef ->
                handleRef.obtainMessage()?.also { msg ->
                    when (responseCode) {
                        1 -> {
                            BNRLog.i(TAG, "Delete Backup devices response: success.")
                            msg.arg1 = 0
                            msg.what = 208 // DELETE_BACKUP_DEVICE_V2_RESPONSE
                        }
                        0 -> {
                            BNRLog.i(TAG, "Delete Backup devices Response: error.")
                            msg.arg1 = 1
                            msg.what = 208 // DELETE_BACKUP_DEVICE_V2_RESPONSE
                        }
                        3 -> {
                            BNRLog.i(TAG, "UNAUTHORIZED_CLOUD_TOKEN_ERROR")
                            msg.what = 7028 // CLOUD_TOKEN_VALIDATION_REQUEST
                            msg.arg2 = 207 // DELETE_BACKUP_DEVICE_V2
                        }
                        else -> {
                            BNRLog.i(TAG, "Else block is executed!")
                            msg.arg1 = 1
                            msg.what = 26 // STOP_SCLOUD_DELETE_MANAGER
                        }
                    }

                    handleRef.sendMessage(msg)
                }
            }

        }

    }

    /**
     * A new thread and handler are made only when none exists or the old thread has died;
     * otherwise both are reused.
     */
    private fun initWorkerThread() {
        BNRLog.i(TAG, "initWorkerThread")
        if (workerThread == null || workerThread?.isAlive == false) {
            workerThread = HandlerThread("SCLOUD_BNR_FIT3_PLUGIN")
            workerThread?.start()

            workerThread?.looper?.run {

                // Messages sent to this handler are dispatched to MessagesHandler.handleMessage on
                // the worker thread.
                handler = Handler(this, MessagesHandler())
            }
        }
    }

    private fun stopWorkerThread() {
        BNRLog.i(TAG, "stopWorkerThread")
        // Quitting the looper drops pending messages, and later sends to the old handler fail
        // until initWorkerThread builds a new one.
        workerThread?.quit()
        workerThread = null
    }

    /**
     * Starts the delete flow: builds the status list, deletes the first id with 207, then each 208
     * moves on to the next id until the list is done.
     */
    fun startDeleteBackup(scloudDeleteBackupListener: ScloudDeleteBackupListener, deviceId: String, items: String) {
        BNRLog.i(TAG, "startDeleteBackup")

        // Both counters restart for each delete run, so earlier runs do not use up the single
        // token validation.
        deleteResponseNo = 0
        unauthorizedTokenErrorCount = 0

        // Splitting always yields at least one element (an empty string gives one empty id), so
        // get(0) below has an entry.
        deviceItems = items.split(",".toRegex()).toTypedArray()
        deleteDeviceList.clear()

        deviceItems.forEach {
            var item = DeleteDataModel(it, "PROGRESSING")
            deleteDeviceList.add(item)
        }

        targetDeviceId = deleteDeviceList.get(deleteResponseNo).deviceID
        btAddress = deviceId
        BNRLog.i(TAG, "btAddress = $btAddress")
        this.scloudDeleteBackupListener = scloudDeleteBackupListener
        restApiService?.setDeleteBackupJsonResponseResultCallback(deleteBackupJsonResponseResultCallback)
        initWorkerThread()
        // Set before the first message is posted, so message 26 at the end takes the delete
        // branch.
        requestedTask = 707 // DELETE_DEVICES_REQ
        handler?.obtainMessage()?.apply {
            what = 207 // DELETE_BACKUP_DEVICE_V2
            arg1 = 0
        }?.also { message ->
            handler?.sendMessage(message)
        }
    }
}

/*
 * Queues files for delivery to the connected wearable and moves each queue head through a fixed
 * handshake: a file-info request over the SAP link, a Bluetooth-open request and SPP connect when
 * SPP is not already up, then the SPP file send whose progress events drive completion. Replies
 * arrive as bytes in onDataReceived and are parsed by FTMessageParser into responseCallback, while
 * SPP library events arrive through the SppManager listener; both hand off to coroutines on
 * mScope. mMsgQueue and ftStatusObject are the shared state: the head stays queued until it
 * completes or fails, and transferStatus tells sendFileInfoReq whether a new session may start. A
 * 15-second CountDownTimer fails a stalled head, and once the queue drains a delayed
 * Bluetooth-close request ends the session.
 */
package com.samsung.wearable.hostmanager.otatransfer

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback
import com.samsung.wearable.hostmanager.connectionmanager.util.BluetoothUtil
import com.samsung.wearable.hostmanager.otatransfer.FTUtils.AppID
import com.samsung.wearable.hostmanager.otatransfer.FTUtils.FileTransferError
import com.samsung.wearable.hostmanager.otatransfer.FTUtils.OTAFTHandlerConst.NOT_TRANSFERRING
import com.samsung.wearable.hostmanager.otatransfer.FTUtils.OTAFTHandlerConst.TRANSFER_COMPLETED
import com.samsung.wearable.hostmanager.otatransfer.FTUtils.OTAFTHandlerConst.TRANSFER_STARTED
import com.samsung.wearable.hostmanager.otatransfer.FTUtils.OtaFTMSGConst
import com.samsung.wearable.hostmanager.otatransfer.log.ftLogE
import com.samsung.wearable.hostmanager.otatransfer.log.ftLogI
import com.samsung.wearable.hostmanager.otatransfer.log.ftLogI2
import com.samsung.wearable.hostmanager.otatransfer.message.FTMessageBuilder
import com.samsung.wearable.hostmanager.otatransfer.message.FTMessageParser
import com.samsung.wearable.hostmanager.otatransfer.message.FTMessageSender
import com.samsung.wearable.hostmanager.otatransfer.message.MRGMsgResponseCallback
import com.samsung.wearable.hostmanager.otatransfer.sap.OtaFileTransferAgent
import com.samsung.wearable.hostmanager.service.basecompanion.SAPExtendedCompanion
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack

import spp.SppBase
import spp.SppManager

import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.math.floor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Companion bound to OtaFileTransferAgent; its public entry points are sendFile, sendFiles and
 * checkAndDisconnectSPP, and every other step is reached from message replies, SPP callbacks, the
 * timer or the main-thread handler.
 */
class FTCompanion(
    mContext: Context,
) : SAPExtendedCompanion(mContext, OtaFileTransferAgent::class.java) {

    /**
     * The head is the file currently being negotiated or sent; it is removed only when that file
     * completes or fails, so each peek() in this class refers to the active file.
     */
    private val mMsgQueue = ConcurrentLinkedQueue<OtaQueueObject>()
    /**
     * Runs on the main looper and only ever holds the pending delayed handleBTCloseReq.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the SPP connection status (1 after a successful connect, 10 while a connect is
     * pending) and the transfer status, which is either a handler constant or the latest progress
     * percentage.
     */
    private var ftStatusObject = FTStatusObject(0, FTUtils.OTAFTHandlerConst.NOT_TRANSFERRING.value)
    /**
     * Counts consecutive SPP connect failures; reset to 0 on a successful connection and capped at
     * 3 by shouldRetrySPPFileSend.
     */
    private var RETRY_SPP_FILE_SEND_CNT = 0

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the rest of the scope.
     */
    internal val mScope : CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    //queue is sent for processing of any activity if timer expires
    private val mCountDownTimer: CountDownTimer = object : CountDownTimer(15000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        /*on timer done, we are sending failed, and retry next update.
        * Also marking the transfer status as NOT_TRANSFERRING, to allow
        * starting another session even though we are not able to file
        * transfer anything.
        * */
        override fun onFinish() {
            // The timer is started after sppConnect, after a successful sppSendFile call and on
            // every progress update, and cancelled on a connection-status event or completion, so
            // expiry means 15 seconds passed with none of those events.
            ftLogI("[$TAG] mCountDownTimer expired")
            // Polling drops the stalled head; its callback is only told when the entry has a file
            // name.
            mMsgQueue.poll()?.let { obj ->
                obj.file?.name?.let { obj.mCallback?.onFileTransferFailed(it, FileTransferError.TimerExpired.value) }
            }
            ftStatusObject.transferStatus = NOT_TRANSFERRING.value
            // Re-entering sendFileInfoReq moves on to the next queued file, or schedules the close
            // when the queue is empty.
            sendFileInfoReq()
        }
    }

    /**
     * Receives parsed replies from builderParser; appId and availableMemo are not used here, and
     * any other msgId is only logged.
     */
    private val responseCallback = object : MRGMsgResponseCallback {
        override fun onResponseReceived(msgId: Int, status: Boolean, reason: Int, appId : Int, availableMemo : Int) {
            ftLogI("[$TAG] onResponseReceived() with msgId: $msgId")

            // A failed Bluetooth-open reply is ignored, so that case is only recovered by the
            // watchdog in sendFileInfoReq or by a later event.
            if (msgId == OtaFTMSGConst.MGR_BT_OPEN.value && status) {
                mScope.launch { handleBTOpenRes() }
            }
            if (msgId == OtaFTMSGConst.MGR_SEND_FILE_INFO.value) {
                mScope.launch { handleMGRSendFileInfoRes(status, reason) }
            }
        }
    }

    /**
     * Routes FTMessageSender output through the companion's sendData so requests travel over the
     * same SAP connection the replies come from.
     */
    private val ftMsgSenderApiImpl : FTMessageSender.SenderApi = object :
        FTMessageSender.SenderApi {
        override fun sendMessage(
            deviceId: String,
            byteArr: ByteArray,
            successListener: OnSuccessCallBack?,
            failedListener: OnFailedCallBack?
        ) {
            sendData(deviceId, byteArr, successListener, failedListener)
        }
    }

    private val messageSender = FTMessageSender(ftMsgSenderApiImpl, FTMessageBuilder())
    private val builderParser = FTMessageParser(responseCallback)

    /**
     * Each SPP library callback is moved onto mScope before it touches the queue or the timer.
     */
    private val mOtaFileTransferTool = SppManager(
        mContext, 2,
        object : SppBase.StatusListener {
            override fun notyConnectStatu(connectStatus: Int) {
                ftLogI("[$TAG] notyConnectStatu, status = $connectStatus")

                mScope.launch {
                    handleLibNotyConnStatus(connectStatus)
                }
            }

            override fun sppSyncMsg(msg: String) {
                ftLogI("[$TAG] sppSyncMsg, msg = $msg")
            }

            override fun syncPercentage(syncPercentage: Float) {
                mScope.launch {
                    handleLibSyncResponse(syncPercentage)
                }
            }
        })

    /**
     * Non-FOTA entries are failed with Disconnected and removed; a FOTA entry survives only while
     * the queue is non-empty and transferStatus is above TRANSFER_STARTED, otherwise clearResource
     * fails it too.
     */
    private fun clearQueueOnSAPDisconnected() {
        ftLogI("[$TAG] clearQueueOnSAPDisconnected() called")

        val selectedItems = ArrayList<OtaQueueObject>()
        mMsgQueue.forEach { obj ->
            if (obj.appId != AppID.FOTA.value) {
                selectedItems.add(obj)
            }
        }

        if(selectedItems.isNotEmpty()){
            selectedItems.forEach { mObj->
                mObj.file?.name?.let { mObj.mCallback?.onFileTransferFailed(it, FileTransferError.Disconnected.value) }
            }
        }

        mMsgQueue.removeIf { obj ->
            obj.appId != AppID.FOTA.value
        }
        // Example: a FOTA head that has only had its file-info request sent (status
        // TRANSFER_STARTED) is cleared, while one whose transferStatus is above TRANSFER_STARTED
        // is kept.
        if (mMsgQueue.size == 0 || ftStatusObject.transferStatus <= TRANSFER_STARTED.value) {
            clearResource()
        }
    }

    /**
     * Drains the whole queue, telling each entry's callback the given reason, and resets
     * transferStatus so the next sendFile can start a new session.
     */
    private fun clearResource(reason : String = FileTransferError.Disconnected.value) {
        ftLogI("[$TAG] clearResource() called")

        ftStatusObject.transferStatus = NOT_TRANSFERRING.value
        while (mMsgQueue.isNotEmpty()) {
            mMsgQueue.poll()?.let { mObj->
                mObj.file?.name?.let {
                    ftLogI("[$TAG] transfer failed: [$it][$reason]")
                    mObj.mCallback?.onFileTransferFailed(it,reason)
                }
            }
        }
    }

    /**
     * Maps the reason code from a failed file-info reply: 1 gives DeviceBatteryLow, 2 gives
     * DeviceMemoryLow, and any other value gives UnknownError.
     */
    private fun getFTError(reason : Int) : String{
        return when(reason){
            1 -> FileTransferError.DeviceBatteryLow.toString()
            2 -> FileTransferError.DeviceMemoryLow.toString()
            else -> FileTransferError.UnknownError.toString()
        }
    }

    /**
     * Runs 30 seconds after the queue was last seen empty; if files were added in the meantime it
     * restarts the handshake instead of closing the link.
     */
    private fun handleBTCloseReq(deviceId : String){
        val queueSize = mMsgQueue.size
        ftLogI("[$TAG] handleBTCloseReq: queueSize = $queueSize" )
        if(queueSize == 0){
            messageSender.sendBTCloseReq(deviceId, OtaFTMSGConst.MGR_BT_CLOSE.value)
        } else {
            sendFileInfoReq()
        }
    }

    /**
     * Reached only after a successful Bluetooth-open reply. If SPP is already connected the head
     * is sent at once; otherwise a connect is started and completion arrives later through
     * handleLibNotyConnStatus.
     */
    private fun handleBTOpenRes(){
        if(ftStatusObject.sppConnStatus == 1) {
            mMsgQueue.peek()?.mCallback?.onSPPConnectionStatusChanged(1)
            sppFileSender()
        } else {
            HMApplication.getWearableConnectionMgr().connectedBTAddress.let { btMac ->
                ftLogI2("[$TAG] sppConnect for: $btMac")

                // With no connected address nothing is started, so the head waits for the timer,
                // the watchdog or another event.
                if (btMac != null && btMac.isNotEmpty()) {
                    BluetoothUtil.getRemoteDevice(btMac).let {
                        mOtaFileTransferTool.sppConnect(it)
                        // 10 marks the connect as pending, which checkAndDisconnectSPP also treats
                        // as a link to close.
                        ftStatusObject.sppConnStatus = 10
                        mCountDownTimer.start()
                    }
                }
            }
        }
    }

    /**
     * Handles the reply to MGR_SEND_FILE_INFO. A refusal fails and drops the head with the mapped
     * reason and moves on; an acceptance either sends over an existing SPP link or asks the device
     * to open Bluetooth.
     */
    private fun handleMGRSendFileInfoRes(status: Boolean, reason: Int){
        ftLogI("[$TAG] handleMGRSendFileInfoRes(), SPP_CONNECT_STATUS: ${ftStatusObject.sppConnStatus}")

        if(!status){
            var name : String? = null
            val obj = mMsgQueue.poll()
            obj?.let {
                name = it.file?.name
            }

            name?.let { name->
                obj?.mCallback?.onFileTransferFailed(name, getFTError(reason))
            }

            ftStatusObject.transferStatus = NOT_TRANSFERRING.value

            sendFileInfoReq()
        } else if(ftStatusObject.sppConnStatus == 1) {
            // Listeners are told about the existing connection because no new connect event will
            // arrive for this file.
            mMsgQueue.peek()?.mCallback?.onSPPConnectionStatusChanged(1)
            sppFileSender()
        } else {
            HMApplication.getWearableConnectionMgr().connectedBTAddress.let { btMAC->
                if (btMAC.isNullOrEmpty()) return
                // The Bluetooth-open request goes out after DELAY_BEFORE_SENDING_BT_OPEN_REQ (1
                // second); its reply comes back through responseCallback into handleBTOpenRes.
                mScope.launch(Dispatchers.IO) {
                    delay(DELAY_BEFORE_SENDING_BT_OPEN_REQ)
                    messageSender.sendBTOpenReq(btMAC, OtaFTMSGConst.MGR_BT_OPEN.value)
                }
            }
        }
    }

    //reset state if entry not reset via SPP connection state or app level response.
    @Synchronized
    private fun sendFileInfoReq() {
        // Needs a connected Bluetooth address; without one nothing is sent and the queue is left
        // as it is.
        HMApplication.getWearableConnectionMgr().connectedBTAddress.let { deviceID ->
            if(!deviceID.isNullOrEmpty()) {
                // A status at or above TRANSFER_STARTED means a session is already in progress, so
                // a watchdog coroutine checks whether that session is still making headway.
                if (ftStatusObject.transferStatus >= TRANSFER_STARTED.value) {
                    val fileName = mMsgQueue.peek()?.file?.name ?: ""
                    val transferStatus = ftStatusObject.transferStatus
                    var isFailed = false
                    // With no head name the status is reset at once and the method re-enters;
                    // otherwise after 5 seconds the head name and status are compared with the
                    // snapshot, and only when both are unchanged is the status reset and the
                    // request sent again. Example: head a.bin still at the same status 5 seconds
                    // later is retried, while a progress update in between leaves it alone.
                    mScope.launch(Dispatchers.IO) {
                        if (fileName.isEmpty()) {
                            ftStatusObject.transferStatus = NOT_TRANSFERRING.value
                            isFailed = true
                            sendFileInfoReq()
                            return@launch
                        }
                        delay(5000L)
                        val fileName1 = mMsgQueue.peek()?.file?.name ?: ""
                        val transferStatus1 = ftStatusObject.transferStatus
                        if (fileName1 == fileName && transferStatus1 == transferStatus) {
                            ftLogI("[$TAG] can't progress for $fileName1, will retry")
                            ftStatusObject.transferStatus = NOT_TRANSFERRING.value
                            isFailed = true
                            sendFileInfoReq()
                        } else {
                            ftLogI("[$TAG] can't sendFileInfoReq(), progress ${ftStatusObject.transferStatus}")
                        }
                    }
                    if (!isFailed) return
                }
                if (mMsgQueue.size > 0) {
                    mMsgQueue.peek()?.let {
                        // Marking TRANSFER_STARTED before sending makes later calls from sendFile,
                        // completions or the timer take the watchdog branch instead of sending a
                        // second request for the same head.
                        ftStatusObject.transferStatus = TRANSFER_STARTED.value
                        messageSender.sendFileInfoReq(
                            deviceID,
                            OtaFTMSGConst.MGR_SEND_FILE_INFO.value,
                            it.appId,
                            it.file!!.name,
                            it.file!!.length().toInt()
                        )

                    }
                } else {
                    // Any earlier scheduled close is dropped so only one is pending, and the new
                    // one fires 30 seconds later on the main thread.
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed({ handleBTCloseReq(deviceID) }, 30000L)
                }
            } else {
                ftLogI("[$TAG] can't sendFileInfoReq(), no connected device")
            }
        }
    }

    /**
     * Called when an SPP connect reports anything other than 1.
     */
    private fun shouldRetrySPPFileSend() {
        val queueSize = mMsgQueue.size
        ftLogI("[$TAG] shouldRetrySPPFileSend: queue size = $queueSize, retry count = ${RETRY_SPP_FILE_SEND_CNT}")
        // Example: failures with the count at 0, 1 and 2 each schedule a new file-info request
        // after 2.5 seconds; a failure with the count at 3, with Bluetooth off or with an empty
        // queue fails every queued file with Disconnected.
        if (RETRY_SPP_FILE_SEND_CNT < 3 && BluetoothUtil.isBluetoothOn() && queueSize > 0) {
            ++RETRY_SPP_FILE_SEND_CNT
            ftStatusObject.transferStatus = NOT_TRANSFERRING.value
            mScope.launch(Dispatchers.IO) {
                delay(DELAY_BEFORE_SENDING_INFO_REQ_AFTER_FAIL)
                sendFileInfoReq()
            }
        } else {
            clearResource()
        }
    }

    /**
     * Starts the SPP send for the queue head. On success the head stays queued until
     * handleLibSyncResponse sees completion; a missing file, a non-zero library result or an
     * exception fails and drops the head and moves on to the next one.
     */
    private fun sppFileSender() {
        try {
            val queueSize = mMsgQueue.size
            ftLogI("[$TAG] sppFileSender(), started current queue size: $queueSize")

            val obj = mMsgQueue.peek()
            if (queueSize != 0 && obj != null) {
                obj.file?.let { fileObj ->
                    val fileName = fileObj.name
                    if (!fileObj.exists()) {
                        ftLogI("[$TAG] sppFileSender(), error $fileName doesn't exist")
                        ftStatusObject.transferStatus = NOT_TRANSFERRING.value
                        mMsgQueue.poll()
                        obj.mCallback?.onFileTransferFailed(fileName, FileTransferError.FilePathInvalid.value)
                        sendFileInfoReq()
                        return
                    } else {
                        ftLogI("[$TAG] sppFileSender(), sppSendOtaFile for appId: ${obj.appId}")

                        // The destination folder depends on the module: FOTA files go to user/ota
                        // with both flags set, watchface png images to user/wf/album, other
                        // watchface files to user/wf, and everything else to user/.
                        val transferStatus = if (obj.appId == AppID.FOTA.value) {
                            ftLogI("[$TAG] sppFileSender() for:${fileObj.name}")
                            mOtaFileTransferTool.sppSendFile(fileObj, "user/ota", true, true)
                        } else if (obj.appId == AppID.Watchface.value) {
                            ftLogI("[$TAG] sppFileSender() for:${fileObj.name}")
                            if (fileObj.extension == IMAGE_EXTENSION) {
                                mOtaFileTransferTool.sppSendFile(fileObj, "user/wf/album", false, false)
                            } else {
                                mOtaFileTransferTool.sppSendFile(fileObj, "user/wf", false, false)
                            }
                        } else {
                            val otherPath = "user/"
                            ftLogI("[$TAG] sppFileSender() for:${fileObj.name} destination path: $otherPath")
                            mOtaFileTransferTool.sppSendFile(fileObj, otherPath, false, false)
                        }

                        ftLogI("[$TAG] sppFileSender() returned $transferStatus")
                        // A return of 0 means the library accepted the file; the timer then guards
                        // against a send that never reports progress.
                        if(transferStatus == 0) {
                            obj.mCallback?.onFileTransferStarted(fileName)
                            mCountDownTimer.start()
                        } else {
                            // The head is dropped before sendFileInfoReq so the next file becomes
                            // the head.
                            ftStatusObject.transferStatus = NOT_TRANSFERRING.value
                            mMsgQueue.poll()
                            obj.mCallback?.onFileTransferFailed(fileName, FileTransferError.FilePathInvalid.value)
                            sendFileInfoReq()
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ftLogE("[$TAG] sppFileSender(), failed with exception: ${ex.message}")
            // After an exception the head is failed, the status is reset and the next entry is tried.
            ftStatusObject.transferStatus = NOT_TRANSFERRING.value
            ex.printStackTrace()
            mMsgQueue.poll()?.let { o ->
                o.file?.name?.let { o.mCallback?.onFileTransferFailed(it, FileTransferError.UnknownError.value) }
            }
            sendFileInfoReq()
        }
    }

    /**
     * Acts only when SPP is connected or a connect is pending and a device id is given; the close
     * request is sent and every queued file is failed with Disconnected.
     */
    fun checkAndDisconnectSPP(deviceId: String?){
        ftLogI("[$TAG] checkAndDisconnectSPP() [$deviceId],[${ftStatusObject.sppConnStatus}]")
        if((ftStatusObject.sppConnStatus == 1 || ftStatusObject.sppConnStatus == 10) && !deviceId.isNullOrEmpty()){
            messageSender.sendBTCloseReq(deviceId, OtaFTMSGConst.MGR_BT_CLOSE.value)
            clearResource()
        }
    }

    /**
     * Returns the last stored SPP status: 1 when connected, 10 while a connect is pending,
     * otherwise the last value the library reported.
     */
    fun getSPPStatus() = ftStatusObject.sppConnStatus

    /**
     * Any connection event ends the wait that the timer was guarding, so it is cancelled before
     * the status is stored and handed to the head's callback.
     */
    fun handleLibNotyConnStatus(status : Int){
        mCountDownTimer.cancel()
        ftStatusObject.sppConnStatus = status
        mMsgQueue.peek()?.mCallback?.onSPPConnectionStatusChanged(status)
        ftLogI("[$TAG] sppConnectResult $status")
        if (status != 1) {
            shouldRetrySPPFileSend()
        } else {
            ftLogI("[$TAG] sppConnectResult CONNECTION_SUCCESS")
            // A successful connect resets the retry budget so later failures get three fresh
            // retries.
            RETRY_SPP_FILE_SEND_CNT = 0
            sppFileSender()
        }
    }

    /**
     * Handles SPP progress. A value equal to TRANSFER_COMPLETED finishes the head; any other value
     * counts as progress and keeps the session alive.
     */
    fun handleLibSyncResponse(syncPercentage : Float){
        ftLogI("[$TAG] handleLibSyncResponse syncPercentage: [$syncPercentage]")

        // Completion drops the head, resets transferStatus and tells its callback before deciding
        // whether to go on.
        if (syncPercentage == TRANSFER_COMPLETED.value) {
            mCountDownTimer.cancel()
            val obj = mMsgQueue.poll()
            val fileName: String? = obj?.file?.name
            val appID: Int? = obj?.appId

            ftLogI("[$TAG] completed transfer for [$fileName][$appID]")
            ftStatusObject.transferStatus = NOT_TRANSFERRING.value
            fileName?.let { obj?.mCallback?.onFileTransferCompleted(it) }

            // After a FOTA file completes, every remaining entry is failed with DeviceBinUpdating
            // instead of being sent; any other module continues with the next file.
            if (appID == null || appID != AppID.FOTA.value) {
                sendFileInfoReq()
            } else {
                clearResource(reason = FileTransferError.DeviceBinUpdating.value)
            }
        } else {
            val obj = mMsgQueue.peek()
            mCountDownTimer.cancel()
            // Restarting the timer gives each progress step a fresh 15-second window.
            mCountDownTimer.start()
            // Progress is reported as a whole-number floor, so 42.7 becomes 42.
            obj?.mCallback?.onFileTransferProgressed(floor(syncPercentage.toDouble()).toFloat().toInt())
            // Storing the raw percentage changes transferStatus on each update, which the
            // sendFileInfoReq watchdog reads as headway.
            ftStatusObject.transferStatus = syncPercentage
        }
    }

    override suspend fun onDataReceived(deviceId: String, byteArray: ByteArray) {
        super.onDataReceived(deviceId, byteArray)
        ftLogI2("[$TAG] onDataReceived() for deviceId: $deviceId")

        // The parser reports recognised replies through responseCallback, which launches the
        // matching handler on mScope.
        builderParser.parseMessage(byteArray)
    }

    override suspend fun onSAPDisconnected(deviceId: String?) {
        super.onSAPDisconnected(deviceId)
        // Runs after the base class has handled the disconnect.
        clearQueueOnSAPDisconnected()
    }

    /**
     * Runs on mScope and returns its Job. An appId of -1 does not enqueue anything and instead
     * fails every queued file with Disconnected.
     */
    fun sendFile(appId : Int, filePath: String, mCallback: OtaFTStatusCallback) : Job = mScope.launch{
        ftLogI("[$TAG] sendFile for: $appId")

        if(appId != -1) {
            val fileObj = File(filePath)
            ftLogI("[$TAG] trying to sendFile for:${fileObj.name} with size:${fileObj.length()} for module:$appId")

            // Missing or zero-length files are failed with FilePathInvalid at once and never enter
            // the queue.
            if (fileObj.exists() && fileObj.length() != 0L) {
                if (appId == AppID.FOTA.value) {
                    val selectedItems = ArrayList<OtaQueueObject>()
                    mMsgQueue.forEach { obj ->
                        if (obj.appId == appId) {
                            selectedItems.add(obj)
                        }
                    }

                    // Only one FOTA file may be queued; a second one is dropped without a
                    // callback, but sendFileInfoReq still runs.
                    if (selectedItems.isEmpty()) {
                        mMsgQueue.add(OtaQueueObject(appId, fileObj, mCallback))
                    } else {
                        ftLogI("[$TAG] Can't have multiple ota file in queue")
                    }
                } else{
                    mMsgQueue.add(OtaQueueObject(appId, fileObj, mCallback))
                }
                // Starts the handshake when idle; during an active session it only arms the
                // watchdog.
                sendFileInfoReq()
            } else {
                mCallback.onFileTransferFailed(filePath, FileTransferError.FilePathInvalid.value)
                ftLogI("[$TAG] file in: $filePath doesn't exist")
            }
        } else {
            clearResource()
        }
    }

    /**
     * Each path is enqueued by its own coroutine on the IO dispatcher, so the queue order among
     * these files is not guaranteed to follow the array order.
     */
    fun sendFiles(appId : Int, filePathArray : Array<String>, mCallback: OtaFTStatusCallback) {
        ftLogI("[$TAG] sendFiles for: $appId")
        filePathArray.forEach { file->
            sendFile(appId, file, mCallback)
        }
    }

    override fun onInit() {}

    companion object {
        /**
         * Used as the pause before the Bluetooth-open request and the pause before resending the
         * file-info request after an SPP connect failure.
         */
        private const val DELAY_BEFORE_SENDING_BT_OPEN_REQ = 1000L
        private const val DELAY_BEFORE_SENDING_INFO_REQ_AFTER_FAIL = 2500L
        /**
         * Compared with File.extension, which has no leading dot and is matched case-sensitively
         * here.
         */
        private const val IMAGE_EXTENSION = "png"
        private const val TAG = "FTCompanion"
    }
}

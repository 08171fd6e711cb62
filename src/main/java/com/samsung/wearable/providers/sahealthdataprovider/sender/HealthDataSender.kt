/*
 * Routes outgoing byte payloads by size to a single-message or large-message sender, and sends the
 * payloads those senders request to the transport one at a time. Each request gets a sequential id
 * and is queued on an IO coroutine. Only one item is in flight at a time. Its transport
 * transaction id is held until a matching sent or error callback, or a 12-second timer on the main
 * looper, finishes it. Finishing reports the outcome to the owning sender by request id, clears
 * the in-flight state and starts the next queued item.
 */
package com.samsung.wearable.providers.sahealthdataprovider.sender

import android.os.Handler
import android.os.Looper

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG
import com.samsung.wearable.providers.saworldclock.utils.WLog

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

/**
 * senderApi is the transport: it gives the size limit and returns a transaction id per payload, or
 * null or a negative value when the send is refused.
 */
class HealthDataSender(val senderApi : HealthDataSenderApi) {

    companion object {
        private const val TAG = "HealthDataSender"
        /**
         * Acknowledgement timeout in milliseconds: 3000 * 4 = 12000, so an item with no sent or
         * error callback within 12 seconds is treated as failed.
         */
        private const val SAP_CALLBACK_EXPIRE_TIME = 3000L * 4
    }

    /**
     * Tags each queued item with the sender it came from, so outcome callbacks reach the right
     * one.
     */
    enum class DataItemType {
        SingleData,
        LargeData
    }

    /**
     * Adapter given to the large-data sender: it uses the transport's own size limit, and its
     * sends are queued rather than sent directly.
     */
    private val largeDataSenderApi: HealthLargeDataSenderApi = object : HealthLargeDataSenderApi {
        override fun maxAllowedMessageSize(): Int {
            return senderApi.maxAllowedMessageSize()
        }

        override fun sendData(byteArray: ByteArray): Int {
            return handleNewRequest(DataItemType.LargeData , byteArray)
        }
    }

    private val singleDataSenderApi: HealthSingleDataSenderApi = object :
        HealthSingleDataSenderApi {
        override fun sendData(byteArray: ByteArray): Int {
            return handleNewRequest(DataItemType.SingleData, byteArray)
        }
    }

    private val singleDataSender = HealthSingleDataSender(singleDataSenderApi)

    private val largeDataSender = HealthLargeDataSender(largeDataSenderApi)


    /**
     * Pending items in arrival order; items are added on IO coroutines and polled only after the
     * running flag is claimed.
     */
    private val mDataQueue = ConcurrentLinkedQueue<DataItem>()
    /**
     * Source of request ids, shared by both item types.
     */
    private val mTransactionCounter = AtomicInteger(0)
    /**
     * Transport transaction id of the in-flight item, or -1 when none is awaited; callbacks claim
     * it with compareAndSet, so only the first matching callback or timeout finishes the item.
     */
    private val mLastTransactionId = AtomicInteger(-1)
    /**
     * True from the poll of an item until it is finished; this flag keeps sends one at a time.
     */
    private val mIsAlreadyRunning = AtomicBoolean(false)
    /**
     * Item whose outcome is pending; read when finishing to route the result by its type and
     * request id.
     */
    private var mCurrentDataItem : DataItem? = null

    class DataItem(val requestId : Int, val dataItemType : DataItemType, val byteArray: ByteArray)

    private val mBackgroundThread = CoroutineScope(Dispatchers.IO)

    /**
     * Holds the single pending acknowledgement timer; its callbacks are removed before a new one
     * is posted and when an item finishes.
     */
    private val mAckWaitingHandler  = Handler(Looper.getMainLooper())


    /**
     * Returns the id before the item is queued, because queueing and sending run later on an IO
     * coroutine. Example: three calls in a row return 0, 1 and 2.
     */
    private fun handleNewRequest(
        dataItemType: DataItemType,
        byteArray: ByteArray
    ) : Int {
        val dataItemId = mTransactionCounter.getAndIncrement()
        mBackgroundThread.launch {
            mDataQueue.add(DataItem(dataItemId , dataItemType , byteArray))
            tryToSendNextDataFromQueue()
        }
        return dataItemId
    }


    /**
     * The running check and the empty check are made under one lock, so two coroutines cannot both
     * start a send. If an item is already running, the newly added item waits until the current
     * one finishes and this method runs again.
     */
    private suspend fun tryToSendNextDataFromQueue()  {
        logI("tryToSendNextDataFromQueue: invoked")
        synchronized(mIsAlreadyRunning) {
            if (mIsAlreadyRunning.get()) {
                logI("tryToSendNextDataFromQueue: already running")
                return
            } else if (mDataQueue.isEmpty()) {
                logI("tryToSendNextDataFromQueue: data queue is empty")
                return
            }
            mIsAlreadyRunning.set(true)
        }

        val dataItem = mDataQueue.poll()
        if (dataItem == null) {
            logE("tryToSendNextDataFromQueue: queue poll returns null")
            return
        }
        mCurrentDataItem = dataItem

        logI("tryToSendNextDataFromQueue: sending ${dataItem.byteArray.size} bytes")
        // A null or negative result means the transport refused the send, which is reported as an
        // error at once without waiting for a callback.
        val transactionId = senderApi.sendData(dataItem.byteArray)
        logI("tryToSendNextDataFromQueue: found transaction Id = $transactionId")
        if (transactionId == null || transactionId < 0) {
            logI("tryToSendNextDataFromQueue: invoking orError and send next")
            invokeOnErrorAndSendNext()
        } else {
            mLastTransactionId.set(transactionId)
            // Drops any earlier timer, so only this transaction's timeout can fire.
            mAckWaitingHandler.removeCallbacksAndMessages(null)
            mAckWaitingHandler.postDelayed(mOnSapCallbackExpired , SAP_CALLBACK_EXPIRE_TIME)
            logI("tryToSendNextDataFromQueue: sent to SAP now waiting for ack ")
        }
    }

    /**
     * Reports failure of the current item to the sender that queued it, then frees the queue; with
     * no current item it only frees the queue.
     */
    internal suspend fun invokeOnErrorAndSendNext() {
        logI("invokeOnErrorAndSendNext: invoked")
        val dataItem = mCurrentDataItem
        if (dataItem != null) {
            when(dataItem.dataItemType){
                DataItemType.SingleData -> {
                    singleDataSender.onErrorReceivedFromSap(dataItem.requestId)
                }
                DataItemType.LargeData -> {
                    largeDataSender.onErrorReceivedFromSap(dataItem.requestId)
                }
            }

        } else {
            logE("invokeOnErrorAndSendNext: current data item is null")
        }

        logI("invokeOnErrorAndSendNext: invoking reset and send next")
        resetTransmissionAndSendNext()
    }
    private suspend fun invokeOnSentAndSendNext() {
        logI("invokeOnSentAndSendNext: invoked")
        val dataItem = mCurrentDataItem
        if (dataItem != null) {
            when(dataItem.dataItemType){
                DataItemType.SingleData -> {
                    singleDataSender.onSentReceivedFromSap(dataItem.requestId)
                }
                DataItemType.LargeData -> {
                    largeDataSender.onSentReceivedFromSap(dataItem.requestId)
                }
            }

        } else {
            logE("invokeOnSentAndSendNext: current data item is null")
        }
        logI("invokeOnSentAndSendNext: invoking reset and send next")
        resetTransmissionAndSendNext()
    }

    /**
     * Runs after every finished item and goes on to the next send, so the queue drains one item
     * per outcome.
     */
    private suspend fun resetTransmissionAndSendNext(){
        logI("resetTransmissionAndSendNext: invoked")
        mAckWaitingHandler.removeCallbacksAndMessages(null)
        // The id and the current item are cleared before the running flag is released, so late
        // callbacks for this item no longer match and an item started next keeps its record.
        mLastTransactionId.set(-1)
        mCurrentDataItem = null
        mIsAlreadyRunning.set(false)
        logI("resetTransmissionAndSendNext: invoking send next data from queue")
        tryToSendNextDataFromQueue()
    }
    /**
     * Reads the awaited id on the main thread, then claims it on IO; if a sent or error callback
     * already cleared it, the timeout does nothing.
     */
    private val mOnSapCallbackExpired : Runnable = Runnable {
        val expiredId = mLastTransactionId.get()
        mBackgroundThread.launch {
            logE("---mOnSapCallbackExpired: invoked")
            if (expiredId == -1 || !mLastTransactionId.compareAndSet(expiredId, -1)) {
                return@launch
            }
            invokeOnErrorAndSendNext()
        }
    }


    /**
     * Ignores ids other than the awaited one, such as late callbacks for an item that already
     * timed out; errorCode is only logged.
     */
    fun onErrorReceivedFromSap(transId : Int, errorCode : Int) {
        mBackgroundThread.launch {
            logE("onErrorReceivedFromSap: invoked with $transId -> $errorCode")
            if (!mLastTransactionId.compareAndSet(transId, -1)) {
                return@launch
            }
            logI("onErrorReceivedFromSap: invoking onError and send next")
            invokeOnErrorAndSendNext()
        }
    }


    /**
     * Passed straight to the large-data sender without touching the queue.
     */
    fun onLargeDataAckReceived() {
        WLOG.i(TAG, "onLargeDataAckReceived: invoked")
        largeDataSender.onLargeDataAckReceived()
    }

    fun onLargeDataNAckReceived() {
        WLOG.i(TAG, "onLargeDataNAckReceived: invoked")
        largeDataSender.onLargeDataNAckReceived()
    }

    fun onSentReceivedFromSap(transId : Int) {
        mBackgroundThread.launch {
            logI("onSentReceivedFromSap: invoked with $transId")
            if (!mLastTransactionId.compareAndSet(transId, -1)) {
                return@launch
            }
            logI("onSentReceivedFromSap: invoking onSent and send next")
            invokeOnSentAndSendNext()
        }
    }

    /**
     * Resets both senders only; queued items and the in-flight item are left as they are.
     */
    fun resetDataSender() {
        WLOG.i(TAG, "resetDataSender: invoked")
        largeDataSender.resetDataSender()
        singleDataSender.resetDataSender()
    }

    /**
     * A payload exactly at the limit goes as single data. Example: with a limit of 1000, 1000
     * bytes go as single data and 1001 bytes as large data.
     */
    fun sendData(byteArray: ByteArray) {
        logI("sendData: invoked with dataSize ? ${byteArray.size}")
        if(byteArray.size > largeDataSenderApi.maxAllowedMessageSize()){
            logI("sendData: invoking send large data API")
            largeDataSender.sendLargeData(byteArray)
        } else {
            logI("sendData: invoking send single data API")
            singleDataSender.sendSingleData(byteArray)
        }

    }

    private fun logI(log : String) {
        WLog.i(TAG , log)
    }

    private fun logE(log : String) {
        WLOG.e(TAG , log)
    }


}

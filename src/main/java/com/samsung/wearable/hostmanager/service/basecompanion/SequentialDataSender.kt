package com.samsung.wearable.hostmanager.service.basecompanion

import android.os.Handler
import android.os.Looper

import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack
import com.samsung.wearable.hostmanager.utils.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class SequentialDataSender(private val senderApi: SenderApi) {

    /**
     * This class help to send a data to queue.
     * Incase no data transfer is running, this will send top data from the queue right away.
     * There is an internal mechanism to keep track of 'data send' ack from WW app, if it exceeds the timeout
     * fixed value, the waiting will be canceled and will try to send second data from the queue if available.
     * */

    companion object {
        private const val TAG = "SequentialDataSender"
        private const val SAP_CALLBACK_EXPIRE_TIME = 12000L // 12 sec
    }

    private val mDataQueue = ConcurrentLinkedQueue<DataItem>()
    private var mCurrentData: DataItem? = null
    private var mCurrentTransId: Int? = null

    private val mIsDataTransferring = AtomicBoolean(false)

    val mBackgroundThread = CoroutineScope(Dispatchers.Default)

    // Important : user of this class, must DO NOT initialize mCurrentData with another coroutine context.

    private fun logI(msg: String) {
        Log.i(TAG, msg)
    }

    fun logE(msg: String) {
        Log.e(TAG, msg)
    }

    private suspend fun tryToSendNextDataFromQueue() {
        logI("tryToSendNextDataFromQueue: invoked")
        // The check and the set share one lock, so only one caller can start a send; everyone else
        // returns and waits for that send to finish.
        synchronized(mIsDataTransferring) {
            if (mIsDataTransferring.get()) {
                logI("tryToSendNextDataFromQueue: already running")
                return
            }

            if (mDataQueue.isEmpty()) {
                logI("tryToSendNextDataFromQueue: data queue is empty")
                return
            }

            mIsDataTransferring.set(true)
        }

        // at this point all the condition meets to send a new data on a new transaction.
        val nextData = mDataQueue.poll()
        // The flag is already set here, so it must be cleared through the reset; otherwise no
        // later send could start.
        if (nextData == null) {
            // this can be happened in case of mDataQueue might be modified in another thread.
            logE("tryToSendNextDataFromQueue: not possible case")
            resetCurrentTransmissionAndSendNext()
            return
        }

        mCurrentData = nextData
        logI("tryToSendNextDataFromQueue: send data -> size ? ${nextData.byteArr.size}")
        // The id is recorded under the lock that the ack callbacks check it under, so an ack that
        // comes back before send returns is not taken for a stale one.
        val transactionId = synchronized(mIsDataTransferring) {
            senderApi.sendData(nextData.deviceId, nextData.byteArr).also { mCurrentTransId = it }
        }
        logI("tryToSendNextDataFromQueue: ending -> transaction id ? $transactionId")
        // A null transaction id counts as a failure, the same as a negative one.
        if (transactionId == null || transactionId < 0) {
            // seems like failed to send the data.
            nextData.failedListener?.onMessageSendFailed()
            resetCurrentTransmissionAndSendNext()
            return
        }

        // so at this point, transaction id is not negative, thus it is waiting for SAP callback...
        mAckWaitingHandler.removeCallbacksAndMessages(null)
        mAckWaitingHandler.postDelayed(mOnSapCallbackExpired, SAP_CALLBACK_EXPIRE_TIME)
    }

    private val mAckWaitingHandler =
        Handler(Looper.getMainLooper()) // perhaps this looper is unnecessary.
    /**
     * On expiry the current item gets neither listener call and is dropped, so the queue does not
     * stall waiting for an ack.
     */
    private val mOnSapCallbackExpired = Runnable {
        /**
         * SAP connection is taking quite a long.
         * May be data is sent successfully or failed..
         * during this time other data items are in the queue.
         *
         * Lets continue sending data.
         * */
        mBackgroundThread.launch {
            logE("---mOnSapCallbackExpired: invoked")
            resetCurrentTransmissionAndSendNext()
        }

    }

    /**
     * The error is applied to the current item only when transId matches its transaction.
     */
    fun onErrorReceivedFromSap(transId: Int) {
        mBackgroundThread.launch {
            logE("onErrorReceivedFromSap: invoked for transId ? $transId")
            if (transId != synchronized(mIsDataTransferring) { mCurrentTransId }) {
                logE("onErrorReceivedFromSap: transId does not match current, ignored")
                return@launch
            }

            mCurrentData?.failedListener?.onMessageSendFailed()
            resetCurrentTransmissionAndSendNext()
        }
    }

    /**
     * The success is applied to the current item only when transId matches its transaction.
     */
    fun onSentReceivedFromSap(transId: Int) {
        mBackgroundThread.launch {
            logI("onSentReceivedFromSap: invoked for transId ? $transId")
            if (transId != synchronized(mIsDataTransferring) { mCurrentTransId }) {
                logE("onSentReceivedFromSap: transId does not match current, ignored")
                return@launch
            }

            mCurrentData?.successListener?.onMessageSendSuccessful()
            resetCurrentTransmissionAndSendNext()
        }

    }

    private suspend fun resetCurrentTransmissionAndSendNext() {
        logI("resetCurrentTransmissionAndSendNext: invoked")
        // The timer is cancelled first, so a pending expiry cannot reset the transfer that starts
        // next.
        mAckWaitingHandler.removeCallbacksAndMessages(null)
        synchronized(mIsDataTransferring) {
            mIsDataTransferring.set(false)
        }
        mCurrentData = null
        mCurrentTransId = null
        tryToSendNextDataFromQueue()
    }

    /**
     * Queued items are dropped without any listener being called.
     */
    fun resetDataSender() {
        logI("resetDataSender: invoked")
        // can be cleared irrespective of the condition who set the 'mIsDataTransferring'...
        mDataQueue.clear()
        synchronized(mIsDataTransferring) {
            mIsDataTransferring.set(false)
        }
        mAckWaitingHandler.removeCallbacksAndMessages(null)
        mCurrentData = null
        mCurrentTransId = null
    }

    /**
     * If a send is already in flight, the item waits in the queue until an ack, an error or a
     * timeout.
     */
    fun sendSingleData(
        deviceId: String, byteArray: ByteArray,
        successListener: OnSuccessCallBack?,
        failedListener: OnFailedCallBack?
    ) {
        mBackgroundThread.launch {
            logI("sendSingleData: invoked")
            mDataQueue.add(DataItem(deviceId, byteArray, successListener, failedListener))
            tryToSendNextDataFromQueue()
        }
    }

    interface SenderApi {
        /**
         * Send data to WW application and returns transaction ID.
         * any value less than zero, means either device is not connected or queue full.
         */
        fun sendData(deviceId: String, byteArray: ByteArray): Int?
    }

    class DataItem(
        val deviceId: String, val byteArr: ByteArray,
        val successListener: OnSuccessCallBack?,
        val failedListener: OnFailedCallBack?
    )

}

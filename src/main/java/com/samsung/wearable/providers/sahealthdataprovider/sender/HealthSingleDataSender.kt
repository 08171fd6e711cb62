package com.samsung.wearable.providers.sahealthdataprovider.sender

import android.os.Handler
import android.os.Looper
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG
import com.samsung.wearable.providers.saworldclock.utils.WLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * This class will send data to sap one by one, once all data has been sent it will reset the
 * mechanism.
 */
class HealthSingleDataSender(private val senderApi: HealthSingleDataSenderApi) {

  companion object {
    /**
     * SAP Sent and Error callback will be received or this callback will be triggered within this
     * much time frame. The code will move on if the callback is triggered.
     */
    private const val SAP_CALLBACK_EXPIRE_TIME = 12000L // 12 seconds

    // Log tag
    private const val TAG = "HealthSingleDataSender"

  }

  // Data Queue for sending data one by one to SAP
  private val mDataQueue = ConcurrentLinkedQueue<ByteArray>()

  // Value: Start -> true / End -> false
  private val mIsDataTransferring = AtomicBoolean(false)

  // Coroutine scope background thread
  private val mBackgroundThread = CoroutineScope(Dispatchers.IO)

  // Handler for handling sent and error callback delays
  private val mAckWaitingHandler = Handler(Looper.getMainLooper())

  // To Tag the transaction id with the success or failure callback
  private val mLastTransactionId = AtomicInteger(-1)

  // Action which needs to be done once the sap callback expires;
  private val mOnSapCallbackExpired = Runnable {
    // The handler runs this on the main looper, so the suspend reset is moved onto the IO scope
    // instead.
    val expiredId = mLastTransactionId.get()
    mBackgroundThread.launch {
      logE("---mOnSapCallbackExpired: invoked")
      if (expiredId == -1 || !mLastTransactionId.compareAndSet(expiredId, -1)) {
        return@launch // Transaction already finished by a callback
      }
      resetCurrentTransmissionAndSendNext()
    }
  }

  internal fun logE(value: String) = WLOG.e(TAG, value)

  private fun logI(value: String) = WLog.i(TAG, value)

  /**
   *
   * Reset sending mechanism give call back timer has expired
   * No need to worry about the transaction calls if callbacks are not executed.
   */
  internal suspend fun resetCurrentTransmissionAndSendNext() {
    logI("resetCurrentTransmissionAndSendNext: invoked")

    // Remove all callbacks with null as token
    mAckWaitingHandler.removeCallbacksAndMessages(null)

    // Set to an invalid value as nobody is sending it for now.
    mLastTransactionId.set(-1)

    // Set mIsDataTransferring to false and invoke sending
    mIsDataTransferring.set(false)
    // The flag must be false before this call; otherwise the next item is seen as already running
    // and the queue stalls.
    tryToSendNextDataFromQueue()
  }

  /**
   * Send the next data from the queue
   */
  private suspend fun tryToSendNextDataFromQueue() {
    logI("tryToSendNextDataFromQueue: invoked")

    // This is in the call chain of Scope Launch, using suspend might just give warning
    // that's why using synchronized
    synchronized(mIsDataTransferring) {
      // Checking this now to save iterations in case data transfer is in running state
      if (mIsDataTransferring.get()) {
        logI("tryToSendNextDataFromQueue: already running")
        // The newly queued item waits until a matching sent or error callback, or the 12 second
        // expiry, starts the next send.
        return // Already running, exit now itself
      }

      // Now that we are not sending data, data queue empty should be checked now
      if (mDataQueue.isEmpty()) {
        logI("tryToSendNextDataFromQueue: data queue is empty")
        return // Data queue is empty, exit now itself
      }

      // Set data transferring value to true
      mIsDataTransferring.set(true)
    }

    // Poll data from the queue
    val dataToSend = mDataQueue.poll()

    // If nothing was polled then reset and exit now itself
    if (dataToSend == null) {
      // resetDataSender can clear the queue between the empty check and this poll; the reset then
      // finds it empty and stops.
      logE("tryToSendNextDataFromQueue: not possible case")
      resetCurrentTransmissionAndSendNext()
      return
    }

    logI("tryToSendNextDataFromQueue: send data -> size ? ${dataToSend.size}")
    // The returned id is what the sent and error callbacks must carry for this item to count as
    // finished.
    val transactionId = senderApi.sendData(dataToSend)

    // Update last transaction id, which will be matched against callback received
    mLastTransactionId.set(transactionId)

    // Remove all token tagged callbacks
    mAckWaitingHandler.removeCallbacksAndMessages(null)

    // Post the sap delayed callback
    mAckWaitingHandler.postDelayed(mOnSapCallbackExpired, SAP_CALLBACK_EXPIRE_TIME)

    logI("tryToSendNextDataFromQueue: ending -> transaction id ? $transactionId")
  }

  /**
   * Error received from SA for May be some error has occured and i would like to reset the sending
   * mechanism.
   */
  fun onErrorReceivedFromSap(transId: Int) {
    mBackgroundThread.launch {
      logE("onErrorReceivedFromSap: invoked for transId ? $transId")

      // A callback with any other id, such as one whose item already expired, is dropped so it
      // cannot advance the queue twice.
      if (!mLastTransactionId.compareAndSet(transId, -1)) {
        return@launch // You were not the selected one to receive this callback
      }

      logI("onSentReceivedFromSap: invoking reset and send next")
      resetCurrentTransmissionAndSendNext()
    }
  }

  /**
   * Sent received from SA for the success of the transaction, so reset the sending mechanism to
   * prepare for sending next transaction.
   */
  fun onSentReceivedFromSap(transId: Int) {
    mBackgroundThread.launch {
      logI("onSentReceivedFromSap: invoked for transId ? $transId")

      // Success and error are handled alike: either one just moves on to the next queued item.
      if (!mLastTransactionId.compareAndSet(transId, -1)) {
        return@launch // You were not the selected one to receive this callback
      }

      logI("onSentReceivedFromSap: invoking reset and send next")
      resetCurrentTransmissionAndSendNext()
    }
  }

  /**
   * Resetting data sender
   */
  fun resetDataSender() {
    // Drops pending data and forgets the current transaction id, so a late callback for it is
    // ignored.
    logE("resetDataSender: invoked")
    mDataQueue.clear()

    synchronized(mIsDataTransferring) {
      mIsDataTransferring.set(false)
    }

    // Remove all callbacks with null as token
    mAckWaitingHandler.removeCallbacksAndMessages(null)

    // Set to an invalid value as nobody is sending it for now.
    mLastTransactionId.set(-1)

    // Set mIsDataTransferring to false
    mIsDataTransferring.set(false)
  }

  /**
   * Sending data one at a time to SAP
   */
  fun sendSingleData(byteArray: ByteArray) {
    // Queuing and sending run on the IO scope so callers never block; the synchronized check lets
    // only one send start at a time.
    mBackgroundThread.launch() {
      mDataQueue.add(byteArray)
      tryToSendNextDataFromQueue()
    }
  }

}

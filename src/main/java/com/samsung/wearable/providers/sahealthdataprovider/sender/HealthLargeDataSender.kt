package com.samsung.wearable.providers.sahealthdataprovider.sender

import android.os.Handler
import android.os.Looper
import com.samsung.wearable.providers.sahealthdataprovider.largedata.LargeDataMessage
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG
import com.samsung.wearable.providers.saworldclock.utils.WLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil

/**
 * SAP has a maximum message size limit, to resolve this limitation we are using this class.
 */
class HealthLargeDataSender(private val senderApi: HealthLargeDataSenderApi) {

    enum class ChunkPosition(val actualValue: Byte) {
        First(0),
        Middle(1),
        End(2)
    }

    companion object {
        private const val TAG = "HealthLargeDataSender"
        private const val LARGE_DATA_HEADER_SIZE = 6
        private const val MAXIMUM_RETRANSMISSION_TIME = 3
        private const val SAP_CALLBACK_EXPIRE_TIME = 12000L
        private const val LARGE_DATA_ACK_EXPIRE_TIME: Long = 30 * 1000
    }

    //region ----------------------------------------- Fields -----------------------------------------
    /**
     * data queue where incoming data will store
     */
    private val dataQueue = ConcurrentLinkedQueue<List<ByteArray>>()

    /**
     * If large data is still transferring, the value of the atomic flag is true else false
     */
    private val isLargeDataTransferring = AtomicBoolean(false)

    /**
     * Current large data message which is currently transferring
     */
    private var currentLargeDataItem: List<ByteArray>? = null

    /**
     * Current chunk position which is in context
     */
    private var currentChunkPosition: Int? = null

    /**
     * Scope on which all sender work runs
     */
    private val backgroundThread = CoroutineScope(Dispatchers.IO)

    /**
     * Used for wait for SAP callback(Transmit success/failed)
     *
     * If callback is not executed within the time frame,
     * we will retransmit the current data block
     */
    private val chunkAckWaitingHandler = Handler(Looper.getMainLooper())

    /**
     * Used for wait for large data ack message from watch
     *
     * If ack is not received within the time frame,
     * we will retransmit the whole data block
     */
    private val largeDataAckWaitingHandler = Handler(Looper.getMainLooper())

    /**
     * Last transaction id for specific chunk which was send earlier
     */
    private val lastTransactionId = AtomicInteger(-1)

    /**
     * Command queue for handling callbacks. These callbacks can be SAP callback, Chunk Ack Expire, Data Ack Expire etc
     */
    private val commandQueue = ConcurrentLinkedQueue<CallbackCommand>()

    private val isCommandExecuting = AtomicBoolean(false)

    /**
     * Retransmission count for the current data block
     */
    private var retransmissionCount: Int = 0
    //endregion

    //region ---------------------------------- Private functions ----------------------------------

    /**
     * Insert and execute a new command in the command list
     *
     * Using sync block to synchronize the command execution
     * if some command found in queue then it will execute the command.
     */
    internal fun insertAndExecuteCommand(command: CallbackCommand?) {
        backgroundThread.launch {
            val nextCommand = synchronized(isCommandExecuting) {
                if (command != null) commandQueue.add(command)
                if (isCommandExecuting.get() || commandQueue.isEmpty()) return@launch
                isCommandExecuting.set(true)
                commandQueue.poll()
            }
            nextCommand?.execute()
            synchronized(isCommandExecuting) { isCommandExecuting.set(false) }
            insertAndExecuteCommand(null)
        }
    }

    //endregion

    //region ---------------------------------- Helpers functions ---------------------------------

    internal fun logE(message: String) {
        WLOG.e(TAG, message)
    }

    private fun logI(message: String) {
        WLog.i(TAG, message)
    }
    //endregion

    //region ------------------------------- Private functions -------------------------------
    private suspend fun resetCurrentTransferAndSendNext() {
        logI("resetCurrentTransferAndSendNext: invoked")

        retransmissionCount = 0
        synchronized(isCommandExecuting) {
            commandQueue.clear()
        }
        chunkAckWaitingHandler.removeCallbacksAndMessages(null)
        largeDataAckWaitingHandler.removeCallbacksAndMessages(null)
        currentChunkPosition = null
        currentLargeDataItem = null
        lastTransactionId.set(-1)
        synchronized(isLargeDataTransferring) { isLargeDataTransferring.set(false) }
        tryToSendNextLargeDataItem()
    }

    private suspend fun retransmitCurrentData() {
        logI("retransmitCurrentData: invoked with retryCount ? $retransmissionCount")
        if (retransmissionCount >= MAXIMUM_RETRANSMISSION_TIME) {
            resetCurrentTransferAndSendNext()
            return
        }
        retransmissionCount++
        synchronized(isCommandExecuting) {
            commandQueue.clear()
        }
        chunkAckWaitingHandler.removeCallbacksAndMessages(null)
        largeDataAckWaitingHandler.removeCallbacksAndMessages(null)
        currentChunkPosition = 0
        lastTransactionId.set(-1)
        sendNextChunk()
    }


    private suspend fun sendNextChunk() {
        logI("sendNextChunk: invoked for chunk number ? $currentChunkPosition")
        val currentChunk = currentChunkPosition?.let { currentLargeDataItem?.get(it) }

        if (currentChunk == null) {
            logE("sendNextChunk: current chunk is null [invoking reset func]")
            resetCurrentTransferAndSendNext()
            return
        }
        logI("sendNextChunk: invoked for chunk size ? ${currentChunk.size}")
        val transactionId = senderApi.sendData(currentChunk)
        lastTransactionId.set(transactionId)
        chunkAckWaitingHandler.removeCallbacksAndMessages(null)
        chunkAckWaitingHandler.postDelayed(onSapCallbackExpired, SAP_CALLBACK_EXPIRE_TIME)
        logI("sendNextChunk: invoked send chunk $currentChunkPosition -> transId $transactionId")
    }

    private suspend fun tryToSendNextLargeDataItem() {
        logI("tryToSendNextLargeDataItem: invoked")

        synchronized(isLargeDataTransferring) {
            if (isLargeDataTransferring.get()) {
                logI("tryToSendNextLargeDataItem: already running [RETURN]")
                return
            }
            if (dataQueue.isEmpty()) {
                logI("tryToSendNextLargeDataItem: data queue is empty [RETURN]")
                return
            }
            currentLargeDataItem = dataQueue.poll()
            isLargeDataTransferring.set(true)
        }

        logI("tryToSendNextLargeDataItem: will send total chunks ? ${currentLargeDataItem?.size}")
        currentChunkPosition = 0
        sendNextChunk()
    }

    //endregion

    //region ------------------------------- Runnable callbacks -------------------------------
    private val onSapCallbackExpired = Runnable {
        backgroundThread.launch {
            logE("---onSapCallbackExpired: invoked")
            insertAndExecuteCommand(OnSapCallbackExpired())
        }
    }

    private val onLargeDataAckExpired = Runnable {
        backgroundThread.launch {
            logE("---onLargeDataAckExpired: invoked")
            insertAndExecuteCommand(OnLargeDataAckExpired())
        }
    }
    //endregion

    //region ------------------------------- Public functions -------------------------------

    /**
     * Callback from Watch that a large data block has been received
     */
    fun onLargeDataAckReceived() {
        backgroundThread.launch {
            logI("---onLargeDataAckReceived: invoked")
            insertAndExecuteCommand(OnLargeDataAckReceived())
        }
    }

    fun onLargeDataNAckReceived() {
        backgroundThread.launch {
            logE("---onLargeDataNAckReceived: invoked")
            insertAndExecuteCommand(OnLargeDataNAckReceived())
        }
    }

    /**
     * Callback from SAP that a data chunk has been sent successfully
     */
    fun onSentReceivedFromSap(transId: Int) {
        backgroundThread.launch {
            logI("---onSentReceivedFromSap: invoked for transId ? $transId")
            insertAndExecuteCommand(OnSentReceivedFromSap(transId))
        }
    }

    /**
     * Callback from SAP that a data chunk has been failed
     */
    fun onErrorReceivedFromSap(transId: Int) {
        backgroundThread.launch {
            logE("---onErrorReceivedFromSap: invoked for transId ? $transId")
            insertAndExecuteCommand(OnErrorReceivedFromSap(transId))
        }
    }

    /**
     * Reset the existing data sender
     */
    fun resetDataSender() {
        logI("resetDataSender: invoked")
        dataQueue.clear()
        retransmissionCount = 0
        synchronized(isCommandExecuting) {
            commandQueue.clear()
            isCommandExecuting.set(false)
        }
        chunkAckWaitingHandler.removeCallbacksAndMessages(null)
        largeDataAckWaitingHandler.removeCallbacksAndMessages(null)
        currentChunkPosition = null
        currentLargeDataItem = null
        lastTransactionId.set(-1)
        synchronized(isLargeDataTransferring) { isLargeDataTransferring.set(false) }
    }

    /**
     * The main function of sending any large data
     *
     * It will break the data into smaller chunks, add those chunks into the data queue
     * and try to send the next large data block if any data is available in the queue
     */
    fun sendLargeData(byteArray: ByteArray) {
        logI("sendLargeData: request received with dataSize ? ${byteArray.size}")
        if (byteArray.isEmpty()) {
            logE("sendLargeData: byte array is empty [RETURN]")
            return
        }

        val maxPayloadSize = senderApi.maxAllowedMessageSize() - LARGE_DATA_HEADER_SIZE
        val totalChunkNeeded = ceil(byteArray.size.toDouble() / maxPayloadSize).toInt()
        val lastPayloadSize = if (byteArray.size % maxPayloadSize == 0) maxPayloadSize else byteArray.size % maxPayloadSize
        logI("sendLargeData: request received max payload size ? $maxPayloadSize")
        logI("sendLargeData: request received totalChunkNeeded ? $totalChunkNeeded")
        logI("sendLargeData: request received lastPayloadSize ? $lastPayloadSize")

        val chunkPayloadQueue = arrayListOf<ByteArray>()
        for (index in 1..totalChunkNeeded) {
            val chunkPosition = when (index) {
                totalChunkNeeded -> ChunkPosition.End
                1 -> ChunkPosition.First
                else -> ChunkPosition.Middle
            }
            val chunkIndex = index - 1
            val chunkBody = byteArray.copyOfRange(
                maxPayloadSize * chunkIndex, when (chunkPosition) {
                    ChunkPosition.End -> (maxPayloadSize * chunkIndex) + lastPayloadSize
                    else -> (maxPayloadSize * chunkIndex) + maxPayloadSize
                }
            )

            val message = LargeDataMessage.Builder()
                .setMessageID(63.toByte())
                .setFlag(chunkPosition.actualValue)
                .setChunkNumber(chunkIndex)
                .setBody(chunkBody)
                .build()
            chunkPayloadQueue.add(message.bytes)
        }

        backgroundThread.launch {
            dataQueue.add(chunkPayloadQueue)
            tryToSendNextLargeDataItem()
        }
    }
    //endregion

    //region --------------------------------------------------- All callbacks ---------------------------------------------------

    /**
     * The class is responsible for triggering specific action based on the Callback type
     */
    abstract class CallbackCommand {
        abstract suspend fun execute()
    }

    inner class OnSentReceivedFromSap(private val transId: Int) : CallbackCommand() {
        override suspend fun execute() {
            logI("OnSentReceivedFromSap: execute transId=$transId")

            if (lastTransactionId.get() != transId) {
                return
            }

            val currentPosition = currentChunkPosition
            val currentItem = currentLargeDataItem

            if (currentPosition == null) {
                logE("OnSentReceivedFromSap: current position is null")
                retransmitCurrentData()
            } else if (currentItem == null) {
                logE("OnSentReceivedFromSap: current item is null")
                retransmitCurrentData()
            } else {
                if (currentPosition == currentItem.size - 1) {
                    logI("OnSentReceivedFromSap: LAST_CHUNK -> waiting for large data ack")
                    largeDataAckWaitingHandler.removeCallbacksAndMessages(null)
                    largeDataAckWaitingHandler.postDelayed(onLargeDataAckExpired, LARGE_DATA_ACK_EXPIRE_TIME)
                } else {
                    logI("OnSentReceivedFromSap: invoking send next chunk")
                    currentChunkPosition = currentPosition + 1
                    sendNextChunk()
                }
            }
        }
    }

    inner class OnErrorReceivedFromSap(private val transId: Int) : CallbackCommand() {
        override suspend fun execute() {
            logE("OnErrorReceivedFromSap: execute [transId=$transId]")

            if (lastTransactionId.get() != transId) {
                return
            }

            /**
             * We are waiting for the callback from SAP saying "onSuccess" or "onError"
             * Both of these callbacks will have the transaction information
             * and this information set from the sendNextChunk() function
             * Based on the transaction id, we can decide whether the callback should be executed or not
             */

            /**
             * Retransmit the current data block
             */
            logI("OnErrorReceivedFromSap: invoking retransmit function")
            retransmitCurrentData()
        }
    }

    inner class OnLargeDataAckReceived : CallbackCommand() {
        override suspend fun execute() {
            logI("OnLargeDataAckReceived: execute")

            /**
             * Clean the removable tasks from the ack waiting handler
             */
            resetCurrentTransferAndSendNext()
        }

    }

    inner class OnLargeDataNAckReceived : CallbackCommand() {
        override suspend fun execute() {
            logE("OnLargeDataNAckReceived: execute")

            /**
             * Clear commands from queue and remove any expire callback from ack handler
             * When invoke the retransmit method it will increment the retry count and retransmit again
             */
            retransmitCurrentData()
        }
    }

    inner class OnSapCallbackExpired : CallbackCommand() {
        override suspend fun execute() {
            logE("OnSapCallbackExpired: execute")

            /**
             * Retransmit the current data block
             */
            retransmitCurrentData()
        }
    }

    inner class OnLargeDataAckExpired : CallbackCommand() {
        override suspend fun execute() {
            logE("OnLargeDataAckExpired: execute")

            /**
             * Retransmit the current data block
             */
            retransmitCurrentData()
        }
    }
    //endregion
}

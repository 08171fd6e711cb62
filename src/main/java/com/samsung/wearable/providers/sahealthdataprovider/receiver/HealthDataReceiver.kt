package com.samsung.wearable.providers.sahealthdataprovider.receiver

import com.samsung.wearable.providers.sahealthdataprovider.largedata.LargeDataParser
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG
import com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices.HealthMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.withContext

/**
 * Dispatches data received from the connected side to the large data receiver or the single data receiver
 * @param mediator HealthMediator
 */
class HealthDataReceiver(mediator: HealthMediator) {
    private val mLargeDataReceiver: HealthLargeDataReceiver    //Pass all large data msg to this receiver
    private val mSingleDataReceiver: HealthSingleDataReceiver  //Pass all single data msg to this receiver
    private val mCoroutineScope =
        CoroutineScope(Dispatchers.IO)                         //Coroutine scope on IO Dispatcher
    /**
     * The unlimited channel serialises messages, so chunk state in mLargeDataReceiver is touched
     * by one coroutine at a time, in arrival order.
     */
    private val mSequentialExecutor =
        Channel<ByteArray>(Channel.UNLIMITED)                  //Queues received data so it is processed sequentially
    private val mReceiverLock = Mutex()                        //Guards receiver state between processing and reset

    /**
     * Selects and invokes the functions to be called for each message on the basis of the type of msg.
     * @param byteArray ByteArray
     */
    private suspend fun processReceivedData(byteArray: ByteArray) =
        withContext(Dispatchers.IO) {
            val largeData = LargeDataParser(byteArray)
            WLOG.i(TAG, "processReceivedData: invoked [size = ${byteArray.size}]")
            WLOG.i(TAG, "processReceivedData: invoked [msgId = ${largeData.msgId.toInt()}]")

            // Id 63 carries a large data chunk and 62 an Ack or Nack, the same id sendLargeDataAck
            // writes. Any other id is passed on as the whole raw message.
            mReceiverLock.withLock {
            when (largeData.msgId) {
                63.toByte() -> {
                    mLargeDataReceiver.handleLargeDataChunkRequest(largeData)
                }

                62.toByte() -> {
                    mLargeDataReceiver.handleLargeDataAckNAck(largeData)
                }

                else -> {
                    mSingleDataReceiver.handleReceivedData(byteArray)
                }
            }
            }
        }

    /**
     * Receives the raw data and sends it safely to the [processReceivedData] to process it
     * @param byteArray ByteArray
     */
    fun handleReceivedData(byteArray: ByteArray) {
        WLOG.i(TAG, "handleReceivedData: invoked [size = ${byteArray.size}]")
        // trySend on an unlimited channel does not suspend or block the caller, and its result is
        // ignored.
        mSequentialExecutor.trySend(byteArray)  //Non-suspending send into the unlimited channel
    }

    /**
     * Resets this ReceiverController [HealthDataReceiver]. Resets the large data receiver basically.
     */
    fun resetDataReceiver() {
        runBlocking { mReceiverLock.withLock { mLargeDataReceiver.resetReceiver() } }
    }

    init {
        mLargeDataReceiver = HealthLargeDataReceiver(mediator)
        mSingleDataReceiver = HealthSingleDataReceiver(mediator)

        // The receivers are assigned above before this consumer starts, since processReceivedData
        // uses both.
        mCoroutineScope.launch {
            mSequentialExecutor.consumeEach { byteArray ->
                processReceivedData(byteArray)  //Queued msgs are processed one after another here
            }
        }
    }

    companion object {
        private const val TAG = "HealthDataReceiver"
    }
}

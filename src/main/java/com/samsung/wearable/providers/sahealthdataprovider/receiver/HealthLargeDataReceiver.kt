package com.samsung.wearable.providers.sahealthdataprovider.receiver

import com.samsung.wearable.providers.sahealthdataprovider.largedata.LargeDataMessage
import com.samsung.wearable.providers.sahealthdataprovider.largedata.LargeDataParser
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG
import com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices.HealthMediator

/**
 * Handles the large data chunks and the related acks and nacks
 */
class HealthLargeDataReceiver(private val mediator: HealthMediator) {
    /**
     * Once a Nack is sent, later wrong chunks are dropped without another Nack until a first chunk
     * clears the flag. resetReceiver does not clear it.
     */
    private var mNAckSentAlready = false                                             //A flag to control the nack flood
    private val mChunkList: MutableList<ByteArray> = mutableListOf()                     //ArrayList to store chunks of large data

    /**
     * Aggregates the current message chunk to the main list of chunks
     * @param byteArray ByteArray
     */
    private fun aggregateCurrentChunk(byteArray: ByteArray) {
        WLOG.i(TAG, "aggregateCurrentChunk: invoked")
        mChunkList.add(byteArray)                                                           //Add current chunk to the main list of chunks
    }

    /**
     * Converts the aggregated chunks to one large array to be sent to the main app
     * @return ByteArray Aggregated message
     */
    private fun convertChunksToLargeData(): ByteArray {
        // This is the total byte length, not a chunk count. Chunks of 3, 5 and 2 bytes give a
        // 10-byte array filled at offsets 0, 3 and 8, in arrival order.
        val chunkCount = mChunkList.sumOf { byteArray -> byteArray.size }
        WLOG.i(TAG, "convertChunksToLargeData: total length = $chunkCount")
        val mainMessage = ByteArray(chunkCount)
        var lastPosition = 0

        for (byteArray in mChunkList) {
            System.arraycopy(byteArray, 0, mainMessage, lastPosition, byteArray.size)
            lastPosition += byteArray.size
        }

        return mainMessage
    }

    /**
     * Formats the first chunk of large data by resetting the Receiver and storing the current chunk from the raw
     * byte array to the receiver.
     * @param largeData LargeDataParser
     */
    private fun handleFirstChunk(largeData: LargeDataParser) {
        WLOG.i(TAG, "handleFirstChunk: invoked")

        // A new first chunk discards any partial transfer, so it always becomes index 0 of the
        // list.
        resetReceiver()                          //Reset the receiver when first chunk is received
        val chunk = largeData.messageBody        //Take the raw data chunk
        aggregateCurrentChunk(chunk)           //Aggregate the received data to the array list

        //Reset the Nack flag
        mNAckSentAlready = false
    }

    /**
     * Formats the last chunk of large data by converting [mChunkList] to a large byteArray,
     * and passes it to the mediator, which parses it and passes it to the Health app.
     * @param largeData LargeDataParser
     */
    private fun handleLastChunk(largeData: LargeDataParser) {
        WLOG.i(TAG, "handleLastChunk: invoked [size = ${mChunkList.size}]")

        // Chunk numbers must equal the list index, starting at 0 for the first chunk. The
        // non-empty check rejects a last chunk that arrives with no first chunk stored.
        if (mChunkList.size == largeData.chunkNumber && mChunkList.isNotEmpty()) {
            val chunk = largeData.messageBody        //Take the raw data chunk
            aggregateCurrentChunk(chunk)           //Aggregate the received data to the array list

            val mergedMessage = convertChunksToLargeData()    //Convert all chunks to one big byte array

            //Pass the received full data to the mediator
            mediator.parseFullDataAndPassToHealthApp(mergedMessage)

            //send Ack after receiving the last chunk
            sendLargeDataAck(mChunkList.size, 1)
            // The reset must stay after the Ack, which reports mChunkList.size including the last
            // chunk. First 0, middles 1 and 2, last 3 gives an Ack with 4.
            resetReceiver()
        } else if (!mNAckSentAlready) {                  //Check if Nack is not sent already
            WLOG.e(TAG, "handleLastChunk: received wrong chunk ${largeData.chunkNumber}")
            // The Nack reports the chunk number that was received, not the one expected.
            sendLargeDataAck(largeData.chunkNumber, 0)
            mNAckSentAlready = true                      //Set the Nack flag so prevent Nack flood
            resetReceiver()
        }

        //In case nothing happened, do nothing and wait for the next chunk
    }

    /**
     * Stores the chunk if its number equals the stored chunk count. If not, sends a Nack to the sender.
     * @param largeData LargeDataParser
     */
    private fun handleMiddleChunk(largeData: LargeDataParser) {
        WLOG.e(TAG, "handleMiddleChunk: invoked stored chunk count ? ${mChunkList.size}")

        // A middle chunk is kept only when it fills the next index, so duplicates and gaps fail
        // this check.
        if (mChunkList.size == largeData.chunkNumber) {
            WLOG.i(TAG, "handleMiddleChunk: received correct chunk ${largeData.chunkNumber}")

            val containedContent: ByteArray = largeData.messageBody   //Take the raw data content
            aggregateCurrentChunk(containedContent)               //Aggregate the received data to the array list
        } else if (!mNAckSentAlready) {                          //Check if Nack is not sent already
            WLOG.e(TAG, "handleMiddleChunk: received wrong chunk ${largeData.chunkNumber}")

            sendLargeDataAck(largeData.chunkNumber, 0)
            mNAckSentAlready = true                              //Set the Nack flag so prevent Nack flood
            resetReceiver()
        }
    }

    /**
     * Builds the Ack and sends it through the mediator
     * @param chunkNumber Int     The chunk number to report.
     * @param flag Byte           Ack or Nack, depending on if the data is received correctly or not.
     */
    private fun sendLargeDataAck(chunkNumber: Int, flag: Byte) {
        WLOG.i(TAG, "sendLargeDataAck: invoked with flag ? $flag, chunk ? $chunkNumber")

        // Flag 1 means Ack and 0 means Nack, and the message carries no body.
        val largeDataAckNAck = LargeDataMessage.Builder()
            .setMessageID(62)
            .setFlag(flag).setChunkNumber(chunkNumber)
            .setBody(null as ByteArray?)
            .build()
            .bytes
        mediator.sendData(largeDataAckNAck)
    }


    /**
     * Handles the confirmation response from the connected side
     * @param largeDataParser LargeDataParser The message body
     */
    fun handleLargeDataAckNAck(largeDataParser: LargeDataParser) {
        val flag = largeDataParser.flag

        when (flag) {
            1.toByte() -> {
                WLOG.i(TAG, "handleLargeDataAckNAck: Received large data Ack")
                mediator.onLargeDataAckReceived()
            }

            0.toByte() -> {
                WLOG.i(TAG, "handleLargeDataAckNAck: Received large data NAck")
                mediator.onLargeDataNAckReceived()
            }

            else -> {
                WLOG.e(TAG, "handleLargeDataAckNAck: unknown flag ${largeDataParser.flag}")
            }
        }
    }

    /**
     * Switches between the three different cases that could happen, depending on the [LargeDataParser.flag]
     * @param largeDataParser LargeDataParser
     */
    fun handleLargeDataChunkRequest(largeDataParser: LargeDataParser) {
        WLOG.i(TAG, "handleLargeDataChunkRequest: invoked with {${largeDataParser.flag}}")

        // Flags 0, 1 and 2 mark the first, middle and last chunk. Any other flag is logged and
        // leaves the stored chunks unchanged.
        when (largeDataParser.flag) {
            0.toByte() -> {
                handleFirstChunk(largeDataParser)
            }

            1.toByte() -> {
                handleMiddleChunk(largeDataParser)
            }

            2.toByte() -> {
                handleLastChunk(largeDataParser)
            }

            else -> {
                WLOG.e(TAG, "handleLargeDataChunkRequest: unknown chunk position")
            }
        }
    }

    /**
     * Resets this [HealthLargeDataReceiver] by clearing the stored chunk array.
     */
    fun resetReceiver() {
        WLOG.i(TAG, "resetReceiver: invoked")
        mChunkList.clear()
    }


    companion object {
        private const val TAG = "HealthLargeDataReceiver"
    }
}

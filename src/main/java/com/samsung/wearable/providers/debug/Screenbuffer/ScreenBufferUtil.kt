/*
 * Drives one screen capture transfer over the debug channel. initScreenCaptureImageTransfer
 * creates a fresh accumulator and sends the init request, handleInitImageTransferResponse records
 * the announced packet count on ACK, and handleTransferCapturedImageRequest appends each packet's
 * bytes. When the packet numbered one below the total arrives, it replies with ACK, decodes the
 * bytes into an RGB_565 bitmap, stores it through MediaStore, drops the accumulator and sends a
 * broadcast. State lives in the companion object, so only one transfer is tracked at a time. Init
 * must run before packets arrive, otherwise appending is skipped and the final-packet check never
 * matches.
 */
package com.samsung.wearable.providers.debug.Screenbuffer

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.debug.DebugLog
import com.samsung.wearable.providers.debug.DebugSAMessageData

import java.io.OutputStream
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ScreenBufferUtil {
    companion object {
        private const val TAG = "${ScreenBufferConstants.SC_COMMON_TAG}ScreenBufferUtil"

        /**
         * Null between transfers; set by init and cleared after the last packet is saved.
         */
        private var screenBufferTransferData: ScreenBufferTransferData? = null
        /**
         * Counts packets for logging only; reset when the last packet arrives, not by init.
         */
        private var count = 0

        /**
         * Logs the length and every byte as a signed decimal; a null packet logs nothing.
         */
        fun printByteArray(packet: ByteArray?) {
            packet?.let {
                DebugLog.i(
                    TAG,
                    "printing byte array packet -----------------------------------------------------------------",
                )

                DebugLog.i(TAG, "packetLen: " + packet.size)

                var result = StringBuffer("")

                for (i in packet.indices) {
                    result.append("${packet[i]} ")

                    // Breaks the line after every 100 values, so 250 bytes give breaks after bytes
                    // 100 and 200.
                    if ((i + 1) % 100 == 0) {
                        result.append("\n")
                    }
                }

                DebugLog.i(TAG, "\n $result")

                DebugLog.i(
                    TAG,
                    "********************************************************************************************",
                )
            }
        }

        fun initScreenCaptureImageTransfer() {
            DebugLog.i(TAG, "initScreenCaptureImageTransfer")

            // Replaces any unfinished transfer's accumulator.
            screenBufferTransferData = ScreenBufferTransferData()

            sendScreenBufferTransferInitRequest()
        }

        /**
         * On ACK stores the announced packet total, on NACK only logs; any other value matches no
         * branch and changes nothing.
         */
        fun handleInitImageTransferResponse(data: SAMessageData) {
            DebugLog.i(TAG, "handleInitImageTransferResponse")
            printByteArray(data.bytes)

            val ackType =
                data.getParamByteValue(ScreenBufferConstants.ACKNOWLEDGEMENT)
            DebugLog.i(TAG, "handleInitImageTransferResponse:: ackType " + ackType)

            when (ackType) {
                ScreenBufferConstants.ACK -> {
                    DebugLog.i(TAG, "handleInitTransferImageData:: ACK")
                    val numOfPackets =
                        data.getParamIntValue(ScreenBufferConstants.SC_IMAGE_TOTAL_NUM_OF_PACKET)

                    DebugLog.i(TAG, "handleInitImageTransferResponse numOfPackets :: " + numOfPackets)

                    // Does nothing if init has not run, since there is no accumulator.
                    screenBufferTransferData?.totalNumberOfPackets = numOfPackets
                }
                ScreenBufferConstants.NACK -> {
                    DebugLog.i(TAG, "handleInitTransferImageData:: NACK")
                }
            }
        }

        /**
         * Runs once per image packet.
         */
        fun handleTransferCapturedImageRequest(data: SAMessageData) {
            count++
            DebugLog.i(TAG, "handleTransferCapturedImageRequest")

            val currentPacketNo = data.getParamIntValue(
                ScreenBufferConstants.SC_IMAGE_PACKET_NO,
            )

            DebugLog.i(TAG, "handleTransferCapturedImageRequest currentPacketNo:: $currentPacketNo")

            val imageData =
                data.getParamByteArrayValue(ScreenBufferConstants.SC_IMAGE_DATA)
            // The packet number does not order the bytes; it is used only to spot the final
            // packet.
            screenBufferTransferData?.addBytesToImageByteData(imageData)

            DebugLog.i(TAG, "handleTransferCapturedImageRequest: imagebytedata size ${screenBufferTransferData?.imageByteData?.size}")

            // Packets are numbered from zero, so with a total of 3 the transfer ends at packet 2.
            // With no accumulator the left side is null and never equals the packet number.
            if (screenBufferTransferData?.totalNumberOfPackets?.minus(1) == currentPacketNo) {
                DebugLog.i(
                    TAG,
                    "handleTransferCapturedImageRequest - number of packet received: $count",
                )
                count = 0
                // The ACK goes out before decoding and saving, so the sender is acknowledged even
                // if saving then fails.
                sendScreenBufferAckNackResponse(ScreenBufferConstants.ACK)
                saveImageInGallery(
                    HMApplication.getAppContext(),
                    convertImageByteToBitmap(screenBufferTransferData?.imageByteData),
                    ScreenBufferConstants.SC_IMAGE_NAME_PREFIX + getCurrentDataAsString(),
                )

                // Later packets find no accumulator, so their bytes are dropped until the next
                // init.
                screenBufferTransferData = null

                DebugSAMessageData.sendingBroadcastToSM(
                    1,
                    "",
                    15,
                )
            }
        }

        /**
         * The init request carries only its message ID, with format 0 and type 0 and no
         * parameters.
         */
        fun sendScreenBufferTransferInitRequest() {
            DebugLog.i(TAG, "sendScreenBufferTransferInitRequest")
            val saMessageData =
                SAMessageData.Builder()
                    .setMessageFormat(0)
                    .setMessageType(0)
                    .setMessageID(ScreenBufferConstants.SC_INIT_TRANSFER_IMAGE_DATA)
                    .build()
            sendMessageToDebugChannel(saMessageData)
        }

        /**
         * Replies use type 1 and the captured-image message ID, with the code under the
         * ACKNOWLEDGEMENT key; only ACK is passed here.
         */
        fun sendScreenBufferAckNackResponse(ackType: Byte) {
            DebugLog.i(TAG, "sendScreenBufferAckResponse")
            val saMessageData =
                SAMessageData.Builder()
                    .setMessageFormat(0)
                    .setMessageType(1)
                    .setMessageID(ScreenBufferConstants.SC_TRANSFER_CAPTURED_IMAGE)
                    .addParam(ScreenBufferConstants.ACKNOWLEDGEMENT, ackType)
                    .build()
            sendMessageToDebugChannel(saMessageData)
        }

        /**
         * Sends the serialized bytes on channel 12, then logs them; the cast throws if the
         * connection manager is not a WearableConnectionManager.
         */
        private fun sendMessageToDebugChannel(saMessageData: SAMessageData) {
            DebugLog.i(TAG, "sendMessageToDebugChannel")
            ((HMApplication.getWearableConnectionMgr() as WearableConnectionManager).sendMessageToChannel(
                12,
                saMessageData.bytes,
            ))
            printByteArray(saMessageData.bytes)
        }

        private fun getCurrentDataAsString(): String {
            val formatter =
                DateTimeFormatter.ofPattern(ScreenBufferConstants.SC_DATE_TIME_FORMAT)
            return LocalDateTime.now().format(formatter)
        }

        /**
         * Inserts a MediaStore image row under DCIM plus the constant subpath, then PNG-encodes
         * the bitmap into that row's stream. A null context writes nothing, a null bitmap leaves
         * the inserted row empty, and exceptions are logged rather than thrown.
         */
        fun saveImageInGallery(
            context: Context?,
            receivedImage: Bitmap?,
            imageName: String,
        ) {
            DebugLog.i(TAG, "saveImageInGallery")

            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.TITLE, imageName)
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, ScreenBufferConstants.SC_IMAGE_MIME_TYPE)
            // DATE_ADDED is in seconds while DATE_TAKEN is in milliseconds, hence the division
            // only here.
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + ScreenBufferConstants.SC_IMAGE_DIRECTORY_PATH,
            )

            var stream: OutputStream? = null

            val resolver = context?.contentResolver
            try {
                val uri: Uri? = resolver?.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues,
                )
                if (resolver != null) {
                    // If insert returns null, the not-null assertion throws and the outer catch
                    // logs it.
                    stream = resolver.openOutputStream(uri!!)
                }

                if (stream != null) {
                    // The quality value has no effect for PNG, which is lossless.
                    receivedImage?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }

                // A flush or close failure is logged here without reaching the outer handler.
                try {
                    stream?.flush()
                    stream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    DebugLog.e(TAG, "saveImageInGallery " + e.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.e(TAG, "saveImageInGallery " + e.message)
            }
        }

        /**
         * Copies the list into an array and loads it as raw RGB_565 pixels into a fixed 256 by 402
         * bitmap, so a full frame needs 256 * 402 * 2 = 205824 bytes. Returns null for a null or
         * empty list.
         */
        fun convertImageByteToBitmap(imageByteList: List<Byte>?): Bitmap? {
            DebugLog.i(TAG, "convertImageByteToBitmap")

            imageByteList?.let {
                if (imageByteList.isEmpty()) {
                    DebugLog.i(TAG, "convertImageByteToBitmap:: imageByteList is empty")
                    return null
                }

                val bytes = ByteArray(imageByteList.size)
                for (i in imageByteList.indices) {
                    bytes[i] = imageByteList[i]
                }
                DebugLog.i(TAG, "convertImageByteToBitmap:: imageByteData size:: " + imageByteList.size)

                val width = 256
                val height = 402

                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

                try {
                    val byteBuffer = ByteBuffer.wrap(bytes)

                    DebugLog.i(TAG, "convertImageByteToBitmap:: bitmap size: " + bitmap.byteCount + ", buffer size: " + byteBuffer.capacity())

                    // Throws if the buffer holds fewer bytes than the bitmap needs; the exception
                    // is only logged, and the bitmap is still returned with its pixels not filled
                    // from the data.
                    bitmap.copyPixelsFromBuffer(byteBuffer)
                } catch (e: Exception) {
                    DebugLog.e(TAG, "convertImageByteToBitmap:: exception occured: ${e.message}")
                }

                return bitmap
            } ?: run {
                DebugLog.i(TAG, "convertImageByteToBitmap:: imageByteList is null")
            }

            // Reached only for a null list, since every path inside let returns.
            return null
        }
    }
}

/*
 * Builds debug requests and acknowledgements for the band and sends each one on the debug channel.
 * Every public method fills an SAMessageData.Builder with a message type, format 0, a message ID
 * and tagged byte parameters, then hands the built bytes to sendDebugMessageToBand. Requests use
 * type 0 and the two transfer acks use type 1. The Common variants add logdumpType under tag 7 and
 * use IDs 4 to 6, where the plain ones use 16 to 18. Each method sends one message and returns
 * without waiting for a reply, and no call order is enforced.
 */
package com.samsung.wearable.providers.debug

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager
import com.samsung.wearable.hostmanager.message.SAMessageData

object DebugRequestManager {
    private val TAG = "[DebugData] ${DebugRequestManager::class.java.simpleName}"

    /**
     * Logs the size and a hex dump of every payload, then casts the connection manager. If the
     * manager is some other type, the ClassCastException reaches the caller, since nothing here
     * catches it.
     */
    private fun sendDebugMessageToBand(data: ByteArray) {
        DebugLog.i(TAG, "sendDebugMessageToBand: ${data.size} bytes")
        DebugLog.i(TAG, "sendDebugMessageToBand: ${DebugUtil.byteArrayToHexString(data)}")

        // Channel 12 carries the debug messages
        (HMApplication.getWearableConnectionMgr() as WearableConnectionManager).sendMessageToChannel(
            12,
            data
        )
    }

    fun sendCommonLogDumpFileCountRequest(logdumpType: Byte) {
        DebugLog.i(TAG, "sendCommonLogDumpFileCountRequest")

        sendDebugMessageToBand(
            SAMessageData.Builder()
                .setMessageType(0.toByte())
                .setMessageFormat(0.toByte())
                .setMessageID(4.toByte())
                .addParam(7.toByte(), logdumpType)
                .build().bytes
        )
    }

    /**
     * Tag 1 is sent with the fixed value 1, and tag 21 carries the file ID.
     * sendLogDumpFileInitRequest sends the same pair without tag 7.
     */
    fun sendCommonLogDumpFileInitRequest(logdumpType: Byte, fileId: Byte) {
        DebugLog.i(TAG, "sendCommonLogDumpFileInitRequest  fileId:${fileId.toInt()}")

        sendDebugMessageToBand(
            SAMessageData.Builder()
                .setMessageType(0.toByte())
                .setMessageFormat(0.toByte())
                .setMessageID(5.toByte())
                .addParam(1.toByte(), 1.toByte())
                .addParam(7.toByte(), logdumpType)
                .addParam(21.toByte(), fileId)
                .build().bytes
        )
    }

    /**
     * Parameters are written in the order logdumpType, file ID, then ack value. Bytes are logged
     * as signed, so a file ID of 200.toByte() shows as -56.
     */
    fun sendCommonLogDumpFileTransferAck(fileId: Byte, logdumpType: Byte, ackValue: Byte) {
        DebugLog.i(TAG, "sendCommonLogDumpFileTransferAck fileId:${fileId.toInt()}, ackValue: ${ackValue.toInt()}")

        sendDebugMessageToBand(
            SAMessageData.Builder()
                .setMessageType(1.toByte())
                .setMessageFormat(0.toByte())
                .setMessageID(6.toByte())
                .addParam(7.toByte(), logdumpType)
                .addParam(21.toByte(), fileId)
                .addParam(2.toByte(), ackValue)
                .build().bytes
        )
    }

    fun sendLogDumpFileCountRequest() {
        DebugLog.i(TAG, "sendLogDumpFileCountRequest")

        sendDebugMessageToBand(
            SAMessageData.Builder()
                .setMessageType(0.toByte())
                .setMessageFormat(0.toByte())
                .setMessageID(16.toByte())
                .build()
                .bytes
        )
    }

    /**
     * fileId is interpolated directly, so it is also logged as a signed byte.
     */
    fun sendLogDumpFileInitRequest(fileId: Byte) {
        DebugLog.i(TAG, "sendLogDumpFileInitRequest  fileId:$fileId")

        sendDebugMessageToBand(
            SAMessageData.Builder()
                .setMessageType(0.toByte())
                .setMessageFormat(0.toByte())
                .setMessageID(17.toByte())
                .addParam(1.toByte(), 1.toByte())
                .addParam(21.toByte(), fileId)
                .build()
                .bytes
        )
    }

    /**
     * Same shape as the Common ack but without the tag 7 parameter, so only the file ID and the
     * ack value are sent.
     */
    fun sendLogDumpFileTransferAck(fileId: Byte, ackValue: Byte) {
        DebugLog.i(TAG, "sendLogDumpFileTransferAck fileId:${fileId.toInt()}, ackValue: ${ackValue.toInt()}")

        sendDebugMessageToBand(
            SAMessageData.Builder()
                .setMessageType(1.toByte())
                .setMessageFormat(0.toByte())
                .setMessageID(18.toByte())
                .addParam(21.toByte(), fileId)
                .addParam(2.toByte(), ackValue)
                .build()
                .bytes
        )
    }

    /**
     * The flag travels as a single byte under tag 8, with true sent as 1 and false as 0.
     */
    fun sendSensorLogDumpSetRequest(status: Boolean) {
        DebugLog.i(TAG, "sendSensorLogDumpSetRequest: status:$status")

        sendDebugMessageToBand(
            SAMessageData.Builder()
                .setMessageType(0.toByte())
                .setMessageFormat(0.toByte())
                .setMessageID(19.toByte())
                .addParam(8.toByte(), if (status) 1.toByte() else 0.toByte())
                .build()
                .bytes
        )
    }
}

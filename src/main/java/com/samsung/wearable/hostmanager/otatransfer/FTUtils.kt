/*
 * Holds the constants of the file-transfer messages and a helper that logs a raw message. The
 * enums are nested types and can be used without an instance. printByteArray reads the instance
 * TAG, so it needs an FTUtils object.
 */
package com.samsung.wearable.hostmanager.otatransfer

import com.samsung.wearable.hostmanager.otatransfer.log.ftLogI

/**
 * Supports utitlity functions and enums for FT modulte
 */
class FTUtils {

    private val TAG = "FTUtils"

    /**
     * OTA File Transfer enums for different statuses of transfer
     */
    enum class OTAFTHandlerConst(val value: Float) {
        /**
         * This is a progress scale from 0 to 100, with -1 meaning no transfer.
         */
        NOT_TRANSFERRING(-1.00F),
        TRANSFER_STARTED(0.00F),
        TRANSFER_COMPLETED(100.00F)
    }

    public enum class AppID(val value: Int) {
        Watchface(6),
        FOTA(21)
    }

    enum class OtaFTMSGConst(val value: Int) {
        MGR_SEND_FILE_INFO(1),
        MGR_BT_OPEN(2),
        MGR_BT_CLOSE(3)
    }

    /**
     * These are param ids for request messages. FEATURE_ID has the value 3 here and in the
     * response set.
     */
    enum class OtaFTMSGReqParamConst(val byte: Byte) {
        FEATURE_ID(3),
        FILE_NAME(4),
        FILE_SIZE(5)
    }

    enum class OtaFTMSGResParamConst(val byte: Byte) {
        STATUS(1),
        REASON(2),
        FEATURE_ID(3),
        AVAILABLE_MEMORY(6)
    }

    /**
     * Supported errors
     */
    public enum class FileTransferError(val value: String) {
        UnknownError("Unknown error"),
        AppIdNotSupported("AppId not supported"),
        FilePathInvalid("File does not exist"),
        FileSizeZero("File size zero"),
        DeviceBatteryLow("Device battery is low"),
        DeviceMemoryLow("Device memory is low"),
        TimerExpired("Timer expired"),
        Disconnected("Device disconnected"),
        DeviceBinUpdating("Device binary updated")
    }
    /**
     * function to print given byte array
     *
     * @param byteArr: byte array to be printed
     */
    public fun printByteArray(byteArr: ByteArray) {
        //check for message type r/w header
        val isFixed = (byteArr[0].toInt() and 0x80) == 0
        // The first byte is a header. Bit 7 clear means fixed, bit 6 clear means request, and the
        // low six bits are the id. For example, 0x43 gives fixed, not a request, id 3. The array
        // must not be empty.
        val isRequest = (byteArr[0].toInt() and 0x40) == 0
        var messageId: Int = 0
        messageId = byteArr[0].toInt() and 0xFF
        messageId = messageId and 0x3F

        ftLogI("[$TAG] printByteArray: -->")
        ftLogI("[$TAG] isFixed: $isFixed")
        ftLogI("[$TAG] isRequest: $isRequest")
        ftLogI("[$TAG] messageId: $messageId")

        ftLogI("[$TAG] Data Transfer to OtaTransferAgent with size: ${byteArr.size}")
        val str = StringBuffer("")
        for (i in byteArr.indices ) {
            val hexString = String.format("%02X ", byteArr[i])
            str.append(hexString)
            // A break follows index 0 and each multiple of 100, so the first line holds one byte
            // and the later lines hold 100.
            if (i%100 == 0) str.append("\n")
        }
        ftLogI("[$TAG] $str")
    }


}

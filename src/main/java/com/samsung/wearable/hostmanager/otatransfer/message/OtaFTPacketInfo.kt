/*
 * Describes, for each response message ID, the parameter layout that
 * SAMessageData.createFromByteArray uses to decode watch replies for FTMessageParser. Each table
 * is a list of two-byte rows, and its first row pairs 0x00 with the message ID.
 */
package com.samsung.wearable.hostmanager.otatransfer.message

import com.samsung.wearable.hostmanager.message.PacketInfo
import com.samsung.wearable.hostmanager.otatransfer.FTUtils

class OtaFTPacketInfo : PacketInfo {
    private val MGR_SEND_FILE_INFO_RES = arrayOf(
        byteArrayOf(0x00, FTUtils.OtaFTMSGConst.MGR_SEND_FILE_INFO.value.toByte()),
        byteArrayOf(0x02, 0x00),
        byteArrayOf(0x02, 0x01),
        byteArrayOf(0x02, 0x01),
        byteArrayOf(0x02, 0x03)
    )
    private val MGR_BT_OPEN_RES = arrayOf(
        byteArrayOf(0x00, FTUtils.OtaFTMSGConst.MGR_BT_OPEN.value.toByte()),
        byteArrayOf(0x02, 0x00),
        byteArrayOf(0x02, 0x01)
    )
    private val MGR_BT_CLOSE_RES = arrayOf(
        byteArrayOf(0x00, FTUtils.OtaFTMSGConst.MGR_BT_CLOSE.value.toByte()),
        byteArrayOf(0x02, 0x00),
        byteArrayOf(0x02, 0x01)
    )

    /**
     * IDs are compared after toByte, so only their low byte matters; any other byte yields null,
     * which gives no layout.
     */
    override fun getPacketInfo(b: Byte): Array<ByteArray>? {
        return when (b) {
            FTUtils.OtaFTMSGConst.MGR_SEND_FILE_INFO.value.toByte() ->  MGR_SEND_FILE_INFO_RES
            FTUtils.OtaFTMSGConst.MGR_BT_OPEN.value.toByte() -> MGR_BT_OPEN_RES
            FTUtils.OtaFTMSGConst.MGR_BT_CLOSE.value.toByte() -> MGR_BT_CLOSE_RES
            else -> null
        }

    }
}

/*
 * Supplies the per-message layout tables that SAMessageData.createFromByteArray receives when
 * FMBMessageParser decodes incoming data. Only the start-alert response ID and the stop-alert
 * request ID have tables.
 */
package com.samsung.wearable.hostmanager.fmb.message

import com.samsung.wearable.hostmanager.fmb.FMBConstants
import com.samsung.wearable.hostmanager.message.PacketInfo

class FMBPacketInfo : PacketInfo {
    private val FMB_START_ALERT_RES = arrayOf(
        byteArrayOf(0, FMBConstants.FMBMsgId.FIND_MY_BAND_START_ALERT_RES.byte),
        byteArrayOf(
            2,
            1
        ),
        byteArrayOf(2, 1)
    )
    private val FMB_STOP_ALERT_REQ = arrayOf(
        byteArrayOf(0, FMBConstants.FMBMsgId.FIND_MY_BAND_STOP_ALERT_REQ.byte),
        byteArrayOf(
            2,
            1
        )
    )

    /**
     * Any other ID gets null, and these same two IDs are the only ones FMBMessageParser turns into
     * objects.
     */
    override fun getPacketInfo(messageId: Byte): Array<ByteArray>? {
        return if (messageId == FMBConstants.FMBMsgId.FIND_MY_BAND_START_ALERT_RES.byte) {
            FMB_START_ALERT_RES
        } else if (messageId == FMBConstants.FMBMsgId.FIND_MY_BAND_STOP_ALERT_REQ.byte) {
            FMB_STOP_ALERT_REQ
        } else {
            null
        }
    }
}

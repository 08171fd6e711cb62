/*
 * Implements PacketInfo for the three find-my-phone ids that FMPMessageParser accepts, answering a
 * message id byte with a prebuilt table.
 */
package com.samsung.wearable.hostmanager.fmp.message

import com.samsung.wearable.hostmanager.fmp.FMPConstants
import com.samsung.wearable.hostmanager.message.PacketInfo

class FMPPacketInfo : PacketInfo {

    /**
     * Each table holds one two-byte entry: a 0 followed by the message id itself.
     */
    private val FMP_START_ALERT_REQ = arrayOf(
        byteArrayOf(0, FMPConstants.FMPMsgId.FIND_MY_PHONE_START_ALERT_REQ.byte))
    private val FMP_STOP_ALERT_REQ = arrayOf(
        byteArrayOf(0, FMPConstants.FMPMsgId.FIND_MY_PHONE_STOP_ALERT_REQ.byte))
    private val FMP_FOUND_DEVICE_RES = arrayOf(
        byteArrayOf(0, FMPConstants.FMPMsgId.FIND_MY_PHONE_FOUND_DEVICE_RES.byte))

    /**
     * Any other id byte yields null. The same three arrays are returned on every call, not copies.
     */
    override fun getPacketInfo(b: Byte): Array<ByteArray>? {
        if (b == FMPConstants.FMPMsgId.FIND_MY_PHONE_START_ALERT_REQ.byte) {
            return FMP_START_ALERT_REQ
        } else if (b == FMPConstants.FMPMsgId.FIND_MY_PHONE_STOP_ALERT_REQ.byte) {
            return FMP_STOP_ALERT_REQ
        } else if (b == FMPConstants.FMPMsgId.FIND_MY_PHONE_FOUND_DEVICE_RES.byte) {
            return FMP_FOUND_DEVICE_RES
        }
        return null
    }
}

/*
 * Byte codes for the find-my-band messages: message ids, parameter names and parameter values,
 * each enum exposing its wire byte through the byte property.
 */
package com.samsung.wearable.hostmanager.fmb

class FMBConstants {

    enum class FMBMsgId(val byte: Byte) {
        FIND_MY_BAND_START_ALERT_REQ(0x03),
        FIND_MY_BAND_START_ALERT_RES(0x03),
        FIND_MY_BAND_STOP_ALERT_REQ(0x04)
    }

    enum class FMBMsgParamName(val byte: Byte) {
        ALERT_TIME(0x01),
        CALL_STATE(0x02),
        REASON(0x03),
        RESULT(0x00),
    }

    enum class FMBMsgParamValue(val byte: Byte) {
        FIND_MY_WATCH_ALERT_TIME(0xB4.toByte()), // 180
        REASON_OK(0x00),
    }
}

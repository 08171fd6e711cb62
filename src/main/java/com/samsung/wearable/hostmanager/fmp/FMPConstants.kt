/*
 * Byte codes for find-my-phone messages, their parameter names and the alert result values.
 */
package com.samsung.wearable.hostmanager.fmp

class FMPConstants {

    /**
     * Each request and its response share one byte, so the byte alone does not tell which
     * direction a message goes.
     */
    enum class FMPMsgId(val byte: Byte) {
        FIND_MY_PHONE_START_ALERT_REQ(0x00),
        FIND_MY_PHONE_START_ALERT_RES(0x00),

        FIND_MY_PHONE_STOP_ALERT_REQ(0x01),
        FIND_MY_PHONE_STOP_ALERT_RES(0x01),

        FIND_MY_PHONE_FOUND_DEVICE_REQ(0x02),
        FIND_MY_PHONE_FOUND_DEVICE_RES(0x02)
    }

    enum class FMPMsgParamName(val byte: Byte) {
        REASON(0x03),
        RESULT(0x00)
    }

    enum class FMPMsgParamValue(val byte: Byte) {
        ALERT_RESULT_OK(0x00),
        ALERT_RESULT_NOT_OK(0x01)
    }
}

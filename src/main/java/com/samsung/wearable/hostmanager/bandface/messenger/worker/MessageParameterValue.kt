/*
 * Maps each message parameter to a one-byte tag. The tags are numbered contiguously from 0x00 to
 * 0x1F, 32 entries in all.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker

enum class MessageParameterValue(val value: Byte) {
    CURRENT_WF_ID(0x00.toByte()),
    MAX_WATCHFACE_COUNT(0x01.toByte()),
    WF_COUNT(0x02.toByte()),
    WATCHFACE_LIST(0x03.toByte()),
    WF_ID(0x04.toByte()),
    WF_VERSION(0x05.toByte()),
    WF_NAME(0x06.toByte()),
    WF_DESCRIPTION(0x07.toByte()),
    STYLE_ID(0x08.toByte()),
    POSITION_INDEX(0x09.toByte()),
    STYLE_INDEX(0x0A.toByte()),
    IS_CURRENT(0x0B.toByte()),
    IS_EDITABLE(0x0C.toByte()),
    CLOCK_TYPE(0x0D.toByte()),
    HOUR_INDEX(0x0E.toByte()),
    MINUTE_INDEX(0x0F.toByte()),
    SECOND_INDEX(0x10.toByte()),
    WIDGET_INDEX(0x11.toByte()),
    WIDGET_TYPE(0x12.toByte()),
    BACKGROUND(0x13.toByte()),
    IMAGE_ID_LIST(0x14.toByte()),
    WF_ID_LIST(0x15.toByte()),
    INSTALL_RESULT(0x16.toByte()),
    UNINSTALL_RESULT(0x17.toByte()),
    NUM_OF_PARAMS(0x18.toByte()),
    WF_CURRENT_ORDER(0x19.toByte()),
    RESULT_STATUS(0x1A.toByte()),
    IMAGE_COUNT(0x1B.toByte()),
    IMAGE_NAME(0x1C.toByte()),
    WF_SAMPLER_ID(0x1D.toByte()),
    CLOCK_COLOR(0x1E.toByte()),
    IS_SELECTED(0x1F.toByte());

    companion object {
        /**
         * Scans the entries in order. Returns null for any byte with no entry, for example 0x20,
         * or a negative byte such as 0x80.toByte().
         */
        fun from(value: Byte): MessageParameterValue? = values().firstOrNull { it.value == value }
    }
}

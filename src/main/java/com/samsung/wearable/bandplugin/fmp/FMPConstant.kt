/*
 * Defines twelve integer codes, 0x01 through 0x0C, each naming one reason an alert screen can be
 * closed, such as a timer expiring, a closing message, a call, a key press or a fold or cover
 * change.
 */
package com.samsung.wearable.bandplugin.fmp

object FMPConstant {

    const val CLOSING_REASON_TIMER_EXPIRED = 0x01
    const val CLOSING_REASON_CLOSING_MSG_RECEIVED = 0x02
    const val CLOSING_REASON_ACTIVITY_PAUSED = 0x03
    const val CLOSING_REASON_ACTIVITY_DESTROYED = 0x04

    const val CLOSING_REASON_MANUALLY_BY_USER = 0x05
    const val CLOSING_REASON_INCOMING_CALL = 0x06
    const val CLOSING_REASON_KEY_PRESSED = 0x07
    const val CLOSING_REASON_POWER_BUTTON_PRESSED = 0x08
    const val CLOSING_REASON_USER_LEAVE_HINT = 0x09
    const val CLOSING_REASON_SAVE_INSTANCE_STATE = 0x0A
    const val CLOSING_REASON_FOLD_STATE_CHANGED = 0x0B
    const val CLOSING_REASON_COVER_SWITCH_STATE_CHANGED = 0x0C
}

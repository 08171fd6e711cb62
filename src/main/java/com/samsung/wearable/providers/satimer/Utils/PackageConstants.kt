package com.samsung.wearable.providers.satimer.Utils

object PackageConstants {
    /**
     * Holds the same package name as SATimerUtil.CLOCK_PKG_NAME.
     */
    const val PKG_NAME = "com.sec.android.app.clockpackage"

    //timer states
    const val TIMER_STARTED = 0.toByte()
    /**
     * Message IDs passed to setMessageID; each packet kind needs its own value, currently 0 to 6.
     */
    const val TIMER_STOPPED = 1.toByte()
    const val  TIMER_MUTED = 2.toByte()
    const val TIMER_NOTIFICATION_SETTING = 3.toByte()
    const val TIMER_DISMISSED = 4.toByte()
    const val TIMER_RESTARTED = 5.toByte()
    const val CLOCK_PACKAGE_INFO = 6.toByte()
    // TODO : MessageFormat too is Hardcoded
    const val MSG_FORMAT_FIXED = 0 .toByte()
    /**
     * Shares the value 0 with MSG_FORMAT_FIXED; the two are set through different builder calls.
     */
    const val MSG_TYPE_REQUEST = 0 .toByte() //Type of message like request/response/error

    //Timer Finish mode
    const val TIMER_WATCH_FINISH_MODE = "TIMER_WATCH_FINISH_MODE"
    /**
     * Values stored under TIMER_WATCH_FINISH_MODE.
     */
    const val RESTART_MODE = 0
    const val DISMISS_MODE = 1

    // Application IDs
    const val SATIMER_APP_ID = 11
    const val FRAME_TYPE_VARIABLE = 1.toByte()
    const val FRAME_TYPE_FIXED = 0.toByte()

    // Key for the Param of the clock package info packet
    const val IS_INSTALLED_KEY = 0x07.toByte()


    // Keys for the Params of Alert Packet
    object AlertParams {
        // Param keys 0x01 to 0x07 are distinct across AlertParams, ActionParams and
        // IS_INSTALLED_KEY.
        const val INPUT_TIMER_MILLIS = 0x01.toByte()
        const val OUTGOING_TIMER_NAME = 0x02.toByte()
        const val CURRENT_TIME_OF_DEVICE = 0x03.toByte()
        const val COMPLETED_TIMERS = 0x04.toByte()

    }

    object ActionParams {
        /**
         * Declared as Int; callers convert with toByte() before using them as keys.
         */
        const val TIMER_STOPPED_CASE = 0x05.toInt()
        const val TIMER_NOTIFICATION_ENABLED = 0x06.toInt()

    }
}

package com.samsung.wearable.hostmanager.suota.autoupdate

/***
 * Fota auto update constants.
 */

class FotaAutoUpdateConstants {

    companion object {

        /**
         * Inclusive lower bound: a battery level of exactly 30 still qualifies.
         */
        const val MINIMUM_BATTERY_TO_FOTA = 30
        const val ONE_MINUTE_IN_MILLIS = 60000L
        const val ONE_HOUR_IN_MILLIS = 60 * ONE_MINUTE_IN_MILLIS
        const val ONE_DAY_IN_MILLIS = 24 * ONE_HOUR_IN_MILLIS

        /**
         * TIMESTAMP_IS_IN_SLOT is returned when the provided timestamp is in slot. Means we can start fota now
         */
        const val TIMESTAMP_IS_IN_SLOT: Long = -1

        /**
         * WAITING_TIME_FOR_BATTERY_RESPONSE is the time to wait before processing an update request fetched
         * from periodic update check due to battery data delay.
         */
        const val WAITING_TIME_FOR_BATTERY_RESPONSE = 15000L

        enum class AutoUpdateSlot {
            CURRENT, NEXT
        }

        /**
         * As offsets, 20 h is 72,000,000 ms and 9 h is 32,400,000 ms, so the end value is smaller
         * than the start.
         */
        const val SLOT_START_TIMESTAMP = 20 * ONE_HOUR_IN_MILLIS
        const val SLOT_END_TIMESTAMP = (9 * ONE_HOUR_IN_MILLIS)
    }
}

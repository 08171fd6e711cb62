/*
 * Holds the diagnosis pager's page indices 0 to 2, its page count and a time limit.
 */
package com.samsung.wearable.bandplugin.activity.connectivity

object DiagnosisConstants {
    const val PAGE_POWER_OFF_BAND = 1
    const val PAGE_PLACE_NEAR_MOBILE = 0
    const val PAGE_RESTART_BLUETOOTH = 2
    const val PAGE_NUMBERS = 3
    const val CONNECTION_TIME_LIMIT = 90000L
}

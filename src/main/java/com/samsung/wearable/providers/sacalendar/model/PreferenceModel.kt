package com.samsung.wearable.providers.sacalendar.model

/**
 * The calendar settings that the sync sends or follows.
 */
interface PreferenceModel {
    val isHideDeclinedEvent: Boolean

    val alertType: Int

    val cTimeZone: CTimeZone

    fun crossProfileCalendar(): CrossProfileCalendar

    fun getFirstDayOfWeek(): String
}

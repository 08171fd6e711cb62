package com.samsung.wearable.providers.sacalendar.model

/**
 * One reminder of an event: minutes before the start, and the method (alert, email, ...), as the calendar stores them.
 */
data class Reminder(
    val eventId: Long,
    val minutes: String,
    val method: String
)

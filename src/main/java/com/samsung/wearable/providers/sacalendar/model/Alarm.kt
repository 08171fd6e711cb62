/*
 * Carries one alert's event id, time span, notification id and dismiss flag, plus mutable
 * alert-type and focus-mode settings.
 */
package com.samsung.wearable.providers.sacalendar.model

class Alarm(
    var eventId: Long,
    var begin: Long,
    var end: Long,
    var notifyId: Long,
    var isDismiss: Boolean
) {
    var alertType: Int = 0

    var isFSA: Int = -1

    lateinit var event: Event

    var isFocusModeOn = 0
    var canByPassDnd = 0
    var isCalendarAddedToFocusMode = 0

}

/*
 * Contract for looking up an alarm or its event by event id.
 */
package com.samsung.wearable.providers.sacalendar.model

interface AlarmModel {
    fun getAlarmEvent(eventId: Long, notifyId: Long): Alarm?

    fun getEvent(eventId: Long): Event?
}

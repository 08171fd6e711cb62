package com.samsung.wearable.providers.sacalendar.model

interface ReminderModel {
    fun getReminders(eventId: Long): MutableList<Reminder>
}

package com.samsung.wearable.providers.sacalendar.model

import android.content.Context
import android.provider.CalendarContract
import com.samsung.wearable.providers.sacalendar.utils.TextUtil

/**
 * Reads an event's reminders from the phone's calendar provider.
 */
class ReminderModelImpl(private val mContext: Context) : ReminderModel {

    override fun getReminders(eventId: Long): MutableList<Reminder> {
        val reminders = mutableListOf<Reminder>()
        mContext.contentResolver.query(
            CalendarContract.Reminders.CONTENT_URI,
            arrayOf(CalendarContract.Reminders.MINUTES, CalendarContract.Reminders.METHOD),
            CalendarContract.Reminders.EVENT_ID + "=?", arrayOf(eventId.toString()),
            CalendarContract.Reminders.MINUTES + " ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                reminders.add(Reminder(eventId, TextUtil.getSafeStr(cursor.getString(0)), TextUtil.getSafeStr(cursor.getString(1))))
            }
        }
        return reminders
    }
}

package com.samsung.wearable.providers.sacalendar.model

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import com.samsung.wearable.providers.sacalendar.db.SQLiteManager
import com.samsung.wearable.providers.sacalendar.utils.CLogger
import com.samsung.wearable.providers.sacalendar.utils.TextUtil
import java.util.Calendar

/**
 * Reads the event instances from the phone's calendar provider: those from two days back to a week
 * ahead for the sync, and those of the next day for the band's "now" view.
 */
class EventModelImpl(
    private val mContext: Context,
    private val mReminderModel: ReminderModel,
    private val mPreferenceModel: PreferenceModel
) : EventModel {

    private val mSQLiteManager: SQLiteManager = SQLiteManager.getInstance(mContext)

    override fun getEvents(crossProfileCalendar: CrossProfileCalendar): MutableList<Event> {
        val midnight = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val events = queryInstances(mContext, midnight - 2 * DAY_MILLIS, midnight + 8 * DAY_MILLIS, false)
        if (!crossProfileCalendar.visibility) {
            events.removeAll { it.calendarId >= CROSS_PROFILE_CALENDAR_ID }
        }
        return events
    }

    override fun getUpcomingEventList(context: Context?, withoutDeclinedEvents: Boolean): List<Event> {
        val now = System.currentTimeMillis()
        return queryInstances(context ?: mContext, now, now + DAY_MILLIS, withoutDeclinedEvents)
            .filter { it.end > now }
    }

    override fun isFirstSync(nodeId: String?): Boolean = nodeId == null || mSQLiteManager.isFirstSync(nodeId)

    override fun setFirstSynced(nodeId: String) {
        mSQLiteManager.setEventSynced(nodeId)
    }

    /** A birthday event comes from the contacts' birthday calendar. */
    override fun isBirthdayEvent(eventId: Long): Boolean {
        mContext.contentResolver.query(
            ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
            arrayOf(CalendarContract.Events.ACCOUNT_TYPE), null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return TextUtil.getSafeStr(cursor.getString(0)).contains("contacts")
            }
        }
        return false
    }

    private fun queryInstances(context: Context, begin: Long, end: Long, withoutDeclined: Boolean): MutableList<Event> {
        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(builder, begin)
        ContentUris.appendId(builder, end)
        var selection = CalendarContract.Instances.VISIBLE + "=1"
        if (withoutDeclined || mPreferenceModel.isHideDeclinedEvent) {
            selection += " AND " + CalendarContract.Instances.SELF_ATTENDEE_STATUS + "!=" + CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED
        }
        val events = mutableListOf<Event>()
        try {
            context.contentResolver.query(builder.build(), PROJECTION, selection, null, CalendarContract.Instances.BEGIN + " ASC")
                ?.use { cursor ->
                    while (cursor.moveToNext()) {
                        events.add(mapToEvent(cursor))
                    }
                }
        } catch (e: SecurityException) {
            CLogger.e(TAG, "No calendar permission: " + e.message)
        }
        return events
    }

    private fun mapToEvent(cursor: Cursor): Event {
        val eventId = cursor.getLong(0)
        val event = Event(
            -1, eventId, TextUtil.getSafeStr(cursor.getString(1)), TextUtil.getSafeStr(cursor.getString(2)),
            cursor.getLong(3), cursor.getLong(4), TextUtil.getSafeStr(cursor.getString(5)), cursor.getInt(6),
            TextUtil.getSafeStr(cursor.getString(7)), cursor.getInt(8), cursor.getInt(9),
            TextUtil.getSafeStr(cursor.getString(10)), TextUtil.getSafeStr(cursor.getString(11)),
            TextUtil.getSafeStr(cursor.getString(12)), TextUtil.getSafeStr(cursor.getString(13)),
            System.currentTimeMillis(), if (cursor.getString(14).isNullOrEmpty()) 0 else 1, cursor.getInt(15),
            0, 1, cursor.getLong(16)
        )
        if (cursor.getInt(17) == 1) {
            event.reminder = mReminderModel.getReminders(eventId)
            event.hasReminder = event.reminder?.isNotEmpty() == true
        }
        return event
    }

    companion object {
        private const val TAG = "EventModelImpl"
        private const val DAY_MILLIS = 86400000L
        private const val CROSS_PROFILE_CALENDAR_ID = 1000000000000L

        private val PROJECTION = arrayOf(
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.UID_2445,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.DISPLAY_COLOR,
            CalendarContract.Instances.EVENT_TIMEZONE,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.SELF_ATTENDEE_STATUS,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.ORGANIZER,
            CalendarContract.Instances.OWNER_ACCOUNT,
            CalendarContract.Instances.CALENDAR_DISPLAY_NAME,
            CalendarContract.Instances.RRULE,
            CalendarContract.Instances.ACCESS_LEVEL,
            CalendarContract.Instances.CALENDAR_ID,
            CalendarContract.Instances.HAS_ALARM
        )
    }
}

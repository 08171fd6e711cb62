/*
 * Reads calendar alarms and event details from the platform calendar provider through the
 * context's content resolver. getAlarmEvent picks one of two queries by the sign of the
 * notification id and returns only ids and times. getEvent loads event columns and hands the
 * cursor to mapToEventAlarm, which also pulls reminders from a ReminderModelImpl built at
 * construction. Each cursor is closed before returning, and a null cursor or empty result yields
 * null.
 */
package com.samsung.wearable.providers.sacalendar.model

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.text.format.DateUtils
import com.samsung.wearable.providers.sacalendar.utils.TextUtil

class AlarmModelImpl(
    private val mContext: Context
) : AlarmModel {
    /**
     * Created once in init and reused for every reminder lookup.
     */
    private val mReminderModel: ReminderModel

    init {
        mReminderModel = ReminderModelImpl(mContext)
    }

    /**
     * Builds an Event from the cursor's current row, reading only EVENT_MORE_PROJECTION columns;
     * the row id is -1, visible and calendarId are 1, and the other unread fields are zero or
     * empty. Reminders are loaded only when HAS_ALARM is 1; otherwise the Event keeps its default
     * empty list.
     */
    @SuppressLint("Range")
    private fun mapToEventAlarm(cursor: Cursor, id: Long): Event {
        val dtStart = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART))
        val dtEnd = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTEND))
        val title =
            TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE)))
        val location =
            TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION)))
        val timezone =
            TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndex(CalendarContract.Events.EVENT_TIMEZONE)))
        val allDay = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.ALL_DAY))
        val displayColor =
            cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.DISPLAY_COLOR))
        val description =
            TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION)))

        val event = Event(
            -1, id, "", title, dtStart, dtEnd, location,
            displayColor, timezone, allDay,
            0, description, "", "",
            "", 0L, 0, 0, 0, 1,
            1
        )
        val hasAlarm = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.HAS_ALARM))
        if (hasAlarm == 1) {
            val reminders = mReminderModel.getReminders(id)
            event.reminder = reminders
        }
        return event
    }

    /**
     * With a negative notifyId, finds the earliest instance of the event in the search window;
     * otherwise it takes fired alerts (STATE=1) and uses the begin and end of the one with the
     * latest alarm time. Both paths return an Alarm marked dismissed, without its event set.
     */
    @SuppressLint("Range")
    override fun getAlarmEvent(eventId: Long, notifyId: Long): Alarm? {
        var begin: Long = 0
        var end: Long = 0
        if (notifyId < 0L) {
            val builder: Uri.Builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
            val currTime = System.currentTimeMillis()
            // Search instances from one day back up to 363 days ahead
            ContentUris.appendId(builder, currTime - DateUtils.DAY_IN_MILLIS)
            // Subtracting the negated span adds it, so the window ends 363 days after now.
            ContentUris.appendId(builder, currTime - -(363 * DateUtils.DAY_IN_MILLIS))
            val selection = CalendarContract.Instances.EVENT_ID + "=" + eventId
            val query: Cursor = mContext.contentResolver.query(
                builder.build(), arrayOf(CalendarContract.Instances.BEGIN),
                selection, null, null
            ) ?: return null
            // Empty results are closed here because the use block below is never reached.
            if (query.count == 0) {
                query.close()
                return null
            }
            query.use {
                var minAlarm: Long = Long.MAX_VALUE
                while (it.moveToNext()) {
                    val cursorBegin: Long =
                        it.getLong(it.getColumnIndex(CalendarContract.Instances.BEGIN))
                    // Strict less-than keeps the first of several equally early rows.
                    if (cursorBegin < minAlarm) {
                        begin = cursorBegin
                        // End is one day minus one minute after begin; a begin of 0 gives
                        // 86,340,000 ms.
                        end = cursorBegin + (DateUtils.DAY_IN_MILLIS - 60000L)
                        minAlarm = begin
                    }
                }
            }
            return Alarm(eventId, begin, end, notifyId, true)
        }
        val selection =
            CalendarContract.CalendarAlerts.EVENT_ID + "=" + eventId + " AND " + CalendarContract.CalendarAlerts.STATE + "=1"
        val query: Cursor = mContext.contentResolver.query(
            CalendarContract.CalendarAlerts.CONTENT_URI,
            ALERT_PROJECTION, selection, null, null
        ) ?: return null
        if (query.count == 0) {
            query.close()
            return null
        }
        query.use {
            // Starting at 0 means rows whose alarm time is not positive are never chosen, leaving
            // begin and end at 0.
            var maxAlarmTime: Long = 0
            while (it.moveToNext()) {
                val cursorAlarmTime: Long =
                    it.getLong(it.getColumnIndex(CalendarContract.CalendarAlerts.ALARM_TIME))
                if (cursorAlarmTime > maxAlarmTime) {
                    begin = it.getLong(it.getColumnIndex(CalendarContract.Instances.BEGIN))
                    end = it.getLong(it.getColumnIndex(CalendarContract.Instances.END))
                    maxAlarmTime = cursorAlarmTime
                }
            }
        }
        return Alarm(eventId, begin, end, notifyId, true)
    }

    /**
     * Queries the single event row by id; the early return inside use still closes the cursor.
     */
    override fun getEvent(eventId: Long): Event? {
        val contentResolver: ContentResolver = mContext.contentResolver
        val uri: Uri =
            ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        val eventsCursor: Cursor = contentResolver.query(
            uri, EVENT_MORE_PROJECTION, null,
            null, null
        ) ?: return null
        eventsCursor.use {
            if (it.moveToFirst()) {
                return mapToEventAlarm(eventsCursor, eventId)
            }
        }
        return null
    }

    companion object {
        /**
         * Alert columns read by the fired-alert branch of getAlarmEvent.
         */
        private val ALERT_PROJECTION =
            arrayOf(
                CalendarContract.CalendarAlerts.BEGIN,
                CalendarContract.CalendarAlerts.END,
                CalendarContract.CalendarAlerts.ALARM_TIME
            )

        /**
         * Must include every column mapToEventAlarm reads, since getColumnIndex returns -1 for a
         * column that is not projected.
         */
        private val EVENT_MORE_PROJECTION =
            arrayOf(
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.EVENT_TIMEZONE,
                CalendarContract.Events.ALL_DAY,
                CalendarContract.Events.DISPLAY_COLOR,
                CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.HAS_ALARM
            )
    }
}

/*
 * Stores calendar events, their reminders and per-watch sync bookkeeping in one local SQLite
 * database, and reads them back as Event and Reminder objects. Every method works on the single
 * writable database opened when the object is built, and getInstance hands out one shared
 * instance. Event rows are read through EVENT_PROJECTION and mapToEvent, then reminders are
 * attached in a second query keyed by the event's row id. The syncState table keeps one row per
 * watch node with a dirty flag and a stored payload for each of Events, Holidays and Settings.
 * dbChanged sets those flags, hasChanged reads them and syncCompleted clears them, while syncInfo
 * holds a packet sequence counter and a last-sync time for each node.
 */
package com.samsung.wearable.providers.sacalendar.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import com.samsung.wearable.providers.sacalendar.model.Event
import com.samsung.wearable.providers.sacalendar.model.Reminder
import com.samsung.wearable.providers.sacalendar.utils.CLogger
import com.samsung.wearable.providers.sacalendar.utils.TextUtil
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.regex.Pattern

class SQLiteManager(context: Context){

    /**
     * The helper comes from the context passed in; with getInstance only the first caller's
     * context is ever used.
     */
    private val mDbHelper: SQLiteOpenHelper = SQLiteHelper(context)
    /**
     * Opened once in the constructor and shared by every method, so writes in one method are seen
     * by reads in the next with no reopening.
     */
    private val mDb: SQLiteDatabase = mDbHelper.writableDatabase

    /**
     * Returns the newest timeStamp that is strictly greater than lastSyncTime. There is no deleted
     * filter, so rows soft-deleted by deleteEventList also count as updates.
     */
    fun getLastUpdatedTimeStamp(lastSyncTime: Long): Long {
        val columns = arrayOf("timeStamp")
        val sortOrder = "timeStamp DESC"

        mDb.query("Events", columns, "timeStamp > ?", arrayOf(lastSyncTime.toString()), null, null, sortOrder)
            .use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    // Sorting DESC means the first row holds the largest value, so only one row is
                    // read.
                    return cursor.getLong(cursor.getColumnIndexOrThrow("timeStamp"))
                }
            }
        return -1L // No data found
    }

    /**
     * Writes a syncState row with only watchNodeId set, so the other columns of the new row take
     * their table defaults.
     */
    fun addNode(nodeId: String) {
        try {
            mDb.beginTransaction()

            val cv = ContentValues()
            cv.put("watchNodeId", nodeId)
            mDb.replace("syncState", null, cv)

            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Reads, advances and stores the counter inside one transaction, so another caller on this
     * database cannot read the same value between the read and the write.
     */
    fun getNextSeqNumOfPacket(): Int {
        val kvTable = "syncInfo"
        // Stays 0 when no counter row exists yet, so the first call returns 1.
        var seqNumOfPacket = 0

        try {
            mDb.beginTransaction()

            val cursor = mDb.query(kvTable, null, "key=?", arrayOf("seqNumOfPacket"), null, null, null)
            cursor?.use { cursor1 ->
                if (cursor1.moveToFirst()) {
                    val index = cursor1.getColumnIndexOrThrow("value")
                    seqNumOfPacket = cursor1.getInt(index)
                }
            }

            // The sequence number wraps around to 0 once it passes 100
            if (seqNumOfPacket <= 100) {
                seqNumOfPacket++
            } else {
                seqNumOfPacket = 0
            }

            val cv = ContentValues()
            cv.put("key", "seqNumOfPacket")
            cv.put("value", seqNumOfPacket)

            mDb.replace(kvTable, null, cv)
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }

        return seqNumOfPacket
    }

    /**
     * Records the current time under the node id as key. isFirstSync checks whether this key
     * exists, so once this has run for a node, that node is no longer treated as a first sync.
     */
    fun setEventSynced(nodeId: String) {
        try {
            mDb.beginTransaction()

            val cv = ContentValues()
            cv.put("key", nodeId)
            cv.put("value", System.currentTimeMillis())

            mDb.replace("syncInfo", null, cv)
            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    @SuppressLint("Range")
    fun getVisibleEvents(): List<Event> {
        val eventList: MutableList<Event> = ArrayList()
        val order = "allDay DESC,begin ASC,title"

        mDb.query("Events", EVENT_PROJECTION, "deleted=0 AND visible=1", null, null, null, order)
            .use { cursor ->
                if (cursor == null || cursor.count == 0) {
                    return eventList
                }

                while (cursor.moveToNext()) {
                    val event = mapToEvent(cursor)
                    eventList.add(event)
                }
            }

        setReminderForEventList(eventList)

        return eventList
    }

    /**
     * Adds reminders to a batch of events with one IN query instead of one query per event. Only
     * events whose hasReminder is set get a map entry, and getRemindersAndPutIntoMap fills only
     * those entries.
     */
    private fun setReminderForEventList(eventList: List<Event>) {
        val eventWithReminderMap: MutableMap<Long, MutableList<Reminder>> = HashMap()
        for (event in eventList) {
            if (event.hasReminder) {
                eventWithReminderMap[event.id] = ArrayList()
            }
        }

        // With no flagged events there are no ids to build the IN list from, so the query is
        // skipped.
        if (eventWithReminderMap.isEmpty()) {
            return
        }

        getRemindersAndPutIntoMap(eventWithReminderMap)

        for (event in eventList) {
            if (event.hasReminder) {
                // Every flagged event has an entry from the first loop, so it gets a copy of its
                // list. The list is empty when the Reminders table had no matching rows.
                val reminders: MutableList<Reminder>? = eventWithReminderMap[event.id]?.toMutableList()
                if (reminders != null) {
                    event.reminder = reminders
                }
            }
        }
    }

    /**
     * Finds one occurrence by its eventId column and begin time among rows that are not deleted.
     * Only this lookup trims the description through hideGoogleMeetingInfo; the list queries
     * return it unchanged.
     */
    fun getEvent(eventId: Long, startTime: Long): Event? {
        val selection = "eventId=? AND begin=? AND deleted=?"
        val selectionArgs = arrayOf(eventId.toString(), startTime.toString(), "0")

        mDb.query("Events", EVENT_PROJECTION, selection, selectionArgs, null, null, null).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val event = mapToEvent(cursor)
                hideGoogleMeetingInfo(event)
                if (event.hasReminder) {
                    setReminder(event)
                }
                return event
            }
        }
        return null
    }

    /**
     * Reminders.eventId holds the Events row _id (insertEventList stores the insert's row id
     * there), so the lookup uses event.id and not event.eventId.
     */
    private fun setReminder(event: Event) {
        val whereArgs = arrayOf(event.id.toString())

        mDb.query("Reminders", arrayOf("eventId", "minutes", "method"), "eventId=?", whereArgs, null, null, null)
            .use { cursor ->

                if (cursor == null || cursor.count == 0) {
                    // No matching rows leaves event.reminder as it was.
                    return
                }

                val reminders = mutableListOf<Reminder>()
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(cursor.getColumnIndexOrThrow("eventId"))
                    val minutes = TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndexOrThrow("minutes")))
                    val method = TextUtil.getSafeStr(cursor.getString(cursor.getColumnIndexOrThrow("method")))

                    reminders.add(Reminder(eventId, minutes, method))
                }
                event.reminder = reminders
            }
    }

    /**
     * type 0 reads the Events payload, 1 reads Holidays, and any other value reads Settings.
     */
    fun getData(nodeId: String, type: Int): String? {
        val columns: Array<String> = when (type) {
            0 -> arrayOf("Events")
            1 -> arrayOf("Holidays")
            else -> arrayOf("Settings")
        }

        val selection = "watchNodeId=?"
        val selectionArgs = arrayOf(nodeId)

        mDb.query("syncState", columns, selection, selectionArgs, null, null, null)
            .use { cursor -> if (cursor?.moveToFirst() == true) {
                // Only one column is projected, so index 0 is the requested payload.
                return cursor.getString(0)
            } }

        // No row for this node gives an empty string, not null.
        return ""
    }

    /**
     * Raises the dirty flag for the given type on every syncState row, since the update has no
     * where clause, so every known node sees the change. It returns the number of rows updated.
     */
    fun dbChanged(type: Int): Int {
        var updated = 0

        try {
            mDb.beginTransaction()

            val cv = ContentValues()
            when (type) {
                0 -> cv.put("dirtyEvents", 1)
                1 -> cv.put("dirtyHolidays", 1)
                2 -> cv.put("dirtySettings", 1)
                else -> return 0
            }

            updated = mDb.update("syncState", cv, null, null)

            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }

        return updated
    }

    /**
     * Unlike dbChanged, any type other than 0 or 1 is treated as Settings here, not rejected.
     */
    fun hasChanged(nodeId: String, type: Int): Boolean {
        var selection: String? = "watchNodeId=? AND "

        when (type) {
            0 -> selection += "dirtyEvents=?"
            1 -> selection += "dirtyHolidays=?"
            else -> selection += "dirtySettings=?"
        }

        val selectionArgs = arrayOf(nodeId, "1")
        val cursor = mDb.query(
            "syncState", arrayOf("_id"), selection,
            selectionArgs, null, null, null
        )

        cursor.use {
            // True when the node's row has the flag set to 1, and also when the cursor is null.
            if (cursor == null || cursor.count != 0) {
                return true
            }
        }

        return false
    }

    /**
     * Clears the dirty flag for the type and stores the data just sent to this node. It acts as an
     * upsert: when no row exists for the node, a row is inserted with the node id added.
     */
    fun syncCompleted(nodeId: String, type: Int, data: String): Int {
        var updated = 0

        try {
            mDb.beginTransaction()

            val selArg: Array<String> = arrayOf(nodeId)
            val cv = ContentValues()
            when (type) {
                0 -> {
                    cv.put("dirtyEvents", 0)
                    cv.put("Events", data)
                }
                1 -> {
                    cv.put("dirtyHolidays", 0)
                    cv.put("Holidays", data)
                }
                2 -> {
                    cv.put("dirtySettings", 0)
                    cv.put("Settings", data)
                }
                else -> return 0
            }

            updated = mDb.update("syncState", cv, "watchNodeId=?", selArg)
            if (updated == 0) {
                cv.put("watchNodeId", nodeId)
                mDb.insert("syncState", null, cv)
            }

            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }

        // This is the update count only, so it is 0 when the row was newly inserted.
        return updated
    }

    @SuppressLint("Range")
    fun queryEventList(): List<Event> {
        val eventList = getEventList()
        setReminderForEventList(eventList)
        return eventList
    }

    private fun getEventList(): List<Event> {
        val eventList: MutableList<Event> = ArrayList()

        mDb.query("Events", EVENT_PROJECTION, "deleted=0", null, null, null, null)
            .use { cursor ->
                if (cursor == null || cursor.count == 0) {
                    return eventList
                }

                while (cursor.moveToNext()) {
                    val event = mapToEvent(cursor)
                    eventList.add(event)
                }
            }

        return eventList
    }

    /**
     * Permanently removes events that both began and ended before the cutoff; an event spanning
     * the cutoff is kept. Reminder rows are not touched here. Returns the number of deleted rows.
     */
    fun deleteOldEventList(begin: Long): Int {
        try {
            mDb.beginTransaction()
            // begin is a Long, so the interpolated text is only digits and an optional minus sign.
            val whereClause = "begin<$begin AND end<$begin"
            val count = mDb.delete("Events", whereClause, null)
            mDb.setTransactionSuccessful()
            return count
        } finally {
            mDb.endTransaction()
        }
    }

    @SuppressLint("Range")
    private fun mapToEvent(cursor: Cursor): Event {
        val idIdx = cursor.getColumnIndex(EVENT_PROJECTION[0])
        val calendarIdIdx = cursor.getColumnIndex(EVENT_PROJECTION[1])
        val eventIdIdx = cursor.getColumnIndex(EVENT_PROJECTION[2])
        val titleIdx = cursor.getColumnIndex(EVENT_PROJECTION[3])
        val beginIdx = cursor.getColumnIndex(EVENT_PROJECTION[4])
        val endIdx = cursor.getColumnIndex(EVENT_PROJECTION[5])
        val descriptionIdx = cursor.getColumnIndex(EVENT_PROJECTION[6])
        val locationIdx = cursor.getColumnIndex(EVENT_PROJECTION[7])
        val colorIdx = cursor.getColumnIndex(EVENT_PROJECTION[8])
        val timeZoneIdx = cursor.getColumnIndex(EVENT_PROJECTION[9])
        val allDayIdx = cursor.getColumnIndex(EVENT_PROJECTION[10])
        val rsvpStatusIdx = cursor.getColumnIndex(EVENT_PROJECTION[11])
        val hasAlarmIdx = cursor.getColumnIndex(EVENT_PROJECTION[12])
        val timeStampIdx = cursor.getColumnIndex(EVENT_PROJECTION[13])
        val organizerIdx = cursor.getColumnIndex(EVENT_PROJECTION[14])
        val ownerAccountIdx = cursor.getColumnIndex(EVENT_PROJECTION[15])
        val calendarDisplayNameIdx = cursor.getColumnIndex(EVENT_PROJECTION[16])
        val accessLevelIdx = cursor.getColumnIndex(EVENT_PROJECTION[17])
        val repeatIdx = cursor.getColumnIndex(EVENT_PROJECTION[18])
        val visibleIdx = cursor.getColumnIndex(EVENT_PROJECTION[19])
        val deletedIdx = cursor.getColumnIndex(EVENT_PROJECTION[20])

        // The third constructor argument is always an empty string here; the value stored in
        // UidMatching is not read back.
        val event = Event(
            cursor.getLong(idIdx),
            cursor.getLong(eventIdIdx),
            "",
            TextUtil.getSafeStr(cursor.getString(titleIdx)),
            cursor.getLong(beginIdx),
            cursor.getLong(endIdx),
            TextUtil.getSafeStr(cursor.getString(locationIdx)),
            cursor.getInt(colorIdx),
            TextUtil.getSafeStr(cursor.getString(timeZoneIdx)),
            cursor.getInt(allDayIdx),
            cursor.getInt(rsvpStatusIdx),
            TextUtil.getSafeStr(cursor.getString(descriptionIdx)),
            TextUtil.getSafeStr(cursor.getString(organizerIdx)),
            TextUtil.getSafeStr(cursor.getString(ownerAccountIdx)),
            TextUtil.getSafeStr(cursor.getString(calendarDisplayNameIdx)),
            cursor.getLong(timeStampIdx),
            cursor.getInt(repeatIdx),
            cursor.getInt(accessLevelIdx),
            cursor.getInt(deletedIdx),
            cursor.getInt(visibleIdx),
            cursor.getLong(calendarIdIdx)
        )

        val hasAlarm = cursor.getInt(hasAlarmIdx)
        // Only a stored 1 counts; hasAlarm is written as 0 or 1 by mapEventToContentValues.
        event.hasReminder = (hasAlarm == 1)

        return event
    }

    @SuppressLint("Range")
    fun getRemindersAndPutIntoMap(reminderListMap: MutableMap<Long, MutableList<Reminder>>) {
        // Example: keys 5 and 9 give "[5, 9]" from contentToString, which becomes "(5, 9)" for the
        // IN clause.
        val keys = ArrayList(reminderListMap.keys)
        val keysStr = keys.toTypedArray()
            .contentToString()
            .replace("[", "(")
            .replace("]", ")")

        val selection = "eventId in $keysStr"

        mDb.query(
            "Reminders",
            arrayOf("eventId", "minutes", "method"),
            selection,
            null,
            null,
            null,
            null
        )
            .use { cursor ->
                if (cursor == null || cursor.count == 0) {
                    return
                }

                val eventIdIdx = cursor.getColumnIndex("eventId")
                val minutesIdx = cursor.getColumnIndex("minutes")
                val methodIdx = cursor.getColumnIndex("method")
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(eventIdIdx)
                    val minutes = TextUtil.getSafeStr(cursor.getString(minutesIdx))
                    val method = TextUtil.getSafeStr(cursor.getString(methodIdx))
                    val reminder = Reminder(id, minutes, method)

                    val list = reminderListMap[id]
                    list?.add(reminder)
                }
            }
    }

    /**
     * True when syncInfo has no row keyed by this node, meaning setEventSynced has never run for
     * it or resetSyncData removed that row.
     */
    fun isFirstSync(node: String): Boolean {
        mDb.query("syncInfo", null, "key=?", arrayOf(node), null, null, null)
            .use { cursor ->
                if (cursor != null && cursor.count == 0) {
                    return true
                }
            }
        return false
    }

    /**
     * Empties the local event data and syncInfo, which also resets the packet counter and every
     * node's last-sync time. syncState rows are kept, but all three dirty flags are set on each of
     * them, so every node is sent everything again.
     */
    fun resetSyncData() {
        try {
            mDb.beginTransaction()

            mDb.delete("syncInfo", null, null)
            mDb.delete("Calendars", null, null)
            mDb.delete("Events", null, null)
            mDb.delete("Reminders", null, null)
            mDb.delete("UidMatching", null, null)

            val cv = ContentValues()
            cv.put("dirtyEvents", 1)
            cv.put("dirtyHolidays", 1)
            cv.put("dirtySettings", 1)

            mDb.update("syncState", cv, null, null)

            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * Soft delete: rows are kept with deleted set to 1 and a fresh timeStamp, so
     * getLastUpdatedTimeStamp reports them and the read queries skip them. Returns the number of
     * rows changed.
     */
    fun deleteEventList(deleteEventList: List<Event>): Int {
        val eventIdList: MutableList<Long> = ArrayList()

        for (event in deleteEventList) {
            eventIdList.add(event.id)
        }

        try {
            mDb.beginTransaction()

            // Matches by the row _id (event.id) and not by eventId. Example: ids 3 and 7 give "[3,
            // 7]", which becomes "(3, 7)".
            var idStr = Arrays.toString(eventIdList.toTypedArray())
            idStr = idStr.replace("[", "(").replace("]", ")")
            val whereClause = "_id in $idStr"

            val cv = ContentValues()
            cv.put("deleted", 1)
            cv.put("timeStamp", System.currentTimeMillis())

            val count = mDb.update("Events", cv, whereClause, null)
            mDb.setTransactionSuccessful()
            return count
        } finally {
            mDb.endTransaction()
        }
    }

    /**
     * When the description is exactly some text, then SEPARATOR, any text, and SEPARATOR at the
     * very end, only the text before the first separator is kept. Descriptions that do not match
     * are left unchanged.
     */
    private fun hideGoogleMeetingInfo(event: Event) {
        val description = event.description

        if (TextUtils.isEmpty(description)) {
            return
        }

        try {
            // SEPARATOR is placed into the pattern unquoted, so its characters are read as regex
            // syntax. DOTALL lets both groups span line breaks.
            val pattern = Pattern.compile(
                "^(.*?)" +
                        SEPARATOR +
                        "(.*)" +
                        SEPARATOR +
                        "$",
                Pattern.DOTALL
            )
            val matcher = pattern.matcher(description)
            val found = matcher.find()

            if (found) {
                if (matcher.groupCount() < 1) {
                    return
                }

                val match = matcher.group(0)
                if (match == null) {
                    return
                }
                val unwantedText = matcher.group(1)
                if (unwantedText == null) {
                    return
                }

                // group(1) is the lazy prefix, meaning the text before the first separator. That
                // prefix becomes the new description.
                val hiddenData: String = match.replace(unwantedText, "")
                val cleanDesc: String = unwantedText

                event.description = removeEncodedNewLines(cleanDesc)
            }
        } catch (e: Exception) {
            // Any regex or matcher failure is logged, and the description is left as it was.
            CLogger.i(TAG, "Exception on hideGoogleMeetingInfo : " + e.message)
        }
    }

    /**
     * Strips line separators at the end of the trimmed description. The pattern is applied twice,
     * so text that ends in two separators is also cleaned.
     */
    private fun removeEncodedNewLines(desc: String): String {
        val newLine = System.getProperty("line.separator")

        if (newLine != null) {
            var cleanDesc = desc.replace((newLine + "$").toRegex(), "")
            cleanDesc = cleanDesc.replace((newLine + "$").toRegex(), "")
            return cleanDesc
        }

        return desc
    }

    /**
     * Inserts events, their reminders and a UidMatching row for each event in one transaction. It
     * returns how many event rows were inserted, not counting reminders.
     */
    fun insertEventList(eventList: List<Event>): Int {
        var insertedCount = 0
        // One ContentValues is reused, so it is cleared before every mapping to keep keys from the
        // previous row out of the next insert.
        val cv = ContentValues()

        try {
            mDb.beginTransaction()

            for (event in eventList) {
                cv.clear()
                mapEventToContentValues(cv, event)

                val ret = mDb.insert("Events", null, cv)
                if (ret != -1L) {
                    insertedCount++

                    val reminderList = event.reminder
                    reminderList?.forEach { reminder ->
                        cv.clear()
                        // The new event's row id links each reminder to it, which is the key that
                        // setReminder and getRemindersAndPutIntoMap later query by.
                        mapReminderToContentValues(cv, ret, reminder)
                        mDb.insert("Reminders", null, cv)
                    }
                }

                // The UidMatching row is written even when the event insert returned -1, and
                // replace overwrites an existing row that conflicts on a unique key.
                cv.clear()
                cv.put("eventId", event.eventId)
                cv.put("eventUid", event.eventUid)
                mDb.replace("UidMatching", null, cv)
            }

            mDb.setTransactionSuccessful()
        } finally {
            mDb.endTransaction()
        }

        return insertedCount
    }

    private fun mapEventToContentValues(cv: ContentValues, event: Event) {
        cv.put("calendarId", event.calendarId)
        cv.put("eventId", event.eventId)
        cv.put("title", event.title)
        cv.put("begin", event.begin)
        cv.put("end", event.end)
        cv.put("timeZone", event.timezone)
        cv.put("description", event.description)
        cv.put("location", event.location)
        cv.put("color", event.color)
        cv.put("allDay", event.allDay)
        val reminder = event.reminder
        // Derived from the reminder list rather than read from the event: a null or empty list
        // stores 0, otherwise 1.
        cv.put("hasAlarm", if (reminder.isNullOrEmpty()) 0 else 1)
        cv.put("organizer", event.organizer)
        cv.put("ownerAccount", event.ownerAccount)
        cv.put("repeat", event.isRepeat)
        cv.put("deleted", event.deleted)
        cv.put("visible", event.visible)
        cv.put("accessLevel", event.accessLevel)
        cv.put("calendarDisplayName", event.calendarDisplayName)
        cv.put("selfAttendeeStatus", event.selfAttendeeStatus)
        // Every insert is stamped with the current time, so getLastUpdatedTimeStamp reports newly
        // inserted events.
        cv.put("timeStamp", System.currentTimeMillis())
    }

    /**
     * ret is the Events row id from the insert, not the event's eventId field.
     */
    private fun mapReminderToContentValues(cv: ContentValues, ret: Long, reminder: Reminder) {
        cv.put("eventId", ret)
        cv.put("minutes", reminder.minutes)
        cv.put("method", reminder.method)
    }

    companion object {
        /**
         * The positions here are what mapToEvent uses to find each column, so reordering entries
         * changes which value goes into which Event field.
         */
        private val EVENT_PROJECTION = arrayOf<String>( // projection
            "_id",  // 0
            "calendarId",  // 1
            "eventId",  // 2
            "title",  // 3
            "begin",  // 4
            "end",  // 5
            "description",  // 6
            "location",  // 7
            "color",  // 8
            "timeZone",  // 9
            "allDay",  // 10
            "selfAttendeeStatus",  // 11
            "hasAlarm",  // 12
            "timeStamp",  // 13
            "organizer",  // 14
            "ownerAccount",  // 15
            "calendarDisplayName",  // 16
            "accessLevel",  // 17
            "repeat",  // 18
            "visible",  // 19
            "deleted" // 20
        )

        const val TAG = "SQLiteManager"

        /**
         * Marks the start and end of the section that hideGoogleMeetingInfo removes from
         * descriptions.
         */
        const val SEPARATOR =
            "-::~:~::~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~:~::~:~::-"

        @Volatile
        private var instance: SQLiteManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside the lock keeps two threads from each creating one.
         */
        fun getInstance(context: Context): SQLiteManager {
            val tempVal = instance
            if (tempVal != null) {
                return tempVal
            }

            return synchronized(this) {
                val ret = instance
                if (ret != null) {
                    ret
                } else {
                    val newInstance = SQLiteManager(context)
                    instance = newInstance
                    return@synchronized newInstance
                }
            }
        }
    }
}

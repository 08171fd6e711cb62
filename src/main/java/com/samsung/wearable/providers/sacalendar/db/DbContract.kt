/*
 * Holds the SQLite table and column names, plus a few integer and string constants, that
 * SQLiteHelper joins into its CREATE, DROP and trigger statements. Each nested object groups the
 * columns of one table. Tables are built only on create, upgrade or downgrade, so a changed value
 * here reaches an existing database only after DATABASE_VERSION changes.
 */
package com.samsung.wearable.providers.sacalendar.db

object DbContract {
    /**
     * EVENTS here names a table, while SyncStateColumns.EVENTS has the same spelling but names a
     * column inside the syncState table.
     */
    object TableName {
        const val SYNC_STATE = "syncState"
        const val SYNC_INFO = "syncInfo"
        const val UID_MATCHING = "UidMatching"
        const val CALENDARS = "Calendars"
        const val EVENTS = "Events"
        const val REMINDERS = "Reminders"
    }

    object SyncStateColumns {
        const val ID = "_id"
        const val WATCH_NODE_ID = "watchNodeId"
        const val EVENTS = "Events"
        const val HOLIDAYS = "Holidays"
        const val SETTINGS = "Settings"
        const val DIRTY_EVENTS = "dirtyEvents"
        const val DIRTY_SETTINGS = "dirtySettings"
        const val DIRTY_HOLIDAYS = "dirtyHolidays"
    }

    const val SYNC_STATE_TYPE_EVENTS = 0
    const val SYNC_STATE_TYPE_HOLIDAY = 1
    const val SYNC_STATE_TYPE_SETTINGS = 2

    object AccountType {
        const val SUBSCRIPTION_CALENDAR= "com.opencalendar.subscribe"
    }

    object CalendarColumns {
        const val ID = "_id"
        const val CALENDAR_ID = "calendarId"
        const val VISIBLE = "visible"
        const val DISPLAY_NAME = "displayName"
        const val ACCOUNT_TYPE = "accountType"
        const val CALENDAR_COLOR = "calendarColor"
        const val TIMESTAMP = "timeStamp"
    }

    object EventColumns {
        /**
         * ID is the local autoincrement key. EVENT_ID is a separate plain INTEGER column, and the
         * delete trigger matches reminders against ID, not EVENT_ID.
         */
        const val ID = "_id"
        const val CALENDAR_ID = "calendarId"
        const val BEGIN = "begin"
        const val END = "end"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val COLOR = "color"
        const val TIME_ZONE = "timeZone"
        const val ALL_DAY = "allDay"
        const val ORGANIZER = "organizer"
        const val OWNER_ACCOUNT = "ownerAccount"
        const val HAS_ALARM = "hasAlarm"
        const val TIMESTAMP = "timeStamp"
        const val CALENDAR_ACCESS_LEVEL = "accessLevel"
        const val SELF_ATTENDEE_STATUS = "selfAttendeeStatus"
        const val LOCATION = "location"
        const val CALENDAR_DISPLAY_NAME = "calendarDisplayName"
        const val DELETED = "deleted"
        const val VISIBLE = "visible"
        const val EVENT_ID = "eventId"
        const val REPEAT = "repeat"
    }

    object ReminderColumns {
        const val ID = "_id"
        /**
         * Holds an Events._id value, because the cleanup trigger deletes the reminders whose
         * eventId equals the deleted event's _id.
         */
        const val EVENT_ID = "eventId"
        const val MINUTES = "minutes"
        const val METHOD = "method"
    }

    object SyncInfoColumns {
        const val ID = "_id"
        /**
         * KEY is declared UNIQUE, so each key has at most one row.
         */
        const val KEY = "key"
        const val VALUE = "value"
    }

    object UidMatchingColumns {
        const val ID = "_id"
        const val EVENT_ID = "eventId"
        const val EVENT_UID = "eventUid"
    }
}

/*
 * Creates and keeps up the local calendar SQLite database through the SQLiteOpenHelper callbacks.
 * onCreate runs bootstrapDB, which builds six tables and then a trigger that removes an event's
 * reminders when that event row is deleted. onUpgrade and onDowngrade drop every table and rebuild
 * it, so any version change discards all stored rows. Every statement goes through executeSql,
 * which logs an SQLException and returns.
 */
package com.samsung.wearable.providers.sacalendar.db

import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.samsung.wearable.providers.sacalendar.utils.CLogger

class SQLiteHelper(context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    /**
     * The trigger goes last because it is attached to the Events table, which must exist before
     * CREATE TRIGGER ... ON Events can succeed.
     */
    private fun bootstrapDB(db: SQLiteDatabase) {
        createCalendarTable(db)
        createEventTable(db)
        createReminderTable(db)
        createSyncInfoTable(db)
        createUidMatchingTable(db)
        createSyncDirtyTable(db)
        createTrigger(db)
    }

    private fun createCalendarTable(db: SQLiteDatabase) {
        // calendarColor is NOT NULL with default 0, so an insert that omits it stores 0, while one
        // that passes an explicit null fails.
        val query = "CREATE TABLE " + DbContract.TableName.CALENDARS + " (" +
                DbContract.CalendarColumns.ID + " INTEGER PRIMARY KEY autoincrement, " +
                DbContract.CalendarColumns.CALENDAR_ID + " INTEGER, " +
                DbContract.CalendarColumns.VISIBLE + " INTEGER, " +
                DbContract.CalendarColumns.DISPLAY_NAME + " TEXT, " +
                DbContract.CalendarColumns.ACCOUNT_TYPE + " TEXT, " +
                DbContract.CalendarColumns.CALENDAR_COLOR + " INTEGER NOT NULL DEFAULT 0, " +
                DbContract.CalendarColumns.TIMESTAMP + " INTEGER" + ");"

        CLogger.i(TAG, "Create calendars table")
        executeSql(db, query)
    }

    private fun createEventTable(db: SQLiteDatabase) {
        // _id is the local row key that the trigger matches against Reminders.eventId. allDay and
        // hasAlarm store 0 when an insert omits them.
        val query = "CREATE TABLE " + DbContract.TableName.EVENTS + " (" +
                DbContract.EventColumns.ID + " INTEGER PRIMARY KEY autoincrement, " +
                DbContract.EventColumns.CALENDAR_ID + " INTEGER," +
                DbContract.EventColumns.EVENT_ID + " INTEGER," +
                DbContract.EventColumns.BEGIN + " INTEGER, " +
                DbContract.EventColumns.END + " INTEGER, " +
                DbContract.EventColumns.TITLE + " TEXT, " +
                DbContract.EventColumns.LOCATION + " TEXT, " +
                DbContract.EventColumns.DESCRIPTION + " TEXT, " +
                DbContract.EventColumns.COLOR + " INTEGER, " +
                DbContract.EventColumns.SELF_ATTENDEE_STATUS + " INTEGER, " +
                DbContract.EventColumns.TIME_ZONE + " TEXT, " +
                DbContract.EventColumns.ALL_DAY + " INTEGER NOT NULL DEFAULT 0, " +
                DbContract.EventColumns.HAS_ALARM + " INTEGER NOT NULL DEFAULT 0, " +
                DbContract.EventColumns.ORGANIZER + " TEXT, " +
                DbContract.EventColumns.OWNER_ACCOUNT + " TEXT, " +
                DbContract.EventColumns.CALENDAR_DISPLAY_NAME + " TEXT, " +
                DbContract.EventColumns.DELETED + " INTEGER, " +
                DbContract.EventColumns.VISIBLE + " INTEGER, " +
                DbContract.EventColumns.CALENDAR_ACCESS_LEVEL + " INTEGER, " +
                DbContract.EventColumns.REPEAT + " TEXT, " +
                DbContract.EventColumns.TIMESTAMP + " INTEGER" + ");"

        CLogger.i(TAG, "Create events table")
        executeSql(db, query)
    }

    private fun createReminderTable(db: SQLiteDatabase) {
        // No foreign key links eventId to Events; the only link is the trigger built in
        // createTrigger.
        val query = "CREATE TABLE " + DbContract.TableName.REMINDERS + " (" +
                DbContract.ReminderColumns.ID + " INTEGER PRIMARY KEY autoincrement, " +
                DbContract.ReminderColumns.EVENT_ID + " INTEGER," +
                DbContract.ReminderColumns.MINUTES + " INTEGER, " +
                DbContract.ReminderColumns.METHOD + " TEXT " + ");"

        CLogger.i(TAG, "Create reminders table")
        executeSql(db, query)
    }


    private fun createSyncDirtyTable(db: SQLiteDatabase) {
        // watchNodeId is UNIQUE, giving one row per node, and each dirty flag defaults to 1, so a
        // newly inserted row starts with events, settings and holidays all marked dirty.
        val query = "CREATE TABLE " + DbContract.TableName.SYNC_STATE + " (" +
                DbContract.SyncStateColumns.ID + " INTEGER PRIMARY KEY autoincrement, " +
                DbContract.SyncStateColumns.WATCH_NODE_ID + " TEXT UNIQUE," +
                DbContract.SyncStateColumns.DIRTY_EVENTS + " INTEGER NOT NULL DEFAULT 1," +
                DbContract.SyncStateColumns.EVENTS + " TEXT," +
                DbContract.SyncStateColumns.DIRTY_SETTINGS + " INTEGER NOT NULL DEFAULT 1," +
                DbContract.SyncStateColumns.SETTINGS + " TEXT," +
                DbContract.SyncStateColumns.DIRTY_HOLIDAYS + " INTEGER NOT NULL DEFAULT 1," +
                DbContract.SyncStateColumns.HOLIDAYS + " TEXT" + ");"

        CLogger.i(TAG, "Create SyncDirty table")
        executeSql(db, query)
    }

    private fun createSyncInfoTable(db: SQLiteDatabase) {
        val query = "CREATE TABLE " + DbContract.TableName.SYNC_INFO + " (" +
                DbContract.SyncInfoColumns.ID + " INTEGER PRIMARY KEY autoincrement, " +
                DbContract.SyncInfoColumns.KEY + " TEXT UNIQUE," +
                DbContract.SyncInfoColumns.VALUE + " TEXT" + ");"

        CLogger.i(TAG, "Create Sync info table")
        executeSql(db, query)
    }

    private fun createTrigger(db: SQLiteDatabase) {
        // Builds CREATE TRIGGER events_cleanup_delete DELETE ON Events BEGIN DELETE FROM Reminders
        // WHERE eventId = old._id; END, so deleting an event with _id 7 also deletes every
        // reminder whose eventId is 7.
        val eventsSql = ("CREATE TRIGGER " + "events"
                + "_cleanup_delete DELETE ON " + DbContract.TableName.EVENTS
                + " BEGIN DELETE FROM " + DbContract.TableName.REMINDERS + " WHERE "
                + DbContract.ReminderColumns.EVENT_ID + " = old."
                + DbContract.EventColumns.ID + "; END")

        executeSql(db, eventsSql)
    }

    private fun createUidMatchingTable(db: SQLiteDatabase) {
        val query = "CREATE TABLE " + DbContract.TableName.UID_MATCHING + " (" +
                DbContract.UidMatchingColumns.ID + " INTEGER PRIMARY KEY autoincrement, " +
                DbContract.UidMatchingColumns.EVENT_ID + " INTEGER UNIQUE," +
                DbContract.UidMatchingColumns.EVENT_UID + " TEXT" + ");"

        CLogger.i(TAG, "Create Uid Matching table")
        executeSql(db, query)
    }

    /**
     * IF EXISTS keeps a missing table from raising an error. In SQLite, dropping Events also drops
     * its events_cleanup_delete trigger, so bootstrapDB can create the trigger again without a
     * name clash.
     */
    private fun dropTable(db: SQLiteDatabase) {
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.CALENDARS)
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.EVENTS)
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.REMINDERS)
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.SYNC_INFO)
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.UID_MATCHING)
        executeSql(db, "DROP TABLE IF EXISTS " + DbContract.TableName.SYNC_STATE)
    }

    private fun executeSql(db: SQLiteDatabase, sql: String?) {
        try {
            // The exception is logged and swallowed, so a caller such as bootstrapDB carries on
            // with the next statement and receives no failure signal.
            db.execSQL(sql)
        } catch (e: SQLException) {
            CLogger.e(TAG, "Error executing $sql $e")
        }
    }

    /**
     * SQLiteOpenHelper calls this only when the database has no schema yet, on its first open.
     */
    override fun onCreate(db: SQLiteDatabase) {
        bootstrapDB(db)
    }

    /**
     * Runs when the stored version is higher than DATABASE_VERSION, for example 3 opened here at
     * version 2. All six tables are dropped and rebuilt empty.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        CLogger.i(TAG, "onDowngrade : $oldVersion to $newVersion")
        // Recreate the schema from scratch
        dropTable(db)
        bootstrapDB(db)
    }

    /**
     * Runs when the stored version is lower, for example 1 opened at version 2. As with a
     * downgrade, all stored rows are discarded.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Recreate the schema from scratch
        CLogger.i(TAG, "OnUpgrade : $oldVersion to $newVersion")
        dropTable(db)
        bootstrapDB(db)
    }

    companion object {
        private const val TAG = "SQLiteHelper"
        private const val DATABASE_NAME = "calendar.db"
        /**
         * Raising this value makes SQLiteOpenHelper call onUpgrade on existing databases, which
         * empties them. Schema changes in DbContract reach installed databases only through a
         * version change.
         */
        private const val DATABASE_VERSION = 2
    }
}

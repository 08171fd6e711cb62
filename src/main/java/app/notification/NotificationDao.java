/*
 * Static helpers that create, drop, read and write rows of the NOTIFICATION table through SQLite.
 * Every method except createTable and dropTable gets its database from DatabaseManager, does one
 * operation and releases the database in a finally block, so callers never handle connections; the
 * two schema methods use a database passed in and do not release it. Insert and update write six
 * data columns, but both readers select only five, so opmode and jobId are stored and not read
 * back here. A null database makes any method log and return; only queryFirst and update turn an
 * SQLException into DatabaseException(1).
 */
package app.notification;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import logging.Logger2;
import schema.DbTable;
import storage.DatabaseManager;
import data.DatabaseException;
import data.NotificationRecord;

public abstract class NotificationDao implements DbTable {

    // The session column is stored as "sessinoId" in the table schema.
    public static void createTable(SQLiteDatabase db) {
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            // "if not exists" lets this run on every open: a table that is already there keeps its
            // rows.
            String sql = "create table if not exists NOTIFICATION (rowid integer primary key autoincrement, appId integer, uiMode integer, sessinoId text, serverId text, opmode integer, jobId integer);";
            db.execSQL(sql);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        }
    }

    public static void dropTable(SQLiteDatabase db) {
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            // "IF EXISTS" means dropping a table that was never created raises no SQLException.
            String sql = "DROP TABLE IF EXISTS NOTIFICATION";
            db.execSQL(sql);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        }
    }

    public static void deleteWhere(String col, String value) {
        SQLiteDatabase db = DatabaseManager.getWritableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            // Only the value is quoted and escaped, while col is pasted in as is and must be a
            // real column name; deleteWhere("serverId", "abc") builds serverId='abc'.
            // String.valueOf turns a null value into the text 'null', which does not match SQL
            // NULL.
            String whereClause = col + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(value));
            db.delete("NOTIFICATION", whereClause, null);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            // Release runs whether or not delete threw, so the database is handed back on every
            // path past the null check.
            DatabaseManager.release(db);
        }
    }

    public static boolean hasNotifications() {
        String[] cols = {"rowid", "appId", "uiMode", "sessinoId", "serverId"};
        SQLiteDatabase db = DatabaseManager.getReadableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return false;
        }
        try {
            boolean flag;
            // The query has no selection, so any row at all makes the count positive;
            // try-with-resources closes the cursor before the finally block releases the database.
            try (Cursor cursor = db.query(true, "NOTIFICATION", cols, null, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    flag = false;
                } else {
                    flag = cursor.getCount() > 0;
                }
            }
            return flag;
        } catch (SQLException e) {
            Logger2.error(e.toString());
            return false;
        } finally {
            DatabaseManager.release(db);
        }
    }

    public static NotificationRecord queryFirst() throws DatabaseException {
        String[] cols = {"rowid", "appId", "uiMode", "sessinoId", "serverId"};
        SQLiteDatabase db = DatabaseManager.getReadableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return null;
        }
        try {
            NotificationRecord record;
            try (Cursor cursor = db.query(true, "NOTIFICATION", cols, null, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    record = null;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    NotificationRecord temp = new NotificationRecord();
                    // Cursor indices follow the order of cols: 0 rowid, 1 appId, 2 uiMode, 3
                    // sessinoId, 4 serverId.
                    temp.rowId = cursor.getInt(0);
                    temp.appId = cursor.getInt(1);
                    temp.uiMode = cursor.getInt(2);
                    temp.sessionId = cursor.getString(3);
                    temp.serverId = cursor.getString(4);
                    record = temp;
                } else {
                    record = null;
                }
            }
            return record;
        } catch (SQLException e) {
            Logger2.error(e.toString());
            // A null result therefore means no database or no row, while a failed query raises
            // instead of returning null.
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(db);
        }
    }

    public static void insert(NotificationRecord s) {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = DatabaseManager.getWritableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            // Keys must match the schema names exactly, including sessinoId; rowid is left out so
            // the autoincrement column assigns it.
            values.put("appId", s.appId);
            values.put("uiMode", s.uiMode);
            values.put("sessinoId", s.sessionId);
            values.put("serverId", s.serverId);
            values.put("opmode", s.opMode);
            values.put("jobId", s.jobId);
            db.insert("NOTIFICATION", null, values);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(db);
        }
    }

    public static void update(long rowid, NotificationRecord s) throws DatabaseException {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = DatabaseManager.getWritableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            values.put("appId", s.appId);
            values.put("uiMode", s.uiMode);
            values.put("sessinoId", s.sessionId);
            values.put("serverId", s.serverId);
            values.put("opmode", s.opMode);
            values.put("jobId", s.jobId);
            // SQLite column names ignore case, so rowId matches rowid; an id of 7 gives rowId=7,
            // and an id with no row updates nothing without an error.
            db.update("NOTIFICATION", values, "rowId=" + rowid, null);
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(db);
        }
    }
}

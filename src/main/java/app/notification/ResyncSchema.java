package app.notification;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import logging.Logger2;
import schema.DbTable;

/**
 * The nonce resync mode of the update client's database (the resyncmode table that DmDao reads and
 * writes).
 */
public abstract class ResyncSchema implements DbTable {

    public static void createTable(SQLiteDatabase db) {
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            db.execSQL("create table if not exists resyncmode (rowid integer primary key autoincrement, nonceresyncmode integer);");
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
            db.execSQL("DROP TABLE IF EXISTS resyncmode");
        } catch (SQLException e) {
            Logger2.error(e.toString());
        }
    }
}

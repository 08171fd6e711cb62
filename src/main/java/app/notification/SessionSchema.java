package app.notification;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import logging.Logger2;
import schema.DbTable;

/**
 * The saved session of the update client's database (the profilelist table that DmDao reads and
 * writes: the profile in use, the session's state and its user interaction).
 */
public abstract class SessionSchema implements DbTable {

    public static void createTable(SQLiteDatabase db) {
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            db.execSQL("create table if not exists profilelist (rowid integer primary key autoincrement, networkconnname text, proxyindex integer, profileindex integer, profilename1 text, profilename2 text, sessionid text, notievent integer, notiopmode integer, notijobid integer, destorynotitime integer, notiresyncmode integer, ddfparsernodeindex integer, skipdevdiscovery integer, magicnumber integer, sessionsavestate integer, notiuievent integer, notiretrycount integer, status integer, appid integer, uictype integer, result integer, number integer, text text, len integer, size integer, wifionly boolean, autoupdate boolean, pushmessage boolean, savedeltafileindex integer, devicereqister integer);");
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
            db.execSQL("DROP TABLE IF EXISTS profilelist");
        } catch (SQLException e) {
            Logger2.error(e.toString());
        }
    }
}

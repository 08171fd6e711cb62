package app.notification;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import logging.Logger2;
import schema.DbTable;

/**
 * The update object and its schedule in the update client's database (the fumo, postpone, siminfo,
 * polling, accxlistnode and DmAgnetInfo tables that DmDao reads and writes).
 */
public abstract class CommonSchema implements DbTable {

    public static void createTable(SQLiteDatabase db) {
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            db.execSQL("create table if not exists fumo (rowid integer primary key autoincrement, protocol text, obextype integer, authtype integer, serverport integer, serverurl text, serverip text, objectdownloadprotocol text, objectdownloadurl text, objectdownloadip text, objectdownloadport integer, statusnotifyprotocol text, statusnotifyurl text, statusnotifyip text, statusnotifyport integer, reporturi text, objectsize integer, ffswritesize integer, status integer, statusnodename text, resultcode text, updatemechanism integer, downloadmode integer, correlator text, contenttype text, accepttype text, updatewait integer, initiatedtype integer, description text, optionalupdate integer, optionalcancel integer, downloadResultcode text, wifionlydownload integer, checkRooting integer, currentdownloadmode integer, bigDeltaDownload integer, copyretrycount integer, networkconntype text, lowbatteryretrycount integer, objecthash text, updatefwver text, uimode integer, dlexpdt text);");
            db.execSQL("create table if not exists postpone (rowid integer primary key autoincrement, currenttime integer, endtime integer, afterdownloadbatterystatus integer, postponetime integer, postponecount integer, postponemaxcount integer, postponedownload integer, currentversion text, autoinstall integer, force integer, wifipostponecount integer);");
            db.execSQL("create table if not exists siminfo (rowid integer primary key autoincrement, imsi text, imsi2 text);");
            db.execSQL("create table if not exists polling (rowid integer primary key autoincrement, originalurl text, url text, periodunit text, period integer, time integer, range integer, cycleofdeviceheartbeat integer, serviceurl text, nextpollingtime integer, nextreporttime integer, versionfilename text);");
            db.execSQL("create table if not exists accxlistnode (rowid integer primary key autoincrement, account text, appaddr text, appaddrport text, clientappauth text, serverappauth text, toconref text);");
            db.execSQL("create table if not exists DmAgnetInfo (rowid integer primary key autoincrement, AgentType integer);");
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
            db.execSQL("DROP TABLE IF EXISTS fumo");
            db.execSQL("DROP TABLE IF EXISTS postpone");
            db.execSQL("DROP TABLE IF EXISTS siminfo");
            db.execSQL("DROP TABLE IF EXISTS polling");
            db.execSQL("DROP TABLE IF EXISTS accxlistnode");
            db.execSQL("DROP TABLE IF EXISTS DmAgnetInfo");
        } catch (SQLException e) {
            Logger2.error(e.toString());
        }
    }
}

package app.notification;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import logging.Logger2;
import schema.DbTable;

/**
 * The server profiles of the update client's database (the profile and network tables that DmDao
 * reads and writes).
 */
public abstract class ProfileSchema implements DbTable {

    public static void createTable(SQLiteDatabase db) {
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            db.execSQL("create table if not exists profile (rowid integer primary key autoincrement, protocol text, serverport integer, serverurl text, serverip text, path text, protocol_org text, serverport_org integer, serverurl_org text, serverip_org text, path_org text, changedprotocol integer, obextype integer, authtype integer, serverauthtype integer, appid text, authlevel text, serverauthlevel text, prefconref text, username byte, password byte, serverid byte, serverpwd byte, clientnonce text, servernonce text, servernonceformat integer, clientnonceformat integer, profilename text, networkconnname text, networkconnindex integer, magicnumber integer);");
            db.execSQL("create table if not exists network (rowid integer primary key autoincrement, homeurl text, service integer, active integer, proxyuse integer, napnetworkprofilename text, napbearer integer, napaddrtype integer, napaddr text, nappapid text, nappapsecret text, pxportnbr integer, pxaddrtype integer, pxaddr text, pxpapid text, pxpapsecret text, staticipuse integer, staticip text, staticdnsuse integer, staticdns1 integer, staticdns2 integer, trafficclass integer);");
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
            db.execSQL("DROP TABLE IF EXISTS profile");
            db.execSQL("DROP TABLE IF EXISTS network");
        } catch (SQLException e) {
            Logger2.error(e.toString());
        }
    }
}

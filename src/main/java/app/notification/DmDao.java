/*
 * Stores device-management state in a local SQLite database. Each kind of record has its own table
 * keyed by an autoincrement rowid: firmware-update (fumo) records, polling schedules, postpone
 * settings, profile lists, server profiles, a resync flag, SIM identifiers, access-list nodes and
 * an agent type. Each method takes a handle from DatabaseManager, runs its insert, update, query
 * or schema statements, and passes the handle to DatabaseManager.release in a finally block.
 * Writers map model fields to column names through ContentValues. Readers list the same columns in
 * a fixed order and read them back by cursor index, and resetDatabase drops and recreates the
 * tables with matching layouts. URL and credential columns pass through CryptoUtil on write and on
 * read, and the object getters and update methods turn SQL errors into DatabaseException, while
 * inserts return -1 and existence checks return false.
 */
package app.notification;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import schema.DbTable;
import polling.PollingInfo;
import storage.DatabaseManager;
import logging.Logger2;
import model.AccxListNodeInfo;
import model.AgentInfo;
import model.CryptoUtil;
import data.DatabaseException;
import model.FumoInfo;
import model.PostponeInfo;
import model.ProfileInfo;
import model.ProfileListInfo;
import model.ResyncModeInfo;
import model.SimInfo;

// 使用数据库是一律要关闭数据库
public abstract class DmDao implements DbTable {
    /**
     * Overwrites AgentType in the DmAgnetInfo row with the given rowid. If DatabaseManager gives
     * back no writable database, the call logs and returns without throwing, so the caller cannot
     * tell that case from a successful write. An SQLException is logged and rethrown as
     * DatabaseException, and the finally block releases the handle on that path as well.
     */
    public static void updateAgentInfo(long rowId, AgentInfo agentInfo) throws DatabaseException {
        ContentValues values = new ContentValues();
        // The handle is fetched before the try so the null check can return without reaching the
        // finally block, which would otherwise pass a null database to release.
        SQLiteDatabase db = DatabaseManager.getWritableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            values.put("AgentType", Integer.valueOf(agentInfo.agentType));
            // update returns the number of changed rows, and that number is ignored here. A rowid
            // with no row, such as 7 when only row 1 exists, changes nothing and raises no error.
            // The where clause is built by concatenating the long, so rowId 3 gives the text
            // rowid=3.
            db.update("DmAgnetInfo", values, "rowid=" + rowId, null);
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            // Release runs after a successful update and also when any exception leaves the try,
            // including the DatabaseException thrown just above.
            DatabaseManager.release(db);
        }
    }

    /**
     * Rewrites every non-rowid column of one fumo row from the given FumoInfo, with the same
     * column names and conversions as insertFumo, so a record saved by either method reads back
     * the same through getFumo. Only an SQLException makes it throw. A missing database is logged,
     * and the method returns as if it had succeeded.
     */
    public static void updateFumo(long rowId, FumoInfo fumoInfo) throws DatabaseException {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = DatabaseManager.getWritableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            // ContentValues does not depend on put order, but this list follows the table order,
            // the same order as insertFumo and the getFumo column array. That makes it easy to
            // check that a new column is handled in all three places.
            values.put("protocol", fumoInfo.protocol);
            values.put("obextype", Integer.valueOf(fumoInfo.obexType));
            values.put("authtype", Integer.valueOf(fumoInfo.authType));
            values.put("serverport", Integer.valueOf(fumoInfo.serverPort));
            // The three URL columns (serverurl, objectdownloadurl and statusnotifyurl) hold
            // CryptoUtil.encryptString output, and getFumo reverses them with decryptString and
            // the same second argument. The protocol, ip and port columns beside them are stored
            // as given.
            values.put("serverurl", CryptoUtil.encryptString(fumoInfo.serverUrl, "smldm"));
            values.put("serverip", fumoInfo.serverIp);
            values.put("objectdownloadprotocol", fumoInfo.objectDownloadProtocol);
            values.put("objectdownloadurl", CryptoUtil.encryptString(fumoInfo.objectDownloadUrl, "smldm"));
            values.put("objectdownloadip", fumoInfo.objectDownloadIp);
            values.put("objectdownloadport", Integer.valueOf(fumoInfo.objectDownloadPort));
            values.put("statusnotifyprotocol", fumoInfo.statusNotifyProtocol);
            values.put("statusnotifyurl", CryptoUtil.encryptString(fumoInfo.statusNotifyUrl, "smldm"));
            values.put("statusnotifyip", fumoInfo.statusNotifyIp);
            values.put("statusnotifyport", Integer.valueOf(fumoInfo.statusNotifyPort));
            values.put("reporturi", fumoInfo.reportUri);
            // objectsize is put as a Long, so a size above Integer.MAX_VALUE, such as
            // 3,000,000,000, keeps its value in the integer column, and getFumo reads it back with
            // getLong.
            values.put("objectsize", Long.valueOf(fumoInfo.objectSize));
            values.put("ffswritesize", Integer.valueOf(fumoInfo.ffsWriteSize));
            values.put("status", Integer.valueOf(fumoInfo.status));
            values.put("statusnodename", fumoInfo.statusNodeName);
            values.put("resultcode", fumoInfo.resultCode);
            values.put("updatemechanism", Integer.valueOf(fumoInfo.updateMechanism));
            // Android's SQLite binding stores Boolean values as 1 or 0, so these flags end up as
            // integers, and getFumo turns them back into booleans by comparing with zero.
            values.put("downloadmode", Boolean.valueOf(fumoInfo.downloadMode));
            values.put("correlator", fumoInfo.correlator);
            values.put("contenttype", fumoInfo.contentType);
            values.put("accepttype", fumoInfo.acceptType);
            values.put("updatewait", Boolean.valueOf(fumoInfo.updateWait));
            values.put("initiatedtype", Integer.valueOf(fumoInfo.initiatedType));
            values.put("description", fumoInfo.description);
            values.put("optionalupdate", Boolean.valueOf(fumoInfo.optionalUpdate));
            values.put("optionalcancel", Boolean.valueOf(fumoInfo.optionalCancel));
            values.put("downloadResultcode", fumoInfo.downloadResultCode);
            values.put("wifionlydownload", Boolean.valueOf(fumoInfo.wifiOnlyDownload));
            values.put("checkRooting", Boolean.valueOf(fumoInfo.checkRooting));
            values.put("currentdownloadmode", Integer.valueOf(fumoInfo.currentDownloadMode));
            values.put("bigDeltaDownload", Boolean.valueOf(fumoInfo.bigDeltaDownload));
            values.put("copyretrycount", Integer.valueOf(fumoInfo.copyRetryCount));
            values.put("networkconntype", fumoInfo.networkConnType);
            values.put("lowbatteryretrycount", Integer.valueOf(fumoInfo.lowBatteryRetryCount));
            values.put("objecthash", fumoInfo.objectHash);
            values.put("updatefwver", fumoInfo.updateFwVer);
            values.put("uimode", Integer.valueOf(fumoInfo.uiMode));
            values.put("dlexpdt", fumoInfo.dlExpDt);
            // getFumoStatus always reads row 1, so a status change that callers expect to see
            // there must be written with rowId 1.
            db.update("fumo", values, "rowid=" + rowId, null);
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(db);
        }
    }

    /**
     * Writes all eleven polling columns from PollingInfo getters into the row with the given
     * rowid, matching insertPolling and the column order that getPolling reads. Unlike the other
     * update methods, it builds the ContentValues inside the try, which makes no difference to the
     * result.
     */
    public static void updatePolling(long rowId, PollingInfo pollingInfo) throws DatabaseException {
        SQLiteDatabase db = DatabaseManager.getWritableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("originalurl", pollingInfo.getOriginalUrl());
            values.put("url", pollingInfo.getUrl());
            values.put("periodunit", pollingInfo.getPeriodUnit());
            values.put("period", Integer.valueOf(pollingInfo.getPeriod()));
            values.put("time", Integer.valueOf(pollingInfo.getTime()));
            values.put("range", Integer.valueOf(pollingInfo.getRange()));
            values.put("cycleofdeviceheartbeat", Integer.valueOf(pollingInfo.getCycleOfDeviceHeartbeat()));
            values.put("serviceurl", pollingInfo.getServiceUrl());
            // The next polling and report times are put as Long and read back with getLong, so
            // values beyond the int range are not truncated.
            values.put("nextpollingtime", Long.valueOf(pollingInfo.getNextPollingTime()));
            values.put("nextreporttime", Long.valueOf(pollingInfo.getNextReportTime()));
            values.put("versionfilename", pollingInfo.getVersionFileName());
            db.update("polling", values, "rowid=" + rowId, null);
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(db);
        }
    }

    /**
     * Only four postpone columns come from the caller: endtime, postponedownload, force and
     * wifipostponecount. The other seven are set on every call to fixed values (zero, false or the
     * empty string), exactly as insertPostpone writes them, so whatever those columns held before
     * is overwritten.
     */
    public static void updatePostpone(long rowId, PostponeInfo postponeInfo) throws DatabaseException {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = DatabaseManager.getWritableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            // None of these constant columns is copied back: getPostpone fills PostponeInfo only
            // from indices 2, 7, 10 and 11, which are the four caller-supplied columns.
            values.put("currenttime", Integer.valueOf(0));
            values.put("endtime", Long.valueOf(postponeInfo.getEndTime()));
            values.put("afterdownloadbatterystatus", Boolean.valueOf(false));
            values.put("postponetime", Integer.valueOf(0));
            values.put("postponecount", Integer.valueOf(0));
            values.put("postponemaxcount", Integer.valueOf(0));
            values.put("postponedownload", Integer.valueOf(postponeInfo.getPostponeDownload()));
            values.put("currentversion", "");
            values.put("autoinstall", Boolean.valueOf(false));
            values.put("force", Integer.valueOf(postponeInfo.getForce()));
            values.put("wifipostponecount", Integer.valueOf(postponeInfo.getWifiPostponeCount()));
            db.update("postpone", values, "rowid=" + rowId, null);
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(db);
        }
    }

    /**
     * Flattens a ProfileListInfo, including its nested sessionInfo and uiInfo objects, into the
     * thirty non-rowid columns of one profilelist row. profileNames must have at least two
     * elements, and sessionInfo and uiInfo must be non-null. Otherwise an
     * ArrayIndexOutOfBoundsException or NullPointerException escapes, because only SQLException is
     * caught, though the finally block still releases the handle.
     */
    public static void updateProfileList(long rowId, ProfileListInfo profileListInfo) throws DatabaseException {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = DatabaseManager.getWritableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            values.put("networkconnname", profileListInfo.networkConnName);
            values.put("proxyindex", Integer.valueOf(profileListInfo.proxyIndex));
            values.put("profileindex", Integer.valueOf(profileListInfo.profileIndex));
            // The profileNames array is split across profilename1 and profilename2, so any element
            // past index 1 is not stored.
            values.put("profilename1", profileListInfo.profileNames[0]);
            values.put("profilename2", profileListInfo.profileNames[1]);
            values.put("sessionid", profileListInfo.sessionId);
            values.put("notievent", Integer.valueOf(profileListInfo.notiEvent));
            values.put("notiopmode", Integer.valueOf(profileListInfo.notiOpMode));
            values.put("notijobid", Integer.valueOf(profileListInfo.notiJobId));
            values.put("destorynotitime", Long.valueOf(profileListInfo.destoryNotiTime));
            values.put("notiresyncmode", Integer.valueOf(profileListInfo.notiResyncMode));
            values.put("ddfparsernodeindex", Integer.valueOf(profileListInfo.ddfParserNodeIndex));
            values.put("skipdevdiscovery", Boolean.valueOf(profileListInfo.skipDevDiscovery));
            values.put("magicnumber", Integer.valueOf(profileListInfo.magicNumber));
            // These three columns come from sessionInfo. getSessionSaveState reads
            // sessionsavestate alone from row 1, so when rowId is 1, this value is what that
            // method reports.
            values.put("sessionsavestate", Integer.valueOf(profileListInfo.sessionInfo.sessionSaveState));
            values.put("notiuievent", Integer.valueOf(profileListInfo.sessionInfo.notiUiEvent));
            values.put("notiretrycount", Integer.valueOf(profileListInfo.sessionInfo.notiRetryCount));
            // The uiInfo fields fill status through size. appid here is put as an Integer into an
            // integer column, unlike the text appid column of the profile table.
            values.put("status", Integer.valueOf(profileListInfo.uiInfo.status));
            values.put("appid", Integer.valueOf(profileListInfo.uiInfo.appId));
            values.put("uictype", Integer.valueOf(profileListInfo.uiInfo.uicType));
            values.put("result", Integer.valueOf(profileListInfo.uiInfo.result));
            values.put("number", Integer.valueOf(profileListInfo.uiInfo.number));
            values.put("text", profileListInfo.uiInfo.text);
            values.put("len", Integer.valueOf(profileListInfo.uiInfo.len));
            values.put("size", Integer.valueOf(profileListInfo.uiInfo.size));
            // wifionly, autoupdate and pushmessage are declared boolean in the table, but they
            // hold the 1 or 0 that Android binds for a Boolean, and getProfileList tests them
            // against zero.
            values.put("wifionly", Boolean.valueOf(profileListInfo.wifiOnly));
            values.put("autoupdate", Boolean.valueOf(profileListInfo.autoUpdate));
            values.put("pushmessage", Boolean.valueOf(profileListInfo.pushMessage));
            values.put("savedeltafileindex", Integer.valueOf(profileListInfo.saveDeltaFileIndex));
            values.put("devicereqister", Integer.valueOf(profileListInfo.deviceRegister));
            db.update("profilelist", values, "rowid=" + rowId, null);
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(db);
        }
    }

    /**
     * Overwrites one profile row. Plain connection fields are stored as given, the current and
     * original server URLs go through encryptString into text columns, and the four credential
     * fields go through encryptToBytes. getProfile undoes each with the matching decrypt call, so
     * moving a field between these groups means changing this method, insertProfile and getProfile
     * together.
     */
    public static void updateProfile(long rowId, ProfileInfo profileInfo) throws DatabaseException {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = DatabaseManager.getWritableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            values.put("protocol", profileInfo.protocol);
            values.put("serverport", Integer.valueOf(profileInfo.serverPort));
            values.put("serverurl", CryptoUtil.encryptString(profileInfo.serverUrl, "smldm"));
            values.put("serverip", profileInfo.serverIp);
            values.put("path", profileInfo.path);
            // The _org columns hold a second set of protocol, port, url, ip and path next to the
            // current ones, with changedprotocol as a flag beside them. This method writes both
            // sets on every call, so the caller must fill both in ProfileInfo.
            values.put("protocol_org", profileInfo.protocolOrg);
            values.put("serverport_org", Integer.valueOf(profileInfo.serverPortOrg));
            values.put("serverurl_org", CryptoUtil.encryptString(profileInfo.serverUrlOrg, "smldm"));
            values.put("serverip_org", profileInfo.serverIpOrg);
            values.put("path_org", profileInfo.pathOrg);
            values.put("changedprotocol", Boolean.valueOf(profileInfo.changedProtocol));
            values.put("obextype", Integer.valueOf(profileInfo.obexType));
            values.put("authtype", Integer.valueOf(profileInfo.authType));
            values.put("serverauthtype", Integer.valueOf(profileInfo.serverAuthType));
            values.put("appid", profileInfo.appId);
            values.put("authlevel", profileInfo.authLevel);
            values.put("serverauthlevel", profileInfo.serverAuthLevel);
            values.put("prefconref", profileInfo.prefConRef);
            // The credentials are written as byte arrays. The table declares these columns with
            // type byte, which SQLite gives NUMERIC affinity, and blob values keep their blob
            // storage class under that affinity, so getProfile can read them with getBlob.
            values.put("username", CryptoUtil.encryptToBytes(profileInfo.username, "smldm"));
            values.put("password", CryptoUtil.encryptToBytes(profileInfo.password, "smldm"));
            values.put("serverid", CryptoUtil.encryptToBytes(profileInfo.serverId, "smldm"));
            values.put("serverpwd", CryptoUtil.encryptToBytes(profileInfo.serverPwd, "smldm"));
            // Nonces and their format codes are stored as given, with no CryptoUtil step, and
            // getProfile reads them back directly.
            values.put("clientnonce", profileInfo.clientNonce);
            values.put("servernonce", profileInfo.serverNonce);
            values.put("servernonceformat", Integer.valueOf(profileInfo.serverNonceFormat));
            values.put("clientnonceformat", Integer.valueOf(profileInfo.clientNonceFormat));
            values.put("profilename", profileInfo.profileName);
            values.put("networkconnname", profileInfo.networkConnName);
            values.put("networkconnindex", Integer.valueOf(profileInfo.networkConnIndex));
            values.put("magicnumber", Integer.valueOf(profileInfo.magicNumber));
            db.update("profile", values, "rowid=" + rowId, null);
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(db);
        }
    }

    /**
     * Returns the status column of fumo row 1. It returns 0 when the database is unavailable, the
     * cursor is null, the row is missing or the query fails. Unlike getFumo it never throws, so a
     * stored status of 0 looks the same to the caller as any of those cases.
     */
    public static int getFumoStatus() {
        String[] cols;
        String where;
        int status = 0;
        // A readable handle is enough here because the method only queries.
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return 0;
        }
        try {
            cols = new String[]{"status"};
            where = "rowid=1";
            // The cursor is opened in try-with-resources so it is closed before the outer finally
            // releases the database; a null resource is allowed there and closing it is skipped.
            // The distinct flag has no effect on a lookup by primary key, which yields at most one
            // row.
            try (Cursor cursor = database.query(true, "fumo", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    // Returning from inside the inner try still runs the outer finally, so the
                    // handle is released on this path too.
                    return 0;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    status = cursor.getInt(0);
                }
            }
        } catch (SQLException e) {
            // The exception is only logged, leaving status at 0 for the debug line and the return
            // below.
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
        Logger2.debug("xdbsqlGetFUMOStatus : " + status);
        return status;
    }

    /**
     * Checks sqlite_master for an entry whose tbl_name equals name. The name is passed as a bound
     * argument instead of being concatenated into the where clause. Any exception, not only
     * SQLException, is logged and turned into false, so a missing database, a failed query and an
     * absent table give the same answer.
     */
    public static boolean hasTable(String name) {
        String[] cols;
        String where;
        String[] value;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            // Unlike the other methods in this class, a missing database is logged at debug level
            // here, not as an error.
            Logger2.debug("db is null");
            return false;
        }
        try {
            // No type filter is applied, so a view with this name also makes the result true,
            // because views are listed in sqlite_master under their own name as well.
            String TABLE_NAME = "sqlite_master";
            cols = new String[]{"tbl_name"};
            where = "tbl_name = ?";
            value = new String[]{name};
            // This query overload takes a tenth argument, a CancellationSignal, which is passed as
            // null so the query cannot be cancelled.
            try (Cursor cursor = database.query(true, TABLE_NAME, cols, where, value, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.debug("cursor is null");
                    return false;
                } else if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            Logger2.error(e.toString());
            return false;
        } finally {
            DatabaseManager.release(database);
        }
    }

    /**
     * Reads sessionsavestate from profilelist row 1, the value written from
     * sessionInfo.sessionSaveState by insertProfileList or updateProfileList. It falls back to 0
     * when the database, cursor or row is missing or the query fails, and never throws.
     */
    public static int getSessionSaveState() {
        String[] cols;
        String where;
        int saveState = 0;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return 0;
        }
        try {
            cols = new String[]{"sessionsavestate"};
            where = "rowid=1";
            // Like getFumoStatus, it always looks at rowid 1 whatever rows exist, so a profile
            // list inserted later with another rowid is never consulted.
            try (Cursor cursor = database.query(true, "profilelist", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return 0;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    saveState = cursor.getInt(0);
                }

            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
        return saveState;
    }

    /**
     * Reports whether an accxlistnode row with this rowid exists. Only the row count decides the
     * result, and a null database, a null cursor or an SQLException gives false.
     */
    public static boolean hasAccxListNode(long rowId) {
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return false;
        }
        try {
            cols = new String[]{"rowid", "account", "appaddr", "appaddrport", "clientappauth", "serverappauth",
                    "toconref"};
            where = "rowid=" + rowId;
            // getCount greater than zero is the whole test. The returns inside the inner try still
            // pass through the outer finally, which releases the handle.
            try (Cursor cursor = database.query(true, "accxlistnode", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return false;
                } else if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }

        } catch (SQLException e) {
            Logger2.error(e.toString());
            return false;
        } finally {
            DatabaseManager.release(database);
        }
    }

    /**
     * Returns true when a fumo row with the given rowid exists and false otherwise, including when
     * the database or cursor is null or the query fails. Because updateFumo changes nothing for a
     * missing row, a caller needs this check or insertFumo's rowid to know the write landed.
     */
    public static boolean hasFumo(long rowId) {
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return false;
        }
        try {
            cols = new String[]{"rowid", "protocol", "obextype", "authtype", "serverport", "serverurl", "serverip",
                    "objectdownloadprotocol", "objectdownloadurl", "objectdownloadip", "objectdownloadport",
                    "statusnotifyprotocol", "statusnotifyurl", "statusnotifyip", "statusnotifyport", "reporturi",
                    "objectsize", "ffswritesize", "status", "statusnodename", "resultcode", "updatemechanism",
                    "downloadmode", "correlator", "contenttype", "accepttype", "updatewait", "initiatedtype", "description",
                    "optionalupdate", "optionalcancel", "downloadResultcode", "wifionlydownload", "checkRooting",
                    "currentdownloadmode", "bigDeltaDownload", "copyretrycount", "networkconntype", "lowbatteryretrycount",
                    "objecthash", "updatefwver", "uimode", "dlexpdt"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "fumo", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return false;
                } else if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            return false;
        } finally {
            DatabaseManager.release(database);
        }
    }

    /**
     * Existence check on the polling table by rowid. It has the same false results for a missing
     * database, a null cursor or an SQL error, and it never throws.
     */
    public static boolean hasPolling(long rowId) {
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return false;
        }
        try {
            cols = new String[]{"rowid", "originalurl", "url", "periodunit", "period", "time", "range",
                    "cycleofdeviceheartbeat", "serviceurl", "nextpollingtime", "nextreporttime", "versionfilename"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "polling", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return false;
                } else if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            return false;
        } finally {
            DatabaseManager.release(database);
        }
    }

    /**
     * Same existence test as the other has methods, written with a present flag instead of early
     * returns. A null cursor or an SQLException leaves the flag false, and only a non-empty result
     * sets it to true, before the finally block releases the handle.
     */
    public static boolean hasPostpone(long rowId) {
        String[] cols;
        String where;
        boolean present = false;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return false;
        }
        try {
            cols = new String[]{"rowid", "currenttime", "endtime", "afterdownloadbatterystatus", "postponetime",
                    "postponecount", "postponemaxcount", "postponedownload", "currentversion", "autoinstall", "force",
                    "wifipostponecount"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "postpone", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                } else if (cursor.getCount() > 0) {
                    present = true;
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }

        return present;
    }

    /**
     * Existence check on profilelist by rowid. The full column list is selected, but only the
     * count of returned rows decides the answer.
     */
    public static boolean hasProfileList(long rowId) {
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return false;
        }
        try {
            cols = new String[]{"rowid", "networkconnname", "proxyindex", "profileindex", "profilename1", "profilename2",
                    "sessionid", "notievent", "notiopmode", "notijobid", "destorynotitime", "notiresyncmode",
                    "ddfparsernodeindex", "skipdevdiscovery", "magicnumber", "sessionsavestate", "notiuievent",
                    "notiretrycount", "status", "appid", "uictype", "result", "number", "text", "len", "size", "wifionly",
                    "autoupdate", "pushmessage", "savedeltafileindex", "devicereqister"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "profilelist", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return false;
                } else if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            return false;
        } finally {
            DatabaseManager.release(database);
        }
    }

    /**
     * Existence check on the profile table. The encrypted columns are selected but not decrypted,
     * so no CryptoUtil work happens here.
     */
    public static boolean hasProfile(long rowId) {
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return false;
        }
        try {
            cols = new String[]{"rowid", "protocol", "serverport", "serverurl", "serverip", "path",
                    "protocol_org", "serverport_org", "serverurl_org", "serverip_org", "path_org",
                    "changedprotocol", "obextype", "authtype", "serverauthtype", "appid",
                    "authlevel", "serverauthlevel", "prefconref", "username", "password",
                    "serverid", "serverpwd", "clientnonce", "servernonce", "servernonceformat",
                    "clientnonceformat", "profilename", "networkconnname", "networkconnindex", "magicnumber"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "profile", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return false;
                } else if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            return false;
        } finally {
            DatabaseManager.release(database);
        }
    }

    /**
     * Existence check on resyncmode by rowid. It returns false for an absent row, a missing
     * database, a null cursor or an SQL error.
     */
    public static boolean hasResyncMode(long rowId) {
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return false;
        }
        try {
            cols = new String[]{"rowid", "nonceresyncmode"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "resyncmode", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return false;
                } else if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            return false;
        } finally {
            DatabaseManager.release(database);
        }
    }

    /**
     * Existence check on siminfo by rowid. Rows are added through insertSimInfo, whose return
     * value is the rowid to pass here.
     */
    public static boolean hasSimInfo(long rowId) {
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return false;
        }
        try {
            cols = new String[]{"rowid", "imsi", "imsi2"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "siminfo", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return false;
                } else if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            return false;
        } finally {
            DatabaseManager.release(database);
        }
    }

    /**
     * Loads one fumo row into a new FumoInfo. It returns null when the database or cursor is null
     * or no row has this rowid, and it rethrows an SQLException as DatabaseException. Each cursor
     * index is the position of the column in cols: index 0 is the rowid and is not copied, and,
     * for example, index 5 is serverurl, which is decrypted before being stored.
     */
    public static FumoInfo getFumo(long rowId) throws DatabaseException {
        String[] cols;
        String where;
        FumoInfo out = null;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return null;
        }
        try {
            // This array fixes the cursor indexes used below. Inserting a name in the middle would
            // shift every later getX call by one, so a new column belongs at the end with a
            // matching read and matching puts in insertFumo and updateFumo.
            cols = new String[]{"rowid", "protocol", "obextype", "authtype", "serverport", "serverurl", "serverip",
                    "objectdownloadprotocol", "objectdownloadurl", "objectdownloadip", "objectdownloadport",
                    "statusnotifyprotocol", "statusnotifyurl", "statusnotifyip", "statusnotifyport", "reporturi",
                    "objectsize", "ffswritesize", "status", "statusnodename", "resultcode", "updatemechanism",
                    "downloadmode", "correlator", "contenttype", "accepttype", "updatewait", "initiatedtype", "description",
                    "optionalupdate", "optionalcancel", "downloadResultcode", "wifionlydownload", "checkRooting",
                    "currentdownloadmode", "bigDeltaDownload", "copyretrycount", "networkconntype", "lowbatteryretrycount",
                    "objecthash", "updatefwver", "uimode", "dlexpdt"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "fumo", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return null;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    out = new FumoInfo();
                    out.protocol = cursor.getString(1);
                    out.obexType = cursor.getInt(2);
                    out.authType = cursor.getInt(3);
                    out.serverPort = cursor.getInt(4);
                    // The URL is stored encrypted, so it is decrypted here with the same second
                    // argument used by insertFumo and updateFumo.
                    out.serverUrl = CryptoUtil.decryptString(cursor.getString(5), "smldm");
                    out.serverIp = cursor.getString(6);
                    out.objectDownloadProtocol = cursor.getString(7);
                    out.objectDownloadUrl = CryptoUtil.decryptString(cursor.getString(8), "smldm");
                    out.objectDownloadIp = cursor.getString(9);
                    out.objectDownloadPort = cursor.getInt(10);
                    out.statusNotifyProtocol = cursor.getString(11);
                    out.statusNotifyUrl = CryptoUtil.decryptString(cursor.getString(12), "smldm");
                    out.statusNotifyIp = cursor.getString(13);
                    out.statusNotifyPort = cursor.getInt(14);
                    out.reportUri = cursor.getString(15);
                    // getLong matches the Long written for objectsize, so a value above the int
                    // range is read back unchanged.
                    out.objectSize = cursor.getLong(16);
                    out.ffsWriteSize = cursor.getInt(17);
                    out.status = cursor.getInt(18);
                    out.statusNodeName = cursor.getString(19);
                    out.resultCode = cursor.getString(20);
                    out.updateMechanism = cursor.getInt(21);
                    // Flag columns are decoded by comparing with zero: 0 gives false, and any
                    // other value, such as the 1 bound for true on write, gives true.
                    if (cursor.getInt(22) == 0) {
                        out.downloadMode = false;
                    } else {
                        out.downloadMode = true;
                    }
                    out.correlator = cursor.getString(23);
                    out.contentType = cursor.getString(24);
                    out.acceptType = cursor.getString(25);
                    if (cursor.getInt(26) == 0) {
                        out.updateWait = false;
                    } else {
                        out.updateWait = true;
                    }
                    out.initiatedType = cursor.getInt(27);
                    out.description = cursor.getString(28);
                    if (cursor.getInt(29) == 0) {
                        out.optionalUpdate = false;
                    } else {
                        out.optionalUpdate = true;
                    }
                    if (cursor.getInt(30) == 0) {
                        out.optionalCancel = false;
                    } else {
                        out.optionalCancel = true;
                    }
                    out.downloadResultCode = cursor.getString(31);
                    if (cursor.getInt(32) == 0) {
                        out.wifiOnlyDownload = false;
                    } else {
                        out.wifiOnlyDownload = true;
                    }
                    if (cursor.getInt(33) == 0) {
                        out.checkRooting = false;
                    } else {
                        out.checkRooting = true;
                    }
                    out.currentDownloadMode = cursor.getInt(34);
                    if (cursor.getInt(35) == 0) {
                        out.bigDeltaDownload = false;
                    } else {
                        out.bigDeltaDownload = true;
                    }
                    out.copyRetryCount = cursor.getInt(36);
                    out.networkConnType = cursor.getString(37);
                    out.lowBatteryRetryCount = cursor.getInt(38);
                    out.objectHash = cursor.getString(39);
                    out.updateFwVer = cursor.getString(40);
                    out.uiMode = cursor.getInt(41);
                    out.dlExpDt = cursor.getString(42);
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(database);
        }

        return out;
    }

    /**
     * Builds a PollingInfo through its setters from one polling row, reading indices 1 to 11 in
     * cols order. It returns null for a missing database, a null cursor or an absent row, and
     * throws DatabaseException on an SQL error.
     */
    public static PollingInfo getPolling(long rowId) throws DatabaseException {
        PollingInfo out = null;
        String[] cols;
        String where;

        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return null;
        }
        try {
            cols = new String[]{"rowid", "originalurl", "url", "periodunit", "period", "time", "range",
                    "cycleofdeviceheartbeat", "serviceurl", "nextpollingtime", "nextreporttime", "versionfilename"};
            where = "rowid=" + rowId;
            // The where clause matches the rowid column, which is the primary key, so at most one
            // row comes back and only the first is read.
            try (Cursor cursor = database.query(true, "polling", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return null;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    out = new PollingInfo();
                    out.setOriginalUrl(cursor.getString(1));
                    out.setUrl(cursor.getString(2));
                    out.setPeriodUnit(cursor.getString(3));
                    out.setPeriod(cursor.getInt(4));
                    out.setTime(cursor.getInt(5));
                    out.setRange(cursor.getInt(6));
                    out.setCycleOfDeviceHeartbeat(cursor.getInt(7));
                    out.setServiceUrl(cursor.getString(8));
                    out.setNextPollingTime(cursor.getLong(9));
                    out.setNextReportTime(cursor.getLong(10));
                    out.setVersionFileName(cursor.getString(11));
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(database);
        }

        return out;
    }

    /**
     * Returns a PostponeInfo that carries only endtime (index 2), postponedownload (7), force (10)
     * and wifipostponecount (11). The other columns are selected but not copied, so those fields
     * keep whatever values a new PostponeInfo starts with.
     */
    public static PostponeInfo getPostpone(long rowId) throws DatabaseException {
        PostponeInfo postponeInfo = null;
        String[] cols;
        String where;

        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return null;
        }
        try {
            cols = new String[]{"rowid", "currenttime", "endtime", "afterdownloadbatterystatus", "postponetime",
                    "postponecount", "postponemaxcount", "postponedownload", "currentversion", "autoinstall", "force",
                    "wifipostponecount"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "postpone", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return null;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    postponeInfo = new PostponeInfo();
                    postponeInfo.setEndTime(cursor.getLong(2));
                    postponeInfo.setPostponeDownload(cursor.getInt(7));
                    postponeInfo.setForce(cursor.getInt(10));
                    postponeInfo.setWifiPostponeCount(cursor.getInt(11));
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(database);
        }

        return postponeInfo;
    }

    /**
     * Reads one profilelist row back into a new ProfileListInfo, filling profileNames, sessionInfo
     * and uiInfo in place. This needs the new object to already hold a profileNames array of at
     * least two slots and non-null sessionInfo and uiInfo. Otherwise the assignments throw an
     * exception that is not caught here, though the handle is still released.
     */
    public static ProfileListInfo getProfileList(long rowId) throws DatabaseException {
        ProfileListInfo profileListInfo = null;
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return null;
        }
        try {
            cols = new String[]{"rowid", "networkconnname", "proxyindex", "profileindex", "profilename1", "profilename2",
                    "sessionid", "notievent", "notiopmode", "notijobid", "destorynotitime", "notiresyncmode",
                    "ddfparsernodeindex", "skipdevdiscovery", "magicnumber", "sessionsavestate", "notiuievent",
                    "notiretrycount", "status", "appid", "uictype", "result", "number", "text", "len", "size", "wifionly",
                    "autoupdate", "pushmessage", "savedeltafileindex", "devicereqister"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "profilelist", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return null;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    profileListInfo = new ProfileListInfo();
                    profileListInfo.networkConnName = cursor.getString(1);
                    profileListInfo.proxyIndex = cursor.getInt(2);
                    profileListInfo.profileIndex = cursor.getInt(3);
                    // The two profile names are written into existing array slots, not into a new
                    // array, which is why the array must already exist on a fresh object.
                    profileListInfo.profileNames[0] = cursor.getString(4);
                    profileListInfo.profileNames[1] = cursor.getString(5);
                    profileListInfo.sessionId = cursor.getString(6);
                    profileListInfo.notiEvent = cursor.getInt(7);
                    profileListInfo.notiOpMode = cursor.getInt(8);
                    profileListInfo.notiJobId = cursor.getInt(9);
                    profileListInfo.destoryNotiTime = cursor.getLong(10);
                    profileListInfo.notiResyncMode = cursor.getInt(11);
                    profileListInfo.ddfParserNodeIndex = cursor.getInt(12);
                    // skipdevdiscovery is decoded with an == 0 test, while the three flags further
                    // down use != 0. Both forms give false for 0 and true for any other value.
                    if (cursor.getInt(13) == 0) {
                        profileListInfo.skipDevDiscovery = false;
                    } else {
                        profileListInfo.skipDevDiscovery = true;
                    }
                    profileListInfo.magicNumber = cursor.getInt(14);
                    // sessionsavestate is copied into sessionInfo here, the same value
                    // getSessionSaveState reads on its own for row 1.
                    profileListInfo.sessionInfo.sessionSaveState = cursor.getInt(15);
                    profileListInfo.sessionInfo.notiUiEvent = cursor.getInt(16);
                    profileListInfo.sessionInfo.notiRetryCount = cursor.getInt(17);
                    profileListInfo.uiInfo.status = cursor.getInt(18);
                    profileListInfo.uiInfo.appId = cursor.getInt(19);
                    profileListInfo.uiInfo.uicType = cursor.getInt(20);
                    profileListInfo.uiInfo.result = cursor.getInt(21);
                    profileListInfo.uiInfo.number = cursor.getInt(22);
                    profileListInfo.uiInfo.text = cursor.getString(23);
                    profileListInfo.uiInfo.len = cursor.getInt(24);
                    profileListInfo.uiInfo.size = cursor.getInt(25);
                    if (cursor.getInt(26) != 0) {
                        profileListInfo.wifiOnly = true;
                    } else {
                        profileListInfo.wifiOnly = false;
                    }
                    if (cursor.getInt(27) != 0) {
                        profileListInfo.autoUpdate = true;
                    } else {
                        profileListInfo.autoUpdate = false;
                    }
                    if (cursor.getInt(28) != 0) {
                        profileListInfo.pushMessage = true;
                    } else {
                        profileListInfo.pushMessage = false;
                    }
                    profileListInfo.saveDeltaFileIndex = cursor.getInt(29);
                    profileListInfo.deviceRegister = cursor.getInt(30);
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(database);
        }
        return profileListInfo;
    }

    /**
     * Loads one profile row. It decrypts serverurl and serverurl_org (indices 3 and 8) with
     * decryptString, and the four credential blobs (indices 19 to 22) with decryptToString, each
     * with the same second argument used when writing. It returns null for a missing database,
     * cursor or row, and throws DatabaseException on an SQL error.
     */
    public static ProfileInfo getProfile(long rowId) throws DatabaseException {
        ProfileInfo profileInfo = null;
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return null;
        }
        try {
            cols = new String[]{"rowid", "protocol", "serverport", "serverurl", "serverip", "path",
                    "protocol_org", "serverport_org", "serverurl_org", "serverip_org", "path_org",
                    "changedprotocol", "obextype", "authtype", "serverauthtype", "appid",
                    "authlevel", "serverauthlevel", "prefconref", "username", "password",
                    "serverid", "serverpwd", "clientnonce", "servernonce", "servernonceformat",
                    "clientnonceformat", "profilename", "networkconnname", "networkconnindex", "magicnumber"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "profile", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return null;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    profileInfo = new ProfileInfo();
                    profileInfo.protocol = cursor.getString(1);
                    profileInfo.serverPort = cursor.getInt(2);
                    profileInfo.serverUrl = CryptoUtil.decryptString(cursor.getString(3), "smldm");
                    profileInfo.serverIp = cursor.getString(4);
                    profileInfo.path = cursor.getString(5);
                    profileInfo.protocolOrg = cursor.getString(6);
                    profileInfo.serverPortOrg = cursor.getInt(7);
                    profileInfo.serverUrlOrg = CryptoUtil.decryptString(cursor.getString(8), "smldm");
                    profileInfo.serverIpOrg = cursor.getString(9);
                    profileInfo.pathOrg = cursor.getString(10);
                    if (cursor.getInt(11) == 0) {
                        profileInfo.changedProtocol = false;
                    } else {
                        profileInfo.changedProtocol = true;
                    }
                    profileInfo.obexType = cursor.getInt(12);
                    profileInfo.authType = cursor.getInt(13);
                    profileInfo.serverAuthType = cursor.getInt(14);
                    profileInfo.appId = cursor.getString(15);
                    profileInfo.authLevel = cursor.getString(16);
                    profileInfo.serverAuthLevel = cursor.getString(17);
                    profileInfo.prefConRef = cursor.getString(18);
                    // getBlob matches the byte arrays written by encryptToBytes in insertProfile
                    // and updateProfile, and decryptToString turns each back into a string.
                    profileInfo.username = CryptoUtil.decryptToString(cursor.getBlob(19), "smldm");
                    profileInfo.password = CryptoUtil.decryptToString(cursor.getBlob(20), "smldm");
                    profileInfo.serverId = CryptoUtil.decryptToString(cursor.getBlob(21), "smldm");
                    profileInfo.serverPwd = CryptoUtil.decryptToString(cursor.getBlob(22), "smldm");
                    profileInfo.clientNonce = cursor.getString(23);
                    profileInfo.serverNonce = cursor.getString(24);
                    profileInfo.serverNonceFormat = cursor.getInt(25);
                    profileInfo.clientNonceFormat = cursor.getInt(26);
                    profileInfo.profileName = cursor.getString(27);
                    profileInfo.networkConnName = cursor.getString(28);
                    profileInfo.networkConnIndex = cursor.getInt(29);
                    profileInfo.magicNumber = cursor.getInt(30);
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(database);
        }

        return profileInfo;
    }

    /**
     * Returns a ResyncModeInfo whose nonceResyncMode is true when column 1 is non-zero. It returns
     * null for a missing row, database or cursor, and turns SQL errors into DatabaseException.
     */
    public static ResyncModeInfo getResyncMode(long rowId) throws DatabaseException {
        ResyncModeInfo resyncModeInfo = null;
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return null;
        }
        try {
            cols = new String[]{"rowid", "nonceresyncmode"};
            where = "rowid=" + rowId;
            try(Cursor cursor = database.query(true, "resyncmode", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return null;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    resyncModeInfo = new ResyncModeInfo();
                    if (cursor.getInt(1) == 0) {
                        resyncModeInfo.nonceResyncMode = false;
                    } else {
                        resyncModeInfo.nonceResyncMode = true;
                    }
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(database);
        }
        return resyncModeInfo;
    }

    /**
     * Wipes local state by dropping every table this class uses, plus the tables of the four
     * schema helpers, and then recreating them all empty. The drops run before the creates so that
     * create table if not exists makes fresh tables instead of keeping the old rows. SQL errors in
     * either phase are only logged, so the method never reports a failure to its caller.
     */
    public static void resetDatabase() {
        Logger2.debug("xdmDbFullReset");

        // One writable handle serves both phases, and it is released once, in the finally block of
        // the second try.
        SQLiteDatabase db = DatabaseManager.getWritableDatabase();
        if (db == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            db.execSQL("DROP TABLE IF EXISTS profile");
            db.execSQL("DROP TABLE IF EXISTS network");
            db.execSQL("DROP TABLE IF EXISTS profilelist");
            db.execSQL("DROP TABLE IF EXISTS fumo");
            db.execSQL("DROP TABLE IF EXISTS postpone");
            db.execSQL("DROP TABLE IF EXISTS siminfo");
            db.execSQL("DROP TABLE IF EXISTS polling");
            db.execSQL("DROP TABLE IF EXISTS accxlistnode");
            db.execSQL("DROP TABLE IF EXISTS resyncmode");
            db.execSQL("DROP TABLE IF EXISTS DmAgnetInfo");
            // The schema helpers drop their own tables after the ten named above. If any earlier
            // drop throws, the rest of this block is skipped, but the create phase below still
            // runs.
            CommonSchema.dropTable(db);
            ProfileSchema.dropTable(db);
            SessionSchema.dropTable(db);
            ResyncSchema.dropTable(db);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        }

        try {
            // Every table declares rowid integer primary key autoincrement, which makes rowid an
            // alias for SQLite's row id. Dropping an autoincrement table also removes its
            // sqlite_sequence entry, so the first insert into each recreated table gets rowid 1,
            // the row that getFumoStatus and getSessionSaveState read.
            db.execSQL("create table if not exists profile (rowid integer primary key autoincrement, protocol text, serverport integer, serverurl text, serverip text, path text, protocol_org text, serverport_org integer, serverurl_org text, serverip_org text, path_org text, changedprotocol integer, obextype integer, authtype integer, serverauthtype integer, appid text, authlevel text, serverauthlevel text, prefconref text, username byte, password byte, serverid byte, serverpwd byte, clientnonce text, servernonce text, servernonceformat integer, clientnonceformat integer, profilename text, networkconnname text, networkconnindex integer, magicnumber integer);");
            db.execSQL("create table if not exists network (rowid integer primary key autoincrement, homeurl text, service integer, active integer, proxyuse integer, napnetworkprofilename text, napbearer integer, napaddrtype integer, napaddr text, nappapid text, nappapsecret text, pxportnbr integer, pxaddrtype integer, pxaddr text, pxpapid text, pxpapsecret text, staticipuse integer, staticip text, staticdnsuse integer, staticdns1 integer, staticdns2 integer, trafficclass integer);");
            db.execSQL("create table if not exists profilelist (rowid integer primary key autoincrement, networkconnname text, proxyindex integer, profileindex integer, profilename1 text, profilename2 text, sessionid text, notievent integer, notiopmode integer, notijobid integer, destorynotitime integer, notiresyncmode integer, ddfparsernodeindex integer, skipdevdiscovery integer, magicnumber integer, sessionsavestate integer, notiuievent integer, notiretrycount integer, status integer, appid integer, uictype integer, result integer, number integer, text text, len integer, size integer, wifionly boolean, autoupdate boolean, pushmessage boolean, savedeltafileindex integer, devicereqister integer);");
            // The column order in this statement matches the cols array of getFumo and hasFumo, so
            // rowid is index 0 and dlexpdt is index 42. A column added here must also be added to
            // those arrays and to both fumo writers.
            db.execSQL("create table if not exists fumo (rowid integer primary key autoincrement, protocol text, obextype integer, authtype integer, serverport integer, serverurl text, serverip text, objectdownloadprotocol text, objectdownloadurl text, objectdownloadip text, objectdownloadport integer, statusnotifyprotocol text, statusnotifyurl text, statusnotifyip text, statusnotifyport integer, reporturi text, objectsize integer, ffswritesize integer, status integer, statusnodename text, resultcode text, updatemechanism integer, downloadmode integer, correlator text, contenttype text, accepttype text, updatewait integer, initiatedtype integer, description text, optionalupdate integer, optionalcancel integer, downloadResultcode text, wifionlydownload integer, checkRooting integer, currentdownloadmode integer, bigDeltaDownload integer, copyretrycount integer, networkconntype text, lowbatteryretrycount integer, objecthash text, updatefwver text, uimode integer, dlexpdt text);");
            db.execSQL("create table if not exists postpone (rowid integer primary key autoincrement, currenttime integer, endtime integer, afterdownloadbatterystatus integer, postponetime integer, postponecount integer, postponemaxcount integer, postponedownload integer, currentversion text, autoinstall integer, force integer, wifipostponecount integer);");
            db.execSQL("create table if not exists siminfo (rowid integer primary key autoincrement, imsi text, imsi2 text);");
            db.execSQL("create table if not exists polling (rowid integer primary key autoincrement, originalurl text, url text, periodunit text, period integer, time integer, range integer, cycleofdeviceheartbeat integer, serviceurl text, nextpollingtime integer, nextreporttime integer, versionfilename text);");
            db.execSQL("create table if not exists accxlistnode (rowid integer primary key autoincrement, account text, appaddr text, appaddrport text, clientappauth text, serverappauth text, toconref text);");
            db.execSQL("create table if not exists resyncmode (rowid integer primary key autoincrement, nonceresyncmode integer);");
            db.execSQL("create table if not exists DmAgnetInfo (rowid integer primary key autoincrement, AgentType integer);");

            // The helper tables are created after the ten tables above. If one of the earlier
            // statements throws, none of the helper tables is created, and the error is only
            // logged.
            CommonSchema.createTable(db);

            ProfileSchema.createTable(db);
            SessionSchema.createTable(db);
            ResyncSchema.createTable(db);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(db);
        }
    }

    /**
     * Adds one accxlistnode row from the six string fields. Unlike the other insert methods it
     * returns nothing, so the new rowid, or the -1 that insert returns on failure, is not
     * available to the caller.
     */
    public static void insertAccxListNode(AccxListNodeInfo accxListNodeInfo) {
        ContentValues values = new ContentValues();
        SQLiteDatabase database = DatabaseManager.getWritableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return;
        }
        try {
            values.put("account", accxListNodeInfo.account);
            values.put("appaddr", accxListNodeInfo.appAddr);
            values.put("appaddrport", accxListNodeInfo.appAddrPort);
            values.put("clientappauth", accxListNodeInfo.clientAppAuth);
            values.put("serverappauth", accxListNodeInfo.serverAppAuth);
            values.put("toconref", accxListNodeInfo.toConRef);
            database.insert("accxlistnode", null, values);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
    }

    /**
     * Inserts a new fumo row with the same column mapping as updateFumo and returns its rowid, or
     * -1 when no database is available or the insert fails. rowid is not put, so SQLite assigns
     * the next autoincrement value; after resetDatabase the first call returns 1.
     */
    public static long insertFumo(FumoInfo fumoInfo) {
        ContentValues values = new ContentValues();
        long row_id = -1;
        SQLiteDatabase database = DatabaseManager.getWritableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return -1;
        }
        try {
            values.put("protocol", fumoInfo.protocol);
            values.put("obextype", Integer.valueOf(fumoInfo.obexType));
            values.put("authtype", Integer.valueOf(fumoInfo.authType));
            values.put("serverport", Integer.valueOf(fumoInfo.serverPort));
            values.put("serverurl", CryptoUtil.encryptString(fumoInfo.serverUrl, "smldm"));
            values.put("serverip", fumoInfo.serverIp);
            values.put("objectdownloadprotocol", fumoInfo.objectDownloadProtocol);
            values.put("objectdownloadurl", CryptoUtil.encryptString(fumoInfo.objectDownloadUrl, "smldm"));
            values.put("objectdownloadip", fumoInfo.objectDownloadIp);
            values.put("objectdownloadport", Integer.valueOf(fumoInfo.objectDownloadPort));
            values.put("statusnotifyprotocol", fumoInfo.statusNotifyProtocol);
            values.put("statusnotifyurl", CryptoUtil.encryptString(fumoInfo.statusNotifyUrl, "smldm"));
            values.put("statusnotifyip", fumoInfo.statusNotifyIp);
            values.put("statusnotifyport", Integer.valueOf(fumoInfo.statusNotifyPort));
            values.put("reporturi", fumoInfo.reportUri);
            values.put("objectsize", Long.valueOf(fumoInfo.objectSize));
            values.put("ffswritesize", Integer.valueOf(fumoInfo.ffsWriteSize));
            values.put("status", Integer.valueOf(fumoInfo.status));
            values.put("statusnodename", fumoInfo.statusNodeName);
            values.put("resultcode", fumoInfo.resultCode);
            values.put("updatemechanism", Integer.valueOf(fumoInfo.updateMechanism));
            values.put("downloadmode", Boolean.valueOf(fumoInfo.downloadMode));
            values.put("correlator", fumoInfo.correlator);
            values.put("contenttype", fumoInfo.contentType);
            values.put("accepttype", fumoInfo.acceptType);
            values.put("updatewait", Boolean.valueOf(fumoInfo.updateWait));
            values.put("initiatedtype", Integer.valueOf(fumoInfo.initiatedType));
            values.put("description", fumoInfo.description);
            values.put("optionalupdate", Boolean.valueOf(fumoInfo.optionalUpdate));
            values.put("optionalcancel", Boolean.valueOf(fumoInfo.optionalCancel));
            values.put("downloadResultcode", fumoInfo.downloadResultCode);
            values.put("wifionlydownload", Boolean.valueOf(fumoInfo.wifiOnlyDownload));
            values.put("checkRooting", Boolean.valueOf(fumoInfo.checkRooting));
            values.put("currentdownloadmode", Integer.valueOf(fumoInfo.currentDownloadMode));
            values.put("bigDeltaDownload", Boolean.valueOf(fumoInfo.bigDeltaDownload));
            values.put("copyretrycount", Integer.valueOf(fumoInfo.copyRetryCount));
            values.put("networkconntype", fumoInfo.networkConnType);
            values.put("lowbatteryretrycount", Integer.valueOf(fumoInfo.lowBatteryRetryCount));
            values.put("objecthash", fumoInfo.objectHash);
            values.put("updatefwver", fumoInfo.updateFwVer);
            values.put("uimode", Integer.valueOf(fumoInfo.uiMode));
            values.put("dlexpdt", fumoInfo.dlExpDt);
            // SQLiteDatabase.insert reports its own failures by returning -1, and the catch below
            // leaves row_id at its initial -1, so the caller sees the same result on both failure
            // paths.
            row_id = database.insert("fumo", null, values);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
        return row_id;
    }

    /**
     * Inserts a polling row from the eleven PollingInfo getters and returns the new rowid, or -1
     * on a missing database or a failed insert.
     */
    public static long insertPolling(PollingInfo pollingInfo) {
        SQLiteDatabase database = DatabaseManager.getWritableDatabase();
        long row_id = -1;
        if (database == null) {
            Logger2.error("db is null");
            return -1;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("originalurl", pollingInfo.getOriginalUrl());
            values.put("url", pollingInfo.getUrl());
            values.put("periodunit", pollingInfo.getPeriodUnit());
            values.put("period", Integer.valueOf(pollingInfo.getPeriod()));
            values.put("time", Integer.valueOf(pollingInfo.getTime()));
            values.put("range", Integer.valueOf(pollingInfo.getRange()));
            values.put("cycleofdeviceheartbeat", Integer.valueOf(pollingInfo.getCycleOfDeviceHeartbeat()));
            values.put("serviceurl", pollingInfo.getServiceUrl());
            values.put("nextpollingtime", Long.valueOf(pollingInfo.getNextPollingTime()));
            values.put("nextreporttime", Long.valueOf(pollingInfo.getNextReportTime()));
            values.put("versionfilename", pollingInfo.getVersionFileName());
            row_id = database.insert("polling", null, values);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
        return row_id;
    }

    /**
     * Uses the same fixed-value layout as updatePostpone: the four caller fields plus constants
     * for the other seven columns. A newly inserted row therefore holds the same defaults as one
     * that has just been updated.
     */
    public static long insertPostpone(PostponeInfo postponeInfo) {
        ContentValues values = new ContentValues();
        long row_id = -1;
        SQLiteDatabase database = DatabaseManager.getWritableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return -1;
        }
        try {
            values.put("currenttime", Integer.valueOf(0));
            values.put("endtime", Long.valueOf(postponeInfo.getEndTime()));
            values.put("afterdownloadbatterystatus", Boolean.valueOf(false));
            values.put("postponetime", Integer.valueOf(0));
            values.put("postponecount", Integer.valueOf(0));
            values.put("postponemaxcount", Integer.valueOf(0));
            values.put("postponedownload", Integer.valueOf(postponeInfo.getPostponeDownload()));
            values.put("currentversion", "");
            values.put("autoinstall", Boolean.valueOf(false));
            values.put("force", Integer.valueOf(postponeInfo.getForce()));
            values.put("wifipostponecount", Integer.valueOf(postponeInfo.getWifiPostponeCount()));
            row_id = database.insert("postpone", null, values);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
        return row_id;
    }

    /**
     * Inserts a profilelist row from the flattened ProfileListInfo and returns its rowid or -1. It
     * needs the same preconditions as updateProfileList: at least two profileNames and non-null
     * sessionInfo and uiInfo, or an exception other than SQLException escapes after the handle is
     * released.
     */
    public static long insertProfileList(ProfileListInfo profileListInfo) {
        ContentValues values = new ContentValues();
        long row_id = -1;
        SQLiteDatabase database = DatabaseManager.getWritableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return -1;
        }
        try {
            values.put("networkconnname", profileListInfo.networkConnName);
            values.put("proxyindex", Integer.valueOf(profileListInfo.proxyIndex));
            values.put("profileindex", Integer.valueOf(profileListInfo.profileIndex));
            values.put("profilename1", profileListInfo.profileNames[0]);
            values.put("profilename2", profileListInfo.profileNames[1]);
            values.put("sessionid", profileListInfo.sessionId);
            values.put("notievent", Integer.valueOf(profileListInfo.notiEvent));
            values.put("notiopmode", Integer.valueOf(profileListInfo.notiOpMode));
            values.put("notijobid", Integer.valueOf(profileListInfo.notiJobId));
            values.put("destorynotitime", Long.valueOf(profileListInfo.destoryNotiTime));
            values.put("notiresyncmode", Integer.valueOf(profileListInfo.notiResyncMode));
            values.put("ddfparsernodeindex", Integer.valueOf(profileListInfo.ddfParserNodeIndex));
            values.put("skipdevdiscovery", Boolean.valueOf(profileListInfo.skipDevDiscovery));
            values.put("magicnumber", Integer.valueOf(profileListInfo.magicNumber));
            values.put("sessionsavestate", Integer.valueOf(profileListInfo.sessionInfo.sessionSaveState));
            values.put("notiuievent", Integer.valueOf(profileListInfo.sessionInfo.notiUiEvent));
            values.put("notiretrycount", Integer.valueOf(profileListInfo.sessionInfo.notiRetryCount));
            values.put("status", Integer.valueOf(profileListInfo.uiInfo.status));
            values.put("appid", Integer.valueOf(profileListInfo.uiInfo.appId));
            values.put("uictype", Integer.valueOf(profileListInfo.uiInfo.uicType));
            values.put("result", Integer.valueOf(profileListInfo.uiInfo.result));
            values.put("number", Integer.valueOf(profileListInfo.uiInfo.number));
            values.put("text", profileListInfo.uiInfo.text);
            values.put("len", Integer.valueOf(profileListInfo.uiInfo.len));
            values.put("size", Integer.valueOf(profileListInfo.uiInfo.size));
            values.put("wifionly", Boolean.valueOf(profileListInfo.wifiOnly));
            values.put("autoupdate", Boolean.valueOf(profileListInfo.autoUpdate));
            values.put("pushmessage", Boolean.valueOf(profileListInfo.pushMessage));
            values.put("savedeltafileindex", Integer.valueOf(profileListInfo.saveDeltaFileIndex));
            values.put("devicereqister", Integer.valueOf(profileListInfo.deviceRegister));
            row_id = database.insert("profilelist", null, values);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
        return row_id;
    }

    /**
     * Inserts a profile row, encrypting the two server URLs with encryptString and the four
     * credentials with encryptToBytes as updateProfile does, and returns the new rowid or -1.
     */
    public static long insertProfile(ProfileInfo profileInfo) {
        ContentValues values = new ContentValues();
        long row_id = -1;
        SQLiteDatabase database = DatabaseManager.getWritableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return -1;
        }
        try {
            values.put("protocol", profileInfo.protocol);
            values.put("serverport", Integer.valueOf(profileInfo.serverPort));
            values.put("serverurl", CryptoUtil.encryptString(profileInfo.serverUrl, "smldm"));
            values.put("serverip", profileInfo.serverIp);
            values.put("path", profileInfo.path);
            values.put("protocol_org", profileInfo.protocolOrg);
            values.put("serverport_org", Integer.valueOf(profileInfo.serverPortOrg));
            values.put("serverurl_org", CryptoUtil.encryptString(profileInfo.serverUrlOrg, "smldm"));
            values.put("serverip_org", profileInfo.serverIpOrg);
            values.put("path_org", profileInfo.pathOrg);
            values.put("changedprotocol", Boolean.valueOf(profileInfo.changedProtocol));
            values.put("obextype", Integer.valueOf(profileInfo.obexType));
            values.put("authtype", Integer.valueOf(profileInfo.authType));
            values.put("serverauthtype", Integer.valueOf(profileInfo.serverAuthType));
            values.put("appid", profileInfo.appId);
            values.put("authlevel", profileInfo.authLevel);
            values.put("serverauthlevel", profileInfo.serverAuthLevel);
            values.put("prefconref", profileInfo.prefConRef);
            values.put("username", CryptoUtil.encryptToBytes(profileInfo.username, "smldm"));
            values.put("password", CryptoUtil.encryptToBytes(profileInfo.password, "smldm"));
            values.put("serverid", CryptoUtil.encryptToBytes(profileInfo.serverId, "smldm"));
            values.put("serverpwd", CryptoUtil.encryptToBytes(profileInfo.serverPwd, "smldm"));
            values.put("clientnonce", profileInfo.clientNonce);
            values.put("servernonce", profileInfo.serverNonce);
            values.put("servernonceformat", Integer.valueOf(profileInfo.serverNonceFormat));
            values.put("clientnonceformat", Integer.valueOf(profileInfo.clientNonceFormat));
            values.put("profilename", profileInfo.profileName);
            values.put("networkconnname", profileInfo.networkConnName);
            values.put("networkconnindex", Integer.valueOf(profileInfo.networkConnIndex));
            values.put("magicnumber", Integer.valueOf(profileInfo.magicNumber));
            row_id = database.insert("profile", null, values);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
        return row_id;
    }

    /**
     * Stores the single flag as 1 or 0 in nonceresyncmode and returns the new rowid or -1;
     * getResyncMode reads it back by testing for zero.
     */
    public static long insertResyncMode(ResyncModeInfo resyncModeInfo) {
        ContentValues values = new ContentValues();
        long row_id = -1;
        SQLiteDatabase database = DatabaseManager.getWritableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return -1;
        }
        try {
            values.put("nonceresyncmode", Boolean.valueOf(resyncModeInfo.nonceResyncMode));
            row_id = database.insert("resyncmode", null, values);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
        return row_id;
    }

    /**
     * Stores the two IMSI strings as given and returns the new rowid, or -1 when the database is
     * missing or the insert fails.
     */
    public static long insertSimInfo(SimInfo simInfo) {
        ContentValues values = new ContentValues();
        long row_id = -1;
        SQLiteDatabase database = DatabaseManager.getWritableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return -1;
        }
        try {
            values.put("imsi", simInfo.imsi);
            values.put("imsi2", simInfo.imsi2);
            row_id = database.insert("siminfo", null, values);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
        return row_id;
    }

    // For Dm Agent
    public static boolean hasDmAgentInfo(long rowId) {
        // Existence check on DmAgnetInfo by rowid. That table name is also used by getDmAgentInfo,
        // insertDmAgentInfo, updateAgentInfo and resetDatabase, so all of them must use the same
        // spelling.
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return false;
        }
        try {
            cols = new String[]{"rowid", "AgentType"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "DmAgnetInfo", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return false;
                } else if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            return false;
        } finally {
            DatabaseManager.release(database);
        }
    }

    /**
     * Reads agentType from column index 1 of the DmAgnetInfo row into a new AgentInfo. It returns
     * null for a missing database, cursor or row, and throws DatabaseException on an SQL error.
     */
    public static AgentInfo getDmAgentInfo(long rowId) throws DatabaseException {
        AgentInfo agentInfo = null;
        String[] cols;
        String where;
        SQLiteDatabase database = DatabaseManager.getReadableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return null;
        }
        try {
            cols = new String[]{"rowid", "AgentType"};
            where = "rowid=" + rowId;
            try (Cursor cursor = database.query(true, "DmAgnetInfo", cols, where, null, null, null, null, null)) {
                if (cursor == null) {
                    Logger2.error("cursor is null");
                    return null;
                } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    agentInfo = new AgentInfo();
                    agentInfo.agentType = cursor.getInt(1);
                }
            }
        } catch (SQLException e) {
            Logger2.error(e.toString());
            throw new DatabaseException(1);
        } finally {
            DatabaseManager.release(database);
        }
        return agentInfo;
    }

    /**
     * Adds an agent row and returns its rowid or -1. updateAgentInfo takes that rowid to change
     * the row later, and getDmAgentInfo takes it to read agentType back.
     */
    public static long insertDmAgentInfo(AgentInfo agentInfo) {
        ContentValues values = new ContentValues();
        long row_id = -1;
        SQLiteDatabase database = DatabaseManager.getWritableDatabase();
        if (database == null) {
            Logger2.error("db is null");
            return -1;
        }
        try {
            values.put("AgentType", Integer.valueOf(agentInfo.agentType));
            row_id = database.insert("DmAgnetInfo", null, values);
        } catch (SQLException e) {
            Logger2.error(e.toString());
        } finally {
            DatabaseManager.release(database);
        }
        return row_id;
    }
}

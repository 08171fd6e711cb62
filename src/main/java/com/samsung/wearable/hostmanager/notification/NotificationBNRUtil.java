/*
 * Lists and restores a device's notification backup files. The set is an SQLite database file with
 * its -shm and -wal companions, a notification settings shared-preferences XML, and two XML
 * exports. getFilesForBNR builds the backup path list from a device id and type.
 * handleNotificationRestore consumes the restore folder in order: it restores preferences first,
 * then the database if its version is at most 2. Failing that, it reports whether XML files exist
 * to rebuild from. The RESTORE_* code it returns tells the caller which stage was reached.
 */
package com.samsung.wearable.hostmanager.notification;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.br.utils.BackupRestoreUtils;
import com.samsung.wearable.hostmanager.common.BackupUtils;
import com.samsung.wearable.hostmanager.notification.bnr.BackupHelper;
import com.samsung.wearable.hostmanager.notification.bnr.PathUtil;
import com.samsung.wearable.hostmanager.notification.data.stats.NotificationDbUtil;
import com.samsung.wearable.hostmanager.notification.define.NotiDBConstats;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.notification.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class NotificationBNRUtil {
    private static final String TAG = "NotificationBNRUtil";
    /**
     * Return codes of handleNotificationRestore. RESTORE_NOT_DONE comes back only when the device
     * id or type is empty.
     */
    public static final int RESTORE_NOT_DONE = 0;
    public static final int RESTORE_SETTINGS_DONE = 1;
    public static final int RESTORE_NEEDED_FROM_XML = 2;
    public static final int RESTORE_COMPLETED = 3;

    /**
     * Returns true when the backup's database version is above 2, the version this code accepts. A
     * backup at version 3 returns true and skips the database copy, while version 2 or lower
     * returns false and is copied.
     */
    private static boolean checkInvalidDatabaseVersion(String restoreAppDataDb)
    {
        int restoreDBVersion = NotificationDbUtil.getDataBaseVersion(restoreAppDataDb);
        int currentDBVersion = 2;
        NSHMLog.i (TAG, "checkInvalidDatabaseVersion() - restoreDBVersion: " + restoreDBVersion +
                ", currentDBVersion: " + currentDBVersion);
        if (restoreDBVersion > currentDBVersion) {
            NSHMLog.i (TAG, "checkInvalidDatabaseVersion() - Database manager version is lower");
            return true;
        }
        return false;
    }

    /**
     * Deletes both XML exports from the restore folder. exists() is evaluated before delete()
     * within each log string, so the log shows the state before deletion. The deletions run even
     * when logging prints nothing, and any exception is caught and logged here.
     */
    public static void deleteNotiDataXMLFilesFromRestore(String deviceId, String deviceType) {
        try {
            String appDataXMLFileRestorePath = BackupUtils.getNotificationsRestoreFolder() + "/"
                    + PathUtil.getAppDataXMLFileName(deviceId, deviceType);
            File appDataXMLFile = new File(appDataXMLFileRestorePath);
            NSHMLog.i(TAG, "deleteNotiDataXMLFilesFromRestore() - appDataXMLFile - exists: "
                    + appDataXMLFile.exists() + ", delete: " + appDataXMLFile.delete());

            String alertSettingsDataXMLFileRestorePath = BackupUtils.getNotificationsRestoreFolder() + "/"
                    + PathUtil.getAlertSettingXMLFileName(deviceId, deviceType);
            File alertSettingDataXMLFile = new File(alertSettingsDataXMLFileRestorePath);
            NSHMLog.i(TAG, "deleteNotiDataXMLFilesFromRestore() - alertSettingDataXMLFile - exists: "
                    + alertSettingDataXMLFile.exists() + ", delete: " + alertSettingDataXMLFile.delete());
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in deleteNotiDataXMLFilesFromRestore()", e);
        }
    }

    /**
     * Returns an empty list when either the id or the type is empty. Otherwise six paths are
     * always added, whether or not the files exist, since existence only affects logging. Callers
     * must therefore cope with absent -shm, -wal or XML files.
     */
    public static ArrayList<String> getFilesForBNR(String deviceId, String deviceType) {
        NSHMLog.FUNC_BEGIN(TAG, "getFilesForBNR");
        ArrayList<String> files = new ArrayList<>();

        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceType)) {
            Context mContext = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext());
            String curFilePath = mContext.getFilesDir().getPath();
            // Drops the last five characters, the trailing "files" of the files directory, to
            // reach the sibling databases/ and shared_prefs/ folders. For example, /app/files
            // becomes /app/databases/<name>.
            String dbPath = curFilePath.substring(0, curFilePath.length() - 5) + "databases/" + Utils.getNotiAppDataDbName(
                    deviceType, deviceId);
            NSHMLog.i(TAG, "db path: " + dbPath);
            files.add(dbPath);
            File dbshmFile  = new File(dbPath + "-shm");
            if (dbshmFile.exists())
                NSHMLog.i(TAG,  "db path: " + dbshmFile.getAbsolutePath() + " exists");
            files.add(dbPath + "-shm");

            File dbwalFile  = new File(dbPath + "-wal");
            if (dbwalFile.exists())
                NSHMLog.i(TAG,  "db path: " + dbwalFile.getAbsolutePath() + " exists");
            files.add(dbPath + "-wal");

            // Same five-character trim as the database path, pointing at the app's shared_prefs
            // folder. The settings file name gets a .xml suffix.
            String prefPath = curFilePath.substring(0, curFilePath.length() - 5) + "shared_prefs/";
            String notiSettingsPath = prefPath + Utils.getNotiSettingsSharedPrefName(deviceType, deviceId) + ".xml";
            NSHMLog.i(TAG, "notiSettingsPath: " + notiSettingsPath);
            files.add(notiSettingsPath);

            // Both XML exports are resolved through PathUtil from the same encryption context, not
            // through the trimmed files path.
            String appDataXMLPath = PathUtil.getAppDataXMLFilePath(mContext, deviceId, deviceType);
            File appDataFile = new File(appDataXMLPath);
            if (appDataFile.exists())
                NSHMLog.i(TAG,  "appDataXML: " + appDataFile.getAbsolutePath() + " exists");
            files.add(appDataXMLPath);

            String alertSettingXMLPath = PathUtil.getAlertSettingFilePath(mContext, deviceId, deviceType);
            File alertSettingFile = new File(alertSettingXMLPath);
            if (alertSettingFile.exists())
                NSHMLog.i(TAG,  "alertSettingXML: " + alertSettingFile.getAbsolutePath() + " exists");
            files.add(alertSettingXMLPath);

        } else {
            NSHMLog.e(TAG, "cannot get name because devieType/deviceId null");
        }

        return files;
    }

    /**
     * Restores the preferences first. Then it either copies the database files or, if the backup's
     * database is newer or could not be copied, reports whether XML files are there to rebuild from.
     */
    public static int handleNotificationRestore(String deviceId, String deviceType, String restoreDeviceName) {
        int restoreState = RESTORE_NOT_DONE;
        NSHMLog.i(TAG, "handleNotificationRestore(deviceId: " + deviceId + ", deviceType: " + deviceType +
                ", restoreFromDevice: " + restoreDeviceName + ")");

        // An empty id or type returns before any file is read, copied or deleted.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceType)) {
            return restoreState;
        }

        String sharedprefname = Utils.getNotiSettingsSharedPrefName(deviceType, deviceId);
        //now check for pref
        String restorePrefPath = BackupUtils.getNotificationsRestoreFolder() + "/" + sharedprefname + ".xml";
        NSHMLog.i(TAG, "checking for pref file: " + restorePrefPath);
        File restorePrefFile = new File(restorePrefPath);
        // The settings XML is copied and then removed from the restore folder before the database
        // step. It is therefore restored even when the method later returns RESTORE_SETTINGS_DONE
        // or RESTORE_NEEDED_FROM_XML.
        if (restorePrefFile.exists()) {
            NSHMLog.i(TAG, "copying notification settings file");
            BackupHelper.copysharedPrefs(restorePrefFile, sharedprefname);
            NSHMLog.i(TAG, "deleting file from restore folder - " + restorePrefFile.delete());
        }
        // The local database directory is resolved from the same encryption context that
        // getFilesForBNR uses.
        Context context = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext());
        boolean isDataBaseCreationRequiredFromXML = false;
        boolean isDbRestored = false;

        // Index 0 is the main database file, 1 its -shm and 2 its -wal. localFilesPaths uses the
        // same indexes, so each restored file lands on its local counterpart.
        String[] restoreFilesPaths = new String[3];
        restoreFilesPaths[0] = BackupUtils.getNotificationsRestoreFolder() + "/" + NotiDBConstats.AppData.getNotiAppDataDbName(deviceType, deviceId);
        // When the backup is newer than version 2, the whole copy block is skipped. isDbRestored
        // stays false, and the XML checks below decide the result.
        if (!checkInvalidDatabaseVersion(restoreFilesPaths[0]))
        {
            restoreFilesPaths[1] = restoreFilesPaths[0] + "-shm";
            restoreFilesPaths[2] = restoreFilesPaths[0] + "-wal";
            String[] localFilesPaths = new String[3];
            localFilesPaths[0] = BackupUtils.getdbPath(context) + "/" + NotiDBConstats.AppData.getNotiAppDataDbName(deviceType, deviceId);
            localFilesPaths[1] = localFilesPaths[0] + "-shm";
            localFilesPaths[2] = localFilesPaths[0] + "-wal";

            // Each file is copied in its own try block, so a failure on one does not stop the
            // rest. Only a successful copy of the main file (index 0) marks the database as
            // restored.
            for (int i = 0; i < restoreFilesPaths.length; i++) {
                try {
                    NSHMLog.i(TAG, "checking for db file: " + restoreFilesPaths[i]);
                    File restoreDbFile = new File(restoreFilesPaths[i]);
                    if (restoreDbFile.exists()) {
                        NSHMLog.i(TAG, "copying db file to: " + localFilesPaths[i]);
                        BackupRestoreUtils.copyFileToDestination(restoreDbFile, new File(localFilesPaths[i]),
                                "databases");
                        if (i == 0) isDbRestored = true;
                        NSHMLog.i(TAG, "deleting file from restore folder - " + restoreDbFile.delete());
                    }
                } catch (Exception e) {
                    NSHMLog.e(TAG, "exception in handleRestore()", e);
                }
            }
            // Once the database is in place, the XML exports are not needed and are removed from
            // the restore folder.
            if (isDbRestored) deleteNotiDataXMLFilesFromRestore(deviceId, deviceType);
        }
        // Reached when the backup version was too new, the main file was absent, or its copy
        // threw.
        if (!isDbRestored) {
            String appDataXMLFileRestorePath = BackupUtils.getNotificationsRestoreFolder() + "/" +
                    PathUtil.getAppDataXMLFileName(deviceId, deviceType);
            File appDataXMLFile = new File(appDataXMLFileRestorePath);
            if (appDataXMLFile.exists()) {
                NSHMLog.i(TAG, "[exists] app data xml file: " + appDataXMLFileRestorePath);
                isDataBaseCreationRequiredFromXML = true;
            }

            String alertSettingXMLRestorePath = BackupUtils.getNotificationsRestoreFolder() + "/"
                    + PathUtil.getAlertSettingXMLFileName(deviceId, deviceType);
            // The app-data XML alone is enough to require a rebuild, so the alert-setting XML is
            // checked only without it. With neither file present only the preferences were
            // restored, and RESTORE_SETTINGS_DONE is returned.
            if (!isDataBaseCreationRequiredFromXML) {
                File alertSettingFile = new File(alertSettingXMLRestorePath);
                if (alertSettingFile.exists()) {
                    NSHMLog.i(TAG, "[exists] alert setting xml file: " + alertSettingXMLRestorePath);
                } else {
                    return RESTORE_SETTINGS_DONE;
                }
            }

            // At least one XML export exists, so the caller is told to rebuild the database from
            // XML.
            return RESTORE_NEEDED_FROM_XML;
        }

        // Returned after the copy branch once the database file was copied.
        return RESTORE_COMPLETED;
    }
}

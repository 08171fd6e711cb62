/*
 * Plugs notification data into the backup and restore framework through a handler registered by
 * addModuleListener for the SettingsNotifications module. For backup, the handler asks
 * NotificationManager to prepare, then copies each existing file it reports into the destination
 * folder. For restore, it clears the notification backup and restore folders, copies each incoming
 * file whose name suffix matches a local notification path into the restore folder, then tells
 * NotificationManager and the listener. Both paths first call getNotificationFilePaths, which
 * refreshes the shared path fields of the singleton for the connected device.
 */
package com.samsung.wearable.hostmanager.notification.bnr;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupCompleteListener;
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName;
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore;
import com.samsung.wearable.hostmanager.br.moduleinterface.RestoreCompleteListener;
import com.samsung.wearable.hostmanager.br.scloud.BackupRestoreFileUtil;
import com.samsung.wearable.hostmanager.br.utils.BackupRestoreUtils;
import com.samsung.wearable.hostmanager.common.BackupUtils;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.util.Utils;
import com.samsung.wearable.hostmanager.service.linker.BNRCompanionLinker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class NotificationsBackupMgr {

    public static final String TAG = "NotificationsBackupMgr";
    /**
     * Created by getInstance on its first call and reused afterwards.
     */
    private static NotificationsBackupMgr notificationsBackupMgr;
    /**
     * File paths NotificationManager reports for backup; null until getNotificationFilePaths has
     * run, which is why both handler methods call it first.
     */
    private ArrayList<String> notiPaths;
    /**
     * Derived file names, restore folders and preference names, rebuilt on each
     * getNotificationFilePaths call.
     */
    String[] notiNames;
    String[] notiPathsToRestore;
    String[] notiSharedPrefName;

    public static NotificationsBackupMgr getInstance() {
        if (notificationsBackupMgr == null) {
            notificationsBackupMgr = new NotificationsBackupMgr();
        }
        return notificationsBackupMgr;
    }

    /**
     * The prefix is the MODEL value from the bnr_deviceinfo preferences, then the connected Gear
     * device id, each followed by an underscore: model M1 and id D2 give M1_D2_notiSettings.xml.
     * With no MODEL stored, string concatenation puts the text null in its place.
     */
    private void getNotificationFilePaths() {
        notiPaths = NotificationManager.getInstance(
                HMApplication.getWearableConnectionMgr().getConnectedBTAddress()
        ).getFilesForBNR();
        Log.w(TAG, "getNotificationFilePaths notiPaths : " + notiPaths);
        Context mContext = HMApplication.getAppContext();
        SharedPreferences bnrBriefInformationStore = mContext.getSharedPreferences(
                "bnr_deviceinfo", Context.MODE_PRIVATE);
        String model = null;
        if (bnrBriefInformationStore != null) {
            model = bnrBriefInformationStore.getString("MODEL", null);
        }
        String deviceID = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        String prefix = model + "_" + deviceID + "_";
        String internalPath = BackupUtils.getInternalPath(HMApplication.getAppContext());
        notiNames = new String[]{prefix + "notiAppData.db",
                prefix + "notiSettings.xml",
                prefix + "notiCapabilities.xml", };
        notiPathsToRestore = new String[]{internalPath + "/databases/", internalPath
                + "/shared_prefs/",};
        // Lines up by index with notiNames; the first entry, for the database file, is an empty
        // string.
        notiSharedPrefName = new String[]{
                "",
                Utils.getNotiSettingsSharedPrefName(model, deviceID),
                Utils.getNotiCapabilitiesSharedPrefName(model, deviceID)};
    }

    public void addModuleListener() {
        Log.i(TAG, "addModuleListener");
        NotificationDataBackupAndRestore backupAndRestore = new NotificationDataBackupAndRestore();
        BNRCompanionLinker.INSTANCE.registerBNRListener(backupAndRestore,
                BackupRestoreModuleName.SettingsNotifications);
    }

    /**
     * Inner, non-static class, so it reads and refreshes the enclosing singleton's path fields.
     */
    public class NotificationDataBackupAndRestore implements IBackupAndRestore {

        /**
         * Puts incoming files where NotiXmlConverter's restore readers look for them, then calls
         * restoreCompleteListener once with the result.
         */
        @Override
        public void doRestore(String sourceFileFolder, BackupRestoreModuleName moduleName,
                RestoreCompleteListener restoreCompleteListener) {
            Log.i(TAG, "doRestore");
            getNotificationFilePaths();
            //empty backup folder
            File notiFileFolder = new File(BackupUtils
                    .getNotificationsBackupFolder());
            // Clears the notification backup folder before the restore starts.
            if (notiFileFolder.exists()) {
                BackupRestoreUtils.recursiveDelete(notiFileFolder, true);
            }
            //empty restore folder
            File destinationFolder = new File(
                    BackupUtils.getNotificationsRestoreFolder());
            // The restore folder is emptied if present or created if not, so it ends up holding
            // only files from this restore.
            if (destinationFolder.exists()) {
                BackupRestoreUtils.recursiveDelete(destinationFolder, false);
            } else {
                boolean isCreated = new File(BackupUtils.getNotificationsRestoreFolder()).mkdirs();
                Log.i(TAG, "isCreated : " + isCreated);
            }

            // listFiles returns null when sourceFileFolder does not exist or is not a directory,
            // the only case reported as failure; an existing empty folder gives an empty array and
            // still reports success.
            File listNotiFiles[] = (new File(sourceFileFolder).listFiles());
            Log.w(TAG, "listNotiFiles : " + (listNotiFiles != null ? Arrays.toString(listNotiFiles)
                    : "null"));
            String modelName = "";
            if (listNotiFiles != null) {
                for (File listNotiFile : listNotiFiles) {
                    String fname = listNotiFile.getName();
                    // Only the last underscore-separated part is matched and the first is taken as
                    // the model: M1_D2_notiSettings.xml gives filename notiSettings.xml and
                    // modelName M1. A name without an underscore yields itself for both.
                    String[] splits = fname.split("_");
                    String filename = splits[(splits.length) - 1];
                    modelName = splits[0];
                    Log.i(TAG, "filename : " + filename + " src : " + listNotiFile + " modelName "
                            + modelName);
                    // The first local path ending with that name wins, and the copy is saved under
                    // the local path's file name. The restored file therefore takes the current
                    // device's name, not the source's, and files with no match are ignored.
                    for (String pathname : notiPaths) {
                        Log.i(TAG, "pathname : " + pathname);
                        if (pathname.endsWith(filename)) {
                            File file;
                            String[] pathSplit = pathname.split("/");
                            String fileNameToBeRestored = pathSplit[pathSplit.length - 1];
                            Log.i(TAG, "file to be restored : " + fileNameToBeRestored);
                            file = new File(BackupUtils.getNotificationsRestoreFolder() + "/"
                                    + fileNameToBeRestored);

                            if (filename.matches(".*\\.db.*")) {
                                Log.i(TAG, "notiPaths : " + pathname);
                                new BackupRestoreFileUtil().copyFile(listNotiFile,
                                        file);
                            } else {
                                new BackupRestoreFileUtil().copyFile(listNotiFile,
                                        file);
                            }
                            break;
                        }
                    }
                }

                // modelName comes from the last file listed, or stays empty if the folder had no
                // files.
                String deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
                if (deviceId != null) {
                    NotificationManager.getInstance(deviceId).onRestoreCompleted(
                            modelName);
                } else {
                    Log.e(TAG, "restore() -  deviceId == null");
                }
                Log.i(TAG, "doRestore: " + moduleName + " isSuccess true");
                restoreCompleteListener.onCompleteRestoreOperation(moduleName, true);
            } else {
                Log.i(TAG, "doRestore: " + moduleName + " isSuccess false");
                restoreCompleteListener.onCompleteRestoreOperation(moduleName, false);
            }
        }

        @Override
        public void prepareBackup(String destinationFileFolder, BackupRestoreModuleName moduleName,
                BackupCompleteListener backupCompleteListener) {
            // prepareForBackup runs before the paths are fetched, so the copy uses the file list
            // reported after preparation.
            NotificationManager.getInstance(
                    HMApplication.getWearableConnectionMgr().getConnectedBTAddress()
            ).prepareForBackup();
            getNotificationFilePaths();
            boolean isCreated = false;
            for (String path : notiPaths) {
                File notiFile = new File(path);
                Log.i(TAG, "path : " + path);
                String[] split = path.split("/");
                // Missing files are skipped; isCreated turns true once any file is copied, so
                // false is reported only when none of the paths existed.
                if (notiFile.exists()) {
                    Log.i(TAG, "notiNames : " + split[split.length - 1]);
                    if (path.matches(".*\\.db.*")) {
                        Log.i(TAG, "dbfiles");
                    }
                    new BackupRestoreFileUtil().copyFileBetweenFolders(notiFile,
                            destinationFileFolder);
                    isCreated = true;
                }
            }

            Log.i(TAG, "prepareBackup: " + moduleName + " isCreated " + isCreated);
            backupCompleteListener.onCompleteBackupOperation(moduleName, isCreated);
        }
    }
}

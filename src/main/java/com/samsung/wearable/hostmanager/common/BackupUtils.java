/*
 * Derives on-device folder paths for backing up and restoring wearable data, and deletes folder
 * trees. Backup and restore paths are built from the app's files directory, then a model name read
 * from the "bnr_deviceinfo" preferences, then the id of the connected device of type "Gear", so
 * each model and device gets its own tree. The per-category getters just append a subfolder name.
 * Both values are read again on every call, so a path taken before a device switch can differ from
 * one taken after it.
 */
package com.samsung.wearable.hostmanager.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;

import java.io.File;

public class BackupUtils {
    private static final String TAG = "BackupUtils";

    public static String getdbPath(Context mContext) {
        return getInternalPath(mContext) + "/databases";
    }

    public static String getSharedPrefPath(Context mContext) {
        return getInternalPath(mContext) + "/shared_prefs";
    }

    /**
     * Cuts the last six characters off the absolute files-directory path; getdbPath and
     * getSharedPrefPath append sibling folder names to this result.
     */
    public static String getInternalPath(Context mContext) {
        String path = mContext.getFilesDir().getAbsolutePath();
        path = path.substring(0, path.length() - 6);
        Log.i(TAG, "getInternalFilePath " + path);
        return path;
    }

    public static String getBackupFolder() {
        String model = null;
        SharedPreferences shared = HMApplication.getAppContext().getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE);
        if (shared != null) {
            model = shared.getString("MODEL", null);
        }
        String devid = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        // A null model or device id is concatenated as the text "null", giving a path such as
        // files/null/null/backup.
        return HMApplication.getAppContext().getFilesDir() + "/" + model + "/" + devid + "/backup";
    }

    public static String getRestoreFolder() {
        String model = null;
        SharedPreferences shared = HMApplication.getAppContext().getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE);
        if (shared != null) {
            model = shared.getString("MODEL", null);
        }
        String devid = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        return HMApplication.getAppContext().getFilesDir() + "/" + model + "/" + devid + "/restore";
    }

    public static String getWatchFaceBackupFolder() {
        return getBackupFolder() + "/watchfaces";
    }

    public static String getWidgetsBackupFolder() {
        return getBackupFolder() + "/widgets";
    }

    public static String getSettingsBackupFolder() {
        return getBackupFolder() + "/settings";
    }

    public static String getAlarmsBackupFolder() {
        return getBackupFolder() + "/alarms";
    }

    public static String getNotificationsBackupFolder() {
        return getBackupFolder() + "/notifications";
    }

    public static String getAppsBackupFolder() {
        return getBackupFolder() + "/apps";
    }

    public static String getWatchFaceRestoreFolder() {
        return getRestoreFolder() + "/watchfaces";
    }

    public static String getWidgetsRestoreFolder() {
        return getRestoreFolder() + "/widgets";
    }

    public static String getSettingsRestoreFolder() {
        return getRestoreFolder() + "/settings";
    }

    public static String getAlarmsRestoreFolder() {
        return getRestoreFolder() + "/alarms";
    }

    public static String getNotificationsRestoreFolder() {
        return getRestoreFolder() + "/notifications";
    }

    /**
     * Deletes everything under src depth-first, and deletes src itself only when deletesrc is
     * true; a null or nonexistent src is ignored. When src is a plain file, listFiles returns
     * null, so only the deletesrc step can remove it.
     */
    public static void recursiveDelete(File src, boolean deletesrc) {
        Boolean ret = false;
        if (src == null)
            return;
        if (!src.exists())
            return;
        Log.i(TAG, "recursiveDelete src" + src.getAbsolutePath());
        File[] list = src.listFiles();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                if (list[i].isFile()) {
                    Log.i(TAG, "recursiveDelete delete file" + list[i].getAbsolutePath());
                    ret = list[i].delete();
                } else {
                    // The subdirectory is emptied first because File.delete fails on a non-empty
                    // directory; with deletesrc true the recursive call already removes it, and
                    // the delete that follows then returns false.
                    recursiveDelete(list[i], deletesrc);
                    Log.i(TAG, "recursiveDelete delete dir" + list[i].getAbsolutePath());
                    ret = list[i].delete();
                }
            }
        }
        // ret holds only the result of the last child deleted, so earlier failures do not show
        // here.
        Log.w(TAG, "delete directory value ::" + ret);
        ret = false;
        if (deletesrc) {
            ret = src.delete();

        }
        Log.w(TAG, "delete source directory value ::" + ret);
    }

}

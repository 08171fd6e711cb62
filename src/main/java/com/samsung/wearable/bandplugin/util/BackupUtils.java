/*
 * Turns backup JSON into device and item lists, formats byte counts for display, checks free
 * storage, and maps lowercase three-letter app codes to title, sub-text, icon and priority. The
 * lookup maps are static and filled lazily: each getter calls initializeResourceIDs when
 * BNR_APP_DETAILS_IDS is null, so the first lookup builds them and later ones reuse them. Item
 * lists are sorted by the same priorities through BNR_DISPLAY_COMPARATOR.
 */
package com.samsung.wearable.bandplugin.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem;
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem;
import com.samsung.wearable.hostmanager.br.BNRLog;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupUtils {
    private static final String TAG = "[BackupUtils]";

    /**
     * Binary units: sizes of 1024 bytes or more are shown in KB, and sizes of 1048576 bytes or
     * more in MB.
     */
    public static final int BYTES_PER_KB = 1024;
    public static final int BYTES_PER_MB = 1024 * 1024;

    /**
     * Both maps are keyed by lowercase codes such as "set" and stay null until
     * initializeResourceIDs runs; BNR_APP_NAMES holds fixed English names.
     */
    public static HashMap<String, String> BNR_APP_NAMES;
    public static HashMap<String, BNR_APP_DISPLAY> BNR_APP_DETAILS_IDS;

    /**
     * A JSONException stops the loop and is only logged, so the caller receives the devices parsed
     * before the bad element, or an empty list if the string is not an array.
     */
    public static List<DeviceItem> getBackupDeviceListFromJSON(String jsonBackupItemList) {
        List<DeviceItem> backupDeviceList = new ArrayList<DeviceItem>();
        try {
            JSONArray jsonArray = new JSONArray(jsonBackupItemList);
            for (int index = 0; index < jsonArray.length(); index++) {
                DeviceItem deviceItem = new DeviceItem((JSONObject) jsonArray.get(index));
                backupDeviceList.add(deviceItem);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return backupDeviceList;
    }

    // Comment: Priority gives an indication on how apps need to be sorted. Unknown app entries (entries not in the list) will return a priority of -1
    public static int getBackupItemDispPriority(String bnrAppName) {
        // Lowercasing makes the lookup case-insensitive, so "SET" gives 5; a null name throws
        // here.
        String appName = bnrAppName.toLowerCase();
        if (BNR_APP_DETAILS_IDS == null) {
            initializeResourceIDs();
        }
        if (BNR_APP_DETAILS_IDS != null && BNR_APP_DETAILS_IDS.containsKey(appName)) {
            return BNR_APP_DETAILS_IDS.get(appName).mDisplayPriority;
        } else {
            return -1;
        }
    }

    /**
     * A parse error is logged, and the items read so far are still sorted and returned.
     */
    public static ArrayList<BackupItem> getBackupItemsFromJSON(String jsonBackupItemList) {
        ArrayList<BackupItem> backupItemsList = new ArrayList<BackupItem>();
        try {
            JSONArray jsonArray = new JSONArray(jsonBackupItemList);
            for (int index = 0; index < jsonArray.length(); index++) {
                BackupItem backupItem = new BackupItem().getBackupItem((JSONObject) jsonArray.get(index));
                backupItemsList.add(backupItem);
                BNRLog.d(TAG, "BackupItem = " + backupItem.converToJSON());
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // Collections.sort is stable, so "til", "app" and "qpa", all priority 3, keep their JSON
        // order relative to each other.
        Collections.sort(backupItemsList, new BNR_DISPLAY_COMPARATOR()); // Sort the received backup list by display priority
        return backupItemsList;
    }

    public static String getBackupSizeStringWithLocale(long size) {
        // Formatting with Locale.US keeps '.' as the decimal separator in every locale. "#.##"
        // allows at most two decimals and drops trailing zeros, so 1536 gives "1.5 KB", 1048576
        // gives "1 MB" and 500 gives "500 B".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern("#.##");
        String backupSizeString = "";
        if (size >= BYTES_PER_MB) {
            backupSizeString = decimalFormat.format((double) size / BYTES_PER_MB) + " MB";
        } else if (size >= BYTES_PER_KB) {
            backupSizeString = decimalFormat.format((double) size / BYTES_PER_KB) + " KB";
        } else {
            backupSizeString = size + " B";
        }
        BNRLog.i(TAG, "getBackupSizeStringWithLocale", backupSizeString);
        return backupSizeString;
    }

    public static String getBacupSizeString(long size) {
        // Same thresholds as above, but this DecimalFormat uses the default locale, so the
        // separator may be a comma, as in "1,5 KB" for 1536.
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String backupSizeString = "";
        if (size >= BYTES_PER_MB) {
            backupSizeString = decimalFormat.format((double) size / BYTES_PER_MB) + " MB";
        } else if (size >= BYTES_PER_KB) {
            backupSizeString = decimalFormat.format((double) size / BYTES_PER_KB) + " KB";
        } else {
            backupSizeString = size + " B";
        }
        return backupSizeString;
    }

    public static String getDisplayString(Context context, String bnrAppName) {
        String appName = bnrAppName.toLowerCase();
        if (BNR_APP_DETAILS_IDS == null) {
            initializeResourceIDs();
        }
        if (BNR_APP_DETAILS_IDS != null && BNR_APP_DETAILS_IDS.containsKey(appName)) {
            return context.getResources().getString((BNR_APP_DETAILS_IDS.get(appName).mTitleID));
        } else {
            // Unknown codes fall back to the name exactly as passed in, not the lowercased key.
            return bnrAppName;
        }
    }

    public static String getDisplaySubTextForApp(Context context, String bnrAppName, String defaultString) {
        String appName = bnrAppName.toLowerCase();
        if (BNR_APP_DETAILS_IDS == null) {
            initializeResourceIDs();
        }
        if (BNR_APP_DETAILS_IDS != null && BNR_APP_DETAILS_IDS.containsKey(appName)) {
            // A sub-text ID of -1 means no sub-text and yields an empty string; unknown codes
            // yield defaultString instead.
            if (BNR_APP_DETAILS_IDS.get(appName).mSubTextID == -1) {
                return "";
            } else {
                return context.getResources().getString((BNR_APP_DETAILS_IDS.get(appName).mSubTextID));
            }
        } else {
            return defaultString;
        }
    }

    public static int getItemIcon(Context context, String bnrAppName) {
        String appName = bnrAppName.toLowerCase();
        if (BNR_APP_DETAILS_IDS == null) {
            initializeResourceIDs();
        }
        if (BNR_APP_DETAILS_IDS != null && BNR_APP_DETAILS_IDS.containsKey(appName)) {
            return (BNR_APP_DETAILS_IDS.get(appName).mIconID);
        } else {
            // Unknown codes get a generic backup icon.
            return R.drawable.gm_setting_ic_backup_wear;
        }
    }

    // Returns the bytes available before storage is considered low, read via reflection.
    public static long getStorageBytesUntilLow(Context context) {
        BNRLog.i(TAG, "getStorageBytesUntilLow()");
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        File f = Environment.getDataDirectory();
        Method method = null;
        Long storageBytesUntilLow = 500L * 1024 * 1024; // 500 MB
        try {
            // The method is looked up by name through reflection. Any failure, including a missing
            // method, returns the 500 MB default (524288000 bytes), as does a null result.
            method = StorageManager.class.getMethod("getStorageBytesUntilLow", File.class);
            storageBytesUntilLow = (Long) method.invoke(sm, f);
        } catch (Exception e) {
            e.printStackTrace();
            return 500L * 1024 * 1024; // 500 MB
        }
        if (storageBytesUntilLow != null) {
            return storageBytesUntilLow; // amount of bytes about the threshould where storage is about to be low.
        }
        return 500L * 1024 * 1024; // 500 MB
    }

    // Checks whether more storage is available than required; true when no context is given.
    public static boolean hasEnoughStorage(Context context, long requiredStorage) {
        boolean hasAvailableStorage = true;
        if (context != null) {
            long availableStorage = BackupUtils.getStorageBytesUntilLow(context);
            BNRLog.i(TAG, "hasEnoughStorage() requiredStorage:" + requiredStorage + " availableStorage:" + availableStorage);
            // Equality counts as not enough: 100 available and 100 required gives false.
            if ((availableStorage - requiredStorage) <= 0) {
                hasAvailableStorage = false;
            }
        }
        return hasAvailableStorage;
    }

    /**
     * Rebuilds both maps from scratch on every call, replacing any earlier instances. Priorities
     * are 2 for watch faces, 3 for tiles, apps and quick panel, and 5 for settings, which fixes
     * the sort order of backup lists.
     */
    public static void initializeResourceIDs() {
        BNRLog.i(TAG, "initializeResourceIDs - deviceType: " + HostManagerUtils.getDeviceTypeInt(HostManagerApplication.getAppContext()));
        BNR_APP_NAMES = new HashMap<String, String>();
        BNR_APP_NAMES.put("wat", "Watch faces");
        BNR_APP_NAMES.put("til", "Tiles");
        BNR_APP_NAMES.put("set", "Settings");
        BNR_APP_NAMES.put("app", "Apps");
        BNR_APP_NAMES.put("qpa", "Quick panel");

        BNR_APP_DETAILS_IDS = new HashMap<String, BNR_APP_DISPLAY>();
        BNR_APP_DETAILS_IDS.put("wat", new BNR_APP_DISPLAY(R.string.app_name_watchfaces, R.string.app_detail_watchfaces, 2, R.drawable.gm_br_ic_watch_faces));
        BNR_APP_DETAILS_IDS.put("til", new BNR_APP_DISPLAY(R.string.app_name_tiles, R.string.app_detail_tiles, 3, R.drawable.bnr_item_tiles));
        BNR_APP_DETAILS_IDS.put("app", new BNR_APP_DISPLAY(R.string.app_name_apps, R.string.app_detail_apps, 3, R.drawable.bnr_item_apps));
        BNR_APP_DETAILS_IDS.put("qpa", new BNR_APP_DISPLAY(R.string.app_name_quick_panel, R.string.app_detail_quick_settings, 3, R.drawable.bnr_item_quick_panel));
        BNR_APP_DETAILS_IDS.put("set", new BNR_APP_DISPLAY(R.string.app_name_settings, R.string.app_detail_settings, 5, R.drawable.gm_br_ic_settings));
    }
}

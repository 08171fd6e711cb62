/*
 * Keeps per-package AlertSettings in an in-memory map and reports each change to a
 * NotificationHandler as a Message. The setters look the package up and change the stored object
 * in place. They then call sendSetAlertSettings, which posts what 141 and, except for mark-all
 * changes, also broadcasts the new settings. loadDataFromDb posts the map object itself under what
 * 140, so the handler gets the live map rather than a copy. getDetailByPackage reads a per-device
 * database directly.
 */
package com.samsung.wearable.hostmanager.notification;

import android.content.Context;
import android.os.Message;

import com.samsung.wearable.hostmanager.aidl.AlertSettings;
import com.samsung.wearable.hostmanager.notification.data.appData.AppDataRoomDatabase;
import com.samsung.wearable.hostmanager.notification.data.appData.NotificationAlertDetail;
import com.samsung.wearable.hostmanager.notification.util.BroadcastUtil;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.providers.notification.log.NSLog;

import java.util.ArrayList;
import java.util.HashMap;

class NotificationAlertSettingsRepository {
    private static final String TAG = "NotificationAlertSettingsRepository";

    /**
     * Keyed by package name, and only one entry exists per package. The map is created in the
     * constructor and is never reassigned.
     */
    private HashMap<String, AlertSettings> alertSettingsMap;

    private NotificationHandler mNotificationHandler;

    private Context context;

    public NotificationAlertSettingsRepository(Context context,
            NotificationHandler notificationHandler) {
        this.alertSettingsMap = new HashMap<>();
        this.context = context;
        this.mNotificationHandler = notificationHandler;
    }

    /**
     * arg1 carries the mark-all flag as 1 or 0. The posted object is the same instance held in the
     * map, so later edits to it are visible through the message object.
     */
    private void sendSetAlertSettings(AlertSettings alertSettings, boolean isMarkAll) {
        Message msg = mNotificationHandler.obtainMessage(141);
        msg.obj = alertSettings;
        msg.arg1 = isMarkAll ? 1 : 0;
        mNotificationHandler.sendMessage(msg);

        // Mark-all changes send only the handler message and skip the per-app broadcast.
        if (!isMarkAll) {
            BroadcastUtil.sendAppAlertSettingSetMessage(context, alertSettings);
        }
    }

    /**
     * Replaces any existing entry for the package and always notifies as a single-app change.
     * Calling it twice for one package overwrites the entry and notifies twice.
     */
    public AlertSettings addDefaultAlertSettings(String packageName, boolean withAppOnOff) {
        NSHMLog.i(TAG,
                "addDefaultAlertSettings() - packageName: " + packageName + ", appIsOnOff: "
                        + withAppOnOff);
        AlertSettings alertSettings = new AlertSettings(packageName);
        alertSettings.setAppIsOnOff(withAppOnOff);
        alertSettingsMap.put(packageName, alertSettings);
        sendSetAlertSettings(alertSettings, false);
        return alertSettings;
    }

    /**
     * Returns null for a package with no entry.
     */
    public AlertSettings getAlertSettings(String packageName) {
        if (hasAlertSettings(packageName)) {
            return alertSettingsMap.get(packageName);
        }
        return null;
    }

    /**
     * Builds a new list, so callers can add or remove items without touching the map. The
     * AlertSettings objects inside are the same instances the map holds, so editing them changes
     * stored state without any notification.
     */
    public ArrayList<AlertSettings> getAllAlertSettings() {
        ArrayList<AlertSettings> arrayList = new ArrayList<>();
        if (alertSettingsMap != null) {
            arrayList.addAll(alertSettingsMap.values());
        }
        return arrayList;
    }

    /**
     * An unknown package reads as off (false), the same as one explicitly switched off.
     */
    public boolean getAppAlertOnOff(String packageName) {
        AlertSettings alertSettings = alertSettingsMap.get(packageName);
        if (alertSettings != null) {
            return alertSettings.isAppIsOnOff();
        }
        return false;
    }

    /**
     * Uses the context argument, not the instance field, to open the database for the given device
     * type and id. Returns null when the database cannot be obtained or holds no detail for the
     * package.
     */
    public NotificationAlertDetail getDetailByPackage(String packageName, Context context,
            String DeviceId, String DeviceType) {
        NSLog.i(TAG, "getDetailByPackage -packageName: " + packageName + " deviceType: "  + DeviceType);
        AppDataRoomDatabase db = AppDataRoomDatabase.getDatabase(context, DeviceType, DeviceId);
        NotificationAlertDetail alertDetail = null;
        if(db != null) {
            alertDetail = db.getAlertDetail(packageName);
            if(alertDetail != null)
                NSLog.i(TAG,
                        "getDetailByPackage - alertDetail: " + alertDetail + " for package: " + packageName);
        } else
            NSLog.e(TAG,
                    "getDetailByPackage - database is null");
        return alertDetail;
    }

    public boolean hasAlertSettings(String packageName) {
        return alertSettingsMap.containsKey(packageName);
    }

    /**
     * No database access happens in this method. It only posts the live map to the handler under
     * what 140.
     */
    public void loadDataFromDb() {
        NSHMLog.FUNC_BEGIN(TAG, "loadDataFromDb");

        Message msg = mNotificationHandler.obtainMessage(140);
        msg.obj = alertSettingsMap;
        mNotificationHandler.sendMessage(msg);
    }

    /**
     * Removes the entry from memory only. Unlike the setters, it sends no handler message or
     * broadcast, and it logs an error for an unknown package.
     */
    public void removeAlertSettings(String packageName) {
        if (alertSettingsMap.containsKey(packageName)) {
            NSHMLog.i(TAG, "removeAlertSettings() - packageName: " + packageName);
            alertSettingsMap.remove(packageName);
        } else {
            NSHMLog.e(TAG, "removeAlertSettings() " + packageName + " is not contain.");
        }
    }

    /**
     * Does nothing for an unknown package. isMarkAll is passed through so bulk toggles post to the
     * handler without a per-app broadcast.
     */
    public void setAppAlertOnOff(String packageName, boolean isOnOff, boolean isMarkAll) {
        AlertSettings alertSettings = alertSettingsMap.get(packageName);
        if (alertSettings != null) {
            alertSettings.setAppIsOnOff(isOnOff);
            sendSetAlertSettings(alertSettings, isMarkAll);
        }
    }

    /**
     * Does nothing for an unknown package. Otherwise it stores the style and notifies as a
     * single-app change.
     */
    public void setAppAlertStyle(String packageName, int alertStyle) {
        NSHMLog.i(TAG, "setAppAlertStyle() - packageName: " + packageName + ", style: " + alertStyle);
        AlertSettings alertSettings = alertSettingsMap.get(packageName);
        if (alertSettings != null) {
            alertSettings.setAlertStyle(alertStyle);
            sendSetAlertSettings(alertSettings, false);
        }
    }

    /**
     * Does nothing for an unknown package. Otherwise it updates the watch-style flag and sends
     * both the handler message and the broadcast.
     */
    public void setNotificationStyleOnWatch(String packageName,
            boolean isNotificationStyleOnWatch) {
        NSHMLog.i(TAG,
                "setNotificationStyleOnWatch() - packageName: " + packageName + ", value: "
                        + isNotificationStyleOnWatch);
        AlertSettings alertSettings = alertSettingsMap.get(packageName);
        if (alertSettings != null) {
            alertSettings.setNotificationStyleOnWatch(isNotificationStyleOnWatch);
            sendSetAlertSettings(alertSettings, false);
        }
    }
}

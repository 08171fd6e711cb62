/*
 * Runs notification database work for one wearable on a Looper thread. This covers saving,
 * reading, updating and deleting per-type app lists, reading and inserting alert settings, saving
 * notification settings, and restoring data from backup XML. handleMessage dispatches on msg.what,
 * usually taking the notification type from arg1 and the payload from obj; read requests fill a
 * map the sender passed in. The Room database is opened lazily, using the device's model number as
 * its device type, or reopened when message 100 supplies a type. Every case shares appDataDb and
 * mDeviceType, and messages run one at a time on the looper thread.
 */
package com.samsung.wearable.hostmanager.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.hostmanager.aidl.AlertSettings;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.notification.bnr.NotiXmlConverter;
import com.samsung.wearable.hostmanager.notification.data.appData.AppDataRoomDatabase;
import com.samsung.wearable.hostmanager.notification.define.NSConstants;
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsHmConstant;
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsMsgSender;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.notification.util.Utils;
import com.samsung.wearable.hostmanager.status.StatusUtils;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationHandler extends Handler {
    private static final String TAG = "NotificationHandler";
    private Context mContext = null;
    /**
     * Device type used to open the per-device database; set from the model number in
     * connectDatabase, or from obj in messages 100 and 109.
     */
    private String mDeviceType = null;
    private String mDeviceId;
    /**
     * Null until the first connection. Most cases test (appDataDb != null) || connectDatabase(),
     * so short-circuiting skips the model lookup once a database is open.
     */
    private AppDataRoomDatabase appDataDb = null;

    /**
     * The looper decides which thread runs handleMessage; the device type is not known yet, so no
     * database is opened here.
     */
    public NotificationHandler(Looper looper, Context context, String deviceId) {
        super(looper);
        mContext = context;
        mDeviceId = deviceId;
        NSHMLog.FUNC_END(TAG, "NotificationHandler");
    }

    /**
     * Replaces appDataDb with the database for the current mDeviceType and mDeviceId, so a new
     * type from message 100 switches databases.
     */
    private void connectDB() {
        appDataDb = AppDataRoomDatabase.getDatabase(mContext, mDeviceType, mDeviceId);
    }

    /**
     * Uses the model number reported for this device as its device type. Returns false when none
     * is known, and callers then skip their database work.
     */
    private boolean connectDatabase() {
        String modelNumber = BandInfoManager.getInstance().getModelNumber(mDeviceId);
        if (modelNumber == null) {
            NSHMLog.e(TAG, "connectDatabase() - deviceType is null... cannot get deviceType!!");
            return false;
        }
        mDeviceType = modelNumber;
        connectDB();

        return true;
    }

    /**
     * Fills the caller's map with one entry per package name; a repeated package keeps the last
     * row. Exceptions are logged and swallowed, so the map may be left partly filled.
     */
    private void readAlertSettingsFromDb(final HashMap<String, AlertSettings> alertSettingsMap) {
        ArrayList<AlertSettings> settingsList = null;
        try {
            if ((appDataDb != null) || connectDatabase()) {
                settingsList = appDataDb.getAllAlertDetail();
            }
            // Also reached when no connection could be made, since settingsList then stays null.
            if ((settingsList == null) || settingsList.isEmpty()) {
                NSHMLog.e(TAG, "readAlertSettingsFromDb", "settingsList is empty");
                return;
            }
            for (AlertSettings settings : settingsList) {
                NSHMLog.i(TAG, "readAlertSettingsFromDb", "packageName: " + settings.getPackageName() + " isAppOnOff: "
                        + settings.isAppIsOnOff());
                alertSettingsMap.put(settings.getPackageName(), settings);
            }
            NSHMLog.i(TAG, "readAlertSettingsFromDb() - map size: " + alertSettingsMap.size());
        } catch (Exception e) {
            NSLog.e(TAG, "readAlertSettingsFromDb - exception: " + e.getMessage());
        }
    }

    /**
     * Rebuilds the caller's map from the stored apps of the given type that pass the filters
     * below, keyed by package name and user id. If the query returns null the map is left as it
     * was; otherwise it is cleared first.
     */
    private void readAppListFromDb(final int notiType, final ConcurrentHashMap<NotificationApp.Key, NotificationApp> appInfoMap) {
        NSHMLog.i(TAG, "readAppListFromDb! " + NSConstants.getNotiTypeString(notiType));
        ArrayList<NotificationApp> notificationAppList = null;
        if ((appDataDb != null) || connectDatabase()) {
            // connectDatabase returns true only after connecting, but this check guards the query
            // as well.
            if (appDataDb != null) {
                notificationAppList = appDataDb.getAppListByType(notiType);
            }
        } else {
            return;
        }
        if (notificationAppList != null) {
            appInfoMap.clear();
            boolean supportMessaging = StatusUtils.supportMessaging(mContext);
            boolean supportTelephony = StatusUtils.supportTelephony(mContext);
            // Selects which mass-model check decides, further down, whether the email entry is
            // dropped.
            boolean m_ForSet = StatusUtils.isSupportFeatureWearable(mDeviceId, "support.mass");
            for (NotificationApp app : notificationAppList) {
                String pkgName = app.getPackageName();
                if (pkgName == null) {
                    continue;
                }
                int userId = app.getUserId();
                // Rows whose app id is -1 are skipped.
                if (app.getAppId() == -1) {
                    continue;
                }
                if (!supportMessaging && pkgName.equals("messages")) {
                    continue;
                }
                // Without telephony, the call, missed-call and voicemail entries are left out.
                if (!supportTelephony) {
                    if (pkgName.equals("call") || pkgName.equals("missedcall") || pkgName.equals("voicemail")) {
                        continue;
                    }
                }
                // Type 4 skips the install check. An installed app of another type continues only
                // when the type is not 1 or its user id is 0, so type 1 keeps only user 0 apps.
                // For example, type 1 with user 10 falls to the final else and is skipped.
                if (notiType != 4
                        && !Utils.isPackageInstalledOnPhone(mContext, pkgName, userId)) {
                    NSHMLog.i(TAG, "readAppListFromDb", "App not installed, skip adding to the map: " + pkgName +
                            " userId: " + userId);
                    continue;
                } else if ((notiType != 1) || (userId == 0)) {
                    if (pkgName.equals("email")) {
                        if (m_ForSet ? Utils.isMassModelEmail() : CommonUtils.isMassModelforPlugin()) {
                            NSHMLog.i(TAG, "readAppListFromDb", "Email as panel noti for mass model");
                            continue;
                        }
                    }
                    // missedcall and voicemail rows that reach this point are not added to the
                    // map; they are deleted from the database instead.
                    if (!pkgName.equals("missedcall") && !pkgName.equals("voicemail")) {
                        // Type 4 entries are added as stored. Types 1 and 2 pass through the
                        // weather exclusion and the real-package check, and any other type is
                        // skipped.
                        if ((notiType != 1)
                                && (notiType != 2)) {
                            if (notiType != 4) {
                                continue;
                            }
                            appInfoMap.put(new NotificationApp.Key(app.getPackageName(), app.getUserId()), app);
                        } else {
                            if (pkgName.equalsIgnoreCase("com.samsung.android.weather")) {
                                NSHMLog.i(TAG, "readAppListFromDb",
                                        "do not add com.samsung.android.weather  to normal list from oos");
                            } else {
                                // The key is built after this call from the app's current package
                                // name and user id.
                                Utils.checkRealPackageName(mContext, app);
                                appInfoMap.put(new NotificationApp.Key(app.getPackageName(), app.getUserId()), app);
                            }
                        }
                    } else {
                        NSHMLog.e(TAG, "readAppListFromDb", "Deleting missedcall/voicemail app from db: " + pkgName);
                        // A failed delete is only logged, and the loop continues with the next
                        // app.
                        try {
                            if (appDataDb != null) {
                                appDataDb.deleteApp(app);
                            }
                        } catch (Exception e) {
                            NSHMLog.e(TAG, "readAppListFromDb", "exception while deleting app: " + app.getPackageName());
                        }
                    }
                } else {
                    continue;
                }
            }
        }
    }

    private void saveSettingAndSendToBand(final int settingId, final boolean value) {
        // Maps packet ids 1001 to 1007 onto local setting ids 6, 7, 5, 4, 3, 1 and 2, saves the
        // value, then sends it to the band. Example: 1003 with true saves local setting 5 as true
        // and sends (1003, true).
        final NotificationSettingsManager notiSettingsInstance = NotificationSettingsManager.INSTANCE;
        NSLog.i(TAG, "saveSettingAndSendToBand",
                "settingId: " + settingId + ", name: " + NotiSettingsHmConstant.SettingIdInPacket.INSTANCE.toString(settingId)
                        + " value: " + value);
        switch (settingId) {
            case 1001: {
                NotificationSettingsManager.INSTANCE.saveNotificationSetting(6, value);
                break;
            }
            case 1002: {
                notiSettingsInstance.saveNotificationSetting(7, value);
                break;
            }
            case 1003: {
                notiSettingsInstance.saveNotificationSetting(5, value);
                break;
            }
            case 1004: {
                notiSettingsInstance.saveNotificationSetting(4, value);
                break;
            }
            case 1005: {
                notiSettingsInstance.saveNotificationSetting(3, value);
                // Id 1005 also triggers the DND sync with phone settings, and it is not sent to
                // the band below.
                CommonUtil.handleSyncDndWithPhoneSettingsChanged();
                break;
            }
            case 1006: {
                notiSettingsInstance.saveNotificationSetting(1, value);
                break;
            }
            case 1007: {
                notiSettingsInstance.saveNotificationSetting(2, value);
                break;
            }
            default: {
                // Unknown setting id, cannot be saved.
                return;
            }
        }
        // Reached only for the seven known ids, because the default case returns.
        if (settingId != 1005) {
            NotiSettingsMsgSender.INSTANCE.sendDataToBand(settingId, value);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg == null) {
            NSHMLog.w(TAG, "msg is null");
            return;
        }
        // Read for every message, but only meaningful where arg1 carries a type.
        int notiType = msg.arg1;
        switch (msg.what) {
            // The three save codes share one path, and the type in arg1 picks which stored list is
            // replaced. obj must be the key-to-app map; the cast sits outside the try, so a
            // different type would throw out of handleMessage.
            case 121:
            case 122:
            case 124: {
                NSHMLog.i(TAG, "MSG_SAVE_APP_LIST - " + NSConstants.getNotiTypeString(notiType));
                ConcurrentHashMap<NotificationApp.Key, NotificationApp> appInfoMap =
                        (ConcurrentHashMap<NotificationApp.Key, NotificationApp>) msg.obj;
                try {
                    if ((appDataDb != null) || connectDatabase()) {
                        appDataDb.replaceAppList(notiType, appInfoMap);
                    } else {
                        NSHMLog.e(TAG, "failed to connect db");
                    }
                } catch (Exception e) {
                    NSHMLog.e(TAG, "Exception while saving app list - " + e.getMessage(), e);
                }
                break;
            }
            // Fills the sender's map in place; the sender reads the result from the object it
            // passed.
            case 101: {
                NSHMLog.i(TAG, "MSG_READ_APP_LIST - " + NSConstants.getNotiTypeString(notiType));
                ConcurrentHashMap<NotificationApp.Key, NotificationApp> appInfoMap =
                        (ConcurrentHashMap<NotificationApp.Key, NotificationApp>) msg.obj;
                readAppListFromDb(notiType, appInfoMap);
                break;
            }
            // Removes the stored list for the type in arg1.
            case 108: {
                NSHMLog.i(TAG, "MSG_DELETE_APP_LIST");
                try {
                    if ((appDataDb != null) || connectDatabase()) {
                        appDataDb.deleteAppListByType(notiType);
                    } else {
                        NSHMLog.e(TAG, "failed to connect db");
                    }
                } catch (Exception e) {
                    NSHMLog.e(TAG, "Exception while delete app - " + e.getMessage(), e);
                }
                break;
            }
            case 106: {
                NSHMLog.i(TAG, "MSG_DELETE_ALL_DATA");
                try {
                    if ((appDataDb != null) || connectDatabase()) {
                        // Clears the app data, and also deletes all notification settings when
                        // this device's model number is known.
                        appDataDb.deleteAllData();
                    } else {
                        NSHMLog.e(TAG, "failed to connect db");
                    }
                    if (BandInfoManager.getInstance().getModelNumber(mDeviceId) != null) {
                        NotificationSettingsManager.INSTANCE.deteleAllNotificationSettings();
                    }
                } catch (Exception e) {
                    NSHMLog.e(TAG, "Exception while delete all data - " + e.getMessage(), e);
                }
                break;
            }
            case 105: {
                NSHMLog.i(TAG, "MSG_UPDATE_APP");
                NotificationApp app = (NotificationApp) msg.obj;
                try {
                    if ((appDataDb != null) || connectDatabase()) {
                        // Replaces the single app from obj within the type in arg1.
                        appDataDb.replaceApp(notiType, app);
                    } else {
                        NSHMLog.e(TAG, "failed to connect db");
                    }
                } catch (Exception e) {
                    NSHMLog.e(TAG, "Exception while update app mark - " + e.getMessage(), e);
                }
                break;
            }
            case 103: {
                NotificationApp app = (NotificationApp) msg.obj;
                NSHMLog.i(TAG, "MSG_UPDATE_APP_MARK");
                try {
                    if ((appDataDb != null) || connectDatabase()) {
                        appDataDb.updateAppMark(app);
                    } else {
                        NSHMLog.e(TAG, "failed to connect db");
                    }
                } catch (Exception e) {
                    NSHMLog.e(TAG, "Exception while update app mark - " + e.getMessage(), e);
                }
                break;
            }
            case 107: {
                NSHMLog.i(TAG, "MSG_DELETE_APP");
                NotificationApp app = (NotificationApp) msg.obj;
                try {
                    if ((appDataDb != null) || connectDatabase()) {
                        appDataDb.deleteApp(app);
                    } else {
                        NSHMLog.e(TAG, "failed to connect db");
                    }
                } catch (Exception e) {
                    NSHMLog.e(TAG, "Exception while delete app - " + e.getMessage(), e);
                }
                break;
            }
            case 104: {
                // Here arg1 is a flag: 1 marks all apps, and any other value unmarks them. obj is
                // the last update time string.
                boolean mark = (msg.arg1 == 1) ? true : false;
                String lastUpdate = (String) msg.obj;
                NSHMLog.i(TAG, "MSG_UPDATE_MARK_ALL - mark: " + msg.arg1 + " lastUpdateTime: " + lastUpdate);
                try {
                    if ((appDataDb != null) || connectDatabase()) {
                        appDataDb.updateMarkForAll(mark, lastUpdate);
                    } else {
                        NSHMLog.e(TAG, "failed to connect db");
                    }
                } catch (Exception e) {
                    NSHMLog.e(TAG, "Exception while update mark all - " + e.getMessage(), e);
                }
                break;
            }
            case 140: {
                NSHMLog.i(TAG, "MSG_READ_ALERT_SETTINGS");
                // obj must be a HashMap keyed by package name; it is filled in place.
                readAlertSettingsFromDb((HashMap<String, AlertSettings>) msg.obj);
                break;
            }
            case 141: {
                if (notiType == 0) {
                    NSHMLog.i(TAG, "MSG_INSERT_ALERT_SETTING");
                }
                // This case does not try to connect, so without an open database the setting is
                // dropped, and no try block catches a database exception.
                if (appDataDb != null) {
                    appDataDb.insertAlertSetting((AlertSettings) msg.obj);
                }
                break;
            }
            case 109: {
                NSHMLog.i(TAG, "MSG_SAVE_NOTIFICATION_SETTING");
                int settingId = msg.arg1;
                boolean value = (msg.arg2 == 1) ? true : false;
                String deviceType = (String) msg.obj;
                // Updates the device type only when obj is non-null, and does not reopen the
                // database as message 100 does.
                if (deviceType != null) {
                    mDeviceType = deviceType;
                }
                saveSettingAndSendToBand(settingId, value);
                break;
            }
            case 150: {
                NSHMLog.i(TAG, "MSG_RESTORE_APP_DATA_FROM_XML");
                try {
                    if ((appDataDb != null) || connectDatabase()) {
                        ArrayList<NotificationApp> appList = new ArrayList<>();
                        // mDeviceType is read after connectDatabase, which may have just set it.
                        NotiXmlConverter xmlConverter = new NotiXmlConverter(mDeviceId, mDeviceType);
                        // Runs before either XML part is checked, so the deletion takes effect
                        // even when the restored data turns out invalid.
                        appDataDb.deleteAllData();
                        boolean isAppListValid = xmlConverter.readAppListFromXMLRestore(appList);
                        if (isAppListValid) {
                            NSHMLog.i(TAG, "saving app data received from restored xml, appList size: " + appList.size());
                            ConcurrentHashMap<NotificationApp.Key, NotificationApp> normalMap = new ConcurrentHashMap<>();
                            ConcurrentHashMap<NotificationApp.Key, NotificationApp> priorityMap = new ConcurrentHashMap<>();
                            for (NotificationApp app : appList) {
                                // Type 1 apps go to the normal list and type 2 apps to the
                                // priority list; apps of any other type are dropped.
                                int appType = app.getAppType();
                                switch (appType) {
                                    case 1: {
                                        normalMap.put(new NotificationApp.Key(app.getPackageName(), app.getUserId()), app);
                                        break;
                                    }
                                    case 2: {
                                        priorityMap.put(new NotificationApp.Key(app.getPackageName(), app.getUserId()), app);
                                        break;
                                    }
                                }
                            }
                            // Each map replaces the stored list of its type.
                            appDataDb.replaceAppList(1, normalMap);
                            appDataDb.replaceAppList(2, priorityMap);
                        }

                        ArrayList<AlertSettings> deviceSettingsList = new ArrayList<>();
                        // Alert settings are restored whether or not the app list was valid.
                        boolean isAlertSettingsValid = xmlConverter.readAlertSettingFromXMLRestore(deviceSettingsList);
                        if (isAlertSettingsValid) {
                            NSHMLog.i(TAG, "saving alert settings data received from restored xml");
                            for (AlertSettings deviceAlertSettings : deviceSettingsList) {
                                appDataDb.insertAlertSetting(deviceAlertSettings);
                            }
                        }
                    } else {
                        NSHMLog.e(TAG, "MSG_RESTORE_APP_DATA_FROM_XML::failed to connect db");
                    }
                } catch (Exception e) {
                    NSHMLog.e(TAG, "Exception while MSG_RESTORE_APP_DATA_FROM_XML - " + e.getMessage(), e);
                } finally {
                    // The restore XML files are deleted whether the restore succeeded, failed to
                    // connect or threw.
                    NotificationBNRUtil.deleteNotiDataXMLFilesFromRestore(mDeviceId, mDeviceType);
                }
                break;
            }
            case 100: {
                // Sets the device type from obj and reopens the database for it; a null obj leaves
                // both unchanged.
                String mMessageDeviceType = (String) msg.obj;
                if (mMessageDeviceType != null) {
                    mDeviceType = mMessageDeviceType;
                    connectDB();
                }
                break;
            }

            default: {
                // Unknown codes are logged and otherwise ignored.
                NSHMLog.e(TAG, "never enter here. this is not defined MSG : " + msg.what);
                break;
            }
        }

    }
}

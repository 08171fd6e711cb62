package com.samsung.wearable.hostmanager.manager;

import android.content.Context;

import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.aidl.NotificationInfo;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Notification side of a device manager. GearDeviceManager checks isInitialized before handing an
 * instance out, and calls restore from restoreNotificationManager.
 */
public interface INotificationManager {

    public void checkAndAddPackage(final NotificationApp notiApp, String packagedName);

    public void checkAndRemovePackage(String packagedName, int appId);

    public void dumpNotificationData(PrintWriter pw);

    public int getMarkedAppsCount();

    public NotiCapabilities getNotiCapabilities();

    public NotificationApp getNotificationAppByAppId(int appId);

    public NotificationInfo getNotificationInfo(int appType, String packageName, int appId);

    public ArrayList<NotificationApp> getNotificationList(int listType, boolean addVirtualApp);

    public NotificationSettings getNotificationSettings();

    public String getPackageName(int appId);

    public boolean getShowWhileUsingPhone();

    public boolean getTurnOnForNewApps();

    /**
     * GearDeviceManager.getNotificationManager calls this on a cached instance whose isInitialized
     * returned false.
     */
    public void initNotificationManager();

    /**
     * Returns the app object, not a boolean, despite the is- prefix.
     */
    public NotificationApp isExistAndMarked(int appId, String packageName, int direction);

    /**
     * Checked under the GearDeviceManager lock each time a cached instance is requested.
     */
    public boolean isInitialized();

    public boolean isListCreated();

    public boolean isNotificationEnabled(int appType, String packageName, int appId);

    public void markAll(boolean marking);

    public void onChangedDefaultDialerPackage(String newDefaultPackage);

    public void onRestoreCompleted(String callRestoredPackage);

    public void prepareAppList(boolean status);

    public void prepareForBackup();

    public void reinitializeNotificationManager();

    public void reset(Context context);

    /**
     * GearDeviceManager.restoreNotificationManager calls this only after getNotificationManager
     * has produced a non-null instance.
     */
    public void restore();

    public void sendNotiBlockAppRequest(int appId);

    public void sendNotiUnBlockAppRequest(int appId);

    public boolean setAppMarked(int appId, boolean isMarked, boolean isUpdate);

    public void setDNDSyncStatus(boolean isDNDShyncedEnable);

    public void setMuteNotiOnPhone(boolean isMuteNotiOnPhone);

    public void setNotiCapabilities(NotiCapabilities constructorTag);

    public void setNotiIndication(boolean isIndicationEnable);

    public void setNotificationScreenOnOff(boolean status);

    public void setShowWhileUsingPhone(boolean mode);

    public void setShowWithDetails(boolean isShowWithDetails);

    public void setTurnOnForNewApps(boolean turnOnForNewApps);

    public void updateAppList(int appId, boolean isInit, int appType);

    public void updateAppListAll();

    public void updateAppName(Context context);

}

/*
 * Serves a binder interface that answers queries about connected wearables by delegating each call
 * to one of four sources: the device managers from WearableDeviceFactory and their status
 * managers, a per-device NotificationManager, per-device preference files, or a HostManager
 * injected through setHostManager. One instance is shared through getInstance. Until
 * setHostManager has been called, every method that needs the host manager logs and returns a
 * fallback value (0, -1 or null), and forwarding methods drop their input. Calls into
 * NotificationManager are wrapped in try/catch so that an exception reaches the caller as null or
 * false rather than being thrown across the binder.
 */
package com.samsung.wearable.hostmanager.service;

import android.content.Context;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.BatteryCardBatteryInformation;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.ICHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.NotificationInfo;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;
import com.samsung.wearable.hostmanager.aidl.WearableBatteryUsageInfo;
import com.samsung.wearable.hostmanager.aidl.WearableStatusInfo;
import com.samsung.wearable.hostmanager.exception.DeviceNotSupportedException;
import com.samsung.wearable.hostmanager.manager.DeviceManager;
import com.samsung.wearable.hostmanager.manager.IStatusManager;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.hostmanager.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Binder stub whose public methods are the service side of ICHostManagerInterface; most methods
 * hold no state of their own and only route the call.
 */
public class ICHostManager extends ICHostManagerInterface.Stub {
    private static final String TAG = "ICHostManager";

    private static final String PM_TAG = "PackageManager";
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static ICHostManager mICHostManager = null;
    /**
     * Injected by setHostManager; null until then, which is why each delegating method checks it
     * first.
     */
    private HostManager mHostManager;
    private boolean isFromAppStore = false;
    /**
     * Application context captured in the constructor; getPackageNameByDeviceID passes it to the
     * host manager.
     */
    private Context mContext = null;
    boolean UIUpdateRequired;

    /**
     * Builds a fresh list from every registered device manager, keeping only those whose status
     * manager exists and already has a DeviceInfo. With three managers where one status is not
     * ready, the result holds two entries.
     */
    @Override
    public ArrayList<DeviceInfo> getAllWearableStatus() {
        ArrayList<DeviceInfo> receivedDeviceInfoList = new ArrayList<DeviceInfo>();
        Map<String, DeviceManager> deviceManagerList = WearableDeviceFactory.getInstance()
                .getDeviceManagerList();
        if (deviceManagerList != null) {
            Log.i(TAG, "ST::getAllWearableStatus()::DeviceManager list size = " + deviceManagerList.size());
        }

        // A null or empty manager map yields an empty list, never null, so callers can iterate
        // without a null check.
        if (deviceManagerList == null || deviceManagerList.size() == 0) {
            return receivedDeviceInfoList;
        }

        for (Map.Entry<String, DeviceManager> deviceManager : deviceManagerList.entrySet()) {
            IStatusManager statusManager = deviceManager.getValue().getStatusManager();
            // A device manager without a status manager is handled the same way as one whose
            // status is not ready yet: it is logged and skipped.
            DeviceInfo deviceInfo = statusManager != null ? statusManager.getWearableStatus() : null;
            if (deviceInfo != null) {
                Log.i(TAG, "ST::getAllWearableStatus()::DeviceInfo added");
                receivedDeviceInfoList.add(deviceInfo);
            } else {
                Log.e(TAG, "ST::getAllWearableStatus()::deviceInfo is null. deviceInfo not yet ready");
            }
        }
        return receivedDeviceInfoList;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private ICHostManager() {

        mContext = HMApplication.getAppContext();
    }

    /**
     * Lazily creates the single instance on first use and returns the same object on later calls.
     */
    public static ICHostManager getInstance() {
        if (null == mICHostManager) {
            mICHostManager = new ICHostManager();
            Log.i(TAG, "ICHostManager, getInstance processId:" + android.os.Process.myPid());
            Log.i(TAG, "ICHostManager getInstance threadId: " + android.os.Process.myTid());
        }
        Log.i(TAG, "ICHostManager, getInstance processId:" + android.os.Process.myPid());
        Log.i(TAG, "ICHostManager getInstance threadId: " + android.os.Process.myTid());
        Log.i(TAG, "value mICHostManager:  " + mICHostManager);
        return mICHostManager;
    }

    /**
     * A device id counts as usable only when it is non-null and non-empty; the band queries use
     * this check to skip the NotificationManager lookup.
     */
    private boolean isDeviceIdValid(String deviceId) {
        return (deviceId != null && !deviceId.isEmpty());
    }

    @Override
    public int executeAppInwearable(String packageName, String deviceId, String className) {
        Log.i(TAG, "installApkToWearable");
        Log.i(PM_TAG, TAG + ": installApkToWearable(" + deviceId + ", " + className + ")");
        return 1;
    }

    /**
     * Returns 0 when no host manager is set; otherwise returns the host manager's status for the
     * given Bluetooth address.
     */
    public int getConnectedByDeviceID(String btAddress) {
        int connectStatus = 0;

        if (mHostManager != null) {
            connectStatus = mHostManager.getConnectedByDeviceID(btAddress);
            Log.i(TAG, "getConnectedByDeviceID()::btAddress = " + btAddress + "  connectStatus : " + connectStatus);
        } else {
            Log.i(TAG, "mHostManager is null.");
        }
        return connectStatus;
    }

    @Override
    public int getConnectedType(String btAddress) {
        // -1 is the result when no host manager is set, so callers can tell "unknown" apart from
        // any type the host manager reports.
        int conntectedType = -1;

        if (mHostManager != null) {
            conntectedType = mHostManager.startGetConnectedWearableType(btAddress);
            Log.i(TAG, "getConnectedType()::btAddress = " + btAddress + "  conntectedType : " + conntectedType);
        } else {
            Log.i(TAG, "mHostManager is null.");
        }
        return conntectedType;
    }

    /**
     * Returns null, not an empty list, when no host manager is set; otherwise returns a
     * one-element list holding the host manager's single connected device id.
     */
    @Override
    public List<String> getConnectedWearableDeviceID() {
        List<String> deviceList = null;
        Log.i(TAG, "getConnectedWearableDeviceID()::mHostManager = " + mHostManager);
        if (mHostManager != null) {
            deviceList = new ArrayList<String>();
            String deviceId = null;
            deviceId = mHostManager.getConnectedWearableDeviceID();
            deviceList.add(deviceId);
        }
        return deviceList;
    }

    /**
     * Returns null when no host manager is set; otherwise delegates the lookup by device id.
     */
    public String getDeviceFixedNameByDeviceId(String deviceId) {
        Log.i(TAG, " TTTesing getDeviceFixedNameByDeviceId()::mHostManager = " + mHostManager);
        if (mHostManager != null) {
            return mHostManager.getDeviceFixedNameByDeviceId(deviceId);
        }
        return null;
    }

    /**
     * Same fallback as the fixed-name lookup: null without a host manager.
     */
    public String getDeviceNameByDeviceId(String deviceId) {
        Log.i(TAG, "getDeviceNameByDeviceId()::mHostManager = " + mHostManager);

        if (mHostManager != null) {
            return mHostManager.getDeviceNameByDeviceId(deviceId);
        }

        return null;

    }

    /**
     * Reads "gear_modem_state" from the "PrefSettings" preference file scoped to deviceID.
     */
    public boolean getGearModemOnOff(String deviceID) {
        boolean state = false;
        String deviceGearState = PrefUtils.getPreferenceWithFilename(
                HMApplication.getAppContext(), deviceID, "PrefSettings",
                "gear_modem_state");

        // Calling equalsIgnoreCase on the literal means a null (missing) preference gives false
        // instead of throwing. "TRUE" or "true" gives true; "1" or any other text gives false.
        state = "true".equalsIgnoreCase(deviceGearState) == true ? true : false;
        Log.i(TAG, "getGearModemOnOff() - state: " + state);
        return state;
    }

    /**
     * Looks up the device manager registered under the fixed type string; null comes back when
     * that manager is absent or has no status manager.
     */
    @Override
    public DeviceInfo getHostStatus() {
        DeviceManager deviceManager = null;
        Log.i(TAG, "ST::getHostStatus()");
        deviceManager = WearableDeviceFactory.getInstance().getDeviceManagerByType(
                "Gear");
        if (deviceManager == null) {
            return null;
        }

        IStatusManager statusManager = deviceManager.getStatusManager();

        return statusManager != null ? statusManager.getHostStatus() : null;

    }

    @Override
    public NotificationInfo getNotificationInfo(int userId, String packageName, int notiType) {
        // The target device is whichever one the connection manager currently reports as
        // connected, not a caller-supplied id; with nothing connected the result is null.
        String deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        if (deviceId == null) {
            return null;
        }
        NotificationInfo notificationInfo;
        // Any exception from obtaining the per-device NotificationManager or from its lookup
        // becomes a null result.
        try {
            notificationInfo = NotificationManager.getInstance(deviceId).getNotificationInfo(userId, packageName,
                    notiType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return notificationInfo;

    }

    @Override
    public NotificationSettings getNotificationSettings(String deviceId) {
        NotificationSettings notificationSettings;
        // Failure to resolve or query the device's notification manager is logged and reported as
        // null.
        try {
            notificationSettings = NotificationManager.getInstance(deviceId).getNotificationSettings();
        } catch (Exception e) {
            Log.e(TAG, "Exception while getNotificationSettings");
            e.printStackTrace();
            return null;
        }
        return notificationSettings;
    }

    /**
     * Same rule as getGearModemOnOff, for the "number_sync_state" key: true only for a stored
     * "true" in any letter case.
     */
    public boolean getNumberSyncOnOff(String deviceID) {
        boolean state = false;
        String deviceGearState = PrefUtils.getPreferenceWithFilename(
                HMApplication.getAppContext(), deviceID, "PrefSettings",
                "number_sync_state");

        state = "true".equalsIgnoreCase(deviceGearState) == true ? true : false;
        Log.i(TAG, "getNumberSyncOnOff() - state: " + state);
        return state;
    }

    /**
     * Same rule again, for the "number_sync_register" key; isNumbersyncActivated is built on this.
     */
    public boolean getNumberSyncRegister(String deviceID) {
        boolean state = false;
        String deviceGearState = PrefUtils.getPreferenceWithFilename(
                HMApplication.getAppContext(), deviceID, "PrefSettings",
                "number_sync_register");

        state = "true".equalsIgnoreCase(deviceGearState) == true ? true : false;
        Log.i(TAG, "getNumberSyncRegister() - state: " + state);
        return state;
    }

    /**
     * Maps a numeric app id to a package name through the device's notification manager; any
     * exception gives null.
     */
    @Override
    public String getPackageName(String deviceId, int appId) {
        String packageName;
        try {
            packageName = NotificationManager.getInstance(deviceId).getPackageName(appId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return packageName;
    }

    public String getPackageNameByDeviceID(String btAddress) {
        String returnValue = null;

        // Delegates together with the stored application context; the result stays null when no
        // host manager is set.
        if (mHostManager != null) {
            returnValue = mHostManager.getPackageNameByDeviceID(btAddress, mContext);
            Log.i(TAG, "getPackageNameByDeviceID()::btAddress = " + btAddress + "  packageName : " + returnValue);
        } else {
            Log.i(TAG, "mHostManager is null.");
        }
        return returnValue;
    }

    @Override
    public DeviceInfo getWearableStatus(String deviceId) {
        Log.i(TAG, "getWearableStatus deviceId : " + deviceId);
        // getDeviceManager throws DeviceNotSupportedException for a device id the factory cannot
        // serve; that case, and a missing status manager, both return null. Only that exception
        // type is caught here.
        try {
            IStatusManager statusManager = WearableDeviceFactory
                    .getInstance().getDeviceManager(deviceId).getStatusManager();
            return statusManager != null ? statusManager.getWearableStatus() : null;
        } catch (DeviceNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void installApkToWearable(String requestId, String deviceId, String apkFilePath,
            String consumerAppPackageName, int from) {

        Log.i(TAG, "installApkToWearable");
        Log.i(PM_TAG, TAG + ": installApkToWearable(" + deviceId + ", " + apkFilePath + ")");
    }

    /**
     * Returns false both for an empty or null id and when the notification manager lookup throws;
     * true only when the device's notification manager reports charging.
     */
    @Override
    public boolean isBandCharging(String deviceId) {
        boolean isBandCharging = false;
        try {
            if (isDeviceIdValid(deviceId)) {
                isBandCharging = NotificationManager.getInstance(deviceId)
                        .getIsBandChanrging();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBandCharging;
    }

    /**
     * Same contract as isBandCharging, for the on-hand state.
     */
    @Override
    public boolean isBandOnHand(String deviceId) {
        boolean isBandOnHand = false;
        try {
            if (isDeviceIdValid(deviceId)) {
                isBandOnHand = NotificationManager.getInstance(deviceId)
                        .getIsBandOnHand();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBandOnHand;
    }

    /**
     * A device whose notification manager cannot be obtained or queried is reported as having no
     * list (false).
     */
    @Override
    public boolean isListCreated(String deviceId) {
        try {
            return NotificationManager.getInstance(deviceId).isListCreated();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the registration flag through getNumberSyncRegister; the catch turns any runtime
     * failure in the preference read into false.
     */
    @Override
    public boolean isNumbersyncActivated(String deviceId) {
        try {
            return getNumberSyncRegister(deviceId);
        } catch (Exception e) {
            Log.e(TAG, "Exception while isNumbersyncActivated");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the on/off flag through getNumberSyncOnOff, with the same false-on-exception rule as
     * isNumbersyncActivated.
     */
    @Override
    public boolean isNumbersyncOn(String deviceId) {
        try {
            return getNumberSyncOnOff(deviceId);
        } catch (Exception e) {
            Log.e(TAG, "Exception while isNumbersyncOn");
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public boolean isUltraPowerSavingMode(String deviceId) {
        return CommonUtils.isUltraPowerSavingMode();
    }

    @Override
    public boolean manageConnectionInfo(String deviceID, int connType) {
        Log.i(TAG, "CM::manageConnectionInfo findPeers : deviceID = " + deviceID);
        boolean isConnection = true;

        return isConnection;
    }

    /**
     * Forwards battery-card data to the host manager; without one set, the data is logged and
     * dropped.
     */
    public void onBatteryCardBatteryUsageInfo(BatteryCardBatteryInformation wearableBatteryUsageInfo) {
        if (mHostManager != null) {
            Log.i(TAG, "onBatteryCardBatteryUsageInfo");
            mHostManager.onBatteryCardBatteryUsageInfo(wearableBatteryUsageInfo);
        } else {
            Log.i(TAG, "mHostManager is null.");
        }
    }

    /**
     * Forwards battery usage data the same way; without a host manager, nothing is stored or
     * retried.
     */
    public void onWearableBatteryUsageInfo(WearableBatteryUsageInfo wearableBatteryUsageInfo) {
        if (mHostManager != null) {
            Log.i(TAG, "onWearableBatteryUsageInfo");
            mHostManager.onWearableBatteryUsageInfo(wearableBatteryUsageInfo);
        } else {
            Log.i(TAG, "mHostManager is null.");
        }
    }

    /**
     * Forwards status updates; with no host manager the update is lost apart from the log line.
     */
    public void onWearableStatusInfo(WearableStatusInfo wearableStatusInfo) {
        if (mHostManager != null) {
            mHostManager.onWearableStatusInfo(wearableStatusInfo);
        } else {
            Log.i(TAG, "mHostManager is null.");
        }
    }

    /**
     * Plays the sound only through the host manager; with none set, the call only logs.
     */
    public void playDisconnectSound() {
        if (mHostManager != null) {
            mHostManager.playDisconnectSound();
        } else {
            Log.i(TAG, "mHostManager is null.");
        }
    }

    @Override
    public void sendCompanionAppInfoToWearable(String deviceId, String appName, String hPackageName,
            String appVersion, String minVersion, String status, boolean isPreloaded) {
    }

    /**
     * Must be called before the delegating methods return real values; a later call replaces the
     * previous host manager for all subsequent calls.
     */
    public void setHostManager(HostManager mcHostManager) {
        mHostManager = mcHostManager;
    }

    @Override
    public void uninstallAppToWearable(String deviceId, String packageName, int from,
            boolean isfromAppStore) {

        Log.i(TAG, "uninstallAppToWearable");
        Log.i(PM_TAG, TAG + ": uninstallAppToWearable(" + deviceId + ", " + packageName + ",isfromAppStore:"
                + isfromAppStore + ")");
        this.isFromAppStore = isfromAppStore;
    }

}

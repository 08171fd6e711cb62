package com.samsung.wearable.bandplugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.watchface.util.BFLOG;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;
import com.samsung.wearable.hostmanager.aidl.HandWashData;
import com.samsung.wearable.hostmanager.aidl.IHostManagerListener;
import com.samsung.wearable.hostmanager.aidl.sos.SOSData;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrapper that forwards each call to the remote mIUHostManager. Most methods check for a null
 * service and catch failures, so callers get a neutral default (null, false, 0, "" or an empty
 * array) instead of an exception. The exceptions to this are noted on the methods concerned.
 */
public class HostManagerInterface extends BaseHostManagerInterface {
    private static final String TAG;
    /**
     * Static and shared by every instance. It must be assigned before onConnected() runs, because
     * the connect callback posts to it.
     */
    public static Handler mDisconnectHandler;

    /**
     * Failures are logged and swallowed, so the caller gets no signal that the settings change did
     * not reach the service.
     */
    public void changeSosSettings(final String operation, final int position, final SOSData sosSettings) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.changeSosSettings(operation, position, sosSettings);
            } else {
                Log.e(TAG, "changeSosSettings() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in changeSosSettings()", e);
        }
    }

    public void checkSCloudGDPRError() {
        Log.i(TAG, "getSCloudGDPRError()");
        if (mIUHostManager == null) {
            return;
        }
        try {
            mIUHostManager.checkSCloudGDPRError();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no null check. A null service shows up as a NullPointerException, which the catch-all
     * logs and swallows.
     */
    public void clearBNRSharePrefData() {
        try {
            mIUHostManager.clearBNRSharePrefData();
            Log.i(TAG, "clearBNRSharePrefData(): clear BNR  share pref data ");
        } catch (Exception e) {
            Log.e(TAG, "Exception in clearBNRSharePrefData with " + e.getMessage());
        }
    }

    /**
     * Has no null check, and only RemoteException is caught, so a null service throws to the
     * caller.
     */
    public void clearPreference(final String prefName) {
        try {
            mIUHostManager.clearPreference(prefName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void clearSAPrefData() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.clearSAPrefData();
            }
            // This log runs even when the service was null and nothing was cleared.
            getInstance().logging(TAG, "clearSAPrefData() ended...");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void cmdSATokenTestMode(final String mode, final int time) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.cmdSATokenTestMode(mode, time);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only messageID is used, and only in the log line. The connection itself is started by init()
     * with the application context.
     */
    public void connectHostManager(final String deviceId, final int messageID, final String jsonString) {
        Log.i(TAG, "gearoplugin connectHostManager");
        // The callback is stored before init() is called, so it is already in place if the
        // connection completes during or right after init().
        connectCallbackLocal = new ConnectCallbackLocal() {
            @Override
            public void onConnected() {
                Log.i(HostManagerInterface.getTag(), "onConnected()::mIUHostManager.sendJSONDataFromApp() - messageID : " + messageID);
                // disconnect again a few seconds after connecting
                HostManagerInterface.mDisconnectHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(HostManagerInterface.getTag(), "mDisconnectHandler - disconnect()");
                        HostManagerInterface.this.disconnect(HostManagerApplication.getAppContext());
                    }
                }, 5000L);
            }
        };
        this.init(HostManagerApplication.getAppContext());
    }

    public void copyHealthProviderLogToSdcard() {
        Log.i(TAG, "[DebugData] copyHealthProviderLogToSdcard()");
        try {
            if (mIUHostManager != null) {
                mIUHostManager.copyHealthProviderLogToSdcard();
            } else {
                Log.e(TAG, "[DebugData] copyHealthProviderLogToSdcard() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "[DebugData] copyHealthProviderLogToSdcard() exception:", e);
        }
    }

    /**
     * Returns null when the service is unavailable or the remote call fails.
     */
    public Bundle createSABundleFromPref(final String prefKey) {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.createSABundleFromPref(prefKey);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns false when the service is unavailable or the call fails.
     */
    public boolean dataChargeWarningInMenuVisibilityStatus() {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.dataChargeWarningInMenuVisibilityStatus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Has no null check and passes RemoteException on to the caller, so the service must already
     * be bound.
     */
    public void deleteAlarmRequestFromUI(final int[] alarmIds) throws RemoteException {
        mIUHostManager.deleteAlarmRequestFromUI(alarmIds);
    }

    public void deleteAllLogFiles() {
        Log.i(TAG, "[DebugData] deleteAllLogFiles()");
        try {
            if (mIUHostManager != null) {
                mIUHostManager.deleteAllLogFiles();
            } else {
                Log.e(TAG, "[DebugData] deleteAllLogFiles() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "[DebugData] deleteAllLogFiles() exception:", e);
        }
    }

    public void deleteImageList(final int actionId, final List<String> selectedImages) {
        try {
            BFLOG.d(TAG, "deleteImageList " + selectedImages);
            if (mIUHostManager != null) {
                mIUHostManager.deleteImageList(actionId, selectedImages);
            } else {
                BFLOG.e(TAG, "deleteImageList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in deleteImageList()" + e.getMessage());
        }
    }

    /**
     * Only starts the backup. Any failure to reach the service is logged and swallowed, with
     * nothing returned to the caller.
     */
    public void doBackup(final String filter, final String path, final String autoBackupHour) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.doBackup(filter, path, autoBackupHour);
            } else {
                Log.e(TAG, "doBackup() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in doBackup()", e);
        }
    }

    public void doGSIMStatusLog(final String msg) {
        Log.i(TAG, "doGSIMStatusLog");
        try {
            if (mIUHostManager != null) {
                mIUHostManager.doGSIMStatusLog(msg);
            } else {
                Log.i(TAG, "mIUHostManager is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only starts the restore. Any failure to reach the service is logged and swallowed, with
     * nothing returned to the caller.
     */
    public void doRestore(final String backupId, final List<String> filter, final List<String> path, final String restoreId) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.doRestore(backupId, filter, path, restoreId);
            } else {
                Log.e(TAG, "doRestore - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in doRestore", e);
        }
    }

    /**
     * Returns null when the service is not bound or the call throws RemoteException.
     */
    public AdvancedFeatures getAdvancedFeatures() {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getAdvancedFeatures();
            }
            Log.i(TAG, "getAdvancedFeatures() - mIUHostManager not available");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has no null check and passes RemoteException on. The cast requires the service to return an
     * ArrayList; any other List type throws ClassCastException here.
     */
    public ArrayList<BandAlarm> getAllBandAlarms() throws RemoteException {
        return (ArrayList<BandAlarm>) mIUHostManager.getAllBandAlarms();
    }

    /**
     * Only triggers the request. Results are delivered through the listener, not returned.
     */
    public void getAllInfo() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getAllInfo();
            } else {
                BFLOG.e(TAG, "getAllInfo() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getAllInfo()" + e);
        }
    }

    /**
     * Returns null when the service is null or the call fails.
     */
    public String getAppSettingString(final String deviceId, final String settingFileName) {
        Log.i(TAG, "getAppSettingString() settingFileName = " + settingFileName + ", deviceID = " + deviceId);
        String settingString = null;
        try {
            if (mIUHostManager != null) {
                settingString = mIUHostManager.getAppSettingString(deviceId, settingFileName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return settingString;
    }

    /**
     * Returns null, not an empty array, when the service is null or the call fails.
     */
    public String[] getAppsData(final String deviceId) {
        Log.i(TAG, "getAppsData()");
        String[] appsData = null;
        try {
            if (mIUHostManager != null) {
                appsData = mIUHostManager.getAppsData(deviceId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return appsData;
    }

    /**
     * Never returns null. Callers get an empty array when the service is null or the call throws.
     */
    public int[] getAppsListFromSharedPref(final String key) {
        try {
            Log.i(TAG, "(App)HostManagerInterface.java::getAppsListFromSharedPref()");
            if (mIUHostManager != null) {
                return mIUHostManager.getAppsListFromSharedPref(key);
            }
        } catch (NullPointerException | RemoteException e) {
            e.printStackTrace();
        }
        return new int[0];
    }

    public void getBackupDevicesForDelete() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBackupDevicesForDelete();
            } else {
                Log.e(TAG, "getBackupDevicesForDelete() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in getBackupDevicesForDelete()", e);
        }
    }

    public void getBackupDevicesForRestore(final String filter) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBackupDevicesForRestore(filter);
            } else {
                Log.e(TAG, "getBackupDevicesForRestore - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in getBackupDevicesForRestore", e);
        }
    }

    /**
     * Returns null when the service is null or the call throws.
     */
    public String getBackupFailedList() {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getBackupFailedList();
            }
            Log.e(TAG, "getBackupFailedList - mIUHostManager==null");
        } catch (Exception e) {
            Log.e(TAG, "exception in getBackupFailedList", e);
        }
        return null;
    }

    public void getBackupItemList() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBackupItemList();
            } else {
                Log.e(TAG, "getBackupItemList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in getBackupItemList()", e);
        }
    }

    /**
     * Has no null check and passes RemoteException on. The service must already be bound.
     */
    public BandAlarm getBandAlarmByAlarmId(final int alarmId) throws RemoteException {
        return mIUHostManager.getBandAlarmByAlarmId(alarmId);
    }

    /**
     * Only triggers the request. Results are delivered through the listener, not returned.
     */
    public void getBandFaceInstallationStatus() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBandFaceInstallationStatus();
            } else {
                BFLOG.e(TAG, "getBandFaceInstallationStatus() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getBandFaceInstallationStatus()" + e);
        }
    }

    /**
     * Forwards to getBandFaces(). The result comes back asynchronously rather than as a return
     * value.
     */
    public void getBandFaceList() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBandFaces();
            } else {
                BFLOG.e(TAG, "getBandFaceBandFaceList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getBandFaceBandFaceList()" + e);
        }
    }

    public void getBandFaceProductList() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBandFaceProductList();
            } else {
                BFLOG.e(TAG, "getBandFaceProductList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getBandFaceProductList()");
        }
    }

    /**
     * Returns 0 both when the service is null and when the call fails, so callers cannot tell
     * either case from a real state of 0.
     */
    public int getCurrentBNRState() {
        try {
            if (mIUHostManager != null) {
                Log.i(TAG, "getBNRCurrentState");
                return mIUHostManager.getCurrentBNRState();
            }
            Log.e(TAG, "getBNRCurrentState() - mIUHostManager==null");
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "exception in getBNRCurrentState()", e);
            return 0;
        }
    }

    public void getCurrentBandFace() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getCurrentBandFace();
            } else {
                BFLOG.e(TAG, "getCurrentBandFace() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getCurrentBandFace()" + e);
        }
    }

    public void getCurrentOrderList() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getCurrentOrderList();
            } else {
                BFLOG.e(TAG, "getCurrentOrderList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getCurrentOrderList()" + e);
        }
    }

    public void getCurrentOrderType() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getCurrentOrderType();
            } else {
                BFLOG.e(TAG, "getCurrentOrderType() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getCurrentOrderType()");
        }
    }

    public String getCurrentRestoreDeviceId() {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getCurrentRestoreDeviceId();
            }
            Log.e(TAG, "getCurrentRestoreDeviceId - mIUHostManager==null");
        } catch (Exception e) {
            Log.e(TAG, "exception in getCurrentRestoreDeviceId", e);
        }
        // Returns an empty string rather than null when the service is unavailable or the call
        // fails.
        return "";
    }

    /**
     * Returns false both when the service is unavailable and when the remote call throws.
     */
    public boolean getDimScreenPreference() {
        boolean dimScreen = false;
        if (mIUHostManager == null) {
            return false;
        }
        try {
            dimScreen = mIUHostManager.getDimScreenPreference();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return dimScreen;
    }

    /**
     * Returns null when the service is unavailable or the call fails.
     */
    public DisplaySetting getDisplaySetting() {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getDisplaySetting();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 when the service is null or the call fails, the same value a real 0 setting would
     * give.
     */
    public int getDownloadUpdateAutomatically() {
        int value = 0;
        try {
            if (mIUHostManager != null) {
                value = mIUHostManager.getDownloadUpdateAutomatically();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    public void getEditInfo(final int actionId) {
        try {
            BFLOG.d(TAG, "getEditInfo " + actionId);
            if (mIUHostManager != null) {
                mIUHostManager.getEditInfo(actionId);
            } else {
                BFLOG.e(TAG, "getEditInfo() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getEditInfo()" + e.getMessage());
        }
    }

    /**
     * Returns 0 when the service is null or the call fails, so callers cannot tell a failure from
     * a status of 0.
     */
    public int getFOTAStatus() {
        int status = 0;
        try {
            if (mIUHostManager != null) {
                status = mIUHostManager.getFOTAStatus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Hands back the listener held by the base class, which may still be null if it has not been
     * set yet.
     */
    @Override
    public IHostManagerListener getHMListener() {
        Log.i(TAG, "iu::gearoplugin getHMListener = " + this.mIHMListener);
        return this.mIHMListener;
    }

    /**
     * Returns true when the service is null or the call fails, whatever defaultValue is. Only a
     * successful call honours defaultValue.
     */
    public boolean getHMPrefBoolean(final String prefName, final String key, final boolean defaultValue) {
        if (mIUHostManager != null) {
            try {
                return mIUHostManager.getHMPrefBoolean(prefName, key, defaultValue);
            } catch (RemoteException e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

    /**
     * Unlike getHMPrefBoolean, this returns false when the service is null or the call fails, and
     * ignores defaultValue in those cases.
     */
    public boolean getHMPreferenceBoolean(final String deviceId, final String prefName, final String key, final boolean defaultValue) {
        boolean value = false;
        if (mIUHostManager == null) {
            return false;
        }
        try {
            value = mIUHostManager.getHMPreferenceBoolean(deviceId, prefName, key, defaultValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns null when the service is null or the call fails. Only RemoteException is caught.
     */
    public HandWashData getHandWashData() {
        HandWashData handWashData = null;
        try {
            if (mIUHostManager != null) {
                handWashData = mIUHostManager.getHandWashData();
                Log.i(TAG, "getHandWashData: handwashdata : " + handWashData);
            } else {
                android.util.Log.i(TAG, "getHandWashData: iuhostmanager null!");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getHandWashData: Error: ", e);
        }
        return handWashData;
    }

    /**
     * Returns false when the service is null or the call throws.
     */
    public boolean getHealthLogDumpStatus() {
        Log.i(TAG, "getHealthLogDumpStatus");
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getHealthLogDumpStatus();
            }
            Log.e(TAG, "getHealthLogDumpStatus() - mIUHostManager==null");
        } catch (Exception e) {
            Log.e(TAG, "getHealthLogDumpStatus() exception:", e);
        }
        return false;
    }

    /**
     * Returns null when the service is null or the call fails. A NullPointerException raised
     * inside the call is also swallowed.
     */
    public DeviceInfo getHostStatus() {
        Log.i(TAG, "ST::getHostStatus()");
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getHostStatus();
            }
            Log.e(TAG, "ST::getHostStatus::mIUHostManager is null");
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the service is null or any exception occurs.
     */
    public byte[] getImageByteArray(String appName, String resolution) {
        Log.i(TAG, "getImageByteArray() imageFileName = " + resolution);
        byte[] bytes = null;
        try {
            if (this.mIUHostManager != null) {
                bytes = this.mIUHostManager.getImageByteArray(appName, resolution);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}

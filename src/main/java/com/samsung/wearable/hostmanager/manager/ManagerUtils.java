package com.samsung.wearable.hostmanager.manager;

import com.samsung.wearable.hostmanager.exception.DeviceNotSupportedException;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.setup.SetupManager;
import com.samsung.wearable.hostmanager.utils.Log;

/**
 * Static lookups from a device id to that device's managers through WearableDeviceFactory.
 */
public class ManagerUtils {

    private static final String TAG = ManagerUtils.class.getSimpleName();

    /**
     * Static and shared by all callers. It stays null until setConnectedDevice is called.
     */
    private static String connectedDevice;

    public static IBackupRestoreManager getBackupRestoreManager(String deviceId)
            throws DeviceNotSupportedException {
        IBackupRestoreManager backupRestoreManager;
        DeviceManager deviceManager = WearableDeviceFactory.getInstance()
                .getDeviceManager(deviceId);
        // A null DeviceManager is logged and turned into a null result rather than an exception.
        if (deviceManager != null) {
            backupRestoreManager = deviceManager.getBackupRestoreManager();
        } else {
            Log.e(TAG, "DeviceManager is null");
            backupRestoreManager = null;
        }
        return backupRestoreManager;

    }

    /**
     * The instance is chosen by connectedDevice, not by the deviceId argument. The result is null
     * until setConnectedDevice has been called.
     */
    public static INotificationManager getNotificationManager(String deviceId) {
        INotificationManager notificationManager = null;
        if (connectedDevice != null) {
            notificationManager = NotificationManager.getInstance(connectedDevice);
        }
        return notificationManager;
    }

    /**
     * Unlike the other getters, this catches an unsupported-device exception and returns null
     * instead of throwing.
     */
    public static SetupManager getSetupMgr(String deviceId) {
        SetupManager setupMgr = null;

        try {
            DeviceManager deviceManager =  WearableDeviceFactory.getInstance().getDeviceManager(deviceId);
            if(deviceManager!= null) {
                setupMgr = (SetupManager)deviceManager.getSetupManager();
            } else {
                Log.e(TAG, "DeviceManager is null");
            }

        } catch (DeviceNotSupportedException e) {
            e.printStackTrace();
        }


        return setupMgr;
    }

    public static IStatusManager getStatusManager(String deviceId)
            throws DeviceNotSupportedException {
        IStatusManager statusManager;
        DeviceManager deviceManager = WearableDeviceFactory.getInstance()
                .getDeviceManager(deviceId);
        if (deviceManager != null) {
            statusManager = deviceManager.getStatusManager();
        } else {
            Log.e(TAG, "DeviceManager is null");
            statusManager = null;
        }

        return statusManager;

    }

    public static void setConnectedDevice(String deviceId) {
        connectedDevice = deviceId;
    }

}

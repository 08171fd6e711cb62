package com.samsung.wearable.hostmanager.manager;

import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.setup.GearSetupManager;
import com.samsung.wearable.hostmanager.status.GearStatusManager;
import com.samsung.wearable.hostmanager.utils.Log;

public class GearDeviceManager extends DeviceManager {

    private static final String TAG = GearDeviceManager.class.getSimpleName();

    private String mDeviceID;

    public GearDeviceManager(String deviceId) {
        super();
        // The id is stored before initManagers runs, because the status and setup managers are
        // built from it during construction.
        mDeviceID = deviceId;

        initManagers(mDeviceID);
    }

    @Override
    public IBackupRestoreManager getBackupRestoreManager() {
        Log.d(TAG, "getBackupRestoreManager");
        // Always null, so ManagerUtils.getBackupRestoreManager also yields null for Gear devices.
        return null;
    }

    @Override
    public String getDeviceManagerType() {
        return "Gear";
    }

    @Override
    public INotificationManager getNotificationManager() {
        Log.d(TAG, "getNotificationManager");
        // Locking on this makes concurrent callers share one instance and keeps two threads from
        // initializing it together.
        synchronized (this) {
            // A null or empty id yields null rather than a manager keyed by an unusable id.
            if (mDeviceID == null || mDeviceID.isEmpty()) {
                Log.d(TAG, "getNotificationManager - mDevice is not valid : " + mDeviceID);
                return null;
            }
            if (mINotificationManager == null) {
                Log.d(TAG, "try to create new object");
                // Created lazily on the first request; later calls reuse this cached reference.
                mINotificationManager = NotificationManager.getInstance(mDeviceID);
            } else {
                // A cached instance that reports itself uninitialized is re-initialized in place,
                // not replaced.
                if (!mINotificationManager.isInitialized()) {
                    Log.d(TAG, "is not initialized.");
                    mINotificationManager.initNotificationManager();
                }
            }
        }

        return mINotificationManager;
    }

    @Override
    public ISetupManager getSetupManager() {
        return mISetupManager;
    }

    @Override
    public IStatusManager getStatusManager() {
        return mIStatusManager;
    }

    @Override
    public void initManagers(String deviceId) {
        Log.d(TAG, "initManagers");
        mIStatusManager = new GearStatusManager(deviceId);
        mISetupManager = new GearSetupManager(deviceId);
    }

    @Override
    public INotificationManager restoreNotificationManager() {
        Log.d(TAG, "restoreNotificationManager");

        INotificationManager notificationManager = getNotificationManager();

        // restore runs only when a valid device id produced a manager; otherwise null is returned.
        if (notificationManager != null) {
            mINotificationManager.restore();
        }

        return mINotificationManager;
    }
}

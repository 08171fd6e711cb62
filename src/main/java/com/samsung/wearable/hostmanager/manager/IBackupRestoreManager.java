package com.samsung.wearable.hostmanager.manager;

import android.os.Handler;

public abstract class IBackupRestoreManager {

    /**
     * Final and set once by the constructor, so a manager stays bound to a single device id.
     */
    public final String mDeviceId;

    public IBackupRestoreManager(String deviceId) {
        mDeviceId = deviceId;
    }

    public abstract String getConnectedDeviceType();

    public abstract void onReadyRestore(int priority);

    public abstract void onSystemBackupRequest(int priority);

    public abstract void setListener(Handler mainHandler);

    public abstract void startReset();

    public abstract void unregisterReceiver();

}

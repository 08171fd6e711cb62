package com.samsung.wearable.hostmanager.manager;

/**
 * Base for one device's sub-managers. Subclasses fill the protected fields, and the getters can
 * return null, as GearDeviceManager does for backup/restore.
 */
public abstract class DeviceManager {

    protected ISetupManager mISetupManager;

    protected IStatusManager mIStatusManager;

    protected IBackupRestoreManager mIBackupRestoreManager;

    protected INotificationManager mINotificationManager;

    public abstract IBackupRestoreManager getBackupRestoreManager();

    public abstract String getDeviceManagerType();

    public abstract INotificationManager getNotificationManager();

    public abstract ISetupManager getSetupManager();

    public abstract IStatusManager getStatusManager();

    public abstract void initManagers(String deviceId);

    public abstract INotificationManager restoreNotificationManager();
}

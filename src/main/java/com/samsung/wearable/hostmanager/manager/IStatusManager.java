package com.samsung.wearable.hostmanager.manager;

import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.status.HostDevice;

/**
 * Built per device id by GearDeviceManager.initManagers and returned unchanged by
 * ManagerUtils.getStatusManager.
 */
public interface IStatusManager {

    public void clear();

    HostDevice getHostDevice();

    public DeviceInfo getHostStatus();

    String getTimeStamp();

    public DeviceInfo getWearableStatus();

    boolean hasWearableStatus();

    boolean isChangedHostStatus();

    public boolean refreshWearableDevices();

    void setModelName(String modelName);

    void setTimeStamp(String timeStamp);

    boolean syncWearableStatus();

}

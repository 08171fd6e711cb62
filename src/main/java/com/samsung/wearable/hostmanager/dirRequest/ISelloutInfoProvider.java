package com.samsung.wearable.hostmanager.dirRequest;

import java.util.Date;

/**
 * Stored sell-out report state: per-device status and dates, the heartbeat the server last
 * returned and the heartbeat alarm's timing.
 */
public interface ISelloutInfoProvider {
    Date getAccessorryConnectionDateTime(String deviceId);

    Date getAccessorryTimeStamp(String deviceId);

    DeviceHeartBeat getDeviceHeartBeat();

    long getHeartBeatAlarmInterval();

    long getNextHeartBeatAlarmTime();

    boolean getSelloutStatus(String btAddress);

    boolean updateSelloutStatus(String btAddress, boolean selloutStatus);

    boolean resetSellOutData(String deviceId);

    boolean updateAccessorryConnectionDateTime(String deviceId, Date accessorryConnectionDate);

    boolean updateAccessorryTimeStamp(String deviceId, Date timeStamp);

    boolean updateDeviceHeartBeat(DeviceHeartBeat deviceHeartBeat);

    boolean updateHeartBeatAlarmInterval(long heartBeatAlarmInterval);

    boolean updateNextHeartBeatAlarmTime(long nextHeartBeatAlarmTimeInMs);
}

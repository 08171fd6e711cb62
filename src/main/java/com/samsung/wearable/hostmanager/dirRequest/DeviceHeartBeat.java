package com.samsung.wearable.hostmanager.dirRequest;

/**
 * Heartbeat terms the DIR server hands back after a report: the token for the next heartbeat,
 * the cycle in days and an optional time-of-day range ("HH:mm") in which the heartbeat is sent.
 * Stored as JSON by SelloutInfoProvider.
 */
public class DeviceHeartBeat {
    public String accessToken = "";
    public int cycle = 7;
    public String timeRangeFrom = "";
    public String timeRangeTo = "";
}

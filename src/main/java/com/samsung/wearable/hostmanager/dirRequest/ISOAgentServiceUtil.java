package com.samsung.wearable.hostmanager.dirRequest;

/**
 * Entry of the sell-out report (DIR) requests: a device is ready to be reported.
 */
public interface ISOAgentServiceUtil {
    void onDeviceReady(DirRequest dirRequest);
}

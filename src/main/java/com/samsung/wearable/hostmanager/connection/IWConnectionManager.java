/*
 * Declares how wearables are connected, disconnected and queried by Bluetooth address. The four
 * int-returning operations each take an address plus a connection type, while the getters report
 * the last connected, currently connected and AC-mode device addresses.
 */
package com.samsung.wearable.hostmanager.connection;

public interface IWConnectionManager {
    int cancelConnect(String deviceAddress, int connType);
    int connectWearable(String deviceAddress, int connType);
    int disconnectWearable(String deviceAddress, int connType);
    int manageConnectionInfo(String deviceAddress, int connType);
    void setAutoSwitchOffOn(String deviceAddress, boolean isSAPConn);
    boolean isConnected(String deviceAddress);
    boolean isConnectedOrConnecting();
    void startCallService(String callOriginator);
    boolean unregisterDevice(String deviceAddress);
    String getLastConnectedBtAddress();
    String getConnectedBTAddress();
    String getACModeDeviceAddress();
}

/*
 * Holds the state of one connected device: connection flag, model number and name, Bluetooth
 * address and name, and a numeric type. Plain getters and setters expose it, and
 * SharedPreferencesHelper stores it as Gson JSON.
 */
package com.samsung.wearable.providers.sahealthdataprovider.util;

public class ConnectedDeviceInfo {
    /**
     * Gson uses these field names as JSON keys, so renaming one drops that value from stored
     * device info. Unset fields stay false, null or 0.
     */
    private boolean isConnected = false;
    private String modelNumber = null;
    private String modelName = null;
    private String btaddress = null;
    private String btname = null;
    private int device_type = 0;


    public String getBtAddress() {
        return btaddress;
    }

    public String getBtName() {
        return btname;
    }

    public int getDeviceType() {
        return device_type;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setBtAddress(String btaddress) {
        this.btaddress = btaddress;
    }

    public void setBtName(String btname) {
        this.btname = btname;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setDeviceType(int device_type) {
        this.device_type = device_type;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    /**
     * Prints only connection state and type, leaving out address, names and model.
     */
    @Override
    public String toString() {
        return "connection : " + isConnected + ", deviceType : " + device_type;
    }
}

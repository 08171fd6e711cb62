// Stand-in for the vendor platform's battery record of a companion device (phone, earbuds, ring); no registry serves it.
package com.samsung.android.os;

public class SemCompanionDeviceBatteryInfo {
    private String address;
    private String deviceName;
    private int deviceType;
    private int batteryLevel;
    private int batteryStatus;
    private int extraBatteryLevelLeft;
    private int extraBatteryLevelRight;
    private int extraBatteryLevelCradle;
    private int extraBatteryStatusLeft;
    private int extraBatteryStatusRight;
    private int extraBatteryStatusCradle;

    public SemCompanionDeviceBatteryInfo(String address, String deviceName, int deviceType,
            int batteryLevel, int batteryStatus) {
        this.address = address;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.batteryLevel = batteryLevel;
        this.batteryStatus = batteryStatus;
    }

    public String getAddress() { return address; }
    public String getDeviceName() { return deviceName; }
    public int getDeviceType() { return deviceType; }
    public int getBatteryLevel() { return batteryLevel; }
    public int getBatteryStatus() { return batteryStatus; }
    public int getExtraBatteryLevelLeft() { return extraBatteryLevelLeft; }
    public int getExtraBatteryLevelRight() { return extraBatteryLevelRight; }
    public int getExtraBatteryLevelCradle() { return extraBatteryLevelCradle; }
    public int getExtraBatteryStatusLeft() { return extraBatteryStatusLeft; }
    public int getExtraBatteryStatusRight() { return extraBatteryStatusRight; }
    public int getExtraBatteryStatusCradle() { return extraBatteryStatusCradle; }
}

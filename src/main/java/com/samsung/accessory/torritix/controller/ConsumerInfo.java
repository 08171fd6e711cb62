/*
 * Holds one CopyCommand record describing an accessory: its device ID, model, sales code, firmware
 * and display data, plus a status value. The record either comes prebuilt from FotaVersionProvider
 * or is filled from the constructor arguments. Every getter and setStatus read or write that
 * record directly, so changes show up through getAccessoryInfo too.
 */
package com.samsung.accessory.torritix.controller;

import accessory.CopyCommand;

import device.FotaVersionProvider;

import preferences.AutoUpdatePreferences;

public class ConsumerInfo {
    CopyCommand accessoryInfo;

    public ConsumerInfo(String deviceID, String modelNumber, String salesCode, String firmwareVersion,
            String displayName, String regionCode) {

        // Passes false for auto-update, so this constructor also writes that preference.
        this(deviceID, modelNumber, salesCode, firmwareVersion, displayName, regionCode, false);
    }

    public ConsumerInfo() {
        // This is the one constructor that takes its record from FotaVersionProvider and leaves
        // the auto-update preference untouched.
        this.accessoryInfo = new FotaVersionProvider().create();
    }

    public ConsumerInfo(String deviceID, String modelNumber, String salesCode, String firmwareVersion,
            String displayName, String regionCode, boolean isAutoUpdateEnabled) {
        accessoryInfo = new CopyCommand();
        // Each null argument becomes an empty string, so none of the six fields set here is ever
        // null.
        if (deviceID == null) {
            deviceID = "";
        }
        
        accessoryInfo.setDeviceId(deviceID);
        if (firmwareVersion == null) {
            firmwareVersion = "";
        }

        accessoryInfo.setFirmwareVersion(firmwareVersion);
        if (modelNumber == null) {
            modelNumber = "";
        }

        accessoryInfo.setModelNumber(modelNumber);
        if (salesCode == null) {
            salesCode = "";
        }

        accessoryInfo.setSalesCode(salesCode);
        if (displayName == null) {
            displayName = "";
        }

        accessoryInfo.setDisplayName(displayName);
        if (regionCode == null) {
            regionCode = "";
        }

        accessoryInfo.setRegionCode(regionCode);

        // A static preference that the object does not keep. Building a ConsumerInfo with either
        // argument-taking constructor overwrites it for everyone who reads it.
        AutoUpdatePreferences.setAutoUpdateEnabled(isAutoUpdateEnabled);
    }

    public CopyCommand getAccessoryInfo() {
        return accessoryInfo;
    }

    public String getDeviceId() {
        return accessoryInfo.getDeviceId();
    }

    public String getFirmwareVersion() {
        return accessoryInfo.getFirmwareVersion();
    }

    public String getModelNumber() {
        return accessoryInfo.getModelNumber();
    }

    public String getSalesCode() {
        return accessoryInfo.getSalesCode();
    }

    public int getStatus() {
        return accessoryInfo.getStatus();
    }

    /**
     * Changes the shared record, not a copy.
     */
    public void setStatus(int status) {
        accessoryInfo.setStatus(status);
    }

}

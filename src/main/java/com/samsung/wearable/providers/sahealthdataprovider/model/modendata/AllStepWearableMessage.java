/*
 * Wraps a step back-sync body with the device number, version and receiver value that travel with
 * it.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

public class AllStepWearableMessage {
    private Integer mDevice;

    /**
     * Starts at 1 for every new message and changes only through setRNReceiver.
     */
    private Integer mRNReceiver = 1;
    private Double mVersion;
    private AllStepBackSyncWMBody mAllStepBackSyncData;

    /**
     * Sets the device, version and body; the receiver keeps its default of 1.
     */
    public AllStepWearableMessage(String sender, Integer device, Double version, AllStepBackSyncWMBody allStepBackSyncData) {
        this.mDevice = device;
        this.mVersion = version;
        this.mAllStepBackSyncData = allStepBackSyncData;
    }

    public AllStepBackSyncWMBody getAllStepBackSyncData() {
        return mAllStepBackSyncData;
    }

    public Integer getDevice() {
        return mDevice;
    }

    public Integer getRNReceiver() {
        return mRNReceiver;
    }

    public Double getVersion() {
        return mVersion;
    }

    public void setDevice(Integer mDevice) {
        this.mDevice = mDevice;
    }

    public void setRNReceiver(Integer RNReceiver) {
        this.mRNReceiver = RNReceiver;
    }

    /**
     * Replaces the same body that getAllStepBackSyncData returns, even though the setter has a
     * different name.
     */
    public void setRemoteNotificationBody(AllStepBackSyncWMBody allStepBackSyncData) {
        this.mAllStepBackSyncData = allStepBackSyncData;
    }

    public void setVersion(Double mVersion) {
        this.mVersion = mVersion;
    }
}

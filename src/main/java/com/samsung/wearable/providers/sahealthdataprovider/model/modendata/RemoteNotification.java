/*
 * Holds a remote notification as four values: a receiver code, a device value, a version and a
 * RemoteNotificationBody. The constructor works out the receiver code from the package name it is
 * given and stores the other three as passed. Any field can be replaced later through its setter.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

public class RemoteNotification {
    private Integer mDevice;
    private Integer mRNReceiver;
    private Double mVersion;
    private RemoteNotificationBody mRemoteNotificationBody;

    public RemoteNotification(String pkgName, Integer device, Double version, RemoteNotificationBody remoteNotificationBody) {
        // The receiver code comes from substrings of pkgName. A name containing "together" gives
        // 1; otherwise a name containing "water" gives 2. Because "together" is tested first, a
        // name holding both gets 1. Any other name leaves mRNReceiver null. A null pkgName throws
        // NullPointerException here, before any field is set.
        if (pkgName.contains("together")) {
            this.mRNReceiver = 1;
        } else if (pkgName.contains("water")) {
            this.mRNReceiver = 2;
        }
        this.mDevice = device;
        this.mVersion = version;
        this.mRemoteNotificationBody = remoteNotificationBody;
    }

    /**
     * @return The device
     */
    public Integer getDevice() {
        return mDevice;
    }

    /**
     * @param mDevice The device
     */
    public void setDevice(Integer mDevice) {
        this.mDevice = mDevice;
    }

    /**
     * @return The RNReceiver
     */
    public Integer getRNReceiver() {
        return mRNReceiver;
    }

    /**
     * @param mRNReceiver The RNReceiver
     */
    public void setRNReceiver(Integer mRNReceiver) {
        this.mRNReceiver = mRNReceiver;
    }

    /**
     * @return The remoteNotificationBody
     */
    public RemoteNotificationBody getRemoteNotificationBody() {
        return mRemoteNotificationBody;
    }

    /**
     * @param remoteNotificationBody The remoteNotificationBody
     */
    public void setRemoteNotificationBody(RemoteNotificationBody remoteNotificationBody) {
        this.mRemoteNotificationBody = remoteNotificationBody;
    }

    /**
     * @return The version
     */
    public Double getVersion() {
        return mVersion;
    }

    /**
     * @param mVersion The version
     */
    public void setVersion(Double mVersion) {
        this.mVersion = mVersion;
    }


}

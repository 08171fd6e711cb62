/*
 * Holds a wearable message as four values: a receiver code, a device value, a version and an
 * SPSMWearableMessageBody. The constructor works out the receiver code from the package name and
 * stores the other three as passed. Setters can replace any of them afterwards.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

public class SPSMWearableMessage {

    private Integer mRNReceiver;
    private Integer mDevice;
    private Double mVersion;
    private SPSMWearableMessageBody mSpsmWearableMessageBody;

    public SPSMWearableMessage(String pkgName, Integer device, Double version, SPSMWearableMessageBody spsmWearableMessageBody) {
        // The receiver code is 4 when pkgName contains the home package string tested here, and 0
        // otherwise. Unlike RemoteNotification, this constructor never leaves the field null. A
        // name that only extends that string, with a longer suffix after "home", still gives 4
        // because this is a substring test. A null pkgName throws NullPointerException.
        if (pkgName.contains("com.samsung.wear.app.shealth.home")) {
            this.mRNReceiver = 4;
        } else {
            this.mRNReceiver = 0;
        }
        this.mDevice = device;
        this.mVersion = version;
        this.mSpsmWearableMessageBody = spsmWearableMessageBody;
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
     * @return The spsmWearableMessageBody
     */
    public SPSMWearableMessageBody getSpsmWearableMessageBody() {
        return mSpsmWearableMessageBody;
    }

    /**
     * @param spsmWearableMessageBody The spsmWearableMessageBody
     */
    public void setSpsmWearableMessageBody(SPSMWearableMessageBody spsmWearableMessageBody) {
        this.mSpsmWearableMessageBody = spsmWearableMessageBody;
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

/*
 * Wraps an OnDemandMeasureWMBody together with a receiver number, device and version. The receiver
 * number is chosen once in the constructor from the package name and can be replaced later through
 * setRNReceiver; the body is held by reference, not copied.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

public class OnDemandMeasureWearableMessage {

    private Integer mRNReceiver;

    private Integer mDevice;

    private Double mVersion;

    private OnDemandMeasureWMBody mOnDemandMeasureWMBody;

    /**
     * packageName must be non-null, since contains is called on it; because the test is a
     * substring match, any longer name that contains the handler name also gets 5.
     */
    public OnDemandMeasureWearableMessage(String packageName, Integer device, Double version, OnDemandMeasureWMBody onDemandMeasureWearableMessageBody) {
        // Messages for the remote deep link handler go to receiver 5, everything else to 0
        if (packageName.contains("com.samsung.android.wear.shealth.message_handler.remote_deep_link")) {
            this.mRNReceiver = 5;
        } else {
            this.mRNReceiver = 0;
        }
        this.mDevice = device;
        this.mVersion = version;
        this.mOnDemandMeasureWMBody = onDemandMeasureWearableMessageBody;
    }

    public Integer getDevice() {
        return mDevice;
    }

    public OnDemandMeasureWMBody getOnDemandMeasureWMBody() {
        return mOnDemandMeasureWMBody;
    }

    public Integer getRNReceiver() {
        return mRNReceiver;
    }

    public Double getVersion() {
        return mVersion;
    }

    public void setDevice(Integer device) {
        this.mDevice = device;
    }

    public void setOnDemandMeasureWMBody(OnDemandMeasureWMBody onDemandMeasureWearableMessageBody) {
        this.mOnDemandMeasureWMBody = onDemandMeasureWearableMessageBody;
    }

    public void setRNReceiver(Integer RNReceiver) {
        this.mRNReceiver = RNReceiver;
    }

    public void setVersion(Double version) {
        this.mVersion = version;
    }
}

/*
 * Holds one device's sync metadata as a Gson-mapped bean: a device identifier, a type code, start,
 * end, last-sync and reset timestamps, a version number and a flag marking the final chunk of a
 * transfer. Each field carries a @SerializedName, so JSON keys such as "device_type" map onto the
 * m-prefixed fields whatever the Java names are. Getters and setters only read and write fields,
 * and nothing is validated, so zero times or a null device pass through unchanged.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("device")
    private String mDevice;
    @SerializedName("device_type")
    private int mDeviceType;
    @SerializedName("end_time")
    private long mEndTime;
    @SerializedName("last_sync_time")
    private long mLastSyncTime;
    @SerializedName("reset_time")
    private long mResetTime;
    @SerializedName("start_time")
    private long mStartTime;
    @SerializedName("version")
    private double mVersion;
    /**
     * Starts true, so an object built in code counts as the last chunk until setIsLastChunk(false)
     * runs. The class keeps the implicit no-arg constructor, so Gson runs this initializer, and a
     * JSON body lacking "is_last_chunk" also reads as true.
     */
    @SerializedName("is_last_chunk")
    private boolean mIsLastChunk = true;

    public String getDevice() {
        return mDevice;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public long getLastSyncTime() {
        return mLastSyncTime;
    }

    public long getResetTime() {
        return mResetTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public double getVersion() {
        return mVersion;
    }

    public boolean isIsLastChunk() {
        return mIsLastChunk;
    }

    public void setDevice(String mDevice) {
        this.mDevice = mDevice;
    }

    public void setDeviceType(int mDeviceType) {
        this.mDeviceType = mDeviceType;
    }

    public void setEndTime(long mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setIsLastChunk(boolean mIsLastChunk) {
        this.mIsLastChunk = mIsLastChunk;
    }

    public void setLastSyncTime(long mLastSyncTime) {
        this.mLastSyncTime = mLastSyncTime;
    }

    public void setResetTime(long mResetTime) {
        this.mResetTime = mResetTime;
    }

    public void setStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setVersion(double mVersion) {
        this.mVersion = mVersion;
    }

}

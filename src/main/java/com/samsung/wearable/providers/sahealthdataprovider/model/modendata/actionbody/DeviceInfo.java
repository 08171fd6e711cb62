package com.samsung.wearable.providers.sahealthdataprovider.model.modendata.actionbody;

import serialization.CommandFactory;

public class DeviceInfo {
    @CommandFactory("device")
    private String mDevice;
    @CommandFactory("device_type")
    private int mDeviceType;
    @CommandFactory("end_time")
    private long mEndTime;
    @CommandFactory("last_sync_time")
    private long mLastSyncTime;
    @CommandFactory("reset_time")
    private long mResetTime;
    @CommandFactory("start_time")
    private long mStartTime;
    @CommandFactory("version")
    private double mVersion;
    /**
     * Defaults to true, so a message that never calls setIsLastChunk reads as the final chunk.
     * Senders splitting data must set false on every chunk but the last.
     */
    @CommandFactory("is_last_chunk")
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

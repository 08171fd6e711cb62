/*
 * Holds a sleep goal record that Gson maps from JSON on top of CommonTrackerData. It has four Long
 * time values, each nullable when its key is missing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class SleepGoalTrackerData extends CommonTrackerData {
    /**
     * bed_time, set_time, sleep_time and wake_up_time are independent fields. No ordering between
     * them, and no unit, is enforced here.
     */
    @SerializedName("bed_time")
    private Long mBedTime;

    @SerializedName("set_time")
    private Long mSetTime;

    @SerializedName("sleep_time")
    private Long mSleepTime;

    @SerializedName("wake_up_time")
    private Long mWakeUpTime;

    public Long getBedTime() {
        return mBedTime;
    }

    public Long getSetTime() {
        return mSetTime;
    }

    public Long getSleepTime() {
        return mSleepTime;
    }

    public Long getWakeUpTime() {
        return mWakeUpTime;
    }

    public void setBedTime(Long mBedTime) {
        this.mBedTime = mBedTime;
    }

    public void setSetTime(Long mSetTime) {
        this.mSetTime = mSetTime;
    }

    public void setSleepTime(Long mSleepTime) {
        this.mSleepTime = mSleepTime;
    }

    public void setWakeUpTime(Long mWakeUpTime) {
        this.mWakeUpTime = mWakeUpTime;
    }
}

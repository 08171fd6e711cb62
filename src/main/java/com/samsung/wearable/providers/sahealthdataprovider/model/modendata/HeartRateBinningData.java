/*
 * Holds one heart-rate bin: a start and end time, plus the rate with its minimum and maximum over
 * that span, each mapped by Gson from its snake_case key. All fields are boxed and stay null when
 * their key is missing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class HeartRateBinningData {

    @SerializedName("end_time")
    private Long mEndTime;

    @SerializedName("heart_rate")
    private Integer mHeartRate;

    @SerializedName("heart_rate_max")
    private Integer mMaxHeartRate;

    @SerializedName("heart_rate_min")
    private Integer mMinHeartRate;

    @SerializedName("start_time")
    private Long mStartTime;

    public Long getEndTime() {
        return mEndTime;
    }

    public Integer getHeartRate() {
        return mHeartRate;
    }

    public Integer getMinHeartRate() {
        return mMinHeartRate;
    }

    public Long getStartTime() {
        return mStartTime;
    }

    /**
     * The maximum is read through getmMaxHeartRate and written through setMaxHeartRate, and both
     * use the field mapped from heart_rate_max.
     */
    public Integer getmMaxHeartRate() {
        return mMaxHeartRate;
    }

    public void setEndTime(Long mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setHeartRate(Integer mHeartRate) {
        this.mHeartRate = mHeartRate;
    }

    public void setMaxHeartRate(Integer mMaxHeartRate) {
        this.mMaxHeartRate = mMaxHeartRate;
    }

    public void setMinHeartRate(Integer mMinHeartRate) {
        this.mMinHeartRate = mMinHeartRate;
    }

    public void setStartTime(Long mStartTime) {
        this.mStartTime = mStartTime;
    }
}

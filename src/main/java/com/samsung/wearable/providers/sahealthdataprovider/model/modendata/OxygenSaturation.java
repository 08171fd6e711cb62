/*
 * Models one oxygen saturation reading as nullable Integer measurements plus a binning string,
 * each mapped to a JSON key by Gson beside whatever CommonTrackerData adds.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class OxygenSaturation extends CommonTrackerData {

    /**
     * Binning is held as one String rather than as a list of OxygenBinning objects, and this class
     * does not parse it.
     */
    @SerializedName("binning")
    private String mBinningData;

    @SerializedName("heart_rate")
    private Integer mHeartRate;

    @SerializedName("low_duration")
    private Integer mLowDuration;

    @SerializedName("max")
    private Integer mMax;

    @SerializedName("min")
    private Integer mMin;

    @SerializedName("spo2")
    private Integer mSpO2;

    @SerializedName("tag_id")
    private Integer mTagId;

    public String getBinningData() {
        return mBinningData;
    }

    public Integer getHeartRate() {
        return mHeartRate;
    }

    public Integer getLowDuration() {
        return mLowDuration;
    }

    public Integer getMax() {
        return mMax;
    }

    public Integer getMin() {
        return mMin;
    }

    public Integer getSpO2() {
        return mSpO2;
    }

    public Integer getTagId() {
        return mTagId;
    }

    public void setBinningData(String binningData) {
        this.mBinningData = binningData;
    }

    public void setHeartRate(Integer heartRate) {
        this.mHeartRate = heartRate;
    }

    public void setLowDuration(Integer lowDuration) {
        this.mLowDuration = lowDuration;
    }

    public void setMax(Integer max) {
        this.mMax = max;
    }

    public void setMin(Integer min) {
        this.mMin = min;
    }

    /**
     * The setter is spelled setSpo2 while the getter is getSpO2; both use the mSpO2 field under
     * the spo2 key.
     */
    public void setSpo2(Integer spo2) {
        this.mSpO2 = spo2;
    }

    public void setTagId(Integer tagId) {
        this.mTagId = tagId;
    }

}

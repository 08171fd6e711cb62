/*
 * Holds one heart-rate tracker record, with Gson mapping each field from its JSON key. It carries
 * the rate, its minimum and maximum, a beat count, a tag id and binning data.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class HeartRateTrackerData extends CommonTrackerData {

    @SerializedName("heart_beat_count")
    private Integer mHeartBeatCount;

    @SerializedName("heart_rate")
    private Integer mHeartRate;

    /**
     * Binning data is stored as a String rather than as HeartRateBinningData objects, so any
     * structured use needs a separate parse step before the bins can be read.
     */
    @SerializedName("binning_data")
    private String mHeartRateBinningData;

    @SerializedName("max")
    private Integer mMax;

    @SerializedName("min")
    private Integer mMin;

    /**
     * The field mapped from tag_id is exposed through getTag and setTag.
     */
    @SerializedName("tag_id")
    private Integer mTag;

    public Integer getHeartBeatCount() {
        return mHeartBeatCount;
    }

    public Integer getHeartRate() {
        return mHeartRate;
    }

    public String getHeartRateBinningData() {
        return mHeartRateBinningData;
    }

    public Integer getMax() {
        return mMax;
    }

    public Integer getMin() {
        return mMin;
    }

    public Integer getTag() {
        return mTag;
    }

    public void setHeartBeatCount(Integer mHeartBeatCount) {
        this.mHeartBeatCount = mHeartBeatCount;
    }

    public void setHeartRate(Integer mHeartRate) {
        this.mHeartRate = mHeartRate;
    }

    public void setHeartRateBinningData(String mHeartRateBinningData) {
        this.mHeartRateBinningData = mHeartRateBinningData;
    }

    public void setMax(Integer mMax) {
        this.mMax = mMax;
    }

    public void setMin(Integer mMin) {
        this.mMin = mMin;
    }

    public void setTag(Integer mTag) {
        this.mTag = mTag;
    }

}

package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * Heart rate record with count, value, min, max and tag. All are Integer wrappers, so unboxing any
 * of them without a null check can throw.
 */
public class HeartRateTrackerData extends CommonTrackerData {

    @c_2("heart_beat_count")
    private Integer mHeartBeatCount;

    @c_2("heart_rate")
    private Integer mHeartRate;

    /**
     * Binning data is kept as a String rather than as HeartRateBinningData objects. This class
     * never parses it.
     */
    @c_2("binning_data")
    private String mHeartRateBinningData;

    @c_2("max")
    private Integer mMax;

    @c_2("min")
    private Integer mMin;

    /**
     * The annotation string is tag_id, while the field and its accessors use the name Tag.
     */
    @c_2("tag_id")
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

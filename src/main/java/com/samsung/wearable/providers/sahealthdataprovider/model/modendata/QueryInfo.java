package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * Three boxed Integer values under the keys count, duration and type. Any value not set stays
 * null, so unboxing it to int can throw.
 */
public class QueryInfo {

    @SerializedName("count")
    private Integer mCount;
    @SerializedName("duration")
    private Integer mDuration;
    @SerializedName("type")
    private Integer mType;

    /**
     * @return The count
     */
    public Integer getCount() {
        return mCount;
    }

    /**
     * @param mCount The count
     */
    public void setCount(Integer mCount) {
        this.mCount = mCount;
    }

    /**
     * @return The duration
     */
    public Integer getDuration() {
        return mDuration;
    }

    /**
     * @param mDuration The duration
     */
    public void setDuration(Integer mDuration) {
        this.mDuration = mDuration;
    }

    /**
     * @return The type
     */
    public Integer getType() {
        return mType;
    }

    /**
     * @param mType The type
     */
    public void setType(Integer mType) {
        this.mType = mType;
    }

}

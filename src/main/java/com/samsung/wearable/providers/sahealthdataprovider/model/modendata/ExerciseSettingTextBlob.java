/*
 * Keeps an exercise setting whose type is stored as text in the JSON but is read and written as a
 * number by getType and setType.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExerciseSettingTextBlob {
    private static String DISTANCE_1 = "distance";
    private static String DURATION_0 = "duration";
    @SerializedName("distance")
    private Float mDistance;
    @SerializedName("duration")
    private Integer mDuration;
    @SerializedName("enable")
    private Boolean mEnable;
    @SerializedName("lengths")
    private Integer mLengths;
    @SerializedName("type")
    private String mType;

    public Float getDistance() {
        return this.mDistance;
    }

    public Integer getDuration() {
        return this.mDuration;
    }

    public Boolean getEnable() {
        return this.mEnable;
    }

    public Integer getLengths() {
        return this.mLengths;
    }

    /**
     * Returns 0 when the stored text contains "duration" and 1 otherwise, so "distance" or any
     * other text maps to 1; mType must be non-null here.
     */
    public Integer getType() {
        return !this.mType.contains(DURATION_0) ? 1 : 0;
    }

    public void setDistance(Float distance) {
        this.mDistance = distance;
    }

    public void setDuration(Integer duration) {
        this.mDuration = duration;
    }

    public void setEnable(Boolean enable) {
        this.mEnable = enable;
    }

    public void setLengths(Integer lengths) {
        this.mLengths = lengths;
    }

    public void setType(Integer type) {
        // Maps 0 to "duration" and every other value to "distance", so 2 stores "distance" and
        // reads back as 1; a null argument fails on intValue.
        this.mType = type.intValue() == 0 ? DURATION_0 : DISTANCE_1;
    }
}

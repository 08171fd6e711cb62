package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * The exercise target of a health preference: distance, duration, calories, whether it is on, and its type.
 */
public class TargetTextBlob {

    @SerializedName("distance")
    private Integer distance;
    @SerializedName("duration")
    private Long duration;
    @SerializedName("calories")
    private Float calories;
    @SerializedName("enable")
    private Boolean enable;
    @SerializedName("type")
    private Integer type;

    public Integer getDistance() {
        return distance;
    }

    public Long getDuration() {
        return duration;
    }

    public Float getCalories() {
        return calories;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Integer getType() {
        return type;
    }
}

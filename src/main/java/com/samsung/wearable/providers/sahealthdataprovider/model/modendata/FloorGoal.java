/*
 * Holds a floor goal as a set_time stamp and an integer value; both are boxed and stay null when
 * the JSON lacks them.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class FloorGoal extends CommonTrackerData {
    @SerializedName("set_time")
    private Long mSetTime;
    @SerializedName("value")
    private Integer mValue;

    public Long getSetTime() {
        return this.mSetTime;
    }

    public Integer getValue() {
        return this.mValue;
    }

    public void setSetTime(Long setTime) {
        this.mSetTime = setTime;
    }

    public void setValue(Integer value) {
        this.mValue = value;
    }
}

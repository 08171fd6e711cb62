/*
 * Holds an hourly move goal as a nullable set time and value, mapped by Gson to the set_time and
 * value keys alongside whatever CommonTrackerData adds.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class MoveHourlyGoal extends CommonTrackerData {

    @SerializedName("set_time")
    private Long mSetTime;

    @SerializedName("value")
    private Integer mValue;

    public Long getSetTime() {
        return mSetTime;
    }

    public Integer getValue() {
        return mValue;
    }

    public void setSetTime(Long setTime) {
        this.mSetTime = setTime;
    }

    public void setValue(Integer value) {
        this.mValue = value;
    }
}

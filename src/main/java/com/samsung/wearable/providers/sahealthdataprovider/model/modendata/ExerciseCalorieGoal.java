/*
 * Adds a Gson-mapped "set_time" Long and an integer "value" to CommonTrackerData; its fields and
 * accessors match DynamicActiveTimeGoal, and both stay null until set or read from JSON.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExerciseCalorieGoal extends CommonTrackerData {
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

    public void setSetTime(Long l) {
        this.mSetTime = l;
    }

    public void setValue(Integer num) {
        this.mValue = num;
    }
}

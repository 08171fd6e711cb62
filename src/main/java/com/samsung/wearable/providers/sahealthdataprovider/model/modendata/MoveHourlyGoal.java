package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import serialization.JsonKey;

/**
 * Both fields are boxed, so an unset time or value stays null rather than reading as zero.
 */
public class MoveHourlyGoal extends CommonTrackerData {

    @JsonKey("set_time")
    private Long mSetTime;

    @JsonKey("value")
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

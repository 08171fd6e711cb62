package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * A goal value and the time it was set. Both are boxed, so either may be null when absent.
 */
public class DynamicActiveTimeGoal extends CommonTrackerData {
    @c_2("set_time")
    private Long mSetTime;
    @c_2("value")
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

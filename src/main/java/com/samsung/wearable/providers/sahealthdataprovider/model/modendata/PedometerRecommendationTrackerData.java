package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * One recommendation value with the time it was set. Both are boxed and stay null when absent.
 */
public class PedometerRecommendationTrackerData extends CommonTrackerData {

    @c_2("set_time")
    private Long mSetTime;

    @c_2("value")
    private Integer mValue;

    public Long getSetTime() {
        return mSetTime;
    }

    public Integer getValue() {
        return mValue;
    }

    public void setSetTime(Long setTime) {
        mSetTime = setTime;
    }

    public void setValue(Integer value) {
        mValue = value;
    }
}

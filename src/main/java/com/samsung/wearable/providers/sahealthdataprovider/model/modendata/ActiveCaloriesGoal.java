package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * Holds a single goal value. It is boxed, so null means unset.
 */
public class ActiveCaloriesGoal extends CommonTrackerData {

    @c_2("value")
    private Integer mValue;

    public Integer getValue() {
        return mValue;
    }

    public void setValue(Integer mValue) {
        this.mValue = mValue;
    }
}

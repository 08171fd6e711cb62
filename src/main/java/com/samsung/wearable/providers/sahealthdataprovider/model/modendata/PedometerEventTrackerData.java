package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * Event record. The type value is an integer code with no values defined here, and both fields may
 * be null.
 */
public class PedometerEventTrackerData extends CommonTrackerData {

    @c_2("healthy_step")
    private Integer mHealthyStep;

    @c_2("type")
    private Integer mType;

    public Integer getHealthyStep() {
        return mHealthyStep;
    }

    public Integer getType() {
        return mType;
    }

    public void setHealthyStep(Integer healthyStep) {
        mHealthyStep = healthyStep;
    }

    public void setType(Integer type) {
        mType = type;
    }
}

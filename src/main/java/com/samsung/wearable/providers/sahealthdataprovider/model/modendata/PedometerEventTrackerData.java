/*
 * Carries a pedometer event record decoded by Gson: the inherited CommonTrackerData fields plus a
 * healthy step count and an integer type code, read from "healthy_step" and "type". Both stay null
 * when their keys are missing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class PedometerEventTrackerData extends CommonTrackerData {

    @SerializedName("healthy_step")
    private Integer mHealthyStep;

    @SerializedName("type")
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

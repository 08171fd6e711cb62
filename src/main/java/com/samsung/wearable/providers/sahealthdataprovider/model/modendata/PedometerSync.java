/*
 * Holds two sync settings decoded by Gson from "support_wearable_all_step" and
 * "step_all_step_sync_version", each with a plain getter and setter.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("SpellCheckingInspection")
public class PedometerSync {

    /**
     * Boxed Boolean without the m prefix. It is null when the key is missing, so callers must
     * check before using it as a condition.
     */
    @SerializedName("support_wearable_all_step")
    private Boolean isSupportWearableAllStep;

    @SerializedName("step_all_step_sync_version")
    private Integer mStepAllStepSyncVersion;

    public Boolean getIsSupportWearableAllStep() {
        return isSupportWearableAllStep;
    }

    public Integer getStepAllStepSyncVersion() {
        return mStepAllStepSyncVersion;
    }

    public void setIsSupportWearableAllStep(Boolean supportWearableAllStep) {
        isSupportWearableAllStep = supportWearableAllStep;
    }

    public void setStepAllStepSyncVersion(Integer stepAllStepSyncVersion) {
        mStepAllStepSyncVersion = stepAllStepSyncVersion;
    }
}

/*
 * Holds a sleep stage record that Gson maps from JSON: a string sleep_id and an Integer stage
 * added to the CommonTrackerData fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class SleepStageTrackerData extends CommonTrackerData {

    @SerializedName("sleep_id")
    private String mSleepId;

    /**
     * stage is stored as the raw number received; this class gives the numbers no names or ranges.
     */
    @SerializedName("stage")
    private Integer mStage;

    public String getSleepId() {
        return mSleepId;
    }

    public Integer getStage() {
        return mStage;
    }

    public void setSleepId(String mSleepId) {
        this.mSleepId = mSleepId;
    }

    public void setStage(Integer mStage) {
        this.mStage = mStage;
    }
}

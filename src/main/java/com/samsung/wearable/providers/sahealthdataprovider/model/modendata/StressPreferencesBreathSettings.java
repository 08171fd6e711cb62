/*
 * Holds breathing-exercise settings for Gson: exhale, hold and inhale lengths and a target cycle
 * count, beside CommonTrackerData's fields. The accessors only store and return the values, with
 * no range checks, so zero, negative or null values pass through unchanged.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * StressPreferencesBreathSettings Model class
 *
 */

public class StressPreferencesBreathSettings extends CommonTrackerData {

    /**
     * Whole numbers only: a fractional value such as 4.5 in the JSON would not fit this Integer
     * field.
     */
    @SerializedName("exhale_sec")
    private Integer exhaleSec;

    @SerializedName("hold_sec")
    private Integer holdSec;

    @SerializedName("inhale_sec")
    private Integer inhaleSec;

    @SerializedName("target_cycle")
    private Integer targetCycle;

    public Integer getExhaleSec() {
        return exhaleSec;
    }

    public void setExhaleSec(Integer exhaleSec) {
        this.exhaleSec = exhaleSec;
    }

    public Integer getHoldSec() {
        return holdSec;
    }

    public void setHoldSec(Integer holdSec) {
        this.holdSec = holdSec;
    }

    public Integer getInhaleSec() {
        return inhaleSec;
    }

    public void setInhaleSec(Integer inhaleSec) {
        this.inhaleSec = inhaleSec;
    }

    public Integer getTargetCycle() {
        return targetCycle;
    }

    public void setTargetCycle(Integer targetCycle) {
        this.targetCycle = targetCycle;
    }
}

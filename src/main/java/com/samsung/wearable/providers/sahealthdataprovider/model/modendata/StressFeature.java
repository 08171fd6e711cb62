/*
 * Holds two stress-measurement support flags for Gson, one for always-on and one for manual
 * measuring; the accessors only store and return them.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * StressFeature Model class
 *
 */


public class StressFeature {

    /**
     * Boolean, not boolean: an absent key gives null, so check for null before using it in a
     * condition.
     */
    @SerializedName("support_always_measuring")
    private Boolean isSupportAlwaysMeasuring;

    @SerializedName("support_manual_measuring")
    private Boolean isSupportManualMeasuring;

    public Boolean getIsSupportAlwaysMeasuring() {
        return isSupportAlwaysMeasuring;
    }

    public void setIsSupportAlwaysMeasuring(Boolean isSupportAlwaysMeasuring) {
        this.isSupportAlwaysMeasuring = isSupportAlwaysMeasuring;
    }

    public Boolean getIsSupportManualMeasuring() {
        return isSupportManualMeasuring;
    }

    public void setIsSupportManualMeasuring(Boolean isSupportManualMeasuring) {
        this.isSupportManualMeasuring = isSupportManualMeasuring;
    }

}

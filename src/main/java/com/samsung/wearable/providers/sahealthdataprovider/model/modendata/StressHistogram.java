/*
 * Holds a histogram string with a base heart rate, a version and a decay time for Gson, beside
 * CommonTrackerData's fields. The accessors only store and return values.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * StressHistogram Model class
 *
 */

public class StressHistogram extends CommonTrackerData {
    /**
     * The histogram arrives as one string, not a list, and this class does no parsing of it.
     */
    @SerializedName("histogram")
    private String histogram;

    @SerializedName("base_hr")
    private Integer baseHr;

    @SerializedName("version")
    private Integer version;

    @SerializedName("decay_time")
    private Long decayTime;

    public Integer getBaseHr() {
        return baseHr;
    }

    public void setBaseHr(Integer baseHr) {
        this.baseHr = baseHr;
    }

    public String getHistogram() {
        return histogram;
    }

    public void setHistogram(String histogram) {
        this.histogram = histogram;
    }

    public Long getDecayTime() {
        return decayTime;
    }

    public void setDecayTime(Long decayTime) {
        this.decayTime = decayTime;
    }
}

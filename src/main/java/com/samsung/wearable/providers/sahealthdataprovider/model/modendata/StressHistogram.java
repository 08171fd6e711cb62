package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * StressHistogram Model class
 *
 */

public class StressHistogram extends CommonTrackerData {
    /**
     * The histogram is kept as a String and not parsed here. baseHr and decayTime are boxed and
     * null when unset.
     */
    @c_2("histogram")
    private String histogram;

    @c_2("base_hr")
    private Integer baseHr;

    @c_2("version")
    private Integer version;

    @c_2("decay_time")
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

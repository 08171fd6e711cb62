package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * StressBreathing Model class
 *
 */

public class StressBreathing extends CommonTrackerData {

    @c_2("cycle")
    private Integer cycle;

    @c_2("duration")
    private Integer duration;

    public Integer getCycle() {
        return cycle;
    }

    /**
     * Takes int, so a null Integer argument throws NullPointerException. getCycle still returns
     * null before any set.
     */
    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }



}

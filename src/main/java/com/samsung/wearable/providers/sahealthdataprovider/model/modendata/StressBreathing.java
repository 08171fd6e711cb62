/*
 * Holds a breathing session's cycle and duration for Gson, beside CommonTrackerData's fields. The
 * setters take int and the getters return Integer, so a field is null only if it was never set or
 * was absent from the JSON.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * StressBreathing Model class
 *
 */

public class StressBreathing extends CommonTrackerData {

    @SerializedName("cycle")
    private Integer cycle;

    @SerializedName("duration")
    private Integer duration;

    public Integer getCycle() {
        return cycle;
    }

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

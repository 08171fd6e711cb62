package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * A time of day in a health setting blob (inactive alert start and end, guide frequency, target duration).
 */
public class TimeSetting {

    @SerializedName("hour")
    private int hour;
    @SerializedName("min")
    private int min;
    @SerializedName("sec")
    private int sec;

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public int getSec() {
        return sec;
    }
}

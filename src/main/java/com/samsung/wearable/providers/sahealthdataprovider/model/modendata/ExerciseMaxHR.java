/*
 * Adds three Gson-mapped heart rates to CommonTrackerData: "ant_heart_rate", "at_heart_rate" and
 * "max_heart_rate". Each is a nullable Integer that is set and read on its own; nothing here
 * checks their order or range, such as the maximum being the highest.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExerciseMaxHR extends CommonTrackerData {
    @SerializedName("ant_heart_rate")
    private Integer mAntHeartRate;
    @SerializedName("at_heart_rate")
    private Integer mAtHeartRate;
    @SerializedName("max_heart_rate")
    private Integer mMaxHeartRate;


    public Integer getAntHeartRate() {
        return this.mAntHeartRate;
    }

    public Integer getAtHeartRate() {
        return this.mAtHeartRate;
    }

    public Integer getMaxHeartRate() {
        return this.mMaxHeartRate;
    }

    public void setAntHeartRate(Integer num) {
        this.mAntHeartRate = num;
    }

    public void setAtHeartRate(Integer num) {
        this.mAtHeartRate = num;
    }

    public void setMaxHeartRate(Integer num) {
        this.mMaxHeartRate = num;
    }
}

/*
 * Holds a current driving-difficulty reading that Gson fills from JSON keys matching the field
 * names; each field is read and written through plain accessors with no conversion or checks.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TWCDrivingDifficultyIndexCurrentGSon {
    @Expose
    @SerializedName("dayInd")
    private String dayInd;
    @Expose
    @SerializedName("dow")
    private String dow;
    @Expose
    @SerializedName("drivingDifficultyCategory")
    private String drivingDifficultyCategory;
    /**
     * This is an int, so an absent key reads 0 and a non-integral JSON number fails the parse; the
     * category text is kept separately and not checked against it.
     */
    @Expose
    @SerializedName("drivingDifficultyIndex")
    private int drivingDifficultyIndex;
    @Expose
    @SerializedName("obsTime")
    private long obsTime;
    @Expose
    @SerializedName("obsTimeLocal")
    private String obsTimeLocal;

    /**
     * This no-argument overload returns obsTimeLocal and is the only method here that reads that
     * field; the one-argument overload below assigns it, and Java tells them apart by parameter
     * count.
     */
    public String setObsTimeLocal() {
        return obsTimeLocal;
    }

    public void setObsTimeLocal(String obsTimeLocal) {
        this.obsTimeLocal = obsTimeLocal;
    }

    public String getDayInd() {
        return dayInd;
    }

    public String getDow() {
        return dow;
    }

    public String getDrivingDifficultyCategory() {
        return drivingDifficultyCategory;
    }

    public int getDrivingDifficultyIndex() {
        return drivingDifficultyIndex;
    }

    public long getObsTime() {
        return obsTime;
    }

    public void setDayInd(String dayInd) {
        this.dayInd = dayInd;
    }

    public void setDow(String dow) {
        this.dow = dow;
    }

    public void setDrivingDifficultyCategory(String drivingDifficultyCategory) {
        this.drivingDifficultyCategory = drivingDifficultyCategory;
    }

    public void setDrivingDifficultyIndex(int drivingDifficultyIndex) {
        this.drivingDifficultyIndex = drivingDifficultyIndex;
    }

    public void setObsTime(long obsTime) {
        this.obsTime = obsTime;
    }
}

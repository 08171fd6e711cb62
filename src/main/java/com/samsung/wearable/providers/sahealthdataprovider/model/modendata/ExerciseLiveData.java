/*
 * One live exercise sample mapped by Gson, with cadence, distance, elapsed time, heart rate, speed
 * and start time. It does not extend CommonTrackerData and carries only these six fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExerciseLiveData {
    @SerializedName("cadence")
    private Float mCadence;
    @SerializedName("distance")
    private Float mDistance;
    /**
     * Elapsed time and start time are Long, heart rate is Integer and the rest are Float; a
     * missing JSON key leaves the field null, and setters store whatever they get, including null.
     */
    @SerializedName("elapsed_time")
    private Long mElapsed_time;
    @SerializedName("heart_rate")
    private Integer mHr;
    @SerializedName("speed")
    private Float mSpeed;
    @SerializedName("start_time")
    private Long mStartTime;

    public Float getCadence() {
        return this.mCadence;
    }

    public Float getDistance() {
        return this.mDistance;
    }

    public Long getElapsedTime() {
        return this.mElapsed_time;
    }

    public Integer getHr() {
        return this.mHr;
    }

    public Float getSpeed() {
        return this.mSpeed;
    }

    public Long getStartTime() {
        return this.mStartTime;
    }

    public void setCadence(Float f) {
        this.mCadence = f;
    }

    public void setDistance(Float f) {
        this.mDistance = f;
    }

    public void setElapsedTime(Long l) {
        this.mElapsed_time = l;
    }

    public void setHr(Integer num) {
        this.mHr = num;
    }

    public void setSpeed(Float f) {
        this.mSpeed = f;
    }

    public void setStartTime(Long l) {
        this.mStartTime = l;
    }
}

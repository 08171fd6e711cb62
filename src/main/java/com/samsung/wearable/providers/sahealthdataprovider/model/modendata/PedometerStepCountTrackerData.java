/*
 * Holds one step count record decoded by Gson, adding step, distance, calorie, speed and duration
 * values to the fields inherited from CommonTrackerData. Each field is filled from its snake_case
 * JSON key and returned unchanged by a plain getter, with no checks or conversions. Every value is
 * boxed, so a missing key reads back as null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("SpellCheckingInspection")
public class PedometerStepCountTrackerData extends CommonTrackerData {

    @SerializedName("calorie")
    private Float mCalorie;

    /**
     * Read from the "count" key. The class neither computes it nor checks it against walk_step and
     * run_step, so the three values are stored as received.
     */
    @SerializedName("count")
    private Integer mCount;

    @SerializedName("distance")
    private Float mDistance;

    /**
     * An Integer, unlike the Float distance and speed, so a fractional "duration" in the JSON
     * fails to parse.
     */
    @SerializedName("duration")
    private Integer mDuration;

    @SerializedName("run_step")
    private Integer mRunStep;

    @SerializedName("sample_position_type")
    private Integer mSamplePositionType;

    @SerializedName("speed")
    private Float mSpeed;

    @SerializedName("version_code")
    private Integer mVersionCode;

    @SerializedName("walk_step")
    private Integer mWalkStep;

    public Float getCalorie() {
        return mCalorie;
    }

    public Integer getCount() {
        return mCount;
    }

    public Float getDistance() {
        return mDistance;
    }

    public Integer getDuration() {
        return mDuration;
    }

    public Integer getRunStep() {
        return mRunStep;
    }

    public Integer getSamplePositionType() {
        return mSamplePositionType;
    }

    public Float getSpeed() {
        return mSpeed;
    }

    public Integer getVersionCode() {
        return mVersionCode;
    }

    public Integer getWalkStep() {
        return mWalkStep;
    }

    public void setCalorie(Float calorie) {
        mCalorie = calorie;
    }

    public void setCount(Integer count) {
        mCount = count;
    }

    public void setDistance(Float distance) {
        mDistance = distance;
    }

    public void setDuration(Integer duration) {
        mDuration = duration;
    }

    public void setRunStep(Integer runStep) {
        mRunStep = runStep;
    }

    public void setSamplePositionType(Integer samplePositionType) {
        mSamplePositionType = samplePositionType;
    }

    public void setSpeed(Float speed) {
        mSpeed = speed;
    }

    public void setVersionCode(Integer versionCode) {
        mVersionCode = versionCode;
    }

    public void setWalkStep(Integer walkStep) {
        mWalkStep = walkStep;
    }
}

package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * Step-count sample. All fields are boxed and may be null, so check them before unboxing. count,
 * walk_step and run_step are separate fields, and nothing here keeps them consistent with each
 * other.
 */
@SuppressWarnings("SpellCheckingInspection")
public class PedometerStepCountTrackerData extends CommonTrackerData {

    @c_2("calorie")
    private Float mCalorie;

    @c_2("count")
    private Integer mCount;

    @c_2("distance")
    private Float mDistance;

    @c_2("duration")
    private Integer mDuration;

    @c_2("run_step")
    private Integer mRunStep;

    @c_2("sample_position_type")
    private Integer mSamplePositionType;

    @c_2("speed")
    private Float mSpeed;

    /**
     * version_code travels with each sample and is stored as given, without being interpreted
     * here.
     */
    @c_2("version_code")
    private Integer mVersionCode;

    @c_2("walk_step")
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

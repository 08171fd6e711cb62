package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * A timing entry with a segment number. Like ExerciseLiveData it does not extend
 * CommonTrackerData, and all three fields stay null until set.
 */
public class ExerciseLiveDataInternal {
    @c_2("elapsed_time")
    private Long mElapsedTime;
    @c_2("segment")
    private Integer mSegment;
    @c_2("start_time")
    private Long mStartTime;

    public Long getElapsedTime() {
        return this.mElapsedTime;
    }

    public Integer getSegment() {
        return this.mSegment;
    }

    public Long getStartTime() {
        return this.mStartTime;
    }

    public void setElapsedTime(Long l) {
        this.mElapsedTime = l;
    }

    public void setSegment(Integer num) {
        this.mSegment = num;
    }

    public void setStartTime(Long l) {
        this.mStartTime = l;
    }
}

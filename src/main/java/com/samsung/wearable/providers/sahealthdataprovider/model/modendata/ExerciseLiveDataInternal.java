/*
 * A smaller Gson-mapped sample holding elapsed time, a segment number and a start time; like
 * ExerciseLiveData, it stands alone without a parent class.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExerciseLiveDataInternal {
    @SerializedName("elapsed_time")
    private Long mElapsedTime;
    /**
     * A plain Integer; nothing here ties it to the time fields or checks its range.
     */
    @SerializedName("segment")
    private Integer mSegment;
    @SerializedName("start_time")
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

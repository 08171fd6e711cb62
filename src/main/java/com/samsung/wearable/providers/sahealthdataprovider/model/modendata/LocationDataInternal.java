/*
 * Holds a start time, an elapsed time and a segment number, mapped by Gson from start_time,
 * elapsed_time and segment.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class LocationDataInternal {

    @SerializedName("elapsed_time")
    private Long mElapsed_time;

    @SerializedName("segment")
    private Integer mSegment;

    @SerializedName("start_time")
    private Long mStart_time;

    public Long getElapsed_time() {
        return mElapsed_time;
    }

    /**
     * The segment number is read through getSegmentn and written through setSegment.
     */
    public Integer getSegmentn() {
        return mSegment;
    }

    public Long getStart_time() {
        return mStart_time;
    }

    public void setElapsed_time(Long mElapsed_time) {
        this.mElapsed_time = mElapsed_time;
    }

    public void setSegment(Integer mSegment) {
        this.mSegment = mSegment;
    }

    public void setStart_time(Long mStart_time) {
        this.mStart_time = mStart_time;
    }

}

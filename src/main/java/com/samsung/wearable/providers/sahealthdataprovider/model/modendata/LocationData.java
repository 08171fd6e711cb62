/*
 * Holds one location sample, each field mapped by Gson from its JSON key. The sample has latitude,
 * longitude, altitude and accuracy, a start time and a version number.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class LocationData {

    @SerializedName("accuracy")
    private Float mAccuracy;

    @SerializedName("altitude")
    private Float mAltitude;

    /**
     * Coordinates are stored as Float. Near 37 degrees, the gap between adjacent float values is
     * about 0.0000038 degrees, roughly 0.4 m of latitude, so finer positions are rounded to that
     * step.
     */
    @SerializedName("latitude")
    private Float mLatitude;

    @SerializedName("longitude")
    private Float mLongitude;

    @SerializedName("start_time")
    private Long mStartTime;

    @SerializedName("version")
    private Integer mVersion;

    public Float getAccuracy() {
        return mAccuracy;
    }

    public Float getAltitude() {
        return mAltitude;
    }

    public Float getLatitude() {
        return mLatitude;
    }

    public Float getLongitude() {
        return mLongitude;
    }

    public Long getStartTime() {
        return mStartTime;
    }

    public Integer getVersion() {
        return mVersion;
    }

    public void setAccuracy(Float mAccuracy) {
        this.mAccuracy = mAccuracy;
    }

    public void setAltitude(Float mAltitude) {
        this.mAltitude = mAltitude;
    }

    public void setLatitude(Float mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setLongitude(Float mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setStartTime(Long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setVersion(Integer mVersion) {
        this.mVersion = mVersion;
    }

}

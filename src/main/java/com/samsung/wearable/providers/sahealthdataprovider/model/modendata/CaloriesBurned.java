/*
 * Carries one calories-burned record for Gson, adding five calorie and time values to the record
 * fields inherited from CommonTrackerData. Each annotation fixes the JSON key, so renaming a Java
 * field is harmless, but changing an annotation string breaks reading and writing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CaloriesBurned extends CommonTrackerData {

    /**
     * Every field is boxed, so a key missing from the JSON stays null instead of zero, and each
     * getter's result needs a null check.
     */
    @SerializedName("active_calorie")
    private Float mActiveCalorie;

    @SerializedName("active_time")
    private Integer mActiveTime;

    @SerializedName("day_time")
    private Long mDayTime;

    @SerializedName("rest_calorie")
    private Float mRestCalorie;

    @SerializedName("tef_calorie")
    private Float mTefCalorie;

    public Float getActiveCalorie() {
        return mActiveCalorie;
    }

    public Integer getActiveTime() {
        return mActiveTime;
    }

    public Long getDayTime() {
        return mDayTime;
    }

    public Float getRestCalorie() {
        return mRestCalorie;
    }

    public Float getTefCalorie() {
        return mTefCalorie;
    }

    public void setActiveCalorie(Float mActiveCalorie) {
        this.mActiveCalorie = mActiveCalorie;
    }

    public void setActiveTime(Integer mActiveTime) {
        this.mActiveTime = mActiveTime;
    }

    public void setDayTime(Long mDayTime) {
        this.mDayTime = mDayTime;
    }

    public void setRestCalorie(Float mRestCalorie) {
        this.mRestCalorie = mRestCalorie;
    }

    public void setTefCalorie(Float mTefCalorie) {
        this.mTefCalorie = mTefCalorie;
    }

}

/*
 * Carries one cycle-profile record for Gson with integer cycle and period values, a free-text
 * custom value and a last start date, on top of the inherited record fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CycleProfile extends CommonTrackerData {

    @SerializedName("custom")
    private String mCustom;

    @SerializedName("cycle")
    private Integer mCycle;

    /**
     * Unlike the Long dates in CyclePrediction, this date is kept as a String and is neither
     * parsed nor checked here.
     */
    @SerializedName("last_start_date")
    private String mLastStartDate;

    @SerializedName("period")
    private Integer mPeriod;

    public String getCustom() {
        return mCustom;
    }

    public Integer getCycle() {
        return mCycle;
    }

    public String getLastStartDate() {
        return mLastStartDate;
    }

    public Integer getPeriod() {
        return mPeriod;
    }

    public void setCustom(String mCustom) {
        this.mCustom = mCustom;
    }

    public void setCycle(Integer mCycle) {
        this.mCycle = mCycle;
    }

    public void setLastStartDate(String mLastStartDate) {
        this.mLastStartDate = mLastStartDate;
    }

    public void setPeriod(Integer mPeriod) {
        this.mPeriod = mPeriod;
    }

}

/*
 * Holds one sleep status sample: a Float status and an Integer binning_period on top of
 * CommonTrackerData. SleepDataTrackerData builds lists of these from JSON.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class SleepStatusTrackerData extends CommonTrackerData {

    @SerializedName("status")
    private Float mStatus;

    /**
     * Starts at 10 when the object is constructed. There is no setter, so only a binning_period
     * key in the JSON can change it.
     */
    @SerializedName("binning_period")
    private Integer mBinningPeriod = 10;

    public Integer getBinningPeriod() {
        return mBinningPeriod;
    }

    public Float getStatus() {
        return mStatus;
    }

    public void setStatus(Float mStatus) {
        this.mStatus = mStatus;
    }
}

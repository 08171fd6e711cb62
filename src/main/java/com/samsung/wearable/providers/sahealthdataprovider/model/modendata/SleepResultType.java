/*
 * Wraps the single sleep_result_type string that SleepTrackerData.getExtra_data parses out of its
 * extra_data JSON.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class SleepResultType {
    @SerializedName("sleep_result_type")
    private String mSleep_result_type;

    public String getSleep_result_type() {
        return mSleep_result_type;
    }

    public void setSleep_result_type(String mSleep_result_type) {
        this.mSleep_result_type = mSleep_result_type;
    }
}

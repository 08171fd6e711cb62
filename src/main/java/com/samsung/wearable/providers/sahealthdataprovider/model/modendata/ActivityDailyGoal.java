/*
 * Gson-mapped daily goal record: one nullable Integer bound to the JSON key "value", alongside
 * whatever CommonTrackerData supplies.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ActivityDailyGoal extends CommonTrackerData {

    @SerializedName("value")
    private Integer mValue;


    public Integer getValue() {
        return mValue;
    }

    public void setValue(Integer mValue) {
        this.mValue = mValue;
    }
}

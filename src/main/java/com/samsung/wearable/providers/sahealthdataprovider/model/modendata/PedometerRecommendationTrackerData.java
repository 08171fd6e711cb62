/*
 * Carries a pedometer recommendation record decoded by Gson, adding a "set_time" Long and an
 * integer "value" to the fields inherited from CommonTrackerData. Either stays null when its key
 * is missing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class PedometerRecommendationTrackerData extends CommonTrackerData {

    @SerializedName("set_time")
    private Long mSetTime;

    @SerializedName("value")
    private Integer mValue;

    public Long getSetTime() {
        return mSetTime;
    }

    public Integer getValue() {
        return mValue;
    }

    public void setSetTime(Long setTime) {
        mSetTime = setTime;
    }

    public void setValue(Integer value) {
        mValue = value;
    }
}

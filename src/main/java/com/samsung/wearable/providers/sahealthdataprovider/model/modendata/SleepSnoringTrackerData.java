/*
 * Holds a snoring record: the CommonTrackerData fields plus one nullable Long duration read from
 * the JSON key duration.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class SleepSnoringTrackerData extends CommonTrackerData {

    @SerializedName("duration")
    private Long mDuration;

    public Long getDuration() {
        return mDuration;
    }

    public void setDuration(Long mDuration) {
        this.mDuration = mDuration;
    }
}

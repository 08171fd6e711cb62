/*
 * Carries one cycle-mood record for Gson: an integer mood code, a data version and a free-text
 * custom value, added to the inherited record fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CycleMood extends CommonTrackerData {

    @SerializedName("custom")
    private String mCustom;

    /**
     * data_version is a per-record key separate from the inherited version fields, so the two can
     * be set independently.
     */
    @SerializedName("data_version")
    private Integer mDataVersion;

    @SerializedName("mood")
    private Integer mMood;

    public String getCustom() {
        return mCustom;
    }

    public Integer getDataVersion() {
        return mDataVersion;
    }

    public Integer getMood() {
        return mMood;
    }

    public void setCustom(String mCustom) {
        this.mCustom = mCustom;
    }

    public void setDataVersion(Integer mDataVersion) {
        this.mDataVersion = mDataVersion;
    }

    public void setMood(Integer mMood) {
        this.mMood = mMood;
    }
}

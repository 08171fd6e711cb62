/*
 * Carries one cervical-mucus record for Gson: a free-text custom value and an integer quality code
 * under their JSON keys, on top of the inherited record fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CervicalMucus extends CommonTrackerData {

    @SerializedName("custom")
    private String mCustom;

    @SerializedName("quality")
    private Integer mQuality;

    public String getCustom() {
        return mCustom;
    }

    public Integer getQuality() {
        return mQuality;
    }

    public void setCustom(String mCustom) {
        this.mCustom = mCustom;
    }

    public void setQuality(Integer mQuality) {
        this.mQuality = mQuality;
    }
}

/*
 * Carries one cycle-factor record for Gson: an integer factor code, an integer method code and a
 * free-text custom value, added to the inherited record fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CycleFactor extends CommonTrackerData {

    @SerializedName("custom")
    private String mCustom;

    /**
     * Factor and method are plain integer codes; no range is checked here.
     */
    @SerializedName("factor")
    private Integer mFactor;

    @SerializedName("method")
    private Integer mMethod;

    public String getCustom() {
        return mCustom;
    }

    public Integer getFactor() {
        return mFactor;
    }

    public Integer getMethod() {
        return mMethod;
    }

    public void setCustom(String mCustom) {
        this.mCustom = mCustom;
    }

    public void setFactor(Integer mFactor) {
        this.mFactor = mFactor;
    }

    public void setMethod(Integer mMethod) {
        this.mMethod = mMethod;
    }
}

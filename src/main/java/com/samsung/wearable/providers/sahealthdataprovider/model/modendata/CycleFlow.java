/*
 * Carries one cycle-flow record for Gson with an integer amount, an integer spotting value and a
 * free-text custom value, on top of the inherited record fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CycleFlow extends CommonTrackerData {

    /**
     * Amount and spotting are separate keys, so a record may carry either, both, or neither, with
     * absent ones left null.
     */
    @SerializedName("amount")
    private Integer mAmount;

    @SerializedName("custom")
    private String mCustom;

    @SerializedName("spotting")
    private Integer mSpotting;

    public Integer getAmount() {
        return mAmount;
    }

    public String getCustom() {
        return mCustom;
    }

    public Integer getSpotting() {
        return mSpotting;
    }

    public void setAmount(Integer mAmount) {
        this.mAmount = mAmount;
    }

    public void setCustom(String mCustom) {
        this.mCustom = mCustom;
    }

    public void setSpotting(Integer mSpotting) {
        this.mSpotting = mSpotting;
    }

}

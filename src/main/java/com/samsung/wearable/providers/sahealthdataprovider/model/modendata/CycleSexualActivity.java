/*
 * Carries one sexual-activity cycle record for Gson: only a free-text custom value under the
 * custom key, plus the inherited record fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CycleSexualActivity extends CommonTrackerData {

    @SerializedName("custom")
    private String mCustom;

    public String getCustom() {
        return mCustom;
    }

    public void setCustom(String mCustom) {
        this.mCustom = mCustom;
    }

}

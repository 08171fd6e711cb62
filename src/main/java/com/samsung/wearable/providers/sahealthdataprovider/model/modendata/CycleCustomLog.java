/*
 * Carries one custom cycle-log record for Gson: a name and a free-text custom value under the name
 * and custom keys, alongside the inherited record fields.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CycleCustomLog extends CommonTrackerData {

    @SerializedName("custom")
    private String mCustom;

    @SerializedName("name")
    private String mName;

    public String getCustom() {
        return mCustom;
    }

    public String getName() {
        return mName;
    }

    public void setCustom(String mCustom) {
        this.mCustom = mCustom;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}

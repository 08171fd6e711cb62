/*
 * Holds a women's health settings payload: whether period prediction with skin temperature is
 * enabled, plus a version number. Both are wrappers, so a missing key reads as null, which callers
 * must treat apart from false or a real version.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class WomenHealth {

    @SerializedName("predict_period_with_skin_temp_enabled")
    private Boolean isPredictPeriodWithSkinTempEnabled;

    @SerializedName("version")
    private Integer mVersion;

    public Boolean getIsPredictPeriodWithSkinTempEnabled() {
        return isPredictPeriodWithSkinTempEnabled;
    }

    public Integer getVersion() {
        return mVersion;
    }

    public void setIsPredictPeriodWithSkinTempEnabled(Boolean isPredictPeriodWithSkinTempEnabled) {
        this.isPredictPeriodWithSkinTempEnabled = isPredictPeriodWithSkinTempEnabled;
    }

    public void setVersion(Integer version) {
        mVersion = version;
    }

}

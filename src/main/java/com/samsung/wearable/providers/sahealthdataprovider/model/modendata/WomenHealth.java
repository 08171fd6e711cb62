package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

public class WomenHealth {

    /**
     * Null means the flag was never set. Test it with Boolean.TRUE.equals to avoid a
     * NullPointerException.
     */
    @c_2("predict_period_with_skin_temp_enabled")
    private Boolean isPredictPeriodWithSkinTempEnabled;

    @c_2("version")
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

/*
 * Holds a small message object for Gson with a skin-temperature prediction flag and a version.
 * Unlike the other cycle classes, it does not extend CommonTrackerData, so its JSON has only these
 * two keys.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CycleMessage {

    @SerializedName("cycle_prediction_based_on_skin_temperature")
    private Boolean isCyclePredictionBasedOnSkinTemp;

    @SerializedName("version")
    private Integer mVersion;

    public Integer getVersion() {
        return mVersion;
    }

    public void setIsCyclePredictionBasedOnSkinTemp(Boolean isCyclePredictionBasedOnSkinTemp) {
        this.isCyclePredictionBasedOnSkinTemp = isCyclePredictionBasedOnSkinTemp;
    }

    public void setVersion(Integer mVersion) {
        this.mVersion = mVersion;
    }

}

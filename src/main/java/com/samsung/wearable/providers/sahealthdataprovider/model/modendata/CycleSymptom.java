/*
 * Carries one cycle-symptom record for Gson: an integer symptom code and a per-record data
 * version, added to the inherited record fields; both stay null when their keys are absent.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CycleSymptom extends CommonTrackerData {

    @SerializedName("data_version")
    private Integer mDataVersion;

    @SerializedName("symptom")
    private Integer mSymptom;

    public Integer getDataVersion() {
        return mDataVersion;
    }

    public Integer getSymptom() {
        return mSymptom;
    }

    public void setDataVersion(Integer mDataVersion) {
        this.mDataVersion = mDataVersion;
    }

    public void setSymptom(Integer mSymptom) {
        this.mSymptom = mSymptom;
    }

}

/*
 * Holds one SpO2 bin's value, maximum and minimum under the spo2, spo2_max and spo2_min keys; it
 * has setters but no getters, so within this class the values are only written.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class OxygenBinning extends CommonTrackerData {

    @SerializedName("spo2")
    private Integer spo2;

    @SerializedName("spo2_max")
    private Integer spo2Max;

    @SerializedName("spo2_min")
    private Integer spo2Min;

    public void setSpo2(Integer spo2) {
        this.spo2 = spo2;
    }

    public void setSpo2Max(Integer spo2Max) {
        this.spo2Max = spo2Max;
    }

    public void setSpo2Min(Integer spo2Min) {
        this.spo2Min = spo2Min;
    }
}

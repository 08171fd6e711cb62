package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * Water intake entry: the amount taken and the amount of one cup.
 */
public class WaterIntakeTrackerData extends CommonTrackerData {

    @SerializedName("amount")
    private Float amount;

    @SerializedName("unit_amount")
    private Float unitAmount;

    public Float getAmount() {
        return amount;
    }

    public Float getUnitAmount() {
        return unitAmount;
    }
}

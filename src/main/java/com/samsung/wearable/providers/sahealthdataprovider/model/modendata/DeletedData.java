/*
 * Adds one Gson-mapped "data_type" string to the fields inherited from CommonTrackerData; all
 * other state comes from the parent class.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class DeletedData extends CommonTrackerData {
    @SerializedName("data_type")
    private String mDataType;

    public String getDataType() {
        return this.mDataType;
    }

    public void setDataType(String str) {
        this.mDataType = str;
    }
}

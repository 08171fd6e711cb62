/*
 * Holds the parsed form of raw sleep data: a list of SleepAccRIIData entries under data plus an
 * int version. Gson builds it from the string that SleepRawDataTrackerData.getSleepData parses.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SleepRawBinningData {

    @SerializedName("data")
    List<SleepAccRIIData> data;

    /**
     * version is a primitive int, so a missing key leaves it 0 rather than null.
     */
    @SerializedName("version")
    private int version;


    public List<SleepAccRIIData> getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public void setData(List<SleepAccRIIData> data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

/*
 * Holds a raw sleep data record whose data key carries JSON text. getSleepData parses that text
 * into SleepRawBinningData on every call, using a new Gson instance each time.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SleepRawDataTrackerData extends CommonTrackerData {

    @SerializedName("data")
    private String mSleepBinningData;

    @SerializedName("sleep_uuid")
    private String mSleepUuid;

    /**
     * version and pkg_name start with defaults and have no accessors here. Gson writes them under
     * their keys when it serializes this object, and a value in the incoming JSON replaces them.
     */
    @SerializedName("version")
    private int version = 1;

    @SerializedName("pkg_name")
    private String packageName = "com.sec.android.app.shealth";

    /**
     * Returns null only when data is absent. Malformed text is not caught, so the Gson parse
     * exception reaches the caller, unlike in SleepDataTrackerData.
     */
    public SleepRawBinningData getSleepData() {
        if (mSleepBinningData == null)
            return null;
        Type type = new TypeToken<SleepRawBinningData>() {
        }.getType();
        return new Gson().fromJson(mSleepBinningData, type);
    }

    public String getSleepUuid() {
        return mSleepUuid;
    }

    public void setSleepData(String mSleepBinningData) {
        this.mSleepBinningData = mSleepBinningData;
    }

    public void setSleepUuid(String mSleepUuid) {
        this.mSleepUuid = mSleepUuid;
    }
}

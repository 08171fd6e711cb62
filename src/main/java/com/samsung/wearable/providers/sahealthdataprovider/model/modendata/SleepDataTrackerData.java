/*
 * Holds one sleep data record whose sleep_status key carries a JSON array encoded as a string.
 * Gson first fills the raw string; getSleepStatusTrackerData later parses it into
 * SleepStatusTrackerData objects on each call. The setters store raw values, so the list is never
 * cached or written back.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SleepDataTrackerData extends CommonTrackerData {

    private static final String TAG = SleepStatusTrackerData.class.getSimpleName();

    /**
     * Kept as raw JSON text, not a list, because the incoming value is itself a string. Parsing is
     * deferred to the getter.
     */
    @SerializedName("sleep_status")
    private String mSleepStatusTrackerData;

    @SerializedName("sleep_uuid")
    private String mSleepUuid;

    /**
     * Returns null both when sleep_status was absent and when it could not be parsed, so callers
     * cannot tell those cases apart. Each call builds a new list, and edits to it are not saved
     * back.
     */
    public List<SleepStatusTrackerData> getSleepStatusTrackerData() {
        if(mSleepStatusTrackerData==null)
            return null;
        try {
            // The anonymous TypeToken subclass keeps the generic ArrayList<SleepStatusTrackerData>
            // type, which erasure would otherwise lose, so Gson builds real element objects rather
            // than maps.
            Type type = new TypeToken<ArrayList<SleepStatusTrackerData>>() {
            }.getType();
            return new Gson().fromJson(mSleepStatusTrackerData, type);
        } catch (Exception e) {
            WLOG.d(TAG, "********* getSleepStatusTrackerData :: Error converting string to List<SleepStatusTrackerData>");
            return null;
        }
    }

    public String getSleepUuid() {
        return mSleepUuid;
    }

    public void setSleepStatusTrackerData(String mSleepStatusTrackerData) {
        this.mSleepStatusTrackerData = mSleepStatusTrackerData;
    }

    public void setSleepUuid(String mSleepUuid) {
        this.mSleepUuid = mSleepUuid;
    }
}

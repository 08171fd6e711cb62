/*
 * Holds a floor count plus a per-interval breakdown kept as raw JSON text under raw_data, which
 * getFloorRawData turns into FloorRawData entries on demand.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FloorsClimbed extends CommonTrackerData {
    private static final String TAG = "FloorsClimbed";
    @SerializedName("floor")
    private Float mFloor;
    @SerializedName("raw_data")
    private String mFloorRawData;

    /**
     * One entry of the raw_data array, pairing an end_time stamp with a floor value.
     */
    public class FloorRawData {
        @SerializedName("end_time")
        private Long endTime;
        @SerializedName("floor")
        private Float mFloor;

        public Long getEndTime() {
            return this.endTime;
        }

        public Float getFloor() {
            return this.mFloor;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setFloor(Float floor) {
            this.mFloor = floor;
        }
    }

    public Float getFloor() {
        return this.mFloor;
    }

    /**
     * Returns null when no raw text is set, and also when parsing throws, because the exception is
     * only logged through WLOG; callers cannot tell the two cases apart. Each call parses the text
     * again, so edits to the returned list are not kept. For example,
     * "[{\"end_time\":5,\"floor\":1.0}]" yields one entry with end time 5 and floor 1.0.
     */
    public List<FloorRawData> getFloorRawData() {
        List<FloorRawData> floorRawData = null;
        if (this.mFloorRawData == null) {
            return null;
        }
        try {
            floorRawData = (List) new Gson().fromJson(this.mFloorRawData, new TypeToken<ArrayList<FloorRawData>>() {
            }.getType());
        } catch (Exception e) {
            WLOG.d(TAG, "******** getFloorRawData :: Error on converting String to ArrayList<FloorRawData " + e.getMessage());
        }
        return floorRawData;
    }

    public void setFloor(Float floor) {
        this.mFloor = floor;
    }

    public void setFloorRawData(String floorRawData) {
        this.mFloorRawData = floorRawData;
    }
}

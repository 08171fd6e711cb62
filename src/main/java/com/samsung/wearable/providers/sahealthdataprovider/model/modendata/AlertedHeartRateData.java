/*
 * Holds one alerted heart-rate record for Gson, with readings and limits in plain fields and
 * common tracker fields from the CommonTrackerData parent. The per-interval binning samples arrive
 * as a JSON text string and become objects only when getHeartRateBinningData is called. That
 * method parses the string again on every call and caches nothing, so the stored text stays the
 * only copy.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AlertedHeartRateData extends CommonTrackerData {
    private static final String TAG = "AlertedHeartRateData";

    /**
     * One binning sample inside the binning_data JSON text, with its own start and end time and
     * average, maximum and minimum heart rate; every field is boxed, so a missing key leaves null.
     */
    public class AlertedHeartRateBinningData {
        @SerializedName("end_time")
        private Long endTime;
        @SerializedName("heart_rate")
        private Float heartRate;
        @SerializedName("heart_rate_max")
        private Float heartRateMax;
        @SerializedName("heart_rate_min")
        private Float heartRateMin;
        @SerializedName("start_time")
        private Long startTime;

        public Long getEndTime() {
            return endTime;
        }

        public Float getHeartRate() {
            return heartRate;
        }

        public Float getHeartRateMax() {
            return heartRateMax;
        }

        public Float getHeartRateMin() {
            return heartRateMin;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setEndTime(Long endTime) {
            this.endTime = endTime;
        }

        public void setHeartRate(Float heartRate) {
            this.heartRate = heartRate;
        }

        public void setHeartRateMax(Float heartRateMax) {
            this.heartRateMax = heartRateMax;
        }

        public void setHeartRateMin(Float heartRateMin) {
            this.heartRateMin = heartRateMin;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }
    }

    @SerializedName("comment")
    private String mComment;

    @SerializedName("heart_rate")
    private Float mHeartRate;

    /**
     * Kept as raw JSON text rather than a list, so Gson copies the string unchanged on read and
     * write; callers get objects only through getHeartRateBinningData.
     */
    @SerializedName("binning_data")
    private String mHeartRateBinningData;

    @SerializedName("max")
    private Float mMax;

    @SerializedName("min")
    private Float mMin;

    @SerializedName("source")
    private Integer mSource;

    @SerializedName("tag_id")
    private Integer mTagId;

    @SerializedName("threshold")
    private Float mThreshold;

    public String getComment() {
        return mComment;
    }

    public Float getHeartRate() {
        return mHeartRate;
    }

    /**
     * Returns null both when no binning text is stored and when parsing fails, so a caller cannot
     * tell a missing value from a malformed one. A successful parse returns a new list, and
     * changing it does not change the stored string.
     */
    public List<AlertedHeartRateBinningData> getHeartRateBinningData() {
        if(mHeartRateBinningData == null)
            return null;

        try {
            // The anonymous TypeToken subclass keeps the generic element type; with a plain
            // ArrayList.class Gson would fill the list with maps instead of binning objects.
            Type type = new TypeToken<ArrayList<AlertedHeartRateBinningData>>() {
            }.getType();

            return new Gson().fromJson(mHeartRateBinningData, type);
        }
        catch (Exception e) {
            WLOG.d(TAG, "******** getHeartRateBinningData :: Error on converting String to ArrayList<AlertedHeartRateData " + e.getMessage() );
        }
        return null;
    }

    public Float getMax() {
        return mMax;
    }

    public Float getMin() {
        return mMin;
    }

    public Integer getSource() {
        return mSource;
    }

    public Integer getTagId() {
        return mTagId;
    }

    public Float getThreshold() {
        return mThreshold;
    }

    public void setComment(String mComment) {
        this.mComment = mComment;
    }

    public void setHeartRate(Float mHeartRate) {
        this.mHeartRate = mHeartRate;
    }

    /**
     * Expects JSON array text, such as one object with start_time, end_time and heart_rate keys;
     * the text is not checked until getHeartRateBinningData reads it.
     */
    public void setHeartRateBinningData(String mHeartRateBinningData) {
        this.mHeartRateBinningData = mHeartRateBinningData;
    }

    public void setMax(Float mMax) {
        this.mMax = mMax;
    }

    public void setMin(Float mMin) {
        this.mMin = mMin;
    }

    public void setSource(Integer mSource) {
        this.mSource = mSource;
    }

    public void setTagId(Integer mTagId) {
        this.mTagId = mTagId;
    }

    public void setThreshold(Float mThreshold) {
        this.mThreshold = mThreshold;
    }


}

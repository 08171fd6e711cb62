/*
 * Describes a step back-sync body for Gson: a date string, a message, a list of per-interval
 * binning entries and one recommendation entry. Unlike the binning text in AlertedHeartRateData,
 * the binning list here is a real JSON array. Gson builds it straight into
 * AllStepBackSyncBinningData objects when the enclosing body is parsed. Getters and setters pass
 * the stored references through without copying.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllStepBackSyncWMBody {
    /**
     * The date is kept as a string exactly as received; this class does no date parsing.
     */
    @SerializedName("date")
    private String mAllStepDate;

    @SerializedName("message")
    private String mAllStepMessage;

    @SerializedName("binning_data")
    private List<AllStepBackSyncBinningData> mBinningDataList;

    /**
     * A single object, not a list; it stays null when the key is absent.
     */
    @SerializedName("recommendation_data")
    private AllStepBackSyncRecommendationData mRecommendationData;

    /**
     * Adds a set time and an integer value to the fields inherited from CommonTrackerData.
     */
    public class AllStepBackSyncRecommendationData extends CommonTrackerData {
        @SerializedName("set_time")
        private Long mSetTime;

        @SerializedName("value")
        private Integer mValue;

        public Long getSetTime() {
            return mSetTime;
        }

        public Integer getValue() {
            return mValue;
        }

        public void setSetTime(Long mSetTime) {
            this.mSetTime = mSetTime;
        }

        public void setValue(Integer mValue) {
            this.mValue = mValue;
        }
    }

    /**
     * One binning interval. Every field is boxed and independent: nothing here checks that steps
     * equals run_steps plus walk_steps, or that index values are unique or in order.
     */
    public class AllStepBackSyncBinningData {
        @SerializedName("calorie")
        private Float mCalorie;

        @SerializedName("distance")
        private Float mDistance;

        @SerializedName("duration")
        private Integer mDuration;

        @SerializedName("index")
        private Integer mIndex;

        @SerializedName("run_steps")
        private Integer mRunStep;
        @SerializedName("steps")
        private Integer mSteps;
        @SerializedName("walk_steps")
        private Integer mWalkStep;

        public Float getCalorie() {
            return mCalorie;
        }

        public Float getDistance() {
            return mDistance;
        }

        public Integer getDuration() {
            return mDuration;
        }

        public Integer getIndex() {
            return mIndex;
        }

        public Integer getRunStep() {
            return mRunStep;
        }

        public Integer getSteps() {
            return mSteps;
        }

        public Integer getWalkStep() {
            return mWalkStep;
        }

        public void setCalorie(Float mCalorie) {
            this.mCalorie = mCalorie;
        }

        public void setDistance(Float mDistance) {
            this.mDistance = mDistance;
        }

        public void setDuration(Integer mDuration) {
            this.mDuration = mDuration;
        }

        public void setIndex(Integer mIndex) {
            this.mIndex = mIndex;
        }

        public void setRunStep(Integer mRunStep) {
            this.mRunStep = mRunStep;
        }

        public void setSteps(Integer mSteps) {
            this.mSteps = mSteps;
        }

        public void setWalkStep(Integer mWalkStep) {
            this.mWalkStep = mWalkStep;
        }
    }

    public String getAllStepDate() {
        return mAllStepDate;
    }

    public String getAllStepMessage() {
        return mAllStepMessage;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this body; it is null
     * when the array was absent.
     */
    public List<AllStepBackSyncBinningData> getBinningDataList() {
        return mBinningDataList;
    }

    public AllStepBackSyncRecommendationData getRecommendationData() {
        return mRecommendationData;
    }

    public void setAllStepDate(String mAllStepDate) {
        this.mAllStepDate = mAllStepDate;
    }

    public void setAllStepMessage(String allStepMessage) {
        this.mAllStepMessage = allStepMessage;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setBinningDataList(List<AllStepBackSyncBinningData> mBinningDataList) {
        this.mBinningDataList = mBinningDataList;
    }

    public void setRecommendationData(AllStepBackSyncRecommendationData mRecommendationData) {
        this.mRecommendationData = mRecommendationData;
    }
}

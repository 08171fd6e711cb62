/*
 * Carries one cycle-prediction record for Gson: cycle and period values as integers, several dates
 * stored as Long values, an ovulation status, a source code and a data version. One key,
 * unrealistic_menstruation, holds a JSON string rather than an object. The setter stores that
 * string as is, and getUnrealisticMenstruation decodes it through the nested
 * UnrealisticMenstruation class on each call.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CyclePrediction extends CommonTrackerData {

    @SerializedName("cycle")
    private Integer mCycle;

    @SerializedName("data_version")
    private Integer mDataVersion;

    /**
     * All date keys are Long and kept exactly as received. Nothing here relates them to each
     * other, so a start date later than its end date passes through unchanged.
     */
    @SerializedName("fertile_window_end_date")
    private Long mFertileWindowEndDate;

    @SerializedName("fertile_window_start_date")
    private Long mFertileWindowStartDate;

    @SerializedName("menstruation_end_date")
    private Long mMenstruationEndDate;

    @SerializedName("menstruation_start_date")
    private Long mMenstruationStartDate;

    @SerializedName("original_period_prediction_date")
    private Long mOriginalPeriodPredictionDate;

    @SerializedName("ovulation_date")
    private Long mOvulationDate;

    @SerializedName("ovulation_status")
    private Integer mOvulationStatus;

    @SerializedName("period")
    private Integer mPeriod;

    @SerializedName("source")
    private Integer mSource;

    /**
     * Raw JSON text, for example {"unrealisticPeriod":[10,20]}; only getUnrealisticMenstruation
     * interprets it.
     */
    @SerializedName("unrealistic_menstruation")
    private String mUnrealisticMenstruation;

    public Integer getCycle() {
        return mCycle;
    }

    public Integer getDataVersion() {
        return mDataVersion;
    }

    public Long getFertileWindowEndDate() {
        return mFertileWindowEndDate;
    }

    public Long getFertileWindowStartDate() {
        return mFertileWindowStartDate;
    }

    public Long getMenstruationEndDate() {
        return mMenstruationEndDate;
    }

    public Long getMenstruationStartDate() {
        return mMenstruationStartDate;
    }

    public Long getOriginalPeriodPredictionDate() {
        return mOriginalPeriodPredictionDate;
    }

    public Long getOvulationDate() {
        return mOvulationDate;
    }

    public Integer getOvulationStatus() {
        return mOvulationStatus;
    }

    public Integer getPeriod() {
        return mPeriod;
    }

    public Integer getSource() {
        return mSource;
    }

    /**
     * Decodes the stored string with a new Gson instance and returns the inner list. With
     * {"unrealisticPeriod":[10,20]} it returns [10, 20] as Longs. With a null string, or an object
     * lacking that key, it returns null. Any parse exception is caught, its stack trace printed,
     * and null returned, so null can mean absent, missing key or malformed, and callers cannot
     * tell these cases apart.
     */
    public List<Long> getUnrealisticMenstruation() {
        List<Long> unrealisticPeriodList = null;
        try {
            UnrealisticMenstruation unrealisticMenstruation = new Gson().fromJson(mUnrealisticMenstruation, UnrealisticMenstruation.class);
            // Guards against Gson returning null, which it does for a null input string.
            if (null != unrealisticMenstruation) {
                unrealisticPeriodList = unrealisticMenstruation.getUnrealisticPeriod();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return unrealisticPeriodList;
    }

    public void setCycle(Integer mCycle) {
        this.mCycle = mCycle;
    }

    public void setDataVersion(Integer mDataVersion) {
        this.mDataVersion = mDataVersion;
    }

    public void setFertileWindowEndDate(Long mFertileWindowEndDate) {
        this.mFertileWindowEndDate = mFertileWindowEndDate;
    }

    public void setFertileWindowStartDate(Long mFertileWindowStartDate) {
        this.mFertileWindowStartDate = mFertileWindowStartDate;
    }

    public void setMenstruationEndDate(Long mMenstruationEndDate) {
        this.mMenstruationEndDate = mMenstruationEndDate;
    }

    public void setMenstruationStartDate(Long mMenstruationStartDate) {
        this.mMenstruationStartDate = mMenstruationStartDate;
    }

    public void setOriginalPeriodPredictionDate(Long mOriginalPeriodPredictionDate) {
        this.mOriginalPeriodPredictionDate = mOriginalPeriodPredictionDate;
    }

    public void setOvulationDate(Long mOvulationDate) {
        this.mOvulationDate = mOvulationDate;
    }

    public void setOvulationStatus(Integer mOvulationStatus) {
        this.mOvulationStatus = mOvulationStatus;
    }

    public void setPeriod(Integer mPeriod) {
        this.mPeriod = mPeriod;
    }

    public void setSource(Integer mSource) {
        this.mSource = mSource;
    }

    public void setUnrealisticMenstruation(String mUnrealisticMenstruation) {
        this.mUnrealisticMenstruation = mUnrealisticMenstruation;
    }

    /**
     * Target type for the string in unrealistic_menstruation; its key is camelCase, unlike the
     * snake_case keys of the enclosing record.
     */
    public class UnrealisticMenstruation {

        @SerializedName("unrealisticPeriod")
        private List<Long> mUnrealisticPeriod;

        public List<Long> getUnrealisticPeriod() {
            return mUnrealisticPeriod;
        }

        public void setUnrealisticPeriod(List<Long> mUnrealisticPeriod) {
            this.mUnrealisticPeriod = mUnrealisticPeriod;
        }

    }

}

/*
 * Holds one stress bin for Gson: a start and end time, a score with its maximum and minimum, a
 * flag and a level. Only the two times have getters. The other fields are set here and reach the
 * JSON through their annotated keys.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * StressBinningData Model class
 *
 */

public class StressBinningData {
    @SerializedName("start_time")
    private Long mStartTime;

    @SerializedName("end_time")
    private Long mEndTime;

    @SerializedName("score")
    private Integer mScore;

    @SerializedName("score_max")
    private Integer mScoreMax;

    @SerializedName("score_min")
    private Integer mScoreMin;

    @SerializedName("flag")
    private Integer mFlag;

    @SerializedName("level")
    private Integer mLevel;

    public Long getEndTime() {
        return mEndTime;
    }

    public Long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(Long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setEndTime(Long mEndTime) {
        this.mEndTime = mEndTime;
    }

    /**
     * This setter, like the flag and score setters, takes an int, so a caller cannot clear the
     * field to null; Java autoboxes the value into the Integer field.
     */
    public void setLevel(int level) {
        this.mLevel = level;
    }

    public void setFlag(int flag) {
        this.mFlag = flag;
    }

    public void setScore(int mScore) {
        this.mScore = mScore;
    }

    public void setScoreMin(int mScoreMin) {
        this.mScoreMin = mScoreMin;
    }

    public void setScoreMax(int mScoreMax) {
        this.mScoreMax = mScoreMax;
    }
}

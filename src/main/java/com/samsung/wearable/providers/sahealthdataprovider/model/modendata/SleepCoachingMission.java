/*
 * Holds one coaching mission record: Gson fills each field from the JSON key named in its
 * SerializedName annotation, and the common tracker fields come from CommonTrackerData. Every
 * field is a boxed type or a String, so a key missing from the JSON leaves its field null. Callers
 * must null-check the Integer getters before unboxing them.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class SleepCoachingMission extends CommonTrackerData {
    @SerializedName("answer")
    private String mAnswer;

    @SerializedName("data_version")
    private Integer mDataVersion;

    @SerializedName("day_index")
    private Integer mDayIndex;

    /**
     * is_done and is_key_habit are Integer rather than Boolean, so callers test them by comparing
     * numbers; a missing key shows up as null, not false.
     */
    @SerializedName("is_done")
    private Integer mIsDone;

    @SerializedName("is_key_habit")
    private Integer mIsKeyHabit;

    /**
     * mission_id and session_id are kept as plain strings. No object reference ties a mission to a
     * SleepCoachingSession, so any matching by session_id is done by callers.
     */
    @SerializedName("mission_id")
    private String mMissionID;

    @SerializedName("priority")
    private Integer mPriority;

    @SerializedName("session_id")
    private String mSessionID;

    public String getAnswer() {
        return mAnswer;
    }

    public Integer getDataVersion() {
        return mDataVersion;
    }

    public Integer getDayIndex() {
        return mDayIndex;
    }

    public Integer getIsDone() {
        return mIsDone;
    }

    public Integer getIsKeyHabit() {
        return mIsKeyHabit;
    }

    public String getMissionID() {
        return mMissionID;
    }

    public Integer getPriority() {
        return mPriority;
    }

    public String getSessionID() {
        return mSessionID;
    }

    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    public void setDataVersion(Integer mDataVersion) {
        this.mDataVersion = mDataVersion;
    }

    public void setDayIndex(Integer mDayIndex) {
        this.mDayIndex = mDayIndex;
    }

    public void setIsDone(Integer mIsDone) {
        this.mIsDone = mIsDone;
    }

    public void setIsKeyHabit(Integer mIsKeyHabit) {
        this.mIsKeyHabit = mIsKeyHabit;
    }

    public void setMissionID(String mMissionID) {
        this.mMissionID = mMissionID;
    }

    public void setPriority(Integer mPriority) {
        this.mPriority = mPriority;
    }

    public void setSessionID(String mSessionID) {
        this.mSessionID = mSessionID;
    }
}

/*
 * Holds one coaching session record that Gson maps from JSON on top of the CommonTrackerData
 * fields. All fields are boxed, so any key absent from the JSON stays null, and the getters return
 * it without a default.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class SleepCoachingSession extends CommonTrackerData {
    @SerializedName("contents_version")
    private Integer mContentsVersion;

    @SerializedName("data_version")
    private Integer mDataVersion;

    /**
     * start_date and end_date are Long where the other numbers are Integer, so they can carry
     * values beyond 32 bits. Their unit is not fixed by this class.
     */
    @SerializedName("end_date")
    private Long mEndDate;

    /**
     * is_report_read is an Integer, so whether it counts as read depends on the numeric check the
     * caller makes.
     */
    @SerializedName("is_report_read")
    private Integer mIsReportRead;

    /**
     * mission_count is stored exactly as sent. It is neither derived from nor checked against any
     * SleepCoachingMission records.
     */
    @SerializedName("mission_count")
    private Integer mMissionCount;

    @SerializedName("start_date")
    private Long mStartDate;

    @SerializedName("type")
    private Integer mType;

    public Integer getContentsVersion() {
        return mContentsVersion;
    }

    public Integer getDataVersion() {
        return mDataVersion;
    }

    public Long getEndDate() {
        return mEndDate;
    }

    public Integer getIsReportRead() {
        return mIsReportRead;
    }

    public Integer getMissionCount() {
        return mMissionCount;
    }

    public Long getStartDate() {
        return mStartDate;
    }

    public Integer getType() {
        return mType;
    }

    public void setContentsVersion(Integer mContentsVersion) {
        this.mContentsVersion = mContentsVersion;
    }

    public void setDataVersion(Integer mDataVersion) {
        this.mDataVersion = mDataVersion;
    }

    public void setEndDate(Long mEndDate) {
        this.mEndDate = mEndDate;
    }

    public void setIsReportRead(Integer mIsReportRead) {
        this.mIsReportRead = mIsReportRead;
    }

    public void setMissionCount(Integer mMissionCount) {
        this.mMissionCount = mMissionCount;
    }

    public void setStartDate(Long mStartDate) {
        this.mStartDate = mStartDate;
    }

    public void setType(Integer mType) {
        this.mType = mType;
    }
}

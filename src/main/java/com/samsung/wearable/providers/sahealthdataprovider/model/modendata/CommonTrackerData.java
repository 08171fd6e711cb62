/*
 * Holds the record fields shared by the tracker model classes that extend it, such as ids,
 * creation and update times, a start and end time and a time offset. Gson also reads and writes
 * fields declared in a superclass, so each subclass's JSON carries these keys next to its own, and
 * a subclass must not reuse any of these key strings. All values are boxed and stay null when
 * their key is absent.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CommonTrackerData {

    /**
     * The JSON key differs from the field name, so keep the annotation string when renaming the
     * field; the same holds for modify_sh_ver below.
     */
    @SerializedName("create_sh_ver")
    private Long mCreateShVersion;

    @SerializedName("create_time")
    private Long mCreateTime;

    @SerializedName("datauuid")
    private String mDatauuid;

    @SerializedName("deviceuuid")
    private String mDeviceuuid;

    /**
     * Start and end times are stored as given; nothing here checks that the end is not before the
     * start.
     */
    @SerializedName("end_time")
    private Long mEndTime;

    @SerializedName("modify_sh_ver")
    private Long mModifyShVersion;

    @SerializedName("start_time")
    private Long mStartTime;

    @SerializedName("time_offset")
    private Long mTimeOffset;

    @SerializedName("update_time")
    private Long mUpdateTime;

    public Long getCreateShVersion() {
        return mCreateShVersion;
    }

    public Long getCreateTime() {
        return mCreateTime;
    }

    public String getDatauuid() {
        return mDatauuid;
    }

    public String getDeviceuuid() {
        return mDeviceuuid;
    }

    public Long getEndTime() {
        return mEndTime;
    }

    public Long getModifyShVersion() {
        return mModifyShVersion;
    }

    public Long getStartTime() {
        return mStartTime;
    }

    public Long getTimeOffset() {
        return mTimeOffset;
    }

    public Long getUpdateTime() {
        return mUpdateTime;
    }

    public void setCreateShVersion(Long mCreateShVersion) {
        this.mCreateShVersion = mCreateShVersion;
    }

    public void setCreateTime(Long mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public void setDatauuid(String mDatauuid) {
        this.mDatauuid = mDatauuid;
    }

    public void setDeviceuuid(String mDeviceuuid) {
        this.mDeviceuuid = mDeviceuuid;
    }

    public void setEndTime(Long mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setModifyShVersion(Long mModifyShVersion) {
        this.mModifyShVersion = mModifyShVersion;
    }

    public void setStartTime(Long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setTimeOffset(Long mTimeOffset) {
        this.mTimeOffset = mTimeOffset;
    }

    public void setUpdateTime(Long mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }
}

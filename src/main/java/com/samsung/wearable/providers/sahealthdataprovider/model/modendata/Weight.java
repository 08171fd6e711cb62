/*
 * Gson model of one weight record: a datauuid, create and modify version numbers, and start,
 * create and update times with a time offset, all held as nullable Long, plus the weight value
 * itself. Getters and setters copy the fields and apply no checks or conversions.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class Weight {

    @SerializedName("create_sh_ver")
    private Long mCreateShVersion;

    @SerializedName("create_time")
    private Long mCreateTime;

    @SerializedName("datauuid")
    private String mDatauuid;

    @SerializedName("modify_sh_ver")
    private Long mModifyShVersion;

    @SerializedName("start_time")
    private Long mStartTime;

    @SerializedName("time_offset")
    private Long mTimeOffset;

    @SerializedName("update_time")
    private Long mUpdateTime;

    /**
     * A primitive float, unlike every other field here, so it reads as 0.0 when the key is absent
     * and is always written on serialization rather than being skipped as null.
     */
    @SerializedName("weight")
    private float mWeight;

    public Long getCreateShVersion() {
        return mCreateShVersion;
    }

    public Long getCreateTime() {
        return mCreateTime;
    }

    public String getDatauuid() {
        return mDatauuid;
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

    public float getWeight() {
        return mWeight;
    }

    public void setCreateShVersion(Long createShVersion) {
        mCreateShVersion = createShVersion;
    }

    public void setCreateTime(Long createTime) {
        mCreateTime = createTime;
    }

    public void setDatauuid(String datauuid) {
        mDatauuid = datauuid;
    }

    public void setHeight(float height) {
        mWeight = height;
    }

    public void setModifyShVersion(Long modifyShVersion) {
        mModifyShVersion = modifyShVersion;
    }

    public void setStartTime(Long startTime) {
        mStartTime = startTime;
    }

    public void setTimeOffset(Long timeOffset) {
        mTimeOffset = timeOffset;
    }

    public void setUpdateTime(Long updateTime) {
        mUpdateTime = updateTime;
    }
}

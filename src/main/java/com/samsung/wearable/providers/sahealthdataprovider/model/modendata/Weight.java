package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

public class Weight {

    @c_2("create_sh_ver")
    private Long mCreateShVersion;

    @c_2("create_time")
    private Long mCreateTime;

    @c_2("datauuid")
    private String mDatauuid;

    @c_2("modify_sh_ver")
    private Long mModifyShVersion;

    @c_2("start_time")
    private Long mStartTime;

    @c_2("time_offset")
    private Long mTimeOffset;

    @c_2("update_time")
    private Long mUpdateTime;

    /**
     * This is a primitive float, so an unset weight reads as 0 rather than null. The Long fields
     * above stay null until set.
     */
    @c_2("weight")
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

    /**
     * The Long getters return null when unset. Assigning the result to a long unboxes it and then
     * throws NullPointerException.
     */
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

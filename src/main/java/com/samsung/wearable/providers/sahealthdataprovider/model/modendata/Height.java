/*
 * Holds one height record with a data uuid, creation, update and start times, a time offset, and
 * version numbers for creation and last modification. Gson maps each field from its JSON key.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class Height {

    @SerializedName("create_sh_ver")
    private Long mCreateShVersion;

    @SerializedName("create_time")
    private Long mCreateTime;

    /**
     * The JSON key is datauuid with no underscore, unlike the snake_case keys around it, and the
     * annotation must keep that spelling to match.
     */
    @SerializedName("datauuid")
    private String mDatauuid;

    /**
     * Unlike every other field here, height is a primitive float. A record without a height key
     * therefore reads back as 0.0 rather than null, and cannot be told apart from an explicit
     * zero.
     */
    @SerializedName("height")
    private float mHeight;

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

    public float getHeight() {
        return mHeight;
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

    public void setHeight(float mHeight) {
        this.mHeight = mHeight;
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

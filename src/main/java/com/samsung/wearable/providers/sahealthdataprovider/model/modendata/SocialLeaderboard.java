package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * SocialLeaderboard Model class
 *
 */

public class SocialLeaderboard {

    /**
     * Unlike the other Social models, this class does not extend CommonTrackerData. It declares
     * its own datauuid, create_time and update_time fields.
     */
    @c_2("last_sync_time")
    private Long mLastSyncTime;

    @c_2("body")
    private String mBody;

    /**
     * Boxed Integer that is null when unset, so check for null before unboxing it for arithmetic
     * or comparison.
     */
    @c_2("my_value")
    private Integer mMyValue;

    @c_2("type")
    private Integer mType;

    @c_2("datauuid")
    private String mDatauuid;

    @c_2("create_time")
    private Long mCreateTime;

    @c_2("update_time")
    private Long mUpdateTime;

    public Long getLastSyncTime() {
        return mLastSyncTime;
    }

    public void setLastSyncTime(Long mLastSyncTime) {
        this.mLastSyncTime = mLastSyncTime;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String mBody) {
        this.mBody = mBody;
    }

    public Integer getMyValue() {
        return mMyValue;
    }

    public void setMyValue(Integer mMyValue) {
        this.mMyValue = mMyValue;
    }

    public Integer getType() {
        return mType;
    }

    public void setType(Integer mType) {
        this.mType = mType;
    }

    public String getDatauuid() {
        return mDatauuid;
    }

    public void setDatauuid(String mDatauuid) {
        this.mDatauuid = mDatauuid;
    }

    public Long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(Long mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public Long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(Long mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }
}

/*
 * Holds one leaderboard record for Gson, pairing a raw body string and the user's own numeric
 * value with a type and time values. It extends nothing, so it declares its own datauuid,
 * create_time and update_time keys. Accessors store and return fields unchanged, and absent keys
 * leave fields null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * SocialLeaderboard Model class
 *
 */

public class SocialLeaderboard {

    /**
     * A Long passed through as received; this class applies no unit conversion to any of its
     * times.
     */
    @SerializedName("last_sync_time")
    private Long mLastSyncTime;

    @SerializedName("body")
    private String mBody;

    /**
     * Integer, not int: a missing my_value stays null instead of becoming 0.
     */
    @SerializedName("my_value")
    private Integer mMyValue;

    @SerializedName("type")
    private Integer mType;

    @SerializedName("datauuid")
    private String mDatauuid;

    @SerializedName("create_time")
    private Long mCreateTime;

    @SerializedName("update_time")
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

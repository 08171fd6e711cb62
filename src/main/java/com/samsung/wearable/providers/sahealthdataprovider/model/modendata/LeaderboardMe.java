/*
 * Holds the requesting user's own leaderboard entry, mapped by Gson from lastUpdateTime, ranking,
 * uid and value.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class LeaderboardMe {

    /**
     * The last update time is kept as the raw JSON string, and nothing here parses it as a date.
     */
    @SerializedName("lastUpdateTime")
    private String mLastUpdateTime;
    @SerializedName("ranking")
    private Integer mRanking;
    /**
     * The user is identified by a Long uid here, while LeaderboardRanking carries a nested User
     * object instead.
     */
    @SerializedName("uid")
    private Long mUid;
    @SerializedName("value")
    private Integer mValue;

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public Integer getRanking() {
        return mRanking;
    }

    public Long getUid() {
        return mUid;
    }

    public Integer getValue() {
        return mValue;
    }

    public void setLastUpdateTime(String mLastUpdateTime) {
        this.mLastUpdateTime = mLastUpdateTime;
    }

    public void setRanking(Integer mRanking) {
        this.mRanking = mRanking;
    }

    public void setUid(Long mUid) {
        this.mUid = mUid;
    }

    public void setValue(Integer mValue) {
        this.mValue = mValue;
    }
}

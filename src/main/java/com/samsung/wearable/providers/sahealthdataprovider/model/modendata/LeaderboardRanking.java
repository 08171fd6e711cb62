/*
 * Holds one row of the ranking list in LeaderboardBody: rank, value, last update time and a nested
 * User, each mapped by Gson from its JSON key.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class LeaderboardRanking {

    @SerializedName("lastUpdateTime")
    private String mLastUpdateTime;
    @SerializedName("ranking")
    private Integer mRanking;
    /**
     * Gson builds the nested user object into User using that type's own field mappings, and the
     * field stays null if the user key is missing.
     */
    @SerializedName("user")
    private User mUser;
    @SerializedName("value")
    private Integer mValue;

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public Integer getRanking() {
        return mRanking;
    }

    public User getUser() {
        return mUser;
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

    public void setUser(User mUser) {
        this.mUser = mUser;
    }

    public void setValue(Integer mValue) {
        this.mValue = mValue;
    }

}

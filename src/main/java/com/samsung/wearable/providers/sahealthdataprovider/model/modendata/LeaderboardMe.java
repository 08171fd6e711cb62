package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

public class LeaderboardMe {

    /**
     * mLastUpdateTime is a String, not a Long like the times in other classes here. It cannot be
     * compared numerically without parsing. The uid is a Long.
     */
    @c_2("lastUpdateTime")
    private String mLastUpdateTime;
    @c_2("ranking")
    private Integer mRanking;
    @c_2("uid")
    private Long mUid;
    @c_2("value")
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

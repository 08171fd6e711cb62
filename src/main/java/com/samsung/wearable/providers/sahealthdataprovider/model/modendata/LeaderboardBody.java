/*
 * Wraps a leaderboard response: the caller's own entry, the ranking list and a total, which Gson
 * maps from me, ranking and total.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaderboardBody {

    @SerializedName("me")
    private LeaderboardMe mMe;
    @SerializedName("ranking")
    private List<LeaderboardRanking> mRanking;
    @SerializedName("total")
    private Integer mTotal;
    private List<Integer> mMyHistory;

    public LeaderboardMe getMe() {
        return mMe;
    }

    public List<Integer> getMyHistory() {
        return mMyHistory;
    }

    public List<LeaderboardRanking> getRanking() {
        return mRanking;
    }

    public Integer getTotal() {
        return mTotal;
    }

    public void setMe(LeaderboardMe mMe) {
        this.mMe = mMe;
    }

    public void setMyHistory(List<Integer> mMyHistory) {
        this.mMyHistory = mMyHistory;
    }

    public void setRanking(List<LeaderboardRanking> mRanking) {
        this.mRanking = mRanking;
    }

    public void setTotal(Integer mTotal) {
        this.mTotal = mTotal;
    }

}

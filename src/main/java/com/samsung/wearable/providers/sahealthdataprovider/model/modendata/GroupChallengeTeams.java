package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * One team's rank and score, all nullable. The rank is stored as given and is not derived from the
 * score here.
 */
public class GroupChallengeTeams {
    @SerializedName("rank")
    private Integer mRank;
    @SerializedName("score")
    private Long    mScore;
    @SerializedName("team")
    private Integer mTeam;


    /**
     * @return The rank
     */
    public Integer getRank() {
        return mRank;
    }


    /**
     * @return The score
     */
    public Long getScore() {
        // Long score that stays null until set.
        return mScore;
    }


    /**
     * @return The team
     */
    public Integer getTeam() {
        return mTeam;
    }


    /**
     * @param rank The rank
     */
    public void setRank(Integer rank) {
        this.mRank = rank;
    }


    /**
     * @param score The score
     */
    public void setScore(Long score) {
        this.mScore = score;
    }


    /**
     * @param team The team
     */
    public void setTeam(Integer team) {
        this.mTeam = team;
    }

}

package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * Per-participant entry. mTeam has the same name and type as GroupChallengeTeams.mTeam, but no
 * link between them is kept here.
 */
public class GroupChallengeParticipants {
    @SerializedName("accepted")
    private Boolean mAccepted;
    @SerializedName("rank")
    private Integer mRank;
    @SerializedName("steps")
    private Long    mSteps;
    @SerializedName("team")
    private Integer mTeam;
    @SerializedName("uid")
    private Long    mUID;
    @SerializedName("user")
    private User    mUser;


    /**
     * @return The accepted
     */
    public Boolean getAccepted() {
        // Null is distinct from false, so check before unboxing.
        return mAccepted;
    }


    /**
     * @return The rank
     */
    public Integer getRank() {
        return mRank;
    }


    /**
     * @return The steps
     */
    public Long getSteps() {
        return mSteps;
    }


    /**
     * @return The team
     */
    public Integer getTeam() {
        // Integer, so compare team values with equals, since == compares references.
        return mTeam;
    }


    /**
     * @return The uID
     */
    public Long getUID() {
        return mUID;
    }


    /**
     * @return The user
     */
    public User getUser() {
        return mUser;
    }


    /**
     * @param accepted The accepted
     */
    public void setAccepted(Boolean accepted) {
        this.mAccepted = accepted;
    }


    /**
     * @param rank The rank
     */
    public void setRank(Integer rank) {
        this.mRank = rank;
    }


    /**
     * @param steps The steps
     */
    public void setSteps(Long steps) {
        this.mSteps = steps;
    }


    /**
     * @param uID The uid
     */
    public void setUID(Long uID) {
        this.mUID = uID;
    }


    /**
     * @param user The user
     */
    public void setUser(User user) {
        this.mUser = user;
    }


    /**
     * @param team The team
     */
    public void setmTeam(Integer team) {
        // The setter for mTeam is named setmTeam, not setTeam, and callers must use this name.
        this.mTeam = team;
    }

}

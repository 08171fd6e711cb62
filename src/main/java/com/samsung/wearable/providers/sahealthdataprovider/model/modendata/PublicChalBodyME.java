/*
 * Holds one record decoded by Gson: achievement, best, score, ranking and percentile values, a
 * list of integers, a user ID and a nested User object. Fields come from the keys in
 * @SerializedName and are returned as stored, so missing keys read back as null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicChalBodyME {

    @SerializedName("achieved")
    private Boolean mAchieved;

    @SerializedName("best")
    private Long mBest;

    /**
     * Gson builds this list from a JSON array of numbers. The getter and setter pass the same list
     * reference, so any change a caller makes to the returned list changes this object.
     */
    @SerializedName("intermAchieved")
    private List<Integer> mIntermAchieved;

    @SerializedName("percentile")
    private Integer mPercentile;

    @SerializedName("ranking")
    private Integer mRanking;

    @SerializedName("saGuid")
    private String mSaGuid;

    @SerializedName("score")
    private Long mScore;

    /**
     * Decoded by Gson from the nested "user" JSON object into a User.
     */
    @SerializedName("user")
    private User mUser;

    /**
     * A Long kept alongside the String saGuid. The two are never compared or linked here.
     */
    @SerializedName("userID")
    private Long mUserID;

    public Boolean getAchieved ()
    {
        return mAchieved;
    }

    public Long getBest ()
    {
        return mBest;
    }

    public List<Integer> getIntermAchieved ()
    {
        return mIntermAchieved;
    }

    public Integer getPercentile ()
    {
        return mPercentile;
    }

    public Integer getRanking ()
    {
        return mRanking;
    }

    public String getSaGuid ()
    {
        return mSaGuid;
    }

    public Long getScore ()
    {
        return mScore;
    }

    public User getUser ()
    {
        return mUser;
    }

    public Long getUserID ()
    {
        return mUserID;
    }

    public void setAchieved (Boolean achieved)
    {
        mAchieved = achieved;
    }

    public void setBest (Long best)
    {
        mBest = best;
    }

    public void setIntermAchieved (List<Integer> intermAchieved)
    {
        mIntermAchieved = intermAchieved;
    }

    public void setPercentile (Integer percentile)
    {
        mPercentile = percentile;
    }

    public void setRanking (Integer ranking)
    {
        mRanking = ranking;
    }

    public void setSaGuid (String saGuid)
    {
        mSaGuid = saGuid;
    }

    public void setScore (Long score)
    {
        mScore = score;
    }

    public void setUser (User user)
    {
        mUser = user;
    }

    public void setUserID (Long userID)
    {
        mUserID = userID;
    }
}

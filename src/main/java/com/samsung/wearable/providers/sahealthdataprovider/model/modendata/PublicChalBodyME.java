package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

import java.util.List;

/**
 * One participant's challenge result. Values are stored as given, with no range checks on
 * percentile, ranking or score.
 */
public class PublicChalBodyME {

    @c_2("achieved")
    private Boolean mAchieved;

    @c_2("best")
    private Long mBest;

    @c_2("intermAchieved")
    private List<Integer> mIntermAchieved;

    @c_2("percentile")
    private Integer mPercentile;

    @c_2("ranking")
    private Integer mRanking;

    @c_2("saGuid")
    private String mSaGuid;

    @c_2("score")
    private Long mScore;

    @c_2("user")
    private User mUser;

    @c_2("userID")
    private Long mUserID;

    public Boolean getAchieved ()
    {
        return mAchieved;
    }

    public Long getBest ()
    {
        return mBest;
    }

    /**
     * Returns the held list itself, not a copy, so changes the caller makes alter this object. It
     * is null when unset.
     */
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

    /**
     * Stores the caller's list reference unchanged, so later changes to that list show through
     * here.
     */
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

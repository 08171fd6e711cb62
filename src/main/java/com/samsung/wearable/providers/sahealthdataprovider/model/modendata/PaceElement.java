/*
 * Holds one pace record decoded by Gson. Each field is filled from the JSON key in its
 * @SerializedName annotation and exposed through a plain getter and setter. All fields are boxed
 * types, so any key missing from the JSON leaves its field null, and callers must check for null
 * before unboxing.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("SpellCheckingInspection")
public class PaceElement {

    @SerializedName("activityType")
    private Integer mActivityType;

    @SerializedName("deprecated")
    private Integer mDeprecated;

    @SerializedName("distance")
    private Float mDistance;

    /**
     * The JSON key is "time", not "duration". Renaming the field is harmless, but changing this
     * key breaks decoding.
     */
    @SerializedName("time")
    private Integer mDuration;

    /**
     * Filled from the "id" key, which is separate from the paceInfoId value below.
     */
    @SerializedName("id")
    private Integer mInfoID;

    @SerializedName("paceInfoId")
    private Integer mPaceInfoId;

    @SerializedName("phase")
    private Integer mPhase;

    @SerializedName("speed")
    private Float mSpeed;

    public Integer getActivityType ()
    {
        return mActivityType;
    }

    public Integer getDeprecated ()
    {
        return mDeprecated;
    }

    public Float getDistance ()
    {
        return mDistance;
    }

    public Integer getDuration ()
    {
        return mDuration;
    }

    public Integer getInfoID ()
    {
        return mInfoID;
    }

    public Integer getPaceInfoID ()
    {
        return mPaceInfoId;
    }

    public Integer getPhase ()
    {
        return mPhase;
    }

    public Float getSpeed ()
    {
        return mSpeed;
    }

    public void setActivityType (Integer activityType)
    {
        mActivityType = activityType;
    }

    public void setDeprecated (Integer deprecated)
    {
        mDeprecated = deprecated;
    }

    public void setDistance (Float distance)
    {
        mDistance = distance;
    }

    public void setDuration (Integer duration)
    {
        mDuration = duration;
    }

    public void setInfoID (Integer infoID)
    {
        mInfoID = infoID;
    }

    public void setPaceInfoID (Integer paceInfoId)
    {
        mPaceInfoId = paceInfoId;
    }

    public void setPhase (Integer phase)
    {
        mPhase = phase;
    }

    public void setSpeed (Float speed)
    {
        mSpeed = speed;
    }

    /**
     * Prints every field except mSpeed, with a line break before mPaceInfoId, so speed does not
     * appear in logs built from this string.
     */
    @Override
    public String toString()
    {
        return "mActivityType : "+mActivityType+" mDeprecated : "+mDeprecated+" mDistance : "+
                mDistance+" mDuration : "+mDuration+" mInfoID : "+mInfoID +"\n mPaceInfoId : "+mPaceInfoId+" mPhase : "+mPhase;
    }
}

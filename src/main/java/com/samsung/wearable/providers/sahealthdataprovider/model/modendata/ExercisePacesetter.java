/*
 * Pace plan record on CommonTrackerData with an activity type, a deprecated marker, distance,
 * duration, an info id, a name, goal and pace types, and a "pace_element" string. The getters
 * return boxed values that are null when unset. setActivityType, setDistance and setDuration take
 * primitives and box them, so those three setters can never store null, while the other setters
 * pass null straight through.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExercisePacesetter extends CommonTrackerData {
    @SerializedName("activity_type")
    private Integer mActivityType;
    @SerializedName("deprecated")
    private Integer mDeprecated;
    @SerializedName("distance")
    private Float mDistance;
    /**
     * Duration is an Integer here but a Long in Exercise, so copying a value between the two needs
     * a conversion.
     */
    @SerializedName("duration")
    private Integer mDuration;
    @SerializedName("info_id")
    private Integer mInfoId;
    @SerializedName("name")
    private String mName;
    @SerializedName("pace_goal_type")
    private Integer mPaceGoalType;
    @SerializedName("pace_type")
    private Integer mPaceType;

    /**
     * Held as one string under the "pace_element" key; this class does not split it into separate
     * elements.
     */
    @SerializedName("pace_element")
    private String paceElements;

    public Integer getActivityType() {
        return this.mActivityType;
    }

    public Integer getDeprecated() {
        return this.mDeprecated;
    }

    public Float getDistance() {
        return this.mDistance;
    }

    public Integer getDuration() {
        return this.mDuration;
    }

    public Integer getInfoId() {
        return this.mInfoId;
    }

    public String getName() {
        return this.mName;
    }

    public String getPaceElements() {
        return this.paceElements;
    }

    public Integer getPaceGoalType() {
        return this.mPaceGoalType;
    }

    public Integer getPaceType() {
        return this.mPaceType;
    }

    public void setActivityType(int i) {
        this.mActivityType = Integer.valueOf(i);
    }

    public void setDeprecated(Integer num) {
        this.mDeprecated = num;
    }

    public void setDistance(float f) {
        this.mDistance = Float.valueOf(f);
    }

    public void setDuration(int i) {
        this.mDuration = Integer.valueOf(i);
    }

    public void setInfoId(Integer num) {
        this.mInfoId = num;
    }

    public void setName(String str) {
        this.mName = str;
    }

    public void setPaceElements(String str) {
        this.paceElements = str;
    }

    public void setPaceGoalType(Integer num) {
        this.mPaceGoalType = num;
    }

    public void setPaceType(Integer num) {
        this.mPaceType = num;
    }
}

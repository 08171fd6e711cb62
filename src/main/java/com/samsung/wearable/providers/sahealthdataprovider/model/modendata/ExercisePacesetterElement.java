/*
 * Holds one pacesetter element as plain data that Gson fills from JSON or writes to JSON, mapping
 * each key in @SerializedName onto a boxed field. Nothing is computed: the getters and setters
 * pass the fields through unchanged, and toString gives a two-line dump for logging.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExercisePacesetterElement {

    /**
     * Every field is a boxed type, so a key missing from the JSON leaves its field null and the
     * getter returns null; callers must check before unboxing.
     */
    @SerializedName("activity_type")
    private Short mActivityType;
    @SerializedName("deprecated")
    private Integer mDeprecated;
    @SerializedName("distance")
    private Float mDistance;
    @SerializedName("id")
    private Integer mId;
    @SerializedName("level")
    private Integer mLevel;
    @SerializedName("paceInfoId")
    private Integer mPaceInfoId;
    @SerializedName("phase")
    private Integer mPhase;
    @SerializedName("speed")
    private Float mSpeed;
    @SerializedName("time")
    private Integer mTime;

    public Short getActivityType() {
        return this.mActivityType;
    }

    public Integer getDeprecated() {
        return this.mDeprecated;
    }

    public Float getDistance() {
        return this.mDistance;
    }

    public Integer getId() {
        return this.mId;
    }

    public Integer getLevel() {
        return this.mLevel;
    }

    public Integer getPaceInfoId() {
        return this.mPaceInfoId;
    }

    public Integer getPhase() {
        return this.mPhase;
    }

    public Float getSpeed() {
        return this.mSpeed;
    }

    public Integer getTime() {
        return this.mTime;
    }

    /**
     * Unlike the other setters, this takes a primitive short, which autoboxes, so it can never set
     * the field back to null.
     */
    public void setActivityType(short activityType) {
        this.mActivityType = activityType;
    }

    public void setDeprecated(Integer deprecated) {
        this.mDeprecated = deprecated;
    }

    public void setDistance(Float distance) {
        this.mDistance = distance;
    }

    public void setId(Integer id) {
        this.mId = id;
    }

    public void setLevel(Integer level) {
        this.mLevel = level;
    }

    public void setPaceInfoId(Integer paceInfoId) {
        this.mPaceInfoId = paceInfoId;
    }

    public void setPhase(Integer phase) {
        this.mPhase = phase;
    }

    public void setSpeed(Float speed) {
        this.mSpeed = speed;
    }

    public void setTime(Integer time) {
        this.mTime = time;
    }

    @Override
    public String toString() {
        return "mActivityType : " + this.mActivityType + " mDeprecated : " + this.mDeprecated + " mDistance : " + this.mDistance + " mTime : " + this.mTime + " mId : " + this.mId + "\n mLevel : " + this.mLevel + " mPaceInfoId : " + this.mPaceInfoId + " mPhase : " + this.mPhase + " mSpeed : " + this.mSpeed;
    }
}

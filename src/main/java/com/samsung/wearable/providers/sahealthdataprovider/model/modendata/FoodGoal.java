/*
 * Holds a food goal: goal_type and goal_by codes, a Float goal_value, a set_time stamp and a
 * free-text comment, all boxed and passed through the accessors without checks.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class FoodGoal extends CommonTrackerData {
    @SerializedName("comment")
    private String mComment;
    @SerializedName("goal_by")
    private Integer mGoalBy;
    @SerializedName("goal_type")
    private Integer mGoalType;
    /**
     * Kept as a Float while the two codes are Integer; nothing here checks the value against
     * goal_type, so callers must read the two together.
     */
    @SerializedName("goal_value")
    private Float mGoalValue;
    @SerializedName("set_time")
    private Long mSetTime;

    public String getComment() {
        return this.mComment;
    }

    public Integer getGoalBy() {
        return this.mGoalBy;
    }

    public Integer getGoalType() {
        return this.mGoalType;
    }

    public Float getGoalValue() {
        return this.mGoalValue;
    }

    public Long getSetTime() {
        return this.mSetTime;
    }

    public void setComment(String comment) {
        this.mComment = comment;
    }

    public void setGoalBy(Integer goalBy) {
        this.mGoalBy = goalBy;
    }

    public void setGoalType(Integer goalType) {
        this.mGoalType = goalType;
    }

    public void setGoalValue(Float goalValue) {
        this.mGoalValue = goalValue;
    }

    public void setSetTime(Long setTime) {
        this.mSetTime = setTime;
    }
}

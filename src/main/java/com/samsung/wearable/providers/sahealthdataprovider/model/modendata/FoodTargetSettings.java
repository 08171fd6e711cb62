/*
 * Holds a food goal and the time it was set, which Gson reads and writes under the JSON keys
 * last_food_goal and last_food_goal_time.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class FoodTargetSettings {
    @SerializedName("last_food_goal")
    private Float mLastFoodGoal;
    @SerializedName("last_food_goal_time")
    private Long  mLastFoodGoalTime;


    public Float getLastFoodGoal() {
        return mLastFoodGoal;
    }


    public Long getLastFoodGoalTime() {
        return mLastFoodGoalTime;
    }


    public void setLastFoodGoal(Float lastFoodGoal) {
        this.mLastFoodGoal = lastFoodGoal;
    }


    public void setLastFoodGoalTime(Long lastFoodGoalTime) {
        this.mLastFoodGoalTime = lastFoodGoalTime;
    }
}

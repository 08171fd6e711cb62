package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * The water target blob of the health preferences: the last goal as an amount and in cups, each with the time it was set.
 */
public class WaterTargetSettings {

    @SerializedName("last_water_goal_amount")
    private Float lastWaterGoalAmount;
    @SerializedName("last_water_goal_amount_time")
    private Long lastWaterGoalAmountTime;
    @SerializedName("last_water_goal_cup")
    private Float lastWaterGoalCup;
    @SerializedName("last_water_goal_cup_time")
    private Long lastWaterGoalCupTime;

    public Float getLastWaterGoalAmount() {
        return lastWaterGoalAmount;
    }

    public Long getLastWaterGoalAmountTime() {
        return lastWaterGoalAmountTime;
    }

    public Float getLastWaterGoalCup() {
        return lastWaterGoalCup;
    }

    public Long getLastWaterGoalCupTime() {
        return lastWaterGoalCupTime;
    }
}

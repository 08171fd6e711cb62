/*
 * Adds three integer type codes and a set time to the fields inherited from CommonTrackerData,
 * mapped by Gson to duration_type, energy_type, movement_type and set_time. Getters and setters
 * only store and return the values.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class GoalTypeTrackerData extends CommonTrackerData {
    /**
     * No range check is done, so any integer, or null, is stored as given.
     */
    @SerializedName("duration_type")
    private Integer mDurationType;
    @SerializedName("energy_type")
    private Integer mEnergyType;
    @SerializedName("movement_type")
    private Integer mMovementType;
    /**
     * This is a boxed Long, so a missing set_time leaves it null, not zero, and unboxing it
     * directly would throw NullPointerException.
     */
    @SerializedName("set_time")
    private Long    mSetTime;


    /**
     * @return The durationType
     */
    public Integer getDurationType() {
        return mDurationType;
    }


    /**
     * @return The energyType
     */
    public Integer getEnergyType() {
        return mEnergyType;
    }


    /**
     * @return The movementType
     */
    public Integer getMovementType() {
        return mMovementType;
    }


    /**
     * @return The setTime
     */
    public Long getSetTime() {
        return mSetTime;
    }


    /**
     * @param durationType The duration_type
     */
    public void setDurationType(Integer durationType) {
        this.mDurationType = durationType;
    }


    /**
     * @param energyType The energy_type
     */
    public void setEnergyType(Integer energyType) {
        this.mEnergyType = energyType;
    }


    /**
     * @param movementType The movement_type
     */
    public void setMovementType(Integer movementType) {
        this.mMovementType = movementType;
    }


    /**
     * @param setTime The set_time
     */
    public void setSetTime(Long setTime) {
        this.mSetTime = setTime;
    }
}

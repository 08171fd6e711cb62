/*
 * Groups four BackSyncData entries, one each for caffeine, floor, pedometer and water, which Gson
 * maps under JSON keys of the same names. Getters and setters only store and return them, with no
 * other logic.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class GoalBackSync {
    @SerializedName("caffeine")
    private BackSyncData caffeine;
    @SerializedName("floor")
    private BackSyncData floor;
    @SerializedName("pedometer")
    private BackSyncData pedometer;
    @SerializedName("water")
    private BackSyncData water;


    public BackSyncData getCaffeine() {
        return caffeine;
    }


    public BackSyncData getFloor() {
        return floor;
    }


    public BackSyncData getPedometer() {
        return pedometer;
    }


    public BackSyncData getWater() {
        return water;
    }


    public void setCaffeine(BackSyncData caffeine) {
        this.caffeine = caffeine;
    }


    public void setFloor(BackSyncData floor) {
        this.floor = floor;
    }


    public void setPedometer(BackSyncData pedometer) {
        this.pedometer = pedometer;
    }


    public void setWater(BackSyncData water) {
        this.water = water;
    }
}

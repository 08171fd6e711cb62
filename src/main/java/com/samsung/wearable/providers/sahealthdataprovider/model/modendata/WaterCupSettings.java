package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The water cup settings blob of the health preferences: current cup size, when it was set, and the user's cups.
 */
public class WaterCupSettings {

    @SerializedName("current_cup_size")
    private Float currentCupSize;
    @SerializedName("current_cup_time")
    private Long currentCupTime;
    @SerializedName("my_cup_size_list")
    private List<Float> myCupSizeList;

    public Float getCurrentCupSize() {
        return currentCupSize;
    }

    public Long getCurrentCupTime() {
        return currentCupTime;
    }

    public List<Float> getMyCupSizeList() {
        return myCupSizeList;
    }
}

package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

/**
 * code is a String while times and xp are Integer. An unset times or xp stays null, and this class
 * computes nothing from them.
 */
public class Reason {

    @SerializedName("code")
    private String mCode;
    @SerializedName("times")
    private Integer mTimes;
    @SerializedName("xp")
    private Integer mXp;

    /**
     * @return The code
     */
    public String getCode() {
        return mCode;
    }

    /**
     * @param mCode The code
     */
    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    /**
     * @return The times
     */
    public Integer getTimes() {
        return mTimes;
    }

    /**
     * @param mTimes The times
     */
    public void setTimes(Integer mTimes) {
        this.mTimes = mTimes;
    }

    /**
     * @return The xp
     */
    public Integer getXp() {
        return mXp;
    }

    /**
     * @param mXp The xp
     */
    public void setXp(Integer mXp) {
        this.mXp = mXp;
    }

}

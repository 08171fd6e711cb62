/*
 * Holds one sleep result record that Gson maps from JSON on top of CommonTrackerData. Most fields
 * are boxed values returned as stored. extra_data is the exception: it is kept as JSON text, and
 * getExtra_data parses it into a SleepResultType on each call. So the getter and setter for that
 * key take different types, and the parsed object is never cached. The efficiency, factor,
 * has_sleep_data, sleep_score and total_rem_duration fields share keys with SleepCombined.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SleepTrackerData extends CommonTrackerData {
    /**
     * combined_id is a plain string. This class does not resolve it to a SleepCombined object.
     */
    @SerializedName("combined_id")
    private String mCombinedId;

    @SerializedName("efficiency")
    private Float mEfficiency;

    /**
     * extra_data holds raw JSON text, not an object, so Gson fills it directly from a string
     * value.
     */
    @SerializedName("extra_data")
    private String mExtra_data;

    /**
     * factor_01 to factor_10 are separate Integer fields with matching two-digit keys. Each needs
     * its own getter and setter when added or renamed.
     */
    @SerializedName("factor_01")
    private Integer mFactor01;

    @SerializedName("factor_02")
    private Integer mFactor02;

    @SerializedName("factor_03")
    private Integer mFactor03;

    @SerializedName("factor_04")
    private Integer mFactor04;

    @SerializedName("factor_05")
    private Integer mFactor05;

    @SerializedName("factor_06")
    private Integer mFactor06;

    @SerializedName("factor_07")
    private Integer mFactor07;

    @SerializedName("factor_08")
    private Integer mFactor08;

    @SerializedName("factor_09")
    private Integer mFactor09;

    @SerializedName("factor_10")
    private Integer mFactor10;

    /**
     * has_sleep_data, sleep_score and total_rem_duration are stored as received. A missing key
     * leaves null, which throws if unboxed.
     */
    @SerializedName("has_sleep_data")
    private Integer mHasSleepData;

    @SerializedName("sleep_score")
    private Integer mSleepScore;

    @SerializedName("total_rem_duration")
    private Integer mTotalRemDuration;

    public String getCombinedId() {
        return mCombinedId;
    }

    public Float getEfficiency() {
        return mEfficiency;
    }

    /**
     * Returns null only when extra_data is absent. For text of the form {"sleep_result_type":"X"},
     * it returns a SleepResultType whose getSleep_result_type gives "X". Malformed text makes the
     * Gson parse exception reach the caller, because nothing here catches it.
     */
    public SleepResultType getExtra_data() {
        if(mExtra_data==null)
            return null;
        // The TypeToken only names the non-generic SleepResultType, so passing
        // SleepResultType.class would have the same effect.
        Type type = new TypeToken<SleepResultType>() {
        }.getType();
        return new Gson().fromJson(mExtra_data, type);
    }

    public Integer getFactor01() {
        return mFactor01;
    }

    public Integer getFactor02() {
        return mFactor02;
    }

    public Integer getFactor03() {
        return mFactor03;
    }

    public Integer getFactor04() {
        return mFactor04;
    }

    public Integer getFactor05() {
        return mFactor05;
    }

    public Integer getFactor06() {
        return mFactor06;
    }

    public Integer getFactor07() {
        return mFactor07;
    }

    public Integer getFactor08() {
        return mFactor08;
    }

    public Integer getFactor09() {
        return mFactor09;
    }

    public Integer getFactor10() {
        return mFactor10;
    }

    public Integer getHasSleepData() {
        return mHasSleepData;
    }

    public Integer getSleepScore() {
        return mSleepScore;
    }

    public Integer getTotalRemDuration() {
        return mTotalRemDuration;
    }

    public void setCombinedId(String mCombinedId) {
        this.mCombinedId = mCombinedId;
    }

    public void setEfficiency(Float mEfficiency) {
        this.mEfficiency = mEfficiency;
    }

    /**
     * Takes the raw JSON string, not a SleepResultType, so a parsed object must be serialized back
     * to text before it is stored here.
     */
    public void setExtra_data(String mExtra_data) {
        this.mExtra_data = mExtra_data;
    }

    public void setFactor01(Integer mFactor01) {
        this.mFactor01 = mFactor01;
    }

    public void setFactor02(Integer mFactor02) {
        this.mFactor02 = mFactor02;
    }

    public void setFactor03(Integer mFactor03) {
        this.mFactor03 = mFactor03;
    }

    public void setFactor04(Integer mFactor04) {
        this.mFactor04 = mFactor04;
    }

    public void setFactor05(Integer mFactor05) {
        this.mFactor05 = mFactor05;
    }

    public void setFactor06(Integer mFactor06) {
        this.mFactor06 = mFactor06;
    }

    public void setFactor07(Integer mFactor07) {
        this.mFactor07 = mFactor07;
    }

    public void setFactor08(Integer mFactor08) {
        this.mFactor08 = mFactor08;
    }

    public void setFactor09(Integer mFactor09) {
        this.mFactor09 = mFactor09;
    }

    public void setFactor10(Integer mFactor10) {
        this.mFactor10 = mFactor10;
    }

    public void setHasSleepData(Integer mHasSleepData) {
        this.mHasSleepData = mHasSleepData;
    }

    public void setSleepScore(Integer mSleepScore) {
        this.mSleepScore = mSleepScore;
    }

    public void setTotalRemDuration(Integer mTotalRemDuration) {
        this.mTotalRemDuration = mTotalRemDuration;
    }
}

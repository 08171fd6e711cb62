/*
 * Holds one combined sleep result that Gson maps from JSON key by key through SerializedName,
 * adding its fields to those of CommonTrackerData. The field set overlaps SleepTrackerData: both
 * have efficiency, the ten factors, has_sleep_data, sleep_score and total_rem_duration. This class
 * adds recovery, timing, quality, cycle and duration values and has no extra_data. Every field is
 * boxed, so an absent key leaves null, and each getter hands back the stored object unchanged.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class SleepCombined extends CommonTrackerData {
    @SerializedName("data_version")
    private Integer mDataVersion;

    /**
     * efficiency and the recovery and awakening values are Float; their scale is not set or
     * checked here.
     */
    @SerializedName("efficiency")
    private Float mEfficiency;

    /**
     * factor_01 to factor_10 are ten separate Integer fields rather than an array. Adding or
     * reading a factor means touching its own field, getter and setter, and the JSON key digits
     * must keep the two-digit form used here, for example factor_07.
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
     * has_sleep_data is an Integer, not a Boolean, so it reads as null when the key is missing.
     * Callers decide which numbers count as present.
     */
    @SerializedName("has_sleep_data")
    private Integer mHasSleepData;

    @SerializedName("mental_recovery")
    private Float mMentalRecovery;

    @SerializedName("movement_awakening")
    private Float mMovementAwakening;

    /**
     * The original_* fields sit beside efficiency but are separate keys. Setting efficiency never
     * touches original_efficiency, and neither value is computed from the other here.
     */
    @SerializedName("original_bed_time")
    private Long mOriginalBedTime;

    @SerializedName("original_efficiency")
    private Float mOriginalEfficiency;

    @SerializedName("original_wake_up_time")
    private Long mOriginalWakeUpTime;

    @SerializedName("physical_recovery")
    private Float mPhysicalRecovery;

    /**
     * quality, sleep_cycle, sleep_duration and sleep_score are stored exactly as received. Nothing
     * in this class validates ranges or derives one value from another.
     */
    @SerializedName("quality")
    private Integer mQuality;

    @SerializedName("sleep_cycle")
    private Integer mSleepCycle;

    /**
     * sleep_duration is an Integer while the bed and wake-up times are Long, so a duration is not
     * recomputed from those two times here.
     */
    @SerializedName("sleep_duration")
    private Integer mSleepDuration;

    @SerializedName("sleep_score")
    private Integer mSleepScore;

    @SerializedName("total_rem_duration")
    private Integer mTotalRemDuration;

    /**
     * Each getter returns the boxed field as it is. Unboxing a null result into an int or float
     * throws NullPointerException, so callers should check first.
     */
    public Integer getDataVersion() {
        return mDataVersion;
    }

    public Float getEfficiency() {
        return mEfficiency;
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

    public Float getMentalRecovery() {
        return mMentalRecovery;
    }

    public Float getMovementAwakening() {
        return mMovementAwakening;
    }

    public Long getOriginalBedTime() {
        return mOriginalBedTime;
    }

    public Float getOriginalEfficiency() {
        return mOriginalEfficiency;
    }

    public Long getOriginalWakeUpTime() {
        return mOriginalWakeUpTime;
    }

    public Float getPhysicalRecovery() {
        return mPhysicalRecovery;
    }

    public Integer getQuality() {
        return mQuality;
    }

    public Integer getSleepCycle() {
        return mSleepCycle;
    }

    public Integer getSleepDuration() {
        return mSleepDuration;
    }

    public Integer getSleepScore() {
        return mSleepScore;
    }

    public Integer getTotalRemDuration() {
        return mTotalRemDuration;
    }

    /**
     * The setters only assign, and they accept null, which then reappears from the matching
     * getter.
     */
    public void setDataVersion(Integer mDataVersion) {
        this.mDataVersion = mDataVersion;
    }

    public void setEfficiency(Float mEfficiency) {
        this.mEfficiency = mEfficiency;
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

    public void setMentalRecovery(Float mMentalRecovery) {
        this.mMentalRecovery = mMentalRecovery;
    }

    public void setMovementAwakening(Float mMovementAwakening) {
        this.mMovementAwakening = mMovementAwakening;
    }

    public void setOriginalBedTime(Long mOriginalBedTime) {
        this.mOriginalBedTime = mOriginalBedTime;
    }

    public void setOriginalEfficiency(Float mOriginalEfficiency) {
        this.mOriginalEfficiency = mOriginalEfficiency;
    }

    public void setOriginalWakeUpTime(Long mOriginalWakeUpTime) {
        this.mOriginalWakeUpTime = mOriginalWakeUpTime;
    }

    public void setPhysicalRecovery(Float mPhysicalRecovery) {
        this.mPhysicalRecovery = mPhysicalRecovery;
    }

    public void setQuality(Integer mQuality) {
        this.mQuality = mQuality;
    }

    public void setSleepCycle(Integer mSleepCycle) {
        this.mSleepCycle = mSleepCycle;
    }

    public void setSleepDuration(Integer mSleepDuration) {
        this.mSleepDuration = mSleepDuration;
    }

    public void setSleepScore(Integer mSleepScore) {
        this.mSleepScore = mSleepScore;
    }

    public void setTotalRemDuration(Integer mTotalRemDuration) {
        this.mTotalRemDuration = mTotalRemDuration;
    }
}

/*
 * Holds sleep messaging capability values parsed by Gson. Unlike most classes here, it does not
 * extend CommonTrackerData, so it carries only these four keys.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class SleepMessage {
    /**
     * The two support flags are boxed Boolean, so a missing key gives null rather than false.
     * Callers must handle three states.
     */
    @SerializedName("sleep_coaching_support")
    private Boolean isSleepCoachingSupport;

    @SerializedName("sleep_detection_message_support")
    private Boolean isSleepDetectionMessageSupport;

    /**
     * sleep_analysis_type and sleep_message_version are Integer values stored as received, with no
     * range check.
     */
    @SerializedName("sleep_analysis_type")
    private Integer mSleepAnalysisType;

    @SerializedName("sleep_message_version")
    private Integer mSleepMessageVersion;

    public Boolean getSleepCoachingSupport() {
        return isSleepCoachingSupport;
    }

    public Boolean getSleepDetectionMessageSupport() {
        return isSleepDetectionMessageSupport;
    }

    public Integer getSleepMessageVersion() {
        return mSleepMessageVersion;
    }

    /**
     * The accessor names keep the m prefix for this one field. Code that refers to it by name must
     * use getmSleepAnalysisType and setmSleepAnalysisType exactly.
     */
    public Integer getmSleepAnalysisType() {
        return mSleepAnalysisType;
    }

    public void setSleepCoachingSupport(Boolean isSleepCoachingSupport) {
        this.isSleepCoachingSupport = isSleepCoachingSupport;
    }

    public void setSleepDetectionMessageSupport(Boolean isSleepDetectionMessageSupport) {
        this.isSleepDetectionMessageSupport = isSleepDetectionMessageSupport;
    }

    public void setSleepMessageVersion(Integer mSleepMessageVersion) {
        this.mSleepMessageVersion = mSleepMessageVersion;
    }

    public void setmSleepAnalysisType(Integer mSleepAnalysisType) {
        this.mSleepAnalysisType = mSleepAnalysisType;
    }
}

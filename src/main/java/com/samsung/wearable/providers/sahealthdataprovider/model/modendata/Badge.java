/*
 * Holds one badge record on top of the common tracker fields, with each snake_case JSON key mapped
 * to a field of its own. Every value is kept exactly as received. Unlike extra_data in
 * CalorieBurnedDetails, extra_data here is stored as text and never parsed. Program, session and
 * exercise identifiers are plain strings with no format check.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class Badge extends CommonTrackerData {
    @SerializedName("source_pkg_name")
    private String sourcePkgName;
    /**
     * Boxed, so a missing status key leaves null rather than 0.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("sleep_coaching_session_uuid")
    private String sleepCoachingSessionUuid;
    @SerializedName("program_id")
    private String programId;
    /**
     * Kept as sent; nothing here checks that it is non-negative.
     */
    @SerializedName("number_of_streak")
    private Integer numberOfStreak;
    @SerializedName("key")
    private String key;
    /**
     * An Integer rather than a Boolean, so the JSON value is a number and any number, not only 0
     * and 1, passes through unchanged.
     */
    @SerializedName("is_shown")
    private Integer isShown;
    /**
     * Raw text; a caller that needs structure must parse it itself.
     */
    @SerializedName("extra_data")
    private String extraData;
    @SerializedName("exercise_type")
    private String exerciseType;
    @SerializedName("exercise_data_uuid")
    private String exerciseDataUuid;
    @SerializedName("device_type")
    private Integer deviceType;
    @SerializedName("controller_id")
    private String controllerId;

    /**
     * An explicit no-argument constructor; all fields stay null until Gson or a setter fills them.
     */
    public Badge() {
    }

    public String getControllerId() {
        return controllerId;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public String getExerciseDataUuid() {
        return exerciseDataUuid;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    /**
     * Returns the stored text unchanged, never a parsed object.
     */
    public String getExtraData() {
        return extraData;
    }

    public Integer getIsShown() {
        return isShown;
    }

    public String getKey() {
        return key;
    }

    public Integer getNumberOfStreak() {
        return numberOfStreak;
    }

    public String getProgramId() {
        return programId;
    }

    public String getSleepCoachingSessionUuid() {
        return sleepCoachingSessionUuid;
    }

    public String getSourcePkgName() {
        return sourcePkgName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setControllerId(String controllerId) {
        this.controllerId = controllerId;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setExerciseDataUuid(String exerciseDataUuid) {
        this.exerciseDataUuid = exerciseDataUuid;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setIsShown(Integer isShown) {
        this.isShown = isShown;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNumberOfStreak(Integer numberOfStreak) {
        this.numberOfStreak = numberOfStreak;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setSleepCoachingSessionUuid(String sleepCoachingSessionUuid) {
        this.sleepCoachingSessionUuid = sleepCoachingSessionUuid;
    }

    public void setSourcePkgName(String sourcePkgName) {
        this.sourcePkgName = sourcePkgName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}

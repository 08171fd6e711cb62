/*
 * Per-exercise heart-rate zone setting on CommonTrackerData, holding an exercise id string, a
 * version and a zone type, each Gson-mapped by its SerializedName key and null until set.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class ExerciseHrZoneSettings extends CommonTrackerData {
    @SerializedName("exercise_id")
    private String mExerciseId;
    @SerializedName("version")
    private Integer mVersion;
    /**
     * Stored as a raw Integer; no range of allowed values is checked here.
     */
    @SerializedName("zone_type")
    private Integer mZoneType;

    public String getExerciseId() {
        return this.mExerciseId;
    }

    public Integer getVersion() {
        return this.mVersion;
    }

    public Integer getZoneType() {
        return this.mZoneType;
    }

    public void setExerciseId(String str) {
        this.mExerciseId = str;
    }

    public void setVersion(Integer num) {
        this.mVersion = num;
    }

    public void setZoneType(Integer num) {
        this.mZoneType = num;
    }
}

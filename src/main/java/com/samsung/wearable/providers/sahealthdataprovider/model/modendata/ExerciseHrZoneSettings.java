package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import dd.c_2;

/**
 * Zone settings tied to an exercise by its string id, with a zone type and a version; each stays
 * null until set.
 */
public class ExerciseHrZoneSettings extends CommonTrackerData {
    @c_2("exercise_id")
    private String mExerciseId;
    @c_2("version")
    private Integer mVersion;
    @c_2("zone_type")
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

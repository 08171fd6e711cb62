/*
 * Keeps exercise_id and heart_rate as strings, where heart_rate holds nested JSON text that
 * getHeartRate parses into a HeartRateBlob on demand.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ExerciseRecoveryHeartRate extends CommonTrackerData {
    @SerializedName("exercise_id")
    private String mExerciseId;
    @SerializedName("heart_rate")
    private String mHeartRate;

    public String getExerciseId() {
        return this.mExerciseId;
    }

    /**
     * Parses a new object on each call, so edits to the returned blob are not stored back; a null
     * string returns null.
     */
    public HeartRateBlob getHeartRate() {
        if (this.mHeartRate != null) {
            return (HeartRateBlob) new Gson().fromJson(this.mHeartRate, HeartRateBlob.class);
        }
        return null;
    }

    public void setExerciseId(String exerciseId) {
        this.mExerciseId = exerciseId;
    }

    public void setHeartRate(String heartRate) {
        this.mHeartRate = heartRate;
    }
}

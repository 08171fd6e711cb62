/*
 * Wraps the exercise_type JSON array of integer codes; the getter returns the stored list itself,
 * so a caller that edits it changes this object.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseTypeList {
    @SerializedName("exercise_type")
    private List<Integer> mExerciseTypeList;

    public List<Integer> getExerciseTypeList() {
        return this.mExerciseTypeList;
    }

    public void setExerciseTypeList(List<Integer> exerciseTypeList) {
        this.mExerciseTypeList = exerciseTypeList;
    }
}

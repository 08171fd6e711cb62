/*
 * Carries one custom-exercise record whose preference arrives as a JSON string. The setter stores
 * that raw string, and getPreference decodes it into CustomExercisePreference on each call.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class CustomExercise extends CommonTrackerData {

    @SerializedName("custom_id")
    private String mCustomID;

    @SerializedName("custom_name")
    private String mCustomName;

    @SerializedName("custom_type")
    private Integer mCustomType;

    @SerializedName("preference")
    private String mPreference;

    @SerializedName("visibility")
    private Integer mVisibility;

    public String getCustomID() {
        return mCustomID;
    }

    public String getCustomName() {
        return mCustomName;
    }

    public Integer getCustomType() {
        return mCustomType;
    }

    /**
     * Returns null when no preference string is set. Otherwise a new Gson instance parses the
     * string each time, so the caller gets a fresh object whose changes are not written back, and
     * malformed JSON raises Gson's JsonSyntaxException rather than returning null.
     */
    public CustomExercisePreference getPreference() {
        if (null == mPreference) {
            return null;
        }
        return new Gson().fromJson(mPreference, CustomExercisePreference.class);
    }

    public Integer getVisibility() {
        return mVisibility;
    }

    public void setCustomID(String mCustomID) {
        this.mCustomID = mCustomID;
    }

    public void setCustomName(String mCustomName) {
        this.mCustomName = mCustomName;
    }

    public void setCustomType(Integer mCustomType) {
        this.mCustomType = mCustomType;
    }

    public void setPreference(String mPreference) {
        this.mPreference = mPreference;
    }

    public void setVisibility(Integer mVisibility) {
        this.mVisibility = mVisibility;
    }
}

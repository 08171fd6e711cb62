/*
 * Models the JSON object that CustomExercise stores as a string in its preference field, which
 * Gson parses into this class. Top-level keys map to the fields here, and the goal key holds a
 * nested object read into PreferenceGoal. Boxed types leave absent keys null.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.annotations.SerializedName;

public class CustomExercisePreference {

    @SerializedName("goal")
    private PreferenceGoal mGoal;

    @SerializedName("gps")
    private Boolean mGps;

    /**
     * met is read as a Float, so a JSON integer such as 4 becomes 4.0.
     */
    @SerializedName("met")
    private Float mMet;

    @SerializedName("title")
    private String mTitle;

    /**
     * This top-level type key is separate from the type key inside goal; the two are read
     * independently.
     */
    @SerializedName("type")
    private Integer mType;

    @SerializedName("version")
    private Float mVersion;

    public PreferenceGoal getGoal() {
        return mGoal;
    }

    public Boolean getGps() {
        return mGps;
    }

    public Float getMet() {
        return mMet;
    }

    public String getTitle() {
        return mTitle;
    }

    public Integer getType() {
        return mType;
    }

    public Float getVersion() {
        return mVersion;
    }

    public void setGoal(PreferenceGoal mGoal) {
        this.mGoal = mGoal;
    }

    public void setGps(Boolean mGps) {
        this.mGps = mGps;
    }

    public void setMet(Float mMet) {
        this.mMet = mMet;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setType(Integer mType) {
        this.mType = mType;
    }

    public void setVersion(Float mVersion) {
        this.mVersion = mVersion;
    }

    /**
     * Maps the object under the goal key: a calorie amount, an enable flag and a goal type code,
     * each null when its key is missing.
     */
    public class PreferenceGoal {

        @SerializedName("calories")
        private Float mCalories;

        @SerializedName("enable")
        private Boolean mEnable;

        @SerializedName("type")
        private Integer mType;

        public Float getCalories() {
            return mCalories;
        }

        public Boolean getEnable() {
            return mEnable;
        }

        public Integer getType() {
            return mType;
        }

        public void setCalories(Float mCalories) {
            this.mCalories = mCalories;
        }

        public void setEnable(Boolean mEnable) {
            this.mEnable = mEnable;
        }

        public void setType(Integer mType) {
            this.mType = mType;
        }

    }
}

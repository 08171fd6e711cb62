/*
 * Holds one calorie-burn record for Gson, with active, rest and TEF calories, a goal, times and a
 * version in plain fields. The extra_data value arrives as a JSON text string. getExtraData parses
 * that string into CalorieBurnedDetailExtraData on each call, and the same parse expands its
 * activityList into CalorieBurnedDetailExtraActivity entries. Nothing parsed is cached, so the
 * stored text stays the only copy of the extra data.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalorieBurnedDetails extends CommonTrackerData {

    /**
     * Shape of the extra_data JSON text. Its keys are camelCase, such as stepCount and
     * activityList, unlike the snake_case keys of the outer record, so keep both spellings when
     * editing.
     */
    public class CalorieBurnedDetailExtraData {
        @SerializedName("activityLevel")
        private Integer activityLevel;

        /**
         * Read as a real JSON array inside the extra text, not as a nested string, so no second
         * parse is needed.
         */
        @SerializedName("activityList")
        private List<CalorieBurnedDetailExtraActivity> activityList;

        @SerializedName("age")
        private Integer age;

        @SerializedName("gender")
        private String gender;

        @SerializedName("height")
        private Float height;

        @SerializedName("stepCount")
        private Integer stepCount;

        @SerializedName("weight")
        private Float weight;

        public Integer getActivityLevel() {
            return activityLevel;
        }

        public List<CalorieBurnedDetailExtraActivity> getActivityList() {
            return activityList;
        }

        public Integer getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }

        public Float getHeight() {
            return height;
        }

        public Integer getStepCount() {
            return stepCount;
        }

        public Float getWeight() {
            return weight;
        }

        public void setActivityLevel(Integer activityLevel) {
            this.activityLevel = activityLevel;
        }

        public void setActivityList(List<CalorieBurnedDetailExtraActivity> activityList) {
            this.activityList = activityList;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeight(Float height) {
            this.height = height;
        }

        public void setStepCount(Integer stepCount) {
            this.stepCount = stepCount;
        }

        public void setWeight(Float weight) {
            this.weight = weight;
        }
    }

    /**
     * One entry of activityList with a type code, active time, calorie and distance; every field
     * is boxed, so a missing key gives null.
     */
    public class CalorieBurnedDetailExtraActivity {

        @SerializedName("activeTime")
        private Long activeTime;

        @SerializedName("calorie")
        private Float calorie;

        @SerializedName("distance")
        private Float distance;

        @SerializedName("type")
        private Integer type;

        public Long getActiveTime() {
            return activeTime;
        }

        public Float getCalorie() {
            return calorie;
        }

        public Float getDistance() {
            return distance;
        }

        public Integer getType() {
            return type;
        }

        public void setActiveTime(Long activeTime) {
            this.activeTime = activeTime;
        }

        public void setCalorie(Float calorie) {
            this.calorie = calorie;
        }

        public void setDistance(Float distance) {
            this.distance = distance;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }


    @SerializedName("active_calorie")
    private Float mActiveCalorie;

    @SerializedName("active_calories_goal")
    private Integer mActiveCaloriesGoal;

    @SerializedName("active_time")
    private Long mActiveTime;

    @SerializedName("day_time")
    private Long mDayTime;

    /**
     * Raw JSON text; read it through getExtraData, which turns it into an object.
     */
    @SerializedName("extra_data")
    private String mExtraData;

    @SerializedName("rest_calorie")
    private Float mRestCalorie;

    @SerializedName("tef_calorie")
    private Float mTefCalorie;

    @SerializedName("version")
    private Integer mVersion;


    public Float getActiveCalorie() {
        return mActiveCalorie;
    }

    public Integer getActiveCaloriesGoal() {
        return mActiveCaloriesGoal;
    }

    public Long getActiveTime() {
        return mActiveTime;
    }

    public Long getDayTime() {
        return mDayTime;
    }

    /**
     * Parses the text afresh on every call, so edits to the returned object are not written back.
     * For example, {"stepCount":1200,"activityList":[{"type":1,"calorie":5.0}]} gives
     * getStepCount() 1200 and one activity whose getCalorie() is 5.0, with age and weight null.
     * There is no try/catch, so malformed text makes Gson throw out of this method instead of
     * returning null as AlertedHeartRateData does.
     */
    public CalorieBurnedDetailExtraData getExtraData() {
        if(this.mExtraData != null) {
            return new Gson().fromJson(mExtraData, CalorieBurnedDetailExtraData.class);
        }
        else
            return null;
    }

    public Float getRestCalorie() {
        return mRestCalorie;
    }

    public Float getTefCalorie() {
        return mTefCalorie;
    }

    public Integer getVersion() {
        return mVersion;
    }

    public void setActiveCalorie(Float mActiveCalorie) {
        this.mActiveCalorie = mActiveCalorie;
    }

    public void setActiveCaloriesGoal(Integer mActiveCaloriesGoal) {
        this.mActiveCaloriesGoal = mActiveCaloriesGoal;
    }

    public void setActiveTime(Long mActiveTime) {
        this.mActiveTime = mActiveTime;
    }

    public void setDayTime(Long mDayTime) {
        this.mDayTime = mDayTime;
    }

    /**
     * Takes the text form, not an object, so a caller that built a CalorieBurnedDetailExtraData
     * must serialize it to JSON before storing it.
     */
    public void setExtraData(String mExtraData) {
        this.mExtraData = mExtraData;
    }

    public void setRestCalorie(Float mRestCalorie) {
        this.mRestCalorie = mRestCalorie;
    }

    public void setTefCalorie(Float mTefCalorie) {
        this.mTefCalorie = mTefCalorie;
    }

    public void setVersion(Integer mVersion) {
        this.mVersion = mVersion;
    }
}

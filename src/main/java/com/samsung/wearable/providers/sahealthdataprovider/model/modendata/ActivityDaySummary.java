/*
 * Maps one day's activity summary from JSON through Gson, binding each field to the exact key
 * named in its SerializedName annotation. Most totals and targets sit directly on the object as
 * boxed numbers, so any key missing from the input stays null. The detailed breakdown arrives as
 * text under extra_data and is kept unparsed until getExtraData turns it into an
 * ActivityDaySummaryExtraData. That object holds lists of the three other nested types, for
 * activities, unit-period data and hourly flags. The nested types are plain holders with getters
 * and setters and no logic of their own.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityDaySummary extends CommonTrackerData {

    /**
     * Typed as String, so the incoming value under extra_data has to be a JSON string carrying the
     * nested document; its structure is parsed only later, by getExtraData.
     */
    @SerializedName("extra_data")
    private String mExtraData;


    /**
     * Shape of the JSON held in extra_data; most keys carry an m prefix while hourlyDataList and
     * version do not, and each annotation must match the producer's spelling exactly, since Gson
     * skips unknown keys and leaves the field null.
     */
    public class ActivityDaySummaryExtraData {

        /**
         * Each list is whatever Gson builds from the JSON array, or null when the key is absent;
         * an empty array gives an empty list, not null.
         */
        @SerializedName("mActivityList")
        private List<ActivityDaySummaryExtraActivity> mActivityList;
        @SerializedName("mAdaptiveGoal")
        private Integer mAdaptiveGoal;
        /**
         * Boolean objects rather than primitives, so an absent key reads as null; unboxing one in
         * a condition without a null check throws NullPointerException.
         */
        @SerializedName("mIsGoalAchieved")
        private Boolean mIsGoalAchieved;
        @SerializedName("mIsMostActiveAchieved")
        private Boolean mIsMostActiveAchieved;
        @SerializedName("mMostActiveMinutes")
        private Integer mMostActiveMinutes;
        @SerializedName("mStreakDayCount")
        private Integer mStreakDayCount;
        @SerializedName("mUnitDataList")
        private List<ActivityDaySummaryExtraUnitData> mUnitDataList;
        /**
         * The Java name carries an m prefix but the JSON key does not, unlike the neighbouring
         * keys; renaming the Java field keeps the binding, changing the key string breaks it.
         */
        @SerializedName("hourlyDataList")
        private List<ActivityDaySummaryExtraHourlyData> mHourlyDataList;
        @SerializedName("version")
        private Integer mVersion;

        /**
         * Getters hand back the stored list references without copying, so a caller that modifies
         * a returned list changes this object's data.
         */
        public List<ActivityDaySummaryExtraActivity> getActivityList() {
            return mActivityList;
        }

        public Integer getAdaptiveGoal() {
            return mAdaptiveGoal;
        }

        public List<ActivityDaySummaryExtraHourlyData> getHourlyDataList() {
            return mHourlyDataList;
        }

        public Boolean getIsGoalAchieved() {
            return mIsGoalAchieved;
        }

        public Boolean getIsMostActiveAchieved() {
            return mIsMostActiveAchieved;
        }

        public Integer getMostActiveMinutes() {
            return mMostActiveMinutes;
        }

        public Integer getStreakDayCount() {
            return mStreakDayCount;
        }

        public List<ActivityDaySummaryExtraUnitData> getUnitDataList() {
            return mUnitDataList;
        }

        public Integer getVersion() {
            return mVersion;
        }

        /**
         * Setters keep the caller's list reference as is, so later changes to that list show
         * through here.
         */
        public void setActivityList(List<ActivityDaySummaryExtraActivity> mActivityList) {
            this.mActivityList = mActivityList;
        }

        public void setAdaptiveGoal(Integer mAdaptiveGoal) {
            this.mAdaptiveGoal = mAdaptiveGoal;
        }

        public void setHourlyDataList(List<ActivityDaySummaryExtraHourlyData> mHourlyDataList) {
            this.mHourlyDataList = mHourlyDataList;
        }

        public void setIsGoalAchieved(Boolean mIsGoalAchieved) {
            this.mIsGoalAchieved = mIsGoalAchieved;
        }

        public void setIsMostActiveAchieved(Boolean mIsMostActiveAchieved) {
            this.mIsMostActiveAchieved = mIsMostActiveAchieved;
        }

        public void setMostActiveMinutes(Integer mMostActiveMinutes) {
            this.mMostActiveMinutes = mMostActiveMinutes;
        }

        public void setStreakDayCount(Integer mStreakDayCount) {
            this.mStreakDayCount = mStreakDayCount;
        }

        public void setUnitDataList(List<ActivityDaySummaryExtraUnitData> mUnitDataList) {
            this.mUnitDataList = mUnitDataList;
        }

        public void setVersion(Integer mVersion) {
            this.mVersion = mVersion;
        }
    }

    /**
     * One entry of the mActivityList array; times and durations are Long, calorie and distance
     * Float, and each value is null when its key is missing.
     */
    public class ActivityDaySummaryExtraActivity {
        @SerializedName("mActiveTime")
        private Long mActiveTime;
        @SerializedName("mActiveTimeType")
        private Integer mActiveTimeType;
        @SerializedName("mCalorie")
        private Float mCalorie;
        @SerializedName("mCategory")
        private Integer mCategory;
        @SerializedName("mDetailInfoId")
        private String mDetailInfoId;
        @SerializedName("mDistance")
        private Float mDistance;
        @SerializedName("mDuration")
        private Long mDuration;
        @SerializedName("mEndTime")
        private Long mEndTime;
        /**
         * Start and end times are stored independently; nothing here checks that end follows start
         * or that mDuration matches their difference.
         */
        @SerializedName("mStartTime")
        private Long mStartTime;
        @SerializedName("mType")
        private Integer mType;

        public Long getActiveTime() {
            return mActiveTime;
        }

        public Integer getActiveTimeType() {
            return mActiveTimeType;
        }

        public Float getCalorie() {
            return mCalorie;
        }

        public Integer getCategory() {
            return mCategory;
        }

        public String getDetailInfoId() {
            return mDetailInfoId;
        }

        public Float getDistance() {
            return mDistance;
        }

        public Long getDuration() {
            return mDuration;
        }

        public Long getEndTime() {
            return mEndTime;
        }

        public Long getStartTime() {
            return mStartTime;
        }

        public Integer getType() {
            return mType;
        }

        public void setActiveTime(Long mActiveTime) {
            this.mActiveTime = mActiveTime;
        }

        public void setActiveTimeType(Integer mActiveTimeType) {
            this.mActiveTimeType = mActiveTimeType;
        }

        public void setCalorie(Float mCalorie) {
            this.mCalorie = mCalorie;
        }

        public void setCategory(Integer mCategory) {
            this.mCategory = mCategory;
        }

        public void setDetailInfoId(String mDetailInfoId) {
            this.mDetailInfoId = mDetailInfoId;
        }

        public void setDistance(Float mDistance) {
            this.mDistance = mDistance;
        }

        public void setDuration(Long mDuration) {
            this.mDuration = mDuration;
        }

        public void setEndTime(Long mEndTime) {
            this.mEndTime = mEndTime;
        }

        public void setStartTime(Long mStartTime) {
            this.mStartTime = mStartTime;
        }

        public void setType(Integer mType) {
            this.mType = mType;
        }
    }

    /**
     * One entry of mUnitDataList. Its keys mix two spellings, such as mCalorie, mStartTime and
     * mTimeUnit with the prefix and distance, walkStep and floorCount without it, so each
     * annotation has to be copied exactly rather than derived from the field name.
     */
    public class ActivityDaySummaryExtraUnitData {
        @SerializedName("mCalorie")
        private Float mCalorie;
        @SerializedName("distance")
        private Float mDistance;
        @SerializedName("dynamicActiveTime")
        private Integer mDynamicActiveTime;
        @SerializedName("exerciseCalorie")
        private Float mExerciseCalorie;
        /**
         * exerciseTime and dynamicActiveTime arrive as Integer while the run, walk and other times
         * are Long, so arithmetic mixing them must unbox both and widen the Integer.
         */
        @SerializedName("exerciseTime")
        private Integer mExerciseTime;
        /**
         * Integer in this entry, whereas the day-level floor_count is Float, so comparing the two
         * needs a conversion.
         */
        @SerializedName("floorCount")
        private Integer mFloorCount;
        @SerializedName("mOthersTime")
        private Long mOthersTime;
        @SerializedName("runStep")
        private Integer mRunStep;
        @SerializedName("mRunTime")
        private Long mRunTime;
        @SerializedName("mStartTime")
        private Long mStartTime;
        @SerializedName("mTimeUnit")
        private Long mTimeUnit;
        @SerializedName("walkStep")
        private Integer mWalkStep;
        @SerializedName("mWalkTime")
        private Long mWalkTime;

        public Float getCalorie() {
            return mCalorie;
        }

        public Float getDistance() {
            return mDistance;
        }

        public Integer getDynamicActiveTime() {
            return mDynamicActiveTime;
        }

        public Float getExerciseCalorie() {
            return mExerciseCalorie;
        }

        public Integer getExerciseTime() {
            return mExerciseTime;
        }

        public Integer getFloorCount() {
            return mFloorCount;
        }

        public Long getOthersTime() {
            return mOthersTime;
        }

        public Integer getRunStep() {
            return mRunStep;
        }

        public Long getRunTime() {
            return mRunTime;
        }

        public Long getStartTime() {
            return mStartTime;
        }

        public Long getTimeUnit() {
            return mTimeUnit;
        }

        public Integer getWalkStep() {
            return mWalkStep;
        }

        public Long getWalkTime() {
            return mWalkTime;
        }

        public void setCalorie(Float mCalorie) {
            this.mCalorie = mCalorie;
        }

        public void setDistance(Float mDistance) {
            this.mDistance = mDistance;
        }

        public void setDynamicActiveTime(Integer mDynamicActiveTime) {
            this.mDynamicActiveTime = mDynamicActiveTime;
        }

        public void setExerciseCalorie(Float mExerciseCalorie) {
            this.mExerciseCalorie = mExerciseCalorie;
        }

        public void setExerciseTime(Integer mExerciseTime) {
            this.mExerciseTime = mExerciseTime;
        }

        public void setFloorCount(Integer mFloorCount) {
            this.mFloorCount = mFloorCount;
        }

        public void setOthersTime(Long mOthersTime) {
            this.mOthersTime = mOthersTime;
        }

        public void setRunStep(Integer mRunStep) {
            this.mRunStep = mRunStep;
        }

        public void setRunTime(Long mRunTime) {
            this.mRunTime = mRunTime;
        }

        public void setStartTime(Long mStartTime) {
            this.mStartTime = mStartTime;
        }

        public void setTimeUnit(Long mTimeUnit) {
            this.mTimeUnit = mTimeUnit;
        }

        public void setWalkStep(Integer mWalkStep) {
            this.mWalkStep = mWalkStep;
        }

        public void setWalkTime(Long mWalkTime) {
            this.mWalkTime = mWalkTime;
        }
    }

    /**
     * One entry of hourlyDataList: a start time paired with a flag; unlike the other holders, its
     * fields carry no m prefix in either Java or JSON.
     */
    public class ActivityDaySummaryExtraHourlyData {
        @SerializedName("moveHourly")
        private Boolean moveHourly;
        @SerializedName("startTime")
        private Long startTime;

        public Boolean getMoveHourly() {
            return moveHourly;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setMoveHourly(Boolean moveHourly) {
            this.moveHourly = moveHourly;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }
    }







    /**
     * Day-level values are all boxed, so any key absent from the input JSON leaves its field null
     * rather than zero.
     */
    @SerializedName("active_time")
    private Long mActiveTime;

    @SerializedName("calorie")
    private Float mCalorie;

    @SerializedName("day_time")
    private Long mDayTime;

    @SerializedName("distance")
    private Float mDistance;

    /**
     * duration_type, energy_type and movement_type are plain Integer codes; this class defines no
     * constants for them and passes them through unchanged.
     */
    @SerializedName("duration_type")
    private Integer mDurationType;

    @SerializedName("dynamic_active_time")
    private Integer mDynamicActiveTime;

    @SerializedName("dynamic_active_time_target")
    private Integer mDynamicActiveTimeTarget;

    @SerializedName("energy_type")
    private Integer mEnergyType;

    @SerializedName("exercise_calorie_target")
    private Integer mExerciseCalorieTarget;

    @SerializedName("exercise_time")
    private Integer mExerciseTime;

    @SerializedName("exercise_time_target")
    private Integer mExerciseTimeTarget;

    /**
     * Float, unlike floors_target and the other targets beside it, which are Integer.
     */
    @SerializedName("floor_count")
    private Float mFloorCount;

    @SerializedName("floors_target")
    private Integer mFloorsTarget;

    /**
     * goal and target are separate keys mapped to separate fields; nothing in this class ties one
     * to the other.
     */
    @SerializedName("goal")
    private Integer mGoal;

    @SerializedName("longest_active_time")
    private Integer mLongestActiveTime;

    @SerializedName("longest_idle_time")
    private Integer mLongestIdleTime;

    /**
     * Count and target are stored as separate boxed values with no check between them, so a caller
     * computing progress must guard against a null target and against a target of zero.
     */
    @SerializedName("move_hourly_count")
    private Integer mMoveHourlyCount;

    @SerializedName("move_hourly_target")
    private Integer mMoveHourlyTarget;

    @SerializedName("movement_type")
    private Integer mMovementType;

    @SerializedName("others_time")
    private Long mOthersTime;

    @SerializedName("run_time")
    private Long mRunTime;

    /**
     * No range check is made here; whatever number the JSON holds under score is kept.
     */
    @SerializedName("score")
    private Integer mScore;

    @SerializedName("step_count")
    private Integer mStepCount;

    @SerializedName("target")
    private Integer mTarget;

    @SerializedName("walk_time")
    private Long mWalkTime;

    /**
     * Day-level getters return the stored boxed value, so any of them can return null, and
     * comparing two results with == compares references, not numbers, for values outside the small
     * boxed cache.
     */
    public Long getActiveTime() {
        return mActiveTime;
    }

    public Float getCalorie() {
        return mCalorie;
    }

    public Long getDayTime() {
        return mDayTime;
    }

    public Float getDistance() {
        return mDistance;
    }

    public Integer getDurationType() {
        return mDurationType;
    }

    public Integer getDynamicActiveTime() {
        return mDynamicActiveTime;
    }

    public Integer getDynamicActiveTimeTarget() {
        return mDynamicActiveTimeTarget;
    }

    public Integer getEnergyType() {
        return mEnergyType;
    }

    public Integer getExerciseCalorieTarget() {
        return mExerciseCalorieTarget;
    }

    public Integer getExerciseTime() {
        return mExerciseTime;
    }

    public Integer getExerciseTimeTarget() {
        return mExerciseTimeTarget;
    }

    /**
     * Parses the stored text with a new Gson instance on every call, so each call returns a fresh
     * object and edits to it never reach mExtraData. Returns null when no extra_data was present,
     * and Gson throws JsonSyntaxException when the text is malformed. Keys not declared in
     * ActivityDaySummaryExtraData are ignored, and declared ones that are missing come back null.
     */
    public ActivityDaySummaryExtraData getExtraData() {
        if (mExtraData != null) {
            Gson mGson = new Gson();
            return mGson.fromJson(mExtraData, ActivityDaySummaryExtraData.class);
        }
        return null;
    }

    public Float getFloorCount() {
        return mFloorCount;
    }

    public Integer getFloorsTarget() {
        return mFloorsTarget;
    }

    public Integer getGoal() {
        return mGoal;
    }

    public Integer getLongestActiveTime() {
        return mLongestActiveTime;
    }

    public Integer getLongestIdleTime() {
        return mLongestIdleTime;
    }

    public Integer getMoveHourlyCount() {
        return mMoveHourlyCount;
    }

    public Integer getMoveHourlyTarget() {
        return mMoveHourlyTarget;
    }

    public Integer getMovementType() {
        return mMovementType;
    }

    public Long getOthersTime() {
        return mOthersTime;
    }

    public Long getRunTime() {
        return mRunTime;
    }

    public Integer getScore() {
        return mScore;
    }

    public Integer getStepCount() {
        return mStepCount;
    }

    public Integer getTarget() {
        return mTarget;
    }

    public Long getWalkTime() {
        return mWalkTime;
    }

    /**
     * Setters accept null, which clears the value; a default Gson instance then omits that key
     * when serialising the object.
     */
    public void setActiveTime(Long mActiveTime) {
        this.mActiveTime = mActiveTime;
    }

    public void setCalorie(Float mCalorie) {
        this.mCalorie = mCalorie;
    }

    public void setDayTime(Long mDayTime) {
        this.mDayTime = mDayTime;
    }

    public void setDistance(Float mDistance) {
        this.mDistance = mDistance;
    }

    public void setDurationType(Integer mDurationType) {
        this.mDurationType = mDurationType;
    }

    public void setDynamicActiveTime(Integer mDynamicActiveTime) {
        this.mDynamicActiveTime = mDynamicActiveTime;
    }

    public void setDynamicActiveTimeTarget(Integer mDynamicActiveTimeTarget) {
        this.mDynamicActiveTimeTarget = mDynamicActiveTimeTarget;
    }

    public void setEnergyType(Integer mEnergyType) {
        this.mEnergyType = mEnergyType;
    }

    public void setExerciseCalorieTarget(Integer mExerciseCalorieTarget) {
        this.mExerciseCalorieTarget = mExerciseCalorieTarget;
    }

    public void setExerciseTime(Integer mExerciseTime) {
        this.mExerciseTime = mExerciseTime;
    }

    public void setExerciseTimeTarget(Integer mExerciseTimeTarget) {
        this.mExerciseTimeTarget = mExerciseTimeTarget;
    }

    /**
     * Stores the text as given without validating it; a malformed string only fails later, when
     * getExtraData parses it.
     */
    public void setExtraData(String mExtraData) {
        this.mExtraData = mExtraData;
    }

    public void setFloorCount(Float mFloorCount) {
        this.mFloorCount = mFloorCount;
    }

    public void setFloorsTarget(Integer mFloorsTarget) {
        this.mFloorsTarget = mFloorsTarget;
    }

    public void setGoal(Integer mGoal) {
        this.mGoal = mGoal;
    }

    public void setLongestActiveTime(Integer mLongestActiveTime) {
        this.mLongestActiveTime = mLongestActiveTime;
    }

    public void setLongestIdleTime(Integer mLongestIdleTime) {
        this.mLongestIdleTime = mLongestIdleTime;
    }

    public void setMoveHourlyCount(Integer mMoveHourlyCount) {
        this.mMoveHourlyCount = mMoveHourlyCount;
    }

    public void setMoveHourlyTarget(Integer mMoveHourlyTarget) {
        this.mMoveHourlyTarget = mMoveHourlyTarget;
    }

    public void setMovementType(Integer mMovementType) {
        this.mMovementType = mMovementType;
    }

    public void setOthersTime(Long mOthersTime) {
        this.mOthersTime = mOthersTime;
    }

    public void setRunTime(Long mRunTime) {
        this.mRunTime = mRunTime;
    }

    public void setScore(Integer mScore) {
        this.mScore = mScore;
    }

    public void setStepCount(Integer mStepCount) {
        this.mStepCount = mStepCount;
    }

    public void setTarget(Integer mTarget) {
        this.mTarget = mTarget;
    }

    public void setWalkTime(Long mWalkTime) {
        this.mWalkTime = mWalkTime;
    }

}

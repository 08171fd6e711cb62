package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import dd.c_2;

import java.util.List;

/**
 * Daily activity summary. Every field is boxed, so null means the value was absent, and callers
 * that unbox must check first. extra_data stays as raw text and is parsed only when asked for.
 */
public class ActivityDaySummary extends CommonTrackerData {

    /**
     * Kept as a string rather than a parsed object. getExtraData parses it anew on each call.
     */
    @c_2("extra_data")
    private String mExtraData;


    /**
     * Shape of the text held in extra_data. Its annotation strings are camelCase, mostly with an m
     * prefix, unlike the snake_case strings on the outer fields.
     */
    public class ActivityDaySummaryExtraData {

        @c_2("mActivityList")
        private List<ActivityDaySummaryExtraActivity> mActivityList;
        @c_2("mAdaptiveGoal")
        private Integer mAdaptiveGoal;
        @c_2("mIsGoalAchieved")
        private Boolean mIsGoalAchieved;
        @c_2("mIsMostActiveAchieved")
        private Boolean mIsMostActiveAchieved;
        @c_2("mMostActiveMinutes")
        private Integer mMostActiveMinutes;
        @c_2("mStreakDayCount")
        private Integer mStreakDayCount;
        @c_2("mUnitDataList")
        private List<ActivityDaySummaryExtraUnitData> mUnitDataList;
        /**
         * This annotation string drops the m prefix that its neighbours use. Keep it exactly as
         * written.
         */
        @c_2("hourlyDataList")
        private List<ActivityDaySummaryExtraHourlyData> mHourlyDataList;
        @c_2("version")
        private Integer mVersion;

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
     * One entry of the activity list inside the extra data.
     */
    public class ActivityDaySummaryExtraActivity {
        @c_2("mActiveTime")
        private Long mActiveTime;
        @c_2("mActiveTimeType")
        private Integer mActiveTimeType;
        @c_2("mCalorie")
        private Float mCalorie;
        @c_2("mCategory")
        private Integer mCategory;
        @c_2("mDetailInfoId")
        private String mDetailInfoId;
        @c_2("mDistance")
        private Float mDistance;
        @c_2("mDuration")
        private Long mDuration;
        @c_2("mEndTime")
        private Long mEndTime;
        @c_2("mStartTime")
        private Long mStartTime;
        @c_2("mType")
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
     * One time slot of the day. Its annotation strings mix prefixed forms (mCalorie, mRunTime)
     * with unprefixed ones (distance, walkStep). Each string must stay exactly as written,
     * whatever the field is called.
     */
    public class ActivityDaySummaryExtraUnitData {
        @c_2("mCalorie")
        private Float mCalorie;
        @c_2("distance")
        private Float mDistance;
        @c_2("dynamicActiveTime")
        private Integer mDynamicActiveTime;
        @c_2("exerciseCalorie")
        private Float mExerciseCalorie;
        @c_2("exerciseTime")
        private Integer mExerciseTime;
        /**
         * This is an Integer here, while the day total floor_count is a Float.
         */
        @c_2("floorCount")
        private Integer mFloorCount;
        @c_2("mOthersTime")
        private Long mOthersTime;
        @c_2("runStep")
        private Integer mRunStep;
        @c_2("mRunTime")
        private Long mRunTime;
        @c_2("mStartTime")
        private Long mStartTime;
        @c_2("mTimeUnit")
        private Long mTimeUnit;
        @c_2("walkStep")
        private Integer mWalkStep;
        @c_2("mWalkTime")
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
     * Move flag for one hour. Its annotation strings match the field names, with no prefix.
     */
    public class ActivityDaySummaryExtraHourlyData {
        @c_2("moveHourly")
        private Boolean moveHourly;
        @c_2("startTime")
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







    @c_2("active_time")
    private Long mActiveTime;

    @c_2("calorie")
    private Float mCalorie;

    @c_2("day_time")
    private Long mDayTime;

    @c_2("distance")
    private Float mDistance;

    @c_2("duration_type")
    private Integer mDurationType;

    @c_2("dynamic_active_time")
    private Integer mDynamicActiveTime;

    @c_2("dynamic_active_time_target")
    private Integer mDynamicActiveTimeTarget;

    @c_2("energy_type")
    private Integer mEnergyType;

    @c_2("exercise_calorie_target")
    private Integer mExerciseCalorieTarget;

    @c_2("exercise_time")
    private Integer mExerciseTime;

    @c_2("exercise_time_target")
    private Integer mExerciseTimeTarget;

    /**
     * This is a Float, unlike the Integer floor count in each time slot.
     */
    @c_2("floor_count")
    private Float mFloorCount;

    @c_2("floors_target")
    private Integer mFloorsTarget;

    @c_2("goal")
    private Integer mGoal;

    @c_2("longest_active_time")
    private Integer mLongestActiveTime;

    @c_2("longest_idle_time")
    private Integer mLongestIdleTime;

    @c_2("move_hourly_count")
    private Integer mMoveHourlyCount;

    @c_2("move_hourly_target")
    private Integer mMoveHourlyTarget;

    @c_2("movement_type")
    private Integer mMovementType;

    @c_2("others_time")
    private Long mOthersTime;

    @c_2("run_time")
    private Long mRunTime;

    @c_2("score")
    private Integer mScore;

    @c_2("step_count")
    private Integer mStepCount;

    @c_2("target")
    private Integer mTarget;

    @c_2("walk_time")
    private Long mWalkTime;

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
     * Parses extra_data with a new Gson on every call, so the result is a fresh object and changes
     * to it are not written back; pass new text to setExtraData instead. Returns null when no text
     * is set. Gson throws JsonSyntaxException on malformed text and returns null for an empty
     * string.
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
     * Replaces the raw text. Nothing checks it until getExtraData parses it.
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

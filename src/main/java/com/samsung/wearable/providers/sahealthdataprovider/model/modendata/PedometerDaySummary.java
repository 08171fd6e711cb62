package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;

import dd.c_2;

import gd.a_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Day-level step summary. Three fields hold raw JSON text: achievement, binning_data and
 * source_info. Their getters parse that text into new objects on every call, while the setters
 * take the text itself. Changes made to a returned object are therefore not kept; set the string
 * again to update it.
 */
public class PedometerDaySummary extends CommonTrackerData {


    /**
     * This is a non-static inner class, so an instance made in code needs an enclosing
     * PedometerDaySummary (outer.new ...). Each instance is one element of the binning_data array.
     * Unlike the outer class, keys here keep the m prefix, e.g. "mStepCount".
     */
    public class PedometerDaySummaryBinningData {

        @c_2("mCalorie")
        private Float mCalorie;

        @c_2("mDistance")
        private Float mDistance;

        @c_2("mNowHealthyStep")
        private Integer mNowHealthyStep;

        @c_2("mRunStepCount")
        private Integer mRunStepCount;

        @c_2("mSpeed")
        private Float mSpeed;

        @c_2("mStartTime")
        private Long mStartTime;

        @c_2("mStepCount")
        private Integer mStepCount;

        @c_2("mTimeUnit")
        private Integer mTimeUnit;

        @c_2("mTotalActiveTime")
        private Float mTotalActiveTime;

        @c_2("mWalkStepCount")
        private Integer mWalkStepCount;

        public Float getCalorie ()
        {
            return mCalorie;
        }

        public Float getDistance ()
        {
            return mDistance;
        }

        public Integer getNowHealthyStep ()
        {
            return mNowHealthyStep;
        }

        public Integer getRunStepCount ()
        {
            return mRunStepCount;
        }

        public Float getSpeed ()
        {
            return mSpeed;
        }

        public Long getStartTime ()
        {
            return mStartTime;
        }

        public Integer getStepCount ()
        {
            return mStepCount;
        }

        public Integer getTimeUnit ()
        {
            return mTimeUnit;
        }

        public Float getTotalActiveTime ()
        {
            return mTotalActiveTime;
        }

        public Integer getWalkStepCount ()
        {
            return mWalkStepCount;
        }

        public void setCalorie (Float calorie)
        {
            mCalorie = calorie;
        }

        public void setDistance (Float distance)
        {
            mDistance = distance;
        }

        public void setNowHealthyStep (Integer nowHealthyStep)
        {
            mNowHealthyStep = nowHealthyStep;
        }

        public void setRunStepCount (Integer runStepCount)
        {
            mRunStepCount = runStepCount;
        }

        public void setSpeed (Float speed)
        {
            mSpeed = speed;
        }

        public void setStartTime (Long startTime)
        {
            mStartTime = startTime;
        }

        public void setStepCount (Integer stepCount)
        {
            mStepCount = stepCount;
        }

        public void setTimeUnit (Integer timeUnit)
        {
            mTimeUnit = timeUnit;
        }

        public void setTotalActiveTime (Float totalActiveTime)
        {
            mTotalActiveTime = totalActiveTime;
        }

        public void setWalkStepCount (Integer walkStepCount)
        {
            mWalkStepCount = walkStepCount;
        }
    }


    /**
     * Built from the achievement string by getAchievement. Like the other two nested classes it is
     * non-static.
     */
    public class PedometerDaySummaryAchievement {

        @c_2("mBestSteps")
        private Integer mBestSteps;

        @c_2("mBestStepsDate")
        private Long mBestStepsDate;

        @c_2("mIsGoalAchieved")
        private Boolean mIsGoalAchieved;

        @c_2("mNDayStreak")
        private Integer mNDayStreak;

        @c_2("mTarget")
        private Integer mTarget;

        @c_2("mTargetAchievedSteps")
        private Integer mTargetAchievedSteps;

        @c_2("mVersionCode")
        private Integer mVersionCode;

        public Integer getBestSteps ()
        {
            return mBestSteps;
        }

        public Long getBestStepsDate ()
        {
            return mBestStepsDate;
        }

        public Boolean getIsGoalAchieved ()
        {
            return mIsGoalAchieved;
        }

        public Integer getNDayStreak ()
        {
            return mNDayStreak;
        }

        public Integer getTarget ()
        {
            return mTarget;
        }

        public Integer getTargetAchievedSteps ()
        {
            return mTargetAchievedSteps;
        }

        public Integer getVersionCode ()
        {
            return mVersionCode;
        }

        public void setBestSteps (Integer bestSteps)
        {
            mBestSteps = bestSteps;
        }

        public void setBestStepsDate (Long bestStepsDate)
        {
            mBestStepsDate = bestStepsDate;
        }

        public void setIsGoalAchieved (Boolean isGoalAchieved)
        {
            mIsGoalAchieved = isGoalAchieved;
        }

        public void setNDayStreak (Integer NDayStreak)
        {
            mNDayStreak = NDayStreak;
        }

        public void setTarget (Integer target)
        {
            mTarget = target;
        }

        public void setTargetAchievedSteps (Integer targetAchievedSteps)
        {
            mTargetAchievedSteps = targetAchievedSteps;
        }

        public void setVersionCode (Integer versionCode)
        {
            mVersionCode = versionCode;
        }
    }


    /**
     * One element of the source_info array, built by getSourceInfoList.
     */
    public class PedometerDaySummarySourceInfo {

        @c_2("sourceCount")
        private Integer mSourceCount;

        @c_2("stepSourceGroupId")
        private Integer mStepSourceGroupId;

        public Integer getSourceCount ()
        {
            return mSourceCount;
        }

        public Integer getStepSourceGroupId ()
        {
            return mStepSourceGroupId;
        }

        public void setSourceCount (Integer sourceCount)
        {
            mSourceCount = sourceCount;
        }

        public void setStepSourceGroupId (Integer stepSourceGroupId)
        {
            mStepSourceGroupId = stepSourceGroupId;
        }
    }



    @c_2("achievement")
    private String mAchievement;

    @c_2("active_time")
    private Long mActiveTime;

    @c_2("binning_data")
    private String mBinningData;

    @c_2("calorie")
    private Float mCalorie;

    @c_2("day_time")
    private Long mDayTime;

    @c_2("distance")
    private Float mDistance;

    @c_2("healthy_step")
    private Integer mHealthyStep;

    @c_2("recommendation")
    private Integer mRecommendation;

    @c_2("run_step_count")
    private Integer mRunStepCount;

    /**
     * Named as a list but held as unparsed JSON text; getSourceInfoList does the parsing.
     */
    @c_2("source_info")
    private String mSourceInfoList;

    @c_2("source_package_name")
    private String mSourcePackageName;

    @c_2("speed")
    private Float mSpeed;

    @c_2("step_count")
    private Integer mStepCount;

    @c_2("walk_step_count")
    private Integer mWalkStepCount;

    /**
     * Returns null when no achievement text is set. A new Gson and a new object are made on each
     * call, so keep the result if it is read often. Malformed text is not caught here, and the
     * parse exception reaches the caller.
     */
    public PedometerDaySummaryAchievement getAchievement ()
    {
        PedometerDaySummaryAchievement pedometerDaySummaryAchievement = null;

        if (mAchievement != null) {
            Gson gson = new Gson();
            pedometerDaySummaryAchievement = gson.fromJson(mAchievement,PedometerDaySummaryAchievement.class);
        }

        return pedometerDaySummaryAchievement;
    }

    public Long getActiveTime ()
    {
        return mActiveTime;
    }

    public Float getCalorie ()
    {
        return mCalorie;
    }

    public Long getDayTime ()
    {
        return mDayTime;
    }

    public Float getDistance ()
    {
        return mDistance;
    }

    public Integer getHealthyStep ()
    {
        return mHealthyStep;
    }

    /**
     * Returns null when binning_data is absent. The text must be a JSON array, and each call
     * returns a new list. Parse errors reach the caller, unlike in getSourceInfoList.
     */
    public List<PedometerDaySummaryBinningData> getPedometerDaySummaryBinningList ()
    {
        List<PedometerDaySummaryBinningData> pedometerDaySummaryBinningList = null;

        if (mBinningData != null) {
            Type myType = new a_2<ArrayList<PedometerDaySummaryBinningData>>() {}.getType();
            Gson gson = new Gson();
            pedometerDaySummaryBinningList = gson.fromJson(mBinningData,myType);
        }

        return pedometerDaySummaryBinningList;
    }

    public Integer getRecommendation ()
    {
        return mRecommendation;
    }

    public Integer getRunStepCount ()
    {
        return mRunStepCount;
    }

    /**
     * Returns null in two cases the caller cannot tell apart: no source_info text, or any
     * exception while parsing it. Such an exception is only logged.
     */
    public List<PedometerDaySummarySourceInfo> getSourceInfoList ()
    {
        try {
            List<PedometerDaySummarySourceInfo> pedometerDaySummarySourceInfoList = null;
            if (mSourceInfoList != null) {
                Type myType = new a_2<ArrayList<PedometerDaySummarySourceInfo>>() {}.getType();
                Gson gson = new Gson();
                pedometerDaySummarySourceInfoList = gson.fromJson(mSourceInfoList, myType);
            }

            return pedometerDaySummarySourceInfoList;
        } catch (Exception e) {
            WLOG.exel(FunctionUtil.TAG, e);
        }

        return null;
    }

    public String getSourcePackageName ()
    {
        return mSourcePackageName;
    }

    public Float getSpeed ()
    {
        return mSpeed;
    }

    public Integer getStepCount ()
    {
        return mStepCount;
    }

    public Integer getWalkStepCount ()
    {
        return mWalkStepCount;
    }

    /**
     * Takes raw JSON text, not a PedometerDaySummaryAchievement; getAchievement parses it.
     */
    public void setAchievement (String achievement)
    {
        mAchievement = achievement;
    }

    public void setActiveTime (Long activeTime)
    {
        mActiveTime = activeTime;
    }

    /**
     * Takes raw JSON array text, which is read back only through
     * getPedometerDaySummaryBinningList.
     */
    public void setBinningData (String binningData)
    {
        mBinningData = binningData;
    }

    public void setCalorie (Float calorie)
    {
        mCalorie = calorie;
    }

    public void setDayTime (Long dayTime)
    {
        mDayTime = dayTime;
    }

    public void setDistance (Float distance)
    {
        mDistance = distance;
    }

    public void setHealthyStep (Integer healthyStep)
    {
        mHealthyStep = healthyStep;
    }

    public void setRecommendation (Integer recommendation)
    {
        mRecommendation = recommendation;
    }

    public void setRunStepCount (Integer runStepCount)
    {
        mRunStepCount = runStepCount;
    }

    /**
     * Takes raw JSON array text, which is read back only through getSourceInfoList.
     */
    public void setSourceInfoList (String sourceInfoList)
    {
        mSourceInfoList = sourceInfoList;
    }

    public void setSourcePackageName (String sourcePackageName)
    {
        mSourcePackageName = sourcePackageName;
    }

    public void setSpeed (Float speed)
    {
        mSpeed = speed;
    }

    public void setStepCount (Integer stepCount)
    {
        mStepCount = stepCount;
    }

    public void setWalkStepCount (Integer walkStepCount)
    {
        mWalkStepCount = walkStepCount;
    }
}

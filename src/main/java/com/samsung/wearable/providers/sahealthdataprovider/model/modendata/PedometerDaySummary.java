/*
 * Holds one day's pedometer summary decoded by Gson, adding daily totals to the fields inherited
 * from CommonTrackerData. Most fields are read straight back. Three of them (achievement, binning
 * data and source info) arrive as JSON text inside a string and stay as strings until their
 * getters parse them into the nested classes declared here. Each of those getters builds a new
 * Gson and parses again on every call, so it returns fresh objects and edits to them are never
 * written back. To change the stored data, a caller must pass new JSON text to the matching
 * setter.
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PedometerDaySummary extends CommonTrackerData {


    /**
     * One entry of the binning list. Unlike the outer class, its JSON keys are the m-prefixed
     * names themselves, such as "mStepCount", so the embedded text must use those keys. For input
     * [{"mStepCount":120,"mCalorie":4.5}] the list holds one entry with step count 120, calorie
     * 4.5 and every other field null.
     */
    public class PedometerDaySummaryBinningData {

        @SerializedName("mCalorie")
        private Float mCalorie;

        @SerializedName("mDistance")
        private Float mDistance;

        @SerializedName("mNowHealthyStep")
        private Integer mNowHealthyStep;

        @SerializedName("mRunStepCount")
        private Integer mRunStepCount;

        @SerializedName("mSpeed")
        private Float mSpeed;

        /**
         * Boxed Long, so an entry with no "mStartTime" key has a null start time rather than zero.
         */
        @SerializedName("mStartTime")
        private Long mStartTime;

        @SerializedName("mStepCount")
        private Integer mStepCount;

        @SerializedName("mTimeUnit")
        private Integer mTimeUnit;

        @SerializedName("mTotalActiveTime")
        private Float mTotalActiveTime;

        @SerializedName("mWalkStepCount")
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
     * Parsed from the single JSON object held in the outer achievement string. Its keys are again
     * the m-prefixed field names.
     */
    public class PedometerDaySummaryAchievement {

        @SerializedName("mBestSteps")
        private Integer mBestSteps;

        @SerializedName("mBestStepsDate")
        private Long mBestStepsDate;

        /**
         * Boxed Boolean that is null when the key is missing, so a check such as if
         * (getIsGoalAchieved()) throws NullPointerException in that case.
         */
        @SerializedName("mIsGoalAchieved")
        private Boolean mIsGoalAchieved;

        @SerializedName("mNDayStreak")
        private Integer mNDayStreak;

        @SerializedName("mTarget")
        private Integer mTarget;

        @SerializedName("mTargetAchievedSteps")
        private Integer mTargetAchievedSteps;

        @SerializedName("mVersionCode")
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
     * One element of the source info array. Its keys, "sourceCount" and "stepSourceGroupId",
     * follow a third naming style: camel case without the m prefix.
     */
    public class PedometerDaySummarySourceInfo {

        @SerializedName("sourceCount")
        private Integer mSourceCount;

        @SerializedName("stepSourceGroupId")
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



    /**
     * Stores raw JSON text, not an object. Because the field is a String, the incoming payload
     * must carry this value as a quoted string; Gson fails if it meets a nested object here.
     */
    @SerializedName("achievement")
    private String mAchievement;

    @SerializedName("active_time")
    private Long mActiveTime;

    /**
     * Raw JSON array text for the binning list, kept unparsed until
     * getPedometerDaySummaryBinningList is called.
     */
    @SerializedName("binning_data")
    private String mBinningData;

    @SerializedName("calorie")
    private Float mCalorie;

    @SerializedName("day_time")
    private Long mDayTime;

    @SerializedName("distance")
    private Float mDistance;

    @SerializedName("healthy_step")
    private Integer mHealthyStep;

    @SerializedName("recommendation")
    private Integer mRecommendation;

    @SerializedName("run_step_count")
    private Integer mRunStepCount;

    /**
     * Raw JSON array text for source info. The field name says List, but it holds the string, and
     * only getSourceInfoList turns it into objects.
     */
    @SerializedName("source_info")
    private String mSourceInfoList;

    @SerializedName("source_package_name")
    private String mSourcePackageName;

    @SerializedName("speed")
    private Float mSpeed;

    @SerializedName("step_count")
    private Integer mStepCount;

    @SerializedName("walk_step_count")
    private Integer mWalkStepCount;

    /**
     * Returns null when no achievement text is set; otherwise it parses the text with a new Gson
     * each time. Malformed text is not caught here, so Gson's JsonSyntaxException reaches the
     * caller, unlike in getSourceInfoList.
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

    public List<PedometerDaySummaryBinningData> getPedometerDaySummaryBinningList ()
    {
        List<PedometerDaySummaryBinningData> pedometerDaySummaryBinningList = null;

        if (mBinningData != null) {
            // The anonymous TypeToken subclass keeps the generic element type, which a plain
            // ArrayList.class would lose to erasure, leaving Gson to build maps instead of binning
            // objects.
            Type myType = new TypeToken<ArrayList<PedometerDaySummaryBinningData>>() {}.getType();
            Gson gson = new Gson();
            // Parse errors propagate to the caller. A null binning string gives a null list rather
            // than an empty one, so callers must check for null before iterating.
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

    public List<PedometerDaySummarySourceInfo> getSourceInfoList ()
    {
        // Unlike the other two parsing getters, this one logs any exception through WLOG with
        // FunctionUtil.TAG and swallows it. A null result therefore means either no source info or
        // text that failed to parse.
        try {
            List<PedometerDaySummarySourceInfo> pedometerDaySummarySourceInfoList = null;
            if (mSourceInfoList != null) {
                Type myType = new TypeToken<ArrayList<PedometerDaySummarySourceInfo>>() {}.getType();
                Gson gson = new Gson();
                // Uses the same TypeToken approach as the binning list, so elements are
                // PedometerDaySummarySourceInfo objects rather than generic maps.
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
     * Takes JSON text for one achievement object. The text is checked only when getAchievement
     * parses it, so bad text here fails later.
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
     * Expects JSON array text. A single object instead of an array makes the later list parse
     * fail.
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
     * Expects JSON array text. If it cannot be parsed, getSourceInfoList logs the error and
     * returns null instead of throwing.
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

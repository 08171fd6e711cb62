/*
 * Models one exercise record that Gson maps to and from JSON. Each field is bound to the JSON key
 * in its @SerializedName rather than to its Java name, and Gson also maps the fields inherited
 * from CommonTrackerData. Most fields are nullable boxed values that getters and setters pass
 * straight through. The additional, live_data, live_data_internal, location_data,
 * location_data_internal, sensing_status and subset_data fields are different: they are kept as
 * raw JSON text. Their setters store a string, and their getters parse that string on every call
 * into the inner classes declared below, so nothing is cached and changes to a returned object
 * never reach the stored text. The inner classes are non-static, so creating one with new needs an
 * enclosing ExerciseNew, as in exercise.new LiveData().
 */
package com.samsung.wearable.providers.sahealthdataprovider.model.modendata;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a boxed type, so a key missing from the JSON leaves null rather than zero.
 * Unboxing such a value without a check throws NullPointerException; for example, float d =
 * getDistance() throws when distance was absent.
 */
public class ExerciseNew extends CommonTrackerData {

    /**
     * Holds the additional object as JSON text, not as an Additional. Gson fills this field only
     * when the incoming key carries a quoted string. On output Gson writes it back as a string
     * value, so the embedded JSON stays escaped inside the outer document.
     */
    @SerializedName("additional")
    private String mAdditional;

    /**
     * Stored and returned as text; unlike mAdditional, no getter here parses it into an object.
     */
    @SerializedName("additional_internal")
    private String mAdditionalInternal;

    @SerializedName("altitude_gain")
    private Float mAltitudeGain;

    @SerializedName("altitude_loss")
    private Float mAltitudeLoss;

    @SerializedName("calorie")
    private Float mCalorie;

    @SerializedName("comment")
    private String mComment;

    @SerializedName("completion_status")
    private Integer mCompletionStatus;

    @SerializedName("count")
    private Integer mCount;

    @SerializedName("count_type")
    private Integer mCountType;

    /**
     * Kept as text; getCustom returns the string as stored and does not parse it into the Custom
     * class below.
     */
    @SerializedName("custom")
    private String mCustom;

    @SerializedName("decline_distance")
    private Float mDeclineDistance;

    @SerializedName("distance")
    private Float mDistance;

    @SerializedName("duration")
    private Long mDuration;

    @SerializedName("exercise_custom_type")
    private String mExerciseCustomType;

    @SerializedName("exercise_type")
    private Integer mExerciseType;

    @SerializedName("heart_rate_deviceuuid")
    private String mHeartRateDeviceUUID;

    @SerializedName("heart_rate_sample_count")
    private Integer mHeartRateSampleCount;

    @SerializedName("incline_distance")
    private Float mInclineDistance;

    /**
     * live_data, live_data_internal, location_data and location_data_internal each hold a JSON
     * array as text. The two internal fields share the DataInternal element type when parsed.
     */
    @SerializedName("live_data")
    private String mLiveData;

    @SerializedName("live_data_internal")
    private String mLiveDataInternal;

    @SerializedName("location_data")
    private String mLocationData;

    @SerializedName("location_data_internal")
    private String mLocationDataInternal;

    @SerializedName("max_altitude")
    private Float mMaxAltitude;

    @SerializedName("max_cadence")
    private Float mMaxCadence;

    @SerializedName("max_caloricburn_rate")
    private Float mMaxCaloricBurnRate;

    @SerializedName("max_heart_rate")
    private Float mMaxHeartRate;

    @SerializedName("max_power")
    private Float mMaxPower;

    @SerializedName("max_rpm")
    private Float mMaxRPM;

    @SerializedName("max_speed")
    private Float mMaxSpeed;

    @SerializedName("mean_cadence")
    private Float mMeanCadence;

    @SerializedName("mean_caloricburn_rate")
    private Float mMeanCaloricBurnRate;

    @SerializedName("mean_heart_rate")
    private Float mMeanHeartRate;

    @SerializedName("mean_power")
    private Float mMeanPower;

    @SerializedName("mean_rpm")
    private Float mMeanRPM;

    @SerializedName("mean_speed")
    private Float mMeanSpeed;

    @SerializedName("min_altitude")
    private Float mMinAltitude;

    @SerializedName("min_heart_rate")
    private Float mMinHeartRate;

    @SerializedName("mission_extra_value")
    private Float mMissionExtraValue;

    @SerializedName("mission_type")
    private Integer mMissionType;

    @SerializedName("mission_value")
    private Integer mMissionValue;

    /**
     * A String here, while PaceLiveData.mPaceInfoID, under the same JSON key, is an Integer, so
     * matching an exercise to its pace entries needs a conversion between the two.
     */
    @SerializedName("pace_info_id")
    private String mPaceInfoID;

    /**
     * Unlike the text-backed fields, Gson maps this list directly from a JSON array. The element
     * type comes from the field's generic declaration, so no TypeToken is needed.
     */
    @SerializedName("pace_live_data")
    private List<PaceLiveData> mPaceLiveData;

    @SerializedName("program_id")
    private String mProgramID;

    @SerializedName("program_schedule_id")
    private String mProgramScheduleID;

    @SerializedName("reward_status")
    private Integer mRewardStatus;

    /**
     * JSON text for a single SensingStatus object, parsed only by getSensingStatus.
     */
    @SerializedName("sensing_status")
    private String mSensingStatus;

    @SerializedName("source_type")
    private Integer mSourceType;

    /**
     * JSON text for an array of SubsetData entries, parsed only by getSubsetData.
     */
    @SerializedName("subset_data")
    private String mSubsetData;

    @SerializedName("sweat_loss")
    private Integer mSweatLoss;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("total_calorie")
    private Float mTotalCalorie;

    @SerializedName("tracking_status")
    private Integer mTrackingStatus;

    @SerializedName("vo2_max")
    private Float mVO2Max;

    /**
     * Parses mAdditional with a new Gson on every call, so two calls return two separate
     * Additional objects and edits to either one are lost. Null text yields null, and text that is
     * not valid JSON for Additional throws JsonSyntaxException. Example:
     * {"pool_length":25,"lengths":[{"stroke_count":12}]} gives poolLength 25 and a Lengths list
     * with one entry whose strokeCount is 12.
     */
    public Additional getAdditional()
    {
        return new Gson().fromJson(mAdditional, Additional.class);

    }

    public String getAdditionalInternal()
    {
        return mAdditionalInternal;
    }

    public Float getAltitudeGain()
    {
        return mAltitudeGain;
    }

    public Float getAltitudeLoss()
    {
        return mAltitudeLoss;
    }

    public Float getCalorie()
    {
        return mCalorie;
    }

    public String getComment()
    {
        return mComment;
    }

    public Integer getCompletionStatus()
    {
        return mCompletionStatus;
    }

    public Integer getCount()
    {
        return mCount;
    }

    public Integer getCountType()
    {
        return mCountType;
    }

    public String getCustom()
    {
        return mCustom;
    }

    public Float getDeclineDistance()
    {
        return mDeclineDistance;
    }

    public Float getDistance()
    {
        return mDistance;
    }

    public Long getDuration()
    {
        return mDuration;
    }

    public String getExerciseCustomType()
    {
        return mExerciseCustomType;
    }

    public Integer getExerciseType()
    {
        return mExerciseType;
    }

    public String getHeartRateDeviceUUID()
    {
        return mHeartRateDeviceUUID;
    }

    public Integer getHeartRateSampleCount()
    {
        return mHeartRateSampleCount;
    }

    public Float getInclineDistance()
    {
        return mInclineDistance;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument ArrayList<LiveData> available at
     * run time. Passing a raw List class instead would make Gson build generic maps rather than
     * LiveData objects. Example: [{"heart_rate":120,"start_time":1000}] gives one LiveData with
     * heartRate 120.0, startTime 1000 and every other field null.
     */
    public List<LiveData> getLiveData()
    {

        Type type = new TypeToken<ArrayList<LiveData>>() {}.getType();
        // The list is built afresh and not kept, so adding to or removing from it changes nothing
        // stored in this object.
        return new Gson().fromJson(mLiveData, type);
    }

    /**
     * Uses DataInternal as the element type, the same one getLocationDataInternal uses. Only the
     * elapsed_time, interval, segment, source_type and start_time keys are read; any other keys in
     * the array are skipped.
     */
    public List<DataInternal> getLiveDataInternal()
    {

        Type type = new TypeToken<ArrayList<DataInternal>>() {}.getType();
        return new Gson().fromJson(mLiveDataInternal, type);
    }

    /**
     * Parses into LocationData elements. Latitude and longitude are Double while altitude and
     * accuracy are Float, so only the coordinates keep double precision.
     */
    public List<LocationData> getLocationData()
    {
        Type type = new TypeToken<ArrayList<LocationData>>() {}.getType();
        return new Gson().fromJson(mLocationData, type);
    }

    /**
     * Same parsing path as getLiveDataInternal but over the location text, so a change to
     * DataInternal affects both getters.
     */
    public List<DataInternal> getLocationDataInternal()
    {
        Type type = new TypeToken<ArrayList<DataInternal>>() {}.getType();
        return new Gson().fromJson(mLocationDataInternal, type);
    }

    public Float getMaxAltitude()
    {
        return mMaxAltitude;
    }

    public Float getMaxCadence()
    {
        return mMaxCadence;
    }

    public Float getMaxCaloricBurnRate()
    {
        return mMaxCaloricBurnRate;
    }

    public Float getMaxHeartRate()
    {
        return mMaxHeartRate;
    }

    public Float getMaxPower()
    {
        return mMaxPower;
    }

    public Float getMaxRPM()
    {
        return mMaxRPM;
    }

    public Float getMaxSpeed()
    {
        return mMaxSpeed;
    }

    public Float getMeanCadence()
    {
        return mMeanCadence;
    }

    public Float getMeanCaloricBurnRate()
    {
        return mMeanCaloricBurnRate;
    }

    public Float getMeanHeartRate()
    {
        return mMeanHeartRate;
    }

    public Float getMeanPower()
    {
        return mMeanPower;
    }

    public Float getMeanRPM()
    {
        return mMeanRPM;
    }

    public Float getMeanSpeed()
    {
        return mMeanSpeed;
    }

    public Float getMinAltitude()
    {
        return mMinAltitude;
    }

    public Float getMinHeartRate()
    {
        return mMinHeartRate;
    }

    public Float getMissionExtraValue()
    {
        return mMissionExtraValue;
    }

    public Integer getMissionType()
    {
        return mMissionType;
    }

    public Integer getMissionValue()
    {
        return mMissionValue;
    }

    public String getPaceInfoID()
    {
        return mPaceInfoID;
    }

    /**
     * Returns the stored list reference itself. Unlike the text-backed getters, changes made to it
     * are seen by this object and by any later Gson serialization.
     */
    public List<PaceLiveData> getPaceLiveData()
    {
        return mPaceLiveData;
    }

    public String getProgramID()
    {
        return mProgramID;
    }

    public String getProgramScheduleID()
    {
        return mProgramScheduleID;
    }

    public Integer getRewardStatus()
    {
        return mRewardStatus;
    }

    /**
     * The nested heart_rate object inside the text becomes a SensingStatusHeartRate through that
     * field's declared type. If the heart_rate key is missing, getSensingStatusHeartRate on the
     * result returns null.
     */
    public SensingStatus getSensingStatus()
    {
        return new Gson().fromJson(mSensingStatus, SensingStatus.class);
    }

    public Integer getSourceType()
    {
        return mSourceType;
    }

    /**
     * Like getLiveData, relies on the TypeToken so the elements come back as SubsetData rather
     * than maps. Null text yields a null list, not an empty one.
     */
    public List<SubsetData> getSubsetData()
    {
        Type type = new TypeToken<ArrayList<SubsetData>>() {}.getType();
        return new Gson().fromJson(mSubsetData, type);
    }

    public Integer getSweatLoss()
    {
        return mSweatLoss;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public Float getTotalCalorie()
    {
        return mTotalCalorie;
    }

    public Integer getTrackingStatus()
    {
        return mTrackingStatus;
    }

    public Float getVO2_max()
    {
        return mVO2Max;
    }

    /**
     * Takes raw JSON text rather than an Additional and does not check it. Malformed text is only
     * detected as an exception on the next getAdditional call.
     */
    public void setAdditional(String additional)
    {
        this.mAdditional = additional;
    }

    public void setAdditionalInternal(String additionalInternal)
    {
        this.mAdditionalInternal = additionalInternal;
    }

    public void setAltitudeGain(Float altitudeGain)
    {
        this.mAltitudeGain = altitudeGain;
    }

    public void setAltitudeLoss(Float altitudeLoss)
    {
        this.mAltitudeLoss = altitudeLoss;
    }

    public void setCalorie(Float calorie)
    {
        this.mCalorie = calorie;
    }

    public void setComment( String comment)
    {
        this.mComment = comment;
    }

    public void setCompletionStatus(Integer completionStatus)
    {
        this.mCompletionStatus = completionStatus;
    }

    /**
     * Takes a primitive int, which autoboxes into mCount, so this setter cannot reset the count to
     * null; setCountType behaves the same way.
     */
    public void setCount( int count)
    {
        this.mCount = count;
    }

    public void setCountType( int countType)
    {
        this.mCountType = countType;
    }

    public void setCustom(String custom)
    {
        this.mCustom = custom;
    }

    public void setDeclineDistance(Float declineDistance) {
        this.mDeclineDistance = declineDistance;
    }

    public void setDistance(Float distance) {
        this.mDistance = distance;
    }

    public void setDuration(Long duration) { this.mDuration = duration;
    }

    public void setExerciseCustomType(String exerciseCustomType){
        this.mExerciseCustomType = exerciseCustomType;
    }

    public void setExerciseType(Integer exerciseType) {
        this.mExerciseType = exerciseType;
    }

    public void setHeartRateDeviceUUID(String heartRateDeviceUUID) {
        this.mHeartRateDeviceUUID = heartRateDeviceUUID;
    }

    public void setHeartRateSampleCount(Integer heartRateSampleCount) {
        this.mHeartRateSampleCount = heartRateSampleCount;
    }

    public void setInclineDistance(Float inclineDistance) {
        this.mInclineDistance = inclineDistance;
    }

    /**
     * As with setAdditional, the string is stored unchecked and parsed only when getLiveData runs.
     */
    public void setLiveData(String liveData) {
        this.mLiveData = liveData;
    }

    public void setLiveDataInternal(String liveDataInternal) {
        this.mLiveDataInternal = liveDataInternal;
    }

    public void setLocationData(String locationData) {
        this.mLocationData = locationData;
    }

    public void setLocationDataInternal(String locationDataInternal) {
        this.mLocationDataInternal = locationDataInternal;
    }

    public void setMaxAltitude(Float maxAltitude) {
        this.mMaxAltitude = maxAltitude;
    }

    public void setMaxCadence(Float maxCadence) {
        this.mMaxCadence = maxCadence;
    }

    public void setMaxCaloricBurnRate(Float maxCaloricBurnRate) {
        this.mMaxCaloricBurnRate = maxCaloricBurnRate;
    }

    public void setMaxHeartRate(Float maxHeartRate) {
        this.mMaxHeartRate = maxHeartRate;
    }

    public void setMaxPower(Float maxPower) {
        this.mMaxPower = maxPower;
    }

    public void setMaxRPM(Float maxRPM) {
        this.mMaxRPM = maxRPM;
    }

    public void setMaxSpeed(Float maxSpeed) {
        this.mMaxSpeed = maxSpeed;
    }

    public void setMeanCadence(Float meanCadence) {
        this.mMeanCadence = meanCadence;
    }

    public void setMeanCaloricBurnRate(Float meanCaloricBurnRate) {
        this.mMeanCaloricBurnRate = meanCaloricBurnRate;
    }

    public void setMeanHeartRate(Float meanHeartRate) {
        this.mMeanHeartRate = meanHeartRate;
    }

    public void setMeanPower(Float meanPower) {
        this.mMeanPower = meanPower;
    }

    public void setMeanRPM(Float meanRPM) {
        this.mMeanRPM = meanRPM;
    }

    public void setMeanSpeed(Float meanSpeed) {
        this.mMeanSpeed = meanSpeed;
    }

    public void setMinAltitude(Float minAltitude) {
        this.mMinAltitude = minAltitude;
    }

    public void setMinHeartRate(Float minHeartRate) {
        this.mMinHeartRate = minHeartRate;
    }

    public void setMissionExtraValue(Float missionExtraValue) {
        this.mMissionExtraValue = missionExtraValue;
    }

    public void setMissionType(Integer missionType) {
        this.mMissionType = missionType;
    }

    public void setMissionValue(Integer missionValue) {
        this.mMissionValue = missionValue;
    }

    public void setPaceInfoID(String paceInfoID) {
        this.mPaceInfoID = paceInfoID;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getPaceLiveData.
     */
    public void setPaceLiveData(List<PaceLiveData> paceLiveData) {
        this.mPaceLiveData = paceLiveData;
    }

    public void setProgramID(String programID) {
        this.mProgramID = programID;
    }

    public void setProgramScheduleID(String programScheduleID) {
        this.mProgramScheduleID = programScheduleID;
    }

    public void setRewardStatus(Integer rewardStatus) {
        this.mRewardStatus = rewardStatus;
    }

    public void setSensingStatus(String sensingStatus) {
        this.mSensingStatus = sensingStatus;
    }

    public void setSourceType(Integer sourceType) {
        this.mSourceType = sourceType;
    }

    public void setSubsetData(String subsetData) {
        this.mSubsetData = subsetData;
    }

    public void setSweatLoss(Integer sweatLoss) {
        this.mSweatLoss = sweatLoss;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTotalCalorie(Float totalCalorie) {
        this.mTotalCalorie = totalCalorie;
    }

    public void setTrackingStatus(Integer trackingStatus) {
        this.mTrackingStatus = trackingStatus;
    }

    public void setVO2_max(Float vO2Max) {
        this.mVO2Max = vO2Max;
    }

    /**
     * Target type of getAdditional. Its lengths key maps to a list of Lengths entries through the
     * field's generic type, so nested arrays need no extra parsing step.
     */
    public class Additional
    {

        @SerializedName("exercise_type")
        private Integer mExerciseType;

        @SerializedName("floor")
        private Float mFloor;

        @SerializedName("lengths")
        private List<Lengths> mLengths;

        @SerializedName("pool_length")
        private Integer mPoolLength;

        @SerializedName("pool_length_unit")
        private String mPoolLengthUnit;

        /**
         * An Integer, unlike the Float distance on ExerciseNew, so a fractional value such as 25.5
         * in the JSON makes parsing fail with JsonSyntaxException rather than being rounded.
         */
        @SerializedName("total_distance")
        private Integer mTotalDistance;

        @SerializedName("total_duration")
        private Float mTotalDuration;

        public Integer getExerciseType()
        {
            return mExerciseType;
        }

        public Float getFloor()
        {
            return mFloor;
        }

        public List<Lengths> getLengths()
        {
            return mLengths;
        }

        public Integer getPoolLength()
        {
            return mPoolLength;
        }

        public String getPoolLengthUnit()
        {
            return mPoolLengthUnit;
        }

        public Integer getTotalDistance()
        {
            return mTotalDistance;
        }

        public Float getTotalDuration()
        {
            return mTotalDuration;
        }

        public void setExerciseType(Integer exerciseType)
        {
            this.mExerciseType = exerciseType;
        }

        public void setFloor(Float floor)
        {
            this.mFloor = floor;
        }

        public void setLengths(List<Lengths> lengths)
        {
            this.mLengths = lengths;
        }

        public void setPoolLength(Integer poolLength)
        {
            this.mPoolLength = poolLength;
        }

        public void setPoolLengthUnit(String poolLengthUnit)
        {
            this.mPoolLengthUnit = poolLengthUnit;
        }

        public void setTotalDistance(Integer totalDistance)
        {
            this.mTotalDistance = totalDistance;
        }

        public void setTotalDuration(Float totalDuration)
        {
            this.mTotalDuration = totalDuration;
        }
    }

    /**
     * Declares no fields, so an instance carries no data when read from or written to JSON.
     */
    public class Custom {}

    /**
     * Element type shared by getLiveDataInternal and getLocationDataInternal. It holds only the
     * five keys below, so parsing discards any other keys in those arrays.
     */
    public class DataInternal
    {

        @SerializedName("elapsed_time")
        private Long mElapsedTime;

        @SerializedName("interval")
        private Integer mInterval;

        @SerializedName("segment")
        private Integer mSegment;

        @SerializedName("source_type")
        private Integer mSourceType;

        @SerializedName("start_time")
        private Long mStartTime;

        public Long getElapsedTime()
        {
            return mElapsedTime;
        }

        public Integer getInterval()
        {
            return mInterval;
        }

        public Integer getSegment()
        {
            return mSegment;
        }

        public Integer getSourceType()
        {
            return mSourceType;
        }

        public Long getStartTime()
        {
            return mStartTime;
        }

        public void setElapsedTime(Long elapsedTime)
        {
            this.mElapsedTime = elapsedTime;
        }

        public void setInterval(Integer interval)
        {
            this.mInterval = interval;
        }

        public void setSegment(Integer segment)
        {
            this.mSegment = segment;
        }

        public void setSourceType(Integer sourceType)
        {
            this.mSourceType = sourceType;
        }

        public void setStartTime(Long startTime)
        {
            this.mStartTime = startTime;
        }

    }

    /**
     * One element of the live_data array. Each sample has its own start_time, and any measurement
     * missing from an entry stays null rather than zero.
     */
    public class LiveData
    {

        @SerializedName("cadence")
        private Float mCadence;

        @SerializedName("count")
        private Integer mCount;

        @SerializedName("distance")
        private Float mDistance;

        @SerializedName("heart_rate")
        private Float mHeartRate;

        @SerializedName("power")
        private Float mPower;

        @SerializedName("speed")
        private Float mSpeed;

        @SerializedName("start_time")
        private Long mStartTime;

        public Float getCadence()
        {
            return mCadence;
        }

        public Integer getCount()
        {
            return mCount;
        }

        public Float getDistance()
        {
            return mDistance;
        }

        public Float getHeartRate()
        {
            return mHeartRate;
        }

        public Float getPower()
        {
            return mPower;
        }

        public Float getSpeed()
        {
            return mSpeed;
        }

        public Long getStartTime()
        {
            return mStartTime;
        }

        public void setCadence(Float cadence) {
            this.mCadence = cadence;
        }

        public void setCount(Integer count) {
            this.mCount = count;
        }

        public void setDistance(Float distance) {
            this.mDistance = distance;
        }

        public void setHeartRate(Float heartRate) {
            this.mHeartRate = heartRate;
        }

        public void setPower(Float power) {
            this.mPower = power;
        }

        public void setSpeed(Float speed) {
            this.mSpeed = speed;
        }

        public void setStartTime(Long startTime) {
            this.mStartTime = startTime;
        }
    }

    /**
     * One element of the location_data array, keyed in time by its own start_time. A point without
     * altitude or accuracy keeps those fields null.
     */
    public class LocationData
    {

        @SerializedName("accuracy")
        private Float mAccuracy;

        @SerializedName("altitude")
        private Float mAltitude;

        @SerializedName("latitude")
        private Double mLatitude;

        @SerializedName("longitude")
        private Double mLongitude;

        @SerializedName("start_time")
        private Long mStartTime;

        public Float getAccuracy()
        {
            return mAccuracy;
        }

        public Float getAltitude()
        {
            return mAltitude;
        }

        public Double getLatitude()
        {
            return mLatitude;
        }

        public Double getLongitude()
        {
            return mLongitude;
        }

        public Long getStartTime()
        {
            return mStartTime;
        }

        public void setAccuracy(Float accuracy) {
            this.mAccuracy = accuracy;
        }

        public void setAltitude(Float altitude) {
            this.mAltitude = altitude;
        }

        public void setLatitude(Double latitude) {
            this.mLatitude = latitude;
        }

        public void setLongitude(Double longitude) {
            this.mLongitude = longitude;
        }

        public void setStartTime(Long startTime) {
            this.mStartTime = startTime;
        }

    }

    /**
     * Element of Additional.mLengths, filled only when getAdditional parses the additional text.
     * ExerciseNew has no getter that returns these entries directly.
     */
    public class Lengths
    {

        @SerializedName("duration")
        private Integer mDuration;

        @SerializedName("interval")
        private Integer mInterval;

        @SerializedName("resting_time")
        private Long mRestingTime;

        @SerializedName("stroke_count")
        private Integer mStrokeCount;

        @SerializedName("stroke_type")
        private String mStrokeType;

        public Integer getDuration()
        {
            return mDuration;
        }

        public Integer getInterval()
        {
            return mInterval;
        }

        public Long getRestingTime()
        {
            return mRestingTime;
        }

        public Integer getStrokeCount()
        {
            return mStrokeCount;
        }

        public String getStrokeType()
        {
            return mStrokeType;
        }

        public void setDuration(Integer duration) {
            this.mDuration = duration;
        }

        public void setInterval(Integer interval) {
            this.mInterval = interval;
        }

        public void setRestingTime(Long restingTime) {
            this.mRestingTime = restingTime;
        }

        public void setStrokeCount(Integer strokeCount) {
            this.mStrokeCount = strokeCount;
        }

        public void setStrokeType(String strokeType) {
            this.mStrokeType = strokeType;
        }

    }

    /**
     * Element of the directly mapped pace_live_data list. Each entry holds pace_* values next to
     * runner_* values at one start_time, and its pace_info_id is an Integer, unlike the String
     * under the same key on ExerciseNew.
     */
    public class PaceLiveData
    {

        @SerializedName("pace_distance")
        private Float mPaceDistance;

        @SerializedName("pace_elevation")
        private Integer mPaceElevation;

        @SerializedName("pace_info_id")
        private Integer mPaceInfoID;

        @SerializedName("pace_speed")
        private Float mPaceSpeed;

        @SerializedName("pace_time")
        private Integer mPaceTime;

        @SerializedName("program_id")
        private String mProgramID;

        @SerializedName("runner_distance")
        private Float mRunnerDistance;

        @SerializedName("runner_elevation")
        private Float mRunnerElevation;

        @SerializedName("runner_speed")
        private Float mRunnerSpeed;

        @SerializedName("runner_time")
        private Integer mRunnerTime;

        @SerializedName("start_time")
        private Long mStartTime;

        public Float getPaceDistance()
        {
            return mPaceDistance;
        }

        public Integer getPaceElevation()
        {
            return mPaceElevation;
        }

        public Integer getPaceInfoID()
        {
            return mPaceInfoID;
        }

        public Float getPaceSpeed()
        {
            return mPaceSpeed;
        }

        public Integer getPaceTime()
        {
            return mPaceTime;
        }

        public String getProgramID()
        {
            return mProgramID;
        }

        public Float getRunnerDistance()
        {
            return mRunnerDistance;
        }

        public Float getRunnerElevation()
        {
            return mRunnerElevation;
        }

        public Float getRunnerSpeed()
        {
            return mRunnerSpeed;
        }

        public Integer getRunnerTime()
        {
            return mRunnerTime;
        }

        public Long getStartTime()
        {
            return mStartTime;
        }

        public void setPaceDistance(Float paceDistance)
        {
            this.mPaceDistance = paceDistance;
        }

        public void setPaceElevation(Integer paceElevation)
        {
            this.mPaceElevation = paceElevation;
        }

        public void setPaceInfoID(Integer paceInfoID)
        {
            this.mPaceInfoID = paceInfoID;
        }

        public void setPaceSpeed(Float paceSpeed)
        {
            this.mPaceSpeed = paceSpeed;
        }

        public void setPaceTime(Integer paceTime) {
            this.mPaceTime = paceTime;
        }

        public void setProgramID(String programID) {
            this.mProgramID = programID;
        }

        public void setRunnerDistance(Float runnerDistance) {
            this.mRunnerDistance = runnerDistance;
        }

        public void setRunnerElevation(Float runnerElevation) {
            this.mRunnerElevation = runnerElevation;
        }

        public void setRunnerSpeed(Float runnerSpeed) {
            this.mRunnerSpeed = runnerSpeed;
        }

        public void setRunnerTime(Integer runnerTime) {
            this.mRunnerTime = runnerTime;
        }

        public void setStartTime(Long startTime) {
            this.mStartTime = startTime;
        }
    }

    /**
     * Target type of getSensingStatus. It holds a sampling rate and one nested heart-rate block.
     */
    public class SensingStatus
    {

        @SerializedName("sampling_rate")
        private Integer mSamplingRate;

        /**
         * Bound to the heart_rate key, which here must hold an object, whereas the heart_rate key
         * in LiveData holds a number.
         */
        @SerializedName("heart_rate")
        private SensingStatusHeartRate mSensingStatusHeartRate;

        public Integer getSamplingRate()
        {
            return mSamplingRate;
        }

        public SensingStatusHeartRate getSensingStatusHeartRate()
        {
            return mSensingStatusHeartRate;
        }

        public void setSamplingRate(Integer samplingRate) {
            this.mSamplingRate = samplingRate;
        }

        public void setSensingStatusHeartRate(SensingStatusHeartRate sensingStatusHR) {
            this.mSensingStatusHeartRate = sensingStatusHR;
        }

    }

    /**
     * Filled from the heart_rate object inside sensing_status. is_valid is a Boolean object, so a
     * missing key gives null, and a check such as if (hr.getIsValid()) then throws
     * NullPointerException on unboxing.
     */
    public class SensingStatusHeartRate
    {

        @SerializedName("is_valid")
        private Boolean mIsValid;

        @SerializedName("max_hr_auto")
        private Integer mMaxHrAuto;

        @SerializedName("max_hr_custom")
        private Integer mMaxHrCustom;

        @SerializedName("type")
        private Integer mType;

        public Boolean getIsValid()
        {
            return mIsValid;
        }

        public Integer getMaxHrAuto()
        {
            return mMaxHrAuto;
        }

        public Integer getMaxHrCustom()
        {
            return mMaxHrCustom;
        }

        public Integer getType()
        {
            return mType;
        }

        public void setIsValid(Boolean isValid) {
            this.mIsValid = isValid;
        }

        public void setMaxHrAuto(Integer maxHrAuto) {
            this.mMaxHrAuto = maxHrAuto;
        }

        public void setMaxHrCustom(Integer maxHrCustom) {
            this.mMaxHrCustom = maxHrCustom;
        }

        public void setType(Integer type) {
            this.mType = type;
        }

    }


    public class SubsetData
    {

        @SerializedName("duration")
        private Long duration;

        @SerializedName("reps")
        private Integer reps;

        @SerializedName("weight")
        private Float weight;

        @SerializedName("weight_unit")
        private String weightUnit;

        public Long getDuration()
        {
            return duration;
        }

        public Integer getReps()
        {
            return reps;
        }

        public Float getWeight()
        {
            return weight;
        }

        public String getWeightUnit()
        {
            return weightUnit;
        }

        /**
         * Maps the argument, not the stored weightUnit field, to a number by exact, case-sensitive
         * match: "kg" gives 1, "lb" gives 2, and anything else, such as "KG" or "kgs", gives 0.
         * Callers that want the code for the stored unit pass getWeightUnit().
         */
        public Integer getWeightUnitMapNumber(String weightUnit)
        {
            // equals is called on the argument, so a null weightUnit throws NullPointerException
            // before any branch is chosen.
            if(weightUnit.equals("kg"))return 1;
            else if (weightUnit.equals("lb"))return 2;
            else return 0;
        }

        public void setDuration(Long duration)
        {
            this.duration = duration;
        }

        public void setReps(Integer reps)
        {
            this.reps = reps;
        }

        public void setWeight(Float weight)
        {
            this.weight = weight;
        }

        public void setWeightUnit(String weightUnit)
        {
            this.weightUnit = weightUnit;
        }

    }

}

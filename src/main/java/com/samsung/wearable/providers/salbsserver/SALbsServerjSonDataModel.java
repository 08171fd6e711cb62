/*
 * Defines the JSON messages of a location service: each nested class is one request or response
 * that turns a JSON object string into private fields through fromJSON and builds a JSONObject
 * through toJSON. Most classes use the shared key constants for field names and write a fixed
 * msgId literal on output. The msgId they parse is kept only for the getters. Requests fill in
 * missing optional keys with defaults while parsing, and responses are usually filled through a
 * constructor or setter before serialising. LocationInfoArray and ExerciseInfoArray build up a
 * JSONArray one entry at a time. LocRsp and ExerciseInfoRsp carry a JSONArray under their
 * locationInfo and exerciseInfo keys. Logging of the built or parsed JSON is gated by
 * SALbsServerModel.DEBUG_JSON.
 */
package com.samsung.wearable.providers.salbsserver;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a model of the JSon data; it is used with SALbsServerModel.
 */
public class SALbsServerjSonDataModel {

    /**
     * Log tag shared by every nested class and returned by getTag. It is the simple name of the
     * outer class, so all messages log under the same tag.
     */
    private static String TAG = SALbsServerjSonDataModel.class.getSimpleName();

    /**
     * Message id commands
     */
    public static final String MSG_ID = "msgId";
    /**
     * Wire key names. toJSON and fromJSON in the nested classes read and write only through these
     * constants, so editing a value renames that field in every message that uses it.
     */
    public static final String CMD = "cmd";
    public static final String METHOD = "method";
    public static final String INTERVAL = "interval";
    public static final String BATCHING_INTERVAL = "batchingInterval";
    public static final String TIMEOUT = "timeout";
    public static final String TIMESTAMP = "timestamp";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String RESULT = "result";
    public static final String REASON = "reason";
    public static final String ALTITUDE = "altitude";
    public static final String SPEED = "speed";
    public static final String BEARING = "bearing";
    public static final String H_ACCURACY = "h_accuracy";
    public static final String V_ACCURACY = "v_accuracy";
    public static final String TOTALDISTANCE = "totalDistance";
    public static final String INCLINEDISTANCE = "inclineDistance";
    public static final String DECLINEDISTANCE = "declineDistance";
    public static final String FLATDISTANCE = "flatDistance";
    public static final String INCLINETIME =  "inclineTime";
    public static final String DECLINETIME =  "declineTime";
    public static final String FLATTIME =  "flatTime";
    public static final String MAXALTITUDE = "maxAltitude";
    public static final String MINALTITUDE = "minAltitude";
    public static final String MAXSPEED = "maxSpeed";
    public static final String AVGSPEED = "averageSpeed";
    public static final String PACE = "pace";
    public static final String MAXPACE = "maxPace";
    public static final String AVGPACE = "averagePace";
    public static final String CONSUMEDCALORIE = "consumedCalorie";
    public static final String STEPCOUNT = "stepCount";
    public static final String STEPCADENCE = "stepCadence";
    public static final String MAXSTEPCADENCE = "maxStepCadence";
    public static final String AVERAGESTEPCADENCE = "averageStepCadence";
    public static final String BASEPRESSURE = "basePressure";
    public static final String GPSSTATUS = "gpsStatus";
    public static final String GPSSETTINGS = "gpsSettings";
    public static final String WPSSETTINGS = "wpsSettings";
    public static final String ACCURACY = "accuracy";
    public static final String DURATIONTIME = "durationTime";
    public static final String MOVINGTIME = "movingTime";
    public static final String AUTOPAUSE_STATUS = "autoPauseStatus";
    public static final String EXERCISEINFO = "exerciseInfo";
    public static final String EXERCISETYPE = "exerciseType";
    public static final String COACHING_DISTANCE = "coachingDistance";
    public static final String COACHING_CALORIE =  "coachingCalorie";
    public static final String COACHING_SPEED =  "coachingSpeed";
    public static final String COACHING_DURATIONTIME =  "coachingDurationTime";
    public static final String PSERVICETYPE = "pserviceType";
    public static final String HEIGHT = "height";
    public static final String WEIGHT = "weight";
    public static final String AUTOPAUSE_ENABLED = "autoPauseEnabled";
    public static final String AUTOPAUSE_SPEED_THRESHOLD = "speedThreshold";
    public static final String PAUSE_WINDOW = "pauseWindow";
    public static final String RESUME_WINDOW = "resumeWindow";
    public static final String USERGENDER = "userGender";
    public static final String USERAGE = "userAge";
    public static final String UNCERTAINTY = "uncertainty";
    public static final String NTP_TIME = "ntptime";
    public static final String APP_ID = "appId";
    public static final String APP_CODE = "appCode";
    /**
     * Map keys use the plain names width and height rather than a map-specific prefix.
     */
    public static final String MAP_WIDTH = "width";
    /**
     * Holds the same string as HEIGHT. HereMapReq uses MAP_HEIGHT and ExerciseInfoReq uses HEIGHT,
     * so they never share one object. Any message that put both would keep only the value put
     * last.
     */
    public static final String MAP_HEIGHT = "height";
    public static final String CENTER_LATITUDE = "centerLatitude";
    public static final String CENTER_LONGITUDE = "centerLongitude";
    public static final String ZOOM_LEVEL = "zoomLevel";

    /**
     * pdc sf commands
     */
    public static final String[] SF = {
        "SF1","SF2","SF3","SF4","SF5",
        "SF6","SF7","SF8","SF9","SF10",
        "SF11","SF12","SF13","SF14","SF15",
        "SF16","SF17","SF18","SF19","SF20"
    };


    /**
     * Tracking location request, with msgId lbs-tracking-location-req. fromJSON fills it from an
     * incoming string, applying per-method interval defaults. toJSON writes method, interval and
     * batchingInterval, but not cmd.
     */
    public static final class LocReq implements SALbsServerModel.JsonSerializable {
        /**
         * Set only by fromJSON. toJSON ignores it and always writes the literal msgId.
         */
        private String mMsgId ;
        private int mMethod ;
        private int mInterval ;
        private int mBatchingInterval ;
        private int mCmd;

        /**
         * Leaves batchingInterval and cmd at 0 and msgId null until fromJSON runs.
         */
        public LocReq(int method, int interval) {
            this.mMethod = method;
            this.mInterval = interval;
        }

        /**
         * Used before fromJSON, which sets every field. msgId and method are required there.
         */
        public LocReq() {
        }

        /*
            "msgId" : "lbs-tracking-location-req",
            "method" : 2,
            "interval" : 20
        */
        @Override
        public Object toJSON() throws JSONException {
            // Builds a new JSONObject on each call, so the caller may modify the result without
            // affecting this instance.
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-tracking-location-req");
            jsonObj.put(METHOD, mMethod);
            jsonObj.put(INTERVAL, mInterval);
            jsonObj.put(BATCHING_INTERVAL, mBatchingInterval);

            // Debug output only. The object is returned the same way whether or not the flag is
            // set.
            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }

        /**
         * jsonData must be a String holding JSON object text. Any other type throws
         * ClassCastException, and malformed text throws JSONException before any field changes.
         */
        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            //{"msgId":"lbs-tracking-location-req","method":2,"interval":20}
            JSONObject jsonObj = new JSONObject((String)jsonData);
            if(SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG, "consoleDEBUG : " + jsonData);
            }

            // msgId and method are required: getString and getInt throw JSONException when the key
            // is missing, leaving later fields untouched.
            mMsgId = jsonObj.getString(MSG_ID);

            mMethod = jsonObj.getInt(METHOD);
            // When interval is absent, method 1 gives 5 and method 2 gives 20. For example,
            // {"method":1} yields interval 5. Any other method leaves mInterval as it was: 0 on a
            // fresh no-arg instance, or the constructor's value.
            if(!jsonObj.has(INTERVAL)) {
                if (mMethod == 1) {
                    mInterval = 5;
                } else if (mMethod == 2) {
                    mInterval = 20;
                }
            }else {
                mInterval = jsonObj.getInt(INTERVAL);
            }

            // An absent batchingInterval resets to 0 rather than keeping an earlier value, so a
            // reused instance does not carry batching over from a previous message.
            if(!jsonObj.has(BATCHING_INTERVAL)){
                mBatchingInterval = 0;
            }else{
                mBatchingInterval = jsonObj.getInt(BATCHING_INTERVAL);
            }

            // cmd is optional, like interval and batchingInterval, and is 0 when absent. toJSON
            // never writes cmd back out.
            mCmd = jsonObj.optInt(CMD);

            // This summary log is not behind DEBUG_JSON, so it runs on every successful parse.
            Log.d(TAG, mMsgId+", "+ mMethod +", "+mInterval +", "+mBatchingInterval);

        }

        public String getMessageId(){
            return mMsgId;
        }

        public int getMethod() {
            return this.mMethod;
        }

        /**
         * Returns 0 after parsing when the interval was absent and the method was neither 1 nor 2
         * on a fresh instance.
         */
        public int getInterval() {
            return this.mInterval;
        }

        public int getBatchingInterval() { return this.mBatchingInterval; }

        /**
         * Returns 0 when the parsed message had no cmd key, because optInt falls back to 0.
         */
        public int getCmd() {
            return this.mCmd;
        }
    }

    /**
     * Tracking location response with two output shapes. toJSON writes one fix as flat fields.
     * batchingToJSON writes result, reason and method plus the whole JSONArray under locationInfo.
     * Which constructor is used decides which shape has data.
     */
    public static final class LocRsp implements SALbsServerModel.JsonSerializable {

        private String mMsgId;
        private int mResult ;
        private int mReason ;
        private int mMethod ;
        private long mTimestamp;
        private double mLatitude;
        private double mLongitude;
        private double mAltitude;
        private double mSpeed;
        private double mBearing;
        private double mH_accuracy;
        private double mV_accuracy;

        /**
         * Starts empty. It is read only by batchingToJSON and getArrLength, so single-fix
         * instances report a length of 0.
         */
        JSONArray jsonLocationInfoArr = new JSONArray();

        public LocRsp() {

        }

        /**
         * Single-fix form. It leaves the array empty, so batchingToJSON on this instance would
         * send an empty locationInfo list.
         */
        public LocRsp(int result, int reason, int method, long timestamp, double latitude, double longitude, double altitude, double speed, double bearing, double h_accuracy, double v_accuracy) {
            mResult = result;
            mReason = reason;
            mMethod = method;
            mTimestamp = timestamp;
            mLatitude = latitude;
            mLongitude = longitude;
            mAltitude = altitude;
            mSpeed = speed;
            mBearing = bearing;
            mH_accuracy = h_accuracy;
            mV_accuracy = v_accuracy;
        }

        /**
         * Batched form. It stores the caller's JSONArray reference itself, so entries the caller
         * adds afterwards still appear in batchingToJSON and getArrLength.
         */
        public LocRsp(int result, int reason, int method ,JSONArray locationInfoArr){
            jsonLocationInfoArr = new JSONArray();
            this.mResult = result;
            this.mReason = reason;
            this.mMethod = method;
            this.jsonLocationInfoArr = locationInfoArr;
        }

        /**
         * Counts the batched entries held in the array. It is 0 for the single-fix constructor and
         * the no-arg constructor.
         */
        public int getArrLength() {
            return jsonLocationInfoArr.length();
        }

        /**
         * Batched shape: the entries are emitted exactly as they sit in the array, and the
         * single-fix fields are not written.
         */
        public Object batchingToJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(MSG_ID, "lbs-tracking-location-rsp");
            jsonObj.put(RESULT, mResult);
            jsonObj.put(REASON, mReason);
            jsonObj.put(METHOD, mMethod);
            // LOCATIONINFO is declared after this class but is a compile-time constant of the
            // outer class, so the forward reference resolves.
            jsonObj.put(LOCATIONINFO, jsonLocationInfoArr);

            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }

        /**
         * Single-fix shape: writes the eleven scalar fields and ignores the array even when it has
         * entries.
         */
        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-tracking-location-rsp");
            jsonObj.put(RESULT, mResult);
            jsonObj.put(REASON, mReason);
            jsonObj.put(METHOD, mMethod);
            jsonObj.put(TIMESTAMP, mTimestamp);
            jsonObj.put(LATITUDE, mLatitude);
            jsonObj.put(LONGITUDE, mLongitude);
            jsonObj.put(ALTITUDE, mAltitude);
            jsonObj.put(SPEED, mSpeed);
            jsonObj.put(BEARING, mBearing);
            jsonObj.put(H_ACCURACY, mH_accuracy);
            jsonObj.put(V_ACCURACY, mV_accuracy);

            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }

        /**
         * Parses a single-fix body. Every key read here is required, so a batched body without
         * top-level timestamp or latitude throws JSONException partway through, leaving earlier
         * fields already overwritten.
         */
        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            mReason = jsonObj.getInt(REASON);
            mMethod = jsonObj.getInt(METHOD);
            // getLong is used so that timestamps beyond the int range keep their full value.
            mTimestamp = jsonObj.getLong(TIMESTAMP);
            mLatitude = jsonObj.getDouble(LATITUDE);
            mLongitude = jsonObj.getDouble(LONGITUDE);
            mAltitude = jsonObj.getDouble(ALTITUDE);
            mSpeed = jsonObj.getDouble(SPEED);
            mBearing = jsonObj.getDouble(BEARING);
            mH_accuracy = jsonObj.getDouble(H_ACCURACY);
            mV_accuracy = jsonObj.getDouble(V_ACCURACY);
        }

        public String getMsgId() { return mMsgId; }

        public int getResult() {
            return mResult;
        }

        public int getReason() { return this.mReason; }

        public int getMethod() {
            return this.mMethod;
        }

        public long getTimestamp() {
            return mTimestamp;
        }

        public double getLatitude() {
            return mLatitude;
        }

        public double getLongitue() { return mLongitude; }

        public double getAltitude() {
            return mAltitude;
        }

        public double getSpeed() {
            return mSpeed;
        }

        public double getBearing() { return mBearing; }

        public double getH_accuracy() {
            return mH_accuracy;
        }

        public double getV_accuracy() {
            return mV_accuracy;
        }

    }

    /**
     * LocationInfo data
     */
    public static final String LOCATIONINFO = "locationInfo";

    /**
     * Builds a JSONArray of location fixes one at a time. Each addLocationInfo call overwrites the
     * scalar fields with the new fix and then appends a JSONObject of them. fromJSONArray replaces
     * the array wholesale from text, and getObj reads entries back by index.
     */
    public static final class LocationInfoArray implements SALbsServerModel.JsonArraySerializable{
        /**
         * Grows by one object per toJSONArray call. fromJSONArray replaces it rather than merging
         * into it.
         */
        JSONArray jsonLocationInfoArr  = new JSONArray();
        /**
         * These fields hold only the most recently added fix. Earlier fixes live only inside the
         * array.
         */
        private int mMethod ;
        private long mTimestamp;
        private double mLatitude;
        private double mLongitude;
        private double mAltitude;
        private double mSpeed;
        private double mBearing;
        private double mH_accuracy;
        private double mV_accuracy;

        /**
         * Stores the fix and appends it. Any JSONException from the append is printed and
         * swallowed, so callers never see a failure, and the fields still hold the new values even
         * if no entry was added.
         */
        public void addLocationInfo(int method, long timestamp, double latitude, double longitude, double altitude, double speed, double bearing, double h_accuracy, double v_accuracy)
        {
            mMethod = method;
            mTimestamp = timestamp;
            mLatitude = latitude;
            mLongitude = longitude;
            mAltitude = altitude;
            mSpeed = speed;
            mBearing = bearing;
            mH_accuracy = h_accuracy;
            mV_accuracy = v_accuracy;

            try {
                toJSONArray();
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }

        /**
         * jsonData must be a String of JSON array text. Entries appended before this call are
         * discarded.
         */
        @Override
        public void fromJSONArray(Object jsonData)throws JSONException {
            jsonLocationInfoArr = new JSONArray((String)jsonData);
        }

        public int getArrLength() {
            return jsonLocationInfoArr.length();
        }

        /**
         * Returns null when the index is out of range, because JSONArray.get throws JSONException
         * and the exception is caught here. An entry that is not a JSONObject throws
         * ClassCastException instead, which is not caught.
         */
        public JSONObject getObj(int i) {
            JSONObject jsonObj = null;

            try {
                jsonObj = (JSONObject) jsonLocationInfoArr.get(i);
            } catch (JSONException err) {
                err.printStackTrace();
            }

            return jsonObj;
        }

        /**
         * Every call appends a new object built from the current fields. Calling this directly
         * after addLocationInfo therefore adds a second copy of the same fix. The returned object
         * is the same instance that was stored in the array.
         */
        @Override
        public Object toJSONArray() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(METHOD, mMethod);
            jsonObj.put(TIMESTAMP, mTimestamp);
            jsonObj.put(LATITUDE, mLatitude);
            jsonObj.put(LONGITUDE, mLongitude);
            jsonObj.put(ALTITUDE, mAltitude);
            jsonObj.put(SPEED, mSpeed);
            jsonObj.put(BEARING, mBearing);
            jsonObj.put(H_ACCURACY, mH_accuracy);
            jsonObj.put(V_ACCURACY, mV_accuracy);

            // Appending here, rather than in addLocationInfo, makes each call to toJSONArray add
            // an entry.
            jsonLocationInfoArr.put(jsonObj);

            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }
    }

    /**
     * Exercise start/update request, with msgId lbs-exercise-info-req. fromJSON reads cmd and
     * then, except for three cmd values, the body profile fields. It fills coaching, auto-pause
     * and user defaults for absent keys. toJSON writes every field back.
     */
    public static final class ExerciseInfoReq implements SALbsServerModel.JsonSerializable {
        private String  mMsgId;
        private int mCmd;
        private int mExerciseType;
        private float mHeight;
        private float mWeight;
        private int mPserviceType;
        private float mBasePressure;
        private int mInterval;
        private float mCoachingDistance;
        private float mCoachingCalorie;
        private float mCoachingSpeed;
        private int mCoachingDurationTime;
        private int mAutoPauseEnabled;
        private float mAutoPauseSpeedThreshold;
        private int mPauseWindow;
        private int mResumeWindow;
        private int mUserGender;
        private int mUserAge;

        /**
         * Positional constructor with seventeen arguments. Several neighbouring parameters share
         * the type float or int, so swapping two of them compiles without error. Keep the order in
         * step with toJSON's keys.
         */
        public ExerciseInfoReq(int cmd, int exerciseType, float height, float weight, int pserviceType, float basePressure,
                               int interval, float coachingDistance, float coachingCalorie, float coachingSpeed, int coachingDurationTime,
                               int autoPauseEnabled, float autoPauseSpeedThreshold, int pauseWindow, int resumeWindow,
                               int userGender, int userAge) {
            mCmd = cmd;
            mExerciseType = exerciseType;
            mHeight = height;
            mWeight = weight;
            mPserviceType = pserviceType;
            mBasePressure = basePressure;
            mInterval = interval;
            mCoachingDistance = coachingDistance;
            mCoachingCalorie = coachingCalorie;
            mCoachingSpeed = coachingSpeed;
            mCoachingDurationTime = coachingDurationTime;
            mAutoPauseEnabled = autoPauseEnabled;
            mAutoPauseSpeedThreshold = autoPauseSpeedThreshold;
            mPauseWindow = pauseWindow;
            mResumeWindow = resumeWindow;
            mUserGender = userGender;
            mUserAge = userAge;
        }

        /**
         * For parsing. Fields stay 0, or null for msgId, until fromJSON sets them.
         */
        public ExerciseInfoReq() {

        }

        /**
         * Writes the numeric fields as JSON numbers, including height, weight and basePressure,
         * which fromJSON reads through getString.
         */
        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            // msgId is written as a string like the other messages. fromJSON reads it back with
            // getString.
            jsonObj.put(MSG_ID, "lbs-exercise-info-req");
            jsonObj.put(CMD, mCmd);
            jsonObj.put(EXERCISETYPE, mExerciseType);
            jsonObj.put(HEIGHT, mHeight);
            jsonObj.put(WEIGHT, mWeight);
            jsonObj.put(PSERVICETYPE, mPserviceType);
            jsonObj.put(BASEPRESSURE, mBasePressure);
            jsonObj.put(INTERVAL, mInterval);
            jsonObj.put(COACHING_DISTANCE, mCoachingDistance);
            jsonObj.put(COACHING_CALORIE, mCoachingCalorie);
            jsonObj.put(COACHING_SPEED, mCoachingSpeed);
            jsonObj.put(COACHING_DURATIONTIME, mCoachingDurationTime);
            jsonObj.put(AUTOPAUSE_ENABLED, mAutoPauseEnabled);
            jsonObj.put(AUTOPAUSE_SPEED_THRESHOLD, mAutoPauseSpeedThreshold);
            jsonObj.put(PAUSE_WINDOW, mPauseWindow);
            jsonObj.put(RESUME_WINDOW, mResumeWindow);
            jsonObj.put(USERGENDER, mUserGender);
            jsonObj.put(USERAGE, mUserAge);

            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG, "consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }

        /**
         * jsonData must be a String of JSON object text. msgId and cmd are always required, and
         * the profile keys are required unless cmd is 8, 9 or 10.
         */
        @Override
        public void fromJSON(Object jsonData) throws JSONException {
                /*
            "msgId": "lbs-exercise-info-req",
            "cmd": 1,
            "exerciseType": 0,
            "height" : "1.8",
            "weight" : "60",
            "pserviceType" : 1,
            "basePressure": "759.8859",
            "interval": 1
        */
            JSONObject jsonObj = new JSONObject((String)jsonData);
            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG, "consoleDEBUG : " + jsonData);
            }

            mMsgId = jsonObj.getString(MSG_ID);
            mCmd = jsonObj.getInt(CMD);
            // For cmd 8, 9 or 10 the profile block is skipped. exerciseType, height, weight,
            // pserviceType and basePressure then keep their previous values, which are 0 on a
            // fresh instance. Any other cmd requires all five keys.
            if((jsonObj.getInt(CMD)) == 8||(jsonObj.getInt(CMD)) == 9||(jsonObj.getInt(CMD)) == 10){
            }else {
                mExerciseType = jsonObj.getInt(EXERCISETYPE);
                // Float.parseFloat throws NumberFormatException, which is unchecked, on
                // non-numeric text. That error escapes as a runtime exception, not as
                // JSONException.
                mHeight = Float.parseFloat(jsonObj.getString(HEIGHT));
                mWeight = Float.parseFloat(jsonObj.getString(WEIGHT));
                mPserviceType = jsonObj.getInt(PSERVICETYPE);
                mBasePressure = Float.parseFloat(jsonObj.getString(BASEPRESSURE));
            }
            // For Coaching
            if(!jsonObj.has(INTERVAL)){
                // An absent interval defaults to 1. Unlike the profile block, this applies for
                // every cmd.
                mInterval = 1;
            }else {
                mInterval = jsonObj.getInt(INTERVAL);
            }
            // Absent coaching values reset to 0, so a reused instance does not keep coaching
            // targets from an earlier message.
            if(!jsonObj.has(COACHING_DISTANCE)){
                mCoachingDistance = 0;
            }else {
                // The coaching values are read with getDouble and narrowed to float, so a
                // fractional value such as 2.5 is kept. The same applies to calorie and speed
                // below.
                mCoachingDistance = (float)jsonObj.getDouble(COACHING_DISTANCE);
            }
            if(!jsonObj.has(COACHING_CALORIE)){
                mCoachingCalorie = 0;
            }else {
                mCoachingCalorie = (float)jsonObj.getDouble(COACHING_CALORIE);
            }
            if(!jsonObj.has(COACHING_SPEED)){
                mCoachingSpeed = 0;
            }else {
                mCoachingSpeed = (float)jsonObj.getDouble(COACHING_SPEED);
            }
            if(!jsonObj.has(COACHING_DURATIONTIME)){
                mCoachingDurationTime = 0;
            }else {
                // The coaching duration is read as an int. Unlike the other coaching values, it
                // has no fractional part.
                mCoachingDurationTime = jsonObj.getInt(COACHING_DURATIONTIME);
            }
            //For AutoPause
            if(!jsonObj.has(AUTOPAUSE_ENABLED)){
                // An absent autoPauseEnabled gives 0.
                mAutoPauseEnabled = 0;
            }else {
                mAutoPauseEnabled = jsonObj.getInt(AUTOPAUSE_ENABLED);
            }
            // The speed threshold has a floor of 0.556, applied both as the default and as a
            // clamp. For example, an absent key or 0.3 both give 0.556, while 1.2 stays 1.2.
            if(!jsonObj.has(AUTOPAUSE_SPEED_THRESHOLD)){
                mAutoPauseSpeedThreshold = (float)0.556;
            }else {
                mAutoPauseSpeedThreshold = (float)jsonObj.getDouble(AUTOPAUSE_SPEED_THRESHOLD);

                // Compared in float, so a sent value of exactly 0.556 narrows to the same float as
                // the constant and is kept unchanged.
                if(mAutoPauseSpeedThreshold < (float)0.556){
                    mAutoPauseSpeedThreshold = (float)0.556;
                }
            }
            // Pause and resume windows default to 3 when absent, and are otherwise taken as sent
            // with no range check.
            if(!jsonObj.has(PAUSE_WINDOW)){
                mPauseWindow = 3;
            }else {
                mPauseWindow = jsonObj.getInt(PAUSE_WINDOW);
            }
            if(!jsonObj.has(RESUME_WINDOW)){
                mResumeWindow = 3;
            }else {
                mResumeWindow = jsonObj.getInt(RESUME_WINDOW);
            }
            // Absent userGender gives 1 and absent userAge gives 30. Sent values are used as they
            // are.
            if(!jsonObj.has(USERGENDER)){
                mUserGender = 1;
            }else {
                mUserGender = jsonObj.getInt(USERGENDER);
            }
            if(!jsonObj.has(USERAGE)){
                mUserAge = 30;
            }else {
                mUserAge = jsonObj.getInt(USERAGE);
            }

            // The debug line omits the coaching values, the speed threshold and the windows.
            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG, mMsgId + ", " + mCmd + ", " + mExerciseType + ", " + mHeight + ", " + mWeight + ", " + mPserviceType + ", " + mBasePressure + ", " + mInterval+","+mAutoPauseEnabled+","+mUserGender+","+mUserAge);
            }
        }

        public String getMessageId() {
            return mMsgId;
        }

        public int getCmd() {
            return mCmd;
        }
        public int getExerciseType() {
            return  mExerciseType;
        }

        public float getHeight() {
            return  mHeight;
        }

        public float getWeight() {
            return  mWeight;
        }

        public int getPserviceType() {
            return  mPserviceType;
        }

        public float getBasePressure() {
            return  mBasePressure;
        }

        public int getInterval(){
            return mInterval;
        }

        public float getCoachingDistance(){
            return mCoachingDistance;
        }

        public float getCoachingCalorie(){
            return mCoachingCalorie;
        }

        public float getCoachingSpeed(){
            return mCoachingSpeed;
        }

        public int getCoachingDurationTime(){
            return mCoachingDurationTime;
        }

        public int getAutoPauseEnabled() { return  mAutoPauseEnabled; }

        public float getAutoPauseSpeedThreshold() { return  mAutoPauseSpeedThreshold; }

        public int getPauseWindow() { return mPauseWindow; }

        public int getResumeWindow() { return  mResumeWindow; }

        public int getUserGender() { return  mUserGender; }

        public int getUserAge() { return  mUserAge; }

    }

    /**
     * Builds a JSONArray of exercise samples. It uses the same scheme as LocationInfoArray:
     * addExerciseInfo overwrites the scalar fields and then toJSONArray appends them as one
     * object. fromJSONArray replaces the array, and getObj reads entries back.
     */
    public static final class ExerciseInfoArray implements SALbsServerModel.JsonArraySerializable {

        /**
         * Grows by one object for each toJSONArray call, and is replaced by fromJSONArray.
         */
        JSONArray jsonExerciseInfoArr = new JSONArray();
        private long mTimestamp;
        private double mLatitude;
        private double mLongitude;
        private float mTotalDistance;
        private float mInclineDistance;
        private float mDeclineDistance;
        private float mFlatDistance;
        private long mInclineTime;
        private long mDeclineTime;
        private long mFlatTime;
        private float mAltitude;
        private float mMaxAltitude;
        private float mMinAltitude;
        private float mSpeed;
        private float mMaxSpeed;
        private float mAvgSpeed;
        private float mPace;
        private float mMaxPace;
        private float mAvgPace;
        private float mConsumedCalorie;
        private int   mStepCount;
        private float mBasePressure;
        private int   mGpsStatus;
        private float mAccuracy;
        private float mDurationTime;
        private float mMovingTime;
        private int   mAutoPauseStatus;
        // For Coaching
        private float mStepCadence;
        private float mMaxStepCadence;
        private float mAverageStepCadence;

        /**
         * Takes thirty positional arguments that mix long, double, float and int. A float in an
         * int slot fails to compile, but swapping two float arguments does not, so check the order
         * against the assignments below.
         */
        public void addExerciseInfo(long timestamp, double latitude, double longitude, float totalDistance, float inclineDistance, float declineDistance, float flatDistance, long inclineTime, long declineTime, long flatTime, float altitude, float maxAltitude, float minAltitude, float speed, float maxSpeed, float averageSpeed, float pace, float maxPace, float avgPace, float consumedCalorie, int stepCount, float basePressure, int gpsStatus, float accuracy, float durationTime, float movingTime, int autoPauseStatus, float stepCadence, float maxStepCadence, float averageStepCadence )
        {
            mTimestamp = timestamp;
            mLatitude = latitude;
            mLongitude = longitude;
            mTotalDistance = totalDistance;
            mInclineDistance = inclineDistance;
            mDeclineDistance= declineDistance;
            mFlatDistance= flatDistance;
            mInclineTime = inclineTime;
            mDeclineTime = declineTime;
            mFlatTime = flatTime;
            mAltitude= altitude;
            mMaxAltitude = maxAltitude;
            mMinAltitude = minAltitude;
            mSpeed = speed;
            mMaxSpeed = maxSpeed;
            mAvgSpeed = averageSpeed;
            mPace  = pace;
            mMaxPace= maxPace;
            mAvgPace= avgPace;
            mConsumedCalorie =consumedCalorie;
            mStepCount = stepCount;
            mBasePressure = basePressure;
            mGpsStatus = gpsStatus;
            mAccuracy = accuracy;
            mDurationTime = durationTime;
            mMovingTime = movingTime;
            mAutoPauseStatus = autoPauseStatus;
            // For coaching
            mStepCadence = stepCadence;
            mMaxStepCadence = maxStepCadence;
            mAverageStepCadence = averageStepCadence;

            // A JSONException from the append is printed and swallowed, so callers never see it.
            // The fields keep the new sample either way.
            try {
                toJSONArray();
            } catch (JSONException err) {
                err.printStackTrace();
            }
        }

        /**
         * jsonData must be a String of JSON array text. Previously appended samples are discarded.
         */
        @Override
        public void fromJSONArray(Object jsonData)throws JSONException {
            jsonExerciseInfoArr = new JSONArray((String)jsonData);
        }

        public int getArrLength() {
            return jsonExerciseInfoArr.length();
        }

        /**
         * Returns null for an out-of-range index, because the JSONException is caught. A
         * non-object entry throws ClassCastException.
         */
        public JSONObject getObj(int i) {
            JSONObject jsonObj = null;

            try {
                jsonObj = (JSONObject) jsonExerciseInfoArr.get(i);
            } catch (JSONException err) {
                err.printStackTrace();
            }

            return jsonObj;
        }

        /**
         * Each call appends a snapshot of the current fields. A direct call after addExerciseInfo
         * therefore stores the same sample twice.
         */
        @Override
        public Object toJSONArray() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(TIMESTAMP, mTimestamp);
            jsonObj.put(LATITUDE, mLatitude);
            jsonObj.put(LONGITUDE, mLongitude);
            jsonObj.put(TOTALDISTANCE, mTotalDistance);
            jsonObj.put(INCLINEDISTANCE, mInclineDistance);
            jsonObj.put(DECLINEDISTANCE, mDeclineDistance);
            jsonObj.put(FLATDISTANCE, mFlatDistance);
            jsonObj.put(INCLINETIME, mInclineTime);
            jsonObj.put(DECLINETIME, mDeclineTime);
            jsonObj.put(FLATTIME, mFlatTime);
            jsonObj.put(ALTITUDE, mAltitude);
            jsonObj.put(MAXALTITUDE, mMaxAltitude);
            jsonObj.put(MINALTITUDE, mMinAltitude);
            jsonObj.put(SPEED, mSpeed);
            jsonObj.put(MAXSPEED, mMaxSpeed);
            jsonObj.put(AVGSPEED, mAvgSpeed);
            jsonObj.put(PACE, mPace);
            jsonObj.put(MAXPACE, mMaxPace);
            jsonObj.put(AVGPACE, mAvgPace);
            jsonObj.put(CONSUMEDCALORIE, mConsumedCalorie);
            jsonObj.put(STEPCOUNT, mStepCount);
            jsonObj.put(BASEPRESSURE, mBasePressure);
            jsonObj.put(GPSSTATUS, mGpsStatus);
            jsonObj.put(ACCURACY, mAccuracy);
            jsonObj.put(DURATIONTIME, mDurationTime);
            jsonObj.put(MOVINGTIME, mMovingTime);
            jsonObj.put(AUTOPAUSE_STATUS, mAutoPauseStatus);
            // For Coaching
            jsonObj.put(STEPCADENCE, mStepCadence);
            jsonObj.put(MAXSTEPCADENCE, mMaxStepCadence);
            jsonObj.put(AVERAGESTEPCADENCE, mAverageStepCadence);

            // Stores this exact JSONObject instance, which is also the one returned.
            jsonExerciseInfoArr.put(jsonObj);

            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }
    }

    /**
     * Exercise response, with msgId lbs-exercise-info-rsp. It wraps result, reason and a
     * caller-supplied JSONArray of samples under exerciseInfo.
     */
    public static final class ExerciseInfoRsp implements SALbsServerModel.JsonSerializable {

        /*
            "msgId": "lbs-exercise-info-rsp",
            "result": 0,
            "reason":1,
            "exerciseInfo": [
                {
                    ...
                }
            ]
         */

        private String mMsgId;
        private int mResult ;
        private int mReason ;
        /**
         * Replaced by the constructor argument in the three-argument form. It stays an empty array
         * in the no-arg form.
         */
        JSONArray jsonExerciseInfoArr = new JSONArray();

        public ExerciseInfoRsp(){
            jsonExerciseInfoArr = new JSONArray();
        }

        /**
         * Keeps the caller's array reference, so entries added to it later appear in toJSON and
         * getArrLength.
         */
        public ExerciseInfoRsp(int result, int reason, JSONArray exerciseInfoArr) {
            jsonExerciseInfoArr = new JSONArray();
            this.mResult = result;
            this.mReason = reason;
            this.jsonExerciseInfoArr = exerciseInfoArr;
        }

        /**
         * The array is embedded as it is. An empty array gives "exerciseInfo":[].
         */
        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(MSG_ID, "lbs-exercise-info-rsp");
            jsonObj.put(RESULT, mResult);
            jsonObj.put(REASON, mReason);
            jsonObj.put(EXERCISEINFO, jsonExerciseInfoArr);

            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }

        /**
         * Reads only msgId and reason. getResult and getArrLength keep reporting what the instance
         * held before the call.
         */
        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            mReason = jsonObj.getInt(REASON);
        }

        public String getMsgId() { return mMsgId; }

        public int getResult() {
            return mResult;
        }

        /**
         * Counts the samples in the held array. It is 0 for the no-arg constructor.
         */
        public int getArrLength() {
            return jsonExerciseInfoArr.length();
        }

        public int getReason() { return this.mReason; }

    }

    /**
     * Request with msgId lbs-gps-plus-req. It has no constructor or setter, so method and timeout
     * come only from fromJSON, and a fresh instance serialises them as 0.
     */
    public static final class GpsPlusReq implements SALbsServerModel.JsonSerializable {
        private String mMsgId;
        private int method;
        private int timeout;

        /*
        {
            "msgId" : "lbs-gps-plus-req",
            "method" : 2,
            "timeout" : 60
        }
        */

        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(MSG_ID, "lbs-gps-plus-req");
            jsonObj.put(METHOD, method);
            jsonObj.put(TIMEOUT, timeout);

            return  jsonObj;
        }

        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            // jsonData must be a String. msgId and method are required.
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            method = jsonObj.getInt(METHOD);
            // An absent timeout defaults to 60. A sent value is used as it is, including 0 or
            // negative values.
            if(!jsonObj.has(TIMEOUT)){
                timeout = 60;
            }else {
                timeout = jsonObj.getInt(TIMEOUT);
            }
        }

        public int getMethod() {
            return method;
        }

        public int getTimeout() {
            return timeout;
        }

        public String getmMsgId(){
            return mMsgId;
        }
    }

    /**
     * Response with msgId lbs-gps-plus-rsp, carrying method, result and reason. Its only
     * constructor takes all three, so fromJSON runs on an already-filled instance and overwrites
     * each field.
     */
    public static final class GpsPlusRsp implements SALbsServerModel.JsonSerializable {
        // { "msgId": "lbs-gps-plus-rsp", "method": 0, "result": 0, "reason": 0 }
        private String mMsgId;
        private int mMethod ;
        private int mReason ;
        private int result;

        public GpsPlusRsp(int result, int reason, int method) {
            mMethod = method;
            mReason = reason;
            this.result = result;
        }

        /**
         * Writes result, but the class has no getter for result.
         */
        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(MSG_ID, "lbs-gps-plus-rsp");
            jsonObj.put(METHOD, mMethod);
            jsonObj.put(REASON, mReason);
            jsonObj.put(RESULT, result);

            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }

        /**
         * All four keys are required. A missing key throws JSONException after the earlier fields
         * have already been overwritten.
         */
        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            mMethod = jsonObj.getInt(METHOD);
            mReason = jsonObj.getInt(REASON);
            result = jsonObj.getInt(RESULT);
        }

        public String getMsgId() { return mMsgId; }

        public int getMethod() {
            return mMethod;
        }

        public int getReason() { return this.mReason; }
    }

    /**
     * Location-setting check request. It carries only msgId, so toJSON and fromJSON exchange
     * nothing else.
     */
    public static final class LocSettingReq implements SALbsServerModel.JsonSerializable {
        /*
            "msgId" : "lbs-location-setting-check-req"
        */
        private String mMsgId ;

        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-location-setting-check-req");

            return jsonObj;
        }

        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
        }

        public String getmMsgId(){
            return mMsgId;
        }
    }

    /**
     * Location-setting check response carrying GPS and WPS setting values. The only constructor
     * takes both, so parsing needs an instance created with placeholder values.
     */
    public static final class LocSettingRsp implements SALbsServerModel.JsonSerializable {
        /*
            "msgId" : "lbs-location-setting-check-rsp",
            "gpsSettings" : 1,
            "wpsSettings" : 1
        */
        private String mMsgId ;
        private int mGpsSettings ;
        private int mWpsSettings ;

        public LocSettingRsp(int gpsSettings, int wpsSettings) {
            this.mGpsSettings = gpsSettings;
            this.mWpsSettings = wpsSettings;
        }

        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-location-setting-check-rsp");
            jsonObj.put(GPSSETTINGS, mGpsSettings);
            jsonObj.put(WPSSETTINGS, mWpsSettings);

            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }

        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            // jsonData must be a String. msgId, gpsSettings and wpsSettings are all required.
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            mGpsSettings = jsonObj.getInt(GPSSETTINGS);
            mWpsSettings = jsonObj.getInt(WPSSETTINGS);
        }

        public String getMsgId() { return mMsgId; }

        public int getGpsSettings() {
            return this.mGpsSettings;
        }

        public int getWpsSettings() { return this.mWpsSettings; }
    }

    /**
     * Map image request, with msgId lbs-here-map-req. Values arrive through fromJSON or
     * setHereMapReq, and toJSON writes the nine fields back under the map key constants.
     */
    public static final class HereMapReq implements SALbsServerModel.JsonSerializable {
        private String mMsgId;
        private String mAppId;
        private String mAppCode;
        private int mMapWidth;
        private int mMapHeight;
        private double mCenterLatitude;
        private double mCenterLongitude;
        private float mZoomLevel;
        private int mTimeout;

        /**
         * All nine keys are required. Any missing key throws JSONException, leaving the fields
         * read before it updated.
         */
        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            mAppId = jsonObj.getString(APP_ID);
            mAppCode = jsonObj.getString(APP_CODE);
            // The width and height keys are the generic width and height, not map-prefixed names.
            mMapWidth = jsonObj.getInt(MAP_WIDTH);
            mMapHeight = jsonObj.getInt(MAP_HEIGHT);
            mCenterLatitude = jsonObj.getDouble(CENTER_LATITUDE);
            mCenterLongitude = jsonObj.getDouble(CENTER_LONGITUDE);
            // The zoom level is read as a double and narrowed to float, keeping fractional zoom
            // values such as 12.5.
            mZoomLevel = (float)jsonObj.getDouble(ZOOM_LEVEL);
            mTimeout = jsonObj.getInt(TIMEOUT);
        }

        /**
         * JSONObject.put with a null value removes the key. If appId or appCode was never set, it
         * is therefore left out of the output rather than written as null.
         */
        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(MSG_ID, "lbs-here-map-req");
            jsonObj.put(APP_ID, mAppId);
            jsonObj.put(APP_CODE, mAppCode);
            jsonObj.put(MAP_WIDTH, mMapWidth);
            jsonObj.put(MAP_HEIGHT, mMapHeight);
            jsonObj.put(CENTER_LATITUDE, mCenterLatitude);
            jsonObj.put(CENTER_LONGITUDE, mCenterLongitude);
            jsonObj.put(ZOOM_LEVEL, mZoomLevel);
            jsonObj.put(TIMEOUT, mTimeout);

            return jsonObj;
        }

        public int getMapWidth() {
            return mMapWidth;
        }

        public int getMapHeight() {
            return mMapHeight;
        }

        public double getCenterLatitude() {
            return mCenterLatitude;
        }

        public double getCenterLongitude() {
            return mCenterLongitude;
        }

        public float getZoomLevel() {
            return mZoomLevel;
        }

        public int getTimeout() {
            return mTimeout;
        }

        public String getAppId() {
            return mAppId;
        }

        public String getAppCode() {
            return mAppCode;
        }

        public String getmMsgId() {
            return mMsgId;
        }

        /**
         * Sets every field except msgId. getmMsgId stays null unless fromJSON ran.
         */
        public void setHereMapReq(String appId, String appCode, int mapWidth, int mapHeight, double centerLatitude, double centerLongitude, float zoomLevel, int timeout){
            this.mAppId = appId;
            this.mAppCode = appCode;
            this.mMapWidth = mapWidth;
            this.mMapHeight = mapHeight;
            this.mCenterLatitude = centerLatitude;
            this.mCenterLongitude = centerLongitude;
            this.mZoomLevel = zoomLevel;
            this.mTimeout = timeout;
        }
    }

    /**
     * Map request response, with msgId lbs-here-map-rsp. It carries result and reason only.
     */
    public static final class HereMapRsp implements SALbsServerModel.JsonSerializable {
        /*
            "msgId": "lbs-here-map-rsp",
            "result": 0,
            "reason": 0,
        */
        private String mMsgId ;
        private int result;
        private int mReason ;

        public HereMapRsp(int result, int reason) {
            this.mReason = reason;
            this.result = result;
        }

        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-here-map-rsp");
            jsonObj.put(REASON, mReason);
            jsonObj.put(RESULT, result);

            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG, "consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }

        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            // jsonData must be a String. msgId, reason and result are all required.
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            mReason = jsonObj.getInt(REASON);
            result = jsonObj.getInt(RESULT);
        }

        public String getMsgId() { return mMsgId; }

        public int getReason() {
            return this.mReason;
        }
    }

    /**
     * Request with msgId lbs-switch-location-setting-req and a method value. method is set only by
     * fromJSON, so a fresh instance serialises method 0.
     */
    public static final class SwitchLocSettingReq implements SALbsServerModel.JsonSerializable{


        private String mMsgId;
        private int  method;

        @Override
        public Object toJSON() throws JSONException{
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-switch-location-setting-req");
            jsonObj.put(METHOD, method);

            return jsonObj;
        }

        public int getMethod(){
            return method;
        }

        public String getmMsgId(){
            return mMsgId;
        }

        @Override
        public void fromJSON(Object jsonData) throws JSONException{
            // Both msgId and method are required.
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            method = jsonObj.getInt(METHOD);
        }
    }

    /**
     * Response with msgId lbs-switch-location-setting-rsp. It carries only a result value.
     */
    public static final class SwitchLocSettingRsp implements SALbsServerModel.JsonSerializable{

        private String mMsgId;
        private int result;


        public SwitchLocSettingRsp(int result) {

            this.result = result;
        }

        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj;
            jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-switch-location-setting-rsp");
            jsonObj.put(RESULT, result);

            if(SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG, "consoleDEBUG : "+jsonObj);
            }

            return jsonObj;
        }

        /**
         * Overwrites the constructor's result with the parsed one. Both keys are required.
         */
        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            result = jsonObj.getInt(RESULT);

        }

        public String getMsgId(){
            return mMsgId;
        }

        public int getResult(){
            return result;
        }

    }

    /**
     * NTP time request, with msgId lbs-ntp-time-req. Method and timeout are filled by setNtpReq or
     * fromJSON.
     */
    public static final class NtpReq implements SALbsServerModel.JsonSerializable {
        /*
            "msgId" : "lbs-ntp-time-req",
            "method" : 1,
            "timeout" : 3
        */
        private String mMsgId;
        private int mMethod;
        private int mTimeout;

        /**
         * Leaves msgId untouched. toJSON does not use it and writes the literal instead.
         */
        public void setNtpReq(int method, int timeout){
            mMethod = method;
            mTimeout = timeout;
        }

        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-ntp-time-req");
            jsonObj.put(METHOD, mMethod);
            jsonObj.put(TIMEOUT, mTimeout);

            return jsonObj;
        }

        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            // Unlike GpsPlusReq, timeout has no default here: a body without it throws
            // JSONException.
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            mMethod = jsonObj.getInt(METHOD);
            mTimeout = jsonObj.getInt(TIMEOUT);
        }

        public int getMethod() {
            return mMethod;
        }

        public int getTimeout() {
            return mTimeout;
        }

        public String getMsgId() { return mMsgId; }

    }

    /**
     * NTP time response, with msgId lbs-ntp-time-rsp. It carries result, reason, method, a long
     * ntptime and an int uncertainty.
     */
    public static final class NtpRsp implements SALbsServerModel.JsonSerializable {
        /*
            "msgId" : "lbs-ntp-time-rsp",
            "result" : 0,
            "reason" : 1,
            "method" : 1,
            "ntptime": 1433396757118, //long
            "uncertainty": 200 // int
        */
        private String mMsgId ;
        private int mResult ;
        private int mReason ;
        private int mMethod ;
        private long mNtpTime ;
        private int mUncertainty ;

        public NtpRsp(int result, int reason, int method, long ntpTime, int uncertainty) {
            this.mResult = result;
            this.mReason = reason;
            this.mMethod = method;
            this.mNtpTime = ntpTime;
            this.mUncertainty = uncertainty;
        }

        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-ntp-time-rsp");
            jsonObj.put(RESULT, mResult);
            jsonObj.put(REASON, mReason);
            jsonObj.put(METHOD, mMethod);
            // ntptime is stored as a long, so values such as 1433396757118 from the sample above
            // keep every digit.
            jsonObj.put(NTP_TIME, mNtpTime);
            jsonObj.put(UNCERTAINTY, mUncertainty);

            if (SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }

        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            // All six keys are required. getLong is used for ntptime because it can exceed the int
            // range.
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            mResult = jsonObj.getInt(RESULT);
            mReason = jsonObj.getInt(REASON);
            mMethod = jsonObj.getInt(METHOD);
            mNtpTime = jsonObj.getLong(NTP_TIME);
            mUncertainty = jsonObj.getInt(UNCERTAINTY);
        }

        public String getMsgId() { return mMsgId; }

        public int getResult() {
            return mResult;
        }

        public int getReason() { return this.mReason; }

        public int getMethod() {
            return this.mMethod;
        }

        public long getNtpTime() {
            return mNtpTime;
        }

        public int getUncertainty() {
            return mUncertainty;
        }

    }

    /**
     * PDC info request, with msgId lbs-pdc-info-req and a method value set by setPdcReq or
     * fromJSON.
     */
    public static final class PdcReq implements SALbsServerModel.JsonSerializable {
        /*
            "msgId" : "lbs-pdc-info-req",
            "method": 1
        */
        private String  mMsgId;
        private int mMethod ;

        public void setPdcReq(int method){
            mMethod = method;
        }

        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-pdc-info-req");
            jsonObj.put(METHOD, mMethod);

            if(SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }
            return jsonObj;
        }

        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            // msgId and method are required. The debug log prints the parsed object.
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            mMethod = jsonObj.getInt(METHOD);
            if(SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }
        }

        public int getMethod() {
            return mMethod;
        }

        public String getMsgId(){
            return mMsgId;
        }
    }

    /**
     * PDC info response, with msgId lbs-pdc-info-rsp. It carries result, reason and twenty float
     * values. On the wire they are sent as integers under the keys SF1 to SF20, scaled by 1000.
     */
    public final static class PdcRsp implements SALbsServerModel.JsonSerializable {
        /*
            "msgId" : "lbs-pdc-info-rsp",
            "result" : 0,
            "reason" : 1,
            "SF1" : 753,
            "SF2" : 753,
            "SF3" : 753,
            "SF4" : 753,
            "SF5" : 753,
            "SF6" : 753,
            "SF7" : 753,
            "SF8" : 753,
            "SF9" : 753,
            "SF10": 753,
            "SF11" : 753,
            "SF12" : 753,
            "SF13" : 753,
            "SF14" : 753,
            "SF15" : 753,
            "SF16" : 753,
            "SF17" : 753,
            "SF18" : 753,
            "SF19" : 753,
            "SF20" : 753
        */
        private String mMsgId ;
        private int mResult ;
        private int mReason ;
        /**
         * Holds exactly twenty entries, indexed in step with the SF key array, and all start at 0.
         */
        private float mSF[] = new float[20];

        /**
         * The float array is copied only when it is non-null and has exactly twenty entries.
         * Otherwise the previous values, all zeros on a fresh instance, are kept while result and
         * reason are still updated.
         */
        public void setPdcRsp(int result, int reason, float[] SF){
            this.mResult = result;
            this.mReason = reason;
            if((SF != null)&&(SF.length == 20)){
                // A clone, so later changes to the caller's array do not reach this response.
                this.mSF = SF.clone();
            }
        }

        @Override
        public Object toJSON() throws JSONException {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put(MSG_ID, "lbs-pdc-info-rsp");
            jsonObj.put(RESULT, mResult);
            jsonObj.put(REASON, mReason);
            // Index i goes under key SF[i], so entry 0 becomes SF1 and entry 19 becomes SF20.
            for (int i = 0; i < 20; i++) {
                // Each value is scaled by 1000 and cast to int, which truncates toward zero. For
                // example, 0.753 becomes 753, while 1.2345 becomes 1234, losing the last digit.
                jsonObj.put(SALbsServerjSonDataModel.SF[i], (int) (mSF[i] * 1000));
            }

            if(SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }

            return jsonObj;
        }

        @Override
        public void fromJSON(Object jsonData) throws JSONException {
            // All three header keys and all twenty SF keys are required. A missing SF key throws
            // JSONException with the earlier entries already overwritten.
            JSONObject jsonObj = new JSONObject((String)jsonData);
            mMsgId = jsonObj.getString(MSG_ID);
            mResult = jsonObj.getInt(RESULT);
            mReason = jsonObj.getInt(REASON);


            for (int i = 0; i < 20; i++) {
                // The float cast applies to the getInt result before the division, so this is
                // float division: 753 becomes 0.753 rather than 0.
                mSF[i] = (float) jsonObj.getInt(SF[i]) / 1000;
            }
            if(SALbsServerModel.DEBUG_JSON) {
                Log.d(TAG,"consoleDEBUG : " + jsonObj);
            }
        }

        public String getMsgId() {
            return mMsgId;
        }

        public int getResult() {
            return mResult;
        }

        public int getReason() { return this.mReason; }

        /**
         * Returns a copy, so callers cannot change the stored values.
         */
        public float[] getSF() { return this.mSF.clone(); }
    }

    /**
     * Get TAG
     * @return TAG
     */
    public static String getTag() {
        // Returns the shared log tag that every nested class uses.
        return TAG;
    }

}

/*
 * Turns a stream of raw samples (GPS position, pedometer, barometric pressure) into running
 * exercise totals: distance split into incline, decline and flat parts, altitude, smoothed and
 * maximum speeds, paces, step cadence, calories, plus auto-pause and coaching triggers. start()
 * builds a HandlerThread and WorkerHandler and resets state, and only then may injectRawData post
 * samples. Each sample is handled on the worker thread under the object lock by handleRawData,
 * which routes through handleValidGPS or handleInvalidGPS, then calculateAltitude and
 * calculateExtraData, and finally sendExerciseDataCallback. Barometric altitude waits for a base
 * pressure from a WeatherTask, whose callback or a 2-second timeout message moves mWeatherStatus
 * out of WEATHER_TRYING. stop() clears isRunning, optionally flushes pending distance, and quits
 * the thread.
 */
package com.samsung.exercise.wearable;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

class ExerciseDataGenerator {

    /**
     * Calorie coefficient
     */
    private static final float MET_CYCLE = 0.000341f; // kcal/m/Kg
    private static final float MET_WALK = 0.000689f; // kcal/m/Kg
    private static final float MET_HIKING = 0.000911f; // kcal/m/Kg
    /**
     * Multiplies the cycling distance calorie on inclined sections when a barometer is present;
     * decline distance gets the 0.5 weight below.
     */
    private static final float MET_INCLINE_WEIGHT_CYCLE = 2.0f;
    private static final float MET_DECLINE_WEIGHT_CYCLE = 0.5f;
    /**
     * Scaled by the time-weighted average incline tangent and added to MET_WALK per metre of
     * hiking incline distance.
     */
    private static final float MET_INCLINE_WEIGHT_HIKING = 0.0159524f;

    /**
     * Exercise type code
     */
    private static final int TYPE_WALK = 1;
    private static final int TYPE_RUN = 2;
    private static final int TYPE_CYCLE = 3;
    private static final int TYPE_HIKING = 4;
    /**
     * getFilteredDistance leaves distance uncapped for this type; calculateExtraData applies no
     * speed cap to it either.
     */
    private static final int TYPE_UNKNOWN = 5;

    /**
     * Weather code
     */
    private static final int WEATHER_NONE = 1;
    private static final int WEATHER_TRYING = 2;
    private static final int WEATHER_SUCCESS = 3;
    /**
     * Codes 4 to 9 mirror WeatherTask error codes 1 to 6 in the weather callback; any other code
     * maps to WEATHER_ERROR_UNKNOWN.
     */
    private static final int WEATHER_ERROR_PSERVICE = 4;
    private static final int WEATHER_ERROR_URL = 5;
    private static final int WEATHER_ERROR_TIMEOUT = 6;
    private static final int WEATHER_ERROR_CONNECTION = 7;
    private static final int WEATHER_ERROR_PARSE = 8;
    private static final int WEATHER_ERROR_VALUE = 9;
    private static final int WEATHER_ERROR_UNKNOWN = 10;

    /**
     * Milliseconds; requestWeather posts the timeout check with this delay.
     */
    private static final int WEATHER_SERVICE_TIMEOUT = 2000;

    /**
     * Message code
     */
    private static final int MSG_RAW_DATA = 1;
    /**
     * Posted by requestWeather; if status is still WEATHER_TRYING when it arrives, status becomes
     * WEATHER_ERROR_TIMEOUT.
     */
    private static final int MSG_CHECK_WEATHER_TASK_TIMEOUT = 2;

    /**
     * Limit value
     */
    private static final int MAX_SPEED_SMOOTHING_WINDOW = 15;
    /**
     * Number of most recent capped speeds averaged into the reported speed.
     */
    private static final int SPEED_SMOOTHING_WINDOW = 3;
    private static final float SPEED_THRESHOLD_WALK = 2.5f; // m/s
    private static final float SPEED_THRESHOLD_RUN = 7.5f; // m/s
    private static final float SPEED_THRESHOLD_CYCLE = 25.0f; // m/s
    private static final float SPEED_THRESHOLD_HIKING = 2.5f; // m/s
    /**
     * Compared with the section's rise-over-run tangent in calculate3D; e.g. 0.6 m rise over 15 m
     * is 0.04 and counts as incline.
     */
    private static final float INCLINATION_THRESHOLD = 0.04f; // 4% of 1
    private static final float INVALID_LOCATION = 200.0f; // 200-degree geographic is fantasy world
    /**
     * Sentinel for "no altitude"; below ALTITUDE_MIN_THRESHOLD, so no real altitude can equal it
     * after clamping.
     */
    private static final int PREVIOUS_ALTITUDE_THRESHOLD = -1001; // meter (invalid altitude)
    private static final int ALTITUDE_MAX_THRESHOLD = 10000; // meter
    private static final int ALTITUDE_MIN_THRESHOLD = -1000; // meter
    private static final int PRESSURE_3D_THRESHOLD = 2;
    /**
     * Horizontal metres a GPS section must reach, with at least two altitude samples, before
     * calculate3D classifies it.
     */
    private static final int DISTANCE_3D_THRESHOLD = 15; // m
    /**
     * Same section length rule for pedometer-driven distance while GPS is disabled in ALL mode.
     */
    private static final int DISTANCE_3D_PEDO_THRESHOLD = 15; // m

    /**
     * Receives the start, resume and data callbacks; all are invoked from handleRawData on the
     * worker thread.
     */
    private Callback mCallback = null;
    private LocationMonitorLog lml = null;

    /**
     * Both are null until start() creates them, so injectRawData and requestWeather need start()
     * first.
     */
    private HandlerThread mThread = null;
    private WorkerHandler mHandler = null;

    // Limitation
    private boolean isBarometerSupported = false;
    private boolean isPedometerSupported = false;
    private boolean isCoachingEnable = false;
    /**
     * Set at the end of start() and cleared in stop(); data and start/resume callbacks are sent
     * only while true.
     */
    private boolean isRunning = false;

    // Flags
    private boolean isStartMonitoringCalled = false;
    /**
     * Initialised from autoResume in initializeParameters so exactly one of the start or resume
     * callbacks is still pending.
     */
    private boolean isResumeMonitoringCalled = false;
    /**
     * Starts true and becomes false on the first valid fix; it returns to true after three
     * consecutive invalid fixes.
     */
    private boolean isGpsDisabled = true;
    /**
     * Set when a fix is regained in GPS_ONLY or PEDO_BACKUP mode so the next distance update runs
     * even if the user is not moving.
     */
    private boolean compensateShade = false; // for pedometer mixing

    // Application-buffered input variable
    private int mType = TYPE_WALK;
    /**
     * Passed as the first argument to WeatherTask when the weather is requested.
     */
    private int mWeatherServiceType = 11;

    // Repeatedly used dynamic variables (internal working values)
    private int mWeatherStatus = WEATHER_NONE;
    /**
     * Counts calculateExtraData calls for the running cadence average; saved as restartData1 and
     * restored on restart.
     */
    private int mAverageCount = 0;
    /**
     * Step count from before a restart, added to the steps counted since the new baseline.
     */
    private int mPrevStepCount = 0;

    // Real time longlived buffer
    private long mSectionInitialTime = 0; // for baro
    /**
     * Incline, decline and flat times are milliseconds accumulated per classified section.
     */
    private long mInclineTime = 0;
    private long mDeclineTime = 0;
    private long mFlatTime = 0;
    /**
     * Zero means "not yet set"; the first sample's raw count becomes the baseline.
     */
    private long mInitialStepCount = 0; // pedo raw step count
    private long mPedoLastTime = 0;
    /**
     * Elapsed duration in milliseconds, carried over from backup data so duration continues after
     * a restart.
     */
    private long mPreDurationTime = 0;
    private long mPreMovingTime = 0;
    /**
     * Sample timestamp minus the carried-over duration, so duration equals the current timestamp
     * minus this value.
     */
    private long mInitialTime = 0;
    /**
     * Timestamp of the previous sample, used to add intervals to moving time.
     */
    private long mLastRdrTime = 0;

    // Real time buffer
    private float mUserWeight = 0;
    private float mCoachingDist = 0;
    private float mCoachingCal = 0;
    private float mCoachingSpeed = 0;
    private float mCoachingInputSpeed = 0;
    /**
     * Milliseconds; compared with durationTime by isCoachingSupported.
     */
    private int mCoachingTime = 0;
    private float mTemperature = 0.0f;
    /**
     * Reference sea-level pressure for calculateAltitude, from the weather result or the standard
     * atmosphere.
     */
    private float mBasePressure = 0.0f;
    private float mCurrentPressure = 0.0f;
    /**
     * Standard-atmosphere altitude at the section start; later barometric altitudes are stored
     * relative to it.
     */
    private float mSectionInitialBaroAltitude = 0;
    /**
     * Horizontal metres gathered since the section began; reset whenever a new section starts.
     */
    private float mSectionDistance = 0;
    private float mTotalDistance = 0;
    private float mInclineDistance = 0;
    private float mDeclineDistance = 0;
    private float mFlatDistance = 0;
    /**
     * Both stay at the sentinel until the first valid altitude seeds them together.
     */
    private float mMaxAltitude = PREVIOUS_ALTITUDE_THRESHOLD;
    private float mMinAltitude = PREVIOUS_ALTITUDE_THRESHOLD;
    private float mMaxSpeed = 0;
    private float mAverageSpeed = 0;
    /**
     * Time-weighted mean of section tangents classified as incline; declines keep their own
     * average.
     */
    private float mAverageIncline = 0;
    private float mAverageDecline = 0;
    private float mPedoLastDistance = 0;
    /**
     * Cleared at every sample and set only on the sample where a coaching target is reached.
     */
    private boolean mCoachingTriggered = false;
    /**
     * Last valid coordinates, reset to the invalid marker while there is no fix; used only for
     * logging.
     */
    private double mRouteX = INVALID_LOCATION;
    private double mRouteY = INVALID_LOCATION;
    /**
     * Pedometer speed of the latest sample, the input to the step-based calorie formula.
     */
    private float mPedometerRawSpeed = 0;

    // Re-started buffer
    private float mUserHeight = 0;
    private int mUserAge = 0; // (year)
    private int mGender = 1; // 1 : male, otherwise female
    /**
     * Running calorie total in kcal, saved as restartData7 and restored from backup on restart.
     */
    private float mCalorie = 0;

    /**
     * Saturating counter: increment() returns true once the count reaches the threshold and keeps
     * returning true until setZero(); with threshold 3 the calls return false, false, true, true.
     */
    public class IndexChecker {

        private int mIndex = 0;
        private int mThreshold = 0;

        public IndexChecker(int threshold) {
            mThreshold = threshold;
        }

        public boolean increment() {
            // Clamping at the threshold keeps the count from growing without bound during long
            // runs of samples.
            if (++mIndex >= mThreshold) {
                mIndex = mThreshold;
                return true;
            } else {
                return false;
            }
        }

        public void setZero() {
            mIndex = 0;
        }
    }

    /**
     * With threshold 4, GPS distance is computed on every fourth valid fix, measured from
     * mLastLocToCalc.
     */
    private IndexChecker mGpsIndex = new IndexChecker(4);
    /**
     * Three consecutive samples with zero speed are needed before isMoving reports no movement.
     */
    private IndexChecker mNoMoveCount = new IndexChecker(3);
    /**
     * Three consecutive invalid fixes are needed before GPS is treated as disabled.
     */
    private IndexChecker mNoGpsCount = new IndexChecker(3);
    /**
     * While GPS is disabled in ALL mode, the 3D section check runs on every fourth sample.
     */
    private IndexChecker mPedoIndex = new IndexChecker(4);

    /**
     * Chosen by exercise type and pedometer support in initializeParameters; reset to NONE by
     * stop.
     */
    private MonitoringMode mMode = MonitoringMode.NONE;

    /**
     * Parallel lists for the current section: seconds since the section start and altitude
     * relative to its start, both seeded with (0, 0).
     */
    private ArrayList<Float> mRelativeTimeHistory = new ArrayList<Float>();
    private ArrayList<Float> mRelativeAltitudeHistory = new ArrayList<Float>();
    private ArrayList<Float> mSpeedHistory = new ArrayList<Float>();
    /**
     * Holds up to 15 smoothed speeds; maximum speed is taken from their mean only once the window
     * is full.
     */
    private ArrayList<Float> mMaxSpeedHistory = new ArrayList<Float>();

    /**
     * Latest valid fix, rebuilt from each sample in handleValidGPS.
     */
    private Location mCurrentLoc = null;
    /**
     * Anchor of the last distance computation; distance is measured from here to mCurrentLoc.
     */
    private Location mLastLocToCalc = null;

    // Input buffer for each API calling
    private LocationMonitorResult mLastResult = new LocationMonitorResult();

    // Last data buffer
    private LocationMonitorResult mLastCallbackResult = new LocationMonitorResult();

    /**
     * Keeps the two most recent raw pressures for the jump check in handleRawData.
     */
    private ArrayList<Float> mPressureHistory = new ArrayList<Float>();

    // Auto pause
    private boolean isAutoPauseEnabled = false;
    /**
     * A sample counts as still when neither GPS nor pedometer speed exceeds this value.
     */
    private float mThresholdSpeed = 0; // m/s
    /**
     * Pause needs more than mWindowSizePause still samples; resume needs more than
     * mWindowSizeResume moving samples.
     */
    private int mWindowSizePause = 3;
    private int mWindowSizeResume = 3;
    private int mAutoPauseNoMoveCnt = 0;
    private int mAutoPauseMoveCnt = 0;
    private boolean isAutoPaused = false;
    private boolean isPrevAutoPaused = false;
    /**
     * Set on a fresh start; the first time either counter passes its limit a trigger is forced and
     * this flag clears, and until then pause needs more than AUTO_PAUSE_MIN_CNT_PAUSE still
     * samples.
     */
    private boolean isFirstAutoPauseReportNeeded = false;
    /**
     * Pending auto-pause trigger, copied into mLastResult.triggered and then cleared for each
     * sample.
     */
    private boolean isTriggerByAutoPauseNeeded = false;

    //activity type
    private int mActivityType = 0;
    /**
     * Distance-based calorie terms from the previous call; since those terms are cumulative, only
     * the difference is added per sample.
     */
    private float mLastDistCal = 0;
    /**
     * Arctangent of the latest section tangent in radians, times 100; negative values are treated
     * as zero for step calories.
     */
    private float mSlope = 0.0f;
    /**
     * Previous sample timestamp used for the cadence interval; zero makes the first interval zero.
     */
    private long mPreviousTime = 0;
    private float mMaxStepCadence = 0.0f;
    private float mAverageStepCadence = 0.0f;

    // Callback interfaces

    private WeatherTask.Callback mWeatherCallback = new WeatherTask.Callback() {

        // Applies the result only while the request is pending, so a reply arriving after the
        // timeout check has already set WEATHER_ERROR_TIMEOUT is ignored.
        @Override
        public void onResult(WeatherTask.WeatherResult result) {
            if (mWeatherStatus == WEATHER_TRYING) {
                switch (result.getErrorCode()) {
                    // Success supplies the base pressure and temperature that calculateAltitude
                    // uses for absolute altitude.
                    case 0:
                        mBasePressure = result.getBasePressure();
                        mTemperature = result.getTemperature();
                        lml.generalLog("weather service succeed - base pressure: "
                                + mBasePressure + ", temperature: " + mTemperature);
                        mWeatherStatus = WEATHER_SUCCESS;
                        break;
                    case 1:
                        mWeatherStatus = WEATHER_ERROR_PSERVICE;
                        break;
                    case 2:
                        mWeatherStatus = WEATHER_ERROR_URL;
                        break;
                    case 3:
                        mWeatherStatus = WEATHER_ERROR_TIMEOUT;
                        break;
                    case 4:
                        mWeatherStatus = WEATHER_ERROR_CONNECTION;
                        break;
                    case 5:
                        mWeatherStatus = WEATHER_ERROR_PARSE;
                        break;
                    case 6:
                        mWeatherStatus = WEATHER_ERROR_VALUE;
                        break;
                    // Any unlisted error code still ends the pending state, so calculateAltitude
                    // falls back to standard pressure.
                    default:
                        mWeatherStatus = WEATHER_ERROR_UNKNOWN;
                        break;
                }
                lml.generalLog("current weather status: " + mWeatherStatus);
            }
        }
    };

    /**
     * Each of the first two methods is invoked at most once per start by checkStartResumeCallback;
     * onDataChanged receives a fresh copy of the result for every report.
     */
    public interface Callback {

        public void onMonitoringStarted();

        public void onMonitoringResumed();

        public void onDataChanged(LocationMonitorResult result);

    }

    /**
     * initializeParameters assigns GPS_ONLY, ALL or PEDO_BACKUP, and stop assigns NONE; stop skips
     * the missed-distance flush when the mode is TRACK_ONLY.
     */
    public enum MonitoringMode {
        NONE, GPS_ONLY, ALL, PEDO_BACKUP, TRACK_ONLY
    }

    /**
     * Altitude calculation part (barometric formula)
     */
    public static final class AltitudeCalculator {

        /**
         * Temperature in Celsius used when no measured temperature is given.
         */
        static final float DEFAULT_TEMPERATURE = 15.0f; // standard
        // temperature(C)
        static final float PRESSURE_STANDARD_ATMOSPHERE = 1013.25f; // standard
        // air
        // pressure
        // on
        // sea
        // level

        public static float getAltitude(float pressure, float p, float tempInCelsius) {
            // h = ((p / pressure)^0.19022 - 1) * (T + 273.15) / 0.0065, with pressure as the
            // measured value and p as the reference; e.g. 1000 hPa against 1013.25 hPa at 15 C
            // gives about 111 m.
            float alt = ((float) Math.pow((p / pressure), 0.19022f) - 1.0f) * (tempInCelsius +
                    273.15f) / 0.0065f;
            // A measured pressure of zero makes the ratio infinite, and a negative ratio makes pow
            // return NaN; both become an ArithmeticException that every caller catches.
            if (Float.POSITIVE_INFINITY == alt || Float.NEGATIVE_INFINITY == alt || Float
                    .isNaN(alt)) {
                throw new ArithmeticException("Invalid parameter.");
            }
            return alt;
        }

        /**
         * Uses the standard 15 C temperature with the given reference pressure.
         */
        public static float getAltitude(float pressure, float p) {
            return getAltitude(pressure, p, DEFAULT_TEMPERATURE);
        }

        /**
         * Standard atmosphere and temperature; relative altitudes built from this are independent
         * of the base pressure.
         */
        public static float getAltitude(float pressure) {
            return getAltitude(pressure, PRESSURE_STANDARD_ATMOSPHERE, DEFAULT_TEMPERATURE);
        }

        private AltitudeCalculator() {
            // it never go here
        }
    }

    /**
     * Sensor support flags are fixed for the object's lifetime and decide the barometer and
     * pedometer paths.
     */
    public ExerciseDataGenerator(Callback callback, boolean barometer, boolean pedometer) {
        mCallback = callback;
        lml = LocationMonitorLog.getInstance();
        isBarometerSupported = barometer;
        isPedometerSupported = pedometer;
    }

    /**
     * Internal functions
     */
    private float calculate3D(long timestamp) {
        // Section length in milliseconds, used as the weight for the incline and decline averages.
        long duration = timestamp - mSectionInitialTime;
        // Least-squares slope of relative altitude over seconds (metres per second); a NaN
        // altitude in the history makes it NaN.
        float incline = getInclinationTY(mRelativeTimeHistory, mRelativeAltitudeHistory);
        // Rise over the whole section: slope times the last relative time, e.g. 0.1 m/s over 30 s
        // gives 3 m.
        float altitudeDiff = incline
                * mRelativeTimeHistory.get(mRelativeTimeHistory.size() - 1);
        float distance3D = mSectionDistance;
        // Only hiking replaces the horizontal distance with the 3D hypotenuse and adds the extra
        // length to the total; 15 m with a 3 m rise gives about 15.30 m, adding 0.30 m.
        if(mType == TYPE_HIKING) {
            distance3D = (float) Math.sqrt(distance3D * distance3D + altitudeDiff * altitudeDiff);
            mTotalDistance += (distance3D - mSectionDistance);
        }
        // Both callers require at least 15 m of section distance, so the division is by a non-zero
        // value.
        float tangent = altitudeDiff / mSectionDistance;
        mSlope = (float) Math.atan(tangent) * 100;  // change to percentage
        // E.g. 3 m over 15 m gives 0.2, which exceeds 0.04 and is counted as incline.
        if (tangent >= INCLINATION_THRESHOLD) {
            // Time-weighted mean: with a previous average of 0.1 over 60000 ms and a new 0.2 over
            // 30000 ms the result is (6000 + 6000) / 90000, about 0.133.
            mAverageIncline = (mAverageIncline * mInclineTime + tangent * duration)
                    / (mInclineTime + duration);
            mInclineDistance += distance3D;
            mInclineTime += duration;
        } else if (tangent <= -INCLINATION_THRESHOLD) {
            mAverageDecline = (mAverageDecline * mDeclineTime + tangent * duration)
                    / (mDeclineTime + duration);
            mDeclineDistance += distance3D;
            mDeclineTime += duration;
        } else {
            // Tangents strictly between -0.04 and 0.04 count as flat.
            mFlatDistance += distance3D;
            mFlatTime += duration;
        }

        // Section computation has been finished , reset section value
        initializeSectionParameter(timestamp);
        // Returns the 3D length for hiking and the horizontal length for other types;
        // handleInvalidGPS adds this value to the total.
        return distance3D;
    }

    /**
     * Picks the current altitude, updates the running max and min, and writes all three into
     * mLastResult; the argument is the GPS altitude, used only without a barometer.
     */
    private void calculateAltitude(float altitude) {
        float nowAltitude = PREVIOUS_ALTITUDE_THRESHOLD;
        // (1) Barometer is available, calculate current altitude from pressure
        // (2) No barometer and GPS is fixed, use the given altitude
        // (3) Altitude is not available, set invalid altitude value
        if (isBarometerSupported) {
            try {
                // Until the weather request answers, absolute altitude is unknown and stays at the
                // sentinel.
                if (WEATHER_NONE == mWeatherStatus || WEATHER_TRYING == mWeatherStatus) {
                    // case (3)
                    nowAltitude = PREVIOUS_ALTITUDE_THRESHOLD;
                } else if (WEATHER_SUCCESS == mWeatherStatus) {
                    // case (1-1), barometer and weather data, calculate altitude
                    mLastResult.basePressure = mBasePressure;
                    // Absolute altitude from the measured pressure against the weather base
                    // pressure and temperature.
                    nowAltitude = AltitudeCalculator.getAltitude(mCurrentPressure, mBasePressure,
                            mTemperature);
                } else {
                    // case (1-2), barometer but weather data is invalid, calculate altitude
                    mBasePressure = AltitudeCalculator.PRESSURE_STANDARD_ATMOSPHERE;
                    // Any weather error falls back to standard pressure; mBasePressure is
                    // overwritten so reports show the base that was used.
                    nowAltitude = AltitudeCalculator.getAltitude(mCurrentPressure);
                }
            } catch (ArithmeticException e) {
                lml.generalLog("Unexpected situation. Here, pressure should not be zero.");
                // case (3)
                nowAltitude = PREVIOUS_ALTITUDE_THRESHOLD;
            }

            // Clamps valid results into -1000..10000 m; the sentinel is checked first so it is
            // never clamped.
            if (nowAltitude != PREVIOUS_ALTITUDE_THRESHOLD) {
                if (nowAltitude > ALTITUDE_MAX_THRESHOLD) {
                    nowAltitude = ALTITUDE_MAX_THRESHOLD;
                }
                if (nowAltitude < ALTITUDE_MIN_THRESHOLD) {
                    nowAltitude = ALTITUDE_MIN_THRESHOLD;
                }
            }
        } else {
            // Without a barometer, altitude comes from GPS only once a fix exists.
            if (isGpsDisabled) {
                // case (3)
                nowAltitude = PREVIOUS_ALTITUDE_THRESHOLD;
            } else {
                // case (2)
                nowAltitude = altitude;
            }
        }

        // update max & min altitude.
        if (nowAltitude != PREVIOUS_ALTITUDE_THRESHOLD) {
            // The first valid altitude seeds both extremes, which are then widened on every later
            // call.
            if ((mMaxAltitude == PREVIOUS_ALTITUDE_THRESHOLD)
                    && (mMinAltitude == PREVIOUS_ALTITUDE_THRESHOLD)) {
                mMaxAltitude = nowAltitude;
                mMinAltitude = nowAltitude;
            } else {
                if (mMaxAltitude < nowAltitude) {
                    mMaxAltitude = nowAltitude;
                }

                if (mMinAltitude > nowAltitude) {
                    mMinAltitude = nowAltitude;
                }
            }
        }

        mLastResult.altitude = nowAltitude;
        mLastResult.maxAltitude = mMaxAltitude;
        mLastResult.minAltitude = mMinAltitude;
    }

    private void calculateExtraData() {

        // Per-type speed caps in m/s: walk and hiking 2.5, run 7.5, cycle 25, no cap otherwise.
        float speedLimit = Float.MAX_VALUE;

        if (mType == TYPE_WALK) {
            speedLimit = SPEED_THRESHOLD_WALK;
        } else if (mType == TYPE_RUN) {
            speedLimit = SPEED_THRESHOLD_RUN;
        } else if (mType == TYPE_CYCLE) {
            speedLimit = SPEED_THRESHOLD_CYCLE;
        } else if (mType == TYPE_HIKING) {
            speedLimit = SPEED_THRESHOLD_HIKING;
        } else {
            speedLimit = Float.MAX_VALUE;
        }

        // Speed common
        float currentSpeed;
        float currentMaxSpeed;
        float calorieSum = 0;
        // Caps the raw speed before smoothing, so one spike cannot lift the average above the
        // type's cap.
        if (mLastResult.speed > speedLimit) {
            mLastResult.speed = speedLimit;
        }
        // Moving average over the last three capped speeds, e.g. 2, 3 and 4 m/s report 3 m/s;
        // calorieSum holds that speed sum.
        mSpeedHistory.add(mLastResult.speed);
        if (mSpeedHistory.size() > SPEED_SMOOTHING_WINDOW) {
            mSpeedHistory.remove(0);
        }

        for (int i = 0; i < mSpeedHistory.size(); ++i) {
            calorieSum += mSpeedHistory.get(i);
        }
        currentSpeed = calorieSum / mSpeedHistory.size();
        mLastResult.speed = currentSpeed;
        // The smoothed speed feeds the speed coaching check on the next sample.
        mCoachingInputSpeed = currentSpeed;
        mMaxSpeedHistory.add(currentSpeed);
        if (mMaxSpeedHistory.size() > MAX_SPEED_SMOOTHING_WINDOW) {
            mMaxSpeedHistory.remove(0);
        }

        // Until the 15-sample window is full the candidate maximum is 0, so an early spike cannot
        // set the maximum speed.
        if (mMaxSpeedHistory.size() >= MAX_SPEED_SMOOTHING_WINDOW) {
            float maxWindowSpeedSum = 0;
            for (int i = 0; i < mMaxSpeedHistory.size(); ++i) {
                maxWindowSpeedSum += mMaxSpeedHistory.get(i);
            }

            currentMaxSpeed = maxWindowSpeedSum / mMaxSpeedHistory.size();
        } else {
            currentMaxSpeed = 0f;
        }
        if (mMaxSpeed < currentMaxSpeed) {
            mMaxSpeed = currentMaxSpeed;
        }

        // Collect only valid average speed
        if (mLastResult.durationTime != 0) {
            // Metres and milliseconds to m/s, e.g. 1500 m over 600000 ms gives 2.5 m/s; a zero
            // duration keeps the previous value.
            mAverageSpeed = (1000f * mLastResult.totalDistance) / (mLastResult.durationTime);
        }
        mLastResult.averageSpeed = mAverageSpeed;
        // Keeps the maximum speed from ever being below the average speed.
        if (mMaxSpeed < mAverageSpeed) {
            mMaxSpeed = mAverageSpeed;
        }

        mLastResult.maxSpeed = mMaxSpeed;

        float calorieCompute = 0;
        float calorieInc = 0;
        float calorieDec = 0;

        if (currentSpeed == 0) {
            mLastResult.pace = 0;
        } else {
            // Minutes per kilometre: 1000 / (speed * 60); 2.5 m/s gives about 6.67; a zero speed
            // reports a pace of 0 instead of dividing.
            mLastResult.pace = 1000f / (currentSpeed * 60);
        }
        if (mMaxSpeed == 0) {
            mLastResult.maxPace = 0;
        } else {
            mLastResult.maxPace = 1000f / (mMaxSpeed * 60);
        }
        if (mAverageSpeed == 0) {
            mLastResult.averagePace = 0;
        } else {
            mLastResult.averagePace = 1000f / (mAverageSpeed * 60);
        }

        // Average step cadence, maxStepCadence, averageStepCadence,
        mAverageCount++;
        float stepCadence;
        // A NaN cadence counts as zero for both the maximum and the average.
        if(!Float.isNaN(mLastResult.stepCadence)) {
            stepCadence = mLastResult.stepCadence;
        } else {
            stepCadence = 0;
        }

        if(mMaxStepCadence < stepCadence) {
            mMaxStepCadence = stepCadence;
        }
        mLastResult.maxStepCadence = mMaxStepCadence;

        // Running mean, e.g. count 3, previous average 100 and new 130 give (200 + 130) / 3 = 110.
        if(mAverageCount == 1) {
            mAverageStepCadence = stepCadence;
        }else {
            mAverageStepCadence = ((mAverageStepCadence * (mAverageCount - 1))+ stepCadence)/(float) mAverageCount;
        }
        mLastResult.averageStepCadence = mAverageStepCadence;

        // basal metabolic rate per day (kcal)
        double cal = 0;
        if (mGender == 1) {
            //male
            cal = (13.397*(double) mUserWeight+ 4.799*(double) mUserHeight - 5.677* (double) mUserAge + 88.362);
        } else {
            //female
            cal = (9.247* (double) mUserWeight+ 3.098* (double) mUserHeight - 4.330* (double) mUserAge + 447.593);
        }
        //1day = 86400 sec
        float MET_CYCLING = (float) cal / 86400;
        if(MET_CYCLING < 0.0f) {
            MET_CYCLING = 0.0f;
        }

        // While auto paused the resting share is not added.
        if(isAutoPauseEnabled && isAutoPaused) {
            MET_CYCLING = 0.0f;
        }

        float slope = mSlope;
        if(slope< 0.0f) {
            slope = 0.0f;
        }
        float averageIncline = mAverageIncline;
        // Average incline tangents above 5 are replaced by zero before the hiking formula uses
        // them.
        if(averageIncline >5.0f) {
            averageIncline = 0;
        }
        if (mType == TYPE_CYCLE) {

            if (isBarometerSupported) {
                float totalDistance;
                float flatDistance;
                float inclineDistance;
                float declineDistance;

                totalDistance = mLastResult.totalDistance;
                inclineDistance = mLastResult.inclineDistance;
                // flatDistance here is total minus incline, so it still includes decline; the
                // subtraction below removes it.
                flatDistance = totalDistance - inclineDistance;
                declineDistance = mLastResult.declineDistance;

                // Decline metres are weighted 0.5 and incline metres 2.0 relative to flat cycling.
                calorieDec = MET_CYCLE * declineDistance * MET_DECLINE_WEIGHT_CYCLE;
                calorieInc = MET_CYCLE * inclineDistance * MET_INCLINE_WEIGHT_CYCLE;
                calorieCompute = (flatDistance- declineDistance) * MET_CYCLE;
            } else {
                calorieCompute = (mLastResult.totalDistance - mLastResult.inclineDistance
                        - mLastResult.declineDistance) * MET_CYCLE;
                calorieDec = 0;
            }
            // A zero smoothed speed adds only the resting share; otherwise the change in distance
            // calorie since the last call is scaled by weight.
            if(currentSpeed == 0) {
                mCalorie =mCalorie + MET_CYCLING;
            } else {
                // The terms are cumulative totals, so subtracting mLastDistCal adds only this
                // step's increase, e.g. 0.500 after 0.480 at 70 kg adds 1.4 kcal.
                mCalorie =mCalorie + ((calorieCompute + calorieInc + calorieDec -mLastDistCal) * mUserWeight);
            }

        } else if (mType == TYPE_HIKING) {
            if (isBarometerSupported) {

                float totalDistance;
                float flatDistance;
                float inclineDistance;
                float declineDistance;

                totalDistance = mLastResult.totalDistance;
                inclineDistance = mLastResult.inclineDistance;
                flatDistance = totalDistance - inclineDistance;
                declineDistance = mLastResult.declineDistance;

                calorieDec = MET_WALK * declineDistance;
                // Incline cost grows with the average incline tangent: (0.0159524 * averageIncline
                // + MET_WALK) per metre.
                calorieInc = ((MET_INCLINE_WEIGHT_HIKING * averageIncline) + MET_WALK) * inclineDistance;
                calorieCompute = (flatDistance- declineDistance) * MET_WALK;
            } else {
                // Without a barometer, hiking uses the single hiking coefficient over the whole
                // distance.
                calorieCompute = mLastResult.totalDistance * MET_HIKING;
                calorieDec = 0;

            }
            if(currentSpeed == 0) {
                mCalorie =mCalorie + MET_CYCLING;
            } else {
                mCalorie =mCalorie + ((calorieCompute + calorieInc + calorieDec -mLastDistCal) * mUserWeight);
            }
        } else {
            // Walk, run and other types use a step-based MET from pedometer speed and slope
            // instead of distance totals.
            float stepMet = 0;

            if( mActivityType == 9 || mActivityType == 8 || mActivityType ==4) {
                // E.g. a pedometer speed of 1.5 on flat ground gives (60 * 1.5 * 0.2) / 3.5, about
                // 5.14.
                stepMet = (float) (60 * mPedometerRawSpeed * 0.2 + mPedometerRawSpeed * 0.9 * 60 * (slope * 0.01)) / 3.5f;
            } else if(mActivityType == 3 || mActivityType == 6 || mActivityType == 7) {
                stepMet = (float) (60 * mPedometerRawSpeed * 0.1 + mPedometerRawSpeed * 1.8 * 60 * (slope * 0.01)) / 3.5f;
            }
            // calorie (kcal) = MET * 0.0175 * weight * minutes, plus resting calorie
            mCalorie= (float) (mCalorie + ((stepMet * 0.0175 * mUserWeight * 0.016666668f)+ MET_CYCLING));
        }

        mLastResult.consumedCalorie = mCalorie; // kcal

        // For step-based types the three terms stay 0, so this becomes 0.
        mLastDistCal= calorieCompute + calorieInc + calorieDec;

        //backup data
        mLastResult.restartData1 = mAverageCount;
        mLastResult.restartData2 = mWeatherStatus;
        mLastResult.restartData3 = mAverageIncline;
        mLastResult.restartData4 = mAverageDecline;
        mLastResult.restartData5 = mBasePressure;
        mLastResult.restartData6 = mAverageStepCadence;

        mLastResult.restartData7 = mCalorie;
        mLastResult.restartData8 = mTemperature;
    }

    /**
     * Needs both mCurrentLoc and mLastLocToCalc; handleValidGPS sets the anchor on the first fix
     * before calling this.
     */
    private void calculateGpsData() {
        long currentTime = mCurrentLoc.getTime();
        long timeInterval = currentTime - mLastLocToCalc.getTime();
        float seconds = timeInterval / 1000.0f;
        // Out-of-order timestamps give a zero interval, which caps this step's distance at zero.
        if (seconds < 0) {
            seconds = 0;
        }

        float distanceNow = mCurrentLoc.distanceTo(mLastLocToCalc);
        // Caps distance at the type's limit times elapsed seconds, e.g. walking 10 m/s over 4 s
        // allows at most 40 m.
        distanceNow = getFilteredDistance(distanceNow, seconds);
        mTotalDistance += distanceNow;
        if (isBarometerSupported) {
            // if walking distance from last 3D calculation is more than 15 m, update for 3D
            // altitude
            mSectionDistance += distanceNow;
            // The least-squares fit needs at least two altitude samples in the section.
            if (mSectionDistance >= DISTANCE_3D_THRESHOLD
                    && mRelativeAltitudeHistory.size() >= 2) {
                calculate3D(currentTime);
            }
        } else {
            // if there is no barometer, just add flat and time
            mFlatDistance += distanceNow;
            // Without a barometer, all distance is flat and flat time grows by the elapsed
            // milliseconds.
            mFlatTime += (seconds * 1000);
        }
    }

    /**
     * Adds the distance from the last anchor to the latest fix to the total, and both that and the
     * open section distance to flat; runs on shade entry in ALL mode and on stop with resume.
     */
    private void calculateMissedDistance() {
        if (mCurrentLoc != null && mLastLocToCalc != null) {
            float gpsDistance = mCurrentLoc.distanceTo(mLastLocToCalc);

            float myDistance = mSectionDistance + getFilteredDistance(gpsDistance,
                    (mCurrentLoc.getTime() - mLastLocToCalc.getTime()) / 1000.0f);
            // Flat time grows by the span from the section start to the latest fix.
            long shadedTime = (mCurrentLoc.getTime() - mSectionInitialTime);
            mTotalDistance += (myDistance - mSectionDistance);
            mFlatDistance += myDistance;
            mFlatTime += shadedTime;
        }
    }

    /**
     * With autoResume false only onMonitoringStarted is still pending, with true only
     * onMonitoringResumed; each fires once when its condition is first met.
     */
    private void checkStartResumeCallback(boolean gpsFixed) {
        if (isRunning) {
            // Walk and run report immediately, since the pedometer can measure without a fix;
            // other types wait for a valid position.
            if (mType == TYPE_WALK || mType == TYPE_RUN) {
                // Exercise type is walk or run, start and resume callback can be generated
                // without location fix
                if (!isStartMonitoringCalled) {
                    isStartMonitoringCalled = true;
                    mCallback.onMonitoringStarted();
                }
                if (!isResumeMonitoringCalled) {
                    isResumeMonitoringCalled = true;
                    mCallback.onMonitoringResumed();
                }
            } else {
                // Exercise type is other than walk or run, start and resume callback should be
                // generated after location fix
                if (gpsFixed) {
                    if (!isStartMonitoringCalled) {
                        isStartMonitoringCalled = true;
                        mCallback.onMonitoringStarted();
                    }
                    if (!isResumeMonitoringCalled) {
                        isResumeMonitoringCalled = true;
                        mCallback.onMonitoringResumed();
                    }
                }
            }
        }
    }

    /**
     * Updates the pause state from consecutive still or moving samples and returns it; the
     * previous state is kept so handleRawData can detect a change.
     */
    private boolean getAutoPauseState(float gpsSpeed, float pedoSpeed, float thresholdSpeed,
                                      int windowPause,
                                      int windowResume) {

        if (isAutoPauseEnabled) {

            // save last auto pause state to confirm a change
            isPrevAutoPaused = isAutoPaused;

            // Before the first report, pausing needs more than AUTO_PAUSE_MIN_CNT_PAUSE still
            // samples rather than the configured window.
            int initialPauseCnt =
                    isFirstAutoPauseReportNeeded ? AUTO_PAUSE_MIN_CNT_PAUSE : windowPause;

            // Written as negated comparisons so a NaN speed also counts as still.
            if (!(gpsSpeed > thresholdSpeed) && !(pedoSpeed > thresholdSpeed)) {
                mAutoPauseMoveCnt = 0;
                mAutoPauseNoMoveCnt++;

                // With a window of 3, the fourth consecutive still sample pauses.
                if (mAutoPauseNoMoveCnt > initialPauseCnt) {
                    // The first time either counter passes its limit a trigger is forced even if
                    // the state does not change, so the initial state is reported once.
                    if (isFirstAutoPauseReportNeeded) {
                        isTriggerByAutoPauseNeeded = true;
                        isFirstAutoPauseReportNeeded = false;
                    }
                    // Holds the counter at its limit so further still samples keep the pause
                    // without growing the count.
                    mAutoPauseNoMoveCnt = initialPauseCnt;
                    isAutoPaused = true;
                }
            } else {
                mAutoPauseNoMoveCnt = 0;
                mAutoPauseMoveCnt++;
                if (mAutoPauseMoveCnt > windowResume) {
                    if (isFirstAutoPauseReportNeeded) {
                        isTriggerByAutoPauseNeeded = true;
                        isFirstAutoPauseReportNeeded = false;
                    }
                    mAutoPauseMoveCnt = windowResume;
                    isAutoPaused = false;
                }
            }

        } else {
            // With auto pause disabled, both state and counters are cleared and the method returns
            // false.
            isPrevAutoPaused = false;
            isAutoPaused = false;
            mAutoPauseNoMoveCnt = 0;
            mAutoPauseMoveCnt = 0;
        }
        return isAutoPaused;
    }

    /**
     * Returns the smaller of the measured distance and the type's maximum speed times the elapsed
     * seconds.
     */
    private float getFilteredDistance(float distance, float seconds) {
        float maxSpeedLimitMps = getMaxSpeedLimitMps(mType);
        if (TYPE_UNKNOWN == mType) {
            return Math.min(distance, Float.MAX_VALUE);
        }
        return Math.min(distance, maxSpeedLimitMps * seconds);
    }

    /**
     * E.g. x = 0, 10, 20 and y = 0, 1, 2 give (150 - 90) / (1500 - 900) = 0.1.
     */
    private float getInclinationTY(ArrayList<Float> x, ArrayList<Float> y) {
        // Least squares slope of y over x:
        // ( n sigma (xiyi) - sigma(xi) sigma(yi) ) / (n sigma (xi xi) - sigma(xi) sigma(xi))
        int len = x.size();
        float sumX = 0;
        float sumY = 0;
        float sumXX = 0;
        float sumXY = 0;

        for (int i = 0; i < len; i++) {
            sumX += x.get(i);
            sumY += y.get(i);
            sumXX += x.get(i) * x.get(i);
            sumXY += x.get(i) * y.get(i);
        }

        // A single sample, or all x values equal, gives a zero denominator and a slope of 0.
        float denom = len * sumXX - sumX * sumX;
        if (denom == 0) {
            return 0;
        } else {
            return (len * sumXY - sumX * sumY) / (len * sumXX - sumX * sumX);
        }
    }

    /**
     * These distance caps (10 m/s for walk, run and hiking, 25 m/s for cycling) are separate from
     * the reported speed caps in calculateExtraData.
     */
    private float getMaxSpeedLimitMps(int type) {
        float limit = Float.MAX_VALUE;

        // Get max speed limit for regarding workout type
        switch (type) {
            case TYPE_WALK:
            case TYPE_RUN:
                limit = 10.0f;
                break;
            case TYPE_CYCLE:
                limit = SPEED_THRESHOLD_CYCLE;
                break;
            case TYPE_HIKING:
                limit = 10.0f;
                break;
            default:
                limit = Float.MAX_VALUE;
        }

        return limit;
    }

    /**
     * Returns whether this sample should refresh altitude and extra data; pedometer distance is
     * used only once GPS is disabled and only in ALL mode.
     */
    private boolean handleInvalidGPS(RawDataSet rawData, boolean isMoving) {
        boolean isUpdated = true;
        // Counts every invalid sample; the counter saturates, so it stays true while the loss
        // continues.
        boolean isOverNoGpsCount = mNoGpsCount.increment();
        if (isGpsDisabled) {
            if (mMode == MonitoringMode.ALL) {
                // pedoDistance is cumulative, so the difference since the last sample is this
                // step's distance.
                float pedometerDiff = rawData.pedoDistance - mPedoLastDistance;
                float speedLimit = Float.MAX_VALUE;

                // set speed limit regarding for current workout type
                if (mType == TYPE_WALK) {
                    speedLimit = SPEED_THRESHOLD_WALK;
                } else if (mType == TYPE_RUN) {
                    speedLimit = SPEED_THRESHOLD_RUN;
                } else if (mType != TYPE_HIKING) {
                    speedLimit = Float.MAX_VALUE;
                }

                if (pedometerDiff > speedLimit) {
                    pedometerDiff = speedLimit;
                }

                // With no fix, the reported speed comes from the pedometer.
                mLastResult.speed = rawData.pedoSpeed;
                mSectionDistance += pedometerDiff;
                // Section distance grows every sample, but the 3D check runs only every fourth
                // sample and only while moving.
                boolean isOverCount = mPedoIndex.increment();
                float tempDistance = 0.0f;
                if (isOverCount) {
                    mPedoIndex.setZero();
                    if (isMoving) {
                        if (isBarometerSupported) {
                            if (mSectionDistance >= DISTANCE_3D_PEDO_THRESHOLD
                                    && mRelativeAltitudeHistory.size() >= 2) {
                                tempDistance = calculate3D(rawData.timeStamp);
                                mSectionDistance = 0.0f;
                            }

                        } // Barometer is available
                    } // User is moving
                } // Checked over count

                // With a barometer, the total grows only when a 3D section completes; without one,
                // every step goes straight to total and flat.
                if (isBarometerSupported) {
                    mTotalDistance = mTotalDistance + tempDistance;
                } else {
                    mTotalDistance = mTotalDistance + pedometerDiff;
                    mFlatDistance = mFlatDistance + pedometerDiff;
                    // Flat time grows by the span since the previous pedometer sample.
                    mFlatTime += (rawData.timeStamp - mPedoLastTime);
                }
                lml.generalLog("update by P");

            } else {
                lml.generalLog("gps disabled, cannot update");
                isUpdated = false;
            }
        } else {
            // The third consecutive invalid fix switches to shade mode; in ALL mode, distance up
            // to the last fix is flushed first so the pedometer can continue from there.
            if (isOverNoGpsCount) {
                isGpsDisabled = true;
                lml.generalLog("enter shade or gps off");
                if (mMode == MonitoringMode.ALL) {
                    calculateMissedDistance();
                }
            } else {
                lml.generalLog("checking shade...");
            }
            // No extra-data update while shade is being confirmed or entered.
            isUpdated = false;
        }
        // Baselines always advance, so the next pedometer difference starts at this sample even
        // when it was not used.
        mPedoLastTime = rawData.timeStamp;
        mPedoLastDistance = rawData.pedoDistance;

        return isUpdated;
    }

    /**
     * Processes one sample in fixed order: movement and pause, steps and time, fix check and
     * callbacks, coaching, barometer, distance, back-up, extra data, report.
     */
    private void handleRawData(RawDataSet rawData) {

        // Copy raw values into the result
        mLastResult.timeStamp = rawData.timeStamp;

        // Raw position and speed; speed is later replaced by the smoothed value and altitude by
        // calculateAltitude when extra data is refreshed.
        mLastResult.latitude = rawData.latitude;
        mLastResult.longitude = rawData.longitude;
        mLastResult.accuracy = rawData.accuracy;
        mLastResult.altitude = rawData.altitude;
        mLastResult.speed = rawData.speed;
        mLastResult.gpsStatus = rawData.gpsStatus;

        // Movement check & auto pause state. Common part... [Start]
        boolean userMoved = isMoving(rawData.speed, rawData.pedoSpeed);
        // Movement is decided before GpsFixed is refreshed, so isMoving sees the previous sample's
        // fix state.
        mLastResult.UserMoved = userMoved;

        // Don't update auto pause state during GPS re-initialization
        if (!(mMode == MonitoringMode.GPS_ONLY && !mLastResult.GpsFixed)) {
            // Auto-pause state is not updated in GPS_ONLY mode while the previous sample had no
            // fix.
            getAutoPauseState(rawData.speed, rawData.pedoSpeed, mThresholdSpeed,
                    mWindowSizePause, mWindowSizeResume);
        }

        // Trigger by auto pause (pause/resume)
        isTriggerByAutoPauseNeeded = isAutoPauseEnabled
                && (isTriggerByAutoPauseNeeded || isPrevAutoPaused ^ isAutoPaused);

        // Common part... [End]

        mPedometerRawSpeed = rawData.pedoSpeed;
        // Step count update
        if (mInitialStepCount == 0) {
            // Zero means unset, so the first sample's raw step count becomes the baseline.
            mInitialStepCount = rawData.stepCount;
        }
        if (mPedoLastTime == 0) {
            mPedoLastTime = rawData.timeStamp;
        }
        if (mPedoLastDistance == 0) {
            mPedoLastDistance = rawData.pedoDistance;
        }
        // E.g. 1200 earlier steps, baseline 5000 and a raw count of 5300 give 1500.
        mLastResult.stepCount = (int) (mPrevStepCount + (rawData.stepCount - mInitialStepCount));

        // Time calculation [Start]
        if (mInitialTime == 0) {
            // E.g. a carried-over duration of 600000 ms sets the start 600000 ms before this
            // sample, so duration continues from there.
            mInitialTime = rawData.timeStamp - mPreDurationTime;
        }
        // Duration advances only while isResumeMonitoringCalled is set.
        if (isResumeMonitoringCalled) {
            mPreDurationTime = rawData.timeStamp - mInitialTime;
        }
        // Moving time adds the interval since the previous sample only when the user moved and
        // both callback flags are set.
        if (userMoved && isStartMonitoringCalled && isResumeMonitoringCalled) {
            mPreMovingTime += (rawData.timeStamp - mLastRdrTime);
        }

        mLastResult.durationTime = mPreDurationTime;
        mLastResult.movingTime = mPreMovingTime;
        mLastRdrTime = rawData.timeStamp;
        // Time calculation [Finish]
        // calorie
        mActivityType = rawData.activityType;
        // On the first sample the interval is zero, so cadence starts at 0.
        if(mPreviousTime == 0) {
            mPreviousTime = rawData.timeStamp;
        }
        // Frequency times the interval in milliseconds times 0.06, e.g. 2 over 1000 ms gives 120.
        mLastResult.stepCadence = rawData.pedoFrequency * (mLastRdrTime - mPreviousTime) * 0.06f;

        mPreviousTime = rawData.timeStamp;

        // GPS valid or not check
        mLastResult.GpsFixed = isValidGpsPosition(rawData.latitude, rawData.longitude);
        if (!mLastResult.GpsFixed) {
            // if latitude or longitude has values like 200, it means it has no valid value.
            mRouteX = INVALID_LOCATION;
            mRouteY = INVALID_LOCATION;
        } else {
            mRouteX = rawData.latitude;
            mRouteY = rawData.longitude;
        }
        // Runs before the data report, so the start or resume callback precedes the first
        // onDataChanged.
        checkStartResumeCallback(mLastResult.GpsFixed);

        // Coaching check
        mCoachingTriggered = false;
        if (isCoachingEnable) {
            // Compares against totals and calorie stored by the previous sample, since mLastResult
            // is refreshed further down.
            if (isCoachingSupported(mLastResult.totalDistance, mLastResult.consumedCalorie,
                                    mCoachingInputSpeed, mLastResult.durationTime)) {
                mCoachingTriggered = true;
            }
        }

        // Altitude calculation[Start]
        if (isBarometerSupported) {
            // Only the two most recent pressures are kept.
            mPressureHistory.add(rawData.pressure);
            if (mPressureHistory.size() > 2) {
                mPressureHistory.remove(0);
            }
            float tempPressure1 = mCurrentPressure;
            float diffOfPressure = 0.0f;
            // After the loop the value is the lone pressure with one entry, or the jump from the
            // current pressure to the newest reading with two entries.
            for (int i = 0; i < mPressureHistory.size(); i++) {
                diffOfPressure = i == 0 ? mPressureHistory.get(i) :
                        Math.abs(mPressureHistory.get(1) - mCurrentPressure);
            }

            // update barometric value
            if (rawData.pressure == 0.0f) {
                lml.generalLog("pressure is 0");
                return;
            } else if ((rawData.pressure < 0.0f || diffOfPressure > 50.0f)
                    && mCurrentPressure != 0.0f) {
                lml.generalLog("pressure is negative number || diffOfPressure is larger than threshold");
                // Once a pressure is known, negative readings or jumps over 50 are rejected and
                // the previous pressure is kept.
                mCurrentPressure = tempPressure1;
            } else {
                mCurrentPressure = rawData.pressure;
            }
            // The first barometer sample opens the first section.
            if (mSectionInitialTime == 0) {
                initializeSectionParameter(rawData.timeStamp);
            }

            // Collect input each array for altitude calculation
            mRelativeTimeHistory.add((rawData.timeStamp - mSectionInitialTime) / 1000.0f);
            float tempAltitude;
            try {
                // Altitude relative to the section start, using standard pressure; differences
                // need no weather base pressure.
                tempAltitude = AltitudeCalculator.getAltitude(mCurrentPressure);
                tempAltitude -= mSectionInitialBaroAltitude;
            } catch (ArithmeticException e) {
                // A NaN here makes the section's fitted slope NaN until the next section starts.
                tempAltitude = Float.NaN;
                lml.generalLog("Unexpected situation. Here, pressure should not be zero.");
            }

            mRelativeAltitudeHistory.add(tempAltitude);
        }
        // Altitude calculation[Finish]

        // Common always called routine [Start] [!Moving]
        boolean isNeedToUpdateExtra = true;
        // While auto paused, no GPS or pedometer distance accumulates and no extra data is
        // computed.
        if (isAutoPauseEnabled && isAutoPaused) {
            isNeedToUpdateExtra = false;
        } else if (mLastResult.GpsFixed) {
            // gps valid case
            handleValidGPS(rawData, userMoved);
        } else {
            // gps invalid case
            isNeedToUpdateExtra = handleInvalidGPS(rawData, userMoved);
        }

        // Back-up values [Start]
        mLastResult.totalDistance = mTotalDistance;
        mLastResult.inclineDistance = mInclineDistance;
        mLastResult.declineDistance = mDeclineDistance;
        mLastResult.flatDistance = mFlatDistance;
        mLastResult.inclineTime = mInclineTime;
        mLastResult.declineTime = mDeclineTime;
        mLastResult.flatTime = mFlatTime;
        mLastResult.basePressure = mBasePressure;
        // Reports paused only when the feature is enabled.
        mLastResult.isAutoPaused = isAutoPaused && isAutoPauseEnabled;
        // Altitude max and min are backed up in calculateAltitude

        mLastResult.triggered = (mCoachingTriggered || isTriggerByAutoPauseNeeded);
        // Slope from the most recently completed section.
        mLastResult.slope = mSlope;

        // Cleared after copying, so an auto-pause trigger is reported on one sample only.
        isTriggerByAutoPauseNeeded = false;
        if (isNeedToUpdateExtra) {
            calculateAltitude(rawData.altitude);
            calculateExtraData();
        }
        // Common always called routine [Finish] [Moving]

        // Send callback
        if (isRunning) {
            // When nothing was updated, a report is still sent if coaching or auto pause
            // triggered.
            if (isNeedToUpdateExtra || mLastResult.triggered) {
                sendExerciseDataCallback();
            }
        }
    }


    /**
     * Turns a valid fix into distance updates; with a barometer, fixes are ignored until the
     * weather request answers or times out.
     */
    private void handleValidGPS(RawDataSet rawData, boolean isMoving) {
        // Record latest location about this coordinate
        if (isBarometerSupported) {
            // The first fix supplies the coordinates for the one weather request per start.
            if (WEATHER_NONE == mWeatherStatus) {
                requestWeather(mWeatherCallback, mWeatherServiceType, rawData.latitude,
                               rawData.longitude);
                mWeatherStatus = WEATHER_TRYING;
            }
            if (WEATHER_TRYING == mWeatherStatus) {
                lml.generalLog("pressure task is trying");
                return;
            }
        }

        mCurrentLoc = new Location("gps");
        mCurrentLoc.setTime(rawData.timeStamp);
        mCurrentLoc.setLatitude(rawData.latitude);
        mCurrentLoc.setLongitude(rawData.longitude);

        // Location fix
        if (isGpsDisabled) {
            // The first fix, or a fix regained after shade.
            isGpsDisabled = false;
            // Regain gps fix, it can be from shade or not.
            if (mLastLocToCalc == null || mMode == MonitoringMode.ALL) {
                // First time when gps ever fixed or gps regain
                // during pedometer support mode
                mGpsIndex.setZero();
                mLastLocToCalc = new Location(mCurrentLoc);
                initializeSectionParameter(rawData.timeStamp);
            } else if (mMode == MonitoringMode.GPS_ONLY || mMode == MonitoringMode.PEDO_BACKUP) {
                mGpsIndex.setZero();
                compensateShade = true;
            }
        }

        // A valid fix restarts the count toward GPS loss.
        mNoGpsCount.setZero();
        boolean isOverCount = mGpsIndex.increment();
        if (isOverCount) {
            mGpsIndex.setZero();
            // Shade compensation is needed or user is moving
            if (compensateShade || isMoving) {
                calculateGpsData();
                compensateShade = false;
            }
            // The anchor moves every fourth fix even when no distance was added, so drift while
            // standing still is not counted later.
            mLastLocToCalc = new Location(mCurrentLoc);
            compensateShade = false;
        }
        lml.generalLog("update by G");
    }


    /**
     * Runs only for a fresh start (autoResume false); restores totals from backupData when given,
     * otherwise zeroes them.
     */
    private void initializeOnlyForStart(int type, int weatherServiceType, float weight,
                                        float height, float distance, float calorie, float speed,
                                        int minute,
                                        int gender, int age,
                                        LocationMonitorResult backupData) {

        mType = type;
        mUserWeight = weight;
        mCoachingDist = distance;
        mCoachingCal = calorie;
        mCoachingSpeed = speed;
        mCoachingTime = minute * 1000; // millisecond

        mWeatherServiceType = weatherServiceType;
        mWeatherStatus = WEATHER_NONE;
        mPrevStepCount = 0;

        mUserWeight = weight;
        mUserHeight = height;
        mUserAge = age;
        mGender = gender;
        mCoachingTriggered = false;
        isFirstAutoPauseReportNeeded = true;
        isTriggerByAutoPauseNeeded = false;
        mCalorie = 0;
        // Coaching is enabled when any target is positive; a zero target is skipped by
        // isCoachingSupported.
        if (mCoachingDist > 0 || mCoachingCal > 0 || mCoachingSpeed > 0 || minute
                > 0) {
            isCoachingEnable = true;
            mCoachingDist = distance;
            mCoachingCal = calorie;
            mCoachingSpeed = speed;
            mCoachingTime = minute * 1000;
            lml.generalLog("CoachingEnable(init) : " + isCoachingEnable);
            lml.generalLog("CoachingParameter : " + distance + " ," + calorie + "," + speed + ","
                                   + minute);
        } else {
            isCoachingEnable = false;
            lml.generalLog("CoachingEnable(init) not supported ");
        }

        // New result objects, so nothing from an earlier session leaks into reports.
        mLastResult = new LocationMonitorResult();
        mLastCallbackResult = new LocationMonitorResult();

        // Back up variable
        // Restore accumulated values from backup data if given.
        if (backupData == null) {
            mTotalDistance = 0;
            mInclineDistance = 0;
            mDeclineDistance = 0;
            mFlatDistance = 0;
            mInclineTime = 0;
            mDeclineTime = 0;
            mFlatTime = 0;
            mInitialTime = 0;
            mPreDurationTime = 0;
            mPreMovingTime = 0;

            mMaxAltitude = PREVIOUS_ALTITUDE_THRESHOLD;
            mMinAltitude = PREVIOUS_ALTITUDE_THRESHOLD;

            mMaxSpeed = 0;
            mAverageSpeed = 0;
            mAverageCount = 0;
            mAverageIncline = 0;
            mAverageDecline = 0;
            mMaxStepCadence = 0.0f;

        } else {
            mTotalDistance = backupData.totalDistance;
            mInclineDistance = backupData.inclineDistance;
            mDeclineDistance = backupData.declineDistance;
            mFlatDistance = backupData.flatDistance;
            mInclineTime = backupData.inclineTime;
            mDeclineTime = backupData.declineTime;
            mFlatTime = backupData.flatTime;
            // Recomputed from the restored duration on the first sample.
            mInitialTime = 0;
            mPreDurationTime = backupData.durationTime;
            mPreMovingTime = backupData.movingTime;
            mMaxAltitude = backupData.maxAltitude;
            mMinAltitude = backupData.minAltitude;
            mMaxSpeed = backupData.maxSpeed;
            mAverageSpeed = backupData.averageSpeed;

            mAverageCount = backupData.restartData1;
            // A backed-up NONE or TRYING status is not restored, so weather is requested again.
            if(backupData.restartData2 == WEATHER_NONE ||
                    backupData.restartData2 ==  WEATHER_TRYING) {
                //if origin data is not valid, keep the new weather status
            } else {
                mWeatherStatus = backupData.restartData2;
                // Base pressure and temperature are restored only after a success; a restored
                // error status makes calculateAltitude use standard pressure.
                if(mWeatherStatus == WEATHER_SUCCESS) {
                    mBasePressure = backupData.restartData5;
                    mTemperature = backupData.restartData8;
                }
            }
            mAverageIncline = backupData.restartData3;
            mAverageDecline = backupData.restartData4;
            mPrevStepCount = (int)backupData.stepCount;
            mAverageStepCadence = backupData.restartData6;
            mCalorie = backupData.restartData7;
        }
    }

    /**
     * Resets per-session working state, chooses the monitoring mode, and for a fresh start also
     * resets or restores totals.
     */
    private void initializeParameters(
            int type, int weatherServiceType, float weight, float height,
            float distance, float calorie, float speed, int minute,
            boolean autoResume, boolean isAutoPauseEnabled, int gender,
            int age, LocationMonitorResult backUpData) {

        // autoResume true marks start as already reported, so only the resume callback fires;
        // false leaves only the start callback pending.
        isStartMonitoringCalled = autoResume;
        isResumeMonitoringCalled = !isStartMonitoringCalled;

        this.isAutoPauseEnabled = isAutoPauseEnabled;
        isGpsDisabled = true;
        compensateShade = false;

        mSectionInitialTime = 0;
        mLastRdrTime = 0;
        mInitialStepCount = 0;
        mPedoLastTime = 0;

        mCurrentPressure = 0;
        mSectionInitialBaroAltitude = 0;
        mSectionDistance = 0;
        mPedoLastDistance = 0;

        mGpsIndex.setZero();
        mNoMoveCount.setZero();
        mNoGpsCount.setZero();

        mRelativeTimeHistory.clear();
        mRelativeAltitudeHistory.clear();
        mSpeedHistory.clear();
        mMaxSpeedHistory.clear();

        mPressureHistory.clear();

        mCurrentLoc = null;
        mLastLocToCalc = null;

        mCoachingInputSpeed = 0;

        mRouteX = INVALID_LOCATION;
        mRouteY = INVALID_LOCATION;

        mAutoPauseNoMoveCnt = 0;
        mAutoPauseMoveCnt = 0;
        isAutoPaused = false;
        isPrevAutoPaused = false;

        mActivityType = 0;
        mLastDistCal = 0;
        mSlope = 0.0f;
        mPreviousTime = 0;
        mPedometerRawSpeed = 0;

        mPedoIndex.setZero();

        // Walk and run use the pedometer when available, cycling uses GPS only, and hiking and
        // unknown types use PEDO_BACKUP.
        if (type == TYPE_WALK || type == TYPE_RUN) {
            if (isPedometerSupported) {
                mMode = MonitoringMode.ALL;
            } else {
                mMode = MonitoringMode.GPS_ONLY;
            }
        } else if (type == TYPE_CYCLE) {
            mMode = MonitoringMode.GPS_ONLY;
        } else {
            mMode = MonitoringMode.PEDO_BACKUP;
        }

        // With autoResume, totals, calories, weather state and coaching targets from the previous
        // run stay in memory.
        if (!isStartMonitoringCalled) {
            initializeOnlyForStart(
                    type, weatherServiceType, weight, height, distance,
                    calorie, speed, minute, gender, age, backUpData);
        }
    }

    /**
     * Initialize pressure and altitude values for the next section of 3D distance computation.
     *
     * @param timeStamp time stamp of current location changed
     */
    private void initializeSectionParameter(long timeStamp) {
        // Each section starts from the point (0 s, 0 m) so the fit measures rise from the section
        // start.
        mRelativeTimeHistory.clear();
        mRelativeTimeHistory.add(0.0f);

        mRelativeAltitudeHistory.clear();
        mRelativeAltitudeHistory.add(0.0f);

        mSectionDistance = 0;
        mSectionInitialTime = timeStamp;
        try {
            // With no pressure yet the calculation throws, leaving a NaN baseline until the next
            // section.
            mSectionInitialBaroAltitude = AltitudeCalculator.getAltitude(mCurrentPressure);
        } catch (ArithmeticException e) {
            mSectionInitialBaroAltitude = Float.NaN;
            lml.generalLog("Unexpected situation. Here, pressure should not be zero.");
        }
    }

    /**
     * Check whether a coaching target has been reached. A reached target is disabled afterwards.
     *
     * @param distance      distance if needed
     * @param calorie       calorie if needed
     * @param speed         speed if needed
     * @param durationTime  duration time if needed
     * @return true if a coaching target has been reached
     */
    private boolean isCoachingSupported(float distance, float calorie, float speed,
                                        float durationTime) {
        boolean triggered = false;
        // At most one target fires per call, checked in the order distance, calorie, speed, time;
        // a reached target is set to the maximum value so it cannot fire again.
        if (mCoachingDist != 0 && (mCoachingDist < distance)) {
            mCoachingDist = Float.MAX_VALUE;
            triggered = true;
            lml.generalLog("Distance coaching supported");
        } else if (mCoachingCal != 0 && (mCoachingCal < calorie)) {
            mCoachingCal = Float.MAX_VALUE;
            triggered = true;
            lml.generalLog("Calories coaching supported");
        } else if (mCoachingSpeed != 0 && (mCoachingSpeed < speed)) {
            mCoachingSpeed = Float.MAX_VALUE;
            triggered = true;
            lml.generalLog("Speed coaching supported");
        } else if (mCoachingTime != 0 && (mCoachingTime < durationTime)) {
            mCoachingTime = Integer.MAX_VALUE;
            triggered = true;
            lml.generalLog("DurationTime coaching supported");
        }
        return triggered;
    }

    /**
     * Check if user move when take to account all information.
     *
     * @param locationSpeed location speed
     * @param pedometerSpeed pedometer speed
     * @return return true if user moved, otherwise return false.
     */
    private boolean isMoving(float locationSpeed, float pedometerSpeed) {
        boolean isMoved = false;
        // Counts as moving when GPS is flagged disabled but the previous sample had a fix.
        boolean recoverFromShade = isGpsDisabled && mLastResult.GpsFixed;
        if (locationSpeed > 0 || pedometerSpeed > 0 || recoverFromShade) {
            mNoMoveCount.setZero();
            isMoved = true;
        } else {
            // The first two zero-speed samples still count as moving; the third reports no
            // movement.
            isMoved = !mNoMoveCount.increment();
        }
        return isMoved;
    }

    /**
     * If latitude and longitude of the current location were not available for locating by gps
     * sensor, both values are set 200 as invalid location value.
     *
     * @param latitude  current latitude
     * @param longitude current longitude
     * @return true if the current values of both latitude and longitude have valid value,
     * otherwise return false.
     */
    private boolean isValidGpsPosition(double latitude, double longitude) {

        // Exact comparison with the 200-degree marker; any other value, even outside the normal
        // range, counts as valid.
        boolean isValid =
                latitude != INVALID_LOCATION && longitude != INVALID_LOCATION;
        return isValid;
    }

    private void requestWeather(WeatherTask.Callback callback,
            int item, double latitude, double longitude) {
        // The request runs on the AsyncTask thread pool, so its callback arrives separately from
        // the sample flow.
        new WeatherTask(callback).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR, item, latitude, longitude);
        lml.generalLog("weather task is requested");
        // The timeout check moves status to WEATHER_ERROR_TIMEOUT if no answer came within 2000
        // ms.
        mHandler.sendMessageDelayed(
                mHandler.obtainMessage(MSG_CHECK_WEATHER_TASK_TIMEOUT),
                WEATHER_SERVICE_TIMEOUT);
    }

    /**
     * Send the current exercise data to the callback. While auto paused, the last sent data is
     * sent again with the current pause and trigger state.
     */
    private void sendExerciseDataCallback() {
        LocationMonitorResult resultToCopy = null;

        // While paused, the last non-paused report is resent with a fresh time and the current
        // pause and trigger flags.
        if (mLastResult.isAutoPaused) {

            resultToCopy = new LocationMonitorResult(mLastCallbackResult);

            // Reports carry wall-clock time, not the sample timestamp.
            resultToCopy.timeStamp = System.currentTimeMillis();
            resultToCopy.isAutoPaused = mLastResult.isAutoPaused;
            resultToCopy.triggered = mLastResult.triggered;
        } else {
            // Snapshot kept for resending while paused; the receiver gets its own copy.
            mLastCallbackResult = new LocationMonitorResult(mLastResult);
            mLastCallbackResult.timeStamp = System.currentTimeMillis();
            resultToCopy = new LocationMonitorResult(mLastCallbackResult);
        }

        // Logs the report with the inputs that produced it.
        lml.resultLog(resultToCopy, mCallback.hashCode(), mType, mUserWeight, mWeatherServiceType,
                      true, isBarometerSupported, isPedometerSupported,
                      mWeatherStatus,
                      mBasePressure, mCurrentPressure, mRouteX, mRouteY, isAutoPauseEnabled,
                      mUserHeight, mUserAge, mGender, mAverageIncline, mAverageDecline, mSlope,
                      mPedometerRawSpeed, "," + mMode);

        mCallback.onDataChanged(resultToCopy);
    }

    /**
     * Still samples needed, more than this count, before the first auto pause.
     */
    static final int AUTO_PAUSE_MIN_CNT_PAUSE = 10;

    /**
     * Runs on the thread made in start(); samples are processed one at a time in arrival order.
     */
    public class WorkerHandler extends Handler {

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RAW_DATA:
                    // Holds the same lock as stop(), so stop cannot change state mid-sample.
                    synchronized (ExerciseDataGenerator.this) {
                        handleRawData((RawDataSet) msg.obj);
                    }
                    break;
                case MSG_CHECK_WEATHER_TASK_TIMEOUT:
                    // The timeout is ignored if the weather callback already answered.
                    if (mWeatherStatus == WEATHER_TRYING) {
                        mWeatherStatus = WEATHER_ERROR_TIMEOUT;
                    }
                    break;
                default:
            }
        }

    }

    /**
     * Public interface region
     */
    public void injectRawData(RawDataSet raw) {
        // Needs start() first, since mHandler is created there.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_RAW_DATA, raw));
    }

    public void setAutoPauseEnabled(boolean enabled) {
        isAutoPauseEnabled = enabled;
        lml.generalLog("setAutoPauseChanged : " + enabled);
        // Disabling clears the pause state and counters immediately.
        if (!isAutoPauseEnabled) {
            isPrevAutoPaused = false;
            isAutoPaused = false;
            mAutoPauseNoMoveCnt = 0;
            mAutoPauseMoveCnt = 0;
        }
    }

    /**
     * Takes effect from the next sample; start() does not reset these values.
     */
    public void setAutoPauseParameter(float speed, int pauseCount, int startCount) {
        mThresholdSpeed = speed;
        mWindowSizePause = pauseCount;
        mWindowSizeResume = startCount;
        lml.generalLog("setAutoPauseParameter : " + mThresholdSpeed + " ," + mWindowSizePause
                + "," + mWindowSizeResume);
    }

    public void setCoachingParameter(float distance, float calorie, float speed,
                                     int durationTime) {
        mCoachingDist = distance;
        mCoachingCal = calorie;
        mCoachingSpeed = speed;
        mCoachingTime = durationTime * 1000; // millis

        // Passing all zeros disables coaching; a positive value re-arms that target even after it
        // fired.
        if (mCoachingDist > 0 || mCoachingCal > 0 || mCoachingSpeed > 0 || durationTime > 0) {
            isCoachingEnable = true;
            lml.generalLog("CoachingEnable(set) : " + isCoachingEnable);
        } else {
            isCoachingEnable = false;
            lml.generalLog("CoachingEnable(set) not supported ");
        }
        lml.generalLog("setCoachingParameter : " + mCoachingDist + " ," + mCoachingCal
                              + "," + mCoachingSpeed + "," + mCoachingTime);
    }

    public void start(
            int type, int weatherServiceType, float weight, float height,
            float distance, float calorie, float speed, int minute,
            boolean autoResume, boolean isAutoPauseEnabled, int gender, int age,
            LocationMonitorResult backUpData) {

        // A new worker thread is created on every start.
        mThread = new HandlerThread("LocationMonitor-EDG");
        mThread.start();

        mHandler = new WorkerHandler(mThread.getLooper());

        initializeParameters(
                type, weatherServiceType, weight, height, distance, calorie,
                speed, minute, autoResume, isAutoPauseEnabled, gender, age,
                backUpData);

        // Set last, so reports begin only after state is initialised.
        isRunning = true;
    }

    public void stop(boolean resume) {
        synchronized (this) {
            isRunning = false;
            // With resume, pending distance is flushed and the step count saved, so a later
            // autoResume start continues the totals.
            if (resume && mMode != MonitoringMode.TRACK_ONLY) {
                calculateMissedDistance();

                // Update step count property
                mPrevStepCount = mLastResult.stepCount;
            }
            mMode = MonitoringMode.NONE;
        }
        // Quitting the looper drops any samples still queued.
        mThread.quit();
        System.gc();
    }
}

package com.samsung.exercise.wearable;

import android.content.Context;

/**
 * Monitors one exercise: RawDataRunner gathers GPS, barometer and pedometer samples, and
 * ExerciseDataGenerator turns them into distance, speed, altitude and calories for the callback.
 * Pause keeps the counted values; resume goes on from them.
 */
public class LocationMonitor {
    private static final int RAW_ALL =
            RawDataRunner.RAW_GPS | RawDataRunner.RAW_BAROMETER | RawDataRunner.RAW_PEDOMETER;

    private final Context mContext;
    private final LocationMonitorCallback mCallback;
    private RawDataRunner mRunner;
    private ExerciseDataGenerator mGenerator;

    private int mType;
    private float mHeight;
    private float mWeight;
    private int mServiceType;
    private float mDistance;
    private float mCalorie;
    private float mSpeed;
    private int mMinute;
    private boolean mAutoPause;
    private int mGender;
    private int mAge;

    private final RawDataRunner.Callback mRawCallback = new RawDataRunner.Callback() {
        @Override
        public void onDataChanged(RawDataSet data) {
            ExerciseDataGenerator generator = mGenerator;
            if (generator != null) {
                generator.injectRawData(data);
            }
        }

        @Override
        public void onGpsStatusChanged(int signal) {
            mCallback.onGpsStatusChanged(signal);
        }

        @Override
        public void onGpsSettingOff() {
            mCallback.onMonitoringUnavailable();
        }

        @Override
        public void onSimulationOff() {
            mCallback.onMonitoringUnavailable();
        }

        @Override
        public void onSFChanged(float[] sf) {
            mCallback.onSFDataChanged(sf);
        }
    };

    private final ExerciseDataGenerator.Callback mGeneratorCallback = new ExerciseDataGenerator.Callback() {
        @Override
        public void onMonitoringStarted() {
            mCallback.onMonitoringStarted();
        }

        @Override
        public void onMonitoringResumed() {
            mCallback.onMonitoringResumed();
        }

        @Override
        public void onDataChanged(LocationMonitorResult result) {
            mCallback.onDataChanged(result);
        }
    };

    public LocationMonitor(Context context, LocationMonitorCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * Starts a new exercise of type (1 walk, 2 run, 3 cycle, 4 hiking, 5 other); serviceType
     * selects the weather service for the barometric altitude, coaching targets of 0 are off.
     */
    public synchronized void startMonitoring(int type, float height, float weight, int serviceType,
            float distance, float calorie, float speed, int minute, boolean autoPause, int gender, int age) {
        start(type, height, weight, serviceType, distance, calorie, speed, minute, autoPause, gender, age,
                false, null);
    }

    /** Starts again from the result that the last session reported (e.g. after a restart). */
    public synchronized void restartMonitoring(int type, float height, float weight, int serviceType,
            float distance, float calorie, float speed, int minute, boolean autoPause, int gender, int age,
            LocationMonitorResult lastResult) {
        start(type, height, weight, serviceType, distance, calorie, speed, minute, autoPause, gender, age,
                true, lastResult);
    }

    private void start(int type, float height, float weight, int serviceType, float distance, float calorie,
            float speed, int minute, boolean autoPause, int gender, int age, boolean resume,
            LocationMonitorResult lastResult) {
        stopMonitoring();
        mType = type;
        mHeight = height;
        mWeight = weight;
        mServiceType = serviceType;
        mDistance = distance;
        mCalorie = calorie;
        mSpeed = speed;
        mMinute = minute;
        mAutoPause = autoPause;
        mGender = gender;
        mAge = age;

        mRunner = new RawDataRunner(mContext, mRawCallback);
        mGenerator = new ExerciseDataGenerator(mGeneratorCallback, mRunner.isBarometerSupported(),
                mRunner.isPedometerSupported());
        mGenerator.start(type, serviceType, weight, height, distance, calorie, speed, minute, resume,
                autoPause, gender, age, lastResult);
        mRunner.start(RAW_ALL, false, height, weight);
    }

    public synchronized void stopMonitoring() {
        if (mRunner != null) {
            mRunner.stop();
            mRunner = null;
        }
        if (mGenerator != null) {
            mGenerator.stop(false);
            mGenerator = null;
        }
    }

    /** Stops the samples but keeps what was counted, for resumeMonitoring. */
    public synchronized void pauseMonitoring() {
        mRunner.stop();
        mGenerator.stop(true);
    }

    public synchronized void resumeMonitoring() {
        mGenerator.start(mType, mServiceType, mWeight, mHeight, mDistance, mCalorie, mSpeed, mMinute, true,
                mAutoPause, mGender, mAge, null);
        mRunner.start(RAW_ALL, false, mHeight, mWeight);
    }

    public synchronized void setCoachingParameter(float distance, float calorie, float speed, int minute) {
        mDistance = distance;
        mCalorie = calorie;
        mSpeed = speed;
        mMinute = minute;
        mGenerator.setCoachingParameter(distance, calorie, speed, minute);
    }

    public synchronized void setAutoPauseEnabled(boolean enabled) {
        mAutoPause = enabled;
        mGenerator.setAutoPauseEnabled(enabled);
    }

    public synchronized void setAutoPauseParameter(float speed, int pauseCount, int resumeCount) {
        mGenerator.setAutoPauseParameter(speed, pauseCount, resumeCount);
    }

    /** Has the GPS state reported once more even if it has not changed. */
    public synchronized void flushGpsStatus() {
        mRunner.flushGpsStatus();
    }

    public synchronized void setSacleFactorUpdateEnabled(boolean enabled) {
        mRunner.setScaleFactorUpdateEnabled(enabled);
    }

    public synchronized void flushScaleFactorInfoStatus() {
        mRunner.flushScaleFactorInfoStatus();
    }
}

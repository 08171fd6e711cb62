/*
 * Wraps a LocationMonitor session and turns the monitor's per-sample results into batches posted
 * to the provider's Handler. The start, restart, pause, resume, pending-stop and stop calls drive
 * the monitor and update mStatus, while the ExerciseCallback inner class receives monitor events
 * on the same instance and appends each result to mExerciseInfoArray. A batch is posted as a
 * what=8, arg1=1 message once it holds mInterval entries, when a result is flagged as triggered,
 * or when flushExerciseInfo runs; each post swaps in a fresh array. Errors go out as what=8,
 * arg1=2, GPS source changes as arg1=3, and scale factors as what=16. startExerciseInfo creates
 * the monitor, so it must run before other calls that use it.
 */
package com.samsung.wearable.providers.salbsserver.service;

import android.content.Context;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.samsung.exercise.wearable.LocationMonitor;
import com.samsung.exercise.wearable.LocationMonitorCallback;
import com.samsung.exercise.wearable.LocationMonitorResult;
import com.samsung.wearable.providers.salbsserver.SALbsServerProviderImpl;
import com.samsung.wearable.providers.salbsserver.SALbsServerjSonDataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SALbsServerExerciseInfoService {
    
    // Log related const
    private static final String LOG_NAME = "SALbsProvider";
    /**
     * Folder under the external storage root used by logWrite; the leading and trailing slashes
     * let it sit directly between the storage path and the file name.
     */
    private static final String SAVE_LOG_FOLDER = "/log/GearLog/";
    
    private static String TAG = "SALbsServerExerciseInfoService";
    
    private Context mContext = null;
    
    private LocationManager locationManager = null;
    
    private ExerciseCallback mExerciseCallback = null;
    
    private LocationMonitor mLocationMonitor = null;
    
    /**
     * Pending batch of results. It is replaced by a new instance after every post or discard
     * instead of being cleared, so the object handed to the handler is not appended to afterwards.
     */
    private SALbsServerjSonDataModel.ExerciseInfoArray mExerciseInfoArray = null;
    
    private Handler mProviderHandler = null;
    
    // 1 running, 2 stopped, 3 restarted, 4 paused, 5 resumed, 6 pending stop
    private int mStatus = 2;
    
    /**
     * Batch size threshold, compared with >= in onDataChanged after each append. With the default
     * of 1, a batch is posted as soon as it holds one entry, until a start or restart sets
     * reqInterval.
     */
    private int mInterval = 1;
    
    /**
     * Result handed to restartMonitoring as the point to continue from. It is set only when a
     * batch is posted or flushed, and stays null until then, which makes restartExerciseInfo fail
     * with -1.
     */
    private LocationMonitorResult lastMonitorResult;
    
    /**
     * Latest result seen outside pending stop; flushExerciseInfo copies it into lastMonitorResult
     * even when there is nothing to post.
     */
    private LocationMonitorResult tmplastMonitorResult;
    
    /**
     * Stores the handler and LocationManager only; the LocationMonitor is not created until
     * startExerciseInfo.
     */
    public SALbsServerExerciseInfoService(Context context, SALbsServerProviderImpl.ProvideHandler providerHandler)
    {
        this.mProviderHandler = providerHandler;
        Log.d(TAG, "Created of SALbsServerExerciseInfoService");
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Also creates the first batch array, so flushExerciseInfo and onDataChanged never see a
        // null array.
        initExerciseCallback();
    }
    
    private void initExerciseCallback()
    {
        // A repeat call only logs here; the callback and array are still replaced, dropping any
        // unsent entries.
        if (mExerciseCallback != null)
        {
            Log.e(TAG, "already init mExerciseCallback");
        }
        mExerciseCallback = new ExerciseCallback();
        mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
    }
    
    /**
     * Maps the caller's exercise and cadence codes, checks GPS for types 3 to 5, then starts
     * monitoring. It returns -1 after posting a what=8, arg1=2 error (arg2 2 for GPS off, 1 for a
     * bad code) and discarding the batch. Otherwise it returns 0, even when startMonitoring
     * throws, in which case mStatus and mInterval keep their old values. basePressure is not used.
     */
    public int startExerciseInfo(int exerciseType, float height, float weight, int cadenceServiceType,
            float basePressure, int reqInterval, float setDistance, float setCalorie, float setSpeed,
            int setDuration, int pauseLocationEnabled, int userGender, int userAge)
    {
        // Starting during pending stop (6) stops the running monitor and drops the unsent entries,
        // so the new session begins with an empty batch.
        if (mStatus == 6)
        {
            mLocationMonitor.stopMonitoring();
            mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
            toastMsg("consoleDEBUG : startExercise : Batching Exercise Info is removed");
            
        }
        Log.d(TAG, "StartExercise, reqInterval : " + reqInterval);
        toastMsg("StartExercise, reqInterval : " + reqInterval);
        // The monitor is created once with mExerciseCallback as its listener and is reused by
        // later starts.
        if (mLocationMonitor == null)
        {
            mLocationMonitor = new LocationMonitor(mContext, mExerciseCallback);
        }
        
        int exerType = 0;
        // Codes 1 to 5 pass through unchanged and any other value is rejected. The exercise check
        // runs before the cadence check, so a GPS error is reported ahead of a bad cadence code.
        switch (exerciseType)
        {
            case 1:
                exerType = 1;
                break;
            case 2:
                exerType = 2;
                break;
            case 3:
                // With GPS off, for example exerciseType 3 returns -1 without touching the monitor
                // or mStatus.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                {
                    Message gpsStatus = new Message();
                    gpsStatus.what = 8;
                    gpsStatus.arg1 = 2;
                    gpsStatus.arg2 = 2;
                    mProviderHandler.sendMessage(gpsStatus);
                    mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                    return -1;
                }
                exerType = 3;
                break;
            case 4:
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                {
                    Message gpsStatus = new Message();
                    gpsStatus.what = 8;
                    gpsStatus.arg1 = 2;
                    gpsStatus.arg2 = 2;
                    mProviderHandler.sendMessage(gpsStatus);
                    mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                    return -1;
                }
                exerType = 4;
                break;
            case 5:
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                {
                    Message gpsStatus = new Message();
                    gpsStatus.what = 8;
                    gpsStatus.arg1 = 2;
                    gpsStatus.arg2 = 2;
                    mProviderHandler.sendMessage(gpsStatus);
                    mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                    return -1;
                }
                exerType = 5;
                break;
            default:
                toastMsg("consoleDEBUG : startExercise : ExerciseType is incorrect : " + exerciseType);
                Message exerStatus = new Message();
                exerStatus.what = 8;
                exerStatus.arg1 = 2;
                exerStatus.arg2 = 1;
                mProviderHandler.sendMessage(exerStatus);
                mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                return -1;
        }
        
        int cadService = 0;
        // Cadence codes are shifted into the monitor's range: 0→11, 1→12, 2→13, 3→14. For example,
        // cadenceServiceType 2 starts monitoring with 13, and 4 rejects the start.
        switch (cadenceServiceType)
        {
            case 0:
                cadService = 11;
                break;
            case 1:
                cadService = 12;
                break;
            case 2:
                cadService = 13;
                break;
            case 3:
                cadService = 14;
                break;
            default:
                toastMsg("consoleDEBUG : startExercise : pServiceType is incorrect : " + cadenceServiceType);
                Message exerStatus = new Message();
                exerStatus.what = 8;
                exerStatus.arg1 = 2;
                exerStatus.arg2 = 1;
                mProviderHandler.sendMessage(exerStatus);
                mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                return -1;
        }
        try {
            // pauseLocationEnabled counts as true only when it is exactly 1; a value of 2 counts
            // as false.
            mLocationMonitor.startMonitoring(exerType, height, weight, cadService, setDistance, setCalorie, setSpeed,
                    setDuration, pauseLocationEnabled == 1, userGender, userAge);
            // mInterval and mStatus change only after startMonitoring returns without throwing.
            mInterval = reqInterval;
            mStatus = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * The parameter order differs from startExerciseInfo, with userGender and userAge before
     * pauseLocationEnabled. In pending stop it only sets mStatus to 3 and returns 0. Otherwise it
     * needs a previously delivered result and applies the same code checks and error messages as a
     * start.
     */
    public int restartExerciseInfo(int exerciseType, float height, float weight, int cadenceServiceType,
            float basePressure, int reqInterval, float setDistance, float setCalorie, float setSpeed,
            int setDuration, int userGender, int userAge, int pauseLocationEnabled)
    {
        Log.d(TAG, "RestartExercise, reqInterval : " + reqInterval);
        toastMsg("RestartExercise, reqInterval : " + reqInterval);
        // In pending stop the monitor is still running, so moving to 3 is enough; onDataChanged
        // resumes posting batches on its next result.
        if (mStatus == 6)
        {
            mStatus = 3;
            return 0;
        }
        
        // lastMonitorResult is set only after a batch has been posted or flushed, so a restart
        // before any delivery takes the else branch.
        if (lastMonitorResult != null)
        {
            int exerType = 0;
            switch (exerciseType)
            {
                case 1:
                    exerType = 1;
                    break;
                case 2:
                    exerType = 2;
                    break;
                case 3:
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    {
                        Message gpsStatus = new Message();
                        gpsStatus.what = 8;
                        gpsStatus.arg1 = 2;
                        gpsStatus.arg2 = 2;
                        mProviderHandler.sendMessage(gpsStatus);
                        mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                        return -1;
                    }
                    exerType = 3;
                    break;
                case 4:
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    {
                        Message gpsStatus = new Message();
                        gpsStatus.what = 8;
                        gpsStatus.arg1 = 2;
                        gpsStatus.arg2 = 2;
                        mProviderHandler.sendMessage(gpsStatus);
                        mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                        return -1;
                    }
                    exerType = 4;
                    break;
                case 5:
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    {
                        Message gpsStatus = new Message();
                        gpsStatus.what = 8;
                        gpsStatus.arg1 = 2;
                        gpsStatus.arg2 = 2;
                        mProviderHandler.sendMessage(gpsStatus);
                        mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                        return -1;
                    }
                    exerType = 5;
                    break;
                default:
                    toastMsg("consoleDEBUG : startExercise : ExerciseType is incorrect : " + exerciseType);
                    Message exerStatus = new Message();
                    exerStatus.what = 8;
                    exerStatus.arg1 = 2;
                    exerStatus.arg2 = 1;
                    mProviderHandler.sendMessage(exerStatus);
                    mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                    return -1;
            }
            
            int cadService = 0;
            switch (cadenceServiceType)
            {
                case 0:
                    cadService = 11;
                    break;
                case 1:
                    cadService = 12;
                    break;
                case 2:
                    cadService = 13;
                    break;
                case 3:
                    cadService = 14;
                    break;
                default:
                    toastMsg("consoleDEBUG : startExercise : pServiceType is incorrect : " + cadenceServiceType);
                    Message exerStatus = new Message();
                    exerStatus.what = 8;
                    exerStatus.arg1 = 2;
                    exerStatus.arg2 = 1;
                    mProviderHandler.sendMessage(exerStatus);
                    mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                    return -1;
            }
            
            try
            {
                // Hands the monitor the last delivered result together with the new settings.
                mLocationMonitor.restartMonitoring(exerType, height, weight, cadService, setDistance, setCalorie,
                        setSpeed, setDuration, pauseLocationEnabled == 1, userGender, userAge, lastMonitorResult);
                mInterval = reqInterval;
                mStatus = 3;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            // A missing previous result is reported with the same arg2 2 code used when GPS is
            // off.
            try {
                Message gpsStatus = new Message();
                gpsStatus.what = 8;
                gpsStatus.arg1 = 2;
                gpsStatus.arg2 = 2;
                mProviderHandler.sendMessage(gpsStatus);
                mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }
        return 0;
    }
    
    /**
     * From any state other than stopped, the remaining entries are flushed before the monitor
     * stops, so the last batch reaches the handler first. This includes pending stop, where
     * entries kept accumulating unsent. If either call throws, mStatus is left unchanged.
     */
    public void stopExerciseInfo()
    {
        Log.d(TAG, "StopExercise");
        toastMsg("StopExercise");
        if (mStatus != 2)
        {
            try {
                flushExerciseInfo();
                mLocationMonitor.stopMonitoring();
                mStatus = 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            Log.d(TAG, "Already Stopped.");
            toastMsg("Already Stopped.");
        }
    }
    
    /**
     * From running, restarted or resumed, it queues a what=7, arg1=2 message for 30000 ms (30 s)
     * later and moves to 6. In that state results still collect but are not posted, and GPS and
     * scale-factor messages are dropped. From paused it stops at once; from stopped or already
     * pending, nothing changes.
     */
    public void pendingstopExerciseInfo()
    {
        Log.d(TAG, "PendingStopExercise");
        toastMsg("PendingStopExercise");
        if (mStatus == 2)
        {
            toastMsg("consoleDEBUG : Keep Current Status : Stopped");
        }
        else if ((mStatus == 1) || (mStatus == 3) || (mStatus == 5))
        {
            // pending stop exercise with timeout handler
            Message exerMsg = new Message();
            exerMsg.what = 7;
            exerMsg.arg1 = 2;
            // onMonitoringUnavailable removes this message with removeMessages(7) if the session
            // ends while it is still queued.
            mProviderHandler.sendMessageDelayed(exerMsg, 30000L);
            mStatus = 6;
            toastMsg("consoleDEBUG : ExerciseTimeoutMessage - Created");
        }
        else if (mStatus == 4)
        {
            // Stop exercise immediately when status is paused.
            stopExerciseInfo();
        }
    }
    
    /**
     * Skips the stop when already stopped, so the "Already Stopped" path is not taken.
     */
    public void exerciseInfoDestroy()
    {
        Log.d(TAG, "ExerciseInfoDestroy");
        toastMsg("ExerciseInfoDestroy");
        if (mStatus != 2)
        {
            stopExerciseInfo();
        }
    }
    
    /**
     * Pauses the monitor and then flushes, so entries gathered before the pause are delivered and
     * the restart point is updated. An exception, such as from calling this before any start, is
     * caught and leaves mStatus unchanged.
     */
    public void pauseExerciseInfo() {
        Log.d(TAG, "PauseExercise");
        toastMsg("PauseExercise");
        try {
            // If pauseMonitoring throws, both the status change and the flush are skipped.
            mLocationMonitor.pauseMonitoring();
            mStatus = 4;
            flushExerciseInfo(); // batching remain data.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Does not flush. State 5 counts as active for pendingstopExerciseInfo.
     */
    public void resumeExerciseInfo() {
        Log.d(TAG, "ResumeExercise");
        toastMsg("ResumeExercise");
        try {
            mLocationMonitor.resumeMonitoring();
            mStatus = 5;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public int getExerciseStatus()
    {
        return mStatus;
    }
    
    /**
     * Entries gathered under the old interval are posted first, so the new threshold applies to an
     * empty batch. For example, with 3 entries pending and a change to 2, those 3 go out now and
     * the next post follows after 2 new results.
     */
    public void changeintervalExerciseInfo(int reqInterval)
    {
        Log.d(TAG, "ChangeIntervalExercise : " + reqInterval);
        toastMsg("ChangeIntervalExercise : " + reqInterval);
        flushExerciseInfo(); // batching remain data.
        // Interval is changed.
        mInterval = reqInterval;
    }
    
    /**
     * Flushes before applying new targets so pending entries are delivered under the old settings.
     * Unlike pause and resume, an exception from the monitor propagates to the caller.
     */
    public void changeCoachingSet(float setDistance, float setCalorie, float setSpeed, int setDuration)
    {
        Log.d(TAG, "ChangeCoachingSet : " + setDistance + ", " + setCalorie + ", " + setSpeed + ", " + setDuration);
        toastMsg("ChangeCoachingSet : " + setDistance + ", " + setCalorie + ", " + setSpeed + ", " + setDuration);
        flushExerciseInfo(); // batching remain data.
        mLocationMonitor.setCoachingParameter(setDistance, setCalorie, setSpeed, setDuration);
    }
    
    /**
     * Only a value of exactly 1 enables auto pause; any other value disables it.
     */
    public void setAutoPauseEnabled(int autoPauseEnabled)
    {
        Log.d(TAG, "ChangeAutoPauseExercise : " + autoPauseEnabled);
        toastMsg("ChangeAutoPauseExercise : " + autoPauseEnabled);
        flushExerciseInfo(); //batching remain exercise info. 
        mLocationMonitor.setAutoPauseEnabled(autoPauseEnabled == 1);
    }
    
    public void setAutoPauseParameter(float autoPauseSpeedThreshold, int autoPauseWindowLength,
            int autoResumeWindowLength)
    {
        Log.d(TAG, "ChangeAutoPauseParameter : " + autoPauseSpeedThreshold + ","
                + autoPauseWindowLength + "," + autoResumeWindowLength);
        toastMsg("ChangeAutoPauseParameter : " + autoPauseSpeedThreshold + ","
                + autoPauseWindowLength + "," + autoResumeWindowLength);
        flushExerciseInfo(); //batching remain exercise info. 
        mLocationMonitor.setAutoPauseParameter(autoPauseSpeedThreshold, autoPauseWindowLength, autoResumeWindowLength);
    }
    
    /**
     * Copies tmplastMonitorResult into lastMonitorResult before checking the array, so even an
     * empty flush moves the restart point. A non-empty batch is posted as what=8, arg1=1, arg2=0
     * with the array as obj and then replaced; an empty one sends nothing. This works in any
     * state, including pending stop.
     */
    public void flushExerciseInfo()
    {
        Log.d(TAG, "flushExerciseInfo");
        toastMsg("flushExerciseInfo");
        Log.d(TAG, "ExerciseCount : " + mExerciseInfoArray.getArrLength());
        toastMsg("ExerciseCount : " + mExerciseInfoArray.getArrLength());
        
        lastMonitorResult = tmplastMonitorResult;
        if (mExerciseInfoArray.getArrLength() > 0)
        {
            Message exerMsg = new Message();
            exerMsg.what = 8;
            exerMsg.arg1 = 1;
            exerMsg.arg2 = 0;
            exerMsg.obj = mExerciseInfoArray;
            Log.d(TAG, "Flushed ExerciseInfo");
            toastMsg("Flushed ExerciseInfo");
            mProviderHandler.sendMessage(exerMsg);
            mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
        }
    }
    
    /**
     * Passes straight through to the monitor with no flush and no status change.
     */
    public void flushGpsStatus() {
        mLocationMonitor.flushGpsStatus();
    }
    
    public void setScaleFactorUpdateEnabled(boolean isEnabled) {
        Log.d(TAG, "setScaleFactorUpdateEnabled : " + isEnabled);
        toastMsg("setScaleFactorUpdateEnabled : " + isEnabled);
        mLocationMonitor.setSacleFactorUpdateEnabled(isEnabled);
    }
    
    public void flushScaleFactorInfoStatus() {
        Log.d(TAG, "flushScaleFactorInfoStatus");
        toastMsg("flushScaleFactorInfoStatus");
        mLocationMonitor.flushScaleFactorInfoStatus();
    }
    
    /**
     * Receives monitor events and reads and writes the outer instance's mStatus, batch and result
     * fields directly. onMonitoringStarted and onMonitoringResumed do nothing.
     */
    public class ExerciseCallback implements LocationMonitorCallback {
        
        @Override
        public void onMonitoringStarted() {
        }
        
        @Override
        public void onMonitoringUnavailable() {
            // A queued pending-stop timeout is removed first, so the handler does not also receive
            // the what=7 message after this stop.
            if (mStatus == 6) {
                mProviderHandler.removeMessages(7);
                toastMsg("consoleDEBUG : ExerciseTimeoutMessage - Removed");
            }
            // stopExerciseInfo flushes before stopping, so any collected data reaches the handler
            // before the arg2 2 failure message.
            stopExerciseInfo();
            Message sensorStatus = new Message();
            sensorStatus.what = 8;
            sensorStatus.arg1 = 2;
            sensorStatus.arg2 = 2;
            mProviderHandler.sendMessage(sensorStatus);
        }
        
        @Override
        public void onMonitoringResumed() {
        }
        
        @Override
        public void onDataChanged(LocationMonitorResult monitorResult) {
            // A null result is only logged; the batch and status are untouched.
            if (monitorResult == null)
            {
                toastMsg("consoleDEBUG : onDataChanged result is Null");
            }
            else
            {
                try
                {
                    toastMsg("consoleDEBUG : Added ExerciseInfo to Array");
                    // Every non-null result is appended, even in pending stop, with isAutoPaused
                    // stored as 1 or 0. If the append throws, it is logged and the posting checks
                    // below still run.
                    mExerciseInfoArray.addExerciseInfo(monitorResult.timeStamp,
                            monitorResult.latitude,
                            monitorResult.longitude,
                            monitorResult.totalDistance,
                            monitorResult.inclineDistance,
                            monitorResult.declineDistance,
                            monitorResult.flatDistance,
                            monitorResult.inclineTime,
                            monitorResult.declineTime,
                            monitorResult.flatTime,
                            monitorResult.altitude,
                            monitorResult.maxAltitude,
                            monitorResult.minAltitude,
                            monitorResult.speed,
                            monitorResult.maxSpeed,
                            monitorResult.averageSpeed,
                            monitorResult.pace,
                            monitorResult.maxPace,
                            monitorResult.averagePace,
                            monitorResult.consumedCalorie,
                            monitorResult.stepCount,
                            monitorResult.basePressure,
                            monitorResult.gpsStatus,
                            monitorResult.accuracy,
                            monitorResult.durationTime,
                            monitorResult.movingTime,
                            monitorResult.isAutoPaused? 1:0,
                            monitorResult.stepCadence,
                            monitorResult.maxStepCadence,
                            monitorResult.averageStepCadence);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // In pending stop, entries pile up unsent and tmplastMonitorResult is not updated,
                // so a later flush records the last result from before the pending stop as the
                // restart point.
                if (mStatus != 6)
                {
                    tmplastMonitorResult = monitorResult;
                    // For example, with mInterval 5 the fifth result posts all five entries. The
                    // triggered flag is checked only when the size test fails, and both paths post
                    // the same kind of message.
                    if (mExerciseInfoArray.getArrLength() >= mInterval)
                    {
                        lastMonitorResult = monitorResult;
                        Message exerMsg = new Message();
                        exerMsg.what = 8;
                        exerMsg.arg1 = 1;
                        exerMsg.arg2 = 0;
                        exerMsg.obj = mExerciseInfoArray;
                        
                        Log.d(TAG, "ExerciseCount : " + mExerciseInfoArray.getArrLength());
                        toastMsg("ExerciseCount : " + mExerciseInfoArray.getArrLength());
                        mProviderHandler.sendMessage(exerMsg);
                        mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                    }
                    else if (monitorResult.triggered)
                    {
                        // A triggered result posts the batch early whatever its size, for example
                        // 2 of 5 entries.
                        lastMonitorResult = monitorResult;
                        Message exerMsg = new Message();
                        exerMsg.what = 8;
                        exerMsg.arg1 = 1;
                        exerMsg.arg2 = 0;
                        exerMsg.obj = mExerciseInfoArray;
                        Log.d(TAG, "ExerciseCount : " + mExerciseInfoArray.getArrLength());
                        toastMsg("ExerciseCount : " + mExerciseInfoArray.getArrLength());
                        Log.d(TAG, "Coaching Triggered");
                        mProviderHandler.sendMessage(exerMsg);
                        mExerciseInfoArray = new SALbsServerjSonDataModel.ExerciseInfoArray();
                    }
                }
            }
        }
        
        @Override
        public void onGpsStatusChanged(int gpsProvider) {
            Message gpsStatus = new Message();
            gpsStatus.what = 8;
            gpsStatus.arg1 = 3;
            // Source codes 0 to 4 map to arg2 3 to 7 (2 becomes 5) in an arg1=3 message. Other
            // values are logged and dropped before anything is sent.
            switch (gpsProvider) {
            case 0:
                gpsStatus.arg2 = 3;
                break;
            case 1:
                gpsStatus.arg2 = 4;
                break;
            case 2:
                gpsStatus.arg2 = 5;
                break;
            case 3:
                gpsStatus.arg2 = 6;
                break;
            case 4:
                gpsStatus.arg2 = 7;
                break;
            default:
                Log.d(TAG, "onGpsStatusChanged : unexpected gpsStatus value");
                toastMsg("onGpsStatusChanged : unexpected gpsStatus value");
                return;
            }
            Log.d(TAG, "onGpsStatusChanged src: " + gpsProvider + ", msg: " + gpsStatus.arg2);
            toastMsg("onGpsStatusChanged src: " + gpsProvider + ", msg: " + gpsStatus.arg2);
            // The message is built even in pending stop but is only sent outside it.
            if (mStatus != 6)
            {
                mProviderHandler.sendMessage(gpsStatus);
            }
        }
        
        @Override
        public void onSFDataChanged(float[] scaleFactor) {
            Message sfStatus = new Message();
            sfStatus.what = 16;
            sfStatus.arg1 = 1;
            sfStatus.arg2 = 0;
            // The array is cloned so later writes by the monitor to its own array do not change
            // the posted message.
            sfStatus.obj = scaleFactor.clone();
            Log.d(TAG, "onSFDataChanged");
            toastMsg("onSFDataChanged");
            if (mStatus != 6)
            {
                mProviderHandler.sendMessage(sfStatus);
            }
        }
    }
    
    /**
     * Only writes a debug log line with a prefix; nothing is shown on screen.
     */
    public void toastMsg(String msg)
    {
        Log.d(TAG, "consoleDEBUG : " + msg);
    }
    
    /**
     * Appends one "time  level  message" line in UTF-8 to a temporary file in the log folder,
     * creating the folder first if needed. If the file cannot be opened, it logs and returns
     * early. Write and close failures are only logged, and the size check still runs afterwards.
     */
    private static void logWrite(String level, String msg) {
        String fileName = "SALbsProvider_LogTemp.txt";
        long now = System.currentTimeMillis();
        Date dateNow = new Date(now);
        // The "s" pattern gives seconds without zero padding, after the minutes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm s z");
        String curTime = dateFormat.format(dateNow);
        SimpleDateFormat transferFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm s z");
        TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");
        transferFormat.setTimeZone(gmtTimeZone);

        String folderPath = Environment.getExternalStorageDirectory() + SAVE_LOG_FOLDER;

        File saveFolder = new File(folderPath);
        if (!saveFolder.exists()) {
            if (!saveFolder.mkdirs()) {
                Log.e(TAG, "failed to delete saved_image_file");
            }
        }
        String filePathName = folderPath + fileName; // full File path
        FileOutputStream fos;
        try {
            // Passing true opens the file in append mode, so earlier lines are kept.
            fos = new FileOutputStream(filePathName, true);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "FileOutputStream fail");
            return;
        }
        String writeMsg = curTime + "  " + level + "  " + msg;
        try {
            fos.write(writeMsg.getBytes("UTF-8"));
            // Ends each entry with the platform's line separator.
            fos.write(System.getProperty("line.separator").getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "write fail");
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Rename the file once it exceeds 1 MB
        File file = new File(filePathName);
        long writeBytes = file.length();
        long bytesInKilo = 1024;
        // Integer division truncates, and the test is strictly greater than 1024. A file of
        // 1,049,600 bytes is 1025 KB and gets renamed, while exactly 1,048,576 bytes is 1024 KB
        // and does not.
        long saveSizeKB = writeBytes / bytesInKilo;
        SimpleDateFormat nameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        if (saveSizeKB > 1024) {
            String nowTime = nameFormat.format(dateNow);
            // The renamed file is stamped with the write time, so the next call starts a fresh
            // temporary file. A failed rename is only logged, and the size check repeats on the
            // next write.
            if (!file.renameTo(new File(folderPath + LOG_NAME + "_" + nowTime + ".txt"))) {
                Log.e(TAG, "rename fail");
            }
        }
    }
}

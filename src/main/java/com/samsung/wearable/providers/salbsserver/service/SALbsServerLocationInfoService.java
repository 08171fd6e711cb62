/*
 * Runs GPS and network location updates through Android's LocationManager for a caller that picks
 * the source by the integers 1 (GPS) and 2 (network), and reports everything as Messages with what
 * 2 to the handler given at construction. Outside batching, each fix goes straight to the handler.
 * While batching is on for a source, its listener appends fixes to that source's
 * LocationInfoArray, and a Timer task regularly hands the whole array to the handler and swaps in
 * an empty one. updateLocation first runs checkPreCondition, which reports provider availability
 * through the same handler, and then registers the listener and can start the batching timer;
 * removeLocation unregisters it and flushes what is left. A per-source mutex keeps listener
 * callbacks, timer threads and changeBatchingInterval from working on the same array at once.
 */
package com.samsung.wearable.providers.salbsserver.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.samsung.wearable.providers.salbsserver.SALbsServerProviderImpl;
import com.samsung.wearable.providers.salbsserver.SALbsServerjSonDataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("restriction")
public class SALbsServerLocationInfoService {

    /**
     * Tag for every Log call here, including the ones made through toastMsg.
     */
    private static String TAG = "SALbsServerLocationInfoService";
    private static final String LOG_NAME = "SALbsProvider";
    /**
     * logWrite appends this folder to the external storage root; the trailing slash lets LOG_NAME
     * be appended directly.
     */
    private static final String SAVE_LOG_FOLDER = "/log/GearLog/";
    /**
     * Set true only after requestLocationUpdates returns in updateLocation, and cleared in
     * removeLocation; while true, updateLocation refuses a second start for that source.
     */
    private boolean isGpsRunning = false;
    private boolean isWpsRunning = false;
    /**
     * Written only by checkPreCondition, holding the enabled state it last saw; no other method
     * here reads them.
     */
    private boolean isGpsEnabled;
    private boolean isWpsEnabled;
    /**
     * These flags decide where a fix goes in the listeners: false sends it to the handler at once,
     * true appends it to the array for the timer to flush.
     */
    private boolean isGpsBatchingRunning = false;
    private boolean isWpsBatchingRunning = false;
    /**
     * Batching periods in seconds; 0 means batching is off, and the timer tasks flush only while
     * the value is nonzero.
     */
    private int mGpsBatchingInterval = 0;
    private int mWpsBatchingInterval = 0;
    /**
     * A new Timer is built on every start or restart of batching, because a cancelled Timer cannot
     * schedule further tasks.
     */
    private Timer mGpsTimer;
    private Timer mWpsTimer;
    private TimerTask mGpsBatchingTimerTask;
    private TimerTask mWpsBatchingTimerTask;
    private LocationListener gpsLocationListener;
    private LocationListener wpsLocationListener;
    private Context mContext;
    private Handler mProvidehandler;
    private LocationManager locationManager;
    /**
     * Arrays the listeners fill while batching; flushLocationInfo sends the current one to the
     * handler and replaces it, so each array is sent only once.
     */
    private SALbsServerjSonDataModel.LocationInfoArray mGpsLocationInfoArray = null;
    private SALbsServerjSonDataModel.LocationInfoArray mWpsLocationInfoArray = null;
    /**
     * One lock per source, held while a listener appends, while a timer task flushes and while
     * changeBatchingInterval restarts batching, so the array isn't swapped out in the middle of an
     * append.
     */
    private Object mGpsMutex = new Object();
    private Object mWpsMutex = new Object();

    /**
     * The handler is the only output for fixes, availability reports and batches. The listeners
     * are built here, so both exist before any updateLocation call uses them.
     */
    public SALbsServerLocationInfoService(Context c, SALbsServerProviderImpl.ProvideHandler handler) {
        this.mProvidehandler = handler;
        Log.d(TAG, "Created of SALbsServerLocationInfoService");
        this.mContext = c;
        // Every later method uses this LocationManager without a null check.
        this.locationManager = (LocationManager) this.mContext.getSystemService(Context.LOCATION_SERVICE);
        initLocationListener();
    }

    /**
     * Init location listener
     */
    private void initLocationListener() {
        Log.d(TAG, "InitLocationListener");
        toastMsg("InitLocationListener");

        // These checks only log; both listeners and both arrays are replaced either way, and any
        // fixes still batched in the old arrays are dropped.
        if (gpsLocationListener != null) {
            Log.e(TAG, "already init gpsLocationListener");
            toastMsg("already init gpsLocationListener");
        } else if (wpsLocationListener != null) {
            Log.e(TAG, "already init wpsLocationListener");
            toastMsg("already init wpsLocationListener");
        }

        mGpsLocationInfoArray = new SALbsServerjSonDataModel.LocationInfoArray();
        mWpsLocationInfoArray = new SALbsServerjSonDataModel.LocationInfoArray();

        // Define a listener that responds to location updates
        gpsLocationListener = new LocationListener() {
            // Outside batching, each fix becomes one Message: what 2, arg1 1 for GPS, arg2 0, and
            // the Location in obj.
            public void onLocationChanged(Location location) {
                if (!isGpsBatchingRunning) {
                    Message loc_msg = new Message();
                    loc_msg.what = 2;
                    loc_msg.arg1 = 1;
                    loc_msg.arg2 = 0;
                    loc_msg.obj = location;

                    mProvidehandler.sendMessage(loc_msg);
                } else {
                    // Entries are tagged with type 1 for GPS, and -1.0 is passed as the last value
                    // for every fix. An exception while adding is printed, and that fix is lost.
                    synchronized (mGpsMutex) {
                    try {
                    	mGpsLocationInfoArray.addLocationInfo(
                                1,
                                location.getTime(),
                                location.getLatitude(),
                                location.getLongitude(),
                                location.getAltitude(),
                                location.getSpeed(),
                                location.getBearing(),
                                location.getAccuracy(),
                                -1.0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }
                }
            }

            // Status and enable/disable callbacks do nothing. Availability reaches the handler
            // only through checkPreCondition and flushLocationInfo.
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            public void onProviderEnabled(String provider) {

            }

            public void onProviderDisabled(String provider) {

            }
        };

        // Same as the GPS listener but for the network provider: arg1 is 2 in direct messages and
        // the type is 2 in batched entries.
        wpsLocationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                // Called when a new location is found by the network location provider.
                if (!isWpsBatchingRunning) {
                    Message loc_msg = new Message();
                    loc_msg.what = 2;
                    loc_msg.arg1 = 2;
                    loc_msg.arg2 = 0;
                    loc_msg.obj = location;

                    mProvidehandler.sendMessage(loc_msg);
                } else {
                    synchronized (mWpsMutex) {
                    try {
                    	mWpsLocationInfoArray.addLocationInfo(2,
                                location.getTime(), location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getSpeed(),
                                location.getBearing(), location.getAccuracy(), -1.0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }
                }
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            public void onProviderEnabled(String provider) {

            }

            public void onProviderDisabled(String provider) {

            }
        };
    }

    /**
     * Check Provider Availability
     *
     * @return true or false
     */
    public boolean getProviderStatus(int method) {
        Log.d(TAG, "GetProviderStatus");
        toastMsg("GetProviderStatus");
        // 1 checks the GPS provider and 2 the network provider; any other value returns false
        // without asking LocationManager.
        if (method == 1) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else if (method == 2) {
            return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } else {
            return false;
        }
    }

    /**
     * Switch Location Setting
     *
     * @param method switch method 1 to 4
     *
     * @return 1 = success, 2 = failure, 3 = not supported
     */
    public int switchLocationSetting(int method) {

        Log.d(TAG, "SwitchLocationSetting : " + method);
        toastMsg("SwitchLocationSetting : " + method);

        // Unless Build.MANUFACTURER matches the one vendor string checked here, ignoring case, the
        // method returns 3 before any setting is written.
        String manufacture = Build.MANUFACTURER;
        if (manufacture == null || !manufacture.equalsIgnoreCase("samsung")) {
            Log.d(TAG, "SwitchLocSetting is not supported.");
            toastMsg("SwitchLocSetting is not supported.");
            return 3;
        }

        // bResult starts false, so an invalid method and a SecurityException from putInt (thrown
        // when the app may not write secure settings) both end as 2, not 3.
        Boolean bResult = false;
        try {

            // 1 sets location off, 2 high accuracy, 3 battery saving and 4 sensors only; for
            // example, method 3 writes LOCATION_MODE_BATTERY_SAVING.
            switch (method) {
                case 1:
                    bResult = Settings.Secure.putInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
                    break;
                case 2:
                    bResult = Settings.Secure.putInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
                    break;
                case 3:
                    bResult = Settings.Secure.putInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_BATTERY_SAVING);
                    break;
                case 4:
                    bResult = Settings.Secure.putInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_SENSORS_ONLY);
                    break;
                default:
                    Log.d(TAG, "Invalid SwitchMethod : " + method);
                    toastMsg("Invalid SwitchMethod : " + method);
                    break;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "SwitchResult : " + bResult);
        toastMsg("SwitchResult : " + bResult);
        // The boolean that putInt returns decides the code: true gives 1, false gives 2.
        if (bResult)
            return 1;
        else
            return 2;

    }

    /**
     * Checking the Precondition
     *
     * @param method location provider name
     *
     * @return 0 = success | -1 = fail(provider not available)
     */
    public int checkPreCondition(String method) {
        Log.d(TAG, "CheckPreCondition");
        toastMsg("CheckPreCondition");

        // equals is called on method itself, so a null argument throws NullPointerException. A
        // name other than the GPS or network provider sends nothing and returns 0.
        if (method.equals(LocationManager.GPS_PROVIDER)) {
            // Both a null provider list and a list without GPS send arg1 1 with arg2 4 and return
            // -1, which makes updateLocation skip registration.
            if(locationManager.getAllProviders() == null) {
                toastMsg("preCondition : GPS_PROVIDER is NO SERVICE");

                Message loc_msg = new Message();
                loc_msg.what = 2;
                loc_msg.arg1 = 1;
                loc_msg.arg2 = 4;
                loc_msg.obj = null;

                mProvidehandler.sendMessage(loc_msg);

                return -1;
            }
            else if(!locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                toastMsg("preCondition : GPS_PROVIDER is NO SERVICE");

                Message loc_msg = new Message();
                loc_msg.what = 2;
                loc_msg.arg1 = 1;
                loc_msg.arg2 = 4;
                loc_msg.obj = null;

                mProvidehandler.sendMessage(loc_msg);

                return -1;
            }

            // At this point the provider exists. Disabled sends arg2 2 and enabled sends arg2 3,
            // but both return 0, so updateLocation still registers for a disabled provider.
            isGpsEnabled =  locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if(!isGpsEnabled)
            {
                toastMsg("preCondition : disabled GPS_PROVIDER");

                Message loc_msg = new Message();
                loc_msg.what = 2;
                loc_msg.arg1 = 1;
                loc_msg.arg2 = 2;
                loc_msg.obj = null;

                mProvidehandler.sendMessage(loc_msg);
            }
            else
            {
                toastMsg("preCondition : enabled GPS_PROVIDER");
                Message loc_msg = new Message();
                loc_msg.what = 2;
                loc_msg.arg1 = 1;
                loc_msg.arg2 = 3;
                loc_msg.obj = null;

                mProvidehandler.sendMessage(loc_msg);
            }
        }

        // The same checks for the network provider, reported with arg1 2.
        if (method.equals(LocationManager.NETWORK_PROVIDER)) {
            if(locationManager.getAllProviders() == null) {
                toastMsg("preCondition : NETWORK_PROVIDER is NO SERVICE");

                Message loc_msg = new Message();
                loc_msg.what = 2;
                loc_msg.arg1 = 2;
                loc_msg.arg2 = 4;
                loc_msg.obj = null;

                mProvidehandler.sendMessage(loc_msg);

                return -1;
            }
            else if(!locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                toastMsg("preCondition : NETWORK_PROVIDER is NO SERVICE");

                Message loc_msg = new Message();
                loc_msg.what = 2;
                loc_msg.arg1 = 2;
                loc_msg.arg2 = 4;
                loc_msg.obj = null;

                mProvidehandler.sendMessage(loc_msg);

                return -1;
            }

            isWpsEnabled =  locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if(!isWpsEnabled)
            {
                toastMsg("preCondition : disabled NETWORK_PROVIDER");

                Message loc_msg = new Message();
                loc_msg.what = 2;
                loc_msg.arg1 = 2;
                loc_msg.arg2 = 2;
                loc_msg.obj = null;

                mProvidehandler.sendMessage(loc_msg);
            }
            else
            {
                toastMsg("preCondition : enabled NETWORK_PROVIDER");
                Message loc_msg = new Message();
                loc_msg.what = 2;
                loc_msg.arg1 = 2;
                loc_msg.arg2 = 3;
                loc_msg.obj = null;

                mProvidehandler.sendMessage(loc_msg);
            }
        }

        return 0;
    }

    /**
     * Update Location information
     *
     * @param method location provider method
     * @param interval update interval
     * @param batchingInterval batching interval
     *
     * @return 0 = success | -1 = fail(already called or invalid method)
     */
    public int updateLocation(int method, int interval, int batchingInterval) {
        Log.d(TAG, "UpdateLocation");
        toastMsg("UpdateLocation");
        int result = 0;

        // interval is in seconds. 0 becomes 1, so requestLocationUpdates gets 1000 ms rather than
        // 0; negative values pass through unchanged.
        if (interval == 0) {
            interval = 1;
        }

        switch (method) {
            case 1:
                // Without the permission nothing is registered, and the method still returns 0.
                if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)  {
                    if (isGpsRunning) {
                        Log.d(TAG, "updateLocation(GPS) is already called");
                        toastMsg("updateLocation(GPS) is already called");
                        return -1;
                    }

                    // A failed precondition breaks out with result still 0, so the caller learns
                    // of the missing provider only from the arg2 4 message that checkPreCondition
                    // sent.
                    if(checkPreCondition(LocationManager.GPS_PROVIDER)!=0)
                        break;

                    // A minimum distance of 0 leaves time alone to throttle updates. A null Looper
                    // delivers callbacks on the calling thread's Looper, so this has to be called
                    // from a thread that has one.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, (interval * 1000), 0, gpsLocationListener, null);
                    // The flag is set only after registration, so if requestLocationUpdates
                    // throws, the exception leaves updateLocation with the flag still false.
                    isGpsRunning = true;

                    // Setting Location Batching
                    if (batchingInterval > 0) {
                        try {
                            // changeBatchingInterval can start a timer while updates are stopped,
                            // so a live timer is cancelled here to keep two timers from flushing
                            // the same array.
                            if (isGpsBatchingRunning) {
                                mGpsTimer.cancel();
                            }
                            isGpsBatchingRunning = true;
                            mGpsBatchingInterval = batchingInterval;
                            mGpsTimer = new Timer();
                            mGpsBatchingTimerTask = new gpsBatchingTimerTask();
                            mGpsTimer.schedule(mGpsBatchingTimerTask, 0, mGpsBatchingInterval * 1000);
                            Log.d(TAG, "GPS Location Batching On");
                            toastMsg("GPS Location Batching On");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.d(TAG, "GPS Location is not permitted");
                    toastMsg("GPS Location is not permitted");
                }
                break;
            case 2:
                // The network source checks only ACCESS_COARSE_LOCATION.
                if (mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (isWpsRunning) {
                        Log.d(TAG, "updateLocation(WPS) is already called");
                        toastMsg("updateLocation(WPS) is already called");
                        return -1;
                    }

                    if(checkPreCondition(LocationManager.NETWORK_PROVIDER)!=0)
                        break;

                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, (interval * 1000), 0, wpsLocationListener, null);
                    isWpsRunning = true;

                    // Setting Location Batching
                    if (batchingInterval > 0) {
                        try {
                            if (isWpsBatchingRunning) {
                                mWpsTimer.cancel();
                            }
                            isWpsBatchingRunning = true;
                            mWpsBatchingInterval = batchingInterval;
                            mWpsTimer = new Timer();
                            mWpsBatchingTimerTask = new wpsBatchingTimerTask();
                            mWpsTimer.schedule(mWpsBatchingTimerTask, 0, mWpsBatchingInterval * 1000);
                            Log.d(TAG, "WPS Location Batching On");
                            toastMsg("WPS Location Batching On");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.d(TAG, "WPS Location is not permitted");
                    toastMsg("WPS Location is not permitted");
                }
                break;
            // An unknown method returns -1 and registers nothing.
            default:
                Log.d(TAG, "unavailable method was used for updateLocation");
                toastMsg("unavailable method was used for updateLocation");
                return -1;
        }
        return result;
    }

    /**
     * Remove location Updation
     *
     * @param method
     */
    public void removeLocation(int method) {

        Log.d(TAG, "RemoveLocation");
        toastMsg("RemoveLocation");

        try {
            if (1 == method) {
                // removeUpdates is called even if updates were never started. A method other than
                // 1 or 2 only logs.
                locationManager.removeUpdates(gpsLocationListener);
                isGpsRunning = false;

                // Flush GPS Batched Location Info
                if (isGpsBatchingRunning) {
                    // The timer is cancelled first so it can't flush at the same moment. The final
                    // flush then sends the remaining fixes, and only after that are the batching
                    // flags reset.
                    mGpsTimer.cancel();
                    flushLocationInfo(1);
                    isGpsBatchingRunning = false;
                    mGpsBatchingInterval = 0;
                    Log.d(TAG, "GPS Location Batching Off");
                    toastMsg("GPS Location Batching Off");
                }
            } else if (2 == method) {
                locationManager.removeUpdates(wpsLocationListener);
                isWpsRunning = false;

                // Flush WPS Batched Location Info
                if (isWpsBatchingRunning) {
                    mWpsTimer.cancel();
                    flushLocationInfo(2);
                    isWpsBatchingRunning = false;
                    mWpsBatchingInterval = 0;
                    Log.d(TAG, "WPS Location Batching Off");
                    toastMsg("WPS Location Batching Off");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Change Location Batching Interval
     *
     * @param method
     * @param batchingInterval
     */
    public void changeBatchingInterval(int method, int batchingInterval) {
        Log.d(TAG, "ChangeBatchingInterval");
        toastMsg("ChangeBatchingInterval");
        try {
            // The running state is not checked, so this can switch batching on before
            // updateLocation or after removeLocation.
            if (1 == method) {
                synchronized (mGpsMutex) {
                    // The current array is flushed before the period changes, even when batching
                    // was off, in which case it is usually empty.
                    flushLocationInfo(method);

                    mGpsBatchingInterval = batchingInterval;

                    // Timer.cancel does not wait for a task that is already running. Such a task
                    // blocks on mGpsMutex, which is held here, and runs once this block exits; it
                    // flushes only if batching is still on.
                    if (isGpsBatchingRunning) {
                        mGpsTimer.cancel();
                    }

                    // With 10, for example, a new timer flushes every 10000 ms starting at once; 0
                    // or a negative value turns batching off, and later fixes go straight to the
                    // handler.
                    if (batchingInterval > 0) {
                        if (!isGpsBatchingRunning) {
                            isGpsBatchingRunning = true;
                        }
                        mGpsTimer = new Timer();
                        mGpsBatchingTimerTask = new gpsBatchingTimerTask();
                        mGpsTimer.schedule(mGpsBatchingTimerTask, 0, mGpsBatchingInterval * 1000);
                        Log.d(TAG, "GPS Location Batching Interval Changed : " + mGpsBatchingInterval);
                        toastMsg("GPS Location Batching Interval Changed : " + mGpsBatchingInterval);
                    } else {
                        // The interval is reset to 0 so that a negative input is reported as 0 by
                        // getBatchingInterval.
                        isGpsBatchingRunning = false;
                        mGpsBatchingInterval = 0;
                        Log.d(TAG, "GPS Location Batching Off");
                        toastMsg("GPS Location Batching Off");
                    }
                }
            } else if (2 == method) {
                synchronized (mWpsMutex) {

                    // Flush the previous location information kept.
                    flushLocationInfo(method);

                    // Change WPS Location Batching Interval
                    mWpsBatchingInterval = batchingInterval;

                    if (isWpsBatchingRunning) {
                        mWpsTimer.cancel();
                    }

                    if (batchingInterval > 0) {
                        if (!isWpsBatchingRunning) {
                            isWpsBatchingRunning = true;
                        }
                        mWpsTimer = new Timer();
                        mWpsBatchingTimerTask = new wpsBatchingTimerTask();
                        mWpsTimer.schedule(mWpsBatchingTimerTask, 0, mWpsBatchingInterval * 1000);
                        Log.d(TAG, "WPS Location Batching Interval Changed : " + mWpsBatchingInterval);
                        toastMsg("WPS Location Batching Interval Changed : " + mWpsBatchingInterval);
                    } else {
                        isWpsBatchingRunning = false;
                        mWpsBatchingInterval = 0;
                        Log.d(TAG, "WPS Location Batching Off");
                        toastMsg("WPS Location Batching Off");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get Running Status
     *
     * @param method
     *
     * @return true or false
     */
    public boolean getRunningStatus(int method) {
        // Only this object's flags are reported, not whether the provider is enabled at the
        // moment.
        Log.d(TAG, "GetRunningStatus : " + method);
        toastMsg("GetRunningStatus : " + method);
        if (method == 1) {
            return isGpsRunning;
        } else if (method == 2) {
            return isWpsRunning;
        } else {
            return false;
        }
    }

    /**
     * Get Batching Status
     *
     * @param method
     *
     * @return true or false
     */
    public boolean getBatchingStatus(int method) {
        if (method == 1) {
            Log.d(TAG, "GetBatchingStatus Method GPS : " + isGpsBatchingRunning);
            toastMsg("GetBatchingStatus Method GPS : " + isGpsBatchingRunning);
            return isGpsBatchingRunning;
        } else if (method == 2) {
            Log.d(TAG, "GetBatchingStatus Method WPS : " + isWpsBatchingRunning);
            toastMsg("GetBatchingStatus Method WPS : " + isWpsBatchingRunning);
            return isWpsBatchingRunning;
        } else {
            return false;
        }
    }

    /**
     * Get Batching Interval
     *
     * @param method
     *
     * @return interval
     */
    public int getBatchingInterval(int method) {
        // -1 for an unknown method keeps it apart from 0, which means batching is off.
        if (method == 1) {
            Log.d(TAG, "GetBatchingInterval Method GPS : " + mGpsBatchingInterval);
            toastMsg("GetBatchingInterval Method GPS : " + mGpsBatchingInterval);
            return mGpsBatchingInterval;
        } else if (method == 2) {
            Log.d(TAG, "GetBatchingInterval Method WPS : " + mWpsBatchingInterval);
            toastMsg("GetBatchingInterval Method WPS : " + mWpsBatchingInterval);
            return mWpsBatchingInterval;
        } else {
            return -1;
        }
    }

    /**
     * Flush the Batched Location information in the queue
     */
    private void flushLocationInfo(int method) {
        // The whole pending array, possibly empty, goes to the handler and a new one takes its
        // place, so the receiver alone holds the array that was sent.
        Log.d(TAG, "flushLocationInfo");
        toastMsg("flushLocationInfo");
        if (method == 1) {
            Message locBat_msg = new Message();
            locBat_msg.what = 2;
            // arg1 3 marks a batch from either source; the receiver tells GPS from network by the
            // type stored in each entry. arg2 is 0 if the provider is enabled now and 2 if it is
            // disabled.
            locBat_msg.arg1 = 3;

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locBat_msg.arg2 = 0;
            } else {
                locBat_msg.arg2 = 2;
            }

            locBat_msg.obj = mGpsLocationInfoArray;
            mProvidehandler.sendMessage(locBat_msg);

            mGpsLocationInfoArray = new SALbsServerjSonDataModel.LocationInfoArray();

        } else if (method == 2) {
            Message locBat_msg = new Message();
            locBat_msg.what = 2;
            locBat_msg.arg1 = 3;

            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locBat_msg.arg2 = 0;
            } else {
                locBat_msg.arg2 = 2;
            }

            locBat_msg.obj = mWpsLocationInfoArray;
            mProvidehandler.sendMessage(locBat_msg);

            mWpsLocationInfoArray = new SALbsServerjSonDataModel.LocationInfoArray();
        }
    }

    /**
     * run is called on the Timer's own thread, not on the handler's thread.
     */
    public class gpsBatchingTimerTask extends TimerTask {
        @Override
        public void run() {
            synchronized (mGpsMutex) {
                Log.d(TAG, "called GPS LocationBatchingTimerTask run()");
                toastMsg("called GPS LocationBatchingTimerTask run()");
                // The check skips the flush if batching was switched off after this run was
                // queued.
                if (mGpsBatchingInterval != 0 && isGpsBatchingRunning) {
                    flushLocationInfo(1);
                }
            }
        }
    }

    public class wpsBatchingTimerTask extends TimerTask {
        @Override
        public void run() {
            synchronized (mWpsMutex) {
                Log.d(TAG, "called WPS LocationBatchingTimerTask run()");
                toastMsg("called WPS LocationBatchingTimerTask run()");
                if (mWpsBatchingInterval != 0 && isWpsBatchingRunning) {
                    flushLocationInfo(2);
                }
            }
        }
    }

    /**
     * Appends one timestamped line to a temporary log file on external storage and rotates that
     * file when it grows past 1024 KiB.
     */
    private static void logWrite(String Tag, String message) {
        final long now_long = System.currentTimeMillis();
        final Date dt = new Date(now_long);

        // dfLocal formats in the device's default time zone, and that format is the one written.
        SimpleDateFormat dfLocal = new SimpleDateFormat("yyyy/MM/dd HH:mm s z");
        SimpleDateFormat dfGMT = new SimpleDateFormat("yyyy-MM-dd HH:mm s z");
        dfGMT.setTimeZone(TimeZone.getTimeZone("GMT"));

        String filepath = Environment.getExternalStorageDirectory() + SAVE_LOG_FOLDER;

        File mkFilePath = new File(filepath);

        // If mkdirs fails, it is only logged, and the FileOutputStream below then fails and the
        // method returns.
        if (!mkFilePath.exists()) {
            if (!mkFilePath.mkdirs()) {
                Log.e(TAG, "failed to delete saved_image_file");
            }
        }

        String filename = filepath + LOG_NAME + "_LogTemp.txt";
        FileOutputStream fos;

        try {
            // Passing true opens the file in append mode, so earlier lines are kept.
            fos = new FileOutputStream(filename, true);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "FileOutputStream fail");
            return;
        }

        String finalmsg = dfLocal.format(dt) + "  " + Tag + "  " + message;
        try {
            fos.write(finalmsg.getBytes("UTF-8"));
            // Each message ends with the platform line separator, so one call writes one line.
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

        File logTemp = new File(filename);
        // size is the length in whole KiB. For example, 1,049,600 bytes gives 1025, which is over
        // 1024, so the file is renamed to LOG_NAME_yyyyMMdd_HHmmss.txt and the next call starts a
        // new temporary file; exactly 1,048,576 bytes gives 1024 and is not rotated.
        long size = logTemp.length() / 1024;

        if (size > 1024) {
            dfLocal = new SimpleDateFormat("yyyyMMdd_HHmmss");
            if (!logTemp.renameTo(new File(filepath + LOG_NAME + "_" + dfLocal.format(dt) + ".txt"))) {
                Log.e(TAG, "rename fail");
            }
        }
    }

    /**
     * Despite the name, the message only goes to logcat with a prefix; nothing is shown on screen.
     */
    public void toastMsg(String msg) {
        Log.d(TAG, "consoleDEBUG : " + msg);
    }
}

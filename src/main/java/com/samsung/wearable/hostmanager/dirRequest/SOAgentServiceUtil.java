/*
 * Decides whether a per-device add-device or heartbeat request may go out, runs allowed ones one
 * at a time on a background handler thread, and sends each with up to three attempts.
 * onDeviceReady applies the allow check and calls addTask, which posts checkAndProceed.
 * checkAndProceed checks again, sends, and on success records the result through
 * SelloutInfoProvider and arms the heartbeat alarm. When the network is down or the device still
 * is not registered after the attempts, the request is parked in a map keyed by device id and a
 * connectivity receiver is registered. When connectivity returns, that receiver feeds parked
 * requests for still-registered devices back through onDeviceReady and empties both maps.
 */
package com.samsung.wearable.hostmanager.dirRequest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class SOAgentServiceUtil implements ISOAgentServiceUtil {
    private static final String TAG = "SOAgentServiceUtil";

    /**
     * Per-device sell-out flag and timestamps plus shared heartbeat data; the allow check reads it
     * and a successful send writes it.
     */
    private SelloutInfoProvider mSelloutInfoProvider;
    /**
     * Non-null only while registered, so registerForInternet registers at most one receiver and
     * unregisterConnReceiver does nothing when none is active.
     */
    private BroadcastReceiver mConnReceiver;

    /**
     * Slept after every failed attempt, including the last, so three failures hold the worker
     * thread for about 30 s before the request is parked; other queued tasks wait behind it.
     */
    private static final int RETRY_TIMER = 10000; /* Time in milliseconds */
    private static final int MAX_RETRIES = 3;
    /**
     * The context.
     */
    private Context mContext;

    /**
     * The handler.
     */
    private Handler mHandler;

    /**
     * Static, so one lock covers every instance. It guards the lazy handler creation, the
     * permission check in onDeviceReady and the maps of parked requests.
     */
    private static Object mLock = new Object();

    /**
     * Initializes a new instance of the SOAgentServiceUtil class.
     */
    public SOAgentServiceUtil(Context context) {

        // The provider shares this context, and the same context registers and unregisters the
        // connectivity receiver.
        mSelloutInfoProvider = new SelloutInfoProvider(context);
        mContext = context;
    }

    /**
     * Parked add-device requests keyed by device id; parking again for the same id replaces the
     * earlier request.
     */
    private HashMap<String, DirRequest> addDeviceMap = new HashMap<String, DirRequest>();

    /**
     * Parked heartbeat requests keyed by device id, with the same replace-on-duplicate rule as
     * addDeviceMap.
     */
    private HashMap<String, DirRequest> deviceHeartBeatMap = new HashMap<String, DirRequest>();

    /**
     * Only ADD_DEVICE and DEVICE_HEART_BEAT requests are parked; any other api type is silently
     * dropped.
     */
    private void addDeviceToMap(DirRequest dirRequest) {
        synchronized (mLock) {

        if (dirRequest.getApiType() == AccessoryUtil.DirApi.ADD_DEVICE) {

            addDeviceMap.put(dirRequest.getDeviceId(), dirRequest);

            DirLog.i(TAG, " addDeviceMap: " + addDeviceMap.toString());

        } else if (dirRequest.getApiType() == AccessoryUtil.DirApi.DEVICE_HEART_BEAT) {

            deviceHeartBeatMap.put(dirRequest.getDeviceId(), dirRequest);

            DirLog.i(TAG, " deviceHeartBeatMap: " + deviceHeartBeatMap.toString());

        }
        }
    }

    /**
     * Adds the task.
     * 
     * @param dirRequest
     *            the request to process
     */
    private void addTask(final DirRequest dirRequest) {

        // A null id is dropped before any worker thread exists; an empty id passes here and is
        // rejected in checkAndProceed.
        if (dirRequest.getDeviceId() == null)
            return;

        synchronized (mLock) {

            // The first task starts the worker thread and creates mHandler on its looper while
            // the lock is held. Every task is posted to the same looper and runs one after another.
            if (mHandler == null) {
                HandlerThread handlerThread = new HandlerThread("Sell Out Service");
                handlerThread.start();
                mHandler = new Handler(handlerThread.getLooper());
            }
            {
                DirLog.i(TAG, "addTask");
                // Posting returns at once, so callers on other threads never wait for the network;
                // the send happens later on the worker looper.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        checkAndProceed(dirRequest);
                    }
                });
            }
        }

    }

    /**
     * Rejects a null or empty id, then queues the request only if the allow check passes.
     * checkAndProceed runs the same check again when the task executes. For example, if two
     * ADD_DEVICE requests for one device are queued, the first success sets the sell-out flag, and
     * the second is then refused at execution time.
     */
    @Override
    public void onDeviceReady(DirRequest dirRequest) {
        synchronized (mLock) {

            if (dirRequest.getDeviceId() == null || dirRequest.getDeviceId().isEmpty()) {
                DirLog.i(TAG, "onDeviceReady::deviceId null or empty.");
                return;
            }

            DirLog.i(TAG, "onDeviceReady::device id="+dirRequest.getDeviceId()+" apiType="+dirRequest.getApiType().toString());

            if (checkToAllowSendingDirRequest(dirRequest.getDeviceId(), dirRequest.getApiType())) {
                addTask(dirRequest);
            } else {
                return;
            }
        }
    }

    /**
     * Runs on the worker thread. Requests with no network or no final registration are parked for
     * the connectivity receiver. A missing band info or a JSONException ends the request without
     * parking it.
     */
    private void checkAndProceed(DirRequest dirRequest) {

        SOAgentService soAgentService;

        BandInfo bandInfo;

        DirLog.i(TAG, "checkAndProceed : " + dirRequest.getDeviceId());

        if (TextUtils.isEmpty(dirRequest.getDeviceId())) {
            DirLog.i(TAG, "checkAndProceed - devicId empty");
            return;
        } else if (!checkToAllowSendingDirRequest(dirRequest.getDeviceId(), dirRequest.getApiType()))
            return;

        if (isInternetAvailable(mContext)) {
            try {

                // Without band info the request is dropped, not parked, so it is not retried when
                // connectivity returns.
                bandInfo = BandInfoManager.getInstance().getBandInfo(dirRequest.getDeviceId());

                if (bandInfo == null) {
                    DirLog.i(TAG, "checkAndProceed() - bandInfo == null");
                    return;
                }

                soAgentService = new SOAgentService(mContext, bandInfo, dirRequest);

                int retry = 0;
                while (retry < MAX_RETRIES) {
                    DirLog.i(TAG, "Retry : " + retry);
                    RestfulClient.Error err = soAgentService.sendAccessoryInfo();

                    DirLog.i(TAG, "sendAccessoryInfo RespCode : " + err.mRespCode);

                    // Response code 1 means the request succeeded
                    if (err.mRespCode == 1) {

                        // On success the parked entry is removed and persisted state is updated
                        // under the lock that the receiver also uses to walk the maps.
                        synchronized (mLock) {
                        if (dirRequest.getApiType() == AccessoryUtil.DirApi.ADD_DEVICE) {

                            if (addDeviceMap.containsKey(dirRequest.getDeviceId())) {

                                addDeviceMap.remove(dirRequest.getDeviceId());

                            }

                            DirLog.i(TAG, " addDeviceMap: " + addDeviceMap.toString());

                            // Setting the flag true makes later ADD_DEVICE checks fail and lets
                            // heartbeat requests through checkToAllowSendingDirRequest.
                            mSelloutInfoProvider.updateSelloutStatus(dirRequest.getDeviceId(), true);

                        }

                        if (dirRequest.getApiType() == AccessoryUtil.DirApi.DEVICE_HEART_BEAT) {

                            if (deviceHeartBeatMap.containsKey(dirRequest.getDeviceId())) {

                                deviceHeartBeatMap.remove(dirRequest.getDeviceId());

                            }

                            DirLog.i(TAG, " deviceHeartBeatMap: " + deviceHeartBeatMap.toString());

                            // Copies the current connection date into the sent timestamp. The
                            // duplicate check then sees equal dates and blocks further heartbeats
                            // until a new connection date is stored.
                            mSelloutInfoProvider.updateAccessorryTimeStamp(
                                    dirRequest.getDeviceId(),
                                    mSelloutInfoProvider.getAccessorryConnectionDateTime(dirRequest.getDeviceId()));

                        }

                        // The receiver stays while other requests are still parked.
                        if (addDeviceMap.isEmpty() && deviceHeartBeatMap.isEmpty()) {
                            unregisterConnReceiver();
                        }
                        }

                        // Runs outside the lock. The heartbeat info is saved to the common
                        // preferences and then used to schedule the next heartbeat alarm.
                        DeviceHeartBeat deviceHeartBeat = soAgentService.getDeviceHeartBeatInfo();

                        mSelloutInfoProvider.updateDeviceHeartBeat(deviceHeartBeat);

                        AccessoryManager.getInstance().setDeviceHeartBeatAlarm(deviceHeartBeat);

                        break;

                    } else {
                        try {
                            Thread.sleep(RETRY_TIMER);
                        } catch (InterruptedException e) {

                            DirLog.e(TAG, "checkAndProceed : " + e.getMessage());
                            // Restores the interrupt status that Thread.sleep cleared when it
                            // threw.
                            Thread.currentThread().interrupt();

                        }
                    }

                    // Example with three failures: retry goes 0, 1, 2 with a sleep after each,
                    // then reaches 3 and the loop ends without a break.
                    retry++;
                }

                // Registration status 1 means the device is registered
                if (soAgentService.getAccessorryInfo().getRegistrationStatus() != 1) {
                    DirLog.i(TAG,
                            "All retries are over or failure. Registering for network change to retry again");
                    // Reached both when every attempt failed and when a response code of 1 still
                    // left the registration status other than 1.
                    addDeviceToMap(dirRequest);
                    registerForInternet();
                }

            } catch (JSONException e) {

                // A JSON failure ends the request here; it is neither retried nor parked.
                DirLog.i(TAG, "JSONException : " + e.getMessage());

                e.printStackTrace();
            }
        } else {

            DirLog.i(TAG, "<<checkSellOutInfoUpdate>> internet is not available.");
            addDeviceToMap(dirRequest);
            registerForInternet();
        }

    }

    /**
     * Returns true only when both stored dates exist and are equal to the millisecond under
     * Date.compareTo. If either is missing it returns false, so a heartbeat is not blocked on that
     * ground.
     */
    private boolean checkDuplicateAccessorryConnectionTimestamp(String deviceId)
    {
        DirLog.i(TAG,"checkDuplicateAccessorryConnectionTimestamp()");

        Date accessorryConnectionDateTime = mSelloutInfoProvider.getAccessorryConnectionDateTime(deviceId);
        Date accessorryTimeStamp = mSelloutInfoProvider.getAccessorryTimeStamp(deviceId);

        if(accessorryTimeStamp != null && accessorryConnectionDateTime != null)
        {
            DirLog.i(TAG,"checkDuplicateAccessorryTimestamp()::accessorryConnectionDateTime:"+ accessorryConnectionDateTime.toString());
            DirLog.i(TAG,"checkDuplicateAccessorryTimestamp()::accessorryTimeStamp :"+ accessorryTimeStamp.toString());

            if(accessorryTimeStamp.compareTo(accessorryConnectionDateTime) == 0)
            {
                return true;
            }
        }
        else
        {
            DirLog.i(TAG,"checkDuplicateAccessorryTimestamp()::accessorryConnectionDateTime or accessorryTimeStamp is null");
        }

        return false;

    }

    /**
     * Checks to allow sending dir request.
     *
     * @return true, if successful
     */
    private boolean checkToAllowSendingDirRequest(String deviceId, AccessoryUtil.DirApi apiType)
    {
        // With the flag set, ADD_DEVICE and any other non-heartbeat type are refused, and a
        // heartbeat passes unless it is a duplicate or more than 28 days old. With the flag clear,
        // only a heartbeat is refused. Example: flag false with ADD_DEVICE gives true; flag true
        // with ADD_DEVICE gives false.
        boolean deviceAddStatus = mSelloutInfoProvider.getSelloutStatus(deviceId);

        DirLog.i(TAG, "checkToAllowSendingDirRequest()::deviceAddStatus=" + deviceAddStatus + " apiType=" + apiType.toString());

        if(deviceAddStatus)
        {
            if(apiType == AccessoryUtil.DirApi.ADD_DEVICE)
            {
                // An ADD_DEVICE for an already added device is still refused, but first it
                // restarts the heartbeat alarm if none is active. It uses the stored heartbeat or
                // a default object.
                boolean isHeartBeatAlarmActive = AccessoryManager.getInstance().isHeartBeatAlarmActive();
                DirLog.i(TAG, "checkToAllowSendingDirRequest()::isHeartBeatAlarmActive=" + isHeartBeatAlarmActive);

                if(!isHeartBeatAlarmActive)
                {
                    DeviceHeartBeat deviceHeartBeat = mSelloutInfoProvider.getDeviceHeartBeat();

                    if(deviceHeartBeat == null) {
                        DirLog.i(TAG, "checkToAllowSendingDirRequest()::dhb null. not found in SP");
                        deviceHeartBeat = new DeviceHeartBeat();
                    }
                    AccessoryManager.getInstance().resetDeviceHeartBeatAlarm(deviceHeartBeat);
                }
            }

            if(apiType != AccessoryUtil.DirApi.DEVICE_HEART_BEAT) {
                DirLog.i(TAG, "checkToAllowSendingDirRequest::Device already added.");
                return false;
            } else { /* Heartbeat request: check two conditions before sending */
                if(checkDuplicateAccessorryConnectionTimestamp(deviceId)) {
                    DirLog.i(TAG,"checkToAllowSendingDirRequest::heartbeat with last accessorry connection/disconection time stamp already sent.");
                    return false;
                }

                if( isSendingTimeExceeds28Days(deviceId)) {

                    DirLog.i(TAG,"checkToAllowSendingDirRequest::Diff between sending timestamp and last accessorry connection timestamp exceeds 28 days.Could not send heartbeat.");
                    return false;
                }
            }
        } else {
            if(apiType == AccessoryUtil.DirApi.DEVICE_HEART_BEAT) {
                DirLog.i(TAG, "checkToAllowSendingDirRequest::Device not added.");
                return false;
            }
        }
        return true;
    }

    /**
     * Counts a connecting network as available, so a send can start before the link is fully up
     * and then fail into the retry loop.
     */
    private boolean isInternetAvailable(Context context) {
        boolean isInternetAvailable = false;

        ConnectivityManager conMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

        if (netInfo != null) {
            isInternetAvailable = netInfo.isConnectedOrConnecting();
        }

        DirLog.i(TAG, "is internet available : " + isInternetAvailable);

        return isInternetAvailable;
    }


    private boolean isSendingTimeExceeds28Days(String deviceId)
    {
        // Date holds an instant, so the GMT calendar gives the same millisecond value as any other
        // zone would.
        Date currentDate = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTime();
        DirLog.i(TAG, "isSendingTimeExceeds28Days()::currentDate=" + currentDate.toString());

        Date accessorryConnectionDateTime = mSelloutInfoProvider.getAccessorryConnectionDateTime(deviceId);

        // With no stored connection date this rule never blocks the heartbeat.
        if(accessorryConnectionDateTime == null) {
            DirLog.i(TAG, "isSendingTimeExceeds28Days()::accessorryConnectionDateTime null");
            return false;
        }

        DirLog.i(TAG, "isSendingTimeExceeds28Days()::accessorryConnectionDateTime :"+ accessorryConnectionDateTime.toString());

        // Taking the absolute value also counts a connection date in the future. The convert step
        // truncates: 28 days 23 h gives 28, which is not over 28, while 29 days gives true.
        long diff = Math.abs(currentDate.getTime() - accessorryConnectionDateTime.getTime());
        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        DirLog.i(TAG, "isSendingTimeExceeds28Days()::diff=" + diffDays);
        return diffDays > 28;
    }

    private BroadcastReceiver createConnReceiver() {
        return new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent != null) {
                    DirLog.i(TAG, "Action : " + intent.getAction());

                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        // Connectivity is checked directly instead of being read from the intent,
                        // so a broadcast about a lost network does nothing.
                        boolean isConnected = isInternetAvailable(mContext);
                        DirLog.i(TAG, "isConnected : " + isConnected + " connectedBtAddress : "
                                + HMApplication.getWearableConnectionMgr().getConnectedBTAddress());

                        if (isConnected) {
                            synchronized (mLock) {

                            // Only devices still in the registered list are replayed; the rest are
                            // dropped when the maps are cleared.
                            List<String> registeredDeviceList = AccessoryUtil.getRegisteredDeviceList(context);

                            //Device Add Type

                            DirLog.i(TAG, " devices to be added. addDeviceMap:" + addDeviceMap.toString());

                            Iterator<Map.Entry<String, DirRequest>> iterator1 = addDeviceMap.entrySet().iterator();

                            while(iterator1.hasNext())
                            {
                                Map.Entry<String,DirRequest> entry = iterator1.next();

                                DirRequest dirRequest = entry.getValue();

                                if (registeredDeviceList.contains(dirRequest.getDeviceId())) {

                                    // synchronized is reentrant, so onDeviceReady takes mLock
                                    // again without blocking. It only posts a task, so the map is
                                    // not changed during the iteration.
                                    onDeviceReady(dirRequest);
                                }
                            }

                            // Cleared whether or not the request was requeued; a replay that fails
                            // again parks itself anew through checkAndProceed.
                            addDeviceMap.clear();

                            //Device Heart Beat Type

                            DirLog.i(TAG, " devices heartbeats to be added. deviceHeartBeatMap:" + deviceHeartBeatMap.toString());

                            Iterator<Map.Entry<String, DirRequest>> iterator2 = deviceHeartBeatMap.entrySet().iterator();

                            while(iterator2.hasNext())
                            {
                                Map.Entry<String,DirRequest> entry = iterator2.next();

                                DirRequest dirRequest = entry.getValue();

                                if (registeredDeviceList.contains(dirRequest.getDeviceId())) {

                                    onDeviceReady(dirRequest);
                                }
                            }

                            deviceHeartBeatMap.clear();
                            }
                        }

                    }
                }
            }
        };
    }

    /**
     * The receiver stays registered across connectivity changes. It is removed only when a
     * successful send leaves both maps empty.
     */
    private void registerForInternet() {
        if (mConnReceiver == null) {
            DirLog.i(TAG, "Registering for internet status change");
            mConnReceiver = createConnReceiver();

            android.content.IntentFilter filter = new android.content.IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);

            // On API 33 and later the overload with an explicit export flag is used; older levels
            // use the two-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mConnReceiver, filter, null, null, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mConnReceiver, filter);
            }
        }
    }

    private void unregisterConnReceiver() {
        DirLog.i(TAG, "unregisterConnReceiver mConneReceiver : " + this.mConnReceiver);

        // Clearing the field lets a later registerForInternet register a fresh receiver.
        if (this.mConnReceiver != null) {
            mContext.unregisterReceiver(this.mConnReceiver);
            this.mConnReceiver = null;
        }
    }

}

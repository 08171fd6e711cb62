/*
 * Process-wide singleton that schedules the repeating device heartbeat alarm and forwards other
 * work to helpers. setDeviceHeartBeatAlarm turns a DeviceHeartBeat into a first firing time and an
 * interval. setHeartBeatAlarm stores both in SelloutInfoProvider, cancels any earlier alarm and
 * sets a repeating RTC_WAKEUP broadcast. The reset methods reschedule from the stored time after a
 * restart, so stored time and the scheduled alarm are kept together. Schedule, cancel and the
 * active check all build the same intent with request code 101, so they refer to one
 * PendingIntent. The other methods delegate to SelloutInfoProvider, AccessoryUtil or
 * SOAgentServiceUtil.
 */
package com.samsung.wearable.hostmanager.dirRequest;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.samsung.wearable.hostmanager.HMApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AccessoryManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AccessoryManager INSTANCE = null;
    private static final String TAG = "AccessoryManager";
    private Context mContext = null;
    private SOAgentServiceUtil soAgentServiceUtil;
    private SelloutInfoProvider infoProvider;

    /**
     * Needs HMApplication's context to be available at first getInstance call; both helpers are
     * built once and share that application context.
     */
    private AccessoryManager() {
        DirLog.i(TAG, "AccessoryManager");
        this.mContext = HMApplication.getAppContext().getApplicationContext();
        soAgentServiceUtil = new SOAgentServiceUtil(mContext);
        infoProvider = new SelloutInfoProvider(mContext);
    }

    /**
     * A fresh intent on each call, but the receiver class and action always match, so
     * PendingIntent lookups with request code 101 find the same entry.
     */
    private Intent getHeartBeatAlarmIntent() {
        Intent intent = new Intent(mContext, DeviceHeartBeatBroadCastReceiver.class);
        intent.setAction(AccessoryConstants.ACTION_SEND_DEVICE_HEARTBEAT_TO_DIR);
        return intent;
    }

    public static AccessoryManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AccessoryManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccessoryManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Any exception is logged and swallowed, so callers get no failure signal. The time and
     * interval are stored before scheduling, so they are saved even if scheduling then throws.
     */
    private void setHeartBeatAlarm(long alarmFiringTime, long alarmIntervalInMs) {
        DirLog.i(TAG, "setHeartBeatAlarm()");
        try {
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // store heartbeat alarm time & interval in sp
                infoProvider.updateNextHeartBeatAlarmTime(alarmFiringTime);
                infoProvider.updateHeartBeatAlarmInterval(alarmIntervalInMs);

                Intent alarmIntent = getHeartBeatAlarmIntent();
                // Extras don't count in PendingIntent matching, so cancel and the active check
                // still match this alarm with intents that lack the extra.
                alarmIntent.putExtra("heartBeatAlarmIntervalInMs", alarmIntervalInMs);
                // Cancelling first ensures only one heartbeat alarm exists after this call.
                cancelHeartBeatAlarm();
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmFiringTime, alarmIntervalInMs, PendingIntent.getBroadcast(mContext, 101, alarmIntent, 0x4000000));
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(alarmFiringTime);
                DirLog.i(TAG, "setHeartBeatAlarm()::Device heartbeat alarm is set to fire on " + calendar.getTime().toString() + " ms=" + alarmFiringTime + " and will repeat on every " + alarmIntervalInMs + " ms.");
            } else {
                DirLog.i(TAG, "setHeartBeatAlarm()::alarmManager null");
            }
        } catch (Exception e) {
            DirLog.i(TAG, "setHeartBeatAlarm()::exception:" + e.getMessage());
        }
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent exists, so
     * nothing is created just to cancel it. Cancelling the PendingIntent as well as the alarm
     * makes isHeartBeatAlarmActive report false afterwards.
     */
    public void cancelHeartBeatAlarm() {
        DirLog.i(TAG, "cancelHeartBeatAlarm()");
        try {
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                Intent deviceHeartBeatIntent = getHeartBeatAlarmIntent();
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 101, deviceHeartBeatIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                    DirLog.i(TAG, "cancelHeartBeatAlarm():heartBeat alarm canceled - FLAG_IMMUTABLE");
                } else {
                    DirLog.i(TAG, "cancelHeartBeatAlarm():No alarm found to cancel");
                }
            } else {
                DirLog.i(TAG, "cancelHeartBeatAlarm():alarmManager null");
            }
        } catch (Exception e) {
            DirLog.i(TAG, "cancelHeartBeatAlarm():exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

    public DeviceHeartBeat getDeviceHeartBeat() {
        return infoProvider.getDeviceHeartBeat();
    }

    public String getDirServerUrl(String deviceId) {
        return AccessoryUtil.getDirServerUrl(mContext, deviceId);
    }

    public long getPreservedPluginVersion() {
        return infoProvider.getPluginVersion();
    }

    /**
     * Reports whether a matching PendingIntent exists, which cancelHeartBeatAlarm removes; an
     * exception leaves it null and gives false.
     */
    public boolean isHeartBeatAlarmActive() {
        DirLog.i(TAG, "isHeartBeatAlarmActive()");
        Intent alarmIntent = getHeartBeatAlarmIntent();
        PendingIntent pendingIntent = null;
        try {
            pendingIntent = PendingIntent.getBroadcast(mContext, 101, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        } catch (Exception e) {
            DirLog.i(TAG, "isHeartBeatAlarmActive():exception:" + e.getMessage());
        }

        return pendingIntent != null;
    }

    /**
     * Reschedules from the stored next firing time, not from now. Example: stored time T, stored
     * interval 0, cycle 7 gives interval 7 × 86400000 = 604800000 ms. If now ≥ T the alarm fires
     * now + 5000 ms, otherwise at T.
     */
    public void resetDeviceHeartBeatAlarm(DeviceHeartBeat dhb) {
        DirLog.i(TAG, "resetDeviceHeartBeatAlarm()");
        if (dhb == null) {
            DirLog.i(TAG, "resetDeviceHeartBeatAlarm():dhb null");
            return;
        }

        // to check if previous alarm was already set so that next alarm can be delayed from previous alarm timing.
        Calendar currentDate = new GregorianCalendar();
        long prevAlarmTime = infoProvider.getNextHeartBeatAlarmTime();
        DirLog.i(TAG, "resetDeviceHeartBeatAlarm():next heartbeat alarm time in ms : " + prevAlarmTime);
        // With no stored time the schedule is computed fresh from the heartbeat data.
        if (prevAlarmTime <= 0) { //no preserved alarm time found in sp
            setDeviceHeartBeatAlarm(dhb);
        } else {
            long prevAlarmInterval = infoProvider.getHeartBeatAlarmInterval();
            DirLog.i(TAG, "resetDeviceHeartBeatAlarm():heartbeat alarm interval in ms : " + prevAlarmInterval);
            if (prevAlarmInterval <= 0) {
                prevAlarmInterval = 86400000L * dhb.cycle;
            }

            long currentTimeInMs = currentDate.getTimeInMillis();
            DirLog.i(TAG, "resetDeviceHeartBeatAlarm():current time in ms : " + currentTimeInMs);
            // Equality counts as overdue, so an alarm stored for exactly now is moved 5 s ahead.
            if (currentTimeInMs >= prevAlarmTime) {
                DirLog.i(TAG, "resetDeviceHeartBeatAlarm():current time has gone ahead of next alarm time. So resetting heartbeat alarm on current time.");
                prevAlarmTime = currentTimeInMs + 5000L; // 5sec delay
            } else {
                DirLog.i(TAG, "resetDeviceHeartBeatAlarm():current time is behind of next alarm time. So resetting heartbeat alarm on next preserved alarm time.");
            }
            setHeartBeatAlarm(prevAlarmTime, prevAlarmInterval);
        }

    }

    /**
     * With no stored heartbeat data the alarm is cancelled instead, so no alarm outlives its data.
     */
    public void resetHearBeatAlarm() {
        DirLog.i(TAG, "resetHearBeatAlarm()");
        DeviceHeartBeat dhb = infoProvider.getDeviceHeartBeat();
        if (dhb == null) {
            DirLog.i(TAG, "resetHearBeatAlarm()::dhb null.device heartbeat data not found in sp");
            cancelHeartBeatAlarm();
        } else {
            resetDeviceHeartBeatAlarm(dhb);
        }
    }

    /**
     * Clears stored sell-out data for the device and then stops the heartbeat alarm.
     */
    public void resetSellOutData(String deviceId) {
        infoProvider.resetSellOutData(deviceId);
        cancelHeartBeatAlarm();
    }

    public void sendDirRequest(DirRequest dir) {
        DirLog.i(TAG, "sendDirRequest()");
        soAgentServiceUtil.onDeviceReady(dir);
    }

    /**
     * timeRangeTo and timeRangeFrom must be non-null, because isEmpty is called on them.
     */
    public void setDeviceHeartBeatAlarm(DeviceHeartBeat dhb) {
        DirLog.i(TAG, "setDeviceHeartBeatAlarm()");
        if (dhb == null) {
            DirLog.i(TAG, "setDeviceHeartBeatAlarm()::dhb null. No heartbeat data received from server.");
            return;
        }

        long alarmFiringTime = 0;
        long alarmIntervalInMs = 0;

        // If either end of the range is empty, the first alarm is cycle days ahead by calendar
        // date and the interval is cycle × 86400000 ms. Example: cycle 3 gives an interval of
        // 259200000 ms. With cycle 0 the first firing time is now and the interval is 0.
        if (dhb.timeRangeTo.isEmpty() || dhb.timeRangeFrom.isEmpty()) {

            DirLog.i(TAG, "setDeviceHeartBeatAlarm()::No time range value received from server.");
            Calendar calendar = new GregorianCalendar();
            int daysInFuture = dhb.cycle;
            calendar.add(Calendar.DAY_OF_MONTH, daysInFuture);
            alarmFiringTime = calendar.getTimeInMillis();
            alarmIntervalInMs = daysInFuture * 86400000L;
        } else {
            // When both range ends are given, AccessoryUtil computes the first time and the
            // interval.
            Pair<Long, Long> alarm = AccessoryUtil.getNextHeartBeatAlarmTimeAndIntervalInMs(dhb);
            alarmFiringTime = alarm.first;
            alarmIntervalInMs = alarm.second;
        }

        setHeartBeatAlarm(alarmFiringTime, alarmIntervalInMs);
    }

    public void updateAccessorryConnectionDateTime(String peerId, Date sellOutTime) {
        infoProvider.updateAccessorryConnectionDateTime(peerId, sellOutTime);
    }

    /**
     * Only stores the value; the scheduled alarm is not changed until a later reset reads it.
     */
    public void updateNextHeartBeatAlarmTime(long heartBeatAlarmTime) {
        infoProvider.updateNextHeartBeatAlarmTime(heartBeatAlarmTime);
    }

    public void updatePluginVersion(Long pluginVersion) {
        infoProvider.updatePluginVersion(pluginVersion);
    }
}

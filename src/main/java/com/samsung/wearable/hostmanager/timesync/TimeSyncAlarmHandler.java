/*
 * Schedules a daily repeating broadcast to TimeSyncReceiver through AlarmManager. One lazily
 * created instance holds the context used for the intent, the PendingIntent and the alarm service.
 * Callers get that instance from getInstance and then call addTimeSyncAlarm.
 */
package com.samsung.wearable.hostmanager.timesync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.log.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeSyncAlarmHandler {

    private final static String TAG = TimeSyncAlarmHandler.class.getSimpleName();
    private Context mContext;
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile TimeSyncAlarmHandler mInstance = null;

    private TimeSyncAlarmHandler(Context context) {
        mContext = FileEncryptionUtils.getEncryptionContext(context);
    }

    /**
     * The context from the first call is kept, and later calls return the same instance and ignore
     * their argument.
     */
    public static TimeSyncAlarmHandler getInstance(Context context) {
        if (mInstance == null) {
            synchronized (TimeSyncAlarmHandler.class) {
                if (mInstance == null) {
                    mInstance = new TimeSyncAlarmHandler(context);
                }
            }
        }
        return mInstance;
    }

    public void addTimeSyncAlarm() {
        Log.d(TAG, "addAlarm");
        Intent intent = new Intent(mContext, TimeSyncReceiver.class);
        intent.setAction("com.samsung.android.modenplugin.ACTION_TIME_SYNC_WITH_MODEN");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call, so
        // calling again replaces the earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Midnight of today has already passed, so AlarmManager delivers the first broadcast at
        // once and then every 86,400,000 ms (24*60*60*1000). RTC does not wake the device, so a
        // trigger that falls during sleep waits until the device wakes.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        Log.d(TAG, "Setting alarm for: "+ simpleDateFormat.format(calendar.getTime()));
        // Repeats once a day, starting at midnight of the current day
        alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), 24*60*60*1000, pendingIntent);
    }

}

/*
 * Builds and broadcasts the intents that report alarm add, delete and dismiss outcomes, using the
 * application context from HMApplication. For a successful add, calculateTimeFromNow works out the
 * time left until the alarm rings. It compares the alarm's hour, minute, date day and repeat bit
 * mask with the current clock and reports the result as day, hour and minute extras.
 */
package com.samsung.wearable.hostmanager.bandalarm.util;

import android.content.Intent;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.bandalarm.log.BALog;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BandAlarmUIUpdater {

    public static final String ACTION_ADD_ALARM_NOTIFICATION = "android.intent.hostmanager.action.ALARM_ADD_NOTIFICATION";

    public static final String EXTRA_SUCCESS = "success";

    public static final String EXTRA_ADD_ALARM_ALREADY_SET = "already_set";

    public static final String EXTRA_ADD_ALARM_AFTER_DAY = "after_day";

    public static final String EXTRA_ADD_ALARM_AFTER_HOUR = "after_hour";

    public static final String EXTRA_ADD_ALARM_AFTER_MIN = "after_min";

    public static final String EXTRA_ALARM_ID = "alarm_id";

    public static final String ACTION_DELETE_ALARM_NOTIFICATION = "android.intent.hostmanager.action.ALARM_DELETE_NOTIFICATION";

    public static final String ACTION_DISMISS_ALARM_NOTIFICATION = "android.intent.hostmanager.action.ALARM_DISMISS_NOTIFICATION";

    private static final String TAG = "BandAlarmUIUpdater";

    private static void calculateTimeFromNow(Intent intent, BandAlarm alarm) {
        BALog.i(TAG, "calculateTimeFromNow() - Alarm: " + alarm);
        Calendar currentTime = new GregorianCalendar();
        BALog.i(TAG, "calculateTimeFromNow() - current time:");
        BALog.i(TAG, "DAY_OF_MONTH: " + currentTime.get(Calendar.DAY_OF_MONTH));
        BALog.i(TAG, "HOUR_OF_DAY: " + currentTime.get(Calendar.HOUR_OF_DAY));
        BALog.i(TAG, "MINUTE: " + currentTime.get(Calendar.MINUTE));
        BALog.i(TAG, "DAY_OF_WEEK: " + currentTime.get(Calendar.DAY_OF_WEEK));

        int afterDay = 0;
        int afterHour = alarm.getAlarmTimeHr() - currentTime.get(Calendar.HOUR_OF_DAY);
        int afterMin = alarm.getAlarmTimeMin() - currentTime.get(Calendar.MINUTE);
        // The hour and minute differences come first, and an hour is borrowed when minutes go
        // negative. For example, an alarm at 7:05 with the clock at 9:30 gives afterMin 35 and
        // afterHour -3.
        if (afterMin < 0) {
            afterMin = 60 + afterMin;
            afterHour = afterHour - 1;
        }

        // a repeat value of 0 means the alarm does not repeat
        if (alarm.getRepeatVal() == 0) {
            if (alarm.getAlarmDateDay() == currentTime.get(Calendar.DAY_OF_MONTH)) {
                // A one-time alarm on today's day of month with a negative hour has already
                // passed, so zero hours and minutes are reported.
                if (afterHour < 0) {
                    afterMin = afterHour = 0;
                }
            } else {
                // On a different day, a negative hour wraps by 24, so -3 becomes 21. A
                // non-negative hour adds one day instead.
                if (afterHour < 0) {
                    afterHour = 24 + afterHour;
                } else {
                    afterDay = 1;
                }
            }
        } else {
            // day index with Sunday as 0
            int currentDay = (currentTime.get(Calendar.DAY_OF_WEEK) + 6) % 7;
            // repeat flags from Sunday to Saturday
            int flags[] = {
                    64,
                    32,
                    16,
                    8,
                    4,
                    2,
                    1
            };
            // flagNum counts days ahead to the next selected weekday. It starts at 1 when today's
            // time has passed, so today is skipped. On a Wednesday, DAY_OF_WEEK 4 gives (4+6)%7 =
            // 3, and flags[3] is 8.
            int flagNum = 0;
            if (afterHour < 0) {
                flagNum = 1;
            }
            // Walks forward day by day, wrapping modulo 7, until it reaches a weekday whose bit is
            // set in the repeat value.
            while ((alarm.getRepeatVal() & flags[(currentDay + flagNum) % 7]) == 0) {
                flagNum = flagNum + 1;
            }
            // Wrapping the hour by 24 already covers one day, so flagNum drops by one. For an
            // alarm at 7:05 repeating on Thursday, with the clock at Wednesday 9:30: flagNum stops
            // at 1 on flags[4] = 4, then afterHour becomes 21 and flagNum 0, giving 0 days, 21
            // hours and 35 minutes.
            if (afterHour < 0) {
                afterHour = 24 + afterHour;
                flagNum = flagNum - 1;
            }
            // A repeating alarm due exactly now is counted toward its next matching day, so the
            // search restarts from tomorrow.
            if (flagNum == 0 && afterHour == 0 && afterMin == 0) {
                flagNum = 1;
                while ((alarm.getRepeatVal() & flags[(currentDay + flagNum) % 7]) == 0) {
                    flagNum = flagNum + 1;
                }
            }
            afterDay = flagNum;
        }

        intent.putExtra(EXTRA_ADD_ALARM_AFTER_DAY, afterDay);
        intent.putExtra(EXTRA_ADD_ALARM_AFTER_HOUR, afterHour);
        intent.putExtra(EXTRA_ADD_ALARM_AFTER_MIN, afterMin);
    }

    public static void notifyAdd(BandAlarm alarm, boolean isAlreadySet) {
        Intent intent = new Intent(ACTION_ADD_ALARM_NOTIFICATION);
        // The success flag is always sent. The id, the already-set flag and the time-left extras
        // are added only when it is true.
        intent.putExtra(EXTRA_SUCCESS, alarm.isSuccess());
        if (alarm.isSuccess()) {
            intent.putExtra(EXTRA_ADD_ALARM_ALREADY_SET, isAlreadySet);
            intent.putExtra(EXTRA_ALARM_ID, alarm.getAlarmId());
            calculateTimeFromNow(intent, alarm);
        }
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent);
    }

    /**
     * Carries only the success flag. No alarm id is attached.
     */
    public static void notifyDelete(boolean success) {
        Intent intent = new Intent(ACTION_DELETE_ALARM_NOTIFICATION);
        intent.putExtra(EXTRA_SUCCESS, success);
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent);
    }

    /**
     * Carries only the alarm id, with no success flag.
     */
    public static void notifyDismiss(int alarmID) {
        Intent intent = new Intent(ACTION_DISMISS_ALARM_NOTIFICATION);
        intent.putExtra(EXTRA_ALARM_ID, alarmID);
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent);
    }
}

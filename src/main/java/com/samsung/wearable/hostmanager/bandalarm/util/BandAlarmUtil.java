package com.samsung.wearable.hostmanager.bandalarm.util;

import android.database.sqlite.SQLiteDatabase;

import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.bandalarm.log.BALog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The Class BandAlarmUtil is used to check and validate Band Alarm date etc..
 */
public class BandAlarmUtil {

    private static final String TAG = BandAlarmUtil.class.getSimpleName();

    /**
     * This method is to check if the user has entered an date in the alarm which
     * has already passed.If yes set it to the nearest future date
     * corresponding to the entered alarm timing.<br>
     * <b>Note:</b>if is time is less than current time or equal to current time
     * it will be set for tomorrow; e.g. if alarm is set for today say 2:10 am
     * and current time is 2:11 am then alarm date will be set to next day 2:10
     * am.
     * 
     * @param alarm Alarm in which date to be set and check.
     */
    public static void checkAndUpdateDateToNearestFuture(BandAlarm alarm) {
        // check if we need to reset the date to future or is already in future
        GregorianCalendar currentTime = new GregorianCalendar();
        // Seconds are cleared so the alarm is compared at whole-minute precision.
        currentTime.set(Calendar.SECOND, 0);
        long currentTimeInMilis = currentTime.getTimeInMillis();
        // The time of the user's action is recorded for every alarm, before repeating alarms
        // return early.
        alarm.setUserActionTimeHr(currentTime.get(Calendar.HOUR_OF_DAY));
        alarm.setUserActionTimeMin(currentTime.get(Calendar.MINUTE));
        // repeating alarms keep their date values
        if (alarm.getRepeatVal() != 0) {
            return;
        } else {
            // alarm date is if its set for current for some past date, and
            // need to reset to nearest future
            GregorianCalendar alarmTime = new GregorianCalendar();
            alarmTime.set(0, 0, 0, alarm.getAlarmTimeHr(), alarm.getAlarmTimeMin());
            alarmTime.set(Calendar.SECOND, 0);
            long alarmTimeInMilis = alarmTime.getTimeInMillis();
            if (alarmTimeInMilis <= currentTimeInMilis) {
                // Compares time of day only, in minutes after midnight. Example: alarm 2:10 is
                // 130, now 2:11 is 131, so the date moves to tomorrow. An equal value also moves
                // to tomorrow.
                int alarmTotalMin = alarm.getAlarmTimeHr() * 60 + alarm.getAlarmTimeMin();
                int currrntTotalMin = currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE);
                if (alarmTotalMin <= currrntTotalMin) {
                    currentTime.add(Calendar.DAY_OF_MONTH, 1);
                }
                alarm.setAlarmDateDay(currentTime.get(Calendar.DAY_OF_MONTH));
                // Calendar months start at 0, but the alarm stores them from 1.
                alarm.setAlarmDateMonth(currentTime.get(Calendar.MONTH) + 1);
                alarm.setAlarmDateYear(currentTime.get(Calendar.YEAR));
            }
        }
    }

    /**
     * Updates the alarm date to the nearest future date and then moves it back
     * by one day.
     * 
     * @param bandAlarm Alarm whose date to be checked.
     */
    public static void checkAndUpdateDateToNearestPast(BandAlarm bandAlarm) {
        // Repeating alarms keep their stored date, so only one-shot alarms move forward first.
        // Example: alarm 2:10 at 2:11 on the 5th goes forward to the 6th, then back to the 5th.
        BandAlarmUtil.checkAndUpdateDateToNearestFuture(bandAlarm);
        GregorianCalendar alarmTime = new GregorianCalendar();
        // the stored month is 1-based, Calendar months are 0-based
        alarmTime.set(bandAlarm.getAlarmDateYear(), bandAlarm.getAlarmDateMonth() - 1, bandAlarm.getAlarmDateDay(),
                bandAlarm.getAlarmTimeHr(), bandAlarm.getAlarmTimeMin());
        // Calendar handles month and year rollover, so 1 March goes back to the last day of
        // February.
        alarmTime.add(Calendar.DAY_OF_MONTH, -1);
        bandAlarm.setAlarmDateDay(alarmTime.get(Calendar.DAY_OF_MONTH));
        bandAlarm.setAlarmDateMonth(alarmTime.get(Calendar.MONTH) + 1);
        bandAlarm.setAlarmDateYear(alarmTime.get(Calendar.YEAR));
    }

    /**
     * Check Invalid database version by comparing the version of the database
     * to restore with the current database version.
     *
     * @param restoreDBName path of the database to restore
     * @return true, if the database to restore has a newer version than the
     *         current one
     */
    public static boolean checkInvalidDatabaseVersion(String restoreDBName) {
        int currentDBVersion = 1;
        int restoreDBVersion = getDataBaseVersion(restoreDBName);
        BALog.i(TAG, "checkInvalidDatabaseVersion() - restoreDBVersion: " + restoreDBVersion + ", currentDBVersion: "
                + currentDBVersion);
        // A failed read gives -1, so a database that cannot be opened is never reported as newer.
        if (restoreDBVersion > currentDBVersion) {
            BALog.i(TAG, "checkInvalidDatabaseVersion() - Database manager version is lower");
            return true;
        }
        return false;
    }

    /**
     * Gets the data base version.
     * 
     * @param dbPath path of database.
     * @return the data base version of the database at the given <b>
     *         dbPath<b/>> ,return -1 in the case of exception.
     */
    private static int getDataBaseVersion(String dbPath) {
        int versionNumber = -1;
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            versionNumber = db.getVersion();
            db.close();
        } catch (Exception e) {
            BALog.e(TAG, "exception in getDataBaseVersion()", e);
        }
        BALog.i(TAG, "getDataBaseVersion() - " + dbPath + ",  version: " + versionNumber);
        return versionNumber;
    }

    /**
     * This method is to update Repeat Value as per individual day selection
     * values.<br>
     * It create integer value as : <b>sun mon tue wed thu fri sat</b>, from
     * the highest bit (64) to the lowest bit (1).
     * 
     * @param alarm Alarm whose repeation day to update.
     */
    public static void updateRepeatValAsperDaysSelected(BandAlarm alarm) {
        // Example: Monday and Friday give 32 | 2 = 34. With no day selected the value is 0, which
        // the rest of the code treats as a one-shot alarm.
        int repeaValue = 0;
        if (alarm.isRepeatSun()) {
            repeaValue = repeaValue | 64;
        }
        if (alarm.isRepeatMon()) {
            repeaValue = repeaValue | 32;
        }
        if (alarm.isRepeatTue()) {
            repeaValue = repeaValue | 16;
        }
        if (alarm.isRepeatWed()) {
            repeaValue = repeaValue | 8;
        }
        if (alarm.isRepeatThu()) {
            repeaValue = repeaValue | 4;
        }
        if (alarm.isRepeatFri()) {
            repeaValue = repeaValue | 2;
        }
        if (alarm.isRepeatSat()) {
            repeaValue = repeaValue | 1;
        }
        alarm.setRepeatVal(repeaValue);
    }
}

/*
 * Integer codes for the alarm database version and for the steps of a restore that starts by
 * deleting every alarm on the band.
 */
package com.samsung.wearable.hostmanager.bandalarm.define;

/**
 * BandAlarmConstants class contains constants used in BandAlarm
 */
public class BandAlarmConstants {
    public static final int DATABASE_VERSION = 1;
    /**
     * Restore progress runs from 0, when no restore is under way, up to 4.
     */
    public static final int RESTORE_NOT_IN_PROGRESS = 0;
    public static final int RESTORE_STARTED = 1;
    public static final int RESTORE_DELTE_ALL_ALARM_SENT = 2;
    public static final int RESTORE_DELTE_ALL_ALARM_FAILED = 3;
    public static final int RESTORE_DELTE_ALL_ALARM_SUCCESS = 4;
}

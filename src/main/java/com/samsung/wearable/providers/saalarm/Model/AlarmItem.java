/*
 * Holds one alarm's settings and snooze state as a read-only record: values are set once through a
 * constructor and read back through getters, and toString gives a bracketed, line-per-field dump
 * for logging.
 */
package com.samsung.wearable.providers.saalarm.Model;

public class AlarmItem {

    /**
     * Every numeric field defaults to -1 and the name to an empty string, so an item built with
     * the no-argument constructor reads as all -1 values.
     */
    private int alarmId = -1;
    private String alarmname = "";
    private int alarmTime = -1;
    private int alarmSnz = -1;
    private Long alertTime = -1L;
    private int snzRepeat = -1;
    private int snzduration = -1;
    private int snzCount = -1;
    private Long currentTime;

    /**
     * Field initializers run before this body, so alertTime is already -1L here and currentTime
     * becomes -1L too, not null.
     */
    public AlarmItem(){
        this.currentTime = alertTime;
    }

    /**
     * Arguments are stored as given with no checks; the two Long parameters may be null, which
     * toString then prints as "null". The parameter order puts snzduration before snzRepeat.
     */
    public AlarmItem(int alarmId, String alarmname, int alarmTime, int alarmSnz, Long alertTime, int snzduration,
                     int snzRepeat, int snzCount,Long currentTime) {
        this.alarmId = alarmId;
        this.alarmname = alarmname;
        this.alarmTime = alarmTime;
        this.alarmSnz = alarmSnz;
        this.alertTime = alertTime;
        this.snzduration = snzduration;
        this.snzRepeat = snzRepeat;
        this.snzCount = snzCount;
        this.currentTime = currentTime;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public int getAlarmSnz() {
        return alarmSnz;
    }

    public int getAlarmTime() {
        return alarmTime;
    }

    public String getAlarmname() {
        return alarmname;
    }

    public Long getAlertTime() {
        return alertTime;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public int getSnzCount() {
        return snzCount;
    }

    public int getSnzRepeat() {
        return snzRepeat;
    }

    public int getSnzduration() {
        return snzduration;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<---------AlarmItem----------->");
        sb.append("\nalarmId: [ " + this.alarmId + " ]" );
        sb.append("\nalarmname: [ " + this.alarmname + " ]");
        sb.append("\nalarmTime: [ " + this.alarmTime + " ]");
        sb.append("\nalarmSnz: [ " + this.alarmSnz + " ]");
        sb.append("\nalertTime: [ " + this.alertTime + " ]");
        sb.append("\nsnzduration: [ " + this.snzduration + " ]");
        sb.append("\nsnzRepeat: [ " + this.snzRepeat + " ]");
        sb.append("\nsnzCount: [ " + this.snzCount + " ]");
        sb.append("\ncurrentTime: [ " + this.currentTime + " ]");
        sb.append("\n_____________________________________________________");
        return sb.toString();
    }

}

/*
 * Parcelable alarm record holding an ID, hour and minute, an active flag, repeat days, a success
 * flag, a calendar date and a user action time. Repeat days are stored twice: as seven booleans
 * and as the packed int repeatVal. Only setRepeatValWithDays updates both from one value;
 * setRepeatVal and the per-day setters each change just one side. Ints default to -1 and booleans
 * to false until set. writeToParcel and readFromParcel walk the same fixed sequence of ints and
 * bytes, which the Parcel constructor and CREATOR depend on.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class BandAlarm implements Parcelable {


    public static final Parcelable.Creator<BandAlarm> CREATOR = new Parcelable.Creator<BandAlarm>() {
        public BandAlarm createFromParcel(Parcel in) {
            return new BandAlarm(in);
        }

        public BandAlarm[] newArray(int size) {
            return new BandAlarm[size];
        }

    };
    /**
     * Each int field keeps -1 when it has never been set or read from a parcel.
     */
    private int alarmId = -1;
    private int alarmTimeHr = -1;
    private int alarmTimeMin = -1;
    private boolean alarmActive = false;

    /**
     * Day of the week bits: Sun: 0100 0000 Mon: 0010 0000 Tue: 0001
     * 0000 Wed: 0000 1000 Thu: 0000 0100 Fri: 0000 0010 Sat: 0000 0001
     */
    private boolean repeatSun = false;
    private boolean repeatMon = false;
    private boolean repeatTue = false;
    private boolean repeatWed = false;
    private boolean repeatThu = false;
    private boolean repeatFri = false;
    private boolean repeatSat = false;
    /**
     * Days of the week can be combined e.g. to have a recurring alarm on Sat
     * and Sun (01000001 = 65)
     */
    private int repeatVal = 0;
    private boolean success = false;

    private int alarmDateDay = -1;
    private int alarmDateMonth = -1;
    private int alarmDateYear = -1;

    private int userActionTimeHr = -1;
    private int userActionTimeMin = -1;

    /**
     * Leaves every field at its default: ints at -1, flags false, repeatVal 0.
     */
    public BandAlarm() {

    }

    /**
     * Same as building an empty instance and then calling readFromParcel.
     */
    public BandAlarm(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public int getAlarmDateDay() {
        return alarmDateDay;
    }

    public int getAlarmDateMonth() {
        return alarmDateMonth;
    }

    public int getAlarmDateYear() {
        return alarmDateYear;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public int getAlarmTimeHr() {
        return alarmTimeHr;
    }

    public int getAlarmTimeMin() {
        return alarmTimeMin;
    }

    /**
     * Returns the packed int as it was last set; it is never recomputed from the per-day flags.
     */
    public int getRepeatVal() {

        return repeatVal;
    }

    public int getUserActionTimeHr() {
        return userActionTimeHr;
    }

    public int getUserActionTimeMin() {
        return userActionTimeMin;
    }

    public boolean isAlarmActive() {
        return alarmActive;
    }

    public boolean isRepeatFri() {
        return repeatFri;
    }

    public boolean isRepeatMon() {
        return repeatMon;
    }

    public boolean isRepeatSat() {
        return repeatSat;
    }

    public boolean isRepeatSun() {
        return repeatSun;
    }

    public boolean isRepeatThu() {
        return repeatThu;
    }

    public boolean isRepeatTue() {
        return repeatTue;
    }

    public boolean isRepeatWed() {
        return repeatWed;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Each boolean arrives as one byte and only 1 counts as true, so any other byte reads as
     * false. Read order is id, hour, minute, active, Sunday through Saturday, repeatVal, success,
     * day, month, year, user hour, user minute.
     */
    public void readFromParcel(Parcel in) {
        alarmId = in.readInt();
        alarmTimeHr = in.readInt();
        alarmTimeMin = in.readInt();
        alarmActive = in.readByte() == 1;
        repeatSun = in.readByte() == 1;
        repeatMon = in.readByte() == 1;
        repeatTue = in.readByte() == 1;
        repeatWed = in.readByte() == 1;
        repeatThu = in.readByte() == 1;
        repeatFri = in.readByte() == 1;
        repeatSat = in.readByte() == 1;
        repeatVal = in.readInt();
        success = in.readByte() == 1;
        alarmDateDay = in.readInt();
        alarmDateMonth = in.readInt();
        alarmDateYear = in.readInt();

        userActionTimeHr = in.readInt();
        userActionTimeMin = in.readInt();
    }

    public void setAlarmActive(boolean alarmActive) {
        this.alarmActive = alarmActive;
    }

    public void setAlarmDateDay(int alarmDateDay) {
        this.alarmDateDay = alarmDateDay;
    }

    public void setAlarmDateMonth(int alarmDateMonth) {
        this.alarmDateMonth = alarmDateMonth;
    }

    public void setAlarmDateYear(int alarmDateYear) {
        this.alarmDateYear = alarmDateYear;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmTimeHr(int alarmTimeHr) {
        this.alarmTimeHr = alarmTimeHr;
    }

    public void setAlarmTimeMin(int alarmTimeMin) {
        this.alarmTimeMin = alarmTimeMin;
    }

    public void setRepeatFri(boolean repeatFri) {
        this.repeatFri = repeatFri;
    }

    public void setRepeatMon(boolean repeatMon) {
        this.repeatMon = repeatMon;
    }

    public void setRepeatSat(boolean repeatSat) {
        this.repeatSat = repeatSat;
    }

    public void setRepeatSun(boolean repeatSun) {
        this.repeatSun = repeatSun;
    }

    public void setRepeatThu(boolean repeatThu) {
        this.repeatThu = repeatThu;
    }

    public void setRepeatTue(boolean repeatTue) {
        this.repeatTue = repeatTue;
    }

    /**
     * Stores only the packed value; the seven day flags keep whatever they held before.
     */
    public void setRepeatVal(int repeatVal) {
        this.repeatVal = repeatVal;
    }

    /**
     * Decodes the packed bits into the day flags, from bit 6 for Sunday down to bit 0 for
     * Saturday. Higher bits stay in repeatVal but map to no day. For example, 65 (0x41) sets
     * Sunday and Saturday true and the other five days false.
     */
    public void setRepeatValWithDays(int repeatVal) {
        this.repeatVal = repeatVal;
        this.repeatSun = (repeatVal & 0x40) > 0;
        this.repeatMon = (repeatVal & 0x20) > 0;
        this.repeatTue = (repeatVal & 0x10) > 0;
        this.repeatWed = (repeatVal & 0x08) > 0;
        this.repeatThu = (repeatVal & 0x04) > 0;
        this.repeatFri = (repeatVal & 0x02) > 0;
        this.repeatSat = (repeatVal & 0x01) > 0;
    }

    public void setRepeatWed(boolean repeatWed) {
        this.repeatWed = repeatWed;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUserActionTimeHr(int userActionTimeHr) {
        this.userActionTimeHr = userActionTimeHr;
    }

    public void setUserActionTimeMin(int userActionTimeMin) {
        this.userActionTimeMin = userActionTimeMin;
    }

    @Override
    public String toString() {
        // Prints the date as day/month/year and leaves out the individual day flags and the
        // success flag.
        StringBuffer sb = new StringBuffer();
        sb.append("BandAlarm ---> ");
        sb.append(" alarmId: [" + alarmId + "]");
        sb.append(" | alarmTime: " + alarmTimeHr + ":" + alarmTimeMin);
        sb.append(" | alarmDate: " + alarmDateDay + "/"
                + alarmDateMonth + "/" + alarmDateYear);
        sb.append(" | alarmActive: " + alarmActive);
        sb.append(" | repeatVal: " + repeatVal);
        sb.append(" | userActionTime: " + userActionTimeHr + ":"
                + userActionTimeMin);
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Must mirror readFromParcel field for field; booleans are written as the byte 1 or 0.
        out.writeInt(alarmId);
        out.writeInt(alarmTimeHr);
        out.writeInt(alarmTimeMin);
        out.writeByte((byte) (alarmActive ? 1 : 0));
        out.writeByte((byte) (repeatSun ? 1 : 0));
        out.writeByte((byte) (repeatMon ? 1 : 0));
        out.writeByte((byte) (repeatTue ? 1 : 0));
        out.writeByte((byte) (repeatWed ? 1 : 0));
        out.writeByte((byte) (repeatThu ? 1 : 0));
        out.writeByte((byte) (repeatFri ? 1 : 0));
        out.writeByte((byte) (repeatSat ? 1 : 0));
        out.writeInt(repeatVal);
        out.writeByte((byte) (success ? 1 : 0));
        out.writeInt(alarmDateDay);
        out.writeInt(alarmDateMonth);
        out.writeInt(alarmDateYear);
        out.writeInt(userActionTimeHr);
        out.writeInt(userActionTimeMin);
    }
}

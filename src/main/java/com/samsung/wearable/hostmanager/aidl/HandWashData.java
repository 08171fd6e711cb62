/*
 * Holds one hand-wash reminder setting: an enabled flag, a start and end time of day in hours and
 * minutes, and a repeat interval in minutes, and lets it cross process boundaries as an Android
 * Parcelable. writeToParcel and readFromParcel must keep the same field order, and the CREATOR
 * rebuilds instances through the Parcel constructor, which calls readFromParcel. compare,
 * isStartEqualToEnd, isStartGTEEnd and getEndStartTimeDifference let callers check a window or
 * detect a changed setting.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class HandWashData implements Parcelable {
    /**
     * Android requires this public static CREATOR to unparcel the type; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Creator<HandWashData> CREATOR = new Creator<HandWashData>() {
        @Override
        public HandWashData createFromParcel(Parcel parcel) {
            return new HandWashData(parcel);
        }

        @Override
        public HandWashData[] newArray(int parcelableArraySize) {
            return new HandWashData[parcelableArraySize];
        }
    };
    private static final String TAG = "HandWashData";
    private int endHours;
    private int endMinutes;
    private boolean handWashEnabled;
    private int intervalMinutes;
    private int startHours;
    private int startMinutes;

    /**
     * Defaults give a window from 8:00 to 20:00 with a reminder every 120 minutes; only the
     * enabled flag comes from the caller.
     */
    public HandWashData(boolean handWashOnOff) {
        handWashEnabled = handWashOnOff;
        startHours = 8;
        startMinutes = 0;
        endHours = 20;
        endMinutes = 0;
        intervalMinutes = 120;
    }

    /**
     * With a null source the method logs and returns, leaving every field at its Java default:
     * disabled, all times and the interval 0.
     */
    public HandWashData(HandWashData handWashData) {
        if (handWashData != null) {
            handWashEnabled = handWashData.isHandWashEnabled();
            startHours = handWashData.getStartHours();
            startMinutes = handWashData.getStartMinutes();
            endHours = handWashData.getEndHours();
            endMinutes = handWashData.getEndMinutes();
            intervalMinutes = handWashData.getIntervalMinutes();
            return;
        }
        Log.d(TAG, "handWashData is null");
    }

    public HandWashData(boolean handWashEnabled, int startHours, int startMinutes, int endHours, int endMinutes, int intervalMinutes) {
        this.handWashEnabled = handWashEnabled;
        this.startHours = startHours;
        this.startMinutes = startMinutes;
        this.endHours = endHours;
        this.endMinutes = endMinutes;
        this.intervalMinutes = intervalMinutes;
    }

    public HandWashData(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Returns true when both sides are disabled, whatever their times; e.g. two disabled objects
     * with windows 8:00-20:00 and 9:00-21:00 still match. Only when both are enabled are all five
     * time fields compared.
     */
    public boolean compare(HandWashData handWashData) {
        Log.d(TAG, "compare: ");
        if (handWashData == null) {
            Log.d(TAG, "compare: got null to compare!");
            return false;
        }

        if (handWashEnabled != handWashData.isHandWashEnabled()) {
            Log.d(TAG, "compare: enabled does not match");
            return false;
        }

        if (!handWashEnabled && !handWashData.isHandWashEnabled()) {
            Log.d(TAG, "compare: both are disabled");
            return true;
        }

        return (startHours == handWashData.getStartHours()) &&
                (startMinutes == handWashData.getStartMinutes()) &&
                (endHours == handWashData.getEndHours()) &&
                (endMinutes == handWashData.getEndMinutes()) &&
                (intervalMinutes == handWashData.getIntervalMinutes());
    }

    @Override
    public int describeContents() {
    	return 0;
    }

    public int getEndHours() {
        return endHours;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    /**
     * Counts whole hours, borrowing one when the end minutes are below the start minutes: 8:30 to
     * 10:15 gives 2 - 1 = 1. The 0 floor applies only on that borrow path, so 10:30 to 10:15 gives
     * 0, while 11:00 to 10:00 returns -1 unchanged.
     */
    public int getEndStartTimeDifference() {
        int hourDifference = endHours - startHours;

        if (endMinutes >= startMinutes) {
            return hourDifference;
        }

        hourDifference--;
        return Math.max(0, hourDifference);
    }

    public int getIntervalMinutes() {
        return intervalMinutes;
    }

    public int getStartHours() {
        return startHours;
    }

    public int getStartMinutes() {
        return startMinutes;
    }

    public boolean isHandWashEnabled() {
        return handWashEnabled;
    }

    public boolean isStartEqualToEnd() {
        return getStartHours() == getEndHours() && getStartMinutes() == getEndMinutes();
    }

    /**
     * Compares hours first, then minutes only on an hour tie; equal times count as true, so 9:00
     * to 9:00 returns true.
     */
    public boolean isStartGTEEnd() {
        if (getStartHours() == getEndHours()) {
            return getStartMinutes() >= getEndMinutes();
        }
        return getStartHours() > getEndHours();
    }

    /**
     * Reads in exactly the order writeToParcel writes: one byte for the flag, where any nonzero
     * byte means enabled, then five ints.
     */
    public void readFromParcel(Parcel parcel) {
        handWashEnabled = parcel.readByte() != 0;
        startHours = parcel.readInt();
        startMinutes = parcel.readInt();
        endHours = parcel.readInt();
        endMinutes = parcel.readInt();
        intervalMinutes = parcel.readInt();
    }

    public void setEndHours(int endHours) {
        this.endHours = endHours;
    }

    public void setEndMinutes(int endMinutes) {
        this.endMinutes = endMinutes;
    }

    public void setHandWashEnabled(boolean handWashEnabled) {
        this.handWashEnabled = handWashEnabled;
    }

    public void setIntervalMinutes(int intervalMinutes) {
        this.intervalMinutes = intervalMinutes;
    }

    public void setStartHours(int startHours) {
        this.startHours = startHours;
    }

    public void setStartMinutes(int startMinutes) {
        this.startMinutes = startMinutes;
    }

    @Override
    public String toString() {
        return "HandWashData{" +
                "handWashEnabled=" + handWashEnabled +
                ", startHours=" + startHours +
                ", startMinutes=" + startMinutes +
                ", endHours=" + endHours +
                ", endMinutes=" + endMinutes +
                ", intervalMinutes=" + intervalMinutes +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The boolean goes out as a single byte, 1 or 0, which readFromParcel reads back first.
        parcel.writeByte((byte) (handWashEnabled ? 1 : 0));
        parcel.writeInt(startHours);
        parcel.writeInt(startMinutes);
        parcel.writeInt(endHours);
        parcel.writeInt(endMinutes);
        parcel.writeInt(intervalMinutes);
    }
}

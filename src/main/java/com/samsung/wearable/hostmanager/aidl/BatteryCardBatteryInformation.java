/*
 * Parcelable holder for a battery level string and two ints, a charging mode and a remaining time,
 * which this class stores without interpreting. Values come from the three-argument constructor,
 * from setters, or from a parcel. The Parcel constructor and CREATOR both go through
 * readFromParcel, which must read the string and then the two ints in the order writeToParcel
 * writes them.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Information object holding the battery state shown on the battery card
 */
public class BatteryCardBatteryInformation implements Parcelable {

    public static final Parcelable.Creator<BatteryCardBatteryInformation> CREATOR = new Parcelable.Creator<BatteryCardBatteryInformation>() {

        @Override
        public BatteryCardBatteryInformation createFromParcel(Parcel in) {
            return new BatteryCardBatteryInformation(in);
        }

        @Override
        public BatteryCardBatteryInformation[] newArray(int size) {
            return new BatteryCardBatteryInformation[size];
        }
    };

    /**
     * Stored as a string and passed through unchanged.
     */
    private String batteryLevel;
    private int chargingMode;
    private int remainTime;

    /**
     * Constructs a new instance of the BatteryCardBatteryInformation class
     * 
     * @param batteryLevel
     * @param chargingMode
     * @param remainTime
     */
    public BatteryCardBatteryInformation(String batteryLevel, int chargingMode, int remainTime) {
        super();
        this.batteryLevel = batteryLevel;
        this.chargingMode = chargingMode;
        this.remainTime = remainTime;
    }

    /**
     * Leaves the level null and both ints at 0.
     */
    public BatteryCardBatteryInformation() {

    }

    public BatteryCardBatteryInformation(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public int getChargingMode() {
        return chargingMode;
    }

    public int getRemainTime() {
        return remainTime;
    }

    /**
     * Reads the required information from the parcel. Please read the parcel in
     * the same sequence as it was written.
     */
    public void readFromParcel(Parcel in) {
        // Swapping the two int reads without changing the writes would raise no error; the
        // charging mode would just land in remainTime and the remaining time in chargingMode.
        batteryLevel = in.readString();
        chargingMode = in.readInt();
        remainTime = in.readInt();
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setChargingMode(int chargingMode) {
        this.chargingMode = chargingMode;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Layout is one string, then chargingMode, then remainTime.
        out.writeString(batteryLevel);
        out.writeInt(chargingMode);
        out.writeInt(remainTime);

    }
}

/*
 * Holds a set of on/off settings plus two int values, mClockColor and mGearWearOnOff, and carries
 * the settings across Binder in a Parcel. Getters and setters change single values, while
 * initSettingsSetup sets six of them at once. writeToParcel and readFromParcel must keep the same
 * order of values, since the Parcel holds no field names.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingsSetup implements Parcelable {
    private boolean mSmartRelay;
    private boolean mAlwaysOnClock;
    private boolean mMusicController;
    private int mClockColor;
    private boolean mContacts;
    private boolean mLogs;
    private boolean mSafety;
    private int mGearWearOnOff;

    /**
     * Leaves every value at its Java default, false or 0, until set.
     */
    public SettingsSetup() {
    }

    public SettingsSetup(Parcel in) {
        readFromParcel(in);
    }

    public static final Parcelable.Creator<SettingsSetup> CREATOR =
        new Parcelable.Creator<SettingsSetup>() {
            public SettingsSetup createFromParcel(Parcel in) {
                return new SettingsSetup(in);
            }

            public SettingsSetup[] newArray(int size) {
                return new SettingsSetup[size];
            }
        };

    /**
     * Returns 0 because the Parcel holds no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Stores Strings & Integer to parcel.
     *
     * @param parcel the Parcel into which the object should be written
     * @param flags the flag bits that describes how the parcel data should be handled
     */
    @Override public void writeToParcel(Parcel parcel, int flags) {
        // Booleans are written as the strings "true" or "false" rather than as ints, and
        // readFromParcel turns them back with Boolean.valueOf.
        parcel.writeString(String.valueOf(mSmartRelay));
        parcel.writeString(String.valueOf(mAlwaysOnClock));
        parcel.writeString(String.valueOf(mMusicController));
        // The clock color sits between the third and fourth boolean strings; readFromParcel reads
        // it at the same place with readInt.
        parcel.writeInt(mClockColor);
        parcel.writeString(String.valueOf(mContacts));
        parcel.writeString(String.valueOf(mLogs));
        parcel.writeString(String.valueOf(mSafety));
    }

    /**
     * retrieves Strings & Integer from parcel.
     *
     * @param parcel the Parcel from which the object should be read
     */
    public void readFromParcel(Parcel parcel) {
        // Boolean.valueOf gives true only for "true", ignoring case, and false for anything else,
        // null included; for example "TRUE" gives true and "false" gives false.
        mSmartRelay = Boolean.valueOf(parcel.readString());
        mAlwaysOnClock = Boolean.valueOf(parcel.readString());
        mMusicController = Boolean.valueOf(parcel.readString());
        mClockColor = parcel.readInt();
        mContacts = Boolean.valueOf(parcel.readString());
        mLogs = Boolean.valueOf(parcel.readString());
        mSafety = Boolean.valueOf(parcel.readString());
    }

    /**
     * Getters
     */
    public boolean getSmart() {
        return mSmartRelay;
    }

    public boolean getAlwayscOnClock() {
        return mAlwaysOnClock;
    }

    public boolean getMusicController() {
        return mMusicController;
    }

    public int getClockColor() {
        return mClockColor;
    }

    public int getGearWearOnOff() {
        return mGearWearOnOff;
    }

    public boolean getContacts() {
        return mContacts;
    }

    public boolean getLogs() {
        return mLogs;
    }

    public boolean getSafety() {
        return mSafety;
    }

    /**
     * Setters
     */
    public void setSmart(boolean smart) {
        this.mSmartRelay = smart;
    }

    public void setAlwayscOnClock(boolean clock) {
        this.mAlwaysOnClock = clock;
    }

    public void setMusicController(boolean music) {
        this.mMusicController = music;
    }

    public void setClockColor(int color) {
        this.mClockColor = color;
    }

    public void setGearWearOnOff(int type) {
        this.mGearWearOnOff = type;
    }

    public void setContacts(boolean contacts) {
        this.mContacts = contacts;
    }

    public void setLogs(boolean logs) {
        this.mLogs = logs;
    }

    public void setSafety(boolean safety) {
        this.mSafety = safety;
    }

    public void setSettingsSetupInfo() {
    }

    /**
     * Sets six values in one call; any field it does not take keeps its current value, which on a
     * new object is false or 0.
     */
    public void initSettingsSetup(boolean pSmartRelay,
                                  boolean pAlwaysOnClock,
                                  boolean pMusicController,
                                  int pClockColor,
                                  boolean pContacts,
                                  boolean pLogs) {

        this.mSmartRelay = pSmartRelay;
        this.mAlwaysOnClock = pAlwaysOnClock;
        this.mMusicController = pMusicController;
        this.mClockColor = pClockColor;
        this.mContacts = pContacts;
        this.mLogs = pLogs;
    }
}

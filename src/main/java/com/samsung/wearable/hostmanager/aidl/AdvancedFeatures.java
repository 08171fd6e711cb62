/*
 * Carries advanced device settings across a Parcel: two indices, a list of apps for the
 * double-press action, a status indicator, several string-valued modes and positions, and a nested
 * SleepModeScheduleItem. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order. That order differs from the value constructor's parameter order. Getters
 * and setters store and return references directly, with no validation.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AdvancedFeatures implements Parcelable {
    private int mDCAlertIndex;

    private int mDoublePressIndex;

    /**
     * Held by reference, so a caller that changes the list passed in, or the list from the getter,
     * changes this object.
     */
    private ArrayList<String> mDoublePressApps;

    private int mStatusIndicator;

    private String mSyncModes;

    private String mSleepModeTurnOnNow;

    /**
     * Written as a nested Parcelable and read back with SleepModeScheduleItem's class loader.
     */
    private SleepModeScheduleItem mSleepModeTurnOnSchedule;

    private String mWristPosition;
    
    private String mKeyPosition;
    
    public String getmKeyPosition() {
        return mKeyPosition;
    }

    public void setmKeyPosition(String mKeyPosition) {
        this.mKeyPosition = mKeyPosition;
    }

    private String mTheatreModeTurnOnNow;


    /**
     * The parameter order differs from the parcel order, and profile becomes the status indicator.
     */
    public AdvancedFeatures(String syncMode, String sleepModeNow, SleepModeScheduleItem sleepScheduleItem,
            int alertIndex, int pressIndex, ArrayList<String> doublePressApps, int profile, String wristPosition, String keyPosition,
            String theatreModeNow) {
        mDCAlertIndex = alertIndex;
        mDoublePressIndex = pressIndex;
        mDoublePressApps = doublePressApps;
        mStatusIndicator = profile;
        mSyncModes = syncMode;
        mSleepModeTurnOnNow = sleepModeNow;
        mSleepModeTurnOnSchedule = sleepScheduleItem;
        mTheatreModeTurnOnNow = theatreModeNow;
        mWristPosition = wristPosition;
        mKeyPosition = keyPosition;
    }

    /**
     * Must mirror writeToParcel: two ints, a string list, an int, two strings, the schedule, then
     * wrist position, key position and theatre mode; reordering any read shifts every later field.
     */
    public AdvancedFeatures(Parcel in) {
        mDCAlertIndex = in.readInt();
        mDoublePressIndex = in.readInt();
        // Returns null when writeStringList was given null, so the list can be null after
        // unparcelling.
        mDoublePressApps = in.createStringArrayList();
        mStatusIndicator = in.readInt();
        mSyncModes = in.readString();
        mSleepModeTurnOnNow = in.readString();
        mSleepModeTurnOnSchedule = in.readParcelable(SleepModeScheduleItem.class.getClassLoader());
        mWristPosition = in.readString();
        mKeyPosition = in.readString();
        mTheatreModeTurnOnNow = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public int getmDCAlertIndex() {
        return mDCAlertIndex;
    }

    public ArrayList<String> getmDoublePressApps() {
        return mDoublePressApps;
    }

    public int getmDoublePressIndex() {
        return mDoublePressIndex;
    }

    public String getmSleepModeTurnOnNow() {
        return mSleepModeTurnOnNow;
    }

    public SleepModeScheduleItem getmSleepModeTurnOnSchedule() {
        return mSleepModeTurnOnSchedule;
    }

    public int getmStatusIndicator() {
        return mStatusIndicator;
    }

    public String getmSyncModes() {
        return mSyncModes;
    }

    public String getmTheatreModeTurnOnNow() {
        return mTheatreModeTurnOnNow;
    }

    public String getmWristPosition() {
        return mWristPosition;
    }

    public void setmDCAlertIndex(int mDCAlertPos) {
        this.mDCAlertIndex = mDCAlertPos;
    }

    public void setmDoublePressApps(ArrayList<String> mDoublePressApps) {
        this.mDoublePressApps = mDoublePressApps;
    }

    public void setmDoublePressIndex(int mDoublePressPos) {
        this.mDoublePressIndex = mDoublePressPos;
    }

    public void setmSleepModeTurnOnNow(String mSleepModeTurnOnNow) {
        this.mSleepModeTurnOnNow = mSleepModeTurnOnNow;
    }

    public void setmSleepModeTurnOnSchedule(SleepModeScheduleItem mSleepModeTurnOnSchedule) {
        this.mSleepModeTurnOnSchedule = mSleepModeTurnOnSchedule;
    }

    public void setmStatusIndicator(int mStatusIndicator) {
        this.mStatusIndicator = mStatusIndicator;
    }

    public void setmSyncModes(String mSyncModes) {
        this.mSyncModes = mSyncModes;
    }

    public void setmTheatreModeTurnOnNow(String mTheatreModeNow) {
        this.mTheatreModeTurnOnNow = mTheatreModeNow;
    }

    public void setmWristPosition(String mWristPosition) {
        this.mWristPosition = mWristPosition;
    }

    /**
     * Required by the Parcelable contract; unparcelling builds each instance through the Parcel
     * constructor.
     */
    public static final Creator<AdvancedFeatures> CREATOR = new Creator<AdvancedFeatures>() {
        @Override
        public AdvancedFeatures createFromParcel(Parcel in) {
            return new AdvancedFeatures(in);
        }

        @Override
        public AdvancedFeatures[] newArray(int size) {
            return new AdvancedFeatures[size];
        }
    };

    /**
     * The write order here defines the wire layout the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mDCAlertIndex);
        dest.writeInt(mDoublePressIndex);
        dest.writeStringList(mDoublePressApps);
        dest.writeInt(mStatusIndicator);
        dest.writeString(mSyncModes);
        dest.writeString(mSleepModeTurnOnNow);
        // Passes the caller's flags through to the nested schedule item.
        dest.writeParcelable(mSleepModeTurnOnSchedule, flags);
        dest.writeString(mWristPosition);
        dest.writeString(mKeyPosition);
        dest.writeString(mTheatreModeTurnOnNow);
    }
}

package com.samsung.android.sdk.accessorymanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An accessory (band) that the accessory framework knows: its transport address and its name.
 * The framework hands lists of them over in Bundles.
 */
public class SamDevice implements Parcelable {
    private final String mAddress;
    private final String mName;

    public SamDevice(String address, String name) {
        mAddress = address;
        mName = name;
    }

    protected SamDevice(Parcel in) {
        mAddress = in.readString();
        mName = in.readString();
    }

    /** The transport (Bluetooth) address. */
    public String getAddress() {
        return mAddress;
    }

    /** The device name. */
    public String getName() {
        return mName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAddress);
        dest.writeString(mName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SamDevice> CREATOR = new Creator<SamDevice>() {
        @Override
        public SamDevice createFromParcel(Parcel in) {
            return new SamDevice(in);
        }

        @Override
        public SamDevice[] newArray(int size) {
            return new SamDevice[size];
        }
    };
}

/*
 * Carries a single package name through an Android Parcel. writeToParcel and readFromParcel handle
 * that one string in the same way, and CREATOR rebuilds instances through the Parcel constructor.
 * The no-argument constructor leaves the name null until it is read from a parcel.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ClocksOrderSetup implements Parcelable {
    private String mPackageName;

    public ClocksOrderSetup() {
        super();
    }

    public ClocksOrderSetup(final Parcel in) {
        super();
        readFromParcel(in);
    }

    public ClocksOrderSetup(String packageName) {
        this.mPackageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPackageName() {
        return mPackageName;
    }

    /**
     * Because it is public, calling it on an existing instance replaces the name with the next
     * string in the parcel.
     */
    public void readFromParcel(Parcel in) {
        mPackageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPackageName);
    }

    public static final Creator<ClocksOrderSetup> CREATOR = new Creator<ClocksOrderSetup>() {
        @Override
        public ClocksOrderSetup createFromParcel(final Parcel in) {
            return new ClocksOrderSetup(in);
        }

        @Override
        public ClocksOrderSetup[] newArray(final int size) {
            return new ClocksOrderSetup[size];
        }
    };
}

/*
 * Pairs a user id and a package name with a received total count, and passes the three values
 * across processes as a Parcelable. writeToParcel and readFromParcel share the order int, string,
 * int, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class MostFrequentApp implements Parcelable {
    private int userId;
    private String packageName;
    private int receivedTotalCount;

    public MostFrequentApp(int userId, String packageName, int receivedTotalCount) {
        this.userId = userId;
        this.packageName = packageName;
        this.receivedTotalCount = receivedTotalCount;
    }

    public MostFrequentApp(Parcel in) {
        readFromParcel(in);
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUserId() {
        return userId;
    }

    public int getReceivedTotalCount() {
        return receivedTotalCount;
    }

    /**
     * The package name is the only value that can change after construction; the id and the count
     * are fixed by the constructor or the parcel.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // For example, user 0, package "a.b" and count 5 give {userId: 0, packageName: a.b,
        // receivedTotalCount: 5}.
        return "{userId: " + userId + ", packageName: " + packageName + ", receivedTotalCount: " + receivedTotalCount + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(packageName);
        dest.writeInt(receivedTotalCount);
    }

    public void readFromParcel(Parcel in) {
        userId = in.readInt();
        packageName = in.readString();
        receivedTotalCount = in.readInt();
    }

    public static final Creator<MostFrequentApp> CREATOR = new Creator<MostFrequentApp>() {
        @Override
        public MostFrequentApp createFromParcel(Parcel in) {
            return new MostFrequentApp(in);
        }

        @Override
        public MostFrequentApp[] newArray(int size) {
            return new MostFrequentApp[size];
        }
    };
}

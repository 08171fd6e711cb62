/*
 * Parcelable pair of a package name and a class name. Both the Parcel constructor and
 * readFromParcel read the two strings in the order writeToParcel writes them, package name first.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class AppsOrderSetup implements Parcelable {

    public static final Parcelable.Creator<AppsOrderSetup> CREATOR = new Parcelable.Creator<AppsOrderSetup>() {
        public AppsOrderSetup createFromParcel(Parcel in) {
            return new AppsOrderSetup(in);
        }

        public AppsOrderSetup[] newArray(int size) {
            return new AppsOrderSetup[size];
        }

    };
    private String packageName;
    private String className;

    public AppsOrderSetup() {

    }

    /**
     * The first argument is stored as the package name.
     */
    public AppsOrderSetup(String appName, String className) {
        this.packageName = appName;
        this.className = className;

    }

    public AppsOrderSetup(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassName() {
        return className;
    };

    public String getPackageName() {
        return packageName;
    }

    /**
     * Can also refill an existing instance; the reads must match writeToParcel's order.
     */
    public void readFromParcel(Parcel in) {
        packageName = in.readString();
        className = in.readString();
    }

    @Override
    public String toString() {
        // Prints only the package name, under the label "AppName".
        return "AppName : " + packageName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(className);
    }
}

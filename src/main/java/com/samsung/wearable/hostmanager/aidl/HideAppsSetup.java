/*
 * Holds one app entry (display name, package, class, image name) with a checked flag, and carries
 * it across processes as a Parcelable. writeToParcel and readFromParcel share a fixed order: name,
 * package, class, then the flag as a byte. The image name is not part of that stream, so an
 * instance rebuilt through CREATOR keeps mImageName at null.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class HideAppsSetup implements Parcelable {

    public static final Parcelable.Creator<HideAppsSetup> CREATOR = new Parcelable.Creator<HideAppsSetup>() {
        public HideAppsSetup createFromParcel(Parcel in) {
            return new HideAppsSetup(in);
        }

        public HideAppsSetup[] newArray(int size) {
            return new HideAppsSetup[size];
        }
    };
    private String mName;
    private String mPackageName;
    private String mClassName;
    private String mImageName;
    private boolean mChecked;

    public HideAppsSetup(String Name, String PackageName, String ClassName, String ImageName) {
        mChecked = false;
        mName = Name;
        mPackageName = PackageName;
        mClassName = ClassName;
        mImageName = ImageName;
    }
    
    public HideAppsSetup(String Name, String PackageName, String ClassName, String ImageName, boolean selected) {
        mName = Name;
        mPackageName = PackageName;
        mClassName = ClassName;
        mImageName = ImageName;
        mChecked = selected;
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, so it leaves mImageName unset.
     */
    public HideAppsSetup(Parcel in) {
        mChecked = false;
        readFromParcel(in);
    }

    public int describeContents() {
        return 0;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getImageName() {
        return mImageName;
    }

    public String getName() {
        return mName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Must read in exactly the order writeToParcel writes, or every later field shifts onto the
     * wrong member.
     */
    public void readFromParcel(Parcel p) {
        mName = p.readString();
        mPackageName = p.readString();
        mClassName = p.readString();
        // Only a byte of 1 gives true and any other value gives false, matching the 1/0 written by
        // writeToParcel.
        mChecked = (p.readByte() == 1);
    }

    public void setChecked(boolean selected) {
        mChecked = selected;
    }

    public void toggleChecked() {
        mChecked = !mChecked;
    }

    public void writeToParcel(Parcel out, int i) {
        out.writeString(mName);
        out.writeString(mPackageName);
        out.writeString(mClassName);
        out.writeByte((byte) (mChecked ? 1 : 0));
    }
}

/*
 * Holds the descriptive data for one entry and carries it across process boundaries as an Android
 * Parcelable. The data is a display name, package and class, version, image and settings file
 * names, a category, and shown and preload flags. Values enter through the full constructor or the
 * setters and leave through the getters. writeToParcel flattens them into a Parcel, and CREATOR
 * rebuilds an instance through the Parcel constructor, which calls readFromParcel. The write and
 * read methods must visit the fields in the same order, because a Parcel stores values by
 * position, not by name.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class IMESetup implements Parcelable {
    private String mAppName;
    private String mPackageName;
    private String mClassName;
    private String mVersion;
    private String mImageFileName;
    private String mSettingFileName;
    private boolean mIsShown;
    private String mAppCategory;
    private boolean mIsPreload;

    public IMESetup() {
    }

    /**
     * CREATOR uses this constructor; it fills every field straight from the parcel, so the parcel
     * must be positioned at data that writeToParcel wrote.
     */
    public IMESetup(Parcel in) {
        readFromParcel(in);
    }

    public IMESetup(String appName, String packageName, String className,
                    String version, String imageFileName, String settingFileName,
                    boolean isShown, String appCategory, boolean isPreload) {
        mAppName = appName;
        mPackageName = packageName;
        mClassName = className;
        mVersion = version;
        mImageFileName = imageFileName;
        mSettingFileName = settingFileName;
        mIsShown = isShown;
        mAppCategory = appCategory;
        mIsPreload = isPreload;
    }

    public void setName(String name) {
        mAppName = name;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public void setImageFileName(String name) {
        mImageFileName = name;
    }

    public void setSettingFileName(String name) {
        mSettingFileName = name;
    }

    public void setShownState(boolean shown) {
        mIsShown = shown;
    }

    public void setPreloadState(boolean preload) {
        mIsPreload = preload;
    }

    public void setPackageName(String name) {
        mPackageName = name;
    }

    public void setClassName(String name) {
        mClassName = name;
    }

    public void setAppCategory(String category) {
        mAppCategory = category;
    }

    public void setupTTSSetupInfo() {
    }

    public String getName() {
        return mAppName;
    }

    public String getVersion() {
        return mVersion;
    }

    public String getImageFileName() {
        return mImageFileName;
    }

    public String getSettingFileName() {
        return mSettingFileName;
    }

    public boolean getShownState() {
        return mIsShown;
    }

    public boolean getPreloadState() {
        return mIsPreload;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getAppCategory() {
        return mAppCategory;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: six strings, the shown flag as one byte, the category
        // string, then the preload flag byte. Null strings are allowed because writeString records
        // null.
        dest.writeString(mAppName);
        dest.writeString(mPackageName);
        dest.writeString(mClassName);
        dest.writeString(mVersion);
        dest.writeString(mImageFileName);
        dest.writeString(mSettingFileName);
        // Booleans travel as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (mIsShown ? 1 : 0));
        dest.writeString(mAppCategory);
        dest.writeByte((byte) (mIsPreload ? 1 : 0));
    }

    /**
     * Reads in exactly the order writeToParcel writes. Moving or adding a field on one side only
     * shifts every later value, so that, for example, a string would be read where a flag byte was
     * written.
     */
    public void readFromParcel(Parcel in) {
        mAppName = in.readString();
        mPackageName = in.readString();
        mClassName = in.readString();
        mVersion = in.readString();
        mImageFileName = in.readString();
        mSettingFileName = in.readString();
        // Only a byte equal to 1 yields true; 0 or any other value yields false.
        mIsShown = in.readByte() == 1;
        mAppCategory = in.readString();
        mIsPreload = in.readByte() == 1;
    }

    /**
     * Android looks up this static field by name to unmarshal IMESetup instances and arrays of
     * them.
     */
    public static final Creator<IMESetup> CREATOR = new Creator<IMESetup>() {
        @Override
        public IMESetup createFromParcel(Parcel in) {
            return new IMESetup(in);
        }

        @Override
        public IMESetup[] newArray(int size) {
            return new IMESetup[size];
        }
    };
}

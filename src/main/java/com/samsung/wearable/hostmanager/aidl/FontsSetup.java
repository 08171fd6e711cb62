/*
 * Bundles ten descriptive fields, eight strings and two boolean flags, and passes them through an
 * Android Parcel. CREATOR builds instances through the Parcel constructor, which hands off to
 * readFromParcel. readFromParcel and writeToParcel must keep the same field order. The two flags
 * travel as single bytes placed between the strings.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class FontsSetup implements Parcelable {
    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray allocates an array whose slots are all null.
     */
    public final static Creator<FontsSetup> CREATOR = new Creator<FontsSetup>() {

        @Override
        public FontsSetup createFromParcel(Parcel in) {
            return new FontsSetup(in);
        }

        @Override
        public FontsSetup[] newArray(int newsize) {
            return new FontsSetup[newsize];
        }
    };

    /**
     * These are the defaults the no-argument constructor keeps: every string null and both flags
     * false.
     */
    private String mAppName = null;
    private String mPackageName = null;
    private String mClassName = null;
    private String mAppImageName = null;
    private String mSettingFileName = null;
    private boolean mPreload = false;
    private String mVersion = null;
    private boolean mShown = false;
    private String mFamilyName = null;
    private String mAppCategory = null;

    public FontsSetup() {

    }

    /**
     * Used by CREATOR; every value comes from readFromParcel.
     */
    public FontsSetup(Parcel parcel) {
        readFromParcel(parcel);
    }

    public FontsSetup(String appName, String packageName, String className, String appImageName, String settingFileName,
                      boolean preload, String version, boolean shown, String familyName, String appCategory) {
        mAppName = appName;
        mPackageName = packageName;
        mClassName = className;
        mAppImageName = appImageName;
        mSettingFileName = settingFileName;
        mPreload = preload;
        mVersion = version;
        mShown = shown;
        mFamilyName = familyName;
        mAppCategory = appCategory;
    }

    public int describeContents() {
        return 0;
    }

    public String getAppCategory() {
        return mAppCategory;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getFamilyName() {
        return mFamilyName;
    }

    /**
     * Returns mAppImageName. The getter and setter names leave out the App part of the field name,
     * as getName and setName do for mAppName.
     */
    public String getImageName() {
        return mAppImageName;
    }

    public String getName() {
        return mAppName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public boolean getPreloadState() {
        return mPreload;
    }

    public String getSettingFileName() {
        return mSettingFileName;
    }

    public boolean getShownState() {
        return mShown;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Each boolean is read back from a byte, and only 1 means true, so any other byte, including
     * 0, gives false. The order must match writeToParcel exactly: five strings, the preload byte,
     * version, the shown byte, family name, then category.
     */
    public void readFromParcel(Parcel in) {
        mAppName = in.readString();
        mPackageName = in.readString();
        mClassName = in.readString();
        mAppImageName = in.readString();
        mSettingFileName = in.readString();
        mPreload = in.readByte() == 1;
        mVersion = in.readString();
        mShown = in.readByte() == 1;
        mFamilyName = in.readString();
        mAppCategory = in.readString();
    }

    public void setAppCategory(String appCategory) {
        mAppCategory = appCategory;
    }

    public void setClassName(String className) {
        mClassName = className;
    }

    public void setFamilyName(String familyName) {
        mFamilyName = familyName;
    }

    public void setImageName(String appImageName) {
        mAppImageName = appImageName;
    }

    public void setName(String appName) {
        mAppName = appName;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setPreloadState(boolean preload) {
        mPreload = preload;
    }

    public void setSettingFileName(String settingFileName) {
        mSettingFileName = settingFileName;
    }

    public void setShownState(boolean shown) {
        mShown = shown;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public void setupFontsSetupInfor() {

    }

    /**
     * Writes the layout readFromParcel expects. A null string is written as null and read back as
     * null.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(mAppName);
        parcel.writeString(mPackageName);
        parcel.writeString(mClassName);
        parcel.writeString(mAppImageName);
        parcel.writeString(mSettingFileName);
        // Each flag becomes byte 1 for true or 0 for false, matching the comparison with 1 in
        // readFromParcel.
        parcel.writeByte(mPreload ? (byte) 1 : (byte) 0);
        parcel.writeString(mVersion);
        parcel.writeByte(mShown ? (byte) 1 : (byte) 0);
        parcel.writeString(mFamilyName);
        parcel.writeString(mAppCategory);
    }
}

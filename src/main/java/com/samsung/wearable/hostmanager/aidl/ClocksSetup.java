/*
 * Describes one clock entry — names, image and setting file names, version, category, type and
 * several flags — and moves it through an Android Parcel. writeToParcel and readFromParcel share a
 * fixed field order: booleans travel as bytes 1 or 0, strings as Parcel strings. The Parcel
 * constructor and CREATOR rebuild an instance from that stream. The public TAG constants are
 * string keys other code can use; inside this class, several of them serve as line labels in
 * toString.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ClocksSetup implements Parcelable {

    /**
     * Changing any of these values also changes the labels that toString prints, for the constants
     * it uses.
     */
    public final static String TAG_CLOCK_TYPE = "ClockType";
    public final static String TAG_PRELOAD = "PreLoad";
    public final static String TAG_CLASS_NAME = "ClassName";
    public final static String TAG_PACKAGE_NAME = "PackageName";
    public final static String TAG_APP_NAME = "AppName";
    public final static String TAG_IMAGE_FILE_NAME = "ImageFileName";
    public final static String TAG_SETTING_FILE_NAME = "SettingFileName";
    public final static String TAG_VERSION = "Version";
    public final static String TAG_IS_SHOWN = "IsShown";
    public final static String TAG_SUPPORT_AOD = "supportAOD";
    public final static String TAG_APP_CATEGORY = "AppCategory";
    public final static String TAG_PUSH_PRIVILEGE = "PushPrivilege";


    private String mClockName;
    private String mPackageName;
    private String mClassName;
    private String mClockImageName;
    private String mSettingFileName;
    private boolean mPreloadedState;
    private String mVersion;
    private boolean mShownState;
    private String mAppCategory;
    private String mClockType;
    private boolean mPushPrivilege;
    private boolean mIsSupportAOD;

    /**
     * Leaves every string null and every boolean false until setters or readFromParcel fill them.
     */
    public ClocksSetup(){
        super();
    }
    public ClocksSetup(final Parcel in) {
        super();
        readFromParcel(in);
    }

    /**
     * The clockSettingImage argument is stored as the setting file name, and preLoad and isShown
     * become the preloaded and shown states. Nothing is validated, and null strings pass straight
     * through.
     */
    public ClocksSetup(String clockName,
                       String packageName,
                       String className,
                       String clockImageName,
                       String clockSettingImage,
                       boolean preLoad,
                       String version,
                       boolean isShown,
                       String appCategory,
                       String clockType,
                       boolean pushPrivilege,
                       boolean isSupportAOD) {

        mClockName = clockName;
        mPackageName = packageName;
        mClassName = className;
        mClockImageName = clockImageName;
        mSettingFileName = clockSettingImage;
        mPreloadedState = preLoad;
        mVersion = version;
        mShownState = isShown;
        mAppCategory = appCategory;
        mClockType = clockType;
        mPushPrivilege = pushPrivilege;
        mIsSupportAOD = isSupportAOD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppCategory() {
        return mAppCategory;
    }

    public String          getClassName() {
        return mClassName;
    }

    public String          getClockImageName() {
        return mClockImageName;
    }

    public String          getClockName() {
        return mClockName;
    }

    public String getClockType() {
        return mClockType;
    }

    public String          getPackageName() {
        return mPackageName;
    }

    public boolean getPreloadedState() {
        return mPreloadedState;
    }

    public boolean getPushPrivilege() {
        return mPushPrivilege;
    }

    public String getSettingFileName() {
        return mSettingFileName;
    }

    public boolean getShownState() {
        return mShownState;
    }

    public String getVersion() {
        return mVersion;
    }

    public boolean isSupportAOD() {
        return mIsSupportAOD;
    }

    /**
     * Being final, this method cannot be overridden, so the Parcel constructor that calls it never
     * runs subclass code on a half-built object. The read order is five strings, byte, string,
     * byte, two strings, then two bytes, matching writeToParcel exactly. A boolean is true only
     * when its byte equals 1.
     */
    public final void readFromParcel(Parcel in) {
        mClockName = in.readString();
        mPackageName = in.readString();
        mClassName = in.readString();
        mClockImageName = in.readString();
        mSettingFileName = in.readString();
        mPreloadedState = (in.readByte() == 1);
        mVersion = in.readString();
        mShownState = (in.readByte() == 1);
        mAppCategory = in.readString();
        mClockType = in.readString();
        mPushPrivilege = (in.readByte() == 1);
        mIsSupportAOD = (in.readByte() == 1);
    }

    public void setAppCategory(String appCategory) {
        this.mAppCategory = appCategory;
    }

    public void setClassName(final String     aClassName) {
        mClassName = aClassName;
    }

    public void setClockImageName(final String     aClockImageName) {
        mClockImageName = aClockImageName;
    }

    public void setClockName(final String     aClockName) {
        mClockName = aClockName;
    }

    public void setClockType(String clockType) {
        mClockType = clockType;
    }

    public void setPackageName(final String     aPackageName) {
        mPackageName = aPackageName;
    }

    /**
     * Although the name differs from getPreloadedState, both work on the same field.
     */
    public void setPreloadedClock(boolean preloadedState) {
        mPreloadedState = preloadedState;
    }

    public void setPushPrivilege(boolean pushPrivilege) {
        mPushPrivilege = pushPrivilege;
    }

    /**
     * The argument is stored as the setting file name and is returned by getSettingFileName.
     */
    public void setSettingFileName(String clockSettingImage) {
        mSettingFileName = clockSettingImage;
    }

    public void setShownState(boolean shownState) {
        mShownState = shownState;
    }

    public void setSupportAOD(boolean isSupportAOD) {
        mIsSupportAOD = isSupportAOD;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    /**
     * Prints a header beginning with "DB::" and then one "label : value" line per field. Some
     * labels come from TAG constants and others are literal names, so not every line tracks the
     * constants. Null strings appear as "null".
     */
    @Override
    public String toString() {
        String content = "";
        content += "\n";
        content += "DB::[-- ClocksSetup --]";

        content += "\n";
        content += "ClockName" + " : " + mClockName;

        content += "\n";
        content += TAG_PACKAGE_NAME + " : " + mPackageName;

        content += "\n";
        content += TAG_CLASS_NAME + " : " + mClassName;

        content += "\n";
        content += "ClockImageName" + " : " + mClockImageName;

        content += "\n";
        content += TAG_SETTING_FILE_NAME + " : " + mSettingFileName;

        content += "\n";
        content += "PreloadedState" + " : " + mPreloadedState;

        content += "\n";
        content += TAG_VERSION + " : " + mVersion;

        content += "\n";
        content += "ShownState" + " : " + mShownState;

        content += "\n";
        content += TAG_APP_CATEGORY + " : " + mAppCategory;

        content += "\n";
        content += TAG_CLOCK_TYPE + " : " + mClockType;

        content += "\n";
        content += TAG_PUSH_PRIVILEGE + " : " + mPushPrivilege;

        content += "\n";
        content += TAG_SUPPORT_AOD + " : " + mIsSupportAOD;

        content += "\n";
        content += "-------------------------";
        return content;
    }

    /**
     * The flags argument is ignored. This write order is the format readFromParcel relies on; any
     * new field must be appended at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClockName);
        dest.writeString(mPackageName);
        dest.writeString(mClassName);
        dest.writeString(mClockImageName);
        dest.writeString(mSettingFileName);
        dest.writeByte((byte) (mPreloadedState ? 1 : 0));
        dest.writeString(mVersion);
        dest.writeByte((byte) (mShownState ? 1 : 0));
        dest.writeString(mAppCategory);
        dest.writeString(mClockType);
        dest.writeByte((byte) (mPushPrivilege ? 1 : 0));
        dest.writeByte((byte) (mIsSupportAOD ? 1 : 0));
    }

    /**
     * CREATOR hands parcels to the Parcel constructor; newArray returns an array whose slots are
     * all null.
     */
    public static final Creator<ClocksSetup> CREATOR = new Creator<ClocksSetup>() {
        @Override
        public ClocksSetup createFromParcel(final Parcel in) {
            return new ClocksSetup(in);
        }

        @Override
        public ClocksSetup[] newArray(final int size) {
            return new ClocksSetup[size];
        }
    };
}

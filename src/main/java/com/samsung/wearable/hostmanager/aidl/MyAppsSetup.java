/*
 * Describes one application entry together with eight flags, and moves it between processes as a
 * Parcelable. The entry holds names, package and class, image and settings file names, a version
 * and a category. The flags mark widget type, preload, settings precheck, removable, push
 * privilege, notification privilege, not-displayable and hidden. Callers fill it through the
 * fifteen-argument constructor or the setters and read it back through the getters. writeToParcel
 * writes the data, and CREATOR restores it through the Parcel constructor and readFromParcel.
 * Several accessor names differ from the field they touch, so the pairing of setter, getter and
 * field matters more than the name.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class MyAppsSetup implements Parcelable {
    /**
     * Public key strings, one per stored attribute. A key's text can differ from its field name,
     * e.g. TAG_PRELOAD is "PreLoad" for mIsPreloaded and TAG_NO_DISPLAY is "NoDisplay" for
     * mIsNotDisplayable.
     */
    public static final String TAG_APP_NAME = "AppName";
    public static final String TAG_PACKAGE_NAME = "PackageName";
    public static final String TAG_CLASS_NAME = "ClassName";
    public static final String TAG_IMAGE_FILE_NAME = "ImageFileName";
    public static final String TAG_SETTING_FILE_NAME = "SettingFileName";
    public static final String TAG_IS_APPWIDGET = "IsAppWidget";
    public static final String TAG_IS_REMOVABLE = "IsRemovable";
    public static final String TAG_IS_HIDDEN = "IsHidden";
    public static final String TAG_NO_DISPLAY = "NoDisplay";
    public static final String TAG_VERSION = "Version";
    public static final String TAG_APPCATEGORY = "AppCategory";
    public static final String TAG_PRELOAD = "PreLoad";

    /**
     * Keys for the push privilege, notification privilege and settings precheck flags.
     */
    public static final String TAG_PUSH_PRIVILEGE = "PushPrivilege";
    public static final String TAG_NOTI_PRIVILEGE = "NotiPrivilege";
    public static final String TAG_PRECHECKSETTINGSCONDITION = "PreCheckSettingsCondition";

    private String mAppName;
    private String mPackageName;
    private String mClassName;
    private String mAppImageName;
    private String mSettingFileName;
    private boolean mIsAppWidget;
    private boolean mIsRemovable;
    private boolean mIsHidden;
    private boolean mIsNotDisplayable;
    private String mVersion;
    private String mAppCategory;
    private boolean mIsPreloaded;

    private boolean mPushPrivilege;
    private boolean mNotiPrivilege;
    private boolean mPrecheckSettingCondition;

    /**
     * Arguments come in wire order, not field declaration order. After the five strings come the
     * widget, preload and precheck flags, then version and category, then the removable, push,
     * notification, not-displayable and hidden flags. Adjacent booleans can be swapped at a call
     * site without any compile error.
     */
    public MyAppsSetup(String appName, String packageName, String className,
                       String appImageName, String settingFileName,
                       boolean isAppWidget, boolean isPreloaded,
                       boolean precondition, String version, String appCategory,
                       boolean removdable, boolean pushPrivilege, boolean notiPrivilege,
                       boolean isNotDisplayable, boolean isHidden) {
        mAppName = appName;
        mPackageName = packageName;
        mClassName = className;
        mAppImageName = appImageName;
        mSettingFileName = settingFileName;
        mIsAppWidget = isAppWidget;
        mIsPreloaded = isPreloaded;
        mPrecheckSettingCondition = precondition;
        mVersion = version;
        mAppCategory = appCategory;
        mIsRemovable = removdable;
        mPushPrivilege = pushPrivilege;
        mNotiPrivilege = notiPrivilege;
        mIsNotDisplayable = isNotDisplayable;
        mIsHidden = isHidden;
    }

    /**
     * Leaves every string null and every flag false until the setters or readFromParcel fill them.
     */
    public MyAppsSetup() {
    }

    public MyAppsSetup(Parcel in) {
        readFromParcel(in);
    }

    public void setName(String name) {
        mAppName = name;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    /**
     * True marks the entry hidden, and getHideState reads it back.
     */
    public void setHideState(boolean flag) {
        mIsHidden = flag;
    }

    /**
     * Sets the not-displayable flag, so passing true means the entry is not displayed;
     * isNotDisplayable reads it back.
     */
    public void setDisplayState(boolean flag) {
        mIsNotDisplayable = flag;
    }

    public void setRemovableState(boolean flag) {
        mIsRemovable = flag;
    }

    public void setPreloadState(boolean flag) {
        mIsPreloaded = flag;
    }

    public void setPushPrivilege(boolean flag) {
        mPushPrivilege = flag;
    }

    public void setNotiPrivilege(boolean flag) {
        mNotiPrivilege = flag;
    }

    public void setImageName(String name) {
        mAppImageName = name;
    }

    public void setSettingFileName(String name) {
        mSettingFileName = name;
    }

    public void setPackageName(String name) {
        mPackageName = name;
    }

    public void setClassName(String name) {
        mClassName = name;
    }

    /**
     * The app type is the widget flag: true means the entry is an app widget, and getAppType
     * returns the same flag.
     */
    public void setAppType(boolean flag) {
        mIsAppWidget = flag;
    }

    public void setAppCategory(String category) {
        mAppCategory = category;
    }

    public void setPreCheckSettingCondition(boolean flag) {
        mPrecheckSettingCondition = flag;
    }

    public String getName() {
        return mAppName;
    }

    public String getVersion() {
        return mVersion;
    }

    public boolean getHideState() {
        return mIsHidden;
    }

    public boolean isNotDisplayable() {
        return mIsNotDisplayable;
    }

    public boolean isRemovable() {
        return mIsRemovable;
    }

    public boolean getPreloadState() {
        return mIsPreloaded;
    }

    public boolean getPushPrivilege() {
        return mPushPrivilege;
    }

    public boolean getNotiPrivilege() {
        return mNotiPrivilege;
    }

    public String getImageName() {
        return mAppImageName;
    }

    public String getSettingFileName() {
        return mSettingFileName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getClassName() {
        return mClassName;
    }

    public boolean getAppType() {
        return mIsAppWidget;
    }

    public String getAppCategory() {
        return mAppCategory;
    }

    public boolean getPreCheckSettingCondition() {
        return mPrecheckSettingCondition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire layout is five strings, three flag bytes (widget, preload, precheck), two
        // strings (version, category), then five flag bytes (removable, push, notification,
        // not-displayable, hidden). readFromParcel must mirror this exactly.
        dest.writeString(mAppName);
        dest.writeString(mPackageName);
        dest.writeString(mClassName);
        dest.writeString(mAppImageName);
        dest.writeString(mSettingFileName);
        dest.writeByte((byte) (mIsAppWidget ? 1 : 0));
        dest.writeByte((byte) (mIsPreloaded ? 1 : 0));
        dest.writeByte((byte) (mPrecheckSettingCondition ? 1 : 0));
        dest.writeString(mVersion);
        dest.writeString(mAppCategory);
        dest.writeByte((byte) (mIsRemovable ? 1 : 0));
        dest.writeByte((byte) (mPushPrivilege ? 1 : 0));
        dest.writeByte((byte) (mNotiPrivilege ? 1 : 0));
        dest.writeByte((byte) (mIsNotDisplayable ? 1 : 0));
        dest.writeByte((byte) (mIsHidden ? 1 : 0));
    }

    /**
     * Mirrors writeToParcel field for field. A flag byte reads as true only when it equals 1, so
     * any other byte, including 0, gives false.
     */
    public void readFromParcel(Parcel in) {
        mAppName = in.readString();
        mPackageName = in.readString();
        mClassName = in.readString();
        mAppImageName = in.readString();
        mSettingFileName = in.readString();
        mIsAppWidget = in.readByte() == 1;
        mIsPreloaded = in.readByte() == 1;
        mPrecheckSettingCondition = in.readByte() == 1;
        mVersion = in.readString();
        mAppCategory = in.readString();
        mIsRemovable = in.readByte() == 1;
        mPushPrivilege = in.readByte() == 1;
        mNotiPrivilege = in.readByte() == 1;
        mIsNotDisplayable = in.readByte() == 1;
        mIsHidden = in.readByte() == 1;
    }

    /**
     * Android resolves this static creator by name to rebuild MyAppsSetup objects and arrays from
     * a Parcel.
     */
    public static final Creator<MyAppsSetup> CREATOR = new Creator<MyAppsSetup>() {
        @Override
        public MyAppsSetup createFromParcel(Parcel in) {
            return new MyAppsSetup(in);
        }

        @Override
        public MyAppsSetup[] newArray(int size) {
            return new MyAppsSetup[size];
        }
    };
}

/*
 * Describes one widget entry and moves it between processes as a Parcelable. It holds widget and
 * app names, package and class, an image file name, a maximum count and a current count. The
 * static getTag methods return the key constants, and the getm and setm accessors read and change
 * each field. writeToParcel and readFromParcel share one order, five strings then the two ints,
 * and instances rebuilt by CREATOR go through the Parcel constructor.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class MyWidgetsSetup implements Parcelable {
    /**
     * Key strings for the attributes; the static getTag methods return the same values.
     */
    public static final String TAG_WIDGET_NAME = "WidgetName";
    public static final String TAG_APP_NAME = "AppName";
    public static final String TAG_PACKAGE_NAME = "PackageName";
    public static final String TAG_CLASS_NAME = "ClassName";
    public static final String TAG_IMAGE_FILE_NAME = "ImageFileName";
    public static final String TAG_MAX_COUNT = "MaxCount";

    private String mWidgetName;
    private String mAppName;
    private String mPackageName;
    private String mClassName;
    private String mImageFileName;
    private int mMaxCount;
    /**
     * The six-argument constructor does not set this, so it starts at 0 there. Only
     * setmCurrentCount or a parcel give it another value.
     */
    private int mCurrentCount;

    /**
     * maxCount is stored as given, with no range check, and is carried unchanged through the
     * parcel.
     */
    public MyWidgetsSetup(String widgetName, String appName, String packageName,
                          String className, String imageFileName, int maxCount) {
        mWidgetName = widgetName;
        mAppName = appName;
        mPackageName = packageName;
        mClassName = className;
        mImageFileName = imageFileName;
        mMaxCount = maxCount;
    }

    /**
     * Leaves the strings null and both counts at 0.
     */
    public MyWidgetsSetup() {
    }

    public MyWidgetsSetup(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Each static getTag method returns its matching public constant; for example, getTagMaxCount
     * returns "MaxCount".
     */
    public static String getTagAppName() {
        return TAG_APP_NAME;
    }

    public static String getTagClassName() {
        return TAG_CLASS_NAME;
    }

    public static String getTagImageFileName() {
        return TAG_IMAGE_FILE_NAME;
    }

    public static String getTagMaxCount() {
        return TAG_MAX_COUNT;
    }

    public static String getTagPackageName() {
        return TAG_PACKAGE_NAME;
    }

    public static String getTagWidgetName() {
        return TAG_WIDGET_NAME;
    }

    public String getmAppName() {
        return mAppName;
    }

    public String getmClassName() {
        return mClassName;
    }

    public String getmImageFileName() {
        return mImageFileName;
    }

    public String getmPackageName() {
        return mPackageName;
    }

    public String getmWidgetName() {
        return mWidgetName;
    }

    public int getmMaxCount() {
        return mMaxCount;
    }

    public int getmCurrentCount() {
        return mCurrentCount;
    }

    public void setmAppName(String appName) {
        mAppName = appName;
    }

    public void setmClassName(String className) {
        mClassName = className;
    }

    public void setmImageFileName(String imageFileName) {
        mImageFileName = imageFileName;
    }

    public void setmPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setmWidgetName(String widgetName) {
        mWidgetName = widgetName;
    }

    public void setmMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    /**
     * Apart from readFromParcel, this is the only way to change the current count, and it applies
     * no bound against mMaxCount.
     */
    public void setmCurrentCount(int currentCount) {
        mCurrentCount = currentCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both counts travel as ints after the five strings, so the current count survives a round
        // trip even though the constructor does not take it.
        dest.writeString(mWidgetName);
        dest.writeString(mAppName);
        dest.writeString(mPackageName);
        dest.writeString(mClassName);
        dest.writeString(mImageFileName);
        dest.writeInt(mMaxCount);
        dest.writeInt(mCurrentCount);
    }

    /**
     * Must read in the order writeToParcel writes: widget name, app name, package, class, image
     * file, max count, current count.
     */
    public void readFromParcel(Parcel in) {
        mWidgetName = in.readString();
        mAppName = in.readString();
        mPackageName = in.readString();
        mClassName = in.readString();
        mImageFileName = in.readString();
        mMaxCount = in.readInt();
        mCurrentCount = in.readInt();
    }

    /**
     * Android finds this creator by name to rebuild MyWidgetsSetup objects and arrays from a
     * Parcel.
     */
    public static final Creator<MyWidgetsSetup> CREATOR = new Creator<MyWidgetsSetup>() {
        @Override
        public MyWidgetsSetup createFromParcel(Parcel in) {
            return new MyWidgetsSetup(in);
        }

        @Override
        public MyWidgetsSetup[] newArray(int size) {
            return new MyWidgetsSetup[size];
        }
    };
}

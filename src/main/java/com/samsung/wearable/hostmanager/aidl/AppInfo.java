/*
 * Describes one app for transfer across a Parcel: eight string fields plus a feature map from
 * string keys to nested string-to-string maps. The Parcel constructor delegates to readFromParcel.
 * That method must read in the order writeToParcel writes: name, package, class, preloaded,
 * version, role, features, widget flag, feature file name. This parcel order puts version before
 * role, unlike the field declarations. setStatus assigns all nine fields in one call, and every
 * setter stores its argument by reference.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.R;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class AppInfo implements Parcelable {
    private String mName;

    private String mPackageName;

    private String mClassName;

    private String mPreloaded;

    private String mRole;

    private String mVersion;

    private String mIsAppWidget;

    private String mAppFeatureFileName;

    public String getAppFeatureFileName() {
        return mAppFeatureFileName;
    }

    /**
     * Starts as an empty map, so a default-constructed instance returns non-null until
     * setFeatures, setStatus or readFromParcel replaces it, and those can store null.
     */
    private HashMap<String, HashMap<String, String>> mFeatures = new HashMap<String, HashMap<String, String>>();

    public AppInfo(Parcel in) {
        readFromParcel(in);
    }

    public AppInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassName() {
        return mClassName;
    }

    public HashMap<String, HashMap<String, String>> getFeatures() {
        return mFeatures;
    }

    public String getIsAppWidget() {
        return mIsAppWidget;
    }

    public String getName() {
        return mName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getPreloaded() {
        return mPreloaded;
    }

    public String getRole() {
        return mRole;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Public and overwrites all nine fields in place, so it can refill an existing instance; each
     * read must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel src) {
        mName = src.readString();
        mPackageName = src.readString();
        mClassName = src.readString();
        mPreloaded = src.readString();
        mVersion = src.readString();
        mRole = src.readString();
        // The class loader comes from a framework class, which is enough to resolve the HashMap
        // and String values this map holds.
        mFeatures = src.readHashMap(R.string.class.getClassLoader());
        mIsAppWidget = src.readString();
        mAppFeatureFileName = src.readString();
    }

    public void setAppFeatureFileName(String objFeatureFileName) {
        this.mAppFeatureFileName = objFeatureFileName;
    }

    public void setClassName(String objClassName) {
        this.mClassName = objClassName;
    }

    public void setFeatures(HashMap<String, HashMap<String, String>> objFeatures) {
        this.mFeatures = objFeatures;
    }

    public void setIsAppWidget(String objIsAppWidget) {
        this.mIsAppWidget = objIsAppWidget;
    }

    public void setName(String objName) {
        this.mName = objName;
    }

    public void setPackageName(String objPackageName) {
        this.mPackageName = objPackageName;
    }

    public void setPreloaded(String objPreloaded) {
        this.mPreloaded = objPreloaded;
    }

    public void setRole(String objRole) {
        this.mRole = objRole;
    }

    /**
     * Replaces every field at once, and the features map is kept by reference.
     */
    public void setStatus(String name, String packageName, String className, String preloaded, String version,
            String role, HashMap<String, HashMap<String, String>> features, String isAppWidget,
            String appFeatureFileName) {
        mName = name;
        mPackageName = packageName;
        mClassName = className;
        mPreloaded = preloaded;
        mVersion = version;
        mRole = role;
        mFeatures = features;
        mIsAppWidget = isAppWidget;
        mAppFeatureFileName = appFeatureFileName;

    }

    public void setVersion(String objVersion) {
        this.mVersion = objVersion;
    }

    /**
     * Writes fields in the order readFromParcel consumes them; the map is written whole with
     * writeMap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mPackageName);
        dest.writeString(mClassName);
        dest.writeString(mPreloaded);
        dest.writeString(mVersion);
        dest.writeString(mRole);
        dest.writeMap(mFeatures);
        dest.writeString(mIsAppWidget);
        dest.writeString(mAppFeatureFileName);

    }

    /**
     * Required by the Parcelable contract; createFromParcel goes through readFromParcel.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {

        @Override
        public AppInfo createFromParcel(Parcel source) {
            return new AppInfo(source);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}

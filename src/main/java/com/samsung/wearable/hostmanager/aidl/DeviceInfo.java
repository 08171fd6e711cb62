/*
 * Holds a description of a device so it can be passed through an Android Parcel: fifteen string
 * fields, five string-to-string maps and a list of AppInfo objects. CREATOR rebuilds an instance
 * through the Parcel constructor, which hands off to readFromParcel. writeToParcel is its mirror,
 * so both must list the fields in exactly the same order. The copy constructor and both setStatus
 * overloads replace fields wholesale. The getters and setters hand out and store the same
 * references without copying them.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class DeviceInfo implements Parcelable {

    /**
     * Required by the Parcelable contract. The platform calls createFromParcel to rebuild one
     * object, and newArray to allocate a typed array of the given size whose slots are all null.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {

        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /**
     * Every string field starts null and stays null until it is set, read from a Parcel or copied.
     * writeString accepts null, so an unset field comes back as null after a round trip.
     */
    private String mDeviceID = null;
    private String mDeviceName = null;
    private String mDevicePlatform = null;
    private String mDevicePlatformVersion = null;
    private String mDeviceType = null;
    private String mModelNumber = null;
    private String mSwVersion = null;
    private String mSalesCode = null;
    private String mCountryCode = null;
    private String mSerialNumber = null;
    private String mMCC = null;
    private String mMNC = null;
    private String mHostManagerVersion = null;
    private String mSDKVersion = null;
    private String mResolution = null;
    /**
     * The five maps start null, unlike mAppInfoList. writeMap and readHashMap carry a null map
     * through as null, so callers must check each map before using it.
     */
    private HashMap<String, String> mConnectivity = null;             // <string - string> HashMap
    /**
     * This is the only field created eagerly, because writeToParcel calls size() on it without a
     * null check. It must still be non-null when writing, including after setAppInfoList or
     * setStatus replaces it.
     */
    private ArrayList<AppInfo> mAppInfoList = new ArrayList<AppInfo>();               // AppInfo ArrayList
    private HashMap<String, String> mDeviceFeature = null;            // <string - string> HashMap
    private HashMap<String, String> mSecurity = null;                 // <string - string> HashMap
    private HashMap<String, String> mNotification = null;             // <string - string> HashMap
    private HashMap<String, String> mSettings = null;                 // <string - string> HashMap

    /**
     * Used by CREATOR. Fields first take their declared defaults and are then overwritten by
     * readFromParcel, so mAppInfoList is the fresh empty list that readFromParcel clears and
     * refills.
     */
    public DeviceInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Shallow copy. The maps and the AppInfo list are the same instances as in deviceInfo, so
     * changing one through either object is visible in both. A null deviceInfo throws
     * NullPointerException at the first getter call.
     */
    public DeviceInfo(DeviceInfo deviceInfo) {
        mDeviceID = deviceInfo.getDeviceID();
        mDeviceName = deviceInfo.getDeviceName();
        mDevicePlatform = deviceInfo.getDevicePlatform();
        mDevicePlatformVersion = deviceInfo.getDevicePlatformVersion();
        mDeviceType = deviceInfo.getDeviceType();
        mModelNumber = deviceInfo.getModelNumber();
        mSwVersion = deviceInfo.getSwVersion();
        mSalesCode = deviceInfo.getSalesCode();
        mCountryCode = deviceInfo.getCountryCode();
        mSerialNumber = deviceInfo.getSerialNumber();
        mMCC = deviceInfo.getMCC();                     // String
        mMNC = deviceInfo.getMNC();                     // String
        mHostManagerVersion = deviceInfo.getHostManagerVersion();
        mSDKVersion = deviceInfo.getSDKVersion();
        mResolution = deviceInfo.getResolution();
        mConnectivity = deviceInfo.getConnectivity();
        mAppInfoList = deviceInfo.getAppInfoList();
        mDeviceFeature = deviceInfo.getDeviceFeature();
        mSecurity = deviceInfo.getSecurity();
        mNotification = deviceInfo.getNotification();
        mSettings = deviceInfo.getSettings();
    }

    /**
     * Replaces every field in one call, in declaration order, and stores the collections by
     * reference. writeToParcel needs a non-null appInfoList, so a null passed here must be
     * replaced before the object is parcelled.
     */
    public void setStatus(String deviceID, String deviceName, String devicePlatform, String devicePlatformVersion,
                            String deviceType, String modelNumber, String swVersion, String salesCode, String countryCode,
                            String serialNumber, String mcc, String mnc, String hostManagerVersion, String sdkVersion,
                            String resolution, HashMap<String, String> connectivity, ArrayList<AppInfo> appInfoList,
                            HashMap<String, String> deviceFeature, HashMap<String, String> security,
                            HashMap<String, String> notification, HashMap<String, String> settings) {
        mDeviceID = deviceID;
        mDeviceName = deviceName;
        mDevicePlatform = devicePlatform;
        mDevicePlatformVersion = devicePlatformVersion;
        mDeviceType = deviceType;                // String
        mModelNumber = modelNumber;
        mSwVersion = swVersion;
        mSalesCode = salesCode;
        mCountryCode = countryCode;
        mSerialNumber = serialNumber;
        mMCC = mcc;                      // String
        mMNC = mnc;                      // String
        mHostManagerVersion = hostManagerVersion;
        mSDKVersion = sdkVersion;
        mResolution = resolution;
        mConnectivity = connectivity;
        mAppInfoList = appInfoList;
        mDeviceFeature = deviceFeature;
        mSecurity = security;
        mNotification = notification;
        mSettings = settings;
    }

    /**
     * Has the same effect as the copy constructor but on an existing object, overwriting all
     * twenty-one fields. The collections end up shared with deviceInfo.
     */
    public void setStatus(DeviceInfo deviceInfo) {
        mDeviceID = deviceInfo.getDeviceID();
        mDeviceName = deviceInfo.getDeviceName();
        mDevicePlatform = deviceInfo.getDevicePlatform();
        mDevicePlatformVersion = deviceInfo.getDevicePlatformVersion();
        mDeviceType = deviceInfo.getDeviceType();                           // String
        mModelNumber = deviceInfo.getModelNumber();
        mSwVersion = deviceInfo.getSwVersion();
        mSalesCode = deviceInfo.getSalesCode();
        mCountryCode = deviceInfo.getCountryCode();
        mSerialNumber = deviceInfo.getSerialNumber();
        mMCC = deviceInfo.getMCC();                                         // String
        mMNC = deviceInfo.getMNC();                                         // String
        mHostManagerVersion = deviceInfo.getHostManagerVersion();
        mSDKVersion = deviceInfo.getSDKVersion();
        mResolution = deviceInfo.getResolution();
        mConnectivity = deviceInfo.getConnectivity();
        mAppInfoList = deviceInfo.getAppInfoList();
        mDeviceFeature = deviceInfo.getDeviceFeature();
        mSecurity = deviceInfo.getSecurity();
        mNotification = deviceInfo.getNotification();
        mSettings = deviceInfo.getSettings();
    }

    /**
     * Leaves all fields at their declared defaults: strings and maps null, mAppInfoList an empty
     * list.
     */
    public DeviceInfo() {
        super();
    }

    /**
     * Returns zero because the parcelled data carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes what writeToParcel will send.
     */
    public ArrayList<AppInfo> getAppInfoList() {
        return mAppInfoList;
    }

    public HashMap<String, String> getConnectivity() {
        return mConnectivity;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public HashMap<String, String> getDeviceFeature() {
        return mDeviceFeature;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDevicePlatform() {
        return mDevicePlatform;
    }

    public String getDevicePlatformVersion() {
        return mDevicePlatformVersion;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getHostManagerVersion() {
        return mHostManagerVersion;
    }

    public String getMCC() {
        return mMCC;
    } //String

    public String getMNC() {
        return mMNC;
    } //String

    public String getModelNumber() {
        return mModelNumber;
    }

    public HashMap<String, String> getNotification() {
        return mNotification;
    }

    public String getResolution() {
        return mResolution;
    }

    public String getSDKVersion() {
        return mSDKVersion;
    }

    public String getSalesCode() {
        return mSalesCode;
    }

    public HashMap<String, String> getSecurity() {
        return mSecurity;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public HashMap<String, String> getSettings() {
        return mSettings;
    }

    public String getSwVersion() {
        return mSwVersion;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: fifteen strings, the
     * connectivity map, an element count followed by that many AppInfo parcelables, then the four
     * remaining maps. A change on one side must be mirrored on the other, or every later field is
     * read from the wrong position.
     */
    public void readFromParcel(Parcel in) {

        mDeviceID = in.readString();
        mDeviceName = in.readString();
        mDevicePlatform = in.readString();
        mDevicePlatformVersion = in.readString();
        mDeviceType = in.readString();
        mModelNumber = in.readString();
        mSwVersion = in.readString();
        mSalesCode = in.readString();
        mCountryCode = in.readString();
        mSerialNumber = in.readString();
        mMCC = in.readString();
        mMNC = in.readString();
        mHostManagerVersion = in.readString();
        mSDKVersion = in.readString();
        mResolution = in.readString();
        // String's class loader is passed for readHashMap to resolve the unmarshalled map values.
        // The keys and values here are strings.
        mConnectivity = in.readHashMap(String.class.getClassLoader());
        // This is the count written by writeToParcel. For example, 2 means the next two entries
        // are AppInfo parcelables, which are read before the device-feature map.
        int size = in.readInt();
        // A list replaced by null through a setter is recreated here, so the refill below has a
        // target.
        if (this.mAppInfoList == null) {
            this.mAppInfoList = new ArrayList<AppInfo>();
        }
        if (this.mAppInfoList != null) {
            // Clearing first makes readFromParcel on an already filled object replace the list
            // instead of appending to it. For example, an object holding 4 apps that reads a count
            // of 2 ends with 2.
            this.mAppInfoList.clear();
            for (int i = 0; i < size; i++) {
                // readParcelable uses AppInfo's class loader to find its CREATOR. An element
                // written as null comes back as null and is still added to the list.
                AppInfo appInfo = in.readParcelable(AppInfo.class.getClassLoader());
                this.mAppInfoList.add(appInfo);
            }
        }
        mDeviceFeature = in.readHashMap(String.class.getClassLoader());
        mSecurity = in.readHashMap(String.class.getClassLoader());
        mNotification = in.readHashMap(String.class.getClassLoader());
        mSettings = in.readHashMap(String.class.getClassLoader());
    }

    public void setAppInfoList(ArrayList<AppInfo> appInfoList) {
        mAppInfoList = appInfoList;
    }

    public void setConnectivity(HashMap<String, String> connectivity) {
        mConnectivity = connectivity;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setDeviceFeature(HashMap<String, String> deviceFeature) {
        mDeviceFeature = deviceFeature;
    }

    public void setDeviceID(String deviceID) {
        mDeviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public void setDevicePlatform(String devicePlatform) {
        mDevicePlatform = devicePlatform;
    }

    public void setDevicePlatformVersion(String devicePlatformVersion) {
        mDevicePlatformVersion = devicePlatformVersion;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void setHostManagerVersion(String hostManagerVersion) {
        mHostManagerVersion = hostManagerVersion;
    }

    public void setMCC(String mcc) {
        mMCC = mcc;
    }

    public void setMNC(String mnc) {
        mMNC = mnc;
    }

    public void setModelNumber(String modelNumber) {
        mModelNumber = modelNumber;
    }

    public void setNotification(HashMap<String, String> notification) {
        mNotification = notification;
    }

    public void setResolution(String resolution) {
        mResolution = resolution;
    }

    public void setSDKVersion(String sdkVersion) {
        mSDKVersion = sdkVersion;
    }

    public void setSalesCode(String salesCode) {
        mSalesCode = salesCode;
    }

    public void setSecurity(HashMap<String, String> security) {
        mSecurity = security;
    }

    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }

    public void setSettings(HashMap<String, String> settings) {
        mSettings = settings;
    }

    public void setSwVersion(String swVersion) {
        mSwVersion = swVersion;
    }

    /**
     * Writes the fields in the order readFromParcel expects. The AppInfo list goes out as its size
     * followed by each element, so a list of 3 becomes one int and 3 parcelables. flag is passed
     * through to each element.
     */
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(mDeviceID);
        parcel.writeString(mDeviceName);
        parcel.writeString(mDevicePlatform);
        parcel.writeString(mDevicePlatformVersion);
        parcel.writeString(mDeviceType);
        parcel.writeString(mModelNumber);
        parcel.writeString(mSwVersion);
        parcel.writeString(mSalesCode);
        parcel.writeString(mCountryCode);
        parcel.writeString(mSerialNumber);
        parcel.writeString(mMCC);
        parcel.writeString(mMNC);
        parcel.writeString(mHostManagerVersion);
        parcel.writeString(mSDKVersion);
        parcel.writeString(mResolution);
        parcel.writeMap(mConnectivity);
        // The size prefix is what tells readFromParcel how many elements follow. mAppInfoList must
        // be non-null at this point.
        parcel.writeInt(mAppInfoList.size());
        for (AppInfo appInfo : mAppInfoList) {
            parcel.writeParcelable(appInfo, flag);
        }
        parcel.writeMap(mDeviceFeature);
        parcel.writeMap(mSecurity);
        parcel.writeMap(mNotification);
        parcel.writeMap(mSettings);
    }
}

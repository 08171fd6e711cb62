/*
 * Parcelable record of five strings for a backup entry: a MAC address, package name, intent
 * filter, file path and app name. All five travel as a single string array in a fixed slot order.
 * writeToParcel writes that array, and both the Parcel constructor and readFromParcel read it
 * back, so all three must agree on slots 0 to 4. The remaining methods are plain getters and
 * setters.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class BackupInfo implements Parcelable {

    public static final Parcelable.Creator<BackupInfo> CREATOR = new Parcelable.Creator<BackupInfo>() {

        @Override
        public BackupInfo createFromParcel(Parcel in) {
            return new BackupInfo(in);
        }

        @Override
        public BackupInfo[] newArray(int size) {
            return new BackupInfo[size];
        }

    };

    private String appName;
    private String filePath;
    private String intentFilter;
    private String macAddr;
    private String pkgName;

    /**
     * Constructs a new instance of the BackupInfo class
     * 
     * @param macAddr
     * @param pkgName
     * @param intentFilter
     * @param filePath
     * @param appName
     */
    public BackupInfo(String macAddr, String pkgName, String intentFilter, String filePath,
            String appName) {
        this.macAddr = macAddr;
        this.pkgName = pkgName;
        this.intentFilter = intentFilter;
        this.filePath = filePath;
        this.appName = appName;
    }

    /**
     * Constructor used as part of the Parcelable implementation
     * 
     * @param in
     *            The parcel containing backup information
     */
    public BackupInfo(Parcel in) {
        // readStringArray fills an array the caller supplies, and it throws when the written
        // length differs from this one, so the size must be 5 on both sides.
        String[] strArray = new String[5];
        in.readStringArray(strArray);
        // Slots are 0 MAC address, 1 package name, 2 intent filter, 3 file path, 4 app name.
        macAddr = strArray[0];
        pkgName = strArray[1];
        intentFilter = strArray[2];
        filePath = strArray[3];
        appName = strArray[4];
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public String getAppName() {
        return appName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getIntentFilter() {
        return intentFilter;
    }

    public String getMacAddr() {
        return macAddr;
    }

    /**
     * @return the pkgName
     */
    public String getPkgName() {
        return pkgName;
    }

    /**
     * Repeats the constructor's decoding so an existing instance can be refilled; the two must be
     * kept in step.
     */
    public void readFromParcel(Parcel in) {
        String[] strArray = new String[5];
        in.readStringArray(strArray);
        macAddr = strArray[0];
        pkgName = strArray[1];
        intentFilter = strArray[2];
        filePath = strArray[3];
        appName = strArray[4];
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFilePath(String filepath) {
        this.filePath = filepath;
    }

    public void setIntentFilter(String intentFilter) {
        this.intentFilter = intentFilter;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    /**
     * @param pkgName the pkgName to set
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of this array defines the slot layout; adding a field means growing the array
        // in all three places.
        out.writeStringArray(new String[] {
                macAddr, pkgName, intentFilter, filePath, appName
        });
    }
}

package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable status information of a wearable device.
 */
public class WearableStatusInfo implements Parcelable {

    /* wearable device address */
    private String address;

    /* package Name */
    private String packageName;

    /* model Name */
    private String modelName;

    /* binaryVersion */
    private String binaryVersion;

    /* platform */
    private String platform;

    /* device Type */
    private String deviceType;

    /* link status */
    private int connectStatus;

    /* transport type */
    private int transportType;

    /* battery level */
    private String batteryLevel;

    /* wearable memory remain */
    private String memoryRemain;

    /* wearable memory total */
    private String memoryTotal;

    /* wearable external memory remain */
    private String externalMemoryRemain;

    /* wearable external memory total */
    private String externalMemoryTotal;

    /**
     * The sizes, levels and memory values are kept as strings and passed through unchanged; no
     * unit, format or numeric range is checked anywhere in this class. Any of them may be null:
     * Parcel.writeString accepts null and readString returns null for it.
     */
    private String appSize;

    private String imageSize;

    private String videoSize;

    private String audioSize;

    private String systemSize;

    private String otherSize;

    private String memoryUsed;

    private String cacheSize;

    /**
     * constructor
     */
    public WearableStatusInfo() {
    }

    /**
     * desc : wearable 정보 생성자
     *
     * @param address
     * @param packageName
     * @param modelName
     * @param binaryVersion
     * @param platform
     * @param deviceType
     * @param connectStatus
     * @param transportType
     * @param batteryLevel
     * @param memoryRemain
     * @param memoryTotal
     * @param externalMemoryRemain
     * @param externalMemoryTotal
     * @param appSize
     * @param imageSize
     * @param videoSize
     * @param audioSize
     * @param systemSize
     * @param otherSize
     * @param memoryUsed
     * @param cacheSize
     */
    public WearableStatusInfo(String address, String packageName, String modelName, String binaryVersion,
                              String platform, String deviceType, int connectStatus, int transportType, String batteryLevel,
                              String memoryRemain, String memoryTotal, String externalMemoryRemain,
                              String externalMemoryTotal, String appSize, String imageSize, String videoSize,
                              String audioSize, String systemSize, String otherSize, String memoryUsed, String cacheSize) {
        // Stores the arguments as given with no validation. The no-argument constructor instead
        // leaves every string null and both ints 0, and such an instance can still be written to a
        // parcel.
        this.address = address;
        this.packageName = packageName;
        this.modelName = modelName;
        this.binaryVersion = binaryVersion;
        this.platform = platform;
        this.deviceType = deviceType;
        this.connectStatus = connectStatus;
        this.transportType = transportType;
        this.batteryLevel = batteryLevel;
        this.memoryRemain = memoryRemain;
        this.memoryTotal = memoryTotal;
        this.externalMemoryRemain = externalMemoryRemain;
        this.externalMemoryTotal = externalMemoryTotal;
        this.appSize = appSize;
        this.imageSize = imageSize;
        this.videoSize = videoSize;
        this.audioSize = audioSize;
        this.systemSize = systemSize;
        this.otherSize = otherSize;
        this.memoryUsed = memoryUsed;
        this.cacheSize = cacheSize;
    }

    /**
     * desc : wearable 정보 생성자
     *
     * @param src
     */
    public WearableStatusInfo(Parcel src) {
        // Reads every field from the parcel's current position, so the parcel must be positioned
        // at data written by writeToParcel.
        readFromParcel(src);
    }

    @Override
    public int describeContents() {
        // 0 means the written data holds no file descriptors; only strings and ints are written.
        return 0;
    }

    /**
     * desc : getter
     *
     * @return appSize
     */
    public String getAppSize() {
        return appSize;
    }

    /**
     * desc : getter
     *
     * @return audioSize
     */
    public String getAudioSize() {
        return audioSize;
    }

    /**
     * desc : getter
     *
     * @return batteryLevel
     */
    public String getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * desc : getter
     *
     * @return binaryVersion
     */
    public String getBinaryVersion() {
        return binaryVersion;
    }

    /**
     * desc : getter
     *
     * @return cacheSize
     */
    public String getCacheSize() {
        return cacheSize;
    }

    /**
     * desc : getter
     *
     * @return connectStatus
     */
    public int getConnectStatus() {
        return connectStatus;
    }

    /**
     * desc : getter
     *
     * @return deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * desc : getter
     *
     * @return externalMemoryRemain
     */
    public String getExternalMemoryRemain() {
        return externalMemoryRemain;
    }

    /**
     * desc : getter
     *
     * @return externalMemoryTotal
     */
    public String getExternalMemoryTotal() {
        return externalMemoryTotal;
    }

    /**
     * desc : getter
     *
     * @return imageSize
     */
    public String getImageSize() {
        return imageSize;
    }

    /**
     * desc : getter
     *
     * @return memoryRemain
     */
    public String getMemoryRemain() {
        return memoryRemain;
    }

    /**
     * desc : getter
     *
     * @return memoryTotal
     */
    public String getMemoryTotal() {
        return memoryTotal;
    }

    /**
     * desc : getter
     *
     * @return memoryUsed
     */
    public String getMemoryUsed() {
        return memoryUsed;
    }

    /**
     * desc : getter
     *
     * @return otherSize
     */
    public String getOtherSize() {
        return otherSize;
    }

    /**
     * desc : getter
     *
     * @return packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * desc : getter
     *
     * @return systemSize
     */
    public String getSystemSize() {
        return systemSize;
    }

    /**
     * desc : getter
     *
     * @return transportType
     */
    public int getTransportType() {
        return transportType;
    }

    /**
     * desc : getter
     *
     * @return videoSize
     */
    public String getVideoSize() {
        return videoSize;
    }

    /**
     * desc : read data from parcel
     *
     * @param src
     */
    public void readFromParcel(Parcel src) {
        // The parcel carries no field names, only values in sequence, so this order must match
        // writeToParcel exactly. Moving, adding or removing one read shifts every later field. A
        // string read in an int's slot, or the reverse, returns wrong data instead of failing.
        this.address = src.readString();
        this.packageName = src.readString();
        this.modelName = src.readString();
        this.binaryVersion = src.readString();
        this.platform = src.readString();
        this.deviceType = src.readString();
        // The two ints sit between the strings, at positions 7 and 8 of 21 values. Unlike the
        // strings, they can never be null.
        this.connectStatus = src.readInt();
        this.transportType = src.readInt();
        this.batteryLevel = src.readString();
        this.memoryRemain = src.readString();
        this.memoryTotal = src.readString();
        this.externalMemoryRemain = src.readString();
        this.externalMemoryTotal = src.readString();
        this.appSize = src.readString();
        this.imageSize = src.readString();
        this.videoSize = src.readString();
        this.audioSize = src.readString();
        this.systemSize = src.readString();
        this.otherSize = src.readString();
        this.memoryUsed = src.readString();
        this.cacheSize = src.readString();
    }

    /**
     * desc : getter
     *
     * @return address
     */
    public String getAddress() {
        return address;
    }

    /**
     * desc : getter
     *
     * @return modelName
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * desc : getter
     *
     * @return platform
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * desc : setter
     *
     * @param address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * desc : setter
     *
     * @param appSize
     */
    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    /**
     * desc : setter
     *
     * @param audioSize
     */
    public void setAudioSize(String audioSize) {
        this.audioSize = audioSize;
    }

    /**
     * desc : setter
     *
     * @param batteryLevel
     */
    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * desc : setter
     *
     * @param binaryVersion
     */
    public void setBinaryVersion(String binaryVersion) {
        this.binaryVersion = binaryVersion;
    }

    /**
     * desc : setter
     *
     * @param cacheSize
     */
    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    /**
     * desc : setter
     *
     * @param connectStatus
     */
    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    /**
     * desc : setter
     *
     * @param deviceType
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * desc : setter
     *
     * @param externalMemoryRemain
     */
    public void setExternalMemoryRemain(String externalMemoryRemain) {
        this.externalMemoryRemain = externalMemoryRemain;
    }

    /**
     * desc : setter
     *
     * @param externalMemoryTotal
     */
    public void setExternalMemoryTotal(String externalMemoryTotal) {
        this.externalMemoryTotal = externalMemoryTotal;
    }

    /**
     * desc : setter
     *
     * @param imageSize
     */
    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * desc : setter
     *
     * @param memoryRemain
     */
    public void setMemoryRemain(String memoryRemain) {
        this.memoryRemain = memoryRemain;
    }

    /**
     * desc : setter
     *
     * @param memoryTotal
     */
    public void setMemoryTotal(String memoryTotal) {
        this.memoryTotal = memoryTotal;
    }

    /**
     * desc : setter
     *
     * @param memoryUsed
     */
    public void setMemoryUsed(String memoryUsed) {
        this.memoryUsed = memoryUsed;
    }

    /**
     * desc : setter
     *
     * @param modelName
     */
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * desc : setter
     *
     * @param otherSize
     */
    public void setOtherSize(String otherSize) {
        this.otherSize = otherSize;
    }

    /**
     * desc : setter
     *
     * @param packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * desc : setter
     *
     * @param platform
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * desc : setter
     *
     * @param systemSize
     */
    public void setSystemSize(String systemSize) {
        this.systemSize = systemSize;
    }

    /**
     * desc : setter
     *
     * @param transportType
     */
    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    /**
     * desc : setter
     *
     * @param videoSize
     */
    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the wire layout read back by readFromParcel. A new field must go in
        // the same position in both methods, or instances sent across processes are decoded with
        // shifted values.
        dest.writeString(address);
        dest.writeString(packageName);
        dest.writeString(modelName);
        dest.writeString(binaryVersion);
        dest.writeString(platform);
        dest.writeString(deviceType);
        // Written as primitives, so an instance built with the no-argument constructor sends 0 for
        // both.
        dest.writeInt(connectStatus);
        dest.writeInt(transportType);
        dest.writeString(batteryLevel);
        dest.writeString(memoryRemain);
        dest.writeString(memoryTotal);
        dest.writeString(externalMemoryRemain);
        dest.writeString(externalMemoryTotal);
        dest.writeString(appSize);
        dest.writeString(imageSize);
        dest.writeString(videoSize);
        dest.writeString(audioSize);
        dest.writeString(systemSize);
        dest.writeString(otherSize);
        dest.writeString(memoryUsed);
        dest.writeString(cacheSize);
    }

    /**
     * {@link android.os.Parcelable.Creator}
     */
    public static final Parcelable.Creator<WearableStatusInfo> CREATOR = new Parcelable.Creator<WearableStatusInfo>() {
        // The platform finds this through the public static field named CREATOR. Renaming it or
        // making it non-static breaks unparcelling.
        public WearableStatusInfo createFromParcel(Parcel in) {
            return new WearableStatusInfo(in);
        }

        // Returns an array of nulls; the platform fills it in.
        public WearableStatusInfo[] newArray(int size) {
            return new WearableStatusInfo[size];
        }
    };
}

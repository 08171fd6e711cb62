/*
 * Holds the notification setting of one provider app for a connected device and passes it across
 * processes as a Parcelable. The app is identified by device id, app name and app id. The
 * notification flag is a nullable Boolean, so the parcel gives it three states in one byte. The
 * Parcel constructor decodes the fields directly, in the order writeToParcel encodes them.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class NotiProviderAppInfo implements Parcelable {
    /**
     * Sentinel value for "no app id"; appId holds -1 until a constructor assigns it.
     */
    private final int INVALID = -1;

    private String connectedDeviceId = null;
    /**
     * Defaults to false under the no-argument constructor. Only the four-argument constructor or a
     * parcel can change it, and either can also make it null.
     */
    private Boolean isNotificationEnabled = false;
    private String appName = null;

    /**
     * Notification provider application id
     */
    private int appId = INVALID;


    public NotiProviderAppInfo(String connectedDeviceId, Boolean isNotificationEnabled, String appName, int appId) {
        this.connectedDeviceId = connectedDeviceId;
        this.isNotificationEnabled = isNotificationEnabled;
        this.appName = appName;
        this.appId = appId;
    }

    public NotiProviderAppInfo(Parcel in) {
        connectedDeviceId = in.readString();
        byte tmpIsNotificationEnabled = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // the 2 written for false, gives false.
        isNotificationEnabled = tmpIsNotificationEnabled == 0 ? null : tmpIsNotificationEnabled == 1;
        appName = in.readString();
        appId = in.readInt();
    }

    /**
     * Keeps the field defaults: null device id and name, notification flag false, app id -1.
     */
    public NotiProviderAppInfo() {
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getConnectedDeviceId() {
        return connectedDeviceId;
    }

    /**
     * May return null, so unboxing the result directly into a boolean throws a
     * NullPointerException in that case.
     */
    public Boolean getNotificationEnabled() {
        return isNotificationEnabled;
    }

    @Override
    public String toString() {
        return "NotiProviderAppInfo{" +
                "connectedDeviceId='" + connectedDeviceId + '\'' +
                ", isNotificationEnabled=" + isNotificationEnabled +
                ", appName='" + appName + '\'' +
                ", appId=" + appId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(connectedDeviceId);
        // Encodes the flag as 0 for null, 1 for true and 2 for false, which keeps null distinct
        // from false across the parcel.
        dest.writeByte((byte) (isNotificationEnabled == null ? 0 : isNotificationEnabled ? 1 : 2));
        dest.writeString(appName);
        dest.writeInt(appId);
    }

    public static final Creator<NotiProviderAppInfo> CREATOR = new Creator<NotiProviderAppInfo>() {
        @Override
        public NotiProviderAppInfo createFromParcel(Parcel in) {
            return new NotiProviderAppInfo(in);
        }

        @Override
        public NotiProviderAppInfo[] newArray(int size) {
            return new NotiProviderAppInfo[size];
        }
    };
}

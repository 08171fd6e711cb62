/*
 * Holds one app's alert settings, keyed by package name, and sends them across a Parcel. The
 * one-argument constructor leaves the defaults in place: alerts on, watch notification style off,
 * and alert style -1. writeToParcel and the Parcel constructor must handle the package name, the
 * two flags and the style in the same order.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertSettings implements Parcelable {

    private String packageName;

    /**
     * Defaults to true when only the package name is given.
     */
    private boolean appIsOnOff = true;

    private boolean notificationStyleOnWatch = false;

    /**
     * -1 is the default when no style is supplied.
     */
    private int alertStyle = -1;

    public AlertSettings(String packageName) {
        this.packageName = packageName;
    }

    public AlertSettings(String packageName, boolean appIsOnOff, boolean notificationStyleOnWatch, int alertStyle) {
        this.packageName = packageName;
        this.appIsOnOff = appIsOnOff;
        this.notificationStyleOnWatch = notificationStyleOnWatch;
        this.alertStyle = alertStyle;
    }

    /**
     * Reads in the same order writeToParcel writes: package name, app switch, watch style flag,
     * then alert style.
     */
    public AlertSettings(Parcel in) {
        packageName = in.readString();
        appIsOnOff = in.readByte() == 1;
        notificationStyleOnWatch = in.readByte() == 1;
        alertStyle = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAlertStyle() {
        return alertStyle;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isAppIsOnOff() {
        return appIsOnOff;
    }

    public boolean isNotificationStyleOnWatch() {
        return notificationStyleOnWatch;
    }

    public void setAlertStyle(int alertStyle) {
        this.alertStyle = alertStyle;
    }

    public void setAppIsOnOff(boolean appIsOnOff) {
        this.appIsOnOff = appIsOnOff;
    }

    public void setNotificationStyleOnWatch(boolean notificationStyleOnWatch) {
        this.notificationStyleOnWatch = notificationStyleOnWatch;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // For new AlertSettings("pkg") this gives "pkg | appIsOnOff: true |
        // notificationStyleOnWatch: false | alertStyle: -1".
        return packageName + " | appIsOnOff: " + appIsOnOff + " | notificationStyleOnWatch: "
                + notificationStyleOnWatch + " | alertStyle: " + alertStyle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(appIsOnOff ? 1 : 0);
        dest.writeInt(notificationStyleOnWatch ? 1 : 0);
        dest.writeInt(alertStyle);
    }

    /**
     * Required by the Parcelable contract; each instance is rebuilt through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AlertSettings> CREATOR = new Parcelable.Creator<AlertSettings>() {
        @Override
        public AlertSettings createFromParcel(Parcel in) {
            return new AlertSettings(in);
        }

        @Override
        public AlertSettings[] newArray(int size) {
            return new AlertSettings[size];
        }
    };

}

/*
 * Carries one app's battery usage entry across a Parcel: name, package, an icon string and an
 * integer ratio. It writes the three strings and then the int, and reads them back in the same
 * order. The public fields can be set directly or through the setters.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class WearableBatteryUsageAppInfo implements Parcelable {
	public WearableBatteryUsageAppInfo(Parcel in) {
		readFromParcel(in);
	}

	public WearableBatteryUsageAppInfo(String appName, String packageName, String appIcon, int appRatio) {
		this.appName = appName;
		this.packageName = packageName;
		this.appIcon = appIcon;
		this.appRatio = appRatio;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getAppName() {
		return appName;
	}

	public int getAppRatio() {
		return appRatio;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Also used by the Parcel constructor; reading in any order other than writeToParcel's would
	 * swap the string fields.
	 */
	public void readFromParcel(Parcel in) {
		appName = in.readString();
		packageName = in.readString();
		appIcon = in.readString();
		appRatio = in.readInt();
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppRatio(int appRatio) {
		this.appRatio = appRatio;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appName);
		dest.writeString(packageName);
		dest.writeString(appIcon);
		dest.writeInt(appRatio);
	}

	public WearableBatteryUsageAppInfo() {
	}

	/**
	 * WearableBatteryUsageInfo reads each entry through readParcelable, which finds this CREATOR
	 * by class name.
	 */
	public static final Parcelable.Creator<WearableBatteryUsageAppInfo> CREATOR = new Parcelable.Creator<WearableBatteryUsageAppInfo>() {
		public WearableBatteryUsageAppInfo createFromParcel(Parcel in) {
			return new WearableBatteryUsageAppInfo(in);
		}

		public WearableBatteryUsageAppInfo[] newArray(int size) {
			return new WearableBatteryUsageAppInfo[size];
		}
	};

	public String appName;
	public String packageName;
	public String appIcon;
	public int appRatio;
}

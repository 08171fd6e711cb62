/*
 * Describes a wearable connection and moves it across a Parcel: package name, integer connect
 * status, device ID, Bluetooth name and a support flag. The flag travels as the string TRUE or
 * FALSE rather than as a byte, so reader and writer must use that exact spelling.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class WearableConnectInfo implements Parcelable {

	public static final Parcelable.Creator<WearableConnectInfo> CREATOR = new Parcelable.Creator<WearableConnectInfo>() {
		public WearableConnectInfo createFromParcel(Parcel in) {
			return new WearableConnectInfo(in);
		}

		public WearableConnectInfo[] newArray(int size) {
			return new WearableConnectInfo[size];
		}
	};

	public WearableConnectInfo(Parcel in) {
		readFromParcel(in);
	}

	public WearableConnectInfo(String packageName, int connectStatus, String deviceId, String btname, boolean isSupport) {
		this.packageName = packageName;
		this.connectStatus = connectStatus;
		this.deviceId = deviceId;
		this.btName = btname;
		isSupportWearableStatus = isSupport;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getBtName() {
		return btName;
	}

	public int getConnectStatus() {
		return connectStatus;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isSupportWearableStatus() {
		return isSupportWearableStatus;
	}

	public void readFromParcel(Parcel in) {
		packageName = in.readString();
		connectStatus = in.readInt();
		deviceId = in.readString();
		btName = in.readString();
		// Only the exact, case-sensitive string TRUE sets the flag; FALSE or any other text clears
		// it.
		String temp = in.readString();
		if (temp.equals("TRUE")) {
			isSupportWearableStatus = true;
		} else {
			isSupportWearableStatus = false;
		}
	}

	public void setBtName(String btName) {
		this.btName = btName;
	}

	public void setConnectStatus(int status) {
		this.connectStatus = status;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setSupportWearableStatus(boolean isSupport) {
		this.isSupportWearableStatus = isSupport;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeInt(connectStatus);
		dest.writeString(deviceId);
		dest.writeString(btName);
		// Written as text after the other four fields, matching the last read in readFromParcel.
		if (isSupportWearableStatus) {
			dest.writeString("TRUE");
		} else {
			dest.writeString("FALSE");
		}
	}

	/**
	 * Leaves the strings null, the status 0 and the flag false.
	 */
	public WearableConnectInfo() {
	}

	private String btName;
	private int connectStatus;
	private String deviceId;
	private String packageName;
	private boolean isSupportWearableStatus;
}

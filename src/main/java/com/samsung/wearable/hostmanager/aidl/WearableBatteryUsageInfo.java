/*
 * Bundles a device's battery summary with a list of per-app WearableBatteryUsageAppInfo entries
 * for transfer in a Parcel. The summary holds an address, level, charging mode, three time values
 * and an app count. writeToParcel sends these values, then the list size, then each entry through
 * writeParcelable, and readFromParcel reads the same sequence and rebuilds the list. numOfApp is
 * stored and sent on its own; the written list length alone decides how many entries are read.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WearableBatteryUsageInfo implements Parcelable {

	public static final Parcelable.Creator<WearableBatteryUsageInfo> CREATOR = new Parcelable.Creator<WearableBatteryUsageInfo>() {
		public WearableBatteryUsageInfo createFromParcel(Parcel in) {
			return new WearableBatteryUsageInfo(in);
		}

		public WearableBatteryUsageInfo[] newArray(int size) {
			return new WearableBatteryUsageInfo[size];
		}
	};

	public WearableBatteryUsageInfo(Parcel in) {
		// The list is created first because readFromParcel clears and refills the existing list
		// instead of allocating one.
		appInfoList = new ArrayList<WearableBatteryUsageAppInfo>();
		readFromParcel(in);
	}

	public WearableBatteryUsageInfo(String address, String batteryLevel, String chargingMode, int remainTime, int usageTime, int psmRemainTime, int numOfApp,
			ArrayList<WearableBatteryUsageAppInfo> appNames) {
		appInfoList = new ArrayList<WearableBatteryUsageAppInfo>();
		this.address = address;
		this.batteryLevel = batteryLevel;
		this.chargingMode = chargingMode;
		this.remainTime = remainTime;
		this.usageTime = usageTime;
		this.psmRemainTime = psmRemainTime;
		this.numOfApp = numOfApp;
		// Replaces the list created above with the caller's list, so this object and the caller
		// share that list.
		this.appInfoList = appNames;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAddress() {
		return address;
	}

	public ArrayList<WearableBatteryUsageAppInfo> getAppInfo() {
		return appInfoList;
	}

	public String getBatteryLevel() {
		return batteryLevel;
	}

	public String getChargingMode() {
		return chargingMode;
	}

	public int getNumOfApp() {
		return numOfApp;
	}

	public int getPsmRemainTime() {
		return psmRemainTime;
	}

	public int getRemainTime() {
		return remainTime;
	}

	public int getUsageTime() {
		return usageTime;
	}

	public void readFromParcel(Parcel in) {
		address = in.readString();
		batteryLevel = in.readString();
		chargingMode = in.readString();
		remainTime = in.readInt();
		usageTime = in.readInt();
		psmRemainTime = in.readInt();
		numOfApp = in.readInt();
		// Length prefix written by writeToParcel; for example, 3 means three entries follow.
		int mAppInfoLength = in.readInt();
		// Old entries are cleared, so calling this on a reused object replaces the list contents.
		if (null != appInfoList) {
			appInfoList.clear();
			for (int i = 0; i < mAppInfoLength; i++) {
				// Passing this class's loader lets readParcelable resolve the class name that
				// writeParcelable put before each entry.
				WearableBatteryUsageAppInfo info = in.readParcelable(WearableBatteryUsageAppInfo.class.getClassLoader());

				appInfoList.add(info);
			}
		}
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppInfo(ArrayList<WearableBatteryUsageAppInfo> appInfoList) {
		this.appInfoList = appInfoList;
	}

	public void setBatteryLevel(String batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public void setChargingMode(String chargingMode) {
		this.chargingMode = chargingMode;
	}

	public void setNumOfApp(int numOfApp) {
		this.numOfApp = numOfApp;
	}

	public void setPsmRemainTime(int psmRemainTime) {
		this.psmRemainTime = psmRemainTime;
	}

	public void setRemainTime(int remainTime) {
		this.remainTime = remainTime;
	}

	public void setUsageTime(int usageTime) {
		this.usageTime = usageTime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeString(batteryLevel);
		dest.writeString(chargingMode);
		dest.writeInt(remainTime);
		dest.writeInt(usageTime);
		dest.writeInt(psmRemainTime);
		dest.writeInt(numOfApp);
		// The size goes out before the entries so the reader knows how many readParcelable calls
		// to make.
		dest.writeInt(appInfoList.size());
		for (WearableBatteryUsageAppInfo info : appInfoList) {
			dest.writeParcelable(info, flags);
		}
	}

	public WearableBatteryUsageInfo() {
		appInfoList = new ArrayList<WearableBatteryUsageAppInfo>();
	}

	private String address;
	private String batteryLevel;
	private String chargingMode;
	private int remainTime;
	private int usageTime;
	private int psmRemainTime;
	/**
	 * Stored and sent as given, not computed from appInfoList.
	 */
	private int numOfApp;
	private ArrayList<WearableBatteryUsageAppInfo> appInfoList;
}

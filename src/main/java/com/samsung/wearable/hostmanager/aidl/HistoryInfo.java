/*
 * Holds five string fields of a backup or restore history entry and parcels them as one
 * five-element string array. The array slots run 0 to 4 as MAC address, package, date,
 * backup-or-restore value and file path, and the Parcel constructor reads them back in that same
 * order. On writing, the backup-or-restore value is normalised through Boolean, so it arrives on
 * the other side as only "true" or "false".
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryInfo implements Parcelable {

	private String macAddr;
	private String pkgName;
	private String mdate;
	private String backupOrestore;
	private String filePath;

	public static final Parcelable.Creator<HistoryInfo> CREATOR = new Parcelable.Creator<HistoryInfo>() {
		public HistoryInfo createFromParcel(Parcel in) {
			return new HistoryInfo(in);
		}

		public HistoryInfo[] newArray(int size) {
			return new HistoryInfo[size];
		}
	};
	
	public HistoryInfo(String macAddr, String pkgName, String mdate,
			String backupOrestore, String filePath) {
		super();
		this.macAddr = macAddr;
		this.pkgName = pkgName;
		this.mdate = mdate;
		this.backupOrestore = backupOrestore;
		this.filePath = filePath;
	}

	public HistoryInfo(Parcel in) {
		// Length must match the five elements writeToParcel puts into the array, since
		// readStringArray fills this preallocated array.
		String[] data = new String[5];
 
		in.readStringArray(data);
		macAddr = data[0];
		pkgName = data[1];
		mdate = data[2];
		backupOrestore = data[3];
		filePath = data[4];
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public String getBackupOrestore() {
		return backupOrestore;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getMacAddr() {
		return macAddr;
	}

	public String getMdate() {
		return mdate;
	}

	public String getPkgName() {
		return pkgName;
	}

	/**
	 * Returns the same string as getBackupOrestore, not a boolean.
	 */
	public String isBackupOrestore() {
		return backupOrestore;
	}
	
	public void setBackupOrestore(String backupOrestore) {
		this.backupOrestore = backupOrestore;
	}
	
	public void setFilePath(String path) {
		this.filePath = path;
	}
	
	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}

	public void setMdate(String mdate) {
		this.mdate = mdate;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	@Override
	public void writeToParcel(Parcel out, int i) {
		String[] data = new String[5];
		// Boolean.valueOf is true only for "true" in any letter case; "restore", "1" or null all
		// become "false", so the receiver sees just those two strings.
		Boolean back = Boolean.valueOf(backupOrestore);
		String backtest = back.toString();
		
		data[0] = macAddr;
		data[1] = pkgName;
		data[2] = mdate;
		data[3] = backtest;
		data[4] = filePath;
		
		out.writeStringArray(data);
	}
}

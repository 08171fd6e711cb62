/*
 * Holds an app description and moves it across a Parcel: name, package, class, version, two file
 * names, installed and preload flags, voice type and category. readFromParcel, which the Parcel
 * constructor uses, reads six strings, then two flag bytes, then two strings. That is exactly the
 * order writeToParcel writes them in. The ten-argument constructor stores its small and big icon
 * path arguments in mImageFileName and mSettingFileName.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class TTSSetup implements Parcelable {
	public TTSSetup() {
	}

	public static final Parcelable.Creator<TTSSetup> CREATOR = new Parcelable.Creator<TTSSetup>() {
		public TTSSetup createFromParcel(Parcel in) {
			return new TTSSetup(in);
		}

		public TTSSetup[] newArray(int size) {
			return new TTSSetup[size];
		}
	};

	public TTSSetup(Parcel in) {
		readFromParcel(in);
	}

	public TTSSetup(String name, String packagename, String className,
			String versionname, String smallIconPath, String bigIconPath,
			boolean isInstalled, boolean isPreloaded, String voiceType,
			String appCategory) {
		mAppName = name;
		mPackageName = packagename;
		mClassName = className;
		mVersion = versionname;
		// The small icon path is returned by getImageFileName and the big icon path by
		// getSettingFileName.
		mImageFileName = smallIconPath;
		mSettingFileName = bigIconPath;
		mIsInstalled = isInstalled;
		mIsPreload = isPreloaded;
		mVoiceType = voiceType;
		mAppCategory = appCategory;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void setupTTSSetupInfo() {

	}

	public String getAppCategory() {
		return mAppCategory;
	}

	public String getClassName() {
		return mClassName;
	}

	public String getImageFileName() {
		return mImageFileName;
	}

	public boolean getInstalledState() {
		return mIsInstalled;
	}

	public String getName() {
		return mAppName;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public boolean getPreloadState() {
		return mIsPreload;
	}

	public String getSettingFileName() {
		return mSettingFileName;
	}

	public String getVersion() {
		return mVersion;
	}

	public String getVoiceType() {
		return mVoiceType;
	}

	/**
	 * Also refills an existing object by overwriting every field, so the Parcel must be positioned
	 * at the start of a TTSSetup record.
	 */
	public void readFromParcel(Parcel in) {
		mAppName = in.readString();
		mPackageName = in.readString();
		mClassName = in.readString();
		mVersion = in.readString();
		mImageFileName = in.readString();
		mSettingFileName = in.readString();
		// Each flag takes one byte, and only a byte equal to 1 reads as true, so the 1/0 bytes
		// from writeToParcel round-trip exactly.
		mIsInstalled = in.readByte() == 1;
		mIsPreload = in.readByte() == 1;
		mVoiceType = in.readString();
		mAppCategory = in.readString();
	}

	public void setAppCategory(String name) {
		mAppCategory = name;
	}

	public void setClassName(String className) {
		mClassName = className;
	}

	public void setImageFileName(String iconName) {
		mImageFileName = iconName;
	}

	public void setInstalledState(boolean isInstalled) {
		mIsInstalled = isInstalled;
	}

	public void setName(String Name) {
		mAppName = Name;
	}

	/**
	 * Whatever the parameter is called, this setter stores the package name, as the setters below
	 * store the field their own name gives.
	 */
	public void setPackageName(String fileSize) {
		mPackageName = fileSize;
	}

	public void setPreloadState(boolean isPreload) {
		mIsPreload = isPreload;
	}

	public void setSettingFileName(String idx) {
		mSettingFileName = idx;
	}

	public void setVersion(String descr) {
		mVersion = descr;
	}

	public void setVoiceType(String detailDownloadCnt) {
		mVoiceType = detailDownloadCnt;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mAppName);
		dest.writeString(mPackageName);
		dest.writeString(mClassName);
		dest.writeString(mVersion);
		dest.writeString(mImageFileName);
		dest.writeString(mSettingFileName);
		// Booleans go out as the bytes 1 or 0, matching the == 1 test in readFromParcel.
		dest.writeByte((byte) (mIsInstalled ? 1 : 0));
		dest.writeByte((byte) (mIsPreload ? 1 : 0));
		dest.writeString(mVoiceType);
		dest.writeString(mAppCategory);
	}

	/**
	 * These fields are declared after the methods, and this list does not set the Parcel order;
	 * readFromParcel and writeToParcel do.
	 */
	private String mAppName;
	private String mPackageName;
	private String mClassName;
	private String mVersion;
	private String mImageFileName;
	private String mSettingFileName;
	private String mVoiceType;
	private String mAppCategory;
	private boolean mIsInstalled;
	private boolean mIsPreload;
}

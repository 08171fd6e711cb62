/*
 * Carries mute and vibration settings as strings, plus call and notification vibration indexes and
 * name lists, across a Parcel. The Parcel constructor and writeToParcel must keep the same order:
 * mute, long vibration, intensity, touch, charging, then call index, call list, notification index
 * and notification list. Parcel values are positional, so any mismatch shifts every later read.
 * The field-value constructor logs its arguments and sets everything except the two lists; only
 * the Parcel constructor assigns those.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import logging.DebugLog2;

public class SoundSetting implements Parcelable {
	/**
	 * Each setting is passed through as text; nothing here parses or checks its value.
	 */
	private String mMute;
	private String mLongVibration;
	private String mTouchVibration;
	private String mChargingVibration;
	private String mVibrationIntensity;

	/**
	 * Indexes are stored as given; nothing here checks them against the size of the matching list.
	 */
	private int mCallVibrationIndex;
	private int mNotificationVibrationIndex;

	/**
	 * These name lists travel with their index but have no getter or setter; only the Parcel
	 * constructor assigns them.
	 */
	private ArrayList<String> mCallVibrationList;
	private ArrayList<String> mNotificationVibrationList;

	public SoundSetting(Parcel in) {
		mMute = in.readString();
		mLongVibration = in.readString();
		// Intensity is read third, before touch and charging, to follow writeToParcel rather than
		// the order the fields are declared in.
		mVibrationIntensity = in.readString();
		mTouchVibration = in.readString();
		mChargingVibration = in.readString();
		mCallVibrationIndex = in.readInt();
		// createStringArrayList builds a new list from the Parcel, so the rebuilt object never
		// holds the writer's list instance.
		mCallVibrationList = in.createStringArrayList();
		mNotificationVibrationIndex = in.readInt();
		mNotificationVibrationList = in.createStringArrayList();
	}

	public SoundSetting(String mute, String longVibration,
			String vibrationIntensity, String touchVibration,
			String chargingVibration, int callVibrationIndex,
			int notificationVibrationIndex) {
		DebugLog2.log("SoundSetting", "mute :: " + mute + " longVibration :: "
				+ longVibration + " vibrationIntensity :: "
				+ vibrationIntensity + " touchVibration :: " + touchVibration
				+ " chargingVibration :: " + chargingVibration
				+ " callVibrationIndex :: " + callVibrationIndex
				+ " notificationVibrationIndex :: "
				+ notificationVibrationIndex);
		this.mMute = mute;
		this.mLongVibration = longVibration;
		this.mVibrationIntensity = vibrationIntensity;
		this.mTouchVibration = touchVibration;
		this.mChargingVibration = chargingVibration;
		this.mCallVibrationIndex = callVibrationIndex;
		this.mNotificationVibrationIndex = notificationVibrationIndex;
	}

	/**
	 * Parcelable creator that delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<SoundSetting> CREATOR = new Parcelable.Creator<SoundSetting>() {
		public SoundSetting createFromParcel(Parcel in) {
			return new SoundSetting(in);
		}

		public SoundSetting[] newArray(int size) {
			return new SoundSetting[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getIsMute() {
		return mMute;
	}

	public String getmChargingVibration() {
		return mChargingVibration;
	}

	public String getmLongVibration() {
		return mLongVibration;
	}

	public String getmTouchVibration() {
		return mTouchVibration;
	}

	public String getmVibrationIntensity() {
		return mVibrationIntensity;
	}

	public int getmcallVibrationIndex() {
		return mCallVibrationIndex;
	}

	public int getmnotificationVibrationIndex() {
		return mNotificationVibrationIndex;
	}

	public void setIsMute(String isMute) {
		this.mMute = isMute;
	}

	public void setmCallVibrationIndex(int callVibrationIndex) {
		this.mCallVibrationIndex = callVibrationIndex;
	}

	public void setmChargingVibration(String ChargingVibration) {
		this.mChargingVibration = ChargingVibration;
	}

	public void setmLongVibration(String longVibration) {
		this.mLongVibration = longVibration;
	}

	public void setmNotificationVibrationIndex(int notificationVibrationIndex) {
		this.mNotificationVibrationIndex = notificationVibrationIndex;
	}

	public void setmTouchVibration(String touchVibration) {
		this.mTouchVibration = touchVibration;
	}

	public void setmVibrationIntensity(String vibrationIntensity) {
		this.mVibrationIntensity = vibrationIntensity;
	}

	@Override
	public String toString() {
		return "";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The write order must match the Parcel constructor field for field, so a new field has to
		// be added at the same position in both.
		dest.writeString(mMute);
		dest.writeString(mLongVibration);
		dest.writeString(mVibrationIntensity);
		dest.writeString(mTouchVibration);
		dest.writeString(mChargingVibration);
		dest.writeInt(mCallVibrationIndex);
		dest.writeStringList(mCallVibrationList);
		dest.writeInt(mNotificationVibrationIndex);
		dest.writeStringList(mNotificationVibrationList);
	}

}

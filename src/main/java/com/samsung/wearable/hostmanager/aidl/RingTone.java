/*
 * Holds two strings, a name and a user tone, and carries them across Binder in a Parcel; the
 * Parcel constructor reads them in the order writeToParcel writes them.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class RingTone implements Parcelable {

	private String mName = null;
	private String mUserTone = null;

	public RingTone(String purpose, String tone) {
		this.mName = purpose;
		this.mUserTone = tone;
	}

	/**
	 * Reads mName then mUserTone, matching writeToParcel; changing the order in one place without
	 * the other swaps the two values.
	 */
	public RingTone(Parcel p) {
		mName = p.readString();
		mUserTone = p.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mName);
		dest.writeString(mUserTone);
	}

	public static final Parcelable.Creator<RingTone> CREATOR = new Parcelable.Creator<RingTone>() {
		public RingTone createFromParcel(Parcel in) {
			return new RingTone(in);
		}

		public RingTone[] newArray(int size) {
			return new RingTone[size];
		}
	};

	public String getName() {
		return mName;
	}

	public String getUserTone() {
		return mUserTone;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public void setUserTone(String mUserTone) {
		this.mUserTone = mUserTone;
	}

}

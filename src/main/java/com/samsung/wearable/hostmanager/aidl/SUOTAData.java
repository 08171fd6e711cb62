/*
 * Carries a string-to-string map across Binder in a Parcel, written with writeMap and read back
 * with readHashMap.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class SUOTAData implements Parcelable {

	private HashMap<String, String> mDescription;

	public SUOTAData(Parcel in) {
		readFromParcel(in);
	}
	
	public SUOTAData(SUOTAData SUOTAdata) {
		// Stores the other object's map itself, not a copy, so changes made through either object
		// show in both; setStatus(SUOTAData) does the same.
		this.mDescription = SUOTAdata.getDescription();
	}
	
	public void setStatus(SUOTAData SUOTAdata) {
		this.mDescription = SUOTAdata.getDescription();
	}
	
	public void setStatus(HashMap<String, String> map) {
		this.mDescription = map;
	}

	public SUOTAData() {

	}

	public static final Parcelable.Creator<SUOTAData> CREATOR = new Parcelable.Creator<SUOTAData>() {
		public SUOTAData createFromParcel(Parcel in) {
			return new SUOTAData(in);
		}

		public SUOTAData[] newArray(int size) {
			return new SUOTAData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeMap(mDescription);
	}

	public void readFromParcel(Parcel in) {
		// readHashMap builds a new map from the Parcel, using the class loader of String for any
		// value types it must load.
		mDescription = in.readHashMap(String.class.getClassLoader());
	}

	public HashMap<String, String> getDescription() {
		return mDescription;
	}

	public void setDescription(HashMap<String, String> pDescription) {
		this.mDescription = pDescription;
	}
}

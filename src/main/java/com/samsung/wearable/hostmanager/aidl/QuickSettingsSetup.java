package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of app name and app ID. The parcel holds the name first, then the ID, matching
 * the two-argument constructor.
 */
public class QuickSettingsSetup implements Parcelable {
	private String mAppName;
	private String mAppID;
	
	/**
	 * Leaves both fields null, so writeToParcel then writes two null strings.
	 */
	public QuickSettingsSetup() {

	}

	public QuickSettingsSetup(Parcel in) {
		readFromParcel(in);
	}
	
	public QuickSettingsSetup(String mAppName, String mAppID) {
		this.mAppName = mAppName;
		this.mAppID = mAppID;
	}
	

	public static final Parcelable.Creator<QuickSettingsSetup> CREATOR = new Parcelable.Creator<QuickSettingsSetup>() {
		public QuickSettingsSetup createFromParcel(Parcel in) {
			return new QuickSettingsSetup(in);
		}

		public QuickSettingsSetup[] newArray(int size) {
			return new QuickSettingsSetup[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Stores Strings to parcel.
	 * 
	 * @param out
	 *            Resource to store the parcel data into.
	 * @param flags
	 *            Describes additional constraints about how target party should handle the object.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {		
		// Both fields are strings, so swapping these lines would silently swap name and ID on the
		// receiving side.
		out.writeString(mAppName);
		out.writeString(mAppID);
	}

	/**
	 * retrieves Strings from parcel.
	 * 
	 * @param in
	 *            Resource to obtain the data from.
	 */

	public void readFromParcel(Parcel in) {
		mAppName = in.readString();
		mAppID = in.readString();
	}

	public String getmAppID() {
		return mAppID;
	}

	public String getmAppName() {
		return mAppName;
	}

	public void setmAppID(String ID){
		this.mAppID = ID;
	}

	public void setmAppName(String name){
		this.mAppName = name;
	}

	public String toString() {
		return "\nQuickSettingsSetup{mAppName:" + mAppName + " mAppID:" + mAppID + "}";
	}

	/**
	 * tag for App name.
	 */
	public static final String TAG_APP_NAME = "AppName";

	/**
	 * tag for App ID.
	 */
	public static final String TAG_APP_ID = "AppID";
}

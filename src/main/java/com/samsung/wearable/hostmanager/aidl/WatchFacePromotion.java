/*
 * Describes a promoted watch face product and carries it across a Parcel: product ID, name, host
 * app ID, icon URL and rating, all as strings, in that order. It can also check whether an image
 * file path is present in its directory and log its fields for debugging. The Parcel constructor
 * is private, so outside code rebuilds instances only through CREATOR.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;

public class WatchFacePromotion implements Parcelable {

	private static final String TAG = "WatchFacePromotion";

	public static final Parcelable.Creator<WatchFacePromotion> CREATOR = new Parcelable.Creator<WatchFacePromotion>() {
		public WatchFacePromotion createFromParcel(Parcel in) {
			return new WatchFacePromotion(in);
		}

		public WatchFacePromotion[] newArray(int size) {
			return new WatchFacePromotion[size];
		}
	};

	public WatchFacePromotion() {
	}

	/**
	 * The read order must match writeToParcel: product ID, name, app ID, icon URL, rating.
	 */
	private WatchFacePromotion(Parcel in) {
		mProductID = in.readString();
		mProductName = in.readString();
		mAppId = in.readString();
		mIconImgURL = in.readString();
		mProductRate = in.readString();

	}

	public WatchFacePromotion(String ProductId, String ProductName,
			String appId, String IconImgUrl, String ProductRate) {
		Log.d(TAG, "WatchFacePromotion()");
		printAppInfoPromotion();
		mProductID = ProductId;
		mProductName = ProductName;
		mAppId = appId;
		mIconImgURL = IconImgUrl;
		mProductRate = ProductRate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getHostAppID() {
		return mAppId;
	}

	public String getProductID() {
		return mProductID;
	}

	public String getProductIconURL() {
		return mIconImgURL;
	}

	public String getProductName() {
		return mProductName;
	}

	public String getProductRate() {
		return mProductRate;
	}

	/**
	 * Cuts the path at its last separator, lists that directory, and returns true only when an
	 * entry's absolute path equals the argument, ignoring case. For example, /cache/wf/a.png lists
	 * /cache/wf and matches an entry /cache/wf/A.PNG. It returns false when the directory is
	 * missing or cannot be listed.
	 */
	public boolean isFetchGearWatchFaceImagesFromCache(String imageFileName) {

		boolean result = false;
		File cacheDir = new File(imageFileName.substring(0,
				imageFileName.lastIndexOf(File.separator)));

		if (!cacheDir.exists()) {
			Log.d(TAG,
					" isFetchGearWatchFaceImagesFromCache() cache not found!");
		} else {
			Log.d(TAG,
					" isFetchGearWatchFaceImagesFromCache() cache found, cache file: "
							+ imageFileName);

			File[] files = cacheDir.listFiles();

			// listFiles returns null when the path is not a readable directory, and that case is
			// reported as not cached.
			if (files == null) {
				return result;
			}

			for (int i = 0; i < files.length; i++) {
				if (imageFileName.equalsIgnoreCase(files[i].getAbsolutePath())) {
					Log.d(TAG,
							"isFetchGearWatchFaceImagesFromCache() file: "
									+ files[i].getName());
					result = true;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Logs each field under TAG at debug level; any field not yet set shows as null.
	 */
	public void printAppInfoPromotion() {

		Log.d(TAG, "ProductID: " + mProductID);
		Log.d(TAG, "Product Name: " + mProductName);
		Log.d(TAG, "App ID: " + mAppId);
		Log.d(TAG, "Product Icon URL: " + mIconImgURL);
		Log.d(TAG, "Product Average Rating : " + mProductRate);

		return;
	}

	public void setHostAppID(String appId) {
		mAppId = appId;
	}

	public void setProductID(String ProductId) {
		mProductID = ProductId;
	}

	public void setProductIconURL(String IconImgUrl) {
		mIconImgURL = IconImgUrl;
	}

	public void setProductName(String ProductName) {
		mProductName = ProductName;
	}

	public void setProductRate(String ProductRate) {
		mProductRate = ProductRate;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mProductID);
		dest.writeString(mProductName);
		dest.writeString(mAppId);
		dest.writeString(mIconImgURL);
		dest.writeString(mProductRate);

	}

	private String mAppId;
	private String mProductID;
	private String mProductName;
	private String mIconImgURL;
	private String mProductRate;

}

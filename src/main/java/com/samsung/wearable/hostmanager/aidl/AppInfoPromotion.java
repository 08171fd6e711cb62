/*
 * Carries six strings describing a promoted product and its host and watch app IDs between
 * processes as a Parcelable. It also offers a helper that checks whether a given image file is
 * present in its directory. CREATOR rebuilds instances through the private Parcel constructor,
 * which reads the strings back in exactly the order writeToParcel writes them: product ID, name,
 * host app ID, watch app ID, icon URL, then rate. Instances can also be built empty and filled
 * through setters, or built in one call with all six values.
 */
package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;

/**
 * Holds information about a promoted application
 */
public class AppInfoPromotion implements Parcelable {

    /**
     * The framework uses this to unmarshal instances; it delegates to the private constructor, so
     * the read order is kept in one place.
     */
    public static final Parcelable.Creator<AppInfoPromotion> CREATOR = new Parcelable.Creator<AppInfoPromotion>() {

        @Override
        public AppInfoPromotion createFromParcel(Parcel in) {
            return new AppInfoPromotion(in);
        }

        @Override
        public AppInfoPromotion[] newArray(int size) {
            return new AppInfoPromotion[size];
        }

    };

    private static final String TAG = "AppInfoPromotion";

    private String mProductID;
    private String mProductName;
    private String mhAppId;
    private String mwAppId;
    private String mProductIconImgURL;
    private String mProductRate;

    /**
     * Private constructor required as part of the Parcelable implementation
     * 
     * @param in
     *            The parcel containing the promotion information
     */
    private AppInfoPromotion(Parcel in) {
        // These six reads must match writeToParcel in both order and count; if one is missing or
        // moved, every later field gets the wrong value.
        mProductID = in.readString();
        mProductName = in.readString();
        mhAppId = in.readString();
        mwAppId = in.readString();
        mProductIconImgURL = in.readString();
        mProductRate = in.readString();
    }

    public AppInfoPromotion() {
    }

    public AppInfoPromotion(String productID, String productName, String hAppId, String wAppId,
            String productIconImgURL, String productRate) {
        Log.d(TAG, "AppInfoPromotion()");

        printAppInfoPromotion();
        mProductID = productID;
        mProductName = productName;
        mhAppId = hAppId;
        mwAppId = wAppId;
        mProductIconImgURL = productIconImgURL;
        mProductRate = productRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHostAppID() {
        return mhAppId;
    }

    public String getProductID() {
        return mProductID;
    }

    public String getProductIconURL() {
        return mProductIconImgURL;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductRate() {

        return mProductRate;
    }

    public String getWatchAppID() {
        return mwAppId;
    }

    /**
     * Returns true only when a directory entry's absolute path equals path, ignoring case, so path
     * should be absolute. For example, "/data/cache/a.png" gives the directory "/data/cache", and
     * each of its entries is compared in turn.
     */
    public boolean isFetchGearAppsForYouImagesFromCache(String path) {
        boolean isImageFound = false;
        // The path must contain File.separator; otherwise lastIndexOf returns -1 and substring
        // throws.
        String directory = path.substring(0, path.lastIndexOf(File.separator));
        File dir = new File(directory);
        if (!dir.exists()) {
            Log.d(TAG, " isFetchGearAppsForYouImagesFromCache() cache not found!");
        } else {
            Log.d(TAG,
                    " isFetchGearAppsForYouImagesFromCache() cache found, cache file: "
                            + path);
            File[] list = dir.listFiles();
            // listFiles returns null when the path is not a readable directory, and that case is
            // reported as not found.
            if (list == null) {
                return isImageFound;
            }
            for (int i = 0; i < list.length; i++) {
                if (path.equalsIgnoreCase(list[i].getAbsolutePath())) {
                    isImageFound = true;
                    Log.d(TAG, "isFetchGearAppsForYouImagesFromCache() file: "
                            + list[i].getName());
                    // The first match settles the answer, so the scan stops there.
                    break;
                }
            }
        }
        return isImageFound;
    }

    /**
     * Logs every field at debug level; both app ID lines share one label, with the host ID printed
     * first and then the watch ID.
     */
    public void printAppInfoPromotion() {

        Log.d(TAG, "ProductID: " + mProductID);
        Log.d(TAG, "Product Name: " + mProductName);
        Log.d(TAG, "App ID: " + mhAppId);
        Log.d(TAG, "App ID: " + mwAppId);
        Log.d(TAG, "Product Icon URL: " + mProductIconImgURL);
        Log.d(TAG, "Product Rating: " + mProductRate);
    }

    public void setHostAppID(String hAppIDStr) {
        mhAppId = hAppIDStr;

    }

    public void setProductID(String productIDStr) {
        mProductID = productIDStr;
    }

    public void setProductIconURL(String productIconURLStr) {
        mProductIconImgURL = productIconURLStr;

    }

    public void setProductName(String productNameStr) {
        mProductName = productNameStr;

    }

    public void setProductRate(String productRate) {
        mProductRate = productRate;

    }

    public void setWatchAppID(String wAppIDStr) {
        mwAppId = wAppIDStr;

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the wire format that the private constructor reads back, so a new
        // field must be added at the same position in both places.
        out.writeString(mProductID);
        out.writeString(mProductName);
        out.writeString(mhAppId);
        out.writeString(mwAppId);
        out.writeString(mProductIconImgURL);
        out.writeString(mProductRate);

    }
}

package com.samsung.wearable.hostmanager.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable entry of a quick settings order list. writeToParcel and readFromParcel must keep the
 * same field order: appID, appName, order, isLoaded.
 */
public class QuickSettingsOrderList implements Parcelable {

    public QuickSettingsOrderList(String appID, String appName, int order, int isLoaded) {
        this.appID = appID;
        this.appName = appName;
        this.order = order;
        this.isLoaded = isLoaded;
    }
    /**
     * Constructor with an empty app name.
     * Parameter: app ID, order, loaded state
     */
    public QuickSettingsOrderList(String appID, int order, int isLoaded) {
        this.appID = appID;
        this.appName = "";
        this.order = order;
        this.isLoaded = isLoaded;
    }

    /**
     * Leaves both strings null and both ints 0, and 0 matches neither IS_LOADED nor IS_UNLOADED.
     */
    public QuickSettingsOrderList() {

    }

    public QuickSettingsOrderList(Parcel in) {
        readFromParcel(in);
    }

    private String appID;
    private String appName;
    private int order;
    private int isLoaded;

    /**
     * 'isLoaded' values.
     */
    public static final int IS_LOADED = 1;
    public static final int IS_UNLOADED = 2;

    /**
     * Mutable static flag shared by every instance in the process. It is never written to the
     * parcel.
     */
    public static boolean IS_FROM_QS = false;


    public static final Parcelable.Creator<QuickSettingsOrderList> CREATOR =
            new Parcelable.Creator<QuickSettingsOrderList>() {
                public QuickSettingsOrderList createFromParcel(Parcel in) {
                    return new QuickSettingsOrderList(in);
                }

                public QuickSettingsOrderList[] newArray(int size) {
                    return new QuickSettingsOrderList[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores Strings & Integer to parcel.
     *
     * @param out
     *            Resource to store the parcel data into.
     * @param flags
     *            Describes additional constraints about how target party should handle the object.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This sequence is the wire format, and readFromParcel reads it back in the same order.
        // Moving one line shifts every later field on the receiving side.
        out.writeString(appID);
        out.writeString(appName);
        out.writeInt(order);
        out.writeInt(isLoaded);
    }

    /**
     * retrieves Strings & Integer from parcel.
     *
     * @param in
     *            Resource to obtain the data from.
     */

    public void readFromParcel(Parcel in) {
        appID = in.readString();
        appName = in.readString();
        order = in.readInt();
        isLoaded = in.readInt();
    }

    public String getappID() {
        return appID;
    }

    public int getOrder() {
        return order;
    }

    public int getIsLoaded() { return isLoaded; }

    public String getAppName() {
        return appName;
    }

    public void setAppID(String appID){
        this.appID = appID;
    }

    public void setOrder(int order){
        this.order = order;
    }

    public void setIsLoaded(int isLoaded){ this.isLoaded = isLoaded; }

    public void setAppName(String appName){
        this.appName = appName;
    }

    public String toString() {
        // Starts with a newline, so entries logged one after another appear on separate lines.
        return "\nQuickSettingsOrderList{appID:" + appID + " order:" + order + " appName:" + appName + " isLoaded:" + isLoaded + "}";
    }

    /**
     * tag for loaded apps.
     */
    public static final String TAG_LOADED_APPS = "loadedApps";

    /**
     * tag for unloaded apps.
     */
    public static final String TAG_UNLOADED_APPS = "unloadedApps";

    /**
     * tag for App ID.
     */
    public static final String TAG_APP_ID = "appID";

    /**
     * tag for App name.
     */
    public static final String TAG_APP_NAME = "appName";

    /**
     * tag for order.
     */
    public static final String TAG_ORDER = "order";
}

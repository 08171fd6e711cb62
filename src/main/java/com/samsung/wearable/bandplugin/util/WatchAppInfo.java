/*
 * Holds one watch app's name, package, version name and preload flag, set once in the constructor
 * and read through getters, with no setters.
 */
package com.samsung.wearable.bandplugin.util;

import android.content.Context;

import com.samsung.wearable.hostmanager.aidl.MyAppsSetup;

import java.util.ArrayList;

public class WatchAppInfo {
    private static final String TAG = "WatchAppInfo";
    private static ArrayList<MyAppsSetup> mMyAppsSetupList;

    private Context mContext = null;
    private String mAppName;
    private String mPackageName;
    private String mDeviceId = null;
    private String mVersionName;
    private boolean mPreloadStatus;

    public WatchAppInfo(String appName, String versionName, String packageName,
             boolean preloadstatus, String DeviceId) {
        mAppName = appName;
        mPackageName = packageName;
        // A null or empty version name is replaced by "0.0.1", so getVersionName never returns
        // null or empty.
        if(null == versionName || versionName.isEmpty()){
            Log.d(TAG, "No version name is available for " + mAppName);
            versionName = "0.0.1";
        }
        mVersionName = versionName;

        mPreloadStatus = preloadstatus;
    }

   
    /**
     * Returns the name exactly as passed in, which may be null; only the version name gets a
     * fallback.
     */
    public String getAppName() {
        return mAppName;
    }

    public boolean getPreloadStatus() {
        return mPreloadStatus;
    }

   

    public String getVersionName() {
        return mVersionName;
    }

     public String getmPackageName() {
        return mPackageName;
    }

   
}
